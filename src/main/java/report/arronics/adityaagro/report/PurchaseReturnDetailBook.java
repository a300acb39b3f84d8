/*
 * Shows a purchase return detail report for a date range picked by the user. On creation it reads
 * the company, fiscal year and user ids from the session, then asks the server for the fiscal
 * year's first and last dates and writes them into the two date labels. Those label texts are
 * converted from "dd MMM yyyy" to "yyyy-MM-dd" and sent with the ids to fetch report rows. Each
 * row becomes a HashMap of display strings that the list adapter shows. Picking a new date in
 * either picker rewrites one label and reruns the report query from both labels, so the labels
 * hold the range in use. One progress dialog, one Calendar and one row list are shared by all of
 * these steps.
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
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.PurchaseReturnDetailBookAdapters;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class PurchaseReturnDetailBook extends AppCompatActivity {

    /**
     * Progress dialog shared by the date request and the report request; each request shows it and
     * its callbacks dismiss it.
     */
    private AlertDialog pd;
    public SessionManager pref;
    HorizontalScrollView hsv_prdb;
    /**
     * get_all_stock holds the JSON-style value array for the report call. It is built just before
     * the request is queued and read later by getParams, so it must be assigned first.
     */
    String co, fy, uid, get_all_stock;
    View v1;
    TextView t_f_date, t_s_date;
    ActionBar actionbar;
    ListView listView;
    private ArrayList<HashMap<String, String>> list;

    /**
     * One Calendar serves both pickers, so either picker opens at the date last picked in either,
     * not at the date shown in its own label.
     */
    final Calendar myCalendar = Calendar.getInstance();

    //For Purchase Return Details
    String get_query = "PurchaseReturnDetailBook";
    /**
     * Query name and type are sent as form fields under KEY_QUERY and KEY_Q_TYPE.
     */
    String q_type = "Stored Procedure";
    public final static String KEY_QUERY = "Query";
    public final static String KEY_Q_TYPE = "QueryType";
    public final static String KEY_PARAM_NAMES = "ParamNames";
    public final static String KEY_PARAM_VALUES = "ParamValues";
    /**
     * Six parameter names in the order the server pairs them with the values in get_all_stock: cp,
     * co, fy, uid, date1, date2.
     */
    String p_names = "[\"cp\",\"co\",\"fy\",\"uid\",\"date1\",\"date2\"]";
    /**
     * Filled in getDates as a one-element array holding the fiscal year id, to pair with
     * d_p_names.
     */
    String d_p_values;

    //For Getting Fill Dates
    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    String d_p_names = "[\"fy\"]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_return_detail_book);

        // Locks the screen to portrait so the report table keeps one layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        hsv_prdb = findViewById(R.id.hsv_prdb);
        // The table and its divider stay hidden until a non-empty report response arrives.
        hsv_prdb.setVisibility(View.GONE);

        listView = findViewById(R.id.listView_prdb);

        v1 = findViewById(R.id.prdb_view);
        v1.setVisibility(View.GONE);

        // Row list filled by getAllStockSalesBook and handed to the adapter.
        list = new ArrayList<HashMap<String, String>>();

        t_f_date = findViewById(R.id.date_fprdb);
        t_s_date = findViewById(R.id.date_sprdb);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        // below line is use to set custom theme for our action bar.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Purchase Return Detail Book");

        // getDates runs asynchronously, so the date labels are empty until its response arrives. A
        // picker used before then finds the other label empty, fails to parse it and sends no
        // report request.
        getDates();

        // From-date listener: stores the chosen day in the shared Calendar, and updateLabel writes
        // it to the from label and reloads the report.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        // To-date listener: same as above, but updateLabel1 writes the to label.
        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }

        };

        t_f_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker at the shared Calendar's date, which is the current date until
                // a date is picked.
                new DatePickerDialog(PurchaseReturnDetailBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        t_s_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(PurchaseReturnDetailBook.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
    }

    //to get dates
    private void getDates() {

        pd.show();
        // With fiscal year id 5 this gives "[5]", matching the single name in d_p_names.
        d_p_values = "[" + fy + "]";
        StringRequest strReq = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response); //print response
                        // Only the exact text "[]" counts as empty here. Any other text goes to
                        // JSON parsing, and an array with no elements sends no report request.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Dates Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                                        // FY_F and FY_T are expected as "dd MMM yyyy" text, the
                                        // same pattern the pickers write, so both paths feed the
                                        // same conversion below.
                                        String s_fdate = jsonObj.getString("FY_F");
                                        String s_sdate = jsonObj.getString("FY_T");

                                        t_f_date.setText(s_fdate);
                                        t_s_date.setText(s_sdate);

                                        // The dates are read back from the labels, so the report
                                        // range is whatever the labels now show.
                                        String fdate = t_f_date.getText().toString();
                                        String sdate = t_s_date.getText().toString();

                                        Date fd = null;
                                        try {
                                            fd = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fdate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // Converts to the server's "yyyy-MM-dd" form. If the parse
                                        // above failed, fd is null, format throws, the outer catch
                                        // takes it and no report request is sent.
                                        String fromdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fd);

                                        Date sd = null;
                                        try {
                                            sd = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(sdate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        String todate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sd);

                                        // Runs once per element of the response, so each returned
                                        // range starts its own report request.
                                        getAllStockSalesBook(fromdate, todate);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                pd.dismiss();
                Log.e("", "" + e.toString());
                Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, d_query);
                params.put(KEY_Q_TYPE, d_q_type);
                params.put(KEY_PARAM_NAMES, d_p_names);
                params.put(KEY_PARAM_VALUES, d_p_values);
                return params;
            }
        };

        // A zero retry count gives exactly one attempt that times out after 20000 ms; the backoff
        // multiplier has no effect with no retries.
        int socketTimeout = 20000; // 20 seconds, no retries
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        RequestQueue queue = AppRequestQueue.get(PurchaseReturnDetailBook.this);
        queue.add(strReq);
    }

    //To Get All Purchase Return Details
    private void getAllStockSalesBook(String fromdate, String todate) {

        pd.show();
        // Stops the user from cancelling the dialog while the report loads. The setting stays on
        // the shared dialog for later shows too.
        pd.setCancelable(false);
        // Clears earlier rows so each response replaces the report instead of adding to it.
        list.clear();
        // Builds the value array in the same order as p_names, with cp fixed at 1 and the dates
        // single-quoted. With co 3, fy 5 and uid 7 it reads [1,3,5,7,'from','to'], where from and
        // to are the yyyy-MM-dd strings.
        get_all_stock = "[1," + co + "," + fy + "," + uid + ",'" + fromdate + "','" + todate + "']";
        Log.e("Login Error", "response" + get_all_stock); //print request parameters
        StringRequest strReq = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response); //print response
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_prdb.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            // The table is shown before parsing, so it stays visible even if
                            // parsing then fails.
                            hsv_prdb.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A fresh map per row, so each list entry owns its own values.
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    try {
                                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                                        String s_prid = jsonObj.getString("PR_ID");
                                        String s_prmno = jsonObj.getString("PR_MNO");
                                        String s_date = jsonObj.getString("Date");
                                        String s_cust = jsonObj.getString("Cus");
                                        String s_sadd = jsonObj.getString("PR_SAdd");
                                        // The local names do not follow the JSON keys. PR_SMno
                                        // goes to key Sixth, SM_VAT to Seventh, SM_PNo to Eight
                                        // and SMAD_STAT to Nine.
                                        String s_sm_vat = jsonObj.getString("PR_SMno");
                                        String s_sm_gstno = jsonObj.getString("SM_VAT");
                                        String s_sm_pno = jsonObj.getString("SM_PNo");
                                        String s_sm_lno = jsonObj.getString("SMAD_STAT");
                                        String s_empnm = jsonObj.getString("Emp");
                                        String s_pincode = jsonObj.getString("PIN");
                                        String s_prrmk = jsonObj.getString("PR_Rmk");
                                        String s_itemnm = jsonObj.getString("ITEM");
                                        String s_wh = jsonObj.getString("PRD_WH");
                                        // getDouble throws JSONException when a key is missing or
                                        // not numeric. The catch below then skips that whole row,
                                        // because the map is added only at the end of the try
                                        // block.
                                        Double s_int_inv_qty = jsonObj.getDouble("PRD_INvQty");
                                        Double s_int_rate = jsonObj.getDouble("PRD_Rt");
                                        Double s_int_na = jsonObj.getDouble("PRD_NA");
                                        Double s_int_sgst = jsonObj.getDouble("PRD_SGSTAmt");
                                        Double s_int_cgst = jsonObj.getDouble("PRD_CGSTAmt");
                                        Double s_int_igst = jsonObj.getDouble("PRD_IGSTAmt");
                                        Double s_int_cess = jsonObj.getDouble("PRD_CESSAmt");
                                        Double s_int_taxamt = jsonObj.getDouble("PRD_TxA");
                                        Double s_int_daamt = jsonObj.getDouble("PRD_DA");
                                        Double s_int_tamt = jsonObj.getDouble("PRD_TA");
                                        String s_ledgernm = jsonObj.getString("AC");

                                        // Every amount is shown with two decimals: 12.5 becomes
                                        // "12.50" and 3.456 becomes "3.46".
                                        String s_inv_qty = String.format("%.2f", s_int_inv_qty);
                                        String s_rate;
                                        s_rate = String.format("%.2f", s_int_rate);
                                        String s_disamt = String.format("%.2f", s_int_daamt);
                                        String s_na;
                                        s_na = String.format("%.2f", s_int_na);
                                        String s_s_amt;
                                        s_s_amt = String.format("%.2f", s_int_sgst);
                                        String s_c_amt;
                                        s_c_amt = String.format("%.2f", s_int_cgst);
                                        String s_i_amt;
                                        s_i_amt = String.format("%.2f", s_int_igst);
                                        String s_cess_amt;
                                        s_cess_amt = String.format("%.2f", s_int_cess);
                                        String s_tax_amt;
                                        s_tax_amt = String.format("%.2f", s_int_taxamt);
                                        String s_t_amt;
                                        s_t_amt = String.format("%.2f", s_int_tamt);

                                        //put items to listview
                                        map.put("First", s_prid);
                                        map.put("Second", s_prmno);
                                        map.put("Third", s_date);
                                        map.put("Fourth", s_cust);
                                        map.put("Fifth", s_sadd);
                                        map.put("Sixth", s_sm_vat);
                                        map.put("Seventh", s_sm_gstno);
                                        map.put("Eight", s_sm_pno);
                                        map.put("Nine", s_sm_lno);
                                        map.put("Ten", s_empnm);
                                        map.put("Eleven", s_pincode);
                                        map.put("Tweleve", s_prrmk);
                                        map.put("Thirteen", s_itemnm);
                                        map.put("Fourteen", s_wh);
                                        map.put("Fifteen", s_inv_qty);
                                        map.put("Sixteen", s_rate);
                                        map.put("Seventeen", s_na);
                                        map.put("Eighteen", s_s_amt);
                                        map.put("Nineteen", s_c_amt);
                                        map.put("Twenty", s_i_amt);
                                        map.put("Twentyone", s_cess_amt);
                                        map.put("Twentytwo", s_tax_amt);
                                        map.put("Twentythree", s_disamt);
                                        map.put("Twentyfour", s_t_amt);
                                        map.put("Twentyfive", s_ledgernm);

                                        list.add(map);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The adapter is built once, after all rows are in the list, and
                                // is replaced on every reload.
                                PurchaseReturnDetailBookAdapters adapters = new PurchaseReturnDetailBookAdapters(PurchaseReturnDetailBook.this, list);
                                pd.dismiss();
                                listView.setAdapter(adapters);
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                pd.dismiss();
                Log.e("", "" + e.toString());
                // Network or server failures are shown to the user as the raw VolleyError text.
                Toasty.error(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG, true).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, get_query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                // Reads get_all_stock when Volley builds the request body, so it uses the value
                // built at the start of this call.
                params.put(KEY_PARAM_VALUES, get_all_stock);

                return params;
            }

        };

        int socketTimeout = 20000; // 20 seconds, no retries
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        RequestQueue queue = AppRequestQueue.get(PurchaseReturnDetailBook.this);
        queue.add(strReq);
    }

    //to get date
    private void updateLabel() {

        String myFormat = "dd MMM yyyy";
        // Locale.US keeps the month abbreviation in English, so the label parses back with the
        // same US pattern whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The picked date goes into the label and is read back from it, so the label is the one
        // source for the request range.
        t_f_date.setText(sdf.format(myCalendar.getTime()));

        //For Calling Purchase Return Detail API
        String fdate = t_f_date.getText().toString();
        String sdate = t_s_date.getText().toString();

        Date fd = null;
        try {
            fd = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Turns the label text into the "yyyy-MM-dd" form used by the report query.
        String fromdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fd);

        Date sd = null;
        try {
            // If the to label cannot be parsed, for example while it is still empty, the method
            // returns here and sends no request.
            sd = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        String todate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sd);

        getAllStockSalesBook(fromdate, todate);
    }

    //to get date
    private void updateLabel1() {

        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The picked date goes into the to label; the from label is read as it stands.
        t_s_date.setText(sdf.format(myCalendar.getTime()));

        //For Calling Purchase Return Detail API
        String fdate = t_f_date.getText().toString();
        String sdate = t_s_date.getText().toString();

        Date fd = null;
        try {
            // If the from label cannot be parsed, for example before getDates has filled it, the
            // method returns and no request is sent.
            fd = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        String fromdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fd);

        Date sd = null;
        try {
            sd = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Converts the to-date for the query, just as updateLabel does for its pair.
        String todate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sd);

        getAllStockSalesBook(fromdate, todate);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                // This calls the superclass back handling, not the override below, so MainPage is
                // started only once, by the lines that follow.
                super.onBackPressed();
                Intent inpg = new Intent(getApplicationContext(), MainPage.class);
                startActivity(inpg);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //back Button
    @Override
    public void onBackPressed() {
        // The superclass call closes this screen, then MainPage is started explicitly and finish
        // makes sure this activity ends.
        super.onBackPressed();
        Intent inpg = new Intent(getApplicationContext(), MainPage.class);
        startActivity(inpg);
        finish();
    }
}
