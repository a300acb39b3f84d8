/*
 * Keeps a local SQLite database with two tables, rm_consume and qc_items, each with an
 * autoincrement integer key and otherwise only TEXT columns. The platform calls onCreate on the
 * first open and onUpgrade when the stored version is below DATABASE_VERSION. updateUser rewrites
 * one qc_items row, and deleteTable_RMC empties rm_consume.
 */
package report.arronics.adityaagro.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QCDataHandler extends SQLiteOpenHelper {
    public static String DATABASE_NAME="qc_database";
    /**
     * Raising this number makes the next open run onUpgrade, which drops both tables and so
     * discards every stored row.
     */
    private static  final  int DATABASE_VERSION=7;


    public QCDataHandler(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in order, so an exception in the first leaves qc_items uncreated; the
        // exception is logged and not rethrown.
        try {

            db.execSQL("CREATE TABLE "+"rm_consume(qc_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    "Aitem TEXT,Bunit TEXT,Cbatch TEXT,Dwarehouse TEXT,Equantity TEXT,"+
                    "Fpurchaseprice TEXT,Gamount TEXT,IMjrUnit TEXT,JMjrUnitQty TEXT,HRemark TEXT)");
            db.execSQL("CREATE TABLE qc_items(id INTEGER PRIMARY KEY AUTOINCREMENT,APrC TEXT,BSpec TEXT," +
                    "CAcceptNorm TEXT,DMeasuringDevice TEXT,EQCresult TEXT,FRemark TEXT)");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "onCreate: ",e );
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS rm_consume");
        db.execSQL("DROP TABLE IF EXISTS qc_items");
        onCreate(db);
    }

    public void updateUser(int id,
                           String aprC, String spec, String acceptNorm, String measuringDevice, String qcResult, String remark) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("APrC", aprC);
        cv.put("BSpec", spec);
        cv.put("CAcceptNorm", acceptNorm);
        cv.put("DMeasuringDevice", measuringDevice);
        cv.put("EQCresult", qcResult);
        cv.put("FRemark", remark);

        // Matches on id through a bound argument; an id with no row changes nothing, and the count
        // of updated rows returned by update is not checked.
        db.update("qc_items", cv, "id" + " = ?" , new String[]{String.valueOf(id)});
        Log.d("TAG", "updateUser: "+cv);
    }

    public void deleteTable_RMC() {


        SQLiteDatabase msg = this.getWritableDatabase();
        // Removes all rows but keeps the table; SQLite's AUTOINCREMENT counter is not reset, so
        // new qc_id values continue above the highest one ever used.
        String del = " DELETE FROM rm_consume";


        try {

            msg.execSQL(del);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

}
