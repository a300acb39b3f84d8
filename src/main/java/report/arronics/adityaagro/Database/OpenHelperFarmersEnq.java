/*
 * Reads and writes enquiry rows in farmers_enq through a DataHandlerFarmersEnq built from the
 * given Context. addUser inserts one row from four strings, and getAllUsers copies every row into
 * UserModelFarmers objects in cursor order. deleteUser removes a row by its _id, which getAllUsers
 * passes on through setId.
 */
package report.arronics.adityaagro.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import report.arronics.adityaagro.getset.UserModelFarmers;

public class OpenHelperFarmersEnq {
    DataHandlerFarmersEnq dataHandler;
    OpenHelperFarmersEnq openHelper;

    Context context;


    public OpenHelperFarmersEnq(Context context) {
        this.context = context;
        dataHandler = new DataHandlerFarmersEnq(context);
    }

    public void addUser(String Acrop,String Bacre,String Cduration,String Dremark)
    {
        SQLiteDatabase db=dataHandler.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("ACROP",Acrop);
        values.put("BACRE",Bacre);
        values.put("CDURATION",Cduration);
        values.put("DREMARK",Dremark);
        try {
            // The row id that insert returns is dropped, so callers learn ids only from
            // getAllUsers.
            db.insert("farmers_enq", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOG", "addUser: "+e);
        }
    }

    public ArrayList<UserModelFarmers> getAllUsers()
    {
        ArrayList<UserModelFarmers> model=new ArrayList<>();
        SQLiteDatabase db=dataHandler.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + "farmers_enq";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst is false on an empty table, so an empty list is returned.
        if(cursor.moveToFirst())
        {
            do{
                UserModelFarmers userModelFarmers=new UserModelFarmers();
                userModelFarmers.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                userModelFarmers.setCrop(cursor.getString(cursor.getColumnIndex("ACROP")));
                userModelFarmers.setAcre(cursor.getString(cursor.getColumnIndex("BACRE")));
                // The CDURATION column feeds the model's variety field.
                userModelFarmers.setVariety(cursor.getString(cursor.getColumnIndex("CDURATION")));
                userModelFarmers.setRemark(cursor.getString(cursor.getColumnIndex("DREMARK")));
                model.add(userModelFarmers);

            }while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here closes the helper's cached connection; the next call to any method reopens
        // it through getWritableDatabase or getReadableDatabase.
        db.close();
        return model;
    }


    public void deleteUser(int id)
    {
        SQLiteDatabase db = dataHandler.getWritableDatabase();
        db.delete("farmers_enq", "_id" + " = ?",
                new String[]{String.valueOf(id)});
    }



}
