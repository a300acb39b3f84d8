/*
 * An activity that loads the company's warehouses into a searchable spinner, alongside a fixed
 * "No"/"Yes" batch spinner, and shows a stock report for the chosen pair in a list view. Both
 * requests POST a procedure name, a query type, a JSON array of parameter names and a matching
 * value array to the same endpoint. Control runs from onCreate to getWarehouse, whose response
 * fills both spinners; selections then reach onItemSelected, which calls getAllStockStockReport.
 * The report request reads both spinners' current selections, so both must already have adapters.
 * The shared dialog pd is shown at the start of each request and dismissed on every response and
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.StockReportAdapters;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class StockReport extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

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
    /**
     * warehouse lists the fetched names; batchwise holds the fixed choices "No" and "Yes", whose
     * text is sent as the fourth report value.
     */
    SearchableSpinner warehouse, batchwise;
    /**
     * get_all_stock holds the report value array and is rebuilt on every report request.
     */
    String get_item_name = "ADR_Warehouse_DropDown", get_all_stock;
    String iq_type = "Stored Procedure";
    /**
     * Names pair with ip_values by position: "cp" gets 1 and "co" gets the company id.
     */
    String ip_names = "[\"cp\",\"co\"]";
    String ip_values;
    private ArrayList<String> itm_name;
    /**
     * Four report parameter names, paired by position with the four values built in
     * getAllStockStockReport.
     */
    String get_query="StocReportAstNew", q_type ="Stored Procedure" , p_names="[\"cp\",\"co\",\"wh\",\"Isbatch\"]";
    ListView listView1;
    HorizontalScrollView hsv_1;
    /**
     * One map per report row, keyed "First" to "Tweleve", handed to StockReportAdapters.
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * v1 and hsv_1 are shown only while the last report returned rows.
     */
    View v1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report);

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
        v1 = findViewById(R.id.str_view1);
        v1.setVisibility(View.GONE);
        listView1 = findViewById(R.id.listView_str1);
        hsv_1 = findViewById(R.id.hsv_str1);
        warehouse = findViewById(R.id.warehouse);
        // Only warehouse gets the listener here, so batchwise changes are ignored until a
        // warehouse selection registers it.
        warehouse.setOnItemSelectedListener(this);

        batchwise = findViewById(R.id.batchwise);
        // The table area starts hidden until report rows arrive.
        hsv_1.setVisibility(View.GONE);

        list = new ArrayList<>();
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Stock Report");

        getWarehouse();
    }

    private void getWarehouse() {
        pd.show();
        pd.setCancelable(false);
        itm_name.clear();
        // co is inserted without quotes; for co "5" this gives [1,5]. getParams reads this field
        // when Volley builds the body.
        ip_values = "[1,"+co+"]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response_login) {
                        Log.e("Login Error", "" + response_login);
                        // Only the exact text "[]" counts as empty, and in that case neither
                        // spinner gets an adapter.
                        if (response_login.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "No Details Available", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            pd.dismiss();
                            itm_name.clear();
                            try {
                                //parsing the json array from the response
                                JSONArray array = new JSONArray(response_login);
                                // Per-entry try: an object without "WM_N" is skipped and the
                                // remaining names are still added.
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        itm_name.add(object.getString("WM_N"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Both adapters are set in this same callback, so batchwise
                                // already has entries when the warehouse selection triggers a
                                // report that reads it.
                                warehouse.setAdapter(new ArrayAdapter<String>(StockReport.this, R.layout.spinner_bg, itm_name));
                                List<String> list = new ArrayList<String>();
                                // Position 0 is "No", so a new batch spinner starts on "No".
                                list.add("No");
                                list.add("Yes");
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(StockReport.this, R.layout.spinner_bg, list);
                                batchwise.setAdapter(dataAdapter);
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
        // A 20000 ms timeout with 0 retries gives a single attempt before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Adding request to request queue
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    private void getAllStockStockReport() {
        pd.show();
        pd.setCancelable(false);
        // getSelectedItem on either spinner needs a populated adapter; both are set together in
        // getWarehouse's response before any selection reaches this method.
        String whname = warehouse.getSelectedItem().toString();
        String isBatch = batchwise.getSelectedItem().toString();

        // The warehouse name is JSON-quoted, while the batch choice is wrapped in single quotes;
        // co "5", Main Store and "No" give [1,5,"Main Store",'No'].
        get_all_stock = "[1,"+co+","+JSONObject.quote(whname)+",'"+isBatch+"']";

        Log.e("Login Error","response"+get_all_stock);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response_login) {
                        Log.e("Login Error", "response" + response_login);
                        // An empty result hides the table area; the old rows stay in list.
                        if (response_login.equals("[]")) {
                            pd.dismiss();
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
                                // Rows are cleared only after the response parses as an array, so
                                // a failed request or unparseable body leaves the previous rows in
                                // list.
                                list.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    try {
                                        JSONObject obj = array.getJSONObject(i);
                                        String f = obj.getString("TransactionDate");
                                        String s = obj.getString("TransactionNo");
                                        String t = obj.getString("TransactionType");
                                        String ft = obj.getString("ChildAccount");
                                        // getDouble accepts numbers or numeric strings; any other
                                        // value throws, and the whole row is dropped.
                                        double ff = obj.getDouble("Debit");
                                        double fs = obj.getDouble("Credit");
                                        double ss = obj.getDouble("BalanceAmt");
                                        String f1 = obj.getString("Accounttype");
                                        String f2 = obj.getString("RMK");
                                        String f3 = obj.getString("USR");
                                        String f4 = obj.getString("DOE");

                                        // String.format uses the device's default locale, so
                                        // 1234.5 becomes "1234.50" with a dot and "1234,50" where
                                        // the locale uses a comma.
                                        String fffs = String.format("%.2f",ff);
                                        String fffs1 = String.format("%.2f", fs);
                                        String fffs2 = String.format("%.2f", ss);

                                        map.put("First", f);
                                        map.put("Second", s);
                                        map.put("Third", t);
                                        map.put("Fourth", ft);
                                        map.put("Fifth", fffs);
                                        map.put("Sixth", fffs1);
                                        map.put("Seventh", fffs2);
                                        map.put("Eight", f1);
                                        map.put("Nine", f2);
                                        map.put("Ten", f3);
                                        // Both "Eleven" and "Tweleve" receive the DOE value, so
                                        // the adapter sees the same text under both keys.
                                        map.put("Eleven", f4);
                                        map.put("Tweleve", f4);
                                        list.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter is built over the shared list on each successful
                                // response.
                                StockReportAdapters adapter = new StockReportAdapters(StockReport.this,list);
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
                        // On error the table's visibility and rows are left unchanged.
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
        // Selections are dispatched by spinner id; each of the two spinners triggers a full report
        // reload.
        switch (((Spinner) parent).getId()) {
            case R.id.warehouse:
                // listened to from the first warehouse on, so that its first selection alone loads the table
                batchwise.setOnItemSelectedListener(this);
                getAllStockStockReport();
                break;
            // After registration, a batch change reloads using the currently selected warehouse.
            case R.id.batchwise:
                getAllStockStockReport();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
