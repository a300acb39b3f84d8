/*
 * Shows a receivables report: a list of accounts with debit, credit and closing amounts, overall
 * totals, and the transactions of one tapped account. onCreate hides every section, reads the
 * company and fiscal-year ids from the session, then fires two independent POST requests:
 * getAllStock fills the account list and getBalance fills the totals. Tapping an account row calls
 * showSecondGrid, which fetches that account's detail rows into the second list. All three
 * requests go to the same endpoint with a procedure name, a query type, a JSON-style list of
 * parameter names and a matching list of values, and they share one progress dialog. Both back
 * paths open MainPage and finish this screen.
 */
package report.arronics.adityaagro.report;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.AccountPayableAndReceivableAdaapter;
import report.arronics.adityaagro.adapter.AccountReceivableAdaapter2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class AccountReceivable extends AppCompatActivity {
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    /**
     * p_names and p_values must list parameters in the same order: p_values is built as 1 followed
     * by the quoted company id, so with co "5" it reads [1,'5'] against ["cp","co"].
     */
    String query="AccountReveivable", q_type="Stored Procedure", p_names="[\"cp\",\"co\"]";
    String p_values;

    /**
     * Rows of the account list, one map per account, rebuilt on each non-empty response from
     * getAllStock.
     */
    private ArrayList<HashMap<String,String>> list2;
    public ArrayList<String> accledlist;
    /**
     * Rows of the transaction-detail list, replaced only when showSecondGrid gets a non-empty
     * response.
     */
    private ArrayList<HashMap<String,String>> list1;


   ListView listView,listview_ar_second;
    /**
     * Closing-totals procedure used by getBalance with the same parameter names and values as the
     * account list.
     */
    String cquery="AccountReveivableClosing";
    TextView tv_acc_detail,tv_balance,closing,debit,credit,tv_details;
    HorizontalScrollView hsv_f,hsv_s;
    public SessionManager pref;
    String co;
    String fy;
    String a_s_p_values;
    /**
     * Detail request takes four parameters in this order; a_s_p_values is rebuilt per tap, and
     * text keeps the id of the last tapped row.
     */
    String a_s_query="AccountReceivableDetail",a_s_q_type="Stored Procedure",a_s_p_names="[\"cp\",\"co\",\"fy\",\"Cust\"]",text;
    // Progress Dialog
    private AlertDialog progressDialog;
    /**
     * Separator view, hidden until the account list has data.
     */
    View v;
    String formattedDate,formattedDate2,d_p_values;
    String d_query="ADR_FY_Date",d_q_type="Stored Procedure",d_p_names="[\"fy\"]";
    /**
     * Container of the three total fields, shown only when getBalance returns rows.
     */
    LinearLayout total;

    //    Action bar to show back button and change title
    ActionBar actionbar;
    ScrollView scrollView;

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_receivable);
        // Portrait is forced, so a rotation does not recreate the activity and send all requests
        // again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hsv_f = findViewById(R.id.hsv_ar_first);
        hsv_s = findViewById(R.id.hsv_ar_second);
        listView=findViewById(R.id.listView_account_receivable);
        listview_ar_second=findViewById(R.id.listView_account_receivable_second);
        // One dialog instance is shared by all three requests; each response or error handler
        // dismisses it.
        progressDialog = new SpotsDialog(AccountReceivable.this,R.style.Custom);
        v = findViewById(R.id.ar_view);
        v.setVisibility(View.GONE);
        pref = new SessionManager(this);
        // Company and fiscal-year ids are read once here and embedded into every later request's
        // parameter values.
        co= pref.getCoId();
        fy= pref.getFyId();
        hsv_s.setVisibility(View.GONE);
        hsv_f.setVisibility(View.GONE);
        debit = findViewById(R.id.tdebitr);
        credit = findViewById(R.id.tcreditr);
        closing = findViewById(R.id.tclosingr);
        tv_acc_detail = findViewById(R.id.tvdetailsr);
        tv_balance = findViewById(R.id.tex2r);
        tv_details = findViewById(R.id.tex3r);
        total = findViewById(R.id.ac);


        // Every data section starts hidden and is only made visible by the response handler that
        // fills it.
        tv_acc_detail.setVisibility(View.GONE);
        tv_balance.setVisibility(View.GONE);
        tv_details.setVisibility(View.GONE);
        total.setVisibility(View.GONE);


        list2 = new ArrayList<>();
        list1 = new ArrayList<>();
        accledlist = new ArrayList<String>();


        //       Initialize action bar and add back button functionality to it.
        actionbar = getSupportActionBar();

        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));

        actionbar.setTitle("Account Receivable");




