/*
 * Shows a cash-book report in three linked grids, each filled by a form POST to one JSON endpoint
 * that names a stored procedure, its parameter names and an array of values. On start, getDates
 * fills the from and to labels for the session's financial year and only then calls getItem, which
 * loads account names into the searchable spinner. A spinner selection, or a new date from either
 * picker, runs getAllStockCashBook to fill the first grid. Tapping a row of that grid starts two
 * more requests at once: showSecondGrid for a debit and credit summary and showThirdGrid for a
 * ledger of the account named in that row. All requests share one progress dialog and read their
 * date range from the two labels, which must stay in dd MMM yyyy form to parse.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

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
import report.arronics.adityaagro.adapter.CashBookAdapters;
import report.arronics.adityaagro.adapter.CashBookAdapters2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class CashBook extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Account picker; its selected text is the account argument of the main ledger query, and each
     * selection change reloads the first grid through onItemSelected.
     */
    SearchableSpinner account;
    /**
     * Financial year id, company id and user login id, read once from the session in onCreate; fy
     * and co are spliced into the value arrays of the requests.
     */
    String fy, co, uid;
    ActionBar actionbar;
    /**
     * Grids one to three: the main ledger, the per-account summary shown after a row tap, and the
     * ledger of the account named in the tapped row.
     */
    ListView listView1, listView2, listView3;
    public SessionManager pref;
    /**
     * Row data for grids one, two and three in that order; each is cleared before its request is
     * sent and refilled only when the response parses.
     */
    private ArrayList<HashMap<String, String>> list, list1, list2;
    /**
     * Single progress dialog shared by every request, so with two requests in flight the first
     * response to arrive dismisses it.
     */
    private AlertDialog pd;
    /**
     * Value arrays built just before each request and read back in getParams; get_all_stock is
     * reused by showThirdGrid, so the last builder wins.
     */
    String ip_values, d_p_values, a_s_p_values2, get_all_stock;
    /**
     * Account names from the last getItem response; this list backs the spinner adapter, so its
     * order sets the spinner order.
     */
    private ArrayList<String> itm_name;
    HorizontalScrollView hsv_1, hsv_2, hsv_3;
    View v1, v2, v3;
    Button show;
    /**
     * Form field names of every request body: the query name, the query type, the JSON array of
     * parameter names and the matching array of values.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    TextView tv2, tv3;

    /**
     * From and to date labels; besides showing the range they are the only store of it, and every
     * query parses them with the dd MMM yyyy pattern.
     */
    TextView t_f_date, t_s_date;
    /**
     * yyyy-MM-dd forms of the two labels, rewritten by each method that parses them.
     */
    String formattedDate;
    String formattedDate2;
    /**
     * Shared by both date pickers, so either picker opens at the date last chosen in either one,
     * not at the value its own label shows.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Each group is a stored procedure name, its query type and its JSON parameter names; the
     * value arrays built at call time must list values in the same order, for example accountnme,
     * date, edate, fyID, cp, co, it for the ledger query.
     */
    String
           get_item_name = "GetCashName",
           iq_type = "Stored Procedure",
           ip_names = "[\"cp\",\"co\"]",
           get_query = "ReportAccountLedger",
           q_type = "Stored Procedure",
           p_names = "[\"accountnme\",\"date\",\"edate\",\"fyID\",\"cp\",\"co\",\"it\"]",
           a_s_query2 = "ReportAccountLedger_AA",
           a_s_q_type2 = "Stored Procedure",
           a_s_p_names2 = "[\"ID\",\"CO\"]",

            d_query = "ADR_FY_Date",
            d_q_type = "Stored Procedure",
            d_p_names = "[\"fy\"]";

    /**
     * Label toggled once a second by blink() while the activity runs.
     */
    TextView tvblink;

    /**
     * Hides the header labels, separators and all three grids until data arrives, wires the
     * row-tap and date-picker listeners, and starts the chain getDates, then getItem, then the
     * spinner selection that loads the first grid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_book);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created before getDates runs, because getDates shows this dialog straight away.
        pd = new SpotsDialog(this, R.style.Custom);

        pref = new SessionManager(CashBook.this);

        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();
        // Created before getDates is called, since the getItem call that follows its response
        // clears and refills this list.
        itm_name = new ArrayList<String>();

        tvblink = findViewById(R.id.tex_cb);

        tv2 = findViewById(R.id.tvcb2);
        tv3 = findViewById(R.id.tvcb3);
        v1 = findViewById(R.id.cb_view1);
        v2 = findViewById(R.id.cb_view2);
        v3 = findViewById(R.id.cb_view3);

        // Every header, separator and grid starts gone; the response handlers decide which ones to
        // show.
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        listView1 = findViewById(R.id.listView_cb1);
        listView2 = findViewById(R.id.listView_cb2);
        listView3 = findViewById(R.id.listView_cb3);
        hsv_1 = findViewById(R.id.hsv_cb1);
        hsv_2 = findViewById(R.id.hsv_cb2);
        hsv_3 = findViewById(R.id.hsv_cb3);

        account = findViewById(R.id.account);
        // Registered before getItem sets an adapter, so the first selection the spinner reports
        // already reaches onItemSelected and loads the first grid.
        account.setOnItemSelectedListener(this);
        hsv_1.setVisibility(View.GONE);
        hsv_2.setVisibility(View.GONE);
        hsv_3.setVisibility(View.GONE);

        list = new ArrayList<>();
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();

        t_f_date = findViewById(R.id.date_fcb);
        t_s_date = findViewById(R.id.date_scb);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary)));
        actionbar.setBackgroundDrawable(colorDrawable);
        actionbar.setTitle("Cash Book");

        // Loads the year's date range first; getItem runs only from its success path, so an empty
        // or failed date response leaves the spinner empty and no ledger loads.
        getDates();
        // Starts the label toggle loop; later calls to blink() return at once while a cycle is
        // pending.
        blink();

        // A tap reads two TextViews from the tapped row of the first grid and runs the two
        // drill-down queries in parallel, each showing its own grid if its response is not empty.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

                // These ids belong to the row layout used by the first grid's adapter; if they are
                // missing from that layout, findViewById returns null and the getText calls throw.
                TextView manualtext = view.findViewById(R.id.manualscb);
                TextView typetext = view.findViewById(R.id.typeofsalescb);

                String acntype = manualtext.getText().toString();
                String third = typetext.getText().toString();
                Log.d("TAG", "onItemClick: "+third);

                showSecondGrid(acntype);
                showThirdGrid(third);
            }
        });

        // From-date listener: stores the picked day in the shared calendar, then updateLabel
        // rewrites the from label and reloads the first grid.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        // To-date listener: same as above, but updateLabel1 rewrites the to label.
        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }
        };

        // Each label opens a picker seeded from myCalendar, not from the text the label shows.
        t_f_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(CashBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        t_s_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(CashBook.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


    }

    /**
     * Fetches account names for the company and puts them into the spinner; an empty array shows a
     * toast and keeps the old adapter, and a row without am_an is skipped.
     */
    private void getItem() {
        pd.show();
        pd.setCancelable(false);
        itm_name.clear();

        // Values follow ip_names: cp is always 1 and co is the session company, so co 7 gives
        // [1,7].
        ip_values = "[" + 1 + "," + co + "]";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);

                        // The server signals no rows with the exact text [] ; any other body is
                        // parsed as a JSON array.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "No Details Available", Toast.LENGTH_SHORT).show();
                        } else {
                            pd.dismiss();
                            // Cleared again here, since the list already cleared when the request
                            // was sent could have been refilled in between.
                            itm_name.clear();
                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        String item_name = jsonobject.getString("am_an");
                                        itm_name.add(item_name);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Setting a new adapter makes the spinner select its first name,
                                // which in turn triggers onItemSelected and the first-grid load.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CashBook.this, R.layout.spinner_bg, itm_name);
                                account.setAdapter(adapter);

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
        // 20 second timeout and zero retries, so each request is tried once and a slow server ends
        // in the error toast.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(CashBook.this).add(stringRequest);
    }

    /**
     * Fetches the from and to dates of the session's financial year into the two labels, then
     * chains to getItem.
     */
    private void getDates() {
        pd.show();

        // Single value for the fy parameter, so fy 5 gives [5].
        d_p_values = "[" + fy + "]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);

                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Dates Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                // With several rows each one overwrites the labels, so the last
                                // row's FY_F and FY_T are the ones shown and used.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        String first_date = jsonobject.getString("FY_F");
                                        String second_date = jsonobject.getString("FY_T");
                                        // The text goes in as the server sends it; later parsing
                                        // needs dd MMM yyyy, and any other form makes
                                        // getAllStockCashBook stop after dismissing the dialog.
                                        t_f_date.setText(first_date);
                                        t_s_date.setText(second_date);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Called even when every row failed to parse, so the account list
                                // still loads.
                                getItem();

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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(CashBook.this).add(stringRequest);
    }

    /**
     * True while a toggle is scheduled; it keeps a second call to blink() from starting a second
     * loop that would toggle the label twice as often.
     */
    private boolean blinking;

    /**
     * Waits one second on a background thread, then on the main thread flips the label between
     * visible and invisible and schedules the next cycle, until the activity is finishing.
     */
    private void blink() {
        if (blinking || isFinishing()) {
            return;
        }
        blinking = true;

        // Created on the calling main thread, so the posted runnable runs there and may touch the
        // view.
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
                        if (tvblink.getVisibility() == View.VISIBLE) {
                            tvblink.setVisibility(View.INVISIBLE);
                        } else {
                            tvblink.setVisibility(View.VISIBLE);
                        }
                        // Cleared before the recursive call, otherwise the guard above would stop
                        // the loop after one flip.
                        blinking = false;
                        blink();
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the ledger of the selected account for the date range in the labels into the first
     * grid; with no selection it returns without a request.
     */
    private void getAllStockCashBook() {
        if (account.getSelectedItem() == null) {
            return;
        }
        pd.show();
        pd.setCancelable(false);

        // Emptied before the request; on an empty response the old adapter stays on listView1, but
        // its grid is hidden.
        list.clear();
        String account1 = account.getSelectedItem().toString();

        String date1 = t_f_date.getText().toString();
        String date2 = t_s_date.getText().toString();
        Date dates = null;
        // Labels are read as dd MMM yyyy and sent as yyyy-MM-dd; if either fails to parse, the
        // dialog is dismissed and no request is sent.
        try {
            dates = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            pd.dismiss();
            return;
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates);
        Date dates2 = null;
        try {
            dates2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            pd.dismiss();
            return;
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates2);

        // Values match p_names in order; quote escapes the account name into a JSON string, so
        // account Cash with fy 5 and co 2 gives ["Cash",'from','to',5,1,2,0], with cp fixed at 1
        // and it at 0.
        get_all_stock="["+JSONObject.quote(account1)+",'"+formattedDate+"','"+formattedDate2+"',"+fy+",1,"+co+",0]";
        Log.e("Login Error", "response" + get_all_stock);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);

                        // No rows hides all three grids and headers, since the drill-down grids
                        // belong to the previous result.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_1.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            v2.setVisibility(View.GONE);
                            v3.setVisibility(View.GONE);
                            hsv_2.setVisibility(View.GONE);
                            hsv_3.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            tv3.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            // Restarts the toggle loop if it has stopped; the guard makes this a
                            // no-op while a cycle is pending.
                            blink();
                            pd.dismiss();
                            hsv_1.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            // Summary and detail grids stay hidden until a row of the new result
                            // is tapped.
                            v2.setVisibility(View.GONE);
                            v3.setVisibility(View.GONE);
                            hsv_2.setVisibility(View.GONE);
                            hsv_3.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            tv3.setVisibility(View.GONE);
                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    // A row missing any of these keys throws inside the inner try,
                                    // and its map is not added, so that row alone is left out.
                                    HashMap<String, String> map = new HashMap<>();
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        String tranx_date = jsonobject.getString("TransactionDate");
                                        String tranx_no = jsonobject.getString("TransactionNo");
                                        String tranx_type = jsonobject.getString("TransactionType");
                                        String child_acnt = jsonobject.getString("ChildAccount");
                                        double debit = jsonobject.getDouble("Debit");
                                        double credit = jsonobject.getDouble("Credit");
                                        double balance_amt = jsonobject.getDouble("BalanceAmt");
                                        String acc_type = jsonobject.getString("Accounttype");
                                        String rmk = jsonobject.getString("RMK");
                                        String usr = jsonobject.getString("USR");
                                        String doe = jsonobject.getString("DOE");
                                        // Amounts are shown with two decimals in the default
                                        // locale, so 1234.5 becomes 1234.50.
                                        String debit1 = String.format("%.2f", debit);
                                        String credit1 = String.format("%.2f", credit);
                                        String balance_amt1 = String.format("%.2f", balance_amt);

                                        // CashBookAdapters receives the rows under these key
                                        // names; showThirdGrid fills list2 with the same keys for
                                        // the same adapter.
                                        map.put("First", tranx_date);
                                        map.put("Second", tranx_no);
                                        map.put("Third", tranx_type);
                                        map.put("Fourth", child_acnt);
                                        map.put("Fifth", debit1);
                                        map.put("Sixth", credit1);
                                        map.put("Seventh", balance_amt1);
                                        map.put("Eight", acc_type);
                                        map.put("Nine", rmk);
                                        map.put("Ten", usr);
                                        map.put("Eleven", doe);

                                        list.add(map);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A new adapter is built from the filled list on every successful
                                // load.
                                CashBookAdapters adapters = new CashBookAdapters(CashBook.this, list);
                                listView1.setAdapter(adapters);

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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(CashBook.this).add(stringRequest);
    }

    /**
     * Fetches debit and credit totals for the given account type and shows them in the second grid
     * under a heading built from that type; an empty result hides the grid and heading.
     */
    private void showSecondGrid(String acntype) {
        list1.clear();
        pd.show();
        tv2.setText(acntype +" "+"Transaction Details");
            // Values follow a_s_p_names2 in order: the tapped text in single quotes, then the
            // company id, so Cash with co 2 gives ['Cash',2].
            a_s_p_values2 = "['" + acntype + "'," + co + "]";


            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Response Out", "" + response);

                            // No toast is shown here, so an empty summary just leaves the second
                            // grid hidden.
                            if (response.equals("[]")) {
                                pd.dismiss();
                                hsv_2.setVisibility(View.GONE);
                                tv2.setVisibility(View.GONE);
                                v2.setVisibility(View.GONE);
                            } else {
                                // The grid is shown before parsing, so a body that fails to parse
                                // leaves it visible with the previous adapter.
                                hsv_2.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                v2.setVisibility(View.VISIBLE);
                                pd.dismiss();

                                try {
                                    JSONArray jsonarray = new JSONArray(response);
                                    for (int i = 0; i < jsonarray.length(); i++) {

                                        try {
                                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                                            // Each row becomes ACC with DR and CR formatted to two
                                            // decimals, under keys First, Second and Third for
                                            // CashBookAdapters2.
                                            HashMap<String, String> map = new HashMap<>();
                                            String acc = jsonobject.getString("ACC");
                                            double dr = jsonobject.getDouble("DR");
                                            double cr = jsonobject.getDouble("CR");
                                            String dr1 = String.format("%.2f", dr);
                                            String cr1 = String.format("%.2f", cr);

                                            map.put("First", acc);
                                            map.put("Second", dr1);
                                            map.put("Third",cr1);

                                            list1.add(map);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    CashBookAdapters2 adapters = new CashBookAdapters2(CashBook.this, list1);
                                    listView2.setAdapter(adapters);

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
                            Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    params.put(KEY_QUERY, a_s_query2);
                    params.put(KEY_Q_TYPE, a_s_q_type2);
                    params.put(KEY_PARAM_NAMES, a_s_p_names2);
                    params.put(KEY_PARAM_VALUES, a_s_p_values2);
                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppRequestQueue.get(CashBook.this).add(stringRequest);


    }

    /**
     * Runs the main ledger query again with the tapped row's account text in place of the spinner
     * choice, over the same date range, and shows the rows in the third grid.
     */
    private void showThirdGrid(String s) {
        list2.clear();
        pd.show();
        tv3.setText("Ledger Account" +"\n"+s);

            // The date handling repeats getAllStockCashBook, but a parse failure here is only
            // logged and the code goes on to format.
            String account = s;
            String date1 = t_f_date.getText().toString();
            String date2 = t_s_date.getText().toString();
            Date dates = null;
            try {
                dates = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates);
            Date dates2 = null;
            try {
                dates2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates2);

            // Overwrites the field also used by getAllStockCashBook, with the same order: account,
            // from, to, fy, cp 1, co, it 0.
            get_all_stock="["+JSONObject.quote(account)+",'"+formattedDate+"','"+formattedDate2+"',"+fy+",1,"+co+",0]";


            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("Response Out", "" + response);

                            // An empty result hides the third grid, its heading and separator
                            // without a toast.
                            if (response.equals("[]")) {
                                pd.dismiss();
                                hsv_3.setVisibility(View.GONE);
                                tv3.setVisibility(View.GONE);
                                v3.setVisibility(View.GONE);
                            } else {

                                hsv_3.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                v3.setVisibility(View.VISIBLE);
                                pd.dismiss();

                                try {
                                    JSONArray jsonarray = new JSONArray(response);
                                    for (int i = 0; i < jsonarray.length(); i++) {

                                        try {
                                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                                            HashMap<String, String> map = new HashMap<>();

                                            String tranx_date = jsonobject.getString("TransactionDate");
                                            String tranx_no = jsonobject.getString("TransactionNo");
                                            String tranx_type = jsonobject.getString("TransactionType");
                                            String child_acnt = jsonobject.getString("ChildAccount");
                                            double debit = jsonobject.getDouble("Debit");
                                            double credit = jsonobject.getDouble("Credit");
                                            double balance_amt = jsonobject.getDouble("BalanceAmt");
                                            String acc_type = jsonobject.getString("Accounttype");
                                            String rmk = jsonobject.getString("RMK");
                                            String usr = jsonobject.getString("USR");
                                            String doe = jsonobject.getString("DOE");
                                            String debit1 = String.format("%.2f", debit);
                                            String credit1 = String.format("%.2f", credit);
                                            String balance_amt1 = String.format("%.2f", balance_amt);


                                            map.put("First", tranx_date);
                                            map.put("Second", tranx_no);
                                            map.put("Third", tranx_type);
                                            map.put("Fourth", child_acnt);
                                            map.put("Fifth", debit1);
                                            map.put("Sixth", credit1);
                                            map.put("Seventh", balance_amt1);
                                            map.put("Eight", acc_type);
                                            map.put("Nine", rmk);
                                            map.put("Ten", usr);
                                            map.put("Eleven",doe);

                                            list2.add(map);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Uses the same adapter type as the first grid, since the rows
                                    // carry the same eleven keys.
                                    CashBookAdapters adapters = new CashBookAdapters(CashBook.this, list2);
                                    listView3.setAdapter(adapters);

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
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppRequestQueue.get(CashBook.this).add(stringRequest);


    }

    /**
     * Writes the picked date from myCalendar into the from label, re-parses both labels into
     * formattedDate and formattedDate2, and reloads the first grid.
     */
    private void updateLabel() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_f_date.setText(sdf.format(myCalendar.getTime()));
        String date1 = t_f_date.getText().toString();
        String date2 = t_s_date.getText().toString();
        Date dates = null;
        try {
            dates = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates);
        Date dates2 = null;
        try {
            dates2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
        } catch (ParseException e) {
            // If the to label cannot be parsed the reload is skipped, and the from label keeps its
            // new text.
            e.printStackTrace();
            return;
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates2);

        // getAllStockCashBook parses both labels again, so the earlier formatting only sets the
        // fields.
        getAllStockCashBook();

    }

    /**
     * Mirror of updateLabel for the to label; here it is a from-label parse failure that skips the
     * reload.
     */
    private void updateLabel1() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_s_date.setText(sdf.format(myCalendar.getTime()));
        String date1 = t_f_date.getText().toString();
        String date2 = t_s_date.getText().toString();
        Date dates = null;
        try {
            dates = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates);
        Date dates2 = null;
        try {
            dates2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dates2);
        // Reloads using the spinner's current account, so this does nothing while the spinner has
        // no selection.
        getAllStockCashBook();

    }

    /**
     * The toolbar up arrow finishes this screen and opens MainPage as a new activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This runs the inherited back handling, not the override below, so MainPage is
                // started only once by the lines that follow.
                super.onBackPressed();
                Intent intent = new Intent(getApplicationContext(), MainPage.class);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back finishes this activity and opens MainPage in a new activity, rather than only returning
     * to the screen below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainPage.class);
        startActivity(intent);
        finish();
    }

    /**
     * Any account choice, including the first one made when getItem sets the adapter, reloads the
     * first grid; position is not used because getAllStockCashBook reads the selected item itself.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        getAllStockCashBook();
    }

    /**
     * Nothing to do; with no selection getAllStockCashBook would return at once anyway.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
