/*
 * Shows a two-level stock report: a summary table filtered by warehouse, a batch-wise choice and a
 * date range, and a detail table for a row tapped in the summary. Every request is a POST of the
 * same four form fields to one endpoint, naming a stored procedure and giving its parameter names
 * and values as JSON-style arrays. onCreate fires the financial-year date request and the
 * warehouse request together. Once the warehouse spinner has an adapter, each selection or date
 * pick reloads the summary. The shared state is the two date labels (in "dd MMM yyyy" format), the
 * spinner selections, the session company id and one progress dialog.
 */
package report.arronics.adityaagro.report;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.StockReportDatewiseAdapters;
import report.arronics.adityaagro.adapter.StockReportDatewiseAdapters2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Acts as the selection listener for both spinners; onItemSelected tells them apart by view id.
 */
public class StockReportDatewise extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Form field names sent with every request. ParamNames and ParamValues are matched by
     * position, so each values string must list its values in the same order as its names array.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    // Endpoint that runs the named stored procedure and returns its rows as JSON
    private static final String DATA_URL = "http://api.reports.example/api/Default/getJson";

    /**
     * Warehouse names from the latest successful warehouse response. This list is handed to the
     * warehouse spinner's adapter.
     */
    private ArrayList<String> itm_name;
    /**
     * One progress dialog shared by all four requests. Each success or error path dismisses it,
     * and each early return in the summary load dismisses it before returning.
     */
    private AlertDialog pd;
    public SessionManager pref;
    ActionBar actionbar;
    /**
     * Summary rows, keyed "First" through "Eleven". The list is cleared only after a non-empty
     * response parses as an array, so a failed parse leaves the previous rows in place.
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * Detail rows, keyed "First" through "Ten"; cleared at the start of every SecondGrid call.
     */
    private ArrayList<HashMap<String, String>> list1;
    /**
     * Read once from the session in onCreate. fy feeds only the date query; co is the second value
     * of every other parameter array.
     */
    String co, fy, uid;

    ListView listView1,listView2;
    TextView sdate,fdate;
    HorizontalScrollView hsv_1,hsv_2;
    View v1,v2;
    SearchableSpinner warehouse,batchwise;

    /**
     * Shared by both date pickers, so picking one date moves the calendar and the other picker
     * then opens on that same day. It starts at the current time and is not set from the dates
     * getDates loads.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * yyyy-MM-dd forms of the two date labels. Each summary or detail load rewrites them just
     * before building its values string.
     */
    String formattedDate,formattedDate2;

    /**
     * Procedure name, query type and parameter names for the date lookup. d_p_values is filled in
     * getDates.
     */
    String d_query = "ADR_FY_Date",
            d_q_type = "Stored Procedure",
            d_p_names = "[\"fy\"]",
            d_p_values;
    /**
     * Warehouse drop-down query; ip_values is built in getWarehouse as cp=1 followed by co.
     */
    String get_item_name = "ADR_Warehouse_DropDown",
            iq_type = "Stored Procedure",
            ip_names = "[\"cp\",\"co\"]",
            ip_values;
    /**
     * Summary query. The six names match, in order, the six values getAllStockStockReportDatewise
     * writes into get_all_stock.
     */
    String get_all_stock,get_query = "StockReportDatewise",
            q_type = "Stored Procedure",
            p_names = "[\"cp\",\"co\",\"from\",\"to\",\"batch\",\"warehouse\"]";
    /**
     * Detail query. Its names put item and warehouse before the dates, unlike the summary query,
     * and SecondGrid builds get_all_stock2 in this order.
     */
    String get_all_stock2,get_query2 = "StockReportDatewise2",
            q_type2 = "Stored Procedure",
            p_names2 = "[\"cp\",\"co\",\"item\",\"warehouse\",\"from\",\"to\"]";

    /**
     * Binds views, hides both tables and their divider views until data arrives, and starts the
     * two loading requests. Registering the warehouse listener before getWarehouse lets the
     * adapter's first selection start the first summary load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_report_datewise);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Created before getDates and getWarehouse, because both call show on it.
        pd = new SpotsDialog(StockReportDatewise.this, R.style.Custom);

        // Must run before getDates and getWarehouse, since their parameter values are built from
        // fy and co.
        pref = new SessionManager(StockReportDatewise.this);
        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        itm_name = new ArrayList<>();

        fdate = findViewById(R.id.strd_date_f);
        sdate = findViewById(R.id.strd_date_s);

        v1 = findViewById(R.id.strd_view1);
        v1.setVisibility(View.GONE);

        v2 = findViewById(R.id.strd_view2);
        v2.setVisibility(View.GONE);

        listView1 = findViewById(R.id.listView_strd1);
        listView2 = findViewById(R.id.listView_strd2);

        hsv_1 = findViewById(R.id.hsv_strd1);
        hsv_2 = findViewById(R.id.hsv_strd2);

        warehouse = findViewById(R.id.warehousedt);
        // The batch spinner gets no listener here; onItemSelected attaches it the first time the
        // warehouse spinner reports a selection.
        warehouse.setOnItemSelectedListener(this);

        batchwise = findViewById(R.id.batchwisedt);

        hsv_1.setVisibility(View.GONE);
        hsv_2.setVisibility(View.GONE);

        list = new ArrayList<HashMap<String, String>>();
        list1 = new ArrayList<HashMap<String, String>>();

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Stock Report Datewise");

        // Both requests are queued at once, and nothing orders their responses. If a summary load
        // starts while a date label does not parse as "dd MMM yyyy", it returns without sending.
        getDates();
        getWarehouse();

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail key is the text of the tapped row's idstrd view, not a value taken
                // from list.
                String id_do = ((TextView) view.findViewById(R.id.idstrd)).getText().toString();
                SecondGrid(id_do);
            }
        });

        // From-date picker callback. It stores the picked day in myCalendar, then updateLabel
        // writes fdate and reloads the summary.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        // To-date picker callback; it is the same as date but ends in updateLabel1, which writes
        // sdate.
        DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }

        };

        fdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens on myCalendar's day, which is today until one of the pickers has set it.
                new DatePickerDialog(StockReportDatewise.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        sdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(StockReportDatewise.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

    }

    /**
     * Loads the financial-year range for fy and writes its FY_F and FY_T fields into the from and
     * to labels. If several rows come back, each row overwrites the labels, so the last row wins.
     * An empty "[]" response only shows a toast and leaves the labels unchanged.
     */
    private void getDates() {
        pd.show();

        // Builds a one-element array, for example fy "7" gives "[7]".
        d_p_values = "["+fy+"]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, DATA_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);
                        // An exact text comparison. Any other empty form, such as "[ ]", takes the
                        // parse path and simply yields no rows.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(StockReportDatewise.this, "No Dates Available", Toast.LENGTH_SHORT).show();
                        } else {
                            pd.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        // A row missing either field throws here and is skipped;
                                        // the rows before it have already written the labels.
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        String date = obj.getString("FY_F");
                                        String date2 = obj.getString("FY_T");

                                        fdate.setText(date);
                                        sdate.setText(date2);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, d_query);
                params.put(KEY_Q_TYPE, d_q_type);
                params.put(KEY_PARAM_NAMES, d_p_names);
                params.put(KEY_PARAM_VALUES, d_p_values);

                return params;
            }

        };

        // 20-second timeout with zero retries, so a timed-out POST is not sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(StockReportDatewise.this);
        requestQueue.add(stringRequest);
    }


    /**
     * Loads the warehouse names for co into the warehouse spinner and fills the batch spinner with
     * its two options. Both adapters are set only on a non-empty response that parses, so after an
     * empty or failed response neither spinner has items.
     */
    private void getWarehouse() {
        pd.show();
        // Non-cancelable while loading, so the user cannot act on spinners that are not filled
        // yet.
        pd.setCancelable(false);

        itm_name.clear();

        // For example co "3" gives "[1,3]", matching the names cp and co.
        ip_values = "[1," + co + "]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, DATA_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "No Details Available", Toast.LENGTH_SHORT).show();
                        } else {
                            pd.dismiss();
                            // Cleared again on success because itm_name backs the spinner and is
                            // refilled from this response alone.
                            itm_name.clear();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        String itm = obj.getString("WM_N");
                                        // A row without WM_N is skipped and the remaining names
                                        // keep their order.
                                        itm_name.add(itm);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                ArrayAdapter<String> itm_list = new ArrayAdapter<String>(StockReportDatewise.this, R.layout.spinner_bg,
                                        itm_name);
                                // Setting the adapter makes the spinner select position 0, which
                                // reaches onItemSelected and starts the first summary load.
                                warehouse.setAdapter(itm_list);

                                // "No" comes first, so the default batch value sent is 'No'.
                                List<String> batch = new ArrayList<String>();
                                batch.add("No");
                                batch.add("Yes");

                                ArrayAdapter<String> batch_list = new ArrayAdapter<String>(StockReportDatewise.this, R.layout.spinner_bg,
                                        batch);
                                batchwise.setAdapter(batch_list);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("", "" + error.toString());
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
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


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(StockReportDatewise.this);
        requestQueue.add(stringRequest);
    }



    /**
     * Converts both date labels, reads the two spinners and posts the summary query, then fills
     * listView1. Any parse failure or missing warehouse dismisses the dialog and returns without
     * sending a request.
     */
    private void getAllStockStockReportDatewise() {
        pd.show();
        pd.setCancelable(false);

        String date_f = fdate.getText().toString();
        String date_s = sdate.getText().toString();

        // Hides the detail table so details for a row from an earlier summary are not shown beside
        // new results.
        hsv_2.setVisibility(View.GONE);

        // Same pattern updateLabel writes. Locale.US makes the English month abbreviations parse
        // whatever the device locale is.
        SimpleDateFormat formatter5 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date date = null;
        try {
            date = formatter5.parse(date_f);
        } catch (ParseException e) {
            e.printStackTrace();
            pd.dismiss();
            return;
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        SimpleDateFormat formatter2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date date2 = null;
        try {
            date2 = formatter2.parse(date_s);
        } catch (ParseException e) {
            e.printStackTrace();
            pd.dismiss();
            return;
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2);


        // Null while the warehouse spinner has no items, for example when a date is picked before
        // the warehouse response arrives.
        if (warehouse.getSelectedItem() == null) {
            pd.dismiss();
            return;
        }
        String wr = warehouse.getSelectedItem().toString();
        String batch = batchwise.getSelectedItem().toString();

        // Dates and batch are wrapped in single quotes; the warehouse name goes through
        // JSONObject.quote, which adds double quotes and escapes quotes and backslashes. For
        // example co "3", batch No and warehouse Main give [1,3,'<from>','<to>','No',"Main"].
        get_all_stock =
                "[1,"+co+",'" + formattedDate + "','" + formattedDate2 + "','" + batch + "'," + JSONObject.quote(wr) + "]";

        Log.e("Login Error", "response" + get_all_stock);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, DATA_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        // An empty result hides the table and its divider, but leaves list and the
                        // current adapter as they were.
                        if (response.equals("[]")) {
                            pd.dismiss();

                            hsv_1.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);

                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG,true).show();
                        } else {
                            pd.dismiss();
                            hsv_1.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);

                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                // Cleared here, after the array parsed, so only a successful
                                // response replaces the rows.
                                list.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        HashMap<String, String> item = new HashMap<String, String>();

                                        String dt_t = obj.getString("TransactionDate");
                                        String tt_n = obj.getString("TransactionNo");
                                        String tt_t = obj.getString("TransactionType");
                                        String cc_o = obj.getString("ChildAccount");
                                        // getDouble also accepts numeric strings. A missing or
                                        // non-numeric value throws, and only that row is dropped.
                                        double d_b = obj.getDouble("Debit");
                                        double c_d = obj.getDouble("Credit");
                                        double b_l = obj.getDouble("BalanceAmt");
                                        String a_t = obj.getString("Accounttype");
                                        String rk = obj.getString("RMK");
                                        String usr = obj.getString("USR");
                                        String doe = obj.getString("DOE");

                                        // Two decimals in the device's default locale; 1234.5
                                        // becomes "1234.50" where the decimal mark is a dot.
                                        String s_d_c = String.format("%.2f", d_b);
                                        String s_c_c = String.format("%.2f", c_d);
                                        String s_o_b = String.format("%.2f", b_l);

                                        // Values are stored under fixed positional keys in the
                                        // order the fields are read above; "Eight" is spelled as
                                        // written.
                                        item.put("First",dt_t);
                                        item.put("Second",tt_n);
                                        item.put("Third",tt_t);
                                        item.put("Fourth",cc_o);
                                        item.put("Fifth",s_d_c);
                                        item.put("Sixth",s_c_c);
                                        item.put("Seventh",s_o_b);
                                        item.put("Eight",a_t);
                                        item.put("Nine",rk);
                                        item.put("Ten",usr);
                                        item.put("Eleven",doe);

                                        list.add(item);
                                        
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A new adapter is built on each load over the same list instance.
                                StockReportDatewiseAdapters adapter = new StockReportDatewiseAdapters(StockReportDatewise.this, list);
                                listView1.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Log.e("", "" + error.toString());
                        Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG,true).show();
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


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(StockReportDatewise.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads detail rows for the summary row id_d, using the current warehouse, batch and date
     * labels, which may have changed since the summary was loaded. list1 is cleared up front, so
     * the previous detail rows are gone even if this request fails.
     */
    private void SecondGrid(final String id_d) {
        pd.show();
        pd.setCancelable(false);

        list1.clear();

        String wr = warehouse.getSelectedItem().toString();
        String batch = batchwise.getSelectedItem().toString();

        String date_f = fdate.getText().toString();
        String date_s = sdate.getText().toString();

        SimpleDateFormat formatter5 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date date = null;
        try {
            date = formatter5.parse(date_f);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        SimpleDateFormat formatter2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date date2 = null;
        try {
            date2 = formatter2.parse(date_s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2);

        // Order follows p_names2: cp, co, item, warehouse, from, to. For example co "3" and
        // warehouse Main give [1,3,'<id>',"Main",'<from>','<to>'].
        get_all_stock2 =
                "[1,"+co+",'" + id_d + "'," + JSONObject.quote(wr) + ",'" + formattedDate + "','" + formattedDate2 + "']";

        Log.e("Login Error", "response" + get_all_stock2);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, DATA_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        // An empty result hides the detail table and divider; list1 is already
                        // empty from the start of this call.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_2.setVisibility(View.GONE);
                            v2.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG,true).show();
                        } else {
                            pd.dismiss();
                            hsv_2.setVisibility(View.VISIBLE);
                            v2.setVisibility(View.VISIBLE);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        HashMap<String, String> item = new HashMap<String, String>();

                                        String dt_t = obj.getString("TransactionDate");
                                        String tt_n = obj.getString("TransactionNo");
                                        String tt_t = obj.getString("TransactionType");
                                        String cc_o = obj.getString("ChildAccount");
                                        double d_b = obj.getDouble("Debit");
                                        double c_d = obj.getDouble("Credit");
                                        double b_l = obj.getDouble("BalanceAmt");
                                        String a_t = obj.getString("Accounttype");
                                        String rk = obj.getString("RMK");
                                        String usr = obj.getString("USR");
                                        // Read only so that rows without this field are skipped
                                        String doe = obj.getString("DOE");

                                        String s_d_c = String.format("%.2f", d_b);
                                        String s_c_c = String.format("%.2f", c_d);
                                        String s_o_b = String.format("%.2f", b_l);


                                        // Ten keys only; DOE is read above but not stored.
                                        item.put("First",dt_t);
                                        item.put("Second",tt_n);
                                        item.put("Third",tt_t);
                                        item.put("Fourth",cc_o);
                                        item.put("Fifth",s_d_c);
                                        item.put("Sixth",s_c_c);
                                        item.put("Seventh",s_o_b);
                                        item.put("Eight",a_t);
                                        item.put("Nine",rk);
                                        item.put("Ten",usr);

                                        list1.add(item);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter over list1, which holds only this response's
                                // parsed rows.
                                StockReportDatewiseAdapters2 adapter2 = new StockReportDatewiseAdapters2(StockReportDatewise.this, list1);
                                listView2.setAdapter(adapter2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Log.e("", "" + error.toString());
                        Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG,true).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_query2);
                params.put(KEY_Q_TYPE, q_type2);
                params.put(KEY_PARAM_NAMES, p_names2);
                params.put(KEY_PARAM_VALUES, get_all_stock2);

                return params;
            }

        };


        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(StockReportDatewise.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Both spinners report here. Every selection in either spinner triggers a full summary reload,
     * so each change costs one request.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.warehousedt) {
            // listened to from the first warehouse on, so that its first selection alone loads the table
            batchwise.setOnItemSelectedListener(this);
            getAllStockStockReportDatewise();

        } else if (spinner.getId() == R.id.batchwisedt) {
            // A batch change reuses the current warehouse and dates.
            getAllStockStockReportDatewise();

        }
    }

    /**
     * Nothing to do; the tables keep whatever they last showed.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Writes the picked from-date in the "dd MMM yyyy" pattern the loaders parse, then reloads the
     * summary.
     */
    private void updateLabel() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        fdate.setText(sdf.format(myCalendar.getTime()));
        getAllStockStockReportDatewise();
    }

    /**
     * To-date counterpart of updateLabel; it writes sdate and reloads the summary.
     */
    private void updateLabel1() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        sdate.setText(sdf.format(myCalendar.getTime()));
        getAllStockStockReportDatewise();
    }

    /**
     * The toolbar up arrow behaves like the back key: it finishes this screen and starts MainPage.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();

            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back opens a new MainPage and finishes this activity, so going back always lands on
     * MainPage.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
