/*
 * Wraps DataHandlerTejas to write item rows into two tables and to read and delete rows in one of
 * them. addUser stores a full line in tejas_all_items, with quantity, rate, net amount, discount,
 * three percent and amount pairs and a total, all as text. addUserDemo stores just item, unit,
 * quantity and rate in demo_table. getAllUsers reads tejas_all_items back into UserModelTejas
 * objects, and deleteUser removes one of those rows by the _id the objects carry. Nothing here
 * computes the amounts: callers pass them in already worked out.
 */
package report.arronics.adityaagro.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import report.arronics.adityaagro.getset.UserModelTejas;

public class OpenHelperTejas {

        DataHandlerTejas dataHandler;
        OpenHelperTejas openHelper;

        Context context;


        public OpenHelperTejas(Context context) {
            this.context = context;
            dataHandler = new DataHandlerTejas(context);
        }

        /**
         * A caller must give the SGST pair before the CGST pair. They are stored under Jspercent
         * and Ksamount, and under Lcpercent and Mcamount, and getAllUsers reads them back as SGST
         * and CGST.
         */
        public void addUser(String Aitem, String Bunit, String Cqty, String Drate, String Entotal, String Fdiscount, String Gdiscountammount,
                            String Hgstpercentage, String Igstammount, String SGSTPercentage, String SGSTAmount, String CGSTPercentage,
                            String CGSTAmount,String Ntotal)
        {
            SQLiteDatabase db=dataHandler.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("Aitm",Aitem);
            values.put("Bunit",Bunit);
            values.put("Cqty",Cqty);
            values.put("Drate",Drate);
            values.put("Enamt",Entotal);
            values.put("Fdip",Fdiscount);
            values.put("Gdisa",Gdiscountammount);
            values.put("Hipercent",Hgstpercentage);
            values.put("Iiamount",Igstammount);

            // Put order does not matter for ContentValues; only the key decides the column.
            values.put("Lcpercent",CGSTPercentage);
            values.put("Mcamount",CGSTAmount);
            values.put("Jspercent",SGSTPercentage);
            values.put("Ksamount",SGSTAmount);
            values.put("Ntotal",Ntotal);
            try {
                db.insert("tejas_all_items", null, values);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("LOG", "addUser: "+e);
            }
        }

    /**
     * Inserts into demo_table, whose rows DataHandlerTejas.updatedetails changes by item name;
     * getAllUsers never reads this table.
     */
    public void addUserDemo(String Aitem, String Bunit, String Cqty, String Drate)
    {
        SQLiteDatabase db=dataHandler.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("Aitm",Aitem);
        values.put("Bunit",Bunit);
        values.put("Cqty",Cqty);
        values.put("Drate",Drate);

        try {
            db.insert("demo_table", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOG", "addUser: "+e);
        }
    }

    public ArrayList<UserModelTejas> getAllUsers()
        {
            ArrayList<UserModelTejas> model=new ArrayList<>();
            SQLiteDatabase db=dataHandler.getReadableDatabase();
            String selectQuery = "SELECT  * FROM " + "tejas_all_items";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // An empty table skips the loop and returns an empty list.
            if(cursor.moveToFirst())
            {
                do{
                    UserModelTejas userModelTejas=new UserModelTejas();
                    userModelTejas.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                    userModelTejas.setItem(cursor.getString(cursor.getColumnIndex("Aitm")));
                    userModelTejas.setUnit(cursor.getString(cursor.getColumnIndex("Bunit")));
                    userModelTejas.setQuantity(cursor.getString(cursor.getColumnIndex("Cqty")));
                    userModelTejas.setRate(cursor.getString(cursor.getColumnIndex("Drate")));

                    userModelTejas.setNetAmt(cursor.getString(cursor.getColumnIndex("Enamt")));
                    userModelTejas.setDiscPer(cursor.getString(cursor.getColumnIndex("Fdip")));
                    userModelTejas.setDiscAmt(cursor.getString(cursor.getColumnIndex("Gdisa")));
                    // Each column is looked up by name on every row, so the column order that
                    // SELECT * returns does not matter.
                    userModelTejas.setIGSTPer(cursor.getString(cursor.getColumnIndex("Hipercent")));
                    userModelTejas.setIGSTAmt(cursor.getString(cursor.getColumnIndex("Iiamount")));

                    userModelTejas.setCGSTPer(cursor.getString(cursor.getColumnIndex("Lcpercent")));
                    userModelTejas.setCGSTAmt(cursor.getString(cursor.getColumnIndex("Mcamount")));
                    userModelTejas.setSGSTPer(cursor.getString(cursor.getColumnIndex("Jspercent")));
                    userModelTejas.setSGSTAmt(cursor.getString(cursor.getColumnIndex("Ksamount")));

                    userModelTejas.setTotalAmount(cursor.getString(cursor.getColumnIndex("Ntotal")));

                    model.add(userModelTejas);

                }while (cursor.moveToNext());
            }
            cursor.close();
            // Closes the helper's cached connection; the next method call reopens it.
            db.close();
            return model;
        }

        /**
         * Removes the row whose _id equals id; an id with no row deletes nothing and raises no
         * error.
         */
        public void deleteUser(int id)
        {
            SQLiteDatabase db = dataHandler.getWritableDatabase();
            db.delete("tejas_all_items", "_id" + " = ?",
                    new String[]{String.valueOf(id)});
        }

}
