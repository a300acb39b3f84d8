/*
 * Shows a bank-book ledger report for the company and financial year held in the session. Startup
 * runs in a fixed chain: getDates fills the start and end date fields, then getItem loads account
 * names into the searchable spinner, and a selection there runs getAllStockBankBook to fill the
 * first list. Tapping a row in that list runs showSecondGrid and showThirdGrid, which fill the
 * second and third lists. Every request is a form POST to one endpoint with the fields Query,
 * QueryType, ParamNames and ParamValues, where names and values are bracketed array strings
 * matched by position. All requests share the loading dialog pd, the calendar myCalendar and the
 * date fields, and the ledger requests also share get_all_stock and the formatted-date fields.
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

/**
 * Implements OnItemSelectedListener so that choosing an account in the spinner reloads the first
 * list through onItemSelected.
 */
public class BankBook extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Field names that match the literal keys each getParams override puts into the form body.
     */
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";

    /**
     * tvblink is toggled by blink(); tv2 and tv3 are the headers over the second and third lists
     * and stay hidden until those lists get rows.
     */
    TextView tvblink, tv2, tv3;
    /**
     * Divider views that are shown and hidden together with the first, second and third lists.
     */
    View v1, v2, v3;
    ListView listView1, listView2, listView3;
    /**
     * Scroll containers that wrap each list; a list shows only when its container is made visible
     * by a non-empty response.
     */
    HorizontalScrollView hsv_1, hsv_2, hsv_3;
    /**
     * Account names read from the "am_an" field of each row; this list backs the spinner adapter
     * and is cleared before every load.
     */
    private ArrayList<String>itm_name;
    SearchableSpinner account;
    /**
     * Rows of the first list, one map per ledger entry, keyed "First" through "Eleven" in column
     * order.
     */
    private ArrayList<HashMap<String, String>> transactionList;
    /**
     * Rows of the second list, each keyed "First" (account), "Second" (DR) and "Third" (CR).
     */
    private ArrayList<HashMap<String, String>> accountList;
    /**
     * Rows of the third list, built with the same eleven keys as transactionList so both can use
     * CashBookAdapters.
     */
    private ArrayList<HashMap<String, String>> ledgerList;
    /**
     * Start (t_f_date) and end (t_s_date) of the report range, shown as "dd MMM yyyy" text; every
     * request builder parses this text back, so the format must stay the same.
     */
    TextView t_s_date, t_f_date;
    ActionBar actionbar;
    /**
     * Shared loading dialog; every request method shows it and every response or error callback
     * dismisses it.
     */
    private AlertDialog pd;

    /**
     * Endpoint that all four requests in this class post to.
     */
    String response_url = "http://api.example/api/Default/getJson";
    /**
     * Query, type and parameter names for the account-name list; ip_values is filled in getItem
     * right before the request is queued.
     */
    String get_item_name ="GetbankName";
    String iq_type ="Stored Procedure";
    String ip_names="[\"cp\",\"co\"]";
    String ip_values;
    String uid;
    public SessionManager pref;
    /**
     * Company and financial-year ids from the session, concatenated as they are into the parameter
     * value arrays.
     */
    String  co, fy;
    /**
     * Ledger query used by both the first and third lists; p_names has seven names, and
     * get_all_stock must supply seven values in the same order, so it is rebuilt just before each
     * ledger request.
     */
    String get_query="ReportAccountLedger", q_type="Stored Procedure",
            p_names="[\"accountnme\",\"date\",\"edate\",\"fyID\",\"cp\",\"co\",\"it\"]",
            get_all_stock;
    /**
     * Query for the second list; it takes the tapped account name and the company id.
     */
    String secondGridQuery="ReportAccountLedger_AA";
    String secondGridQueryType="Stored Procedure";
    String secondGridParamNames="[\"ID\",\"CO\"]";
    String secondGridParamValues;
    /**
     * Range dates in "yyyy-MM-dd" form; getAllStockBankBook, showThirdGrid, updateLabel and
     * updateLabel1 all overwrite them.
     */
    String formattedDate, formattedDate2;
    /**
     * Both date pickers read from and write to this one calendar, so either picker opens at the
     * last date picked in either field, not at the text shown in its own field.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Query that returns the financial-year start and end dates, sent with fy as its only value.
     */
    String dateQuery="ADR_FY_Date";
    String dateQueryType="Stored Procedure";
    String dateParamNames="[\"fy\"]";
    String dateParamValues;
    Button show;
    /**
     * Binds views, hides every detail area, sets up the action bar and listeners, and starts the
     * getDates → getItem chain plus the blinking label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_book);
        // Locks the screen to portrait, so a rotation does not recreate the activity and send the
        // startup requests again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The dialog must exist before getDates runs, because getDates shows it at once.
        pd = new SpotsDialog(this, R.style.Custom);

        ///// Loading Keys and Values
        pref = new SessionManager(this);
        // Session ids are read here, before any request builds its parameter strings from co, fy
        // or uid.
        co = pref.getCoId();
        fy=pref.getFyId();
        uid=pref.getUserLoginId();


        itm_name = new ArrayList<>();
        tvblink = findViewById(R.id.tex_bb);
        tv2 = findViewById(R.id.tvbb2);
        tv3 = findViewById(R.id.tvbb3);

        v1 = findViewById(R.id.bb_view1);
        v2 = findViewById(R.id.bb_view2);
        v3 = findViewById(R.id.bb_view3);

        // Second and third headers, dividers and lists start hidden; only a non-empty response
        // shows them.
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);

        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        listView1 = findViewById(R.id.listView_bb1);
        listView2 = findViewById(R.id.listView_bb2);
        listView3 = findViewById(R.id.listView_bb3);

        hsv_1 = findViewById(R.id.hsv_bb1);
        hsv_2 = findViewById(R.id.hsv_bb2);
        hsv_3 = findViewById(R.id.hsv_bb3);

        account = findViewById(R.id.account);
        // Once getItem sets the spinner adapter, the initial selection and any later choice call
        // onItemSelected, which loads the first list.
        account.setOnItemSelectedListener(this);

        hsv_1.setVisibility(View.GONE);
        hsv_2.setVisibility(View.GONE);
        hsv_3.setVisibility(View.GONE);

        transactionList = new ArrayList<>();
        accountList = new ArrayList<>();
        ledgerList = new ArrayList<>();

        t_f_date=findViewById(R.id.date_fbb);
        t_s_date=findViewById(R.id.date_sbb);

        /// //Action Bar///////////////////////////////////////////////////////////////////////
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Bank Book");
        /// //Action Bar///////////////////////////////////////////////////////////////////////

        getDates();

        // Starts the one-second visibility toggle on tvblink; later calls return early while a
        // cycle is pending.
        blink();


        // A row tap reads the account name and type from the tapped row's own text views and sends
        // both detail requests.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView manualsc= view.findViewById(R.id.manualscb);
                TextView typeofsalesc= view.findViewById(R.id.typeofsalescb);

                String accname = manualsc.getText().toString();
                String salestype= typeofsalesc.getText().toString();
                Log.d("TAG", "onItemClick: "+salestype);
                // Both requests run at once and share pd; whichever answers first dismisses the
                // dialog for both.
                showSecondGrid(accname);
                showThirdGrid(salestype);
            }

        });

        // Writes the picked day into the shared calendar, then updateLabel rewrites the start
        // field and reloads the first list.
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

        // Same as the start picker, but updateLabel1 rewrites the end field before the reload.
        DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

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
                // The dialog's initial date comes from myCalendar, so it reflects the last pick,
                // not the parsed field text.
                new DatePickerDialog(BankBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        t_s_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(BankBook.this, date2, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
    // ///////////////////////////////////////////////Getting Items
    private void getItem() {

        // Cancelling is turned off so the user cannot leave the dialog while account names load.
        pd.show();
        pd.setCancelable(false);
        itm_name.clear();
        // Two values by position for ip_names ["cp","co"]; with co = "5" the string becomes
        // "[1,5]".
        ip_values = "[1," + co + "]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, response_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        // Only an exact "[]" counts as empty; any other text goes on to JSON
                        // parsing, and a parse failure is only logged.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "No Details Available", Toast.LENGTH_SHORT).show();
                        } else {
                            pd.dismiss();
                            // Cleared again inside the callback so the list holds only this
                            // response's names even if loads overlap.
                            itm_name.clear();
                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        // A row without "am_an" throws JSONException; that row is
                                        // skipped and the rest are still added.
                                        String itm_nme = jsonobject.getString("am_an");
                                        itm_name.add(itm_nme);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The adapter is set after the loop, so the spinner gets every
                                // parsed name at once; this is what produces the first selection.
                                account.setAdapter(new ArrayAdapter<String>(BankBook.this, R.layout.spinner_bg, itm_name));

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

                params.put("Query", get_item_name);
                params.put("QueryType", iq_type);
                params.put("ParamNames", ip_names);
                params.put("ParamValues", ip_values);
                return params;
            }
        };
        // 20000 ms timeout with zero retries, so a slow or failed call goes straight to the error
        // listener; the backoff multiplier has no effect without retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each method queues on the queue returned by AppRequestQueue.get rather than creating its
        // own.
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the financial-year range into the two date fields and then calls getItem.
     */
    private void getDates() {
        pd.show();
        // Single value for ["fy"]; with fy = "3" it becomes "[3]".
        dateParamValues = "[" + fy + "]";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, response_url,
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
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        String f_date = jsonobject.getString("FY_F");
                                        String t_date = jsonobject.getString("FY_T");
                                        // Each row overwrites both fields, so when several rows
                                        // come back the last one is what stays.
                                        t_f_date.setText(f_date);
                                        t_s_date.setText(t_date);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs only after the array parsed; an empty response, an error or
                                // a parse failure leaves the spinner unfilled.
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

                params.put("Query", dateQuery);
                params.put("QueryType", dateQueryType);
                params.put("ParamNames", dateParamNames);
                params.put("ParamValues", dateParamValues);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * True while a toggle is scheduled; blink() checks it so several callers cannot start parallel
     * loops.
     */
    private boolean blinking;

    // ///////////////////////////////////////////////////////blinkingText
    private void blink() {
        // blink() is called from onCreate and from every non-empty ledger response; this guard
        // keeps one loop alive, and isFinishing stops it once the activity closes.
        if (blinking || isFinishing()) {
            return;
        }
        blinking = true;
        // The Handler is created on the calling main thread, so the posted toggle runs there and
        // may touch views.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second wait is spent on a background thread so the UI thread is
                    // never blocked.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }// for 1000ms
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Switches between VISIBLE and INVISIBLE rather than GONE, so the label
                        // keeps its layout space while hidden.
                        if (tvblink.getVisibility() == View.VISIBLE)
                            tvblink.setVisibility(View.INVISIBLE);
                        else
                            tvblink.setVisibility(View.VISIBLE);
                        // The flag is cleared before the recursive call; otherwise the guard would
                        // return and the loop would stop after one toggle.
                        blinking = false;
                        blink();
                    }
                });

            }
        }).start();
    }
    //////////////////////////////////////////////////////////////////////GET LIST ITEMS
    private void getAllStockBankBook() {
        // Returns before touching the dialog when the spinner has no selection yet, so no request
        // goes out.
        if (account.getSelectedItem() == null) {
            return;
        }
        pd.show();
        pd.setCancelable(false);
        // Rows from the previous ledger are dropped before the new request is sent.
        transactionList.clear();
        String acc_nm= account.getSelectedItem().toString();

        String date_f= t_f_date.getText().toString();
        String date_t= t_s_date.getText().toString();


        Date newDate = null;
        // Parses the display text; if it does not match "dd MMM yyyy", the dialog is dismissed and
        // no request is sent.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate = format.parse(date_f);
        } catch (ParseException e) {
            e.printStackTrace();
            pd.dismiss();
            return;
        }
        // Re-formats the parsed date from day-month-year text into the "yyyy-MM-dd" form that the
        // query values use.
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate = format.format(newDate);

        Date newDate2 = null;
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate2 = format2.parse(date_t);
        } catch (ParseException e) {
            e.printStackTrace();
            pd.dismiss();
            return;
        }
        format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate2 = format2.format(newDate2);


        // Seven values matching p_names by position: account name quoted by JSONObject.quote, both
        // dates in single quotes, fy, cp = 1, co, it = 0. For account X, fy 3 and co 5 it reads
        // ["X",'start','end',3,1,5,0].
        get_all_stock =  "["+JSONObject.quote(acc_nm)+",'"+formattedDate+"','"+formattedDate2+"',"+fy+",1,"+co+",0]";
        Log.e("Login Error", "response" + get_all_stock);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, response_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        // An empty ledger hides all three lists, their headers and dividers, since
                        // detail lists from earlier taps no longer match.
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
                        }
                        else {
                            // Returns at once if a blink cycle is already pending, so repeated
                            // loads do not stack timers.
                            blink();
                            pd.dismiss();
                            hsv_1.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            // A fresh ledger shows only the first list; detail lists stay hidden
                            // until a row is tapped again.
                            v2.setVisibility(View.GONE);
                            v3.setVisibility(View.GONE);
                            hsv_2.setVisibility(View.GONE);
                            hsv_3.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            tv3.setVisibility(View.GONE);
                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    // One map per row; if any field is missing, the JSONException
                                    // skips the row and the partly filled map is discarded.
                                    HashMap<String, String> empolyeeList = new HashMap<>();
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        String f_date = jsonobject.getString("TransactionDate");
                                        String t_date = jsonobject.getString("TransactionNo");
                                        String form = jsonobject.getString("TransactionType");
                                        String alloy = jsonobject.getString("ChildAccount");
                                        double dr_amt = jsonobject.getDouble("Debit");
                                        double cr_amt = jsonobject.getDouble("Credit");
                                        double balamt = jsonobject.getDouble("BalanceAmt");
                                        String acctype= jsonobject.getString("Accounttype");
                                        String rmk= jsonobject.getString("RMK");
                                        String usr= jsonobject.getString("USR");
                                        String doe= jsonobject.getString("DOE");

                                        // Amounts are shown with two decimals, so 1234.5 becomes
                                        // "1234.50"; String.format without a locale uses the
                                        // device's default decimal separator.
                                        String dramt=String.format("%.2f", dr_amt);
                                        String cramt=String.format("%.2f", cr_amt);
                                        String bal=String.format("%.2f", balamt);

                                        // Keys "First" to "Eleven" carry the fields in display
                                        // order: date, number, type, child account, debit, credit,
                                        // balance, account type, remark, user, entry date.
                                        empolyeeList.put("First", f_date);
                                        empolyeeList.put("Second", t_date);
                                        empolyeeList.put("Third", form);
                                        empolyeeList.put("Fourth", alloy);
                                        empolyeeList.put("Fifth", dramt);
                                        empolyeeList.put("Sixth", cramt);
                                        empolyeeList.put("Seventh", bal);
                                        empolyeeList.put("Eight", acctype);
                                        empolyeeList.put("Nine", rmk);
                                        empolyeeList.put("Ten", usr);
                                        empolyeeList.put("Eleven", doe);

                                        transactionList.add(empolyeeList);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter is set on every response rather than refreshing
                                // the old one.
                                CashBookAdapters empolyeeAdapter = new CashBookAdapters(BankBook.this, transactionList);
                                listView1.setAdapter(empolyeeAdapter);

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

                params.put("Query", get_query);
                params.put("QueryType", q_type);
                params.put("ParamNames", p_names);
                params.put("ParamValues", get_all_stock);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Loads debit and credit totals for the tapped account into the second list, setting the
     * header text before the request is sent.
     */
    private void showSecondGrid(String accname) {
        accountList.clear();
        pd.show();
        tv2.setText(accname+" Transaction Details");
        // Two values for ["ID","CO"]; with account ABC and co 5 the string becomes "['ABC',5]".
        secondGridParamValues ="['" + accname + "',"+co+"]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, response_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", ""+response);
                        // An empty result hides only the second list's area; the first and third
                        // lists are not touched.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_2.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            v2.setVisibility(View.GONE);
                        } else {
                            // The area is made visible before parsing, so a response that fails to
                            // parse leaves an empty but visible list.
                            hsv_2.setVisibility(View.VISIBLE);
                            tv2.setVisibility(View.VISIBLE);
                            v2.setVisibility(View.VISIBLE);
                            pd.dismiss();
                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = null;
                                    try {
                                        jsonobject = jsonarray.getJSONObject(i);
                                        HashMap<String, String> empolyeeList = new HashMap<>();
                                        // Each row supplies ACC, DR and CR; DR and CR are
                                        // formatted to two decimals below.
                                        String ac_nmae = jsonobject.getString("ACC");
                                        double dr = jsonobject.getDouble("DR");
                                        double cr = jsonobject.getDouble("CR");

                                        String dr_rf= String.format("%.2f",dr);
                                        String cr_rf=String.format("%.2f",cr);

                                        empolyeeList.put("First", ac_nmae);
                                        empolyeeList.put("Second", dr_rf);
                                        empolyeeList.put("Third", cr_rf);
                                        accountList.add(empolyeeList);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // CashBookAdapters2 renders the three-key rows built above.
                                CashBookAdapters2 empolyeeAdapter = new CashBookAdapters2(BankBook.this, accountList);
                                listView2.setAdapter(empolyeeAdapter);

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

                params.put("Query", secondGridQuery);
                params.put("QueryType", secondGridQueryType);
                params.put("ParamNames", secondGridParamNames);
                params.put("ParamValues", secondGridParamValues);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Runs the same ledger query as the first list, but for the tapped row's type value, and shows
     * the result in the third list.
     */
    private void showThirdGrid(String salestype) {
        ledgerList.clear();
        pd.show();

        tv3.setText("Ledger Account\n"+salestype);

        String date_f= t_f_date.getText().toString();
        String date_t= t_s_date.getText().toString();


        Date newDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate = format.parse(date_f);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate = format.format(newDate);

        Date newDate2 = null;
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate2 = format2.parse(date_t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate2 = format2.format(newDate2);
        // Same seven-value layout as the first ledger request, with the row's type in single
        // quotes in the account slot. It overwrites the shared get_all_stock, which getParams
        // reads when Volley builds the body, not when the request is created.
        get_all_stock =  "['"+salestype+"','"+formattedDate+"','"+formattedDate2+"',"+fy+",1,"+co+",0]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, response_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", ""+response);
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
                                    JSONObject jsonobject = null;
                                    try {
                                        jsonobject = jsonarray.getJSONObject(i);
                                        HashMap<String, String> empolyeeList = new HashMap<>();
                                        String f_date = jsonobject.getString("TransactionDate");
                                        String t_date = jsonobject.getString("TransactionNo");
                                        String form = jsonobject.getString("TransactionType");
                                        String alloy = jsonobject.getString("ChildAccount");
                                        double dr_amt = jsonobject.getDouble("Debit");
                                        double cr_amt = jsonobject.getDouble("Credit");
                                        double balamt = jsonobject.getDouble("BalanceAmt");
                                        String acctype= jsonobject.getString("Accounttype");
                                        String rmk= jsonobject.getString("RMK");
                                        String usr= jsonobject.getString("USR");
                                        String doe= jsonobject.getString("DOE");


                                        String dramt=String.format("%.2f", dr_amt);
                                        String cramt=String.format("%.2f", cr_amt);
                                        String bal=String.format("%.2f", balamt);

                                        empolyeeList.put("First", f_date);
                                        empolyeeList.put("Second", t_date);
                                        empolyeeList.put("Third", form);
                                        empolyeeList.put("Fourth", alloy);
                                        empolyeeList.put("Fifth", dramt);
                                        empolyeeList.put("Sixth", cramt);
                                        empolyeeList.put("Seventh", bal);
                                        empolyeeList.put("Eight", acctype);
                                        empolyeeList.put("Nine", rmk);
                                        empolyeeList.put("Ten", usr);
                                        empolyeeList.put("Eleven", doe);
                                        ledgerList.add(empolyeeList);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Reuses CashBookAdapters because these rows have the same eleven
                                // keys as the first list.
                                CashBookAdapters empolyeeAdapter = new CashBookAdapters(BankBook.this, ledgerList);
                                listView3.setAdapter(empolyeeAdapter);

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

                params.put("Query", get_query);
                params.put("QueryType", q_type);
                params.put("ParamNames", p_names);
                params.put("ParamValues", get_all_stock);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Writes the start date picked in the dialog, re-reads both fields into formattedDate and
     * formattedDate2, and reloads the first list; if the end field does not parse, it returns
     * before reloading.
     */
    private void updateLabel() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_f_date.setText(sdf.format(myCalendar.getTime()));

        String date_f= t_f_date.getText().toString();
        String date_t= t_s_date.getText().toString();


        Date newDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate = format.parse(date_f);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The "yyyy-MM-dd" form goes into formattedDate, which getAllStockBankBook then recomputes
        // from the same text.
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate = format.format(newDate);

        Date newDate2 = null;
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate2 = format2.parse(date_t);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate2 = format2.format(newDate2);
        // Reloads with the new range; the call does nothing if the spinner has no selection yet.
        getAllStockBankBook();
    }
    /**
     * Mirror of updateLabel for the end date: writes t_s_date, re-reads both fields, and reloads,
     * returning early only when the start field fails to parse.
     */
    private void updateLabel1() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        t_s_date.setText(sdf.format(myCalendar.getTime()));

        String date_f= t_f_date.getText().toString();
        String date_t= t_s_date.getText().toString();


        Date newDate = null;
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate = format.parse(date_f);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        formattedDate = format.format(newDate);

        Date newDate2 = null;
        SimpleDateFormat format2 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        try {
            newDate2 = format2.parse(date_t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Also recomputed inside getAllStockBankBook from the same field text before the ledger
        // request is built.
        formattedDate2 = format2.format(newDate2);
        getAllStockBankBook();
    }

    //////////////Actionbar back
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button leaves through the same path as the back key: it opens
        // MainPage explicitly and finishes this activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                // APP ICON
                super.onBackPressed();
                // Starts MainPage explicitly instead of relying on the back stack, then finishes
                // so this activity is not left behind it.
                startActivity(new Intent(getApplicationContext(), MainPage.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back navigation also opens MainPage explicitly and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }

    /**
     * Ignores position; getAllStockBankBook reads the choice through getSelectedItem, so any
     * selection, including the first, reloads the ledger.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        getAllStockBankBook();
    }

    /**
     * Nothing happens on an empty selection; the lists keep whatever they last showed.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
