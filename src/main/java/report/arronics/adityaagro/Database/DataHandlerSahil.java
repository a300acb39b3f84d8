/*
 * Defines the local SQLite database holding table_grn, whose rows carry item, unit, batch,
 * warehouse, quantity, rate, total and remark, all stored as text. The framework runs onCreate on
 * first open and onUpgrade when DATABASE_VERSION1 rises; onUpgrade drops the table and rebuilds
 * it, so stored rows are lost. deleteTable clears the rows but keeps the table, and
 * checkIfRecordExist tests for an item name.
 */
package report.arronics.adityaagro.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

////for local table
public class DataHandlerSahil extends SQLiteOpenHelper {

    public static  String DATABASE_NAME1="sahil_database";
    private static final int DATABASE_VERSION1 = 3;

    public DataHandlerSahil(Context context) {
        super(context, DATABASE_NAME1, null, DATABASE_VERSION1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE table_grn(id INTEGER PRIMARY KEY AUTOINCREMENT,AItem TEXT," +
                    "BUnit TEXT,CBatch TEXT,DWarehouse TEXT,EQty TEXT,FRate TEXT,GTotal TEXT,HRemark TEXT )");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "onCreate: ", e);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS table_grn");
        onCreate(db);
    }
    public void deleteTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            db.execSQL(" DELETE FROM table_grn");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up table_grn by AItem, binding the ColumnName argument, not ColumnValue, as the value
     * to match; Table appears only in log text. Returns true when at least one row matches, and
     * false when none do or the query throws.
     */
    public boolean checkIfRecordExist(String Table, String ColumnName, String ColumnValue) {

        boolean recordExist = false;

        try {

            SQLiteDatabase db = this.getReadableDatabase();

            String query = "SELECT AItem FROM " + "table_grn" + " WHERE " + "AItem" + "=?";

            Cursor cur = db.rawQuery(query, new String[]{ColumnName});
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

}
