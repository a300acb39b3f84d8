/*
 * An activity that loads the company's warehouses into a searchable spinner and, each time a
 * warehouse is selected, fetches a scrap report for it into a list view. Both requests are POSTs
 * to the same endpoint. Each sends a procedure name, a query type, a JSON array of parameter names
 * and a matching JSON array of values, whose first two values are always 1 and the session's
 * company id. Control runs from onCreate to getWarehouse, whose response sets the spinner adapter;
 * the spinner's selection reaches onItemSelected, which calls getAllStockScrapReport. The one
 * progress dialog pd is shown at the start of each request and dismissed on every response and
 * error path.
 */
package report.arronics.adityaagro.report;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import dmax.dialog.SpotsDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.ScrapReportAdapters;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class ScrapReport extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Form keys used by both requests; getParams puts the procedure name, query type, name array
     * and value array under them.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    public SessionManager pref;
    /**
     * co is read from the session in onCreate and written unquoted into both value arrays.
     */
    String uid, co, fy;
    private AlertDialog pd;

    ActionBar actionbar;
    SearchableSpinner warehouse;
    /**
     * get_item_name is the procedure behind the warehouse list. get_all_stock holds the report's
     * value array and is rebuilt on each selection.
     */
    String get_item_name = "ADR_Warehouse_DropDown", get_all_stock;
    String iq_type = "Stored Procedure";
    /**
     * Names pair with ip_values by position: "cp" gets 1 and "co" gets the company id.
     */
    String ip_names = "[\"cp\",\"co\"]";
    String ip_values;
    /**
     * Warehouse names in the order they were parsed; the spinner adapter is built over this list,
     * so spinner position i shows entry i.
     */
    private ArrayList<String> itm_name;
    /**
     * The three report parameter names, paired by position with the three values in get_all_stock.
     */
    String get_query="ScrapReport", q_type ="Stored Procedure" , p_names="[\"cp\",\"co\",\"wh\"]";
    ListView listView1;
    HorizontalScrollView hsv_1;
    /**
     * One map per report row, keyed "First" to "Ten", handed to ScrapReportAdapters after each
     * successful response.
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * v1 is hidden and shown together with hsv_1, so the table area appears only when rows came
     * back.
     */
    View v1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrap_report);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Progress Bar Function
        pd = new SpotsDialog(this, R.style.Custom);
        //Shared Function To Get User Values From Session Class
        pref = new SessionManager(this);
        //Getting user id, company and financial year from the session
        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        itm_name = new ArrayList<>();
        // The table views start hidden, so only the spinner shows until report data arrives.
        v1 = findViewById(R.id.scr_view1);
        v1.setVisibility(View.GONE);
        listView1 = findViewById(R.id.listView_scr1);
        hsv_1 = findViewById(R.id.hsv_scr1);
        warehouse = findViewById(R.id.warehouse1);
        // The listener is registered before getWarehouse sets the adapter, so the spinner's first
        // automatic selection already reaches onItemSelected.
        warehouse.setOnItemSelectedListener(this);
        hsv_1.setVisibility(View.GONE);

        list = new ArrayList<>();
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Scrap Report");

        // Only the warehouse list is requested here; the report follows from the resulting
        // selection.
        getWarehouse();
    }

    private void getWarehouse() {
        pd.show();
        // The dialog is made non-cancelable so the screen stays blocked until the response or
        // error listener dismisses it.
        pd.setCancelable(false);
        itm_name.clear();
        // co is inserted without quotes, so it appears as a bare JSON value; for co "5" this gives
        // [1,5]. getParams reads this field when Volley builds the body, so it must be set before
        // the request is queued.
        ip_values = "[1,"+co+"]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response_login) {
                        Log.e("Login Error", "" + response_login);
                        // Only the exact text "[]" counts as empty; any other empty array falls to
                        // the parse below and yields an empty spinner.
                        if (response_login.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "No Details Available", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            pd.dismiss();
                            // Clearing again makes each response replace the list rather than
                            // append to it.
                            itm_name.clear();
                            try {
                                //parsing the json array from the response
                                JSONArray array = new JSONArray(response_login);
                                for (int i = 0; i < array.length(); i++) {
                                    // Per-entry try: an object without "WM_N" is skipped and the
                                    // rest are still added, so spinner positions can shift from
                                    // array indices.
                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        itm_name.add(object.getString("WM_N"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Setting a non-empty adapter makes the spinner select its first
                                // entry, which calls onItemSelected and loads that warehouse's
                                // report.
                                warehouse.setAdapter(new ArrayAdapter<String>(ScrapReport.this, R.layout.spinner_bg, itm_name));
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("", ""+error.toString());
                        pd.dismiss();
                        // The error text is shown as-is, and the spinner keeps whatever adapter it
                        // had.
                        Toast.makeText(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_item_name);
                params.put(KEY_Q_TYPE, iq_type);
                params.put(KEY_PARAM_NAMES, ip_names);
                params.put(KEY_PARAM_VALUES, ip_values);
                return params;
            }
        };
        // A 20000 ms timeout with 0 retries gives a single attempt; if no reply arrives in 20 s,
        // the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Adding request to request queue
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    private void getAllStockScrapReport() {
        pd.show();
        pd.setCancelable(false);
        // The previous rows are dropped before the request, so they are gone even if this request
        // fails.
        list.clear();
        // getSelectedItem is non-null only after the spinner has entries; this method runs only
        // from onItemSelected, after a selection exists.
        String whname = warehouse.getSelectedItem().toString();

        // quote wraps and escapes the name, so co "5" and warehouse Main Store give [1,5,"Main
        // Store"].
        get_all_stock = "[1,"+co+","+JSONObject.quote(whname)+"]";

        Log.e("Login Error","response"+get_all_stock);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response_login) {
                        Log.e("Login Error", "response" + response_login);
                        if (response_login.equals("[]")) {
                            pd.dismiss();
                            // An empty result hides the table area as well as showing the notice.
                            hsv_1.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        }
                        else {
                            pd.dismiss();
                            hsv_1.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            try {
                                //parsing the json array from the response
                                JSONArray array = new JSONArray(response_login);
                                // Each object's ten fields are copied under positional keys;
                                // getString turns numeric values into text.
                                for (int i = 0; i < array.length(); i++) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    // If any of the ten fields is missing, getString throws before
                                    // list.add, so that whole row is dropped and the rest still
                                    // load.
                                    try {
                                        JSONObject obj = array.getJSONObject(i);
                                        String f = obj.getString("Item");
                                        String s = obj.getString("IMS_Unit");
                                        String t = obj.getString("IMS_Batch");
                                        String ft = obj.getString("IMS_WH");
                                        String ff = obj.getString("Qty");
                                        String fs = obj.getString("IM_PrTpe");
                                        String ss = obj.getString("IM_Cat");
                                        String tt = obj.getString("IM_MN");
                                        String ts = obj.getString("IM_Grp");
                                        String ft1 = obj.getString("IM_MC");

                                        map.put("First", f);
                                        map.put("Second", s);
                                        map.put("Third", t);
                                        map.put("Fourth", ft);
                                        map.put("Fifth", ff);
                                        map.put("Sixth", fs);
                                        map.put("Seventh", ss);
                                        map.put("Eight", tt);
                                        map.put("Nine", ts);
                                        map.put("Ten", ft1);
                                        list.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter is built over the shared list on every successful
                                // response.
                                ScrapReportAdapters adapter = new ScrapReportAdapters(ScrapReport.this,list);
                                listView1.setAdapter(adapter);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the table's visibility is left as it was.
                        pd.dismiss();
                        Log.e("", ""+error.toString());
                        Toasty.error(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG,true).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, get_all_stock);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Adding request to request queue
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections are dispatched by spinner id; only warehouse1 triggers a load.
        switch (((Spinner) parent).getId()) {
            case R.id.warehouse1:
                getAllStockScrapReport();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
