/*
 * Shows a sales book report for the session's company and financial year in two list grids. On
 * creation it asks the report endpoint for the year's start and end dates, writes them into the
 * two date labels and then fetches the invoice rows for that range into the first grid. Picking
 * either date refetches with the new range, and tapping an invoice row fetches that invoice's line
 * items into the second grid. Each request is a form POST to one endpoint that names a stored
 * procedure, its parameter names as a JSON array, and its values as a bracketed list built by
 * string concatenation. The date labels, the two row lists, the progress dialog and myCalendar are
 * shared by these callbacks.
 */
package report.arronics.adityaagro.report;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import report.arronics.adityaagro.adapter.SalesBookAdapters;
import report.arronics.adityaagro.adapter.SalesBookAdapters2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class SalesBook extends AppCompatActivity {

    /**
     * Single progress dialog used by all three requests; each response branch and each error
     * listener dismisses it.
     */
    private AlertDialog pd;
    public SessionManager pref;
    ActionBar actionbar;
    /**
     * list holds the invoice rows for the first grid and list1 the line items for the second; each
     * row is a map keyed by spelled-out column positions ("First", "Second", ...), and the same
     * list objects are cleared and refilled on every response.
     */
    private ArrayList<HashMap<String, String>> list,list1;
    ListView listView,listview_second;
    HorizontalScrollView horizontalScrollView,hsv_s;
    /**
     * Bracketed parameter-value list for the invoice request; it is rebuilt on each call and read
     * later, when Volley calls getParams.
     */
    String get_all_stock;
    /**
     * Company, financial year and user login ID are read from the session once in onCreate, so
     * later session changes are not seen by this screen.
     */
    String co, fy,uid;
    TextView t_f_date,t_s_date,tex;
    TextView tv1;
    View v1;



    /**
     * Shared by both date pickers: it seeds each picker's starting day and keeps the last picked
     * day, so opening the other picker starts on that day. It begins at the current date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Form field names that every POST uses: the procedure name, its type, the parameter-name
     * array and the parameter-value list.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    String get_query = "SalesBook";
    String q_type = "Stored Procedure";
    /**
     * Names line up by position with the values in get_all_stock: cp is always sent as 1, then
     * company, year, start date and end date.
     */
    String p_names = "[\"cp\",\"co\",\"fy\",\"date1\",\"date2\"]";
    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    /**
     * The year-dates procedure takes only the financial year; its value list is built in getDates.
     */
    String d_p_names = "[\"fy\"]";
    String d_p_values;
    Button show;
    // Query for the second grid
    String a_s_p_values,a_s_query = "Salebook_Retrieve";
    String a_s_q_type = "Stored Procedure";
    /**
     * Matches by position the list built in showSecondGrid: invoice ID, the fixed 1, company, year
     * and user login ID.
     */
    String a_s_p_names = "[\"ID\",\"CP\",\"CO\",\"FY\",\"UID\"]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_book_report);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        pd= new SpotsDialog(SalesBook.this,R.style.Custom);
        // co, fy and uid must be set here before getDates, since every request's parameter values
        // are built from them.
        pref = new SessionManager(SalesBook.this);
        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        // The second grid's title and the separator view stay hidden until a response fills the
        // grids.
        tv1 = findViewById(R.id.tvsb);
        v1 = findViewById(R.id.sb_view);
        tv1.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);


        listView = findViewById(R.id.listView_sales);
        listview_second = findViewById(R.id.listView_sales_second);
        hsv_s = findViewById(R.id.hsv_sales2);
        horizontalScrollView = findViewById(R.id.hsv_sales);
        // Both grids start hidden; the invoice response shows the first, and the line-item
        // response shows the second.
        horizontalScrollView.setVisibility(View.GONE);
        hsv_s.setVisibility(View.GONE);

        tex = findViewById(R.id.tex);
        // tex starts hidden and is only toggled by blink once the first grid has rows.
        tex.setVisibility(View.GONE);

        list = new ArrayList<>();
        list1 = new ArrayList<>();

        t_f_date = findViewById(R.id.date_f);
        t_s_date = findViewById(R.id.date_s);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Sales Book Report");


        // Starts the chain: the dates response fills both labels and then calls
        // getAllStockSalesBook, so the first grid loads without user input.
        getDates();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The invoice ID is read from the tapped row's ids TextView rather than from list
                // by position, so the row layout of SalesBookAdapters must contain that view.
                String po = ((TextView)view.findViewById(R.id.ids)).getText().toString();
                Log.d("TAG", "onItemClick: "+po);

                showSecondGrid(po);
            }
        });




        // Start-date listener: it writes the picked day into the shared calendar, then updateLabel
        // shows it and refetches the invoice rows.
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

        // End-date listener: same as above, but updateLabel1 writes into the end-date label
        // instead.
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
            public void onClick(View v) {
                // The picker opens on myCalendar's day, not on the day shown in the label, so
                // before any pick it opens on today.
                new DatePickerDialog(SalesBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();


            }
        });

        t_s_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(SalesBook.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();


            }
        });
    }

    /**
     * Asks ADR_FY_Date for the financial year's start (FY_F) and end (FY_T) dates, shows them in
     * the two labels, and passes them on to getAllStockSalesBook in the yyyy-MM-dd form.
     */
    private void getDates() {
        pd.show();
        // For example, with fy 5 this is "[5]".
        d_p_values = "[" + fy + "]";

        StringRequest blockrequest = new StringRequest(Request.Method.POST,"http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);
                        // Only the exact reply text "[]" counts as empty; any other reply is
                        // parsed as a JSON array.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(),"No Dates Available",Toast.LENGTH_LONG,true).show();
                        } else {
                            pd.dismiss();

                            try {
                                JSONArray jsonArray2 = new JSONArray(response);
                                // Each returned object overwrites both labels and starts its own
                                // invoice fetch, so a single object gives a single fetch.
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject c = null;
                                    try {
                                        c = jsonArray2.getJSONObject(i);

                                        String fy_f = c.getString("FY_F");
                                        String fy_t =c.getString("FY_T");

                                        t_f_date.setText(fy_f);
                                        t_s_date.setText(fy_t);

                                        // The dates are read back from the labels so that this
                                        // path and the picker path parse the same text; FY_F and
                                        // FY_T must be in "dd MMM yyyy" with English month
                                        // abbreviations.
                                        String date1 = t_f_date.getText().toString();
                                        String date2 = t_s_date.getText().toString();

                                        Date d = null;
                                        try {
                                            d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The procedure is given the numeric year-month-day form,
                                        // while the labels keep the day, month-name and year form.
                                        String pace = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);

                                        Date date2_d = null;
                                        try {
                                            date2_d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        String paced = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2_d);

                                        getAllStockSalesBook(pace,paced);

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
                        Toast.makeText(getApplicationContext(), ""+  error.toString(), Toast.LENGTH_LONG).show();
                    }
                }

        ) {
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
        // 20-second timeout with zero retries, so the request is sent once and the error listener
        // runs if no reply comes in time.
        blockrequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(blockrequest);
    }


    /**
     * Set while a blink round is pending, so repeated successful invoice fetches don't start a
     * second toggle loop.
     */
    private boolean blinking;

    /**
     * Toggles tex once per second for as long as the activity is not finishing. Each round sleeps
     * on a new worker thread and then does the toggle on the handler's thread before scheduling
     * the next round.
     */
    private void blink() {
        if (blinking || isFinishing()) {
            return;
        }
        blinking = true;

        // The Handler binds to the looper of the thread calling blink; that is the main thread
        // here (a Volley response or a posted runnable), so the view toggle runs on the UI thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // tex starts GONE, which is not VISIBLE, so the first toggle shows it;
                        // after that it alternates between VISIBLE and INVISIBLE, which keeps its
                        // layout space.
                        if (tex.getVisibility() == View.VISIBLE) {
                            tex.setVisibility(View.INVISIBLE);
                        } else {
                            tex.setVisibility(View.VISIBLE);
                        }
                        // The flag is cleared before the recursive call so that the guard in blink
                        // lets the next round start.
                        blinking = false;
                        blink();
                    }
                });
            }
        }).start();
    }
    /**
     * Runs the SalesBook procedure for the date range d1 to d2 (both yyyy-MM-dd) and fills the
     * first grid. It is called from getDates and from both date listeners.
     */
    private void getAllStockSalesBook(final String d1,final String d2) {
        pd.show();
        // The setting stays on the shared dialog, so later shows by showSecondGrid can't be
        // cancelled either.
        pd.setCancelable(false);
        // For example, with co 3 and fy 5 this gives "[1,3,5,'d1','d2']", with the two dates
        // quoted as strings.
        get_all_stock = "["+1+","+co+","+fy+",'"+d1+"','"+d2+"']";
        Log.e("Login Error", "response" + get_all_stock);
        StringRequest blockrequest = new StringRequest(Request.Method.POST,
                "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "response" + response);
                // No rows: both grids and the second title are hidden so that old results don't
                // stay on screen.
                if (response.equals("[]")) {
                    pd.dismiss();
                    horizontalScrollView.setVisibility(View.GONE);
                    v1.setVisibility(View.GONE);
                    hsv_s.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    Toasty.info(getApplicationContext(),"No Details Available",Toast.LENGTH_LONG,true).show();
                } else {
                    // Only a non-empty result starts the blink loop; the flag stops a repeat call
                    // from starting a second one.
                    blink();
                    pd.dismiss();
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    // The line-item grid is hidden because it belonged to an invoice from the
                    // previous result.
                    hsv_s.setVisibility(View.GONE);
                    tv1.setVisibility(View.GONE);
                    try {
                        final JSONArray jsonArray = new JSONArray(response);
                        // Cleared before filling, so a refetch replaces the rows instead of adding
                        // to them.
                        list.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = null;
                            try {
                                c = jsonArray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                // getString and getDouble throw a JSONException when a key is
                                // missing, or for getDouble when the value isn't numeric; that row
                                // is then left out of the grid.
                                String SI_ID = c.getString("SI_ID");
                                String SI_OID = c.getString("SI_OID");
                                String Date = c.getString("Date");
                                String SI_ST = c.getString("SI_ST");
                                String SI_MCHNO = c.getString("SI_MCHNO");
                                String Name = c.getString("Name");
                                String SI_CAdd = c.getString("SI_CAdd");
                                String SI_CMno = c.getString("SI_CMno");
                                String CM_VAT = c.getString("CM_VAT");
                                String CM_PNO = c.getString("CM_PNO");
                                String CM_GSTTYPE = c.getString("CM_GSTTYPE");
                                String SID_WH = c.getString("SID_WH");
                                String Employee = c.getString("Employee");
                                String SI_RT = c.getString("SI_RT");
                                String SI_TT = c.getString("SI_TT");
                                double SI_NA = c.getDouble("SI_NA");
                                double SI_TD = c.getDouble("SI_TD");
                                double SGST = c.getDouble("SGST");
                                double CGST = c.getDouble("CGST");
                                double IGST = c.getDouble("IGST");
                                double SI_CESS = c.getDouble("SI_CESS");
                                double SI_TaxA = c.getDouble("SI_TaxA");
                                double SI_TOA = c.getDouble("SI_TOA");
                                double Paid = c.getDouble("Paid");
                                double Pend = c.getDouble("Pend");
                                double SI_TA = c.getDouble("SI_TA");
                                String SI_Rmk = c.getString("SI_Rmk");
                                String SI_TrnsName = c.getString("SI_TrnsName");
                                String SI_Driver = c.getString("SI_Driver");
                                String SI_LorryNo = c.getString("SI_LorryNo");
                                String SI_VehicleNo = c.getString("SI_VehicleNo");
                                String Coms = c.getString("Coms");
                                String SI_ConsAdd = c.getString("SI_ConsAdd");
                                String SI_ConsMbno = c.getString("SI_ConsMbno");
                                String SI_IsReturn = c.getString("SI_IsReturn");
                                String SI_ReturnID = c.getString("SI_ReturnID");
                                double SR_TA = c.getDouble("SR_TA");

                                // Amounts are shown with two decimals in the device's default
                                // locale; for example, 1234.5 becomes "1234.50".
                                String SI_NA_f = String.format("%.2f",SI_NA);
                                String SI_TD_f = String.format("%.2f",SI_TD);
                                String SGST_f = String.format("%.2f",SGST);
                                String CGST_f = String.format("%.2f",CGST);
                                String IGST_f = String.format("%.2f",IGST);
                                String SI_CESS_f = String.format("%.2f",SI_CESS);
                                String SI_TaxA_f = String.format("%.2f",SI_TaxA);
                                String SI_TOA_f = String.format("%.2f",SI_TOA);
                                String Paid_f = String.format("%.2f",Paid);
                                String Pend_f = String.format("%.2f",Pend);
                                String SI_TA_f = String.format("%.2f",SI_TA);
                                String SR_TA_f = String.format("%.2f",SR_TA);


                                // The keys are the column positions in server field order;
                                // "Tweleve" is spelled this way here and in showSecondGrid, so a
                                // reader of the map must use that same spelling.
                                map.put("First",SI_ID);
                                map.put("Second",SI_OID);
                                map.put("Third",Date);
                                map.put("Fourth",SI_ST);
                                map.put("Fifth",SI_MCHNO);
                                map.put("Sixth",Name);
                                map.put("Seventh",SI_CAdd);
                                map.put("Eight",SI_CMno);
                                map.put("Nine",CM_VAT);
                                map.put("Ten",CM_PNO);
                                map.put("Eleven",CM_GSTTYPE);
                                map.put("Tweleve",SID_WH);
                                map.put("Thirteen",Employee);
                                map.put("Fourteen",SI_RT);
                                map.put("Fifteen",SI_TT);
                                map.put("Sixteen",SI_NA_f);
                                map.put("Seventeen",SI_TD_f);
                                map.put("Eighteen",SGST_f);
                                map.put("Nineteen",CGST_f);
                                map.put("Twenty",IGST_f);
                                map.put("Twentyone",SI_CESS_f);
                                map.put("Twentytwo",SI_TaxA_f);
                                map.put("Twentythree",SI_TOA_f);
                                map.put("Twentyfour",Paid_f);
                                map.put("Twentyfive",Pend_f);
                                map.put("Twentysix",SI_TA_f);
                                map.put("Twentyseven",SI_Rmk);
                                map.put("Twentyeight",SI_TrnsName);
                                map.put("Twentynine",SI_Driver);
                                map.put("Thirty",SI_LorryNo);
                                map.put("Thirtyone",SI_VehicleNo);
                                map.put("Thirtytwo",Coms);
                                map.put("Thirtythree",SI_ConsAdd);
                                map.put("Thirtyfour",SI_ConsMbno);
                                map.put("Thirtyfive",SI_IsReturn);
                                map.put("Thirtysix",SI_ReturnID);
                                map.put("Thirtyseven",SR_TA_f);

                                list.add(map);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        // A new adapter is set on every successful parse, so the grid always shows
                        // the current contents of list.
                        SalesBookAdapters adapters = new SalesBookAdapters(SalesBook.this,list);
                        listView.setAdapter(adapters);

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
                        Toasty.error(getApplicationContext(),""+error.toString(),Toast.LENGTH_LONG,true).show();
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, get_query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, get_all_stock);
                return params;
            }
        };
        // Same single-attempt, 20-second policy as the dates request.
        blockrequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(blockrequest);
    }
    /**
     * Runs Salebook_Retrieve for one invoice ID taken from the tapped row and shows its line items
     * in the second grid, titled with that ID.
     */
    private void showSecondGrid(final String items) {
        pd.show();
        tv1.setText(items+" "+"Details");

        // The ID is quoted as a string; for example, ID 12 with co 3, fy 5 and uid 7 gives
        // "['12',1,3,5,7]".
        a_s_p_values = "['"+items+"',1,"+co+","+fy+","+uid+"]";
        StringRequest blockrequest = new StringRequest(Request.Method.POST,"http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out","" +response);
                        // An empty result only hides the second grid and its title; unlike the
                        // invoice request, it shows no message.
                        if (response.equals("[]")){
                            pd.dismiss();
                            hsv_s.setVisibility(View.GONE);
                            tv1.setVisibility(View.GONE);
                        }else{
                            hsv_s.setVisibility(View.VISIBLE);
                            tv1.setVisibility(View.VISIBLE);
                            pd.dismiss();

                            try {
                                JSONArray jsonArray2 = new JSONArray(response);
                                // Cleared so that the tapped invoice's items replace the items of
                                // the invoice tapped before.
                                list1.clear();
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject c = null;
                                    try {
                                        c = jsonArray2.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<String, String>();

                                        String ITEM = c.getString("ITEM");
                                        String SID_WH = c.getString("SID_WH");
                                        String SID_InvQty = c.getString("SID_InvQty");
                                        String SID_RT = c.getString("SID_RT");
                                        String SID_D = c.getString("SID_D");
                                        // Only the amount fields are read as doubles and formatted
                                        // to two decimals; quantity, rate and discount are passed
                                        // through as text.
                                        double SID_DA = c.getDouble("SID_DA");
                                        double SGST = c.getDouble("SGST");
                                        double CGST = c.getDouble("CGST");
                                        double IGST = c.getDouble("IGST");
                                        double SID_CESSAmt = c.getDouble("SID_CESSAmt");
                                        double SID_TxA = c.getDouble("SID_TxA");
                                        double TA = c.getDouble("TA");
                                        String AC = c.getString("AC");

                                        String SID_DA_f = String.format("%.2f",SID_DA);
                                        String SGST_f = String.format("%.2f",SGST);
                                        String CGST_f = String.format("%.2f",CGST);
                                        String IGST_f = String.format("%.2f",IGST);
                                        String SID_CESSAmt_f = String.format("%.2f",SID_CESSAmt);
                                        String SID_TxA_f = String.format("%.2f",SID_TxA);
                                        String TA_f = String.format("%.2f",TA);


                                        map.put("First",ITEM);
                                        map.put("Second",SID_WH);
                                        map.put("Third",SID_InvQty);
                                        map.put("Fourth",SID_RT);
                                        map.put("Fifth", SID_D);
                                        map.put("Sixth",SID_DA_f);
                                        map.put("Seventh", SGST_f);
                                        map.put("Eight", CGST_f);
                                        map.put("Nine", IGST_f);
                                        map.put("Ten", SID_CESSAmt_f);
                                        map.put("Eleven", SID_TxA_f);
                                        map.put("Tweleve", TA_f);
                                        map.put("Thirteen", AC);

                                        list1.add(map);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A new adapter is set each time, bound to the refilled list1.
                                SalesBookAdapters2 adapters = new SalesBookAdapters2(SalesBook.this,list1);
                                listview_second.setAdapter(adapters);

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
                        Toasty.error(getApplicationContext(),"" +error.toString(),Toast.LENGTH_LONG,true).show();
                    }
                }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, a_s_query);
                params.put(KEY_Q_TYPE, a_s_q_type);
                params.put(KEY_PARAM_NAMES, a_s_p_names);
                params.put(KEY_PARAM_VALUES, a_s_p_values);
                return params;
            }
        };
        blockrequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(blockrequest);
    }
    /**
     * Shows the picked start date in the first label, then reloads the first grid for the range
     * between the two labels.
     */
    private void updateLabel() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        t_f_date.setText(sdf.format(myCalendar.getTime()));

        String date1 = t_f_date.getText().toString();
        String date2 = t_s_date.getText().toString();

        Date d = null;
        try {
            // date1 was just formatted with this same pattern, so this parse succeeds.
            d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String pace = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);

        // If the end label can't be parsed (for example, while it is still empty before the dates
        // reply), no fetch is made.
        Date date2_d = null;
        try {
            date2_d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        String paced = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2_d);

        getAllStockSalesBook(pace,paced);

    }

    /**
     * Mirror of updateLabel: it shows the picked end date and reloads with the range between the
     * two labels.
     */
    private void updateLabel1() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        t_s_date.setText(sdf.format(myCalendar.getTime()));

        String date1 = t_f_date.getText().toString();
        String date2 = t_s_date.getText().toString();

        Date d = null;
        // If the start label can't be parsed, the method returns before any fetch is made.
        try {
            d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        String pace = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);

        Date date2_d = null;
        try {
            date2_d = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String paced = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2_d);

        getAllStockSalesBook(pace,paced);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar home button acts like the back key: default back handling, then MainPage
        // is started and this activity finished.
        switch (item.getItemId()) {
            case android.R.id.home:

                super.onBackPressed();
                startActivity(new Intent(getApplicationContext(),MainPage.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back also starts MainPage before this activity finishes.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),MainPage.class));
        finish();
    }
}
