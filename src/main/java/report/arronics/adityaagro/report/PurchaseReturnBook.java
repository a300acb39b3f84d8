/*
 * Shows a two-level purchase return report. On start, getDates asks the server for the date range
 * of the session's fy value, fills both date fields and requests the header rows for that range.
 * Picking a new date in either field reloads the header rows, and tapping a header row loads that
 * row's item lines into the second list. All three requests are form POSTs to the same getJson
 * endpoint carrying a stored procedure name, a query type, a JSON array of parameter names and a
 * matching string of values. Both date pickers share myCalendar, list and list1 are cleared and
 * reused on each load, and the progress dialog pd is shown before each request and dismissed from
 * its callbacks.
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
import report.arronics.adityaagro.adapter.PurchaseReturnBookAdapters;
import report.arronics.adityaagro.adapter.PurchaseReturnBookAdapters2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Activity with two stacked lists: header rows for a date range on top, and item lines for one
 * tapped header row below.
 */
public class PurchaseReturnBook extends AppCompatActivity {

    /**
     * co and fy are read from SessionManager in onCreate and spliced into the value string of
     * every request; uid is read alongside them.
     */
    String co,fy,uid;
    public SessionManager pref;
    ActionBar actionbar;
    /**
     * hsv_prb wraps the header list and hsv_s wraps the item list; each stays hidden until its
     * request returns something other than an empty array.
     */
    HorizontalScrollView hsv_prb,hsv_s;

    /**
     * One Calendar serves both pickers, so a picker opens on whatever day was last chosen in
     * either field, or on the current day before any choice.
     */
    final Calendar myCalendar = Calendar.getInstance();
    TextView t_f_date,t_s_date,tv_details;
    /**
     * Progress dialog shown while a request is in flight; it is created once in onCreate and
     * reused by all three requests.
     */
    private AlertDialog pd;
    /**
     * Shown and hidden together with hsv_prb, so it appears only while header rows are on screen.
     */
    View v1;
    ListView listView,listView2;

    /**
     * Form field names sent in every POST body; each getParams override fills all four.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    //params for first listView
    String get_query = "PurchaseReturnBook_report";
    String q_type = "Stored Procedure";
    /**
     * The server pairs these names by position with get_all_stock, so the values must come in the
     * same order: 1, co, fy, start date, end date.
     */
    String p_names = "[\"cp\",\"co\",\"fy\",\"date1\",\"date2\"]";
    /**
     * Kept as a field because Volley calls getParams later, when it builds the request body, and
     * reads this value at that point.
     */
    String get_all_stock;

    //params for second listView
    String a_s_query = "purcharseReturnBook_Itemdetail";
    String a_s_q_type = "Stored Procedure";
    /**
     * a_s_p_values must follow this order: 1, co, fy and the tapped row's id.
     */
    String a_s_p_names = "[\"cp\",\"co\",\"fy\",\"id\"]";
    String a_s_p_values;

    //params for the financial year date range
    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    String d_p_names = "[\"fy\"]";
    /**
     * Built in getDates as a one-element JSON array holding fy.
     */
    String d_p_values;

