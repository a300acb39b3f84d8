/*
 * Wraps DataHandlerSahil to add, list and delete rows of table_grn, each an item with unit, batch,
 * warehouse, quantity, rate, total and remark stored as text. addUser maps its eight arguments
 * onto the columns. getAllUsers turns every row into a UserModelSahil carrying the integer id, and
 * deleteUser uses that id to remove one row. Rows come back in whatever order SQLite scans them,
 * since the query has no ORDER BY.
 */
package report.arronics.adityaagro.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import report.arronics.adityaagro.getset.UserModelSahil;

public class OpenHelperSahil {
    DataHandlerSahil dataHandler;
    OpenHelperSahil openHelper;

    Context context;

    public OpenHelperSahil(Context context) {
        this.context = context;
        dataHandler = new DataHandlerSahil(context);
    }

    public void addUser(String AItem,String Bunit,String Cbatch,String Dwarehouse,String Eqty ,String Frate,String Gtotal,String Hremark)
    {
        SQLiteDatabase db=dataHandler.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("AItem",AItem);
        values.put("BUnit",Bunit);
        values.put("CBatch",Cbatch);
        values.put("DWarehouse",Dwarehouse);
        values.put("EQty",Eqty);
        values.put("FRate",Frate);
        values.put("GTotal",Gtotal);
        // No id is put; the AUTOINCREMENT id column assigns one on insert.
        values.put("HRemark",Hremark);


        try {
            db.insert("table_grn", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOG", "addUser: "+e);
        }
    }


    public ArrayList<UserModelSahil> getAllUsers()
    {
        ArrayList<UserModelSahil> model=new ArrayList<>();
        SQLiteDatabase db=dataHandler.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + "table_grn";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor.moveToFirst())
        {
            do{
                UserModelSahil userModelSahil=new UserModelSahil();
                // This table's key column is id, without the underscore the other tables use.
                userModelSahil.setId(cursor.getInt(cursor.getColumnIndex("id")));
                userModelSahil.setItemName(cursor.getString(cursor.getColumnIndex("AItem")));
                userModelSahil.setItemUnit(cursor.getString(cursor.getColumnIndex("BUnit")));
                userModelSahil.setBatch(cursor.getString(cursor.getColumnIndex("CBatch")));
                userModelSahil.setWarehouse(cursor.getString(cursor.getColumnIndex("DWarehouse")));
                userModelSahil.setQuantity(cursor.getString(cursor.getColumnIndex("EQty")));
                userModelSahil.setRate(cursor.getString(cursor.getColumnIndex("FRate")));
                userModelSahil.setTotalAmount(cursor.getString(cursor.getColumnIndex("GTotal")));
                userModelSahil.setRemark(cursor.getString(cursor.getColumnIndex("HRemark")));
                model.add(userModelSahil);

            }while (cursor.moveToNext());
        }
        cursor.close();
        // Closing the database here means a following addUser or deleteUser call reopens it
        // through the helper.
        db.close();
        return model;
    }

    public void deleteUser(int id)
    {
        SQLiteDatabase db = dataHandler.getWritableDatabase();
        // Deletes at most one row because id is the primary key; an id with no row deletes nothing
        // and raises no error.
        db.delete("table_grn", "id" + " = ?",
                new String[]{String.valueOf(id)});
    }
}
