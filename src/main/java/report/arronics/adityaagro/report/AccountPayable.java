/*
 * Runs the account-payable report screen. At start it posts two stored-procedure requests for the
 * session's company, one filling a per-account summary list and one filling overall debit, credit
 * and closing totals. Tapping a summary row posts a third request that fills a transaction-detail
 * list for that account. Each request goes through a Volley queue to Constant.URL with procedure,
 * type, parameter names and values as form fields; each reply is a JSON array parsed into row maps
 * keyed by Constant's positional words. One progress dialog serves all three requests, shown
 * before sending and dismissed on reply or error.
 */
package report.arronics.adityaagro.report;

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
import report.arronics.adityaagro.adapter.AccountPayableAdaapter2;
import report.arronics.adityaagro.adapter.AccountPayableAndReceivableAdaapter;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.Constant;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Company and year ids are read from the session once in onCreate, so a session change made while
 * this screen is open does not reach later requests.
 */
public class AccountPayable extends AppCompatActivity {

    /**
     * These copies hold the same values as Constant's KEY_ fields and are the ones getParams uses
     * here.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    ActionBar actionbar;
    HorizontalScrollView hsv_f, hsv_s;
    ListView listView, listview_ar_second;
    /**
     * Shared by all requests; two start back to back in onCreate, and the first reply to arrive
     * dismisses it even while the other is still pending.
     */
    private AlertDialog progressDialog;
    public SessionManager pref;

    /**
     * co is wrapped in single quotes in every value array while fy is inserted bare, as in
     * [1,'5',3,'17'].
     */
    String fy, co;
    /**
     * p_values is read inside getParams when Volley builds the body, not when the request is
     * created; getAllStock and getBalance both assign the same text, so neither overwrites the
     * other's data.
     */
    String p_values, d_p_values, a_s_p_values;

    View v;
    /**
     * list1 holds detail rows for the last tapped account; list2 holds summary rows. Each is
     * refilled in place and handed to a new adapter.
     */
    private ArrayList<HashMap<String, String>> list1;
    private ArrayList<HashMap<String, String>> list2;
    String formattedDate, formattedDate2;
    /**
     * Id of the last tapped summary row, taken from the row's idap view and sent as the Sup
     * parameter.
     */
    String text;

    TextView credit, debit, closing, tv_acc_detail, tv_balance, tv_details;
    LinearLayout total;

    ScrollView scrollView;

    /**
     * Sent verbatim as the Query field, spelling included.
     */
    String query = "AccountPayabe";
    String q_type = "Stored Procedure";
    /**
     * Names pair by position with p_values, so cp gets 1 and co gets the quoted company id.
     */
    String p_names = "[\"cp\",\"co\"]";

    /**
     * Closing-totals procedure; getBalance sends it with the summary's q_type, p_names and
     * p_values.
     */
    String cquery = "AccountPayableClosing";

    String a_s_query = "AccountPayabeDetail";
    String a_s_q_type = "Stored Procedure";
    /**
     * Four names matching a_s_p_values in order: 1, quoted co, bare fy, quoted account id.
     */
    String a_s_p_names = "[\"cp\",\"co\",\"fy\",\"Sup\"]";


    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    String d_p_names = "[\"fy\"]";

