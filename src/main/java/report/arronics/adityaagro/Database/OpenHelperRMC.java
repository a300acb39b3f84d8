/*
 * Stores and lists rows of the rm_consume table, reached through a QCDataHandler built from the
 * given Context. addUser writes ten text values as one row and logs them. getAllUsers reads every
 * row back into UserModelRMC objects, taking the row id from the qc_id column. The column names
 * written in addUser must match those read back in getAllUsers.
 */
package report.arronics.adityaagro.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import report.arronics.adityaagro.getset.UserModelRMC;

public class OpenHelperRMC {
QCDataHandler dataHandler;
    OpenHelperRMC openHelper;

    Context context;

    public OpenHelperRMC(Context context) {
        this.context = context;
        dataHandler = new QCDataHandler(context);
    }



    /**
     * IMjrUnit and JMjrUnitQty come before HRemark among the arguments. Each value is put under
     * its own named column, so argument order does not affect which column a value lands in.
     */
    public void addUser(String Aitem ,String Bunit ,String Cbatch ,String Dwarehouse ,String Equantity ,String Fpurchaseprice, String Gamount,String IMjrUnit ,String JMjrUnitQty ,String HRemark)
    {
        SQLiteDatabase db=dataHandler.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Aitem",Aitem);
        values.put("Bunit",Bunit);
        values.put("Cbatch",Cbatch);
        values.put("Dwarehouse",Dwarehouse);
        values.put("Equantity",Equantity);
        values.put("Fpurchaseprice",Fpurchaseprice);
        values.put("Gamount",Gamount);
        values.put("HRemark",HRemark);
        values.put("IMjrUnit",IMjrUnit);
        values.put("JMjrUnitQty",JMjrUnitQty);

        try {
            db.insert("rm_consume", null, values);
            // This is logged after the insert call, so the line appears even when insert returned
            // -1 for a row it could not add.
            Log.d("TAG", "addUser: " +values);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOG", "addUser: "+e);
        }
    }

    public ArrayList<UserModelRMC> getAllUsers()
    {
        ArrayList<UserModelRMC> model=new ArrayList<>();
        SQLiteDatabase db=dataHandler.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + "rm_consume";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // No rows gives an empty list, since the do-while body runs only after moveToFirst
        // succeeds.
        if(cursor.moveToFirst())
        {
            do{
                UserModelRMC userModelRMC=new UserModelRMC();
                // The id comes from qc_id, not from _id as in the other helpers.
                userModelRMC.setId(cursor.getInt(cursor.getColumnIndex("qc_id")));
                userModelRMC.setItem(cursor.getString(cursor.getColumnIndex("Aitem")));
                userModelRMC.setUnit(cursor.getString(cursor.getColumnIndex("Bunit")));
                userModelRMC.setBatch(cursor.getString(cursor.getColumnIndex("Cbatch")));
                userModelRMC.setWarehouse(cursor.getString(cursor.getColumnIndex("Dwarehouse")));
                userModelRMC.setQuantity(cursor.getString(cursor.getColumnIndex("Equantity")));
                userModelRMC.setPurPrice(cursor.getString(cursor.getColumnIndex("Fpurchaseprice")));
                userModelRMC.setAmount(cursor.getString(cursor.getColumnIndex("Gamount")));
                userModelRMC.setRemark(cursor.getString(cursor.getColumnIndex("HRemark")));
                userModelRMC.setMjrUnit(cursor.getString(cursor.getColumnIndex("IMjrUnit")));
                userModelRMC.setMjrUnitQty(cursor.getString(cursor.getColumnIndex("JMjrUnitQty")));
                model.add(userModelRMC);

            }while (cursor.moveToNext());
        }
        cursor.close();
        // Closes the QCDataHandler's cached database; later calls reopen it.
        db.close();
        return model;
    }

}
