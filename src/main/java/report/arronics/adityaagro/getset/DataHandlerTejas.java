/*
 * Owns the SQLite database "user_database" at version 4 and creates its single table,
 * tejas_all_items, with an auto-increment _id and fourteen TEXT columns whose names start with
 * letter prefixes. OpenHelperTejas reads and writes that table through this helper. The helper can
 * also empty the table and check whether a row with a given item and unit already exists.
 */
package report.arronics.adityaagro.getset;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataHandlerTejas extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 4;
    public static String DATABASE_NAME = "user_database";

    public DataHandlerTejas(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // onCreate runs when the database file does not exist yet, and from onUpgrade once the older
        // table is dropped; any failure here is logged and swallowed rather than rethrown.
        try {
            // Every value column is TEXT, so quantities, rates and amounts are stored and read
            // back as strings.
            sqLiteDatabase.execSQL("CREATE TABLE "+"tejas_all_items"+ "(" +
                    "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "Aitm" + " TEXT," +
                    "Bunit" + " TEXT," +
                    "Cqty" + " TEXT," +
                    "Drate" + " TEXT," +
                    "Enamt" + " TEXT," +
                    "Fdip" + " TEXT," +
                    "Gdisa" + " TEXT," +
                    "Hipercent" + " TEXT," +
                    "Iiamount" + " TEXT," +
                    "Lcpercent" + " TEXT," +
                    "Mcamount" + " TEXT," +
                    "Jspercent" + " TEXT," +
                    "Ksamount" + " TEXT," +
                    "Ntotal" + " TEXT )");

        }catch (Exception e){
            e.printStackTrace();
            Log.e("TAG", "onCreate: ",e );
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tejas_all_items");
        onCreate(sqLiteDatabase);
    }
    public void deleteTable(){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            // Removes every row but keeps the table; because of AUTOINCREMENT, later _id values
            // keep counting up from the highest one used before.
            sqLiteDatabase.execSQL(" DELETE FROM tejas_all_items");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns true when at least one row has Aitm equal to the second argument and Bunit equal to
     * the third; tablename is used only in the log text. Any exception is logged and gives false.
     */
    public boolean checkIfRecordExist(String tablename, String columnname ,String columnvvalue)
    {
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();

            Cursor cursor = sqLiteDatabase.rawQuery("SELECT Aitm FROM tejas_all_items WHERE Aitm=? AND Bunit=?",
                    new String[]{columnname, columnvvalue});
            // moveToFirst returns true only when the query matched at least one row.
            if(cursor.moveToFirst())
            {
                sqLiteDatabase.close();

                Log.d("Record  Already Exists","Table is:"+tablename+" ColumnName:"+columnname);

                return true;
            }
            Log.d("New Record  ","Table is:"+tablename+" ColumnName:"+columnname+" Column Value:"+columnname);
            sqLiteDatabase.close();
        }  catch (Exception e) {
            Log.d("Exception occured","Exception occured "+e);
        }
        return false;
    }
}
