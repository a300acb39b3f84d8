/*
 * Stores login details in the SharedPreferences file named by PREF_NAME and reads them back.
 * loginSession writes the IsLoggedIn flag and five string values in a single commit, and the
 * getters return null for any key never written. The preference and editor objects are static, so
 * all instances share them and each new SessionManager replaces them.
 */
package report.arronics.adityaagro.Session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    private static final String PREF_NAME="success";
    private static final String IS_LOGIN="IsLoggedIn";
    public static final String KEY_NAME="USR_Name";
    public static final String KEY_PASSWORD="USR_PWD";
    public static final String KEY_EMAIL="USR_EML";
    public static final String KEY_ADDRESS1="CMAD_ADD";
    public static final String KEY_MOBILE1="CMAD_MOB";
    public static final String KEY_ID="USR_EID";
    public static final String KEY_ROLE="USR_TYP";
    public static final String KEY_USER_ID="USR_ID";
    public static final String KEY_CO_ID="CO_ID";
    public static final String KEY_FY_ID="FY_ID";

    public static final String KEY_NAME1="CM_N";

    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    Context _context;


    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE=0;


    public SessionManager(Context context){
        this._context=context;
        pref=_context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        editor=pref.edit();

    }

    public void loginSession( String emp_id,  String user_type, String userLoginId, String coId, String fyId){

        editor.putBoolean(IS_LOGIN,true);


            editor.putString(KEY_ID, emp_id);
            editor.putString(KEY_ROLE, user_type);
            editor.putString(KEY_USER_ID, userLoginId);
            editor.putString(KEY_CO_ID, coId);
            editor.putString(KEY_FY_ID, fyId);

        // commit writes synchronously and returns whether it succeeded; that result is not used
        // here.
        editor.commit();


    }

    /**
     * Sets only the flag and leaves any earlier id, role, company and year values in place.
     */
    public void createLoginSession() {
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();
    }

    public void createSessionFormName( String fc,String a11){

    }



    public String getEmployeeId(){
        // null is the default when loginSession has not stored a value; the other getters follow
        // the same rule.
        return pref.getString(KEY_ID,null);
    }

    public String getRole(){
        return pref.getString(KEY_ROLE,null);
    }
    public String getUserLoginId(){
        return pref.getString(KEY_USER_ID,null);
    }
    public String getCoId(){
        return pref.getString(KEY_CO_ID,null);
    }
    public String getFyId(){
        return pref.getString(KEY_FY_ID,null);
    }



}
