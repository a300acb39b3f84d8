/*
 * Wraps DataHandlerTejas to insert, list and delete rows of tejas_all_items, converting between a
 * table row and a UserModelTejas. Every method opens the database through the same
 * DataHandlerTejas instance; getAllUsers closes it after reading, and the write methods leave it
 * open. Column names here must match those created in DataHandlerTejas.onCreate exactly, because
 * every read looks its column up by name.
 */
package report.arronics.adityaagro.getset;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class OpenHelperTejas {
    DataHandlerTejas dataHandler;
    Context context;
    OpenHelperTejas openHelper;

    public OpenHelperTejas(Context context) {
        this.context = context;
        dataHandler = new DataHandlerTejas(context);
    }

    /**
     * Adds one row from fourteen strings. The parameters come in igst, sgst, cgst order, but cgst
     * values go to Lcpercent/Mcamount and sgst values go to Jspercent/Ksamount.
     * SQLiteDatabase.insert returns -1 instead of throwing for most SQL errors, so the catch block
     * only sees other failures.
     */
    public void addUser(String Item, String unit, String quantity, String rate, String netamt,
                        String dis_per, String dis_amt,
                        String igst_per, String igst_amt, String sgst_per, String sgst_amt,
                        String cgst_per, String cgst_amt, String totalAmount) {
        SQLiteDatabase database = dataHandler.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Aitm", Item);
        values.put("Bunit", unit);
        values.put("Cqty", quantity);
        values.put("Drate", rate);
        values.put("Enamt", netamt);
        values.put("Fdip", dis_per);
        values.put("Gdisa", dis_amt);
        values.put("Hipercent", igst_per);
        values.put("Iiamount", igst_amt);
        values.put("Lcpercent", cgst_per);
        values.put("Mcamount", cgst_amt);
        values.put("Jspercent", sgst_per);
        values.put("Ksamount", sgst_amt);
        values.put("Ntotal", totalAmount);
        try {
            database.insert("tejas_all_items", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LOG", "addUser: " + e);
        }
    }

    // Getting All Users
    public ArrayList<UserModelTejas> getAllUsers() {
        ArrayList<UserModelTejas> userModelArrayList = new ArrayList<>();
        SQLiteDatabase db = dataHandler.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM tejas_all_items", null);
        // Builds one UserModelTejas per row; an empty table gives an empty list, never null.
        if (c.moveToFirst()) {
            do {
                UserModelTejas user = new UserModelTejas();
                // getColumnIndex returns -1 for an unknown name, so a misspelled column makes the
                // getter below throw.
                user.setId(c.getInt((c.getColumnIndex("_id"))));
                user.setItem(c.getString(c.getColumnIndex("Aitm")));
                user.setUnit(c.getString(c.getColumnIndex("Bunit")));
                user.setQuantity(c.getString(c.getColumnIndex("Cqty")));
                user.setRate(c.getString(c.getColumnIndex("Drate")));
                user.setNetAmt(c.getString(c.getColumnIndex("Enamt")));
                user.setDiscPer(c.getString(c.getColumnIndex("Fdip")));
                user.setDiscAmt(c.getString(c.getColumnIndex("Gdisa")));
                user.setIGSTPer(c.getString(c.getColumnIndex("Hipercent")));
                user.setIGSTAmt(c.getString(c.getColumnIndex("Iiamount")));
                // Lcpercent/Mcamount are read back as CGST and Jspercent/Ksamount as SGST,
                // matching how addUser wrote them.
                user.setCGSTPer(c.getString(c.getColumnIndex("Lcpercent")));
                user.setCGSTAmt(c.getString(c.getColumnIndex("Mcamount")));
                user.setSGSTPer(c.getString(c.getColumnIndex("Jspercent")));
                user.setSGSTAmt(c.getString(c.getColumnIndex("Ksamount")));
                user.setTotalAmount(c.getString(c.getColumnIndex("Ntotal")));
                userModelArrayList.add(user);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return userModelArrayList;
    }

    /**
     * Deletes the row whose _id equals userId, passed as a bound argument; an id that matches no
     * row deletes nothing.
     */
    public void deleteUser(int userId) {
        SQLiteDatabase pay_database = dataHandler.getWritableDatabase();
        pay_database.delete("tejas_all_items", "_id" + " = ?",
                new String[]{String.valueOf(userId)});
    }

}