    /**
     * Header rows for the first list, one map per JSON object with keys "First" to "Twenty".
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * Item rows for the second list, refilled each time a header row is tapped.
     */
    private ArrayList<HashMap<String, String>> list1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_return_book);

        // Locking portrait keeps rotation from recreating the activity, which would run onCreate
        // again and repeat the getDates request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);

        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        hsv_prb = findViewById(R.id.hsv_prb);
        hsv_s = findViewById(R.id.hsv_prb_second);
        // Both grids start hidden; the response handlers reveal them only when rows arrive.
        hsv_prb.setVisibility(View.GONE);
        hsv_s.setVisibility(View.GONE);

        listView = findViewById(R.id.listView_prb);
        listView2 = findViewById(R.id.listView_prb2);
        v1 = findViewById(R.id.prb_view);
        // The view is hidden here and shown again only when header rows arrive.
        v1.setVisibility(View.GONE);
        list = new ArrayList<>();
        list1 = new ArrayList<>();


        t_f_date = findViewById(R.id.date_fprb);
        t_s_date = findViewById(R.id.date_sprb);

        tv_details = findViewById(R.id.tvdetail);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Purchase Return Book");
        // The request runs asynchronously, so both date fields keep their layout text until the
        // response arrives, while the click listeners below are already active.
        getDates();
        // Writes the picked day into myCalendar, then updateLabel shows it in the start field and
        // reloads the header rows.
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

        // Same as the start-date listener, but updateLabel1 writes the end field.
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
            public void onClick(View v) {
                // Opens on the day held in myCalendar, which is the last day picked in either
                // field.
                new DatePickerDialog(PurchaseReturnBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        t_s_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(PurchaseReturnBook.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        // A row tap reads the id from the row's idpr TextView and loads that row's item lines.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This depends on the header adapter's row layout containing a TextView with id
                // idpr that holds PR_ID.
                String PR_ID = ((TextView) view.findViewById(R.id.idpr)).getText().toString();
                Log.d("TAG", "onItemClick: " + PR_ID);
                showSecondGrid(PR_ID);
            }
        });
    }

    /**
     * Fetches the fy date range through ADR_FY_Date, writes FY_F and FY_T into the two date
     * fields, converts both to yyyy-MM-dd and calls getAllStockSalesBook with them. Every element
     * of the response array runs these steps, so each element triggers its own report request.
     */
    private void getDates() {
        pd.show();
        // For example, an fy of "5" gives the value string "[5]".
        d_p_values = "[" +fy+ "]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);
                        // Only the exact text "[]" counts as empty; any other body is parsed as a
                        // JSON array, and an array with no elements just skips the loop.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(),"No Dates Available",Toast.LENGTH_LONG,true).show();

                        } else {
                            pd.dismiss();

                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        // Either key missing throws JSONException, which the inner
                                        // catch logs, and that element is skipped.
                                        String fday = jsonObject.getString("FY_F");
                                        String stday = jsonObject.getString("FY_T");

                                        t_f_date.setText(fday);
                                        t_s_date.setText(stday);

                                        // The text is read back from the fields so the same
                                        // parsing used after a picker choice applies here too.
                                        String dateBef = t_f_date.getText().toString();
                                        String dateAft = t_s_date.getText().toString();

                                        // Both fields hold day, abbreviated month and year;
                                        // Locale.US ensures English month abbreviations parse
                                        // whatever the device locale is.
                                        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                        Date result = null;
                                        try {
                                            result = df.parse(dateBef);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The server receives dates in yyyy-MM-dd form, the
                                        // reverse of what the fields display.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String falsDays = (sdf.format(result));

                                        SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                                        Date result1 = null;
                                        try {
                                            result1 = df1.parse(dateAft);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String frdays = (sdf1.format(result1));

                                        // The two strings become the quoted date values in
                                        // get_all_stock.
                                        getAllStockSalesBook(falsDays, frdays);

                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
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
                        // On a network error or timeout the dialog closes and the error text is
                        // shown in a toast; no report request follows.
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

        // 20000 ms timeout and zero retries: a slow or failed request is not resent, and the error
        // listener runs after one attempt. With no retries the backoff multiplier has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The same lines end all three request methods, so the three requests share the queue that
        // AppRequestQueue.get returns.
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the header rows between val1 (start) and valBef (end), both in yyyy-MM-dd form, and
     * binds them to listView through a new PurchaseReturnBookAdapters.
     */
    private void getAllStockSalesBook(String val1, String valBef) {
        pd.show();
        // From here on the shared dialog cannot be dismissed by the user, and this setting also
        // holds for later requests because pd is the same object.
        pd.setCancelable(false);
        // Cleared before the request so a reload replaces the old rows instead of adding to them.
        list.clear();
        // With co "3", fy "5" and two dates this gives "[1,3,5,'<start>','<end>']"; the dates are
        // single-quoted and co and fy are not.
        get_all_stock = "[1,"+co+","+fy+",'"+val1+"','"+valBef+"']";

        Log.e("Login Error", "response" + get_all_stock);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        // An empty result hides the grid and its companion view and shows an info
                        // toast.
                        if (response.equals("[]")) {
                            pd.dismiss();

                            hsv_prb.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(),"No Details Available",Toast.LENGTH_LONG,true).show();
                        } else {

                            // The grid is shown before parsing, so it stays visible even if every
                            // row then fails to parse.
                            hsv_prb.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);

                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        // A fresh map per element; a missing key or a non-numeric
                                        // amount throws JSONException, and only that row is
                                        // dropped.
                                        HashMap<String, String> map = new HashMap<>();
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        String id = jsonObject.getString("PR_ID");
                                        String pi_id = jsonObject.getString("pi_id");
                                        String pr_mno = jsonObject.getString("PR_MNO");

                                        String date = jsonObject.getString("PR_IDT");
                                        String cus = jsonObject.getString("Cus");
                                        String p_add = jsonObject.getString("PR_SAdd");

                                        String p_mob = jsonObject.getString("PR_SMno");
                                        String p_stat = jsonObject.getString("smad_stat");
                                        String p_vat = jsonObject.getString("SM_VAT");

                                        String p_pan = jsonObject.getString("SM_PNo");
                                        String p_emp = jsonObject.getString("Emp");
                                        // Amounts are read as doubles and formatted below to two
                                        // decimals.
                                        Double p_na = jsonObject.getDouble("PR_NA");

                                        Double p_ca = jsonObject.getDouble("pr_cessamt");
                                        Double p_sgst = jsonObject.getDouble("SGST");
                                        Double p_cgst = jsonObject.getDouble("CGST");

                                        Double p_igst = jsonObject.getDouble("IGST");
                                        Double p_ta = jsonObject.getDouble("TaxA");
                                        Double p_toa = jsonObject.getDouble("PR_TOA");

                                        Double p_a = jsonObject.getDouble("PR_TA");
                                        String p_rmk = jsonObject.getString("PR_Rmk");

                                        // "%.2f" rounds to two places, for example 1234.5 becomes
                                        // "1234.50"; with no Locale given, the decimal separator
                                        // follows the device's default locale.
                                        String NetAmount = String.format("%.2f", p_na);
                                        String SgstAmount = String.format("%.2f", p_sgst);
                                        String CgstAmount = String.format("%.2f", p_cgst);
                                        String IgstAmount = String.format("%.2f", p_igst);
                                        String CessAmount = String.format("%.2f", p_ca);
                                        String TaxAmount = String.format("%.2f", p_ta);
                                        String TAmount = String.format("%.2f", p_toa);
                                        String toAmount = String.format("%.2f", p_a);

                                        // The keys are positional names, spelled exactly as
                                        // written here (for example "Eight" and "Tweleve"), so any
                                        // lookup by key has to use these same spellings.
                                        map.put("First", id);//id
                                        map.put("Second", pi_id);
                                        map.put("Third", pr_mno);
                                        map.put("Fourth", date);
                                        map.put("Fifth", cus);
                                        map.put("Sixth", p_add);//Address
                                        map.put("Seventh", p_mob);//Mobile
                                        map.put("Eight", p_stat);
                                        map.put("Nine", p_vat);//Vat
                                        map.put("Ten", p_pan);//Pan
                                        map.put("Eleven", p_emp);//Emp
                                        map.put("Tweleve", NetAmount);//Net Amount
                                        map.put("Thirteen", CessAmount);//Cess Amount.
                                        map.put("Fourteen", SgstAmount);//SGST Amount.
                                        map.put("Fifteen", CgstAmount);//CGST Amount.
                                        map.put("Sixteen", IgstAmount);//IGST Amount.
                                        map.put("Seventeen", TaxAmount);//TAX Amount.
                                        map.put("Eighteen", TAmount);
                                        map.put("Nineteen", toAmount);//Total Amount.
                                        map.put("Twenty", p_rmk);//Remark.

                                        list.add(map);

                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                // A new adapter is built after the loop from every row that
                                // parsed, and the dialog closes only after the parsing finishes.
                                PurchaseReturnBookAdapters adapter = new PurchaseReturnBookAdapters(PurchaseReturnBook.this, list);
                                pd.dismiss();
                                listView.setAdapter(adapter);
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
                        Toasty.error(getApplicationContext(),  "" + error.toString(), Toast.LENGTH_LONG,true).show();
                    }
                }) {
            // get_all_stock is read here when the body is built, which is after it is assigned
            // above.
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the item lines for one header row and binds them to listView2 through a new
     * PurchaseReturnBookAdapters2, replacing the previous row's lines.
     */
    private void showSecondGrid(String PR_ID) {
        list1.clear();
        pd.show();
        // With co "3", fy "5" and PR_ID "12" this gives "[1,'3',5,'12']"; here co and the id are
        // quoted.
        a_s_p_values = "[1," + "'" + co + "'" + "," + fy + "," + "'" + PR_ID + "']";
        // The heading is set at once but stays hidden until a non-empty response makes it visible.
        tv_details.setText(PR_ID + " Item Details");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out",""+response);
                        // An empty result hides the item grid and its heading, with no toast.
                        if(response.equals("[]")){
                            pd.dismiss();
                            hsv_s.setVisibility(View.GONE);
                            tv_details.setVisibility(View.GONE);
                        }else {
                            hsv_s.setVisibility(View.VISIBLE);
                            tv_details.setVisibility(View.VISIBLE);
                            // The dialog is dismissed before parsing here, unlike the header load.
                            pd.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        HashMap<String, String> map = new HashMap<String, String>();

                                        String PRD_Item = jsonObject.getString("ITEM");
                                        String PRD_WH = jsonObject.getString("PRD_WH");

                                        Double PRD_INvQty = jsonObject.getDouble("PRD_INvQty");
                                        Double PRD_BQ = jsonObject.getDouble("PRD_BQ");
                                        // The rate comes from the PRD_Rt key and is stored under
                                        // "Sixth".
                                        Double PRD_Qty = jsonObject.getDouble("PRD_Rt");

                                        Double PRD_NetAMt = jsonObject.getDouble("netamt");
                                        Double PRD_SGSTamth = jsonObject.getDouble("PRD_SGSTAmt");
                                        Double PRD_CGSTAmt = jsonObject.getDouble("PRD_CGSTAmt");

                                        Double PRD_IGSTAmt = jsonObject.getDouble("PRD_IGSTAmt");
                                        Double PRD_CESSAmt = jsonObject.getDouble("PRD_CESSAmt");
                                        Double PRD_TxA = jsonObject.getDouble("PRD_TxA");

                                        Double PRD_TA = jsonObject.getDouble("PRD_TA");
                                        String purc_AC = jsonObject.getString("AC");

                                        String invQty = String.format("%.2f", PRD_INvQty);
                                        String qty = String.format("%.2f", PRD_BQ);
                                        String Rate = String.format("%.2f", PRD_Qty);
                                        String NetAmount = String.format("%.2f", PRD_NetAMt);
                                        String SGSTAmount = String.format("%.2f", PRD_SGSTamth);
                                        String CGSTAmount = String.format("%.2f", PRD_CGSTAmt);
                                        String IGSTAmount = String.format("%.2f", PRD_IGSTAmt);
                                        String CESSAmount = String.format("%.2f", PRD_CESSAmt);
                                        String TxAmount = String.format("%.2f", PRD_TxA);
                                        String TAmount = String.format("%.2f", PRD_TA);

                                        // This map skips the "Fourth" and "Seventh" keys; the
                                        // second adapter receives rows with only the keys set
                                        // here.
                                        map.put("First", PRD_Item);
                                        map.put("Second", PRD_WH);
                                        map.put("Third", invQty);
                                        map.put("Fifth", qty);
                                        map.put("Sixth", Rate);//Rate
                                        map.put("Eight", NetAmount);//netAmt
                                        map.put("Nine", SGSTAmount);//SGST Amt.
                                        map.put("Ten", CGSTAmount);//CGST Amt.
                                        map.put("Eleven", IGSTAmount);//IGST amt.
                                        map.put("Tweleve", CESSAmount);//Cess Amt.
                                        map.put("Thirteen", TxAmount);//Tax Amt.
                                        map.put("Fourteen", TAmount);//Total Amt.
                                        map.put("Fifteen", purc_AC);//AC.

                                        list1.add(map);

                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                // A new adapter is built for each tapped row from whatever rows
                                // parsed.
                                PurchaseReturnBookAdapters2 adapter = new PurchaseReturnBookAdapters2(PurchaseReturnBook.this, list1);
                                listView2.setAdapter(adapter);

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

                params.put(KEY_QUERY, a_s_query);
                params.put(KEY_Q_TYPE, a_s_q_type);
                params.put(KEY_PARAM_NAMES, a_s_p_names);
                params.put(KEY_PARAM_VALUES, a_s_p_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(stringRequest);

    }
    /**
     * Shows the day picked for the start field, converts both fields to yyyy-MM-dd and reloads the
     * header rows. If the end field does not parse, for example before getDates has filled it, the
     * method returns without a request.
     */
    private void updateLabel() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Formatting and then reparsing the text drops the time of day that myCalendar carries.
        t_f_date.setText(sdf.format(myCalendar.getTime()));
        String dateBef = t_f_date.getText().toString();
        String dateAft = t_s_date.getText().toString();

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date result = null;
        try {
            // The start field was just written from myCalendar, so this parse normally succeeds.
            result = df.parse(dateBef);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String falsDays = (sdf1.format(result));

        SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date result1 = null;
        try {
            result1 = df1.parse(dateAft);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String frdays = (sdf11.format(result1));

        getAllStockSalesBook(falsDays, frdays);
    }

    /**
     * Mirror of updateLabel for the end field: it writes the picked day there and returns without
     * a request if the start field does not parse.
     */
    private void updateLabel1() {
        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The end field is written first, so the reparse below reads the newly picked day.
        t_s_date.setText(sdf.format(myCalendar.getTime()));

        String dateBef = t_f_date.getText().toString();
        String dateAft = t_s_date.getText().toString();

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date result = null;
        try {
            result = df.parse(dateBef);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String falsDays = (sdf1.format(result));

        SimpleDateFormat df1 = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        Date result1 = null;
        try {
            result1 = df1.parse(dateAft);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String frdays = (sdf11.format(result1));

        getAllStockSalesBook(falsDays, frdays);

    }

    /**
     * The up arrow behaves like back: the default back handling runs, then MainPage is started and
     * this activity finished.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only the home item is handled here; other items go to the superclass.
            case android.R.id.home:
                super.onBackPressed();
                startActivity(new Intent(getApplicationContext(), MainPage.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After the default back handling, MainPage is started explicitly, so leaving this screen
     * lands on MainPage rather than on whatever was below it in the stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
