/*
 * Lists the crop rows of one farmer enquiry, stored in a local table, and sends the whole enquiry
 * to a server. The enquiry header comes in through intent extras and session values. The rows come
 * from OpenHelperFarmersEnq, and tapping a row asks whether to delete it, then restarts the screen
 * with the same extras so the list reloads. Save turns the header into a positional value list and
 * the rows into JSON strings, then POSTs both with Volley to a stored-procedure endpoint. A reply
 * of exactly "[]" counts as success: the local table is cleared and MainPage opens. Any other
 * reply keeps the rows and shows an error.
 */
package report.arronics.adityaagro.forms;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.Database.DataHandlerFarmersEnq;
import report.arronics.adityaagro.Database.OpenHelperFarmersEnq;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.CustomAdapterFarmersEnq;
import report.arronics.adityaagro.getset.UserModelFarmers;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Screen that checks and submits one enquiry, holding only the state handed to it through its
 * intent and session.
 */
@SuppressLint("Registered")
public class GetAllUsersActivityFarmersEnq extends AppCompatActivity {
    /**
     * Header fields read from the intent in onCreate. They are passed on unchanged when the screen
     * restarts after a delete, and they go into param_values on save.
     */
    String dt,sts,fname,rmk,radd,rtal,rdis,fadd,ftal,fdis,cno,landarea,sow,aoi,servno,fdt,emp,emp_id,user_id,id,co,fy;
    SQLiteDatabase db;
    private OpenHelperFarmersEnq databaseHelper;
    private CustomAdapterFarmersEnq customAdapter;
    private ArrayList<UserModelFarmers> userModelArrayList;
    private ListView listView;
    /**
     * Built at field initialisation with this activity as context. Here it is used only to clear
     * the enquiry table after the server reports success.
     */
    public DataHandlerFarmersEnq dth = new DataHandlerFarmersEnq(this);
    Button save;
    /**
     * The five form-field keys sent in the POST body by getParams.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public static final String KEY_ITEM_DETAILS = "itemDetails";

    String query = "ADR_FC_Insert";
    String query_type = "Stored Procedure";
    /**
     * The 21 parameter names are matched to param_values by position, so any change here must also
     * change the value string built in the save handler. For example, the tenth name, FC_SOURCE,
     * receives sow, and the eleventh, FC_CROPS, receives servno.
     */
    String param_names = "[\"FC_ID\",\"FC_NAME\",\"FC_RESADD\",\"FC_RESTAL\",\"FC_RESDIS\",\"FC_FARMADD\",\"FC_FARMTAL\",\"FC_FARMDIS\",\"FC_ACRE\",\"FC_SOURCE\",\"FC_CROPS\",\"FC_AREAI\",\"FC_REMARK\",\"FC_Contact1\",\"FC_Contact2\",\"FC_DOE\",\"FC_EMP\",\"FC_FOLLOWup\",\"FC_Status\",\"cp\",\"co\"]";
    String param_values,item_details;
    /**
     * Cleared and refilled on every save, so pressing save again does not send duplicate rows.
     */
    ArrayList<String> stringArray = new ArrayList<String>();
    public SessionManager pref;
    private AlertDialog pd;
    ActionBar actionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_users_farmers_enq);

        actionbar = getSupportActionBar();

        actionbar.setHomeButtonEnabled(true);
        // Hide or show the Home Button
        actionbar.setDisplayHomeAsUpEnabled(true);

        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));

        actionbar.setTitle("All Items");

        // Progress dialog shown while the insert request is in flight and dismissed on every
        // outcome of the request.
        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        // Session values. Only co is placed into the submitted values.
        user_id = pref.getUserLoginId();
        emp_id = pref.getEmployeeId();
        co = pref.getCoId();
        fy = pref.getFyId();

        // Extras supplied by the launching screen. The delete handler hands the same keys back to
        // this activity when it restarts.
        Intent mIntent = getIntent();
        id = mIntent.getStringExtra("id");
        dt = mIntent.getStringExtra("dt");
        sts = mIntent.getStringExtra("sts");
        fname = mIntent.getStringExtra("fname");
        rmk = mIntent.getStringExtra("rmk");
        radd = mIntent.getStringExtra("radd");
        rtal = mIntent.getStringExtra("rtal");
        rdis = mIntent.getStringExtra("rdis");
        fadd = mIntent.getStringExtra("fadd");
        ftal = mIntent.getStringExtra("ftal");
        fdis = mIntent.getStringExtra("fdis");
        cno = mIntent.getStringExtra("cno");
        landarea = mIntent.getStringExtra("landarea");
        sow = mIntent.getStringExtra("sow");
        aoi = mIntent.getStringExtra("aoi");
        servno = mIntent.getStringExtra("servno");
        fdt = mIntent.getStringExtra("fdt");
        emp = mIntent.getStringExtra("emp");

        // Converts the entry date from day-abbreviated month-year text into year-month-day form
        // for the server. US locale keeps the month abbreviations English whatever the device
        // language.
        Date date = null;
        try {
            date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dts1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        // The follow-up date goes through the same conversion, giving dts2 for FC_FOLLOWup.
        Date date2 = null;
        try {
            date2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(fdt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dts2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2);

        listView = findViewById(R.id.lv_farm);
        save = findViewById(R.id.btn_save_farm);
        databaseHelper  = new OpenHelperFarmersEnq(this);
        // Rows are loaded once here. The adapter shares this same list, so a click position
        // indexes it directly.
        userModelArrayList = databaseHelper.getAllUsers();
        customAdapter = new  CustomAdapterFarmersEnq(this, userModelArrayList);
        listView.setAdapter(customAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GetAllUsersActivityFarmersEnq.this);

                builder.setMessage("Do you want to Delete this Item");

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the row's stored id, not by its position, so the database row
                        // is removed even though the list on screen is not refreshed before the
                        // restart.
                        databaseHelper.deleteUser(userModelArrayList.get(position).getId());

                        Toasty.success(getApplicationContext(), "Item Deleted Successfully..!",
                                Toast.LENGTH_LONG, true).show();
                        Intent intent = new Intent(getApplicationContext(), GetAllUsersActivityFarmersEnq.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Restarting with the same extras rebuilds the list from the database.
                        // finish removes the old copy from the back stack.
                        Intent mIntent = new Intent(GetAllUsersActivityFarmersEnq.this, GetAllUsersActivityFarmersEnq.class);
                        mIntent.putExtra("id", GetAllUsersActivityFarmersEnq.this.id);
                        mIntent.putExtra("dt", dt);
                        mIntent.putExtra("sts", sts);
                        mIntent.putExtra("fname", fname);
                        mIntent.putExtra("rmk", rmk);
                        mIntent.putExtra("radd", radd);
                        mIntent.putExtra("rtal", rtal);
                        mIntent.putExtra("rdis", rdis);
                        mIntent.putExtra("fadd", fadd);
                        mIntent.putExtra("ftal", ftal);
                        mIntent.putExtra("fdis", fdis);
                        mIntent.putExtra("cno", cno);
                        mIntent.putExtra("landarea", landarea);
                        mIntent.putExtra("sow", sow);
                        mIntent.putExtra("aoi", aoi);
                        mIntent.putExtra("servno", servno);
                        mIntent.putExtra("fdt", fdt);
                        mIntent.putExtra("emp", emp);
                        startActivity(mIntent);
                        finish();
                    }
                });
                // Cancel does nothing beyond closing the dialog, so the row stays.
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Made non-cancelable so the user cannot leave or press save again until a
                // response or error dismisses it.
                pd.show();
                pd.setCancelable(false);

                // Builds an array-like string with mixed quoting. Free-text fields go through
                // JSONObject.quote, which wraps them in double quotes and escapes them, so fname
                // Ram "K" becomes "Ram \"K\"". id, landarea, cno, emp, the two dates and sts are
                // wrapped in single quotes as they are. co is inserted with no quotes at all.
                param_values = "['"+id+"',"+JSONObject.quote(fname)+","+JSONObject.quote(radd)+","+JSONObject.quote(rtal)+","+JSONObject.quote(rdis)+","+JSONObject.quote(fadd)+","+JSONObject.quote(ftal) +
                        ","+JSONObject.quote(fdis)+",'"+landarea+"',"+JSONObject.quote(sow)+","+JSONObject.quote(servno)+"," +JSONObject.quote(aoi)+","+JSONObject.quote(rmk)+",'"+cno+"','0123456789'" +
                        ",'"+dts1+"','"+emp+"','"+dts2+"','"+sts+"','1',"+co+"]";

                JSONArray jArr=new JSONArray();
                stringArray.clear();
                // One JSON object per local row, with keys ACROP, BACRE, CDURATION and DREMARK.
                // The string form of each object is collected, and that list is what gets sent.
                for (int i=0;i< userModelArrayList.size();i++) {
                    try {
                        JSONObject jObj=new JSONObject();
                        jObj.put("ACROP",userModelArrayList.get(i).getCrop().toString());
                        jObj.put("BACRE",userModelArrayList.get(i).getAcre().toString());
                        jObj.put("CDURATION",userModelArrayList.get(i).getVariety().toString());
                        jObj.put("DREMARK",userModelArrayList.get(i).getRemark().toString());
                        jArr.put(jObj);
                        stringArray.add(String.valueOf(jObj));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // ArrayList.toString joins its elements as "[a, b]" with a comma and a space. Two
                // rows give "[{"ACROP":...}, {"ACROP":...}]", and no rows give "[]".
                item_details = String.valueOf(stringArray);

                Log.d("ITEM DETAILS", "onClick: "+param_values);
                Log.d("ITEM DETAILS", "onClick: "+item_details);

                StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://forms-api.example/api/Default/getJson",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Log.d("Response", "onResponse: "+response);

                                // Only the exact body "[]" counts as success. Any other text,
                                // including a server error message, falls to the error toast, and
                                // the local rows are kept for a retry.
                                if (response.equals("[]")) {
                                    Toasty.success(GetAllUsersActivityFarmersEnq.this.getApplicationContext(),"Farmer Added Successfully",
                                            Toast.LENGTH_LONG, true).show();
                                    // Clearing the table before going to MainPage makes the next
                                    // enquiry start with no leftover crop rows.
                                    dth.deleteTable();
                                    startActivity(new Intent(getApplicationContext(),MainPage.class));
                                    finish();
                                    pd.dismiss();
                                }
                                else
                                {
                                    pd.dismiss();
                                    Toasty.error(getApplicationContext(), "Error", Toast.LENGTH_LONG, true).show();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                pd.dismiss();
                                Toasty.error(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG, true).show();
                            }
                        }
                ){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String,String> params = new HashMap<String, String>();
                        params.put(KEY_QUERY,query);
                        params.put(KEY_Q_TYPE,query_type);
                        params.put(KEY_PARAM_NAMES,param_names);
                        params.put(KEY_PARAM_VALUES,param_values);
                        params.put(KEY_ITEM_DETAILS,item_details);

                        return params;
                    }
                };
                // Sets a 20000 ms timeout with zero retries, so a slow insert is not sent to the
                // stored procedure a second time.
                stringRequest.setRetryPolicy(
                        new DefaultRetryPolicy(
                                20000,
                                0,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                );
                // Queue obtained from AppRequestQueue with this activity as context. Responses are
                // delivered back to the listeners above on the main thread.
                RequestQueue requestQueue = AppRequestQueue.get(GetAllUsersActivityFarmersEnq.this);
                requestQueue.add(stringRequest);

            }
        });

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // onContentChanged runs after setContentView, so the empty view is attached before the
        // adapter is set. empty_farm then shows whenever the list has no rows.
        View empty = findViewById(R.id.empty_farm);
        ListView list = findViewById(R.id.lv_farm);
        list.setEmptyView(empty);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // The Up button behaves exactly like Back, closing this screen without submitting.
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // finish after super.onBackPressed makes sure the activity ends even if the default back
        // handling does not finish it.
        super.onBackPressed();
        finish();
    }
}
