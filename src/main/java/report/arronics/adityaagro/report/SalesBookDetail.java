/*
 * Shows a sales book detail report for the company and financial year stored in the session.
 * onCreate reads the ids from SessionManager and calls getDates, which posts a request for the
 * year's start and end dates. The response fills the two date labels, converts them to yyyy-MM-dd
 * and passes them to getAllStockSalesBook. That method posts the report request and binds the
 * returned rows to the ListView through SalesBookDetailAdapters. Tapping either label opens a date
 * picker backed by the shared myCalendar; picking a date rewrites that label and reruns the report
 * with both labels' dates. Both requests post to the same endpoint, share one progress dialog and
 * go through AppRequestQueue.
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
import report.arronics.adityaagro.adapter.SalesBookDetailAdapters;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class SalesBookDetail extends AppCompatActivity {
    String co;
    String fy;
    String uid;
    /**
     * Sent as Query, QueryType and ParamNames in the report request; the five names in p_names
     * pair by position with the five values that getAllStockSalesBook builds into get_all_stock.
     */
    String get_query = "SalesBookDetail";
    String q_type ="Stored Procedure";
    String p_names = "[\"cp\",\"co\",\"fy\",\"date1\",\"date2\"]";

    /**
     * ParamValues for the report request. getParams reads this field when the request is built
     * rather than a captured copy, so the value held at that moment is what is sent.
     */
    String get_all_stock;
    /**
     * One progress dialog for both requests: shown when each request starts and dismissed on every
     * response and error path of its listeners.
     */
    private AlertDialog pd;
    public SessionManager pref;
    /**
     * Report rows, one map per JSON object. It is cleared and refilled on each non-empty response
     * that parses as an array, then handed to a new adapter.
     */
    private ArrayList<HashMap<String, String>> list;

    TextView t_f_date,t_s_date;
    ListView listView;
    HorizontalScrollView hsv_sbd;
    /**
     * Hidden together with hsv_sbd until a non-empty report arrives.
     */
    View v1;

    /**
     * Both pickers read and write this one Calendar. A picker therefore opens at the last date
     * chosen in either picker, or at today before any choice, not at the date shown in its label.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Query, type and parameter names for the request that returns the financial-year bounds;
     * d_p_values is filled from fy in getDates.
     */
    String d_query = "ADR_FY_Date";
    String d_q_type ="Stored Procedure";
    String d_p_names = "[\"fy\"]";
    String d_p_values;

    ActionBar actionbar;
    /**
     * Form field names under which each request's query, type, parameter names and values are
     * posted.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_book_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pd = new SpotsDialog(SalesBookDetail.this,R.style.Custom);
        pref = new SessionManager(SalesBookDetail.this);
        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();
        hsv_sbd = findViewById(R.id.hsv_sbd);
        // The table and its companion view stay hidden until the report returns rows.
        hsv_sbd.setVisibility(View.GONE);
        listView = findViewById(R.id.listView_sbd);
        v1 = findViewById(R.id.sbd_view);
        v1.setVisibility(View.GONE);
        list = new ArrayList<>();
        t_f_date = findViewById(R.id.date_fsbd);
        t_s_date = findViewById(R.id.date_ssbd);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Sales Book Detail Report");
        // The request is asynchronous: the labels are filled, and the first report is requested,
        // only when its response arrives. The click listeners below are attached before that.
        getDates();
        // Listener for the from-date picker: stores the chosen day in myCalendar, then updateLabel
        // writes it to t_f_date and refreshes the report.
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
        // Listener for the to-date picker: same as above, but updateLabel1 writes to t_s_date.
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
                // The dialog opens at myCalendar's current date; the chosen date reaches the label
                // only through the listener.
                new DatePickerDialog(SalesBookDetail.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        t_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(SalesBookDetail.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
    /**
     * Fetches the financial-year start and end for fy and starts the first report load from them.
     * The date range is taken from the first response, so nothing is loaded until it arrives.
     */
    private void getDates() {
        pd.show();
        // The id is wrapped as a one-element list, for example fy "3" gives "[3]", matching the
        // single name in d_p_names.
        d_p_values = "["+fy+"]";
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);
                        // Only the exact body "[]" counts as empty; any other body goes on to JSON
                        // parsing, and a parse failure is caught below without a message.
                        if(response.equals("[]")){
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Dates Available", Toast.LENGTH_LONG, true).show();
                        }else {
                            pd.dismiss();
                            try {
                                JSONArray jr = new JSONArray(response);
                                // Each element sets both labels and starts its own report request,
                                // so a response with several rows sends several requests and
                                // leaves the last row's dates in the labels.
                                for (int i = 0; i < jr.length(); i++) {
                                    try {
                                        JSONObject jo = jr.getJSONObject(i);
                                        String from_date = jo.getString("FY_F");
                                        String to_date = jo.getString("FY_T");
                                        t_f_date.setText(from_date);
                                        t_s_date.setText(to_date);
                                        // The strings are read back from the labels, so the report
                                        // is requested with exactly the dates shown on screen.
                                        String f_date = t_f_date.getText().toString();
                                        String s_date = t_s_date.getText().toString();
                                        Date d = null;
                                        try {
                                            // The server's dates are expected as day, three-letter
                                            // English month and four-digit year. Locale.US keeps
                                            // the month names English on any device, and the
                                            // output pattern turns them into hyphenated
                                            // year-month-day.
                                            d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(f_date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String date1 = output.format(d);
                                        Date ds = null;
                                        try {
                                            ds = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(s_date);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat os = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String date12 = os.format(ds);
                                        getAllStockSalesBook(date1,date12);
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
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Create Map of Parameters
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put(KEY_QUERY, d_query);
                parameters.put(KEY_Q_TYPE, d_q_type);
                parameters.put(KEY_PARAM_NAMES, d_p_names);
                parameters.put(KEY_PARAM_VALUES, d_p_values);
                return parameters;
            }
        };
        // 20000 ms timeout with zero retries, so a slow server gets one attempt before the error
        // listener runs.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue rQueue = AppRequestQueue.get(SalesBookDetail.this);
        rQueue.add(postRequest);
    }

    /**
     * Posts the report request for the inclusive date range in yyyy-MM-dd form and fills the table
     * from the response. Called from getDates and from both date listeners.
     */
    private void getAllStockSalesBook(final String date1, final String date2) {
        pd.show();
        // Not cancelable, so the dialog cannot be dismissed by the user while the report loads.
        pd.setCancelable(false);
        // The leading 1 is a fixed value for the cp parameter; the dates are quoted with single
        // quotes. For example, co "2", fy "3" and dates A and B give "[1,2,3,'A','B']".
        get_all_stock = "["+1+","+co+","+fy+",'"+date1+"','"+date2+"']";
        Log.e("Login Error", "response" + get_all_stock);
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        // An empty result hides the table and shows a notice. list and the adapter
                        // are left as they were, only hidden.
                        if(response.equals("[]")){
                            pd.dismiss();
                            hsv_sbd.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        }else {
                            // The table is shown before parsing, so it stays visible even if the
                            // body then fails to parse.
                            hsv_sbd.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            try {
                                // list.clear runs only after the body parses as an array, so a
                                // malformed body leaves the previous rows in list.
                                JSONArray jr = new JSONArray(response);
                                list.clear();
                                for (int i = 0; i < jr.length(); i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    // If any key below is missing or has the wrong type, getString
                                    // or getDouble throws. The whole row is then skipped and the
                                    // loop goes on with the next.
                                    try {
                                        JSONObject jo = jr.getJSONObject(i);
                                        String S_1 = jo.getString("SI_ID");
                                        String S_2 = jo.getString("Date");
                                        String S_3 = jo.getString("Name");
                                        String S_4 = jo.getString("SI_CAdd");
                                        String S_5 = jo.getString("SI_CMno");
                                        String S_6 = jo.getString("CM_VAT");
                                        String S_7 = jo.getString("CM_PNO");
                                        String S_8 = jo.getString("CM_GSTTYPE");
                                        String S_9 = jo.getString("Employee");
                                        String S_10 = jo.getString("SI_RT");
                                        String S_11 = jo.getString("SI_TT");
                                        String S_12 = jo.getString("SI_Rmk");
                                        String S_13 = jo.getString("ITEM");
                                        String S_14 = jo.getString("SID_WH");
                                        // The ten numeric fields are read as doubles so they can
                                        // be shown with two decimals below; a non-numeric value
                                        // here drops the row.
                                        double S_15 = jo.getDouble("SID_InvQty");
                                        double S_16 = jo.getDouble("SID_RT");
                                        double S_17 = jo.getDouble("SID_D");
                                        double S_18 = jo.getDouble("SID_DA");
                                        double S_19 = jo.getDouble("SGST");
                                        double S_20 = jo.getDouble("CGST");
                                        double S_21 = jo.getDouble("IGST");
                                        double S_22 = jo.getDouble("SID_CESSAmt");
                                        double S_23 = jo.getDouble("SID_TxA");
                                        double S_24 = jo.getDouble("TA");
                                        String S_25 = jo.getString("AC");

                                        // Rounds to two decimals, for example 12.5 gives "12.50".
                                        // With no Locale argument, the decimal separator follows
                                        // the device's default locale.
                                        String S_15_1 = String.format("%.2f", S_15);
                                        String S_16_1 = String.format("%.2f", S_16);
                                        String S_17_1 = String.format("%.2f", S_17);
                                        String S_18_1 = String.format("%.2f", S_18);
                                        String S_19_1 = String.format("%.2f", S_19);
                                        String S_20_1 = String.format("%.2f", S_20);
                                        String S_21_1 = String.format("%.2f", S_21);
                                        String S_22_1 = String.format("%.2f", S_22);
                                        String S_23_1 = String.format("%.2f", S_23);
                                        String S_24_1 = String.format("%.2f", S_24);

                                        // Keys are stored exactly as written, including "Eight"
                                        // and "Tweleve"; any code that reads these maps must use
                                        // the same spellings.
                                        map.put("First",S_1);
                                        map.put("Second",S_2);
                                        map.put("Third",S_3);
                                        map.put("Fourth",S_4);
                                        map.put("Fifth",S_5);
                                        map.put("Sixth",S_6);
                                        map.put("Seventh",S_7);
                                        map.put("Eight",S_8);
                                        map.put("Nine",S_9);
                                        map.put("Ten",S_10);
                                        map.put("Eleven",S_11);
                                        map.put("Tweleve",S_12);
                                        map.put("Thirteen",S_13);
                                        map.put("Fourteen",S_14);
                                        map.put("Fifteen",S_15_1);
                                        map.put("Sixteen",S_16_1);
                                        map.put("Seventeen",S_17_1);
                                        map.put("Eighteen",S_18_1);
                                        map.put("Nineteen",S_19_1);
                                        map.put("Twenty",S_20_1);
                                        map.put("Twentyone",S_21_1);
                                        map.put("Twentytwo",S_22_1);
                                        map.put("Twentythree",S_23_1);
                                        map.put("Twentyfour",S_24_1);
                                        map.put("Twentyfive",S_25);
                                        list.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter is built on each load over the same list instance.
                                SalesBookDetailAdapters ad = new SalesBookDetailAdapters(SalesBookDetail.this, list);
                                pd.dismiss();
                                listView.setAdapter(ad);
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
                        pd.dismiss();
                        Log.e("", "" + error.toString());
                        Toasty.error(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG, true).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Create Map of Parameters
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put(KEY_QUERY, get_query);
                parameters.put(KEY_Q_TYPE, q_type);
                parameters.put(KEY_PARAM_NAMES, p_names);
                parameters.put(KEY_PARAM_VALUES, get_all_stock);
                return parameters;
            }
        };
        // Same single-attempt, 20-second policy as the dates request.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue rQueue = AppRequestQueue.get(SalesBookDetail.this);
        rQueue.add(postRequest);
    }

    /**
     * Writes the from-date chosen in myCalendar to t_f_date, then reloads the report with both
     * labels converted to yyyy-MM-dd. If the to-date label does not parse in the "dd MMM yyyy"
     * pattern, it returns without a request.
     */
    private void updateLabel() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_f_date.setText(sdf.format(myCalendar.getTime()));
        String f_date = t_f_date.getText().toString();
        String s_date = t_s_date.getText().toString();
        Date d = null;
        try {
            d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(f_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The from-date was just written from myCalendar in the same pattern it is parsed with, so
        // this parse gets the text it expects.
        String date1 = output.format(d);

        Date ds = null;
        try {
            ds = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(s_date);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        SimpleDateFormat os = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date12 = os.format(ds);
        getAllStockSalesBook(date1,date12);
    }
    /**
     * Mirror of updateLabel for the to-date. Here the from-date label is checked instead, and the
     * method returns without a request if it does not parse.
     */
    private void updateLabel1() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_s_date.setText(sdf.format(myCalendar.getTime()));
        String f_date = t_f_date.getText().toString();
        String s_date = t_s_date.getText().toString();
        Date d = null;
        try {
            d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(f_date);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date1 = output.format(d);

        Date ds = null;
        try {
            ds = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(s_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat os = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date12 = os.format(ds);
        getAllStockSalesBook(date1,date12);
    }
    /**
     * The Up button behaves like Back: it leaves this screen, opens MainPage and finishes this
     * activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // super.onBackPressed finishes this activity before MainPage is started.
                super.onBackPressed();
                startActivity(new Intent(getApplicationContext(), MainPage.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back always starts MainPage rather than returning only to the previous screen, then finishes
     * this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