//To show the transaction details of the selected account
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hidden account id and the displayed account name are read from the tapped
                // row's own views, so the first list's row layout must contain idap and accap.
                TextView tv = view.findViewById(R.id.idap);
                TextView accno = view.findViewById(R.id.accap);
                text = tv.getText().toString();
                String accnew=accno.getText().toString();
                Log.d("TAG", "onItemClick: "+text);
                // The id becomes the Cust parameter of the detail query, and the name becomes the
                // detail heading.
                showSecondGrid(text,accnew);
            }
        });


        // The two requests run concurrently and their responses may arrive in either order; each
        // updates only its own views.
        getAllStock();

        getBalance();

    }

    private void getAllStock() {
        list2.clear();
        progressDialog.show();
        // p_values is a field read later in getParams when the body is built; getBalance writes
        // the same string, so either order yields the same parameters.
        p_values="["+1+","+"'"+co+"']";
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", ""+response);
                        // An exact "[]" body means no rows; anything else is parsed as a JSON
                        // array.
                        if (response.equals("[]"))
                        {
                            progressDialog.dismiss();
                            list2.clear();
                            tv_acc_detail.setVisibility(View.GONE);
                            hsv_f.setVisibility(View.GONE);
                        }
                        else {

                            list2.clear();
                            // Sections are made visible before parsing, so if the body is not a
                            // valid array the outer catch logs it and the headers stay shown.
                            tv_acc_detail.setVisibility(View.VISIBLE);
                            hsv_f.setVisibility(View.VISIBLE);
                            v.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for(int i=0; i<jsonArray.length();i++)
                                {
                                    // A per-row catch means a row missing any expected key, or
                                    // holding a non-numeric amount, is skipped while the remaining
                                    // rows still load.
                                    try {
                                        JSONObject jo = jsonArray.getJSONObject(i);
                                        HashMap<String,String> map = new HashMap<String, String>();

                                        String cm_id = jo.getString("CM_ID");
                                        String account = jo.getString("account");
                                        String address = jo.getString("CMAD_ADD");
                                        String mobile = jo.getString("CMAD_MOB");
                                        double totaldb = jo.getDouble("totaldb");
                                        double totalcr = jo.getDouble("totalcr");
                                        double closing = jo.getDouble("closing");
                                        String cbti =jo.getString("AMS_CBTYP");


                                        // Amounts are formatted to two decimals in the device's
                                        // default locale, e.g. 1234.5 becomes "1234.50".
                                        String db = String.format("%.2f",totaldb);
                                        String cr = String.format("%.2f",totalcr);
                                        String clo = String.format("%.2f",closing);


                                        // Each row maps fixed position keys to display strings;
                                        // "Eight" is the key as written, so anything reading these
                                        // maps must use that spelling.
                                        map.put("First",cm_id);
                                        map.put("Second", account);
                                        map.put("Third", address);
                                        map.put("Fourth", mobile);
                                        map.put("Fifth",db);
                                        map.put("Sixth", cr);
                                        map.put("Seventh", clo);
                                        map.put("Eight", cbti);

                                        list2.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A new adapter over list2 is set after the loop, so the list
                                // shows only rows that parsed.
                                AccountPayableAndReceivableAdaapter adapter =new AccountPayableAndReceivableAdaapter(AccountReceivable.this,list2);
                                listView.setAdapter(adapter);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // error
                        Log.e("", ""+error.toString());
                        Toast.makeText(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                params.put(KEY_QUERY, query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, p_values);
                return params;
            }
        };

        // Timeout of 20000 ms with zero retries: the POST is sent once, and on timeout the error
        // handler shows the error text as a toast.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued and runs off the main thread; Volley delivers the listener
        // callbacks back on the main thread, where the views are updated.
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(postRequest);
    }

    private void getBalance() {
        progressDialog.show();
        // Same value string as getAllStock; only the procedure name in getParams differs.
        p_values="["+1+","+"'"+co+"']";
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", ""+response);
                        if (response.equals("[]"))
                        {
                            progressDialog.dismiss();
                            tv_balance.setVisibility(View.GONE);
                            total.setVisibility(View.GONE);
                        }
                        else {

                            progressDialog.dismiss();
                            tv_balance.setVisibility(View.VISIBLE);
                            total.setVisibility(View.VISIBLE);
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                // Each row overwrites the same three fields, so with several rows
                                // the last row's totals are the ones shown.
                                for(int i=0; i<jsonArray.length();i++)
                                {
                                    try {
                                        JSONObject jo = jsonArray.getJSONObject(i);
                                        HashMap<String,String> map = new HashMap<String, String>();

                                        double db = jo.getDouble("DB");
                                        double cb = jo.getDouble("CB");
                                        // Closing is read as text and shown as the server sent it,
                                        // while debit and credit are reformatted to two decimals.
                                        String closingb = jo.getString("closing");


                                        // These locals shadow the debit and credit fields, which
                                        // is why the next lines qualify the fields with
                                        // AccountReceivable.this.
                                        String debit = String.format("%.2f",db);
                                        String credit= String.format("%.2f",cb);

                                        AccountReceivable.this.debit.setText(debit);
                                        AccountReceivable.this.credit.setText(credit);
                                        AccountReceivable.this.closing.setText(closingb);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // error
                        Log.e("", ""+error.toString());
                        Toast.makeText(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                params.put(KEY_QUERY, cquery);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, p_values);
                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(postRequest);
    }

    private void showSecondGrid(String text, String accnew) {

        progressDialog.show();
        // Company id and account id are quoted but the fiscal year is not: co "5", fy "3", text
        // "42" gives [1,'5',3,'42'], matching the order cp, co, fy, Cust.
        a_s_p_values="["+1+","+"'"+co+"'"+","+fy+","+"'"+text+"']";
        // The heading is set before the request, so it already names the tapped account even when
        // the result is empty and the section is hidden.
        tv_details.setText(accnew+" Transaction Details");
        StringRequest postRequest = new StringRequest(Request.Method.POST,  "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", ""+response);
                        if (response.equals("[]"))
                        {
                            progressDialog.dismiss();
                            hsv_s.setVisibility(View.GONE);
                            // Looks up the same view id bound in onCreate, so tv_details still
                            // refers to the same heading.
                            tv_details=findViewById(R.id.tex3r);
                            tv_details.setVisibility(View.GONE);
                        }
                        else {
                            // list1 is cleared only on a non-empty result; an empty result hides
                            // the grid and leaves the previous account's rows in place behind it.
                            list1.clear();
                            hsv_s.setVisibility(View.VISIBLE);
                            tv_details.setVisibility(View.VISIBLE);

                            progressDialog.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for(int i=0; i<jsonArray.length();i++)
                                {
                                    try {
                                        JSONObject jo = jsonArray.getJSONObject(i);
                                        HashMap<String,String> map = new HashMap<String, String>();

                                        String sl_id = jo.getString("SI_ID");
                                        String sl_idt = jo.getString("SI_IDt");
                                        String sl_ta = jo.getString("SI_TA");
                                        String sl_paidamt = jo.getString("SI_paidAmt");
                                        String sl_pendamt = jo.getString("SI_PendAmt");
                                        String sl_returnid = jo.getString("SI_ReturnID");
                                        String sr_rdt = jo.getString("SR_RDt");
                                        String sr_ta = jo.getString("SR_TA");


                                        map.put("First",sl_id);
                                        map.put("Second", sl_idt);
                                        map.put("Third", sl_ta);
                                        map.put("Fourth", sl_paidamt);
                                        map.put("Fifth",sl_pendamt);
                                        map.put("Sixth", sl_returnid);
                                        map.put("Seventh", sr_rdt);
                                        map.put("Eight", sr_ta);

                                        list1.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // A fresh adapter is set on every successful tap, replacing the
                                // previous account's detail list.
                                AccountReceivableAdaapter2 adapter =new AccountReceivableAdaapter2(AccountReceivable.this,list1);
                                listview_ar_second.setAdapter(adapter);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // error
                        Log.e("", ""+error.toString());
                        Toast.makeText(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String>  params = new HashMap<String, String>();
                params.put(KEY_QUERY, a_s_query);
                params.put(KEY_Q_TYPE, a_s_q_type);
                params.put(KEY_PARAM_NAMES, a_s_p_names);
                params.put(KEY_PARAM_VALUES, a_s_p_values);
                return params;
            }
        };

        // Same single-attempt, 20-second policy as the other requests, so a slow detail query
        // fails with a toast instead of retrying.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(postRequest);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The toolbar Up button behaves like the hardware back key: it leaves this screen and
        // opens MainPage.
        if (id == android.R.id.home)
        {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();
        }
        // The superclass result is returned for every item, including home after it has been
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity by default; MainPage is then started
        // explicitly and finish is called, so the back key always returns to MainPage.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
