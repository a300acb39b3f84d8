/*
 * Shows a two-level sales order report: the user picks a from and a to date, the Show button posts
 * a stored-procedure request, and the returned orders fill the upper list. Tapping an order row
 * posts a second request with that row's id and fills the lower list with its items. Each request
 * builds its parameter string into a field just before queuing; the overridden getParams reads
 * that field when the body is built. Both date pickers share one Calendar. Each list's backing
 * ArrayList is cleared when its request starts.
 */
package report.arronics.adityaagro.report;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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

import java.text.DateFormat;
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
import report.arronics.adityaagro.adapter.MSORAdaapter1;
import report.arronics.adityaagro.adapter.MSORAdaapter2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.getset.acountReceivable;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Screen state lives in fields because the Volley callbacks and getParams overrides are anonymous
 * classes that read and write them after onCreate returns.
 */
public class MarketingSalesOrderReportSiddhant extends AppCompatActivity {
    TextView fdate, sdate, tv1, tv2;
    HorizontalScrollView hsv_f, hsv_s;
    ActionBar actionbar;
    private AlertDialog progressDialog;
    /**
     * Shared by both date pickers: each listener writes the chosen day into it, so either picker
     * opens on the date last chosen in either field, not on the date its own field shows.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * yyyy-MM-dd forms of the two date labels, set in the Show click handler just before
     * getAllStock is called.
     */
    String formattedDate, formattedDate2;
    ListView listView, listview_ar_second;
    Button show;
    /**
     * list2 backs the order list and list1 the item list; each is cleared at the start of its
     * request so rows from an earlier search do not pile up.
     */
    private ArrayList<HashMap<String, String>> list2, list1;
    View v;
    /**
     * Query name, type and parameter names for the order request; the server pairs p_names with
     * p_values by position, so cp, co, fy, date1, date2 must stay in the same order as the values
     * built in getAllStock.
     */
    String query = "ADR_MarketingShowdetails";
    String q_type = "Stored Procedure";
    String p_names = "[\"cp\",\"co\",\"fy\",\"date1\",\"date2\"]";
    /**
     * co and fy are read once from the session in onCreate and reused by both requests; p_values
     * is rebuilt on each Show click.
     */
    String p_values, co, fy;
    String a_s_query = "ADR_MarketingItemdetails";
    String a_s_q_type = "Stored Procedure";
    /**
     * Four names paired by position with a_s_p_values, whose last entry is the order id taken from
     * the tapped row.
     */
    String a_s_p_names = "[\"cp\",\"co\",\"fy\",\"id\"]";
    String a_s_p_values;
    public ArrayList<acountReceivable> accled;
    public ArrayList<String> accledlist;
    public SessionManager pref;

