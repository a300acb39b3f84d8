/*
 * Shows an account ledger screen that loads all its data from one JSON endpoint through Volley
 * POST requests, each naming a stored query, its parameter names and a JSON array of parameter
 * values. Startup runs as a chain: getDates fills the from and to labels, then getAllAccountNames
 * fills the searchable spinner, and a spinner selection or a newly picked date runs getAllStock to
 * fill the main ledger list. Clicking a ledger row fires three requests at once, filling two
 * details lists keyed by the row's transaction number and a nested ledger for its child account.
 * The requests share one progress dialog and several string fields that hold the latest parameter
 * values and parsed dates.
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
import android.widget.ScrollView;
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
import report.arronics.adityaagro.adapter.AccountLedgerAdaapter;
import report.arronics.adityaagro.adapter.AccountLedgerAdaapter2;
import report.arronics.adityaagro.adapter.AccountLedgerAdaapter3;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Activity that is also the spinner's item-selected listener, so account changes arrive in
 * onItemSelected.
 */
public class AccountLedger extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * listView1 shows the main ledger, listView2 and listView3 the two transaction details lists,
     * and listView4 the child-account ledger; each gets a fresh adapter on every load that returns
     * rows.
     */
    ListView listView1,listView2,listView3,listView4;
    /**
     * Row models for the four lists, in the same order; the response handlers fill each row map
     * under the keys First, Second and onward.
     */
    private ArrayList<HashMap<String, String>> list1,list2,list3,list4;
    /**
     * Account names for the spinner, cleared and refilled from each account-name response.
     */
    private ArrayList<String> custname;
    /**
     * Scratch state shared across requests: the session values co and fy, the last built parameter
     * arrays, and formattedDate and formattedDate2, which hold the from and to dates in yyyy-MM-dd
     * form after the last successful parse. Some response handlers also reuse t_date, t_no, t_type
     * and child_acc as loop temporaries.
     */
    String custmer_name,fy,co,c_name,c_p_values,c_p_values1,d_p_values,a_s_p_values2,t_no,a_s_p_values3,
            formattedDate,formattedDate2,t_date,t_type,acc_type,child_acc;
    ScrollView scrollView;
    /**
     * Horizontal scroll containers around the four lists; a list is shown or hidden by toggling
     * its container, its companion view v1 to v4 and, for the details lists, the title tv2 or tv4.
     */
    HorizontalScrollView hsv_f,hsv_s,hsv_t,hsv_four;
    ActionBar actionbar;
    SearchableSpinner cust_name;
    public SessionManager pref;
    /**
     * One dialog shared by every request: each call shows it and the first response or error to
     * arrive dismisses it, so with the three row-click requests in flight it closes when the first
     * of them answers.
     */
    private AlertDialog progressDialog;
    TextView fdate,sdate,tv2,tv4;
    View v1,v2,v3,v4;
    /**
     * One calendar backs both date pickers, so each picker opens at the last date chosen in either
     * of them, not at the date its own label shows.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Form field names of the POST body: the stored query name, the query type, a JSON array of
     * parameter names and a JSON array of parameter values matched to those names by position.
     */
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_QUERY = "Query";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public ArrayList<String> accledlist ;
    /**
     * Query for the date range; its single parameter is filled with the session's fy value.
     */
    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    String d_p_names = "[\"fy\"]";
    /**
     * Query for the spinner's account names; its values are built as [1,co] in getAllAccountNames.
     */
    String c_query = "ADR_AL_getAllCustomerNames";
    String c_q_type = "Stored Procedure";
    String c_p_names = "[\"cp\",\"co\"]";
    /**
     * Ledger query shared by getAllStock and FourthGrid; both build their values in the order of
     * the seven names below.
     */
    String c_query1 = "ReportAccountLedger";
    String c_q_type1 = "Stored Procedure";
    /**
     * Positions: account name, from date, to date, fy, the constant 1, co and the constant 0,
     * exactly as both builders of c_p_values1 lay them out.
     */
    String c_p_names1 = "[\"accountnme\",\"date\",\"edate\",\"fyID\",\"cp\",\"co\",\"it\"]";
    /**
     * Query for the first details list of a clicked row, sent with the row's transaction number
     * and co.
     */
    String a_s_query2 = "ReportAccountLedger_AA";
    String a_s_q_type2 = "Stored Procedure";
    String a_s_p_names2 = "[\"id\",\"co\"]";
    /**
     * Query for the second details list, sent with the same two values as the first.
     */
    String a_s_query3 = "ReportAccountLedger_ASt";
    String a_s_q_type3 = "Stored Procedure";
    String a_s_p_names3 = "[\"id\",\"co\"]";


    /**
     * Wires views and listeners, hides every grid, then starts the load chain with getDates;
     * nothing appears until that request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_ledger);
        // Locked to portrait, so rotation does not recreate the activity and the in-memory lists
        // and fields are kept.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Created once here and reused by every request, so show and dismiss calls from any
        // handler act on this same instance.
        progressDialog = new SpotsDialog(this, R.style.Custom);
        pref=new SessionManager(this);
        // The session's co and fy values are read once; changes to the session while this screen
        // is open are not picked up.
        co=pref.getCoId();
        fy=pref.getFyId();

        cust_name=findViewById(R.id.account_name);
        // Registering this activity means every change of account selection reloads the main
        // ledger through onItemSelected.
        cust_name.setOnItemSelectedListener(this);
        cust_name.setTitle("Select Customer Name");
        cust_name.setPositiveButton("OK");

        fdate = findViewById(R.id.al_date_f);
        sdate = findViewById(R.id.al_date_s);

        // Lists are created empty up front so the response handlers can clear and refill them
        // without null checks.
        list2 = new ArrayList<HashMap<String, String>>();
        list1 = new ArrayList<HashMap<String, String>>();
        list3 = new ArrayList<HashMap<String, String>>();
        list4 = new ArrayList<HashMap<String, String>>();
        accledlist = new ArrayList<>();

        // Enables the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Account Ledger");

        custname = new ArrayList<String>();

        listView1 = findViewById(R.id.listView_account_ledger);
        listView2 = findViewById(R.id.listView_account_ledger_second);
        listView3 = findViewById(R.id.listView_account_ledger_second_id);
        listView4 = findViewById(R.id.listView_account_ledger1);

        hsv_f = findViewById(R.id.hsv_al_first);
        hsv_s = findViewById(R.id.hsv_al_second);
        hsv_t = findViewById(R.id.hsv_al_second1);
        hsv_four = findViewById(R.id.hsv_al_third);

        v1 = findViewById(R.id.al_view);
        v2 = findViewById(R.id.al_viewi2);
        v3 = findViewById(R.id.al_view2);
        v4 = findViewById(R.id.al_view3);

        tv2=findViewById(R.id.tv1);
        tv4=findViewById(R.id.tv2);

        //VISIBILITY
        v1.setVisibility(View.GONE);
        // All grids, their companion views and both titles start hidden; each response handler
        // reveals only the parts it has rows for.
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);
        v4.setVisibility(View.GONE);

        tv2.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);

        hsv_f.setVisibility(View.GONE);
        hsv_s.setVisibility(View.GONE);
        hsv_t.setVisibility(View.GONE);
        hsv_four.setVisibility(View.GONE);

        // Start of the load chain: dates first, then account names, then the ledger once an
        // account is selected.
        getDates();

        // A ledger row click reads the transaction number and child account the row shows and
        // loads three detail views from them in parallel.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tno and caccount are views in the ledger row layout; their text is passed on as
                // shown, so a row showing the literal text null passes null, which SecondGrid and
                // FourthGrid check for.
                TextView t=view.findViewById(R.id.tno);
                TextView acc=view.findViewById(R.id.caccount);

                // These local strings shadow the fields v1 and v2 only inside this handler; the
                // field views are untouched.
                String v1=t.getText().toString();

                String v2= acc.getText().toString();

                //SECOND GRID:
                SecondGrid(v1);

                //THIRD GRID:
                ThirdGrid(v1);

                //FOURTH GRID:
                FourthGrid(v2);

            }
        });

        //FROM
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            // Picker callback for the from date: stores the choice in the shared calendar, then
            // updateLabel rewrites the from label and reloads the ledger.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker reports monthOfYear zero-based, as Calendar.MONTH expects, so the
                // value goes in without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        //TO
        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            // Same as the from callback, but for the to date, finishing in updateLabel1.
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }

        };

        //FROM
        fdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the shared calendar's date; before any pick that is the time
                // the activity was created.
                new DatePickerDialog(AccountLedger.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        //TO
        sdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the to-date picker from the same shared calendar, so it starts wherever
                // the from picker last left it.
                new DatePickerDialog(AccountLedger.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Loads the date range for the session's fy value and writes it into both date labels; only a
     * non-empty response goes on to load account names, so an empty or failed response leaves the
     * spinner empty.
     */
    private void getDates() {
        progressDialog.show();
        // Builds a one-element JSON array, e.g. fy 4 gives [4]; the value is not wrapped in
        // quotes, so it goes in as a JSON number.
        d_p_values = "["+fy+"]";
        StringRequest request = new StringRequest(Request.Method.POST , "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);
                        // Only the exact text [] counts as no rows; an empty array written with
                        // whitespace goes on to parsing, sets nothing and still loads account
                        // names.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            Toast.makeText(AccountLedger.this, "No Dates Available", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            list1.clear();
                            progressDialog.dismiss();

                            try {
                                JSONArray array = new JSONArray(response);

                                // Each row overwrites both labels, so with several rows only the
                                // last row's FY_F and FY_T remain.
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject obj = array.getJSONObject(i);


                                        // The label text is kept as sent; later parsing expects
                                        // the dd MMM yyyy form, so server text in another form
                                        // makes onItemSelected return without loading the ledger.
                                        String f = obj.getString("FY_F");
                                        String s = obj.getString("FY_T");


                                        fdate.setText(f);
                                        sdate.setText(s);

                                    } catch (JSONException e) {
                                        // A row missing FY_F or FY_T is skipped; rows before it
                                        // have already set the labels.
                                        e.printStackTrace();
                                    }
                                }
                                Log.d("TAG", "onResponse: "+list1);
                                // Account names are requested only after the labels are set, so a
                                // spinner selection that follows reads a date range from this
                                // response.
                                getAllAccountNames();



                            }catch (Exception e)
                            {
                                // A body that is not a JSON array ends here with the dialog
                                // already closed, and the chain stops before account names load.
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Any network or HTTP failure, including the 20 second timeout, closes the
                    // dialog and shows the error text in a long toast; nothing is retried.
                    @Override
                    public void onErrorResponse(VolleyError error) {progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls this while building the form body, so the value fields are read then,
            // not when the request object is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(KEY_QUERY,d_query);
                params.put(KEY_Q_TYPE,d_q_type);
                params.put(KEY_PARAM_NAMES,d_p_names);
                params.put(KEY_PARAM_VALUES,d_p_values);

                return params;
            }

        };
        // Timeout of 20000 ms with zero retries, so a slow reply fails once and goes straight to
        // the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously and Volley delivers its listeners on the main thread,
        // which is why they can update views directly.
        RequestQueue busRequest = AppRequestQueue.get(this);
        busRequest.add(request);
    }

    /**
     * Loads every account name for the spinner with the values [1,co], e.g. co 2 gives [1,2]; on
     * success the spinner gets a new adapter over custname.
     */
    private void getAllAccountNames() {
        progressDialog.show();

        c_p_values = "[1,"+co+"]";

        StringRequest request = new StringRequest(Request.Method.POST , "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "" + response);
                        // An empty result only closes the dialog; the spinner keeps whatever
                        // adapter it had, or none on first load, in which case getAllStock returns
                        // at its null check.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                        }
                        else {
                            progressDialog.dismiss();
                            // Cleared before parsing so a reload does not append a second copy of
                            // the names already shown.
                            custname.clear();
                            try {
                                JSONArray array = new JSONArray(response);

                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject obj = array.getJSONObject(i);

                                        custmer_name = obj.getString("am_an");
                                        // Names are added in response order and duplicates are
                                        // kept, so two accounts with the same name appear twice.
                                        custname.add( obj.getString("am_an"));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Each load replaces the adapter; once the spinner reports a
                                // selection, onItemSelected reads the date labels and loads that
                                // account's ledger.
                                ArrayAdapter<String> a = new ArrayAdapter<String>(AccountLedger.this, R.layout.spinner_bg, custname);
                                cust_name.setAdapter(a);

                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            // The same four form fields as getDates, here with the account-name query and its two
            // values.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(KEY_QUERY,c_query);
                params.put(KEY_Q_TYPE,c_q_type);
                params.put(KEY_PARAM_NAMES,c_p_names);
                params.put(KEY_PARAM_VALUES,c_p_values);

                return params;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue busRequest = AppRequestQueue.get(this);
        busRequest.add(request);
    }

    /**
     * Loads the ledger for the selected account between f and s, both in yyyy-MM-dd form; it
     * returns at once when the spinner has no selection, as before any account names arrive.
     */
    private void getAllStock(final String f, final String s) {
        if (cust_name.getSelectedItem() == null) {
            return;
        }
        progressDialog.show();
        c_name = cust_name.getSelectedItem().toString();
        // JSONObject.quote wraps the name in double quotes and escapes inner ones, so Shop "B"
        // becomes "Shop \"B\""; the other values sit in single quotes, giving e.g.
        // ["Shop",'<from>','<to>','<fy>',1,'<co>',0].
        c_p_values1 = "["+JSONObject.quote(c_name)+",'"+f+"','"+s+"','"+fy+"',1,'"+co+"',0]";
        Log.d("TAG", "getAllStock: "+c_p_values1);
        StringRequest request = new StringRequest(Request.Method.POST , "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "getAllStock" + response);
                        // No rows hides the main ledger and every details view, so nothing from an
                        // earlier account or row stays on screen.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            v1.setVisibility(View.GONE);
                            v2.setVisibility(View.GONE);
                            v3.setVisibility(View.GONE);
                            v4.setVisibility(View.GONE);

                            tv2.setVisibility(View.GONE);
                            tv4.setVisibility(View.GONE);

                            hsv_f.setVisibility(View.GONE);
                            hsv_s.setVisibility(View.GONE);
                            hsv_t.setVisibility(View.GONE);
                            hsv_four.setVisibility(View.GONE);

                        }

                        else {
                            // Rows coming back also hide the three details views and both titles,
                            // so a reload never leaves details of a row from the previous result
                            // on screen.
                            list1.clear();

                            //Inner Details Grid:

                            v1.setVisibility(View.VISIBLE);
                            v2.setVisibility(View.GONE);
                            v3.setVisibility(View.GONE);
                            v4.setVisibility(View.GONE);

                            tv2.setVisibility(View.GONE);
                            tv4.setVisibility(View.GONE);

                            hsv_f.setVisibility(View.VISIBLE);
                            hsv_s.setVisibility(View.GONE);

                            hsv_t.setVisibility(View.GONE);
                            hsv_four.setVisibility(View.GONE);
                            progressDialog.dismiss();

                            try {
                                JSONArray array = new JSONArray(response);

                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject obj = array.getJSONObject(i);

                                        HashMap<String, String> map = new HashMap<String, String>();
                                        // getString turns a JSON null into the text null, which is
                                        // how a ledger row can later pass null to SecondGrid and
                                        // FourthGrid.
                                        String date = obj.getString("TransactionDate");
                                        String tno = obj.getString("TransactionNo");
                                        String ttype = obj.getString("TransactionType");
                                        String caccount = obj.getString("ChildAccount");
                                        // getDouble throws for a missing, null or non-numeric
                                        // field, and the catch below then skips only that row, so
                                        // a row with a null Debit is left out of the ledger.
                                        double debit = obj.getDouble("Debit");
                                        double credit = obj.getDouble("Credit");
                                        double balacne = obj.getDouble("BalanceAmt");
                                        String accounttype = obj.getString("Accounttype");
                                        String rmk = obj.getString("RMK");
                                        String usr = obj.getString("USR");
                                        String doe = obj.getString("DOE");

                                        // %.2f rounds to two decimals and pads, e.g. 1234.5 gives
                                        // 1234.50 and 10.456 gives 10.46.
                                        String s_debit = String.format("%.2f",debit);
                                        String s_credit = String.format("%.2f",credit);
                                        String s_balance = String.format("%.2f",balacne);

                                        // Keys First to Eleven carry the eleven fields in column
                                        // order; FourthGrid builds the same layout, so both lists
                                        // use the same adapter class.
                                        map.put("First", date);
                                        map.put("Second", tno);
                                        map.put("Third", ttype);
                                        map.put("Fourth", caccount);
                                        map.put("Fifth", s_debit);
                                        map.put("Sixth", s_credit);
                                        map.put("Seventh", s_balance);
                                        map.put("Eight", accounttype);
                                        map.put("Nine", rmk);
                                        map.put("Ten", usr);
                                        map.put("Eleven", doe);


                                        if(false)
                                        {

                                        }

                                        else {
                                            list1.add(map);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A fresh adapter is attached on each load over the refilled
                                // list1.
                                AccountLedgerAdaapter adapter = new AccountLedgerAdaapter(AccountLedger.this, list1);
                                listView1.setAdapter(adapter);

                            }catch (Exception e)
                            {
                                // A body that is not a JSON array lands here with the dialog
                                // already closed.
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            // Reads c_p_values1 when Volley builds the body; FourthGrid writes the same field, so
            // whichever call wrote it last supplies the values.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(KEY_QUERY,c_query1);
                params.put(KEY_Q_TYPE,c_q_type1);
                params.put(KEY_PARAM_NAMES,c_p_names1);
                params.put(KEY_PARAM_VALUES,c_p_values1);

                return params;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue busRequest = AppRequestQueue.get(this);
        busRequest.add(request);
    }

    /**
     * Loads the first details list for the transaction number acc from a clicked ledger row,
     * setting the shared title tv2 before the request is sent.
     */
    private void SecondGrid(String acc) {
        progressDialog.show();

        // A JSON null reaches here as the text null, so the title then drops the number and reads
        // just Details Grid.
        if(acc.equals("null"))
        {
            tv2.setText("Details Grid");
        }
        else
        {
            tv2.setText(acc+" "+"Details Grid");
        }

        // Values are the number and co in single quotes, e.g. acc T-9 and co 2 give ['T-9','2'].
        a_s_p_values2 = "['"+acc+"','"+co+"']";
        Log.d("TAG", "getAllStock2: "+a_s_p_values2);

        StringRequest request = new StringRequest(Request.Method.POST , "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", "getAllStock2" + response);
                        // No rows hides this list and the shared title tv2, though ThirdGrid shows
                        // the title again if its own query returns rows.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            hsv_s.setVisibility(View.GONE);

                            tv2.setVisibility(View.GONE);
                            v2.setVisibility(View.GONE);

                        }

                        else {
                            list2.clear();

                            v2.setVisibility(View.VISIBLE);
                            tv2.setVisibility(View.VISIBLE);

                            hsv_s.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();

                            try {
                                JSONArray array = new JSONArray(response);

                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject obj = array.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        // t_date is only a temporary here; it holds the current
                                        // row's ACC value and ends as the last row's value.
                                        t_date = obj.getString("ACC");
                                        // DR and CR must be numeric; a row where either is missing
                                        // or null is skipped by the catch below.
                                        double dr = obj.getDouble("DR");
                                        double cr = obj.getDouble("CR");

                                        String s_dr = String.format("%.2f",dr);
                                        String s_cr = String.format("%.2f",cr);
                                        map.put("First", t_date);
                                        map.put("Second", s_dr);
                                        map.put("Third", s_cr);

                                        list2.add(map);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A new adapter over list2 replaces the previous row's details.
                                AccountLedgerAdaapter2 adapter = new AccountLedgerAdaapter2(AccountLedger.this, list2);
                                listView2.setAdapter(adapter);



                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            // Sends the first details query with a_s_p_values2, read when Volley builds the body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(KEY_QUERY,a_s_query2);
                params.put(KEY_Q_TYPE,a_s_q_type2);
                params.put(KEY_PARAM_NAMES,a_s_p_names2);
                params.put(KEY_PARAM_VALUES,a_s_p_values2);

                return params;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue busRequest = AppRequestQueue.get(this);
        busRequest.add(request);
    }

    /**
     * Loads the second details list for the same transaction number with its own query; unlike
     * SecondGrid it changes only the visibility of the title tv2, not its text.
     */
    private void ThirdGrid(String acc) {
        progressDialog.show();

        // Built like SecondGrid's values, e.g. ['T-9','2'], but kept in its own field so each of
        // the two concurrent requests reads its own.
        a_s_p_values3 = "['"+acc+"','"+co+"']";
        Log.d("TAG", "getAllStock3: "+a_s_p_values3);

        StringRequest request = new StringRequest(Request.Method.POST , "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", "getAllStock3" + response);
                        // No rows hides this list and its companion view but leaves tv2 as
                        // SecondGrid set it.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            hsv_t.setVisibility(View.GONE);
                            v3.setVisibility(View.GONE);
                        }

                        else {
                            list3.clear();

                            // Rows here show tv2 even when SecondGrid found none, so the title can
                            // appear above this list alone.
                            tv2.setVisibility(View.VISIBLE);
                            v3.setVisibility(View.VISIBLE);
                            hsv_t.setVisibility(View.VISIBLE);

                            progressDialog.dismiss();

                            try {
                                JSONArray array = new JSONArray(response);

                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject obj = array.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<String, String>();
                                        // Six fields map to First through Sixth; the four text
                                        // values pass through shared fields that are overwritten
                                        // on every row.
                                        t_date = obj.getString("ITM");
                                        t_no = obj.getString("AS_UM");
                                        t_type = obj.getString("AS_BH");
                                        child_acc = obj.getString("AS_WH");
                                        // AS_QTY and AS_RT must be numeric, or the row is skipped
                                        // by the catch below.
                                        double qty = obj.getDouble("AS_QTY");
                                        double rate = obj.getDouble("AS_RT");

                                        String show_qty = String.format("%.2f",qty);
                                        String show_rate = String.format("%.2f",rate);

                                        map.put("First", t_date);
                                        map.put("Second", t_no);
                                        map.put("Third", t_type);
                                        map.put("Fourth", child_acc);
                                        map.put("Fifth", show_qty);
                                        map.put("Sixth", show_rate);

                                        list3.add(map);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                AccountLedgerAdaapter3 adapter = new AccountLedgerAdaapter3(AccountLedger.this, list3);
                                listView3.setAdapter(adapter);



                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(KEY_QUERY,a_s_query3);
                params.put(KEY_Q_TYPE,a_s_q_type3);
                params.put(KEY_PARAM_NAMES,a_s_p_names3);
                params.put(KEY_PARAM_VALUES,a_s_p_values3);

                return params;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue busRequest = AppRequestQueue.get(this);
        busRequest.add(request);
    }

    /**
     * Loads a nested ledger for the clicked row's child account, reusing the main ledger query
     * over the range held in formattedDate and formattedDate2.
     */
    private void FourthGrid(String caccount) {
        progressDialog.show();

        // As in SecondGrid, a null child account leaves the title as Details Grid.
        if(caccount.equals("null"))
        {
            tv4.setText("Details Grid");
        }
        else
        {
            tv4.setText(caccount+" "+"Details Grid");
        }

        // Same layout as getAllStock with the child account in place of the spinner name, e.g.
        // ["Sub A",'<from>','<to>','<fy>',1,'<co>',0]; both dates are set by now, because ledger
        // rows exist only after a parse filled them.
        c_p_values1 = "["+JSONObject.quote(caccount)+",'"+formattedDate+"','"+formattedDate2+"','"+fy+"',1,'"+co+"',0]";
        Log.d("TAG", "getAllStock: "+c_p_values1);
        StringRequest request = new StringRequest(Request.Method.POST , "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "getAllStock" + response);
                        // No rows hides only the nested ledger, its companion view and its title;
                        // the other details views are left as their own requests set them.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            v4.setVisibility(View.GONE);
                            tv4.setVisibility(View.GONE);
                            hsv_four.setVisibility(View.GONE);

                        }

                        else {
                            // list4 is separate from list1, so the nested ledger never alters the
                            // main ledger's rows.
                            list4.clear();

                            //Inner Details Grid:
                            v4.setVisibility(View.VISIBLE);
                            tv4.setVisibility(View.VISIBLE);

                            hsv_four.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();

                            try {
                                JSONArray array = new JSONArray(response);

                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        JSONObject obj = array.getJSONObject(i);

                                        HashMap<String, String> map = new HashMap<String, String>();
                                        String date = obj.getString("TransactionDate");
                                        String tno = obj.getString("TransactionNo");
                                        String ttype = obj.getString("TransactionType");
                                        String caccount = obj.getString("ChildAccount");
                                        double debit = obj.getDouble("Debit");
                                        double credit = obj.getDouble("Credit");
                                        double balacne = obj.getDouble("BalanceAmt");
                                        String accounttype = obj.getString("Accounttype");
                                        String rmk = obj.getString("RMK");
                                        String usr = obj.getString("USR");
                                        String doe = obj.getString("DOE");

                                        String s_debit = String.format("%.2f",debit);
                                        String s_credit = String.format("%.2f",credit);
                                        String s_balance = String.format("%.2f",balacne);

                                        map.put("First", date);
                                        map.put("Second", tno);
                                        map.put("Third", ttype);
                                        map.put("Fourth", caccount);
                                        map.put("Fifth", s_debit);
                                        map.put("Sixth", s_credit);
                                        map.put("Seventh", s_balance);
                                        map.put("Eight", accounttype);
                                        map.put("Nine", rmk);
                                        map.put("Ten", usr);
                                        map.put("Eleven", doe);


                                        if(false)
                                        {

                                        }

                                        else {
                                            list4.add(map);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The same adapter class as the main ledger, since these rows
                                // carry the same eleven keys.
                                AccountLedgerAdaapter adapter = new AccountLedgerAdaapter(AccountLedger.this, list4);
                                listView4.setAdapter(adapter);

                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {progressDialog.dismiss();
                        Log.e("", "" + error.toString());
                        Toast.makeText(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            // Uses the same query and the shared c_p_values1 field as getAllStock, read when
            // Volley builds the body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put(KEY_QUERY,c_query1);
                params.put(KEY_Q_TYPE,c_q_type1);
                params.put(KEY_PARAM_NAMES,c_p_names1);
                params.put(KEY_PARAM_VALUES,c_p_values1);

                return params;
            }

        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue busRequest = AppRequestQueue.get(this);
        busRequest.add(request);
    }

    /**
     * Handles a new from date: writes it to the from label, reparses both labels into yyyy-MM-dd
     * and reloads the ledger for the selected account.
     */
    private void updateLabel() {
        String myFormat = "dd MMM yyyy";
        // Locale.US fixes English month abbreviations, so the label parses back with the same
        // pattern whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fdate.setText(sdf.format(myCalendar.getTime()));

        String f = fdate.getText().toString();
        String s = sdate.getText().toString();

        // Hides the first details list before the reload; getAllStock hides it again whether rows
        // come back or not.
        hsv_s.setVisibility(View.GONE);

        Date date = null;
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(f);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Turns the dd MMM yyyy text into the yyyy-MM-dd form that getAllStock sends.
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        Date date2 = null;
        try {
            // The to label may still hold text from getDates; if it does not parse, the method
            // returns before any request is sent.
            date2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2);

        getAllStock(formattedDate,formattedDate2);

    }

    //TO
    private void updateLabel1() {
        // Mirror of updateLabel for the to date: writes the to label, then reparses both labels
        // and reloads the ledger.
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        sdate.setText(sdf.format(myCalendar.getTime()));

        String f = fdate.getText().toString();
        String s = sdate.getText().toString();

        hsv_s.setVisibility(View.GONE);

        Date date = null;
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(f);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable from label stops here before any request is sent.
            return;
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        Date date2 = null;
        try {
            date2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2);

        // The reload uses the from date as it stands in its label and the newly picked to date.
        getAllStock(formattedDate,formattedDate2);

    }

    /**
     * The toolbar's home button leaves the screen the same way as back: default back handling,
     * then MainPage is opened and this activity finishes; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(),MainPage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back opens MainPage explicitly after the default back handling, then finishes, so this
     * screen is not kept underneath.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),MainPage.class));
        finish();
    }

    /**
     * Called when the spinner's selection changes; the position is ignored because getAllStock
     * reads the selected item itself.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        String f = fdate.getText().toString();
        String s = sdate.getText().toString();

        // Hides the first details list, as the date handlers do, before the ledger reloads.
        hsv_s.setVisibility(View.GONE);

        Date date = null;
        // Both labels must parse as dd MMM yyyy; if either fails nothing loads, e.g. when getDates
        // filled them with text in another form.
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(f);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        Date date2 = null;
        try {
            date2 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        formattedDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2);

        // Loads the ledger for the newly selected account over the range the labels currently
        // show.
        getAllStock(formattedDate,formattedDate2);


    }

    /**
     * Losing the selection leaves the ledger and details as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
