/*
 * Defines the local SQLite database with two tables. tejas_all_items holds an item line with
 * quantity, rate, net amount, discount, three percent and amount pairs and a total, all as text;
 * demo_table keeps only item, unit, quantity and rate. Both tables are created on first open, and
 * both are dropped and rebuilt, losing their rows, when DATABASE_VERSION rises. deleteTable clears
 * only tejas_all_items, checkIfRecordExist looks up an item and unit pair there, and updatedetails
 * changes a rate in demo_table.
 */
package report.arronics.adityaagro.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

////for local table
public class DataHandlerTejas extends SQLiteOpenHelper {

    public static  String DATABASE_NAME="user_database1";
    private static final int DATABASE_VERSION = 14;

    public DataHandlerTejas(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE tejas_all_items(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "Aitm TEXT,Bunit TEXT,Cqty TEXT,Drate TEXT" +
                    ",Enamt TEXT,Fdip TEXT,Gdisa TEXT," +
                    "Hipercent TEXT,Iiamount TEXT," +
                    "Lcpercent TEXT,Mcamount TEXT," +
                    "Jspercent TEXT,Ksamount TEXT," +
                    "Ntotal TEXT )");

            // Runs in the same try as the first table, so if creating tejas_all_items throws,
            // demo_table is not created either.
            db.execSQL("CREATE TABLE demo_table(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "Aitm TEXT,Bunit TEXT,Cqty TEXT,Drate TEXT )");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "onCreate: ", e);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS tejas_all_items");
        db.execSQL("DROP TABLE IF EXISTS demo_table");
        onCreate(db);
    }
    public void deleteTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            db.execSQL(" DELETE FROM tejas_all_items");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkIfRecordExist(String Table, String ColumnName, String ColumnValue) {

        boolean recordExist = false;

        try {

            SQLiteDatabase db = this.getReadableDatabase();

            // Matches on both columns: ColumnName is bound to Aitm and ColumnValue to Bunit, in
            // that order. Returns true if any row matches.
            String query = "SELECT Aitm FROM " + "tejas_all_items" + " WHERE " + "Aitm" + "=?" + " AND " + "Bunit" + "=?";

            Cursor cur = db.rawQuery(query, new String[]{ColumnName, ColumnValue});
            if (cur.moveToFirst()) {
                recordExist = true;
                db.close();
                Log.d("Record  Already Exists", "Table is:" + Table + " ColumnName:" + ColumnName);
            } else {
                Log.d("New Record  ", "Table is:" + Table + " ColumnName:" + ColumnName + " Column Value:" + ColumnName);
                db.close();
            }

        } catch (Exception e) {
            Log.d("Exception occured", "Exception occured " + e);
        }
        return recordExist;
    }

    /**
     * Sets Drate on every demo_table row whose Aitm equals itemm; it returns false whether or not
     * a row matched.
     */
    public boolean updatedetails(String itemm, String ratee)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE demo_table SET Drate=? WHERE Aitm=?", new Object[]{ratee, itemm});
        return false;
    }
}