    /**
     * Form field names of the POST body both requests send to the same endpoint.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    /**
     * Row map keys shared by both lists, with different meanings per list: FIRST_COLUMN holds the
     * order id in the order list but the item name in the item list, and FIVE_COLUMN holds the
     * formatted total in both.
     */
    public static final String FIRST_COLUMN = "First";
    public static final String SECOND_COLUMN = "Second";
    public static final String THIRD_COLUMN = "Third";
    public static final String FOURTH_COLUMN = "Fourth";
    public static final String FIVE_COLUMN = "Fifth";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_sales_order_report);
        hsv_f = findViewById(R.id.hsv_msor_first);
        hsv_s = findViewById(R.id.hsv_msor_second);
        listView = findViewById(R.id.listView_msor_details);
        listview_ar_second = findViewById(R.id.listView_msor_items);
        progressDialog = new SpotsDialog(MarketingSalesOrderReportSiddhant.this, R.style.Custom);
        show = findViewById(R.id.b_show_data_msor);
        v = findViewById(R.id.msor_view);
        // The divider view, both scroll containers and both headings start hidden and are only
        // shown once a request returns a non-empty response.
        v.setVisibility(View.GONE);
        pref = new SessionManager(MarketingSalesOrderReportSiddhant.this);
        co = pref.getCoId();
        fy = pref.getFyId();

        hsv_s.setVisibility(View.GONE);
        hsv_f.setVisibility(View.GONE);
        fdate = findViewById(R.id.msor_date_f);
        sdate = findViewById(R.id.msor_date_s);
        tv1 = findViewById(R.id.msor_tv1);
        tv2 = findViewById(R.id.msor_tv2);
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);

        list2 = new ArrayList<>();
        list1 = new ArrayList<>();
        accled = new ArrayList<>();
        accledlist = new ArrayList<>();

        //For Back button
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The colour resource is read as a string and parsed, so it must be a literal colour value
        // that Color.parseColor accepts.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        //For Title of Page
        actionbar.setTitle("Marketing Sales Order Report");

        Calendar calendar = Calendar.getInstance();
        // Both labels start at today's date in dd-MMM-yyyy with Locale.US, so the month is an
        // English three-letter name that the Show handler, which parses with the same pattern and
        // locale, can read back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String strDate = dateFormat.format(calendar.getTime());
        fdate.setText(strDate);

        Calendar calendar1 = Calendar.getInstance();
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String strDate1 = dateFormat1.format(calendar1.getTime());
        sdate.setText(strDate1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the tapped row's mid TextView rather than from list2 by
                // position, and is passed unchanged as the id parameter of the item request.
                String r = ((TextView) view.findViewById(R.id.mid)).getText().toString();
                Log.d("TAG", "onItemClick: " + r);
                showSecondGrid(r);
            }
        });

        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sd = fdate.getText().toString();
                String ed = sdate.getText().toString();
                // The item list is hidden because a new order search makes the previously tapped
                // order's items out of date.
                hsv_s.setVisibility(View.GONE);

                Date date = null;
                try {
                    // The label text is parsed back into a Date and reformatted as yyyy-MM-dd,
                    // turning the day, English month name and year shown on screen into the
                    // all-digit form sent to the server.
                    date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(sd);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateFormat dszdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                formattedDate = dszdate.format(date);

                Date date1 = null;
                try {
                    date1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(ed);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateFormat dszdate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                formattedDate2 = dszdate2.format(date1);

                // Both formatted dates go into the order request as date1 and date2.
                getAllStock(formattedDate, formattedDate2);
            }
        });

        // From-date listener: stores the picked day in myCalendar, then writes it to fdate through
        // updateLabel.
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

        // To-date listener: same as the from-date one, but writes to sdate through updateLabel1.
        DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }
        };

        fdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded from myCalendar, not from the text in fdate, so after the
                // to-date is changed it opens on that date.
                new DatePickerDialog(MarketingSalesOrderReportSiddhant.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        sdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(MarketingSalesOrderReportSiddhant.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Clears the order rows, shows the spinner, builds p_values and queues one POST; the response
     * listener then rebuilds list2 and sets a new adapter on the upper list.
     */
    private void getAllStock(String s, String s1) {
        list2.clear();
        progressDialog.show();
        // With company C and year F this yields [1,'C','F','start','end'], a bracketed list with
        // single-quoted strings, where the leading 1 is the cp value.
        p_values = "[1,'" + co + "','" + fy + "','" + s + "','" + s1 + "']";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "" + response);
                        // Only a body exactly equal to "[]" counts as empty here; any other text
                        // goes to the parsing branch.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            list2.clear();
                            hsv_f.setVisibility(View.GONE);
                            Toast.makeText(MarketingSalesOrderReportSiddhant.this, "No Marketing Sales Order Report Details Available", Toast.LENGTH_SHORT).show();
                        } else {
                            list2.clear();
                            hsv_f.setVisibility(View.VISIBLE);
                            v.setVisibility(View.VISIBLE);
                            tv1.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            try {
                                acountReceivable arData = new acountReceivable();
                                JSONArray array = new JSONArray(response);
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        HashMap<String, String> map2 = new HashMap<>();
                                        // Each row also copies its SPO_ID into accled, which
                                        // nothing else in this screen reads.
                                        arData.setMSORId(object.getString("SPO_ID"));
                                        accled.add(arData);
                                        String s1 = object.getString("SPO_ID");
                                        String s2 = object.getString("Dat");
                                        String s3 = object.getString("Cust");
                                        String s4 = object.getString("Qty");
                                        double avgRate = object.getDouble("total");
                                        // Total is shown with two decimals in the device's default
                                        // locale, so 1234.5 becomes 1234.50.
                                        String rate = String.format("%.2f", avgRate);

                                        map2.put(FIRST_COLUMN, s1);
                                        map2.put(SECOND_COLUMN, s2);
                                        map2.put(THIRD_COLUMN, s3);
                                        map2.put(FOURTH_COLUMN, s4);
                                        map2.put(FIVE_COLUMN, rate);
                                        list2.add(map2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter is built over list2 on every response rather than
                                // notifying the existing one.
                                MSORAdaapter1 adaapter = new MSORAdaapter1(MarketingSalesOrderReportSiddhant.this, list2);
                                listView.setAdapter(adaapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error or timeout the spinner is closed and the Volley error
                        // text is shown as a long toast.
                        progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //here I want to post data to sever
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, p_values);
                return params;
            }
        };
        // A 20 second timeout with zero retries gives a slow server a single attempt before the
        // error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is added to the queue returned by AppRequestQueue.get for this context.
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Writes myCalendar into fdate using the same dd-MMM-yyyy pattern and Locale.US that the Show
     * handler parses.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same as updateLabel but writes to sdate.
     */
    private void updateLabel1() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        sdate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Loads the items of one order: clears list1, shows the spinner, builds a_s_p_values from the
     * tapped order id and queues one POST whose response fills the lower list.
     */
    private void showSecondGrid(String s) {
        list1.clear();
        progressDialog.show();
        // Unlike the order request, co and fy are not quoted here: company C, year F and order id
        // X give [1,C,F,'X'].
        a_s_p_values = "[1," + co + "," + fy + ",'" + s + "']";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", "" + response);
                        // On an empty body list1 stays cleared and only the scroll container is
                        // hidden; the adapter set by an earlier tap is not replaced.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            hsv_s.setVisibility(View.GONE);
                            Toast.makeText(MarketingSalesOrderReportSiddhant.this, "No Marketing Sales Order Item Details Available", Toast.LENGTH_SHORT).show();
                        } else {
                            hsv_s.setVisibility(View.VISIBLE);
                            tv2.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            try {
                                JSONArray array = new JSONArray(response);
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<>();

                                        String s2 = object.getString("item");
                                        String s3 = object.getString("SPOD_UM");
                                        String s4 = object.getString("Qty");
                                        // The rate is shown exactly as the server sends it, while
                                        // the total is reformatted to two decimals below.
                                        String s5 = object.getString("rate");
                                        double avgRate = object.getDouble("total");
                                        String rate = String.format("%.2f", avgRate);

                                        map.put(FIRST_COLUMN, s2);
                                        map.put(SECOND_COLUMN, s3);
                                        map.put(THIRD_COLUMN, s4);
                                        map.put(FOURTH_COLUMN, s5);
                                        map.put(FIVE_COLUMN, rate);
                                        list1.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                MSORAdaapter2 adaapter = new MSORAdaapter2(MarketingSalesOrderReportSiddhant.this, list1);
                                listview_ar_second.setAdapter(adaapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //here I want to post data to sever
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, a_s_query);
                params.put(KEY_Q_TYPE, a_s_q_type);
                params.put(KEY_PARAM_NAMES, a_s_p_names);
                params.put(KEY_PARAM_VALUES, a_s_p_values);
                return params;
            }
        };
        // Same single-attempt, 20 second policy as the order request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow in the action bar behaves like the back key: it leaves this screen, opens
        // MainPage and finishes this activity.
        if (id == android.R.id.home) {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back opens MainPage as a new activity and then finishes this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
