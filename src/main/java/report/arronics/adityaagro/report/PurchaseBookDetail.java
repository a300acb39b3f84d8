/*
 * Shows a purchase book detail report for the company and financial year held in the session. On
 * start it posts a stored procedure request for the year's start and end dates. It fills the two
 * date fields with them, converts them from "dd MMM yyyy" to "yyyy-MM-dd" and requests the report
 * rows for that range. Tapping either date field opens a picker; picking a date rewrites that
 * field and re-requests the rows using the current text of both fields. Rows arrive as a JSON
 * array, are flattened into string maps and handed to PurchaseBookDetailsAdapters, while one
 * progress dialog is shared by both requests.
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
import report.arronics.adityaagro.adapter.PurchaseBookDetailsAdapters;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class PurchaseBookDetail extends AppCompatActivity {

    /**
     * Form field names used by both getParams overrides; each request posts these four keys to the
     * same endpoint, and only their values differ.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    HorizontalScrollView horizontalScrollView;
    ListView listView;
    public SessionManager pref;
    private AlertDialog pd;
    /**
     * Rows for the list adapter, one map per JSON object; cleared at the start of every report
     * request so a new date range replaces the old rows instead of appending to them.
     */
    private ArrayList<HashMap<String, String>> list;
    private ArrayList<String> warehouse;
    TextView t_f_date, t_s_date;
    View v1;
    /**
     * Shared by both date pickers: each picker opens at this calendar's date and writes the picked
     * day back into it, so the second picker starts at whatever was last chosen in either one.
     */
    final Calendar myCalendar = Calendar.getInstance();
    String fy, co;
    /**
     * Parameter values for the report request, built in getAllStockSalesBook and read later by
     * that request's getParams rather than captured per call.
     */
    String get_all_stock;
    ActionBar actionbar;
    String get_query = "PurchaseBookDetail_report";
    String q_type = "Stored Procedure";
    /**
     * Names for the report procedure's parameters; the values in get_all_stock are built in this
     * same order: cp, co, fy, date1, date2.
     */
    String p_names = "[\"cp\",\"co\",\"fy\",\"date1\",\"date2\"]";

    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    /**
     * Single parameter name for the year-range procedure; d_p_values is filled in getDates as a
     * one-element array, so an fy of 5 gives "[5]".
     */
    String d_p_names = "[\"fy\"]";
    String d_p_values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_book_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // One progress dialog is reused: getDates shows it, its response dismisses it, and
        // getAllStockSalesBook shows it again for the report request.
        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        // Company and year ids are read once here; both requests use these copies for the life of
        // the activity.
        co = pref.getCoId();
        fy = pref.getFyId();
        warehouse = new ArrayList<>();
        horizontalScrollView = findViewById(R.id.hsv_pbd);
        listView = findViewById(R.id.listView_sales1pbd);
        list = new ArrayList<HashMap<String, String>>();
        t_f_date = findViewById(R.id.date_fpbd);
        t_s_date = findViewById(R.id.date_spbd);
        v1 =  findViewById(R.id.pbd_view);
        // The report area stays hidden until a non-empty report result arrives.
        v1.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Purchase Book Detail Report");


        // Loads the financial year range and, from its response, the first report; the pickers set
        // up below only come into play when a date field is tapped.
        getDates();
        // From-date picker callback: stores the chosen day in the shared calendar, then
        // updateLabel writes it to the from field and reloads the report.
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

        // To-date picker callback: same as above but updateLabel1 writes to the to field.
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

        t_f_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(PurchaseBookDetail.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        t_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(PurchaseBookDetail.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    private void getDates() {
        pd.show();
        // Wraps the year id as a bracketed list to match d_p_names.
        d_p_values = "["+fy+"]";
        StringRequest stringRequest1 = new StringRequest(Request.Method.POST,
                "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response Output", "response" + response);
                        // An exact empty JSON array means no year range is known; the report is
                        // not requested in that case and the fields keep their current text.
                        if (response.equals("[]")) {
                            Toasty.info(PurchaseBookDetail.this.getApplicationContext(), "No Dates Available", Toast.LENGTH_LONG, true).show();
                            pd.dismiss();
                        } else {

                            pd.dismiss();
                            try {
                                JSONArray array = new JSONArray(response);

                                // Each object sets both fields and fires its own report request,
                                // so the fields end up showing the last object's range.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = null;
                                    try {
                                        object = array.getJSONObject(i);
                                        // FY_F and FY_T are the year's start and end, shown in the
                                        // fields as received before being reformatted for the
                                        // request.
                                        String date_from = object.getString("FY_F");
                                        String date_to = object.getString("FY_T");
                                        t_f_date.setText(date_from);
                                        t_s_date.setText(date_to);
                                        String myFormat1 = "yyyy-MM-dd";
                                        SimpleDateFormat sdf;
                                        String fromDate = t_f_date.getText().toString();
                                        String toDate = t_s_date.getText().toString();
                                        Date d1 = null;
                                        Date d2 = null;

                                        try {
                                            // Parsing with Locale.US keeps the month abbreviations
                                            // English whatever the device language, matching the
                                            // text the pickers write.
                                            d1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fromDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // Re-emitted as year-month-day, the form placed inside the
                                        // report parameter list.
                                        sdf = new SimpleDateFormat(myFormat1, Locale.US);
                                        String _from = sdf.format(d1);

                                        try {
                                            d2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(toDate);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        sdf = new SimpleDateFormat(myFormat1, Locale.US);
                                        String _to = sdf.format(d2);


                                        getAllStockSalesBook(_from,_to);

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
            public void onErrorResponse(VolleyError error) {

                // Network failures and timeouts land here; the dialog is dismissed and the Volley
                // error text is shown as a toast.
                pd.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(PurchaseBookDetail.this.getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it sends the request and posts these four entries as form
                // fields.
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, d_query);
                params.put(KEY_Q_TYPE, d_q_type);
                params.put(KEY_PARAM_NAMES, d_p_names);
                params.put(KEY_PARAM_VALUES, d_p_values);
                return params;
            }
        };

        // 20 second timeout with zero retries, so there is a single attempt and a timeout goes
        // straight to onErrorResponse.
        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(this).add(stringRequest1);
    }

    private void getAllStockSalesBook(String first,String second) {
        pd.show();
        // The list is emptied before the request is sent, so even a failed or empty result leaves
        // no old rows in it.
        list.clear();
        // The first value is the constant 1 for cp. With co "3" and fy "5" this yields
        // [1,3,5,'from','to'] with the two dates in place of from and to; ids are inserted
        // unquoted and dates wrapped in single quotes.
        get_all_stock = "[" + 1 +
                "," + co +
                "," + fy +
                ",'" + first +
                "','" + second + "']";

        Log.d("", "getAllStockSalesBook: "+get_all_stock);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        // Empty result: the report area is hidden again, so rows from an earlier
                        // range are no longer visible.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            horizontalScrollView.setVisibility(View.GONE);
                            Toasty.info(PurchaseBookDetail.this.getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            // The area is made visible before parsing, so a response that fails to
                            // parse still leaves it shown.
                            horizontalScrollView.setVisibility(View.VISIBLE);
                            pd.dismiss();
                            try {
                                JSONArray array = new JSONArray(response);
                                // A missing key or a non-numeric amount throws JSONException for
                                // that object only; its map is never added, and the remaining rows
                                // still load.
                                for (int i = 0; i < array.length(); i++) {
                                    HashMap<String, String> hashMap = new HashMap<String, String>();
                                    JSONObject object = null;
                                    try {
                                        object = array.getJSONObject(i);

                                        // Fifteen text fields are copied as received; the eleven
                                        // fields read with getDouble below are amounts and rates.
                                        String First = object.getString("PI_ID");
                                        String Second = object.getString("Date");
                                        String Third = object.getString("supDate");
                                        String Fourth = object.getString("pi_type");
                                        String Fifth = object.getString("pi_tid");
                                        String Sixth = object.getString("Name");
                                        String Seventh = object.getString("PI_SAdd");
                                        String Eight = object.getString("PI_SMno");
                                        String Nine = object.getString("SM_VAT");
                                        String Ten = object.getString("SM_PNo");
                                        String Eleven = object.getString("smad_stat");
                                        String Tweleve = object.getString("EMP");
                                        String Thirteen = object.getString("PI_Rmk");
                                        String Fourteen = object.getString("ITEM");
                                        String Fifteen = object.getString("PID_WH");
                                        double Sixteen = object.getDouble("PID_InvQty");
                                        double Seventeen = object.getDouble("PID_RT");
                                        double Eighteen = object.getDouble("netamt");
                                        double Nineteen = object.getDouble("PID_D");
                                        double Twenty = object.getDouble("PID_DA");
                                        double Twentyone = object.getDouble("SGST");
                                        double Twentytwo = object.getDouble("CGST");
                                        double Twentythree = object.getDouble("IGST");
                                        double Twentyfour = object.getDouble("pid_cessamt");
                                        double Twentyfive = object.getDouble("PID_TxA");
                                        double Twentysix = object.getDouble("TA");

                                        // Keys are fixed strings, the spelling "Tweleve" included;
                                        // any reader of these maps has to use the same names.
                                        hashMap.put("First", First);
                                        hashMap.put("Second", Second);
                                        hashMap.put("Third", Third);
                                        hashMap.put("Fourth", Fourth);
                                        hashMap.put("Fifth", Fifth);
                                        hashMap.put("Sixth", Sixth);
                                        hashMap.put("Seventh", Seventh);
                                        hashMap.put("Eight", Eight);
                                        hashMap.put("Nine", Nine);
                                        hashMap.put("Ten", Ten);
                                        hashMap.put("Eleven", Eleven);
                                        hashMap.put("Tweleve", Tweleve);
                                        hashMap.put("Thirteen", Thirteen);
                                        hashMap.put("Fourteen", Fourteen);
                                        hashMap.put("Fifteen", Fifteen);
                                        // Amounts are shown with two decimals
                                        hashMap.put("Sixteen", String.format("%.2f", Sixteen));
                                        // String.format without a Locale uses the device default,
                                        // so the decimal separator follows device settings; 1234.5
                                        // becomes "1234.50" under a locale that uses a dot.
                                        hashMap.put("Seventeen", String.format("%.2f", Seventeen));
                                        hashMap.put("Eighteen", String.format("%.2f", Eighteen));
                                        hashMap.put("Nineteen", String.format("%.2f", Nineteen));
                                        hashMap.put("Twenty", String.format("%.2f", Twenty));
                                        hashMap.put("Twentyone", String.format("%.2f", Twentyone));
                                        hashMap.put("Twentytwo", String.format("%.2f", Twentytwo));
                                        hashMap.put("Twentythree", String.format("%.2f", Twentythree));
                                        hashMap.put("Twentyfour", String.format("%.2f", Twentyfour));
                                        hashMap.put("Twentyfive", String.format("%.2f", Twentyfive));
                                        hashMap.put("Twentysix", String.format("%.2f", Twentysix));

                                        list.add(hashMap);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A new adapter is built once, after the loop, over the whole
                                // list; if the outer parse fails this line is skipped and the list
                                // view keeps its previous adapter.
                                PurchaseBookDetailsAdapters adapter = new PurchaseBookDetailsAdapters(PurchaseBookDetail.this, list);
                                listView.setAdapter(adapter);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Same handling as the year-range request: dismiss the dialog and show the error
                // text.
                pd.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(PurchaseBookDetail.this.getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Query names the report procedure; the dates inside get_all_stock are whatever
                // the latest call built.
                params.put(KEY_QUERY, get_query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, get_all_stock);
                return params;
            }
        };

        // Same single-attempt, 20 second policy as the year-range request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(this).add(stringRequest);
    }


    /**
     * Handles a from-date pick: writes the date to the from field, re-reads both fields, converts
     * each to yyyy-MM-dd and reloads the report. If the to field's text does not parse as dd MMM
     * yyyy, it returns without sending a request.
     */
    private void updateLabel() {
        String myFormat = "dd MMM yyyy";
        String myFormat1 = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // The pick is written in the same format as the server dates, so both fields are parsed
        // the same way below.
        t_f_date.setText(sdf.format(myCalendar.getTime()));

        String fromDate = t_f_date.getText().toString();
        String toDate = t_s_date.getText().toString();

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        sdf = new SimpleDateFormat(myFormat1, Locale.US);
        String _from = sdf.format(d1);

        try {
            d2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(toDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Leaving here means no report is requested until both fields hold parseable dates.
            return;
        }

        sdf = new SimpleDateFormat(myFormat1, Locale.US);
        String _to = sdf.format(d2);

        // Both bounds go to the report, so changing one date keeps the other as it is shown.
        getAllStockSalesBook(_from,_to);
    }

    /**
     * Mirror of updateLabel for the to field: writes the picked date there and reloads with both
     * fields. Here a from field that fails to parse is the case that returns early.
     */
    private void updateLabel1() {
        String myFormat = "dd MMM yyyy";
        String myFormat1 = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Only the to field changes; the from field keeps its text from getDates or an earlier
        // pick.
        t_s_date.setText(sdf.format(myCalendar.getTime()));

        String fromDate = t_f_date.getText().toString();
        String toDate = t_s_date.getText().toString();

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        sdf = new SimpleDateFormat(myFormat1, Locale.US);
        String _from = sdf.format(d1);

        try {
            d2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(toDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        sdf = new SimpleDateFormat(myFormat1, Locale.US);
        String _to = sdf.format(d2);

        // The reload is the same request path as the initial load from getDates.
        getAllStockSalesBook(_from,_to);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up arrow is handled here; other menu items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same sequence as onBackPressed: default back handling, then MainPage is started
                // explicitly and this activity finished.
                super.onBackPressed();
                startActivity(new Intent(getApplicationContext(), MainPage.class));
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        // Back always leads to a newly started MainPage, whatever else is on the back stack.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();

    }
}
