/*
 * Shows the order items stored on the device, lets the user delete one, and saves the whole order
 * to the server. The order header comes in as Intent extras, and the session supplies the user,
 * company and year ids. Tapping a row asks for confirmation, deletes it through databaseHelper,
 * then restarts this screen with the same extras so the list is read again. Save sends the header
 * as the stored procedure's parameter values and the items as a JSON array, in one POST through
 * the shared queue. Only an exact "[]" reply counts as success: it then calls dth.deleteTable and
 * opens MainPage.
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

import report.arronics.adityaagro.Database.DataHandlerTejas;
import report.arronics.adityaagro.Database.OpenHelperTejas;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.CustomAdapterTejas;
import report.arronics.adityaagro.getset.UserModelTejas;
import report.arronics.adityaagro.helper.Constant;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class SalesPersonOrderGetAllUsers extends AppCompatActivity {
    /**
     * Order header from the starting Intent's extras (o_id through custi) plus the session's uid,
     * co and fy. All of them are sent on save, and the first eleven are passed on when the screen
     * restarts itself.
     */
    String o_id,o_date,o_party,o_party_addr,o_party_mob,o_party_state,o_pay_type,o_pay_no,o_pay_amt,r_type,custi,uid,co,fy;
    private OpenHelperTejas databaseHelper;
    private CustomAdapterTejas customAdapter;
    private ArrayList<UserModelTejas> userModelArrayList;
    private ListView listView;
    public DataHandlerTejas dth = new DataHandlerTejas(this);
    Button save;
    public static final String KEY_ITEM_DETAILS = "itemDetails";

    String query = "ADR_MSOT_Insert";
    String query_type = "Stored Procedure";
    /**
     * Fifteen parameter names for the stored procedure. param_values lists its fifteen values in
     * this same order at save time, so a change to one needs the same change to the other.
     */
    String param_names = "[\"id\",\"dt\",\"party\",\"addr\",\"mob\",\"state\",\"paytype\",\"payno\",\"payamt\",\"rtype\",\"custid\",\"cp\",\"co\",\"fy\",\"uid\"]";
    String param_values,item_details;
    public SessionManager pref;
    private AlertDialog pd;
    ActionBar actionbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_person_order_get_all_users);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("All Items");

        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        uid = pref.getUserLoginId();
        co = pref.getCoId();
        fy = pref.getFyId();

        Intent mIntent = getIntent();
        o_id = mIntent.getStringExtra("o_id");
        o_date = mIntent.getStringExtra("o_date");
        o_party = mIntent.getStringExtra("o_party");
        o_party_addr = mIntent.getStringExtra("o_party_addr");
        o_party_mob = mIntent.getStringExtra("o_party_mob");
        o_party_state = mIntent.getStringExtra("o_party_state");
        o_pay_type = mIntent.getStringExtra("o_pay_type");
        o_pay_no = mIntent.getStringExtra("o_pay_no");
        o_pay_amt = mIntent.getStringExtra("o_pay_amt");
        r_type = mIntent.getStringExtra("r_type");
        custi = mIntent.getStringExtra("custi");

        Date date = null;
        try {
            // Parsed in Locale.US so the month abbreviation reads the same whatever the device
            // language; the extra must hold day, abbreviated month and four-digit year.
            date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(o_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reformatted as year-month-day for the dt parameter; final because the save listener
        // below reads it.
        final String dts = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        listView = (ListView)findViewById(R.id.lv_order);
        save = (Button)findViewById(R.id.btn_save_order);
        databaseHelper = new OpenHelperTejas(this);
        // The list is read once here, and both the adapter and the delete handler index this same
        // list, so a tapped position maps to the row whose id is deleted.
        userModelArrayList = databaseHelper.getAllUsers();
        customAdapter = new CustomAdapterTejas(this, userModelArrayList);
        listView.setAdapter(customAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SalesPersonOrderGetAllUsers.this);

                builder.setMessage("Do you want to Delete this Item");

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the row's database id and leaves this in-memory list as it
                        // was; the restart below reloads it from the database instead.
                        databaseHelper.deleteUser(userModelArrayList.get(position).getId());

                        Toasty.success(getApplicationContext(), "Item Deleted Successfully..!",
                                Toast.LENGTH_LONG, true).show();
                        // Restarts this screen with the same eleven extras it was opened with, so
                        // the names here must match the ones read in onCreate.
                        Intent mIntent = new Intent(SalesPersonOrderGetAllUsers.this, SalesPersonOrderGetAllUsers.class);
                        mIntent.putExtra("o_id", o_id);
                        mIntent.putExtra("o_date", o_date);
                        mIntent.putExtra("o_party", o_party);
                        mIntent.putExtra("o_party_addr", o_party_addr);
                        mIntent.putExtra("o_party_mob", o_party_mob);
                        mIntent.putExtra("o_party_state", o_party_state);
                        mIntent.putExtra("o_pay_type", o_pay_type);
                        mIntent.putExtra("o_pay_no", o_pay_no);
                        mIntent.putExtra("o_pay_amt", o_pay_amt);
                        mIntent.putExtra("r_type", r_type);
                        mIntent.putExtra("custi", custi);
                        startActivity(mIntent);
                        finish();
                    }
                });
                // Cancel does nothing more; the dialog closes on its own.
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
                // Not cancelable, so Back cannot close it while the request is pending; each
                // response path dismisses it.
                pd.setCancelable(false);

                // Values in order: id, dt, party, addr, mob, state, paytype, payno, payamt, rtype,
                // custid, cp, co, fy, uid. String values sit between single quotes as they are,
                // while payno goes through JSONObject.quote, which wraps it in double quotes and
                // escapes it. cp is the constant 1, and co, fy and uid go in bare.
                param_values = "['"+o_id+"','"+dts+"','"+o_party+"','"+o_party_addr+"','"+o_party_mob+"','"+o_party_state+"'" +
                        ",'"+o_pay_type+"',"+JSONObject.quote(o_pay_no)+",'"+o_pay_amt+"','"+r_type+"','"+custi+"',1,"+co+","+fy+","+uid+"]";

                JSONArray jArr=new JSONArray();
                // Builds one JSON object per stored row, keyed by the Constant.TKEY names; if a
                // put throws, that row's object is not added and the loop goes on with the next.
                for (int i=0;i< userModelArrayList.size();i++) {
                    try {
                        UserModelTejas m = userModelArrayList.get(i);
                        JSONObject jObj=new JSONObject();
                        jObj.put(Constant.TKEY_ITEM_NAME,m.getItem());
                        jObj.put(Constant.TKEY_ITEM_UNIT,m.getUnit());
                        jObj.put(Constant.TKEY_ITEM_QTY,m.getQuantity());
                        jObj.put(Constant.TKEY_ITEM_RATE,m.getRate());
                        jObj.put(Constant.TKEY_NET_AMOUNT,m.getNet_amt());
                        jObj.put(Constant.TKEY_DISC_PERCENT,m.getDis_per());
                        jObj.put(Constant.TKEY_DISC_AMOUNT,m.getTot_dis());
                        jObj.put(Constant.TKEY_IGST_PERCENT,m.getIgst_per());
                        jObj.put(Constant.TKEY_IGST_AMOUNT,m.getIgst_amt());
                        jObj.put(Constant.TKEY_SGST_PERCENT,m.getSgst_per());
                        jObj.put(Constant.TKEY_SGST_AMOUNT,m.getSgst_amt());
                        jObj.put(Constant.TKEY_CGST_PERCENT,m.getCgst_per());
                        jObj.put(Constant.TKEY_CGST_AMOUNT,m.getCgst_amt());
                        jObj.put(Constant.TKEY_TOTAL_AMOUNT,m.getTotal_amt());
                        jArr.put(jObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The array's JSON text, one object per row; with no rows it is "[]".
                item_details = String.valueOf(jArr);

                Log.d("ITEM DETAILS", "onClick: "+param_values);
                Log.d("ITEM DETAILS", "onClick: "+item_details);

                StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Log.d("Response", "onResponse: "+response);

                                // Success is only a body exactly equal to "[]"; any other body,
                                // including one with spaces or data, takes the error branch.
                                if (response.equals("[]")) {
                                    Toasty.success(getApplicationContext(),"Order Saved Successfully",
                                            Toast.LENGTH_LONG, true).show();
                                    // Calls dth.deleteTable and then opens MainPage; finish only
                                    // schedules this screen's end, so the dialog can still be
                                    // dismissed after it.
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
                    // Read when Volley builds the body, from the fields set just above before the
                    // request was queued; Volley form-encodes the five entries.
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
                // A 20 s timeout with no retries means one attempt, and a timeout goes to the
                // error listener.
                stringRequest.setRetryPolicy(
                        new DefaultRetryPolicy(
                                20000,
                                0,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                );
                // The app-wide queue, so saving starts no new dispatcher threads.
                RequestQueue requestQueue = AppRequestQueue.get(SalesPersonOrderGetAllUsers.this);
                requestQueue.add(stringRequest);

            }
        });

    }

    /**
     * Runs after setContentView, so the layout's empty view exists by then and is linked to the
     * list; it shows whenever the adapter has no rows.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        View empty = findViewById(R.id.empty_order);
        ListView list = (ListView) findViewById(R.id.lv_order);
        list.setEmptyView(empty);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
}
