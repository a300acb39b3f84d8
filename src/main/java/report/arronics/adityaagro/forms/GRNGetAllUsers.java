/*
 * Shows the items stored in the local database for one order and posts them, with the order header
 * from the launching intent, to the server as one GRN insert. onCreate reads the header extras and
 * the session ids, turns the date into yyyy-MM-dd, and fills the list from
 * OpenHelperSahil.getAllUsers. Tapping a row offers deletion, after which the activity relaunches
 * itself with the same extras so the list reloads. The save button sends the header as
 * param_values and the items as a JSON array. Only an exact "[]" reply counts as success; it
 * clears the local table through DataHandlerSahil and moves on to MainPage.
 */
package report.arronics.adityaagro.forms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import report.arronics.adityaagro.Database.DataHandlerSahil;
import report.arronics.adityaagro.Database.OpenHelperSahil;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.CustomAdapter11;
import report.arronics.adityaagro.getset.UserModelSahil;
import report.arronics.adityaagro.helper.Constant;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class GRNGetAllUsers extends AppCompatActivity {
    /**
     * The order header fields come from the intent extras, and user_id, co and fy come from the
     * session. All of them are read once in onCreate.
     */
    String ordr_id,dt,cust_name,cust_addr,cust_mob,user_id,co,fy;
    private OpenHelperSahil databaseHelper;
    private CustomAdapter11 customAdapter;
    private ArrayList<UserModelSahil> userModelArrayList;
    private ListView listView;
    /**
     * dth is built at field initialisation with this activity as its context. It is used only
     * after a successful save, to empty the local table.
     */
    public DataHandlerSahil dth = new DataHandlerSahil(this);
    Button save;
    /**
     * This is the form parameter name that carries the JSON array of items.
     */
    public static final String KEY_ITEM_DETAILS = "itemDetails";

    String query = "ADR_GRN1_Insert";
    String query_type = "Stored Procedure";
    /**
     * There are nine names, matched by position with the nine values built into param_values on
     * save.
     */
    String param_names = "[\"id\",\"dt\",\"party\",\"address\",\"mobile\",\"cp\",\"co\",\"fy\",\"uid\"]";
    String param_values,item_details;
    public SessionManager pref;
    /**
     * This progress dialog stays up from the save click until a response or an error dismisses it.
     */
    private AlertDialog pd;
    ActionBar actionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grn_get_all_users);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("All Items");

        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        user_id = pref.getUserLoginId();
        co = pref.getCoId();
        fy = pref.getFyId();

        Intent mIntent = getIntent();
        ordr_id = mIntent.getStringExtra("ordr_id");
        // These extras are forwarded unchanged whenever the activity relaunches itself after a
        // delete.
        dt = mIntent.getStringExtra("dt");
        cust_name = mIntent.getStringExtra("cust_name");
        cust_addr = mIntent.getStringExtra("cust_addr");
        cust_mob = mIntent.getStringExtra("cust_mob");

        Date date = null;
        try {
            // dt must match dd-MMM-yyyy with English month abbreviations, since Locale.US fixes
            // the month names the parser accepts.
            date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // dts is computed once here and captured by the save listener, so every save sends the
        // same yyyy-MM-dd date.
        String dts = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        listView = (ListView)findViewById(R.id.lv_grn);
        save = (Button)findViewById(R.id.btn_save_grn);
        databaseHelper = new OpenHelperSahil(this);
        // This one list is both what the user sees and what the save click serializes, so the two
        // stay in step.
        userModelArrayList = databaseHelper.getAllUsers();
        customAdapter = new CustomAdapter11(this, userModelArrayList);
        listView.setAdapter(customAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GRNGetAllUsers.this);

                builder.setMessage("Do you want to Delete this Item");

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is deleted by its stored id. The adapter is not updated here;
                        // the relaunch below reloads the list from the database instead.
                        databaseHelper.deleteUser(userModelArrayList.get(position).getId());

                        Toasty.success(getApplicationContext(), "Item Deleted Successfully..!",
                                Toast.LENGTH_LONG, true).show();
                        Intent mIntent = new Intent(GRNGetAllUsers.this, GRNGetAllUsers.class);
                        mIntent.putExtra("ordr_id", ordr_id);
                        mIntent.putExtra("dt", dt);
                        mIntent.putExtra("cust_name", cust_name);
                        mIntent.putExtra("cust_addr", cust_addr);
                        mIntent.putExtra("cust_mob", cust_mob);
                        startActivity(mIntent);
                        // finish removes the old instance, so only the reloaded screen stays on
                        // the back stack.
                        finish();
                    }
                });
                // Cancel does nothing more; the AlertDialog button closes the dialog on its own.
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

                pd.show();
                // Making the dialog non-cancelable blocks further taps until the request ends.
                pd.setCancelable(false);

                // The values are built on every click in param_names order. ordr_id is
                // JSON-quoted, while the date, name, address and mobile go inside single quotes as
                // they are. cp is fixed at 1, and co, fy and uid are inserted bare.
                param_values = "["+JSONObject.quote(ordr_id)+",'"+dts+"','"+cust_name+"','"+cust_addr+"','"+cust_mob+"',1,"+co+","+fy+","+user_id+"]";

                JSONArray jArr=new JSONArray();
                // One JSON object is built per locally stored item, in list order. An item whose
                // put throws is logged and left out of the array.
                for (int i=0;i< userModelArrayList.size();i++) {
                    try {
                        JSONObject jObj=new JSONObject();
                        jObj.put(Constant.KEY_GRN_ITEM_NAME,userModelArrayList.get(i).getItemName());
                        jObj.put(Constant.KEY_GRN_ITEM_UNIT,userModelArrayList.get(i).getItemUnit());
                        jObj.put(Constant.KEY_GRN_BATCH,userModelArrayList.get(i).getBatch());
                        jObj.put(Constant.KEY_GRN_WAREHOUSE,userModelArrayList.get(i).getWarehouse());
                        jObj.put(Constant.KEY_GRN_ITEM_QTY,userModelArrayList.get(i).getQuantity());
                        jObj.put(Constant.KEY_GRN_ITEM_RATE,userModelArrayList.get(i).getRate());
                        jObj.put(Constant.KEY_GRN_TOTAL_AMOUNT,userModelArrayList.get(i).getTotalAmount());
                        jObj.put(Constant.KEY_GRN_REMARK,userModelArrayList.get(i).getRemark());
                        jArr.put(jObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty item list serializes to "[]".
                item_details = jArr.toString();

                Log.d("ITEM DETAILS", "onClick: "+param_values);
                Log.d("ITEM DETAILS", "onClick: "+item_details);

                StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Log.d("Response", "onResponse: "+response);

                                // Success means the body is exactly "[]"; any other text, even
                                // with extra whitespace, takes the error branch.
                                if (response.equals("[]")) {
                                    Toasty.success(getApplicationContext(),"GRN Saved Successfully",
                                            Toast.LENGTH_LONG, true).show();
                                    // The local table is cleared only after success, so a failed
                                    // save keeps the items for another try.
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
                                // Network failures and the 20-second timeout arrive here. The
                                // dialog is dismissed so the user can try again.
                                error.printStackTrace();
                                pd.dismiss();
                                Toasty.error(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG, true).show();
                            }
                        }
                ){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String,String> params = new HashMap<String, String>();
                        params.put(Constant.KEY_QUERY,query);
                        params.put(Constant.KEY_Q_TYPE,query_type);
                        params.put(Constant.KEY_PARAM_NAMES,param_names);
                        params.put(Constant.KEY_PARAM_VALUES,param_values);
                        params.put(KEY_ITEM_DETAILS,item_details);

                        return params;
                    }
                };
                // A 20-second timeout with 0 retries means a timed-out insert is not sent a second
                // time.
                stringRequest.setRetryPolicy(
                        new DefaultRetryPolicy(
                                20000,
                                0,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                );
                // The request goes on the queue that AppRequestQueue returns for this activity.
                RequestQueue requestQueue = AppRequestQueue.get(GRNGetAllUsers.this);
                requestQueue.add(stringRequest);

            }
        });

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        View empty = findViewById(R.id.empty_grn);
        ListView list = (ListView) findViewById(R.id.lv_grn);
        list.setEmptyView(empty);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back: super.onBackPressed leaves the screen and finish is called as
            // well. The method still falls through to the superclass for every item.
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Leaving by Back keeps the stored items in the database, since nothing here deletes them.
        super.onBackPressed();
        finish();
    }
}