    public ArrayList<String> accledlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_payable);
        // Locked to portrait so rotation never recreates the screen and re-sends both requests.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hsv_f = findViewById(R.id.hsv_ap_first);
        hsv_s = findViewById(R.id.hsv_ap_second);
        listView = findViewById(R.id.listView_account_payable);
        listview_ar_second = findViewById(R.id.listView_account_payable_second);
        progressDialog = new SpotsDialog(this, R.style.Custom);
        v = findViewById(R.id.ap_view);
        // The divider, both grids and all headers start hidden; each reply reveals only its own
        // part when it brings data.
        v.setVisibility(View.GONE);
        pref = new SessionManager(this);
        co = pref.getCoId();
        fy = pref.getFyId();

        hsv_s.setVisibility(View.GONE);
        hsv_f.setVisibility(View.GONE);

        debit = findViewById(R.id.tdebit);
        credit = findViewById(R.id.tcredit);
        closing = findViewById(R.id.tclosing);
        tv_acc_detail = findViewById(R.id.tvdetails);
        tv_balance = findViewById(R.id.tex2);
        tv_details = findViewById(R.id.tex3);
        total = findViewById(R.id.ac);
        tv_acc_detail.setVisibility(View.GONE);
        tv_balance.setVisibility(View.GONE);
        tv_details.setVisibility(View.GONE);
        total.setVisibility(View.GONE);

        list2 = new ArrayList<>();
        list1 = new ArrayList<>();
        accledlist = new ArrayList<>();

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The primary color resource is read as text and parsed back into a color for the action
        // bar background.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Account Payable");


        // Each tap starts a new detail request with no cancel of an earlier one, so with fast taps
        // the last reply to arrive decides what the detail grid shows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView hdn = view.findViewById(R.id.idap);
                TextView tex = view.findViewById(R.id.accap);
                text = hdn.getText().toString();
                String acc = tex.getText().toString();
                Log.d("TAG", "onItemClick: "+text);
                showSecondGrid(text,acc);
            }
        });

        // Both requests go out together and may finish in either order; each reply updates only
        // its own views.
        getAllStock();
        getBalance();
    }

    /**
     * Fetches one summary row per account. The reply is parsed into list2, and a new adapter over
     * it is set on the first list, which the click listener then reads.
     */
    private void getAllStock() {
        list2.clear();
        progressDialog.show();
        // With co "5" this gives [1,'5'].
        p_values = "[" + 1 + "," + "'" + co + "'" + "]";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "" + response);
                        // Only the exact text "[]" counts as empty; any other empty array goes to
                        // the else branch, parses to zero rows and sets an empty adapter with the
                        // headers shown.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            list2.clear();
                            tv_acc_detail.setVisibility(View.GONE);
                            hsv_f.setVisibility(View.GONE);
                        } else {
                            list2.clear();
                            tv_acc_detail.setVisibility(View.VISIBLE);
                            hsv_f.setVisibility(View.VISIBLE);
                            v.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            try {
                                JSONArray c = new JSONArray(response);
                                // The inner catch drops just a row missing a key or holding a
                                // non-numeric amount; the other rows are kept.
                                for (int t = 0; t < c.length(); t++) {
                                    try {
                                        JSONObject p = c.getJSONObject(t);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        String SM_ID = p.getString("SM_ID");
                                        String ACCOUNT = p.getString("account");
                                        String AMS_ADD = p.getString("SMAD_ADD");
                                        String AMS_PHONE = p.getString("SMAD_MOB");
                                        double debit = p.getDouble("totaldb");
                                        double credit = p.getDouble("totalcr");
                                        double closing = p.getDouble("closing");
                                        String AMS_CBTYP = p.getString("AMS_CBTYP");

                                        // Rounds to two decimals using the default locale, so
                                        // 1234.5 becomes "1234.50", and some locales use a comma
                                        // instead of the point.
                                        String s_debit = String.format("%.2f", debit);
                                        String s_credit = String.format("%.2f", credit);
                                        String s_closing = String.format("%.2f", closing);


                                        hashMap.put(Constant.FIRST_COLUMN, SM_ID);
                                        hashMap.put(Constant.SECOND_COLUMN, ACCOUNT);
                                        hashMap.put(Constant.THIRD_COLUMN, AMS_ADD);
                                        hashMap.put(Constant.FOURTH_COLUMN, AMS_PHONE);
                                        hashMap.put(Constant.FIVE_COLUMN, s_debit);


                                        hashMap.put(Constant.SIX_COLUMN, s_credit);
                                        hashMap.put(Constant.SEVEN_COLUMN, s_closing);
                                        hashMap.put(Constant.EIGHT_COLUMN, AMS_CBTYP);

                                        // Stores ids and text as received and amounts already
                                        // formatted, so the list shows the amounts as these
                                        // strings.
                                        list2.add(hashMap);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                AccountPayableAndReceivableAdaapter adapter = new AccountPayableAndReceivableAdaapter(AccountPayable.this, list2);
                                listView.setAdapter(adapter);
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
                        Log.e("", error.toString() + "");
                        Toast.makeText(getApplicationContext(), error.toString() + "", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, p_values);
                return params;
            }
        };
        // Waits 20000 ms with zero retries, so a slow or failed call fails once with no resend;
        // the backoff multiplier has no effect without retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(AccountPayable.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches overall totals with the same parameters as the summary and writes them straight into
     * the three TextViews, building no list.
     */
    private void getBalance() {
        progressDialog.show();
        p_values = "[" + 1 + "," + "'" + co + "'" + "]";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "" + response);
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            tv_balance.setVisibility(View.GONE);
                            total.setVisibility(View.GONE);
                        } else {
                            progressDialog.dismiss();
                            tv_balance.setVisibility(View.VISIBLE);
                            total.setVisibility(View.VISIBLE);
                            try {
                                JSONArray c = new JSONArray(response);
                                // Each element overwrites the same three views, so with several
                                // rows the last row's values are the ones shown.
                                for (int t = 0; t < c.length(); t++) {
                                    try {
                                        JSONObject p = c.getJSONObject(t);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        double debit = p.getDouble("DB");
                                        double credit = p.getDouble("CB");
                                        // closing is read as text and shown unformatted, while
                                        // debit and credit are rounded to two decimals; a closing
                                        // of 1500.5 stays "1500.5".
                                        String closing = p.getString("closing");

                                        String s_debit = String.format("%.2f", debit);
                                        String s_credit = String.format("%.2f", credit);
                                        // Qualified with AccountPayable.this because the local
                                        // doubles named debit and credit shadow the TextView
                                        // fields.
                                        AccountPayable.this.debit.setText(s_debit);
                                        AccountPayable.this.credit.setText(s_credit);
                                        AccountPayable.this.closing.setText(closing);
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
                        progressDialog.dismiss();
                        Log.e("", error.toString() + "");
                        Toast.makeText(getApplicationContext(), error.toString() + "", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, cquery);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, p_values);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(AccountPayable.this);
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches transactions for one account. It sets the header from acc before sending, then fills
     * list1 and sets a new adapter on the second list.
     */
    private void showSecondGrid(String text,String acc) {
        progressDialog.show();
        // With co "5", fy "3" and text "17" this builds [1,'5',3,'17']; fy has no quotes, so it
        // reaches the server as a bare token.
        a_s_p_values = "[" + 1 + "," + "'" + co + "',"+ fy +"," + "'" + text + "'" + "]";
        tv_details.setText(acc +" Transaction Details");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", "" + response);
                        // An empty reply hides the grid but leaves list1 and its adapter as they
                        // were, so the previous account's rows stay in memory.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();
                            hsv_s.setVisibility(View.GONE);
                            tv_details = findViewById(R.id.tex3);
                            tv_details.setVisibility(View.GONE);
                        } else {
                            // Cleared before filling so rows from the previously tapped account do
                            // not mix with the new ones.
                            list1.clear();
                            hsv_s.setVisibility(View.VISIBLE);
                            tv_details.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                            try {
                                JSONArray c = new JSONArray(response);
                                for (int t = 0; t < c.length(); t++) {
                                    try {
                                        JSONObject p = c.getJSONObject(t);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        // All six fields are read as strings with no formatting; a
                                        // row missing any of them is dropped by the inner catch.
                                        String PI_ID = p.getString("PI_ID");
                                        String SI_IDt = p.getString("SI_IDt");
                                        String PI_TA = p.getString("PI_TA");
                                        String PI_ReturnID = p.getString("PI_ReturnID");
                                        String SR_RDt = p.getString("SR_RDt");
                                        String PR_TA = p.getString("PR_TA");

                                        hashMap.put(Constant.FIRST_COLUMN, PI_ID);
                                        hashMap.put(Constant.SECOND_COLUMN, SI_IDt);
                                        hashMap.put(Constant.THIRD_COLUMN, PI_TA);
                                        hashMap.put(Constant.FOURTH_COLUMN, PI_ReturnID);
                                        hashMap.put(Constant.FIVE_COLUMN, SR_RDt);
                                        hashMap.put(Constant.SIX_COLUMN, PR_TA);

                                        list1.add(hashMap);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                AccountPayableAdaapter2 adapter = new AccountPayableAdaapter2(AccountPayable.this, list1);
                                listview_ar_second.setAdapter(adapter);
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
                        Log.e("", error.toString() + "");
                        Toast.makeText(getApplicationContext(), error.toString() + "", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, a_s_query);
                params.put(KEY_Q_TYPE, a_s_q_type);
                params.put(KEY_PARAM_NAMES, a_s_p_names);
                params.put(KEY_PARAM_VALUES, a_s_p_values);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(AccountPayable.this);
        requestQueue.add(stringRequest);

    }

    /**
     * The Up arrow runs the base back handling, opens MainPage from a new intent and finishes this
     * screen. It calls super.onBackPressed, not the override below, so MainPage is started only
     * once per tap.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), MainPage.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back repeats the Up-arrow steps, so any change to one of the two paths should be made in the
     * other too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainPage.class);
        startActivity(intent);
        finish();
    }
}
