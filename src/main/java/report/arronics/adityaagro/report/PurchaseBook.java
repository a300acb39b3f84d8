/*
 * Shows a two-level purchase report that it loads from a JSON-over-POST endpoint. On start it asks
 * the server for the date range tied to the session's fy value, writes it into the two date
 * labels, and then loads the summary list for that range; picking either date again reloads the
 * summary. Tapping a summary row reads that row's id and loads a detail list for it into a second
 * list below. Every request goes through the queue from AppRequestQueue, shows the one shared
 * progress dialog, and posts a query name, its type, a JSON array of parameter names and a
 * matching array of values. The data behind both lists lives in fields that are cleared and
 * refilled on each load.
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
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import report.arronics.adityaagro.adapter.PurchaseBookAdapters;
import report.arronics.adityaagro.adapter.PurchaseBookAdapters2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class PurchaseBook extends AppCompatActivity {
    /**
     * get_all_stock, d_p_values and a_s_p_values hold the parameter-value arrays for the three
     * requests. Each is built just before its request and read later in that request's getParams.
     * co and fy are copied from the session in onCreate and go into every array.
     */
    String get_all_stock, co, tax_amt, total_amt, net_amt,
            party_name, date, discount, fy, a_s_p_values, warehouse_name, id, employee, d_p_values,
            vat, cst, other_amt, excise;

    /**
     * list backs the summary ListView and list1 backs the detail ListView. Each is cleared and
     * refilled by its loader and then wrapped in a new adapter after parsing.
     */
    private ArrayList<HashMap<String, String>> list, list1;
    /**
     * These four constants are the form field names posted with every request. The server receives
     * the query name, its type, the parameter names and the parameter values under them.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    ActionBar actionbar;
    /**
     * Summary query settings. The names array fixes the order cp, co, fy, date1, date2, and the
     * values string built in getAllStockSalesBook must list its values in that same order.
     */
    String get_query = "purchaseBook_report";
    String q_type = "Stored Procedure";
    String p_names = "[\"cp\",\"co\",\"fy\",\"date1\",\"date2\"]";
    /**
     * Date-range query settings; this query takes only the fy parameter.
     */
    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    String d_p_names = "[\"fy\"]";
    /**
     * Detail query settings, with parameters cp, co, fy and the row id in that order.
     */
    String a_s_query = "purchaseBook_detail_report";
    String a_s_q_type = "Stored Procedure";
    String a_s_p_names = "[\"cp\",\"co\",\"fy\",\"id\"]";
    HorizontalScrollView hsv_s;
    HorizontalScrollView horizontalScrollView;
    ListView listView, listview_second;
    TextView t_f_date, t_s_date;
    /**
     * One dialog shared by all three requests. Each request shows it and dismisses it when it
     * finishes, so overlapping requests show and hide the same dialog.
     */
    private AlertDialog pd;
    public SessionManager pref;

    /**
     * A single calendar serves both pickers. Whichever picker opens, it starts at the date last
     * chosen in either one, not at the date shown in its own label.
     */
    final Calendar myCalendar = Calendar.getInstance();

    TextView tv1;
    TextView tex;
    private ArrayList<String> warehouse;
    View v1;

    /**
     * Binds the views, hides every result widget until a response reveals it, and starts the
     * date-range request. pd and pref must be set up before getDates runs, because getDates shows
     * pd and uses fy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_book);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        // co and fy are read once here. Later changes in the session only take effect after this
        // activity is created again.
        co = pref.getCoId();
        fy = pref.getFyId();
        warehouse = new ArrayList<String>();

        horizontalScrollView = findViewById(R.id.hsv_sales);
        listView = findViewById(R.id.listView_sales1);
        listview_second = findViewById(R.id.listView_purchase_second);
        list = new ArrayList<HashMap<String, String>>();
        list1 = new ArrayList<HashMap<String, String>>();
        t_f_date = findViewById(R.id.date_f);
        t_s_date = findViewById(R.id.date_s);
        tv1 = findViewById(R.id.tvpb);
        tex = findViewById(R.id.ptex);
        v1 = findViewById(R.id.pb_view);
        hsv_s = findViewById(R.id.hsv_purchase2);
        // The detail grid, its title, the divider, the summary grid and the blinking hint all
        // start hidden. The response handlers make them visible once data arrives.
        hsv_s.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.GONE);
        tex.setVisibility(View.GONE);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Purchase Book Report");
        // Starts the loading chain: the date-range response calls getAllStockSalesBook, so the
        // summary loads without any user input.
        getDates();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each summary row view must contain a TextView with id idsp. Its text is the key
                // the detail query is run with.
                TextView idsp = view.findViewById(R.id.idsp);
                String id1 = idsp.getText().toString();
                Log.d("TAG", "onItemClick: "+id1);
                showSecondGrid(id1);
            }
        });

        // Listener for the from-date label. It stores the chosen day in the shared calendar and
        // then updateLabel reformats it and reloads the summary.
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
        // Listener for the to-date label. It works the same way but finishes through updateLabel1,
        // which writes the to-label instead.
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
                // The picker opens at the shared calendar's current date, not at the date parsed
                // from the label.
                new DatePickerDialog(PurchaseBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        t_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(PurchaseBook.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


    }

    /**
     * Fetches the date range for the session's fy and turns it into a summary load. The server
     * dates arrive as dd MMM yyyy and are converted to yyyy-MM-dd before they are passed on.
     */
    private void getDates() {
        pd.show();


        // Wraps fy in a JSON array; with fy 5 the values string becomes [5].
        d_p_values = "[" + fy + "]";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);


                        // Only the exact text [] counts as "no rows"; any other response goes to
                        // the JSON parser.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Dates Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();


                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                // Each returned row overwrites both labels and starts its own
                                // summary load. The labels end up holding the last row's range.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String date_f = jsonObject.getString("FY_F");
                                        String date_s = jsonObject.getString("FY_T");
                                        t_f_date.setText(date_f);
                                        t_s_date.setText(date_s);
                                        // The dates are read back from the labels rather than from
                                        // the JSON, so the later date-picker handlers can rely on
                                        // the labels holding the same dd MMM yyyy text.
                                        String sd1 = t_f_date.getText().toString();
                                        String ed1 = t_s_date.getText().toString();
                                        Date date1 = null;
                                        try {
                                            // Locale.US makes English month abbreviations parse
                                            // correctly whatever the device language is.
                                            date1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(sd1);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String sd11 = formatter1.format(date1);
                                        Date date2 = null;
                                        try {
                                            date2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(ed1);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String ed11 = formatter2.format(date2);

                                        // Both dates are now in yyyy-MM-dd form, the form the
                                        // summary query's date parameters are sent in.
                                        getAllStockSalesBook(sd11, ed11);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error or timeout the dialog closes and the error text is shown in a
                // toast; nothing is retried.
                pd.dismiss();
                Log.e("", "" + error.toString());

                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params1 = new HashMap<>();
                params1.put(KEY_QUERY, d_query);
                params1.put(KEY_Q_TYPE, d_q_type);
                params1.put(KEY_PARAM_NAMES, d_p_names);
                params1.put(KEY_PARAM_VALUES, d_p_values);

                return params1;
            }
        };
        // Sets a 20-second timeout and zero retries, so each request is attempted exactly once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue5 = AppRequestQueue.get(this);
        requestQueue5.add(stringRequest);
    }

    /**
     * True from the moment a blink cycle is scheduled until its toggle runs. blink uses it to
     * refuse to start a second loop.
     */
    private boolean blinking;

    // Toggles the visibility of the hint text once a second, rescheduling itself: one loop at a
    // time, which ends once the screen finishes
    private void blink() {
        if (blinking || isFinishing()) {
            return;
        }
        blinking = true;

        // The Handler is created on the calling thread, the main thread when called from a Volley
        // response. Its posts therefore run on the UI thread, where the view can be changed.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second wait happens on a background thread so the UI thread is never
                    // blocked. An interrupt just ends the wait early.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tex.getVisibility() == View.VISIBLE) {
                            tex.setVisibility(View.INVISIBLE);
                        } else {
                            tex.setVisibility(View.VISIBLE);
                        }
                        // The flag is cleared before calling blink again; otherwise the guard
                        // would stop the loop after the first toggle.
                        blinking = false;
                        blink();
                    }
                });
            }
        }).start();

    }

    /**
     * Loads the summary rows for the range s to s1 (both yyyy-MM-dd), fills list, and shows it in
     * listView. It is called from the date-range response and from both date-picker handlers.
     */
    private void getAllStockSalesBook(String s, String s1) {

        pd.show();
        list.clear();
        // With co 3 and fy 5 this gives [1,3,5,'s','s1'], where the two dates are the actual
        // arguments wrapped in single quotes. The leading 1 fills the cp slot.
        get_all_stock = "[1," + co + "," + fy + ",'" + s + "','" + s1 + "']";
        Log.d("", "getAllStockSalesBook: " + get_all_stock);


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);


                        // An empty result hides both grids and the detail title and shows a toast.
                        // The divider keeps whatever visibility it already had.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            horizontalScrollView.setVisibility(View.GONE);
                            hsv_s.setVisibility(View.GONE);
                            tv1.setVisibility(View.GONE);

                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {

                            // Starts the hint blinking on each non-empty response; the blinking
                            // guard keeps this to a single loop. The hint starts GONE, so the
                            // first toggle makes it visible.
                            blink();
                            horizontalScrollView.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            // A fresh summary hides any detail grid still showing from a row
                            // picked earlier.
                            hsv_s.setVisibility(View.GONE);
                            tv1.setVisibility(View.GONE);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A new map is made for each row, so every list entry is its
                                    // own object even when rows repeat.
                                    HashMap<String, String> map = new HashMap<String, String>();

                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Each value is read by the server's column name and
                                        // stored under a positional key further down. Which column
                                        // shows which value depends only on that key.
                                        String id = jsonObject.getString("PI_ID");
                                        String pi_mno = jsonObject.getString("PI_Mno");
                                        String date = jsonObject.getString("Date");
                                        String sold_warehouse = jsonObject.getString("supDate");
                                        String pi_tid = jsonObject.getString("pi_type");
                                        String pi_sup = jsonObject.getString("pi_tid");
                                        String party_name = jsonObject.getString("Name");
                                        String sm_add = jsonObject.getString("PI_SAdd");
                                        String sm_mob = jsonObject.getString("PI_SMno");
                                        String sm_vat = jsonObject.getString("SM_VAT");
                                        String sm_stax = jsonObject.getString("SM_PNo");
                                        String smad_stat = jsonObject.getString("smad_stat");
                                        String employee = jsonObject.getString("EMP");
                                        // getDouble throws JSONException when a field is missing
                                        // or not numeric. The catch below then skips only that
                                        // row, and the rest of the list still loads.
                                        double amt = jsonObject.getDouble("PI_NA");
                                        double discount = jsonObject.getDouble("PI_TD");
                                        double vat = jsonObject.getDouble("SGST");
                                        double cst = jsonObject.getDouble("CGST");
                                        double excise = jsonObject.getDouble("IGST");
                                        double tax_amt = jsonObject.getDouble("PI_TaxA");
                                        double other = jsonObject.getDouble("pi_cessamt");
                                        double to_amount = jsonObject.getDouble("PI_TOA");
                                        double net_amt = jsonObject.getDouble("Total");
                                        String remark = jsonObject.getString("PI_Rmk");
                                        // Formats to two decimals, so 1234.5 becomes 1234.50.
                                        // String.format without a Locale uses the device default,
                                        // so the decimal separator follows the device language.
                                        String amt1 = String.format("%.2f", amt);
                                        String discount1 = String.format("%.2f", discount);
                                        String vat1 = String.format("%.2f", vat);
                                        String cst1 = String.format("%.2f", cst);
                                        String excise1 = String.format("%.2f", excise);
                                        String tax_amt1 = String.format("%.2f", tax_amt);
                                        String other1 = String.format("%.2f", other);
                                        String to_amount1 = String.format("%.2f", to_amount);
                                        String net_amt1 = String.format("%.2f", net_amt);


                                        // These key strings, including the spelling Tweleve, are
                                        // what any reader of these maps must look up. Changing one
                                        // here alone would leave that column without data.
                                        map.put("First", id);
                                        map.put("Second", pi_mno);
                                        map.put("Third", date);
                                        map.put("Fourth", sold_warehouse);
                                        map.put("Fifth", pi_tid);
                                        map.put("Sixth", pi_sup);
                                        map.put("Seventh", party_name);
                                        map.put("Eight", sm_add);
                                        map.put("Nine", sm_mob);
                                        map.put("Ten", sm_vat);
                                        map.put("Eleven", sm_stax);
                                        map.put("Tweleve", smad_stat);
                                        map.put("Thirteen", employee);
                                        map.put("Fourteen", amt1);
                                        map.put("Fifteen", discount1);
                                        map.put("Sixteen", vat1);
                                        map.put("Seventeen", cst1);
                                        map.put("Eighteen", excise1);
                                        map.put("Nineteen", tax_amt1);
                                        map.put("Twenty", other1);
                                        map.put("Twentyone", to_amount1);
                                        map.put("Twentytwo", net_amt1);
                                        map.put("Twentythree", remark);
                                        list.add(map);


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Here the dialog is dismissed only after every row is parsed, so
                                // it stays up while the list is being built.
                                pd.dismiss();

                                // A new adapter is set on each load instead of refreshing the old
                                // one, so the ListView always shows exactly the rows parsed in
                                // this pass.
                                PurchaseBookAdapters psb = new PurchaseBookAdapters(PurchaseBook.this, list);
                                listView.setAdapter(psb);


                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a parse failure the dialog is closed and the list keeps its
                                // previous adapter.
                                pd.dismiss();
                            }
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pd.dismiss();
                Log.e("", "" + error.toString());

                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();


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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the detail lines for one summary row id into listview_second and titles the section
     * with that id.
     */
    private void showSecondGrid(String id) {

        list1.clear();
        pd.show();
        tv1.setText(id + " Details");
        // With co 3, fy 5 and id 42 the values string is [1,3,5,'42']; the id is always sent
        // quoted.
        a_s_p_values = "[1," + co + "," + fy + ",'" + id + "']";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", "" + response);
                        // An empty detail result hides the section silently, without a toast,
                        // unlike the summary load.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_s.setVisibility(View.GONE);
                            tv1.setVisibility(View.GONE);

                        } else {
                            // The grid and title are shown before parsing, so a response that
                            // fails to parse still leaves the section visible with the old
                            // adapter.
                            hsv_s.setVisibility(View.VISIBLE);
                            tv1.setVisibility(View.VISIBLE);
                            pd.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<String, String>();

                                        String item_name = jsonObject.getString("ITEM");
                                        String ware_house = jsonObject.getString("PID_WH");
                                        // Quantity, rate and the PID_D value are kept as the
                                        // server's own text. Only the amount and tax fields go
                                        // through two-decimal formatting.
                                        String qua = jsonObject.getString("PID_InvQty");
                                        String rate = jsonObject.getString("PID_RT");
                                        String item_id = jsonObject.getString("PID_D");
                                        double d_amt = jsonObject.getDouble("PID_DA");
                                        double nvat = jsonObject.getDouble("SGST");
                                        double ncst = jsonObject.getDouble("CGST");
                                        double nexcise = jsonObject.getDouble("IGST");
                                        double ncess = jsonObject.getDouble("CESS");
                                        double txa = jsonObject.getDouble("PID_TxA");
                                        double eamt = jsonObject.getDouble("PID_TA");
                                        String accept = jsonObject.getString("AC");
                                        String s_amt = String.format("%.2f", d_amt);
                                        String s_vat = String.format("%.2f", nvat);
                                        String s_cst = String.format("%.2f", ncst);
                                        String s_excise = String.format("%.2f", nexcise);
                                        String s_other = String.format("%.2f", ncess);
                                        String tax_amount = String.format("%.2f", txa);
                                        String gross_amount = String.format("%.2f", eamt);

                                        map.put("First", item_name);
                                        map.put("Second", ware_house);
                                        map.put("Third", qua);
                                        map.put("Fourth", rate);
                                        map.put("Fifth", item_id);
                                        map.put("Sixth", s_amt);
                                        map.put("Seventh", s_vat);
                                        map.put("Eight", s_cst);
                                        map.put("Nine", s_excise);
                                        map.put("Ten", s_other);
                                        map.put("Eleven", tax_amount);
                                        map.put("Tweleve", gross_amount);
                                        map.put("Thirteen", accept);
                                        // The detail maps use the same positional key names as the
                                        // summary maps, but hold different fields under them.
                                        list1.add(map);


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // As with the summary, a new adapter is built over list1 each
                                // time.
                                PurchaseBookAdapters2 psb2 = new PurchaseBookAdapters2(PurchaseBook.this, list1);
                                listview_second.setAdapter(psb2);


                            } catch (Exception e) {
                                // The dialog was dismissed before parsing began, so this catch
                                // only logs.
                                e.printStackTrace();

                            }
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pd.dismiss();
                Log.e("", "" + error.toString());

                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params1 = new HashMap<>();
                params1.put(KEY_QUERY, a_s_query);
                params1.put(KEY_Q_TYPE, a_s_q_type);
                params1.put(KEY_PARAM_NAMES, a_s_p_names);
                params1.put(KEY_PARAM_VALUES, a_s_p_values);

                return params1;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue6 = AppRequestQueue.get(this);
        requestQueue6.add(stringRequest);
    }

    /**
     * Writes the picked date into the from-label, re-reads both labels, and reloads the summary
     * for the new range. The from-date was just formatted with the same pattern it is parsed with,
     * so that parse succeeds.
     */
    private void updateLabel() {

        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_f_date.setText(sdf.format(myCalendar.getTime()));
        String sd = t_f_date.getText().toString();
        String ed = t_s_date.getText().toString();
        Date date = null;
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(sd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String sd1 = formatter.format(date);
        Date date1 = null;
        // The to-label may not hold a dd MMM yyyy date yet, for example before the date-range
        // response arrives. In that case the method returns without reloading.
        try {
            date1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(ed);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String ed1 = formatter1.format(date1);
        getAllStockSalesBook(sd1, ed1);
    }

    /**
     * Mirror of updateLabel for the to-label. Here the to-date is the one just written, and the
     * from-label is the one checked.
     */
    private void updateLabel1() {

        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_s_date.setText(sdf.format(myCalendar.getTime()));
        String sd = t_f_date.getText().toString();
        String ed = t_s_date.getText().toString();
        Date date = null;
        // If the from-label cannot be parsed, the method returns before any request is sent.
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(sd);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String sd1 = formatter.format(date);
        Date date1 = null;
        try {
            date1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(ed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String ed1 = formatter1.format(date1);
        getAllStockSalesBook(sd1, ed1);
    }


    /**
     * The up arrow behaves like the back key: this activity closes and MainPage is started fresh.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The default back handling finishes this activity. MainPage is then started
                // explicitly, so the user lands on it even when it is not below this screen in the
                // stack.
                super.onBackPressed();
                Intent i1 = (new Intent(getApplicationContext(), MainPage.class));
                startActivity(i1);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back always leads to a new MainPage instead of just returning to the previous screen. The
     * finish call closes this activity in case the default handling did not.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i1 = (new Intent(getApplicationContext(), MainPage.class));
        startActivity(i1);
        finish();
    }
}
