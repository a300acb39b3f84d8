/*
 * Defines the on-device SQLite database holding one table, farmers_enq, with crop, acre, duration
 * and remark text columns. It creates the table on first open and rebuilds it, losing its rows,
 * whenever the version number rises; deleteTable empties it in place.
 */
package report.arronics.adityaagro.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

////for local table
public class DataHandlerFarmersEnq extends SQLiteOpenHelper {

    public static  String DATABASE_NAME="farmers";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which drops
     * farmers_enq and every row in it.
     */
    private static final int DATABASE_VERSION = 2;

    public DataHandlerFarmersEnq(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE farmers_enq(_id INTEGER PRIMARY KEY AUTOINCREMENT,ACROP TEXT,BACRE TEXT,CDURATION TEXT,DREMARK TEXT )");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "onCreate: ", e);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS farmers_enq");
        onCreate(db);
    }
    public void deleteTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            db.execSQL(" DELETE FROM farmers_enq");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
