/*
 * Shows sales return detail rows for a date range fetched from a JSON web endpoint. On create it
 * reads company, financial year and user id from the session, and getDates asks the server for the
 * year's start and end dates. It writes them into the two date labels, converts them to yyyy-MM-dd
 * and passes them to getAllStockSalesBook, which loads the rows into the list view. Tapping either
 * label opens a date picker backed by the shared myCalendar; picking a date rewrites that label
 * and refetches using both labels. Both requests share the progress dialog pd, and each of their
 * listeners dismisses it.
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
import report.arronics.adityaagro.adapter.SalesReturnDetailBookAdapters;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class SalesReturnDetailBook extends AppCompatActivity {

    ActionBar actionbar;
    ListView listView;
    TextView t_f_date;
    TextView t_s_date;
    /**
     * One progress dialog, built once in onCreate, that both getDates and getAllStockSalesBook
     * show while a request is running.
     */
    private AlertDialog pd;

    /**
     * d_p_values and get_all_stock hold request parameter text; each request's getParams reads its
     * field when the request is sent, so it carries whatever value was assigned last.
     */
    String d_p_values, uid, co, fy, get_all_stock;

    public SessionManager pref;

    View v1;

    /**
     * Starts at the current date and is shared by both pickers, so each picker opens on the last
     * date picked in either one, not on the date its own label shows.
     */
    final Calendar myCalendar = Calendar.getInstance();

    HorizontalScrollView hsv_srdb;
    /**
     * Reused across fetches: each non-empty response clears it and refills it, and the adapter is
     * built over this same instance.
     */
    private ArrayList<HashMap<String, String>> list;

    //Variables for network related interactions using Query, QueryType and ParamNames.
    public static final String KEY_QUERY = "Query";
    /**
     * These four keys name the form fields of every POST body; the server receives the procedure
     * name, its type, a JSON array of parameter names and a matching array of values.
     */
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    String get_query = "salesReturnBookDetail";
    String q_type = "Stored Procedure";
    /**
     * The six names match the positions of the values built into get_all_stock: cp, co, fy, uid,
     * then the from and to dates.
     */
    String p_names = "[\"cp\",\"co\",\"fy\",\"uid\",\"date1\",\"date2\"]";

    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    /**
     * The date lookup takes a single parameter, the financial year id, sent as a one-element array
     * in d_p_values.
     */
    String d_p_names = "[\"fy\"]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_return_detail_book);

        // Locked to portrait, so the activity is not recreated by rotation while a request is in
        // flight.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        pd = new SpotsDialog(SalesReturnDetailBook.this, R.style.Custom);

        pref = new SessionManager(this);

        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        hsv_srdb = findViewById(R.id.hsv_srdb);
        // The table container and the divider view stay hidden until a fetch returns at least one
        // row.
        hsv_srdb.setVisibility(View.GONE);

        listView = findViewById(R.id.listView_srdb);

        v1 = findViewById(R.id.srdb_view);
        v1.setVisibility(View.GONE);

        list = new ArrayList<HashMap<String, String>>();
        t_f_date = findViewById(R.id.date_fsrdb);
        t_s_date = findViewById(R.id.date_ssrdb);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Sales Return Detail Book");

        // Starts the first fetch. Its response arrives later on the main thread, after the click
        // listeners below are in place, and it fills the labels and triggers the detail fetch.
        getDates();

        // From-date listener: copies the picked year, month and day into the shared calendar and
        // calls updateLabel, which rewrites only the from label.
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

        // To-date listener: same steps, but it calls updateLabel1, which rewrites only the to
        // label.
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
                // Month is passed zero-based, as Calendar stores it, which is what
                // DatePickerDialog expects.
                new DatePickerDialog(SalesReturnDetailBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        t_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(SalesReturnDetailBook.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Fetches the financial year's date range. For each returned row it fills both labels and
     * starts a detail fetch for that range. With several rows, one request is sent per row, and
     * the labels end up holding the last row's dates.
     */
    private void getDates(){

        pd.show();

        // Builds the one-element value array as text, for example fy "5" gives "[5]".
        d_p_values = "[" + fy + "]";

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response Output", "response" + response);

                        // Only the exact text "[]" counts as empty; any other body goes to the
                        // JSON parser, and a parse failure is caught and only logged.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Dates Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                String f_date, s_date;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        f_date = jsonObject.getString("FY_F");
                                        s_date = jsonObject.getString("FY_T");

                                        // The labels are filled first and then read back, so the
                                        // request uses exactly the text now on screen.
                                        t_f_date.setText(f_date);
                                        t_s_date.setText(s_date);

                                        String fdate = t_f_date.getText().toString();
                                        String sdate = t_s_date.getText().toString();

                                        Date date1 = null;
                                        try {
                                            // Locale.US makes the month abbreviation parse in
                                            // English whatever the device language. A label with
                                            // day 7 and month Mar becomes year-03-07 in the second
                                            // pattern.
                                            date1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fdate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        String format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date1);

                                        Date date2 = null;
                                        try {
                                            date2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(sdate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        String format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2);

                                        // Each successfully read row triggers its own detail
                                        // request with the converted range.
                                        getAllStockSalesBook(format1, format2);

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
                        // On network error or timeout the dialog is closed and the error text is
                        // shown raw as a toast.
                        pd.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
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
        // 20000 ms timeout with 0 retries, so a slow server fails once after 20 seconds instead of
        // the request being posted again; the backoff multiplier has no effect with no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the detail rows for the given range, with both dates already in yyyy-MM-dd form, and
     * binds them to listView through a new adapter.
     */
    private void getAllStockSalesBook(String date1, String date2) {

        pd.show();
        // Once set here it stays set for the life of the dialog, so later getDates calls also show
        // a dialog the back key cannot dismiss.
        pd.setCancelable(false);
        //Creating the parameters for passing Query, QueryType and ParamNames
        get_all_stock = "[1," + co + "," + fy + "," + uid + "," + "'" + date1 + "'" + "," + "'" + date2 + "'" + "]";

        // get_all_stock, just built above, follows the order of p_names: cp fixed at 1, then co,
        // fy, uid and the two dates wrapped in single quotes. For example co 2, fy 5, uid 9 gives
        // [1,2,5,9,'…','…'] with both dates in yyyy-MM-dd.
        Log.e("Login Error", "response" + get_all_stock);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Login Error", "response" + response);

                        // An empty result hides the table and divider, so rows from an earlier
                        // range are not shown; list and the current adapter are left unchanged.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_srdb.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            // The table is made visible before parsing, so it stays visible even
                            // if the parse below fails.
                            hsv_srdb.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                // Cleared before refilling so rows from the previous range are not
                                // appended to.
                                list.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A fresh map per row; if any field below is missing or has
                                    // the wrong type, the JSONException skips the whole row,
                                    // because the map is added only after every field is read.
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    try {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        String sr_id = jsonObject.getString("SR_ID");
                                        String sr_mno = jsonObject.getString("SR_MNo");
                                        String sr_date = jsonObject.getString("Date");
                                        String customer = jsonObject.getString("Cust");
                                        String emp = jsonObject.getString("Emp");
                                        String sr_add = jsonObject.getString("SR_SAdd");
                                        String sr_smno = jsonObject.getString("SR_SMno");
                                        String vat = jsonObject.getString("CM_VAT");
                                        String pno = jsonObject.getString("CM_PNo");
                                        String gst_type = jsonObject.getString("CM_GSTType");
                                        String sin = jsonObject.getString("SR_SIN");
                                        String item = jsonObject.getString("ITEM");
                                        String srd_wh = jsonObject.getString("SRD_WH");
                                        // getDouble accepts a JSON number or a numeric string;
                                        // anything else throws and drops the row.
                                        double srd_inv_qty = jsonObject.getDouble("SRD_InvQty");
                                        double srd_rt = jsonObject.getDouble("SRD_Rt");
                                        double sr_na = jsonObject.getDouble("SR_NA");
                                        double srd_sgst_amt = jsonObject.getDouble("SRD_SGSTAmt");
                                        double srd_cgst_amt = jsonObject.getDouble("SRD_CGSTAmt");
                                        double srd_igst_amt = jsonObject.getDouble("SRD_IGSTAmt");
                                        double srd_cess_amt = jsonObject.getDouble("SRD_CESSAmt");
                                        double srd_txa = jsonObject.getDouble("SRD_TxA");
                                        double sr_ta = jsonObject.getDouble("SR_TA");
                                        String sa = jsonObject.getString("SA");

                                        // "%.2f" rounds to two places using the device's default
                                        // locale, so 12.5 becomes "12.50", or "12,50" where the
                                        // comma is the decimal separator.
                                        String srd_inv_qty1 = String.format("%.2f", srd_inv_qty);
                                        String srd_rt1 = String.format("%.2f", srd_rt);
                                        String sr_na1 = String.format("%.2f", sr_na);
                                        String srd_sgsta1 = String.format("%.2f", srd_sgst_amt);
                                        String srd_cgst_amt1 = String.format("%.2f", srd_cgst_amt);
                                        String srd_igst_amt1 = String.format("%.2f", srd_igst_amt);
                                        String srd_cess_amt1 = String.format("%.2f", srd_cess_amt);
                                        String srd_txa1 = String.format("%.2f", srd_txa);
                                        String sr_ta1 = String.format("%.2f", sr_ta);

                                        // Twenty-three columns go under ordinal keys in the order
                                        // they were read, with the numeric columns stored as the
                                        // two-decimal strings. The keys are used exactly as
                                        // spelled, since these maps are what
                                        // SalesReturnDetailBookAdapters receives.
                                        map.put("First", sr_id);
                                        map.put("Second", sr_mno);
                                        map.put("Third", sr_date);
                                        map.put("Fourth", customer);
                                        map.put("Fifth", emp);
                                        map.put("Sixth", sr_add);
                                        map.put("Seventh", sr_smno);
                                        map.put("Eight", vat);
                                        map.put("Nine", pno);
                                        map.put("Ten", gst_type);
                                        map.put("Eleven", sin);
                                        map.put("Tweleve", item);
                                        map.put("Thirteen", srd_wh);
                                        map.put("Fourteen", srd_inv_qty1);
                                        map.put("Fifteen", srd_rt1);
                                        map.put("Sixteen", sr_na1);
                                        map.put("Seventeen", srd_sgsta1);
                                        map.put("Eighteen", srd_cgst_amt1);
                                        map.put("Nineteen", srd_igst_amt1);
                                        map.put("Twenty", srd_cess_amt1);
                                        map.put("Twentyone", srd_txa1);
                                        map.put("Twentytwo", sr_ta1);
                                        map.put("Twentythree", sa);

                                        list.add(map);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter is built only after the whole array is walked, so
                                // the list view never shows a partly filled list.
                                SalesReturnDetailBookAdapters adapter = new SalesReturnDetailBookAdapters(SalesReturnDetailBook.this, list);
                                pd.dismiss();
                                listView.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The detail fetch reports errors with a Toasty error toast.
                        pd.dismiss();
                        Log.e("", "" + error.toString());
                        Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
                    }
                }
        ) {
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
        // Same single-attempt, 20-second policy as the date request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Called from the from-date picker. It writes the shared calendar into the from label, then
     * reparses both labels and refetches, so the new from-date is paired with whatever to-date is
     * on screen.
     */
    private void updateLabel() {

        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The label uses the same dd MMM yyyy pattern that is parsed back just below, so the round
        // trip keeps the picked day.
        t_f_date.setText(sdf.format(myCalendar.getTime()));

        String date1 = t_f_date.getText().toString();
        String date2 = t_s_date.getText().toString();

        Date date3 = null;
        try {
            date3 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String format3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date3);

        Date date4 = null;
        try {
            date4 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            // If the to label cannot be parsed, this returns before sending any request.
            return;
        }
        String format4 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date4);

        // Each picked date triggers a new fetch; list and the adapter are replaced when the
        // response arrives.
        getAllStockSalesBook(format3, format4);
    }

    /**
     * Mirror of updateLabel for the to-date picker: it rewrites only the to label, then refetches
     * with the from label's date and the new to-date.
     */
    private void updateLabel1() {

        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        t_s_date.setText(sdf.format(myCalendar.getTime()));

        String date1 = t_f_date.getText().toString();
        String date2 = t_s_date.getText().toString();

        Date date3 = null;
        try {
            date3 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            // Here the early return applies when the from label cannot be parsed.
            return;
        }
        String format3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date3);

        Date date4 = null;
        try {
            date4 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String format4 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date4);

        getAllStockSalesBook(format3, format4);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's up arrow behaves like back: the default back handling runs, MainPage is
        // started explicitly, and this activity is finished.
        if (id == android.R.id.home) {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back runs the default handling, then opens MainPage as a new activity, so leaving this
     * screen always leads to MainPage and not to whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
