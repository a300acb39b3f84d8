/*
 * Shows a sales-return report as two linked lists, each filled from a POST to one JSON endpoint.
 * On creation it reads co, fy and uid from the session and calls getDates, which fetches the
 * financial-year bounds, writes them into both date labels and chains into getAllStockSalesBook to
 * load the header rows. Picking either date rewrites that label from the shared calendar and
 * reloads the header list for the current pair of labels. Tapping a header row passes its ID to
 * showSecondGrid, which loads that row's item lines into the second list. Each request sends a
 * procedure name, a query type, a JSON array of parameter names and a matching array of values
 * built by string concatenation.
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
import report.arronics.adityaagro.adapter.SalesReturnBookAdapters;
import report.arronics.adityaagro.adapter.SalesReturnBookAdapters2;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Activity holding all report state: view references, the two row lists bound to adapters, the
 * session values, and one set of request settings for each of the three stored-procedure calls.
 */
public class SalesReturnBook extends AppCompatActivity {
    ListView listView;
    ListView listView2;
    TextView t_f_date;
    TextView t_s_date;
    HorizontalScrollView hsv_sbr;
    HorizontalScrollView hsv_s;
    /**
     * Divider shown and hidden together with hsv_sbr, so it appears only while header rows are on
     * screen.
     */
    View v1;
    /**
     * Heading above the item grid; showSecondGrid sets its text to the tapped ID and toggles its
     * visibility with hsv_s.
     */
    TextView tv_details;
    private AlertDialog pd;
    /**
     * Shared by both date pickers. Each picker therefore opens on whatever date was last picked in
     * either of them, and a pick overwrites the year, month and day before the matching
     * updateLabel method reads it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    ActionBar actionbar;
    /**
     * Rows for the header list, each mapping the keys First through Nineteen to display strings.
     * It is cleared and refilled on each parsed response, so a reload replaces rows instead of
     * appending to them.
     */
    private ArrayList<HashMap<String, String>> list;
    /**
     * Rows for the item-line list, keyed First through Eleven and refilled the same way by
     * showSecondGrid.
     */
    private ArrayList<HashMap<String, String>> list1;
    public SessionManager pref;
    /**
     * Read once from SessionManager in onCreate and spliced into the parameter-value arrays; they
     * are not read again while the activity stays open.
     */
    String co, fy, uid;
    /**
     * Parameter-value array for the header request, rebuilt by getAllStockSalesBook before each
     * send so that getParams carries the latest dates.
     */
    String get_all_stock;
    /**
     * Procedure name for the header rows, sent only by getAllStockSalesBook.
     */
    String get_query = "SalesReturnBook";
    String q_type = "Stored Procedure";
    /**
     * Names are matched by position to the values in get_all_stock, so these six entries and the
     * six values built there must stay in the same order.
     */
    String p_names = "[\"cp\",\"co\",\"fy\",\"uid\",\"date1\",\"date2\"]";

    /**
     * Rebuilt by showSecondGrid and read later by its request's getParams, so it holds the values
     * for the row tapped most recently.
     */
    String a_s_p_values;
    String d_p_values;

    /**
     * These four keys make up the POST body of every request; only the values differ between the
     * three calls.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";

    /**
     * Procedure whose rows supply FY_F and FY_T, sent only by getDates.
     */
    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    /**
     * One name, matched to the single fy value placed in d_p_values.
     */
    String d_p_names = "[\"fy\"]";

    /**
     * Procedure for a header row's item lines, sent only by showSecondGrid.
     */
    String a_s_query = "SalesReturnBook2";
    String a_s_q_type = "Stored Procedure";
    /**
     * Four names, matched by position to the four values assembled in a_s_p_values.
     */
    String a_s_p_names = "[\"cp\",\"co\",\"fy\",\"id\"]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_return_book);
        // Locking the screen to portrait avoids the recreation on rotation that would run onCreate
        // again and fetch the dates anew.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /*
         * pDialog loader
         */
        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        hsv_sbr = findViewById(R.id.hsv_sbr);
        hsv_s = findViewById(R.id.hsv_sbr_second);
        // Both scroll containers start hidden and are made visible only when a response carries
        // rows.
        hsv_sbr.setVisibility(View.GONE);
        hsv_s.setVisibility(View.GONE);

        listView = findViewById(R.id.listView_sbr);
        listView2 = findViewById(R.id.listView_sbr2);
        v1 = findViewById(R.id.sbr_view);
        v1.setVisibility(View.GONE);
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        t_f_date = findViewById(R.id.date_fsbr);
        t_s_date = findViewById(R.id.date_ssbr);

        tv_details = findViewById(R.id.tvdetail);

        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Sales Return Book");
        // Starts the load chain. The first header load is triggered from this request's response,
        // not from onCreate.
        getDates();

        // The two listeners differ only in what runs afterwards: date drives updateLabel for the
        // from-label, and date1 drives updateLabel1 for the to-label.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The date is written into myCalendar rather than a local variable, which is what
                // lets the next picker open on it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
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
            public void onClick(View view) {
                // The dialog opens on myCalendar's date, not on the label's text. Before any pick,
                // that is the moment the activity instance was created.
                new DatePickerDialog(SalesReturnBook.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        t_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(SalesReturnBook.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The ID and type are read from the tapped row's own TextViews rather than from
                // list, so the row layout needs views with the ids idsr and typeofsalesr.
                TextView textView = view.findViewById(R.id.idsr);
                TextView tv = view.findViewById(R.id.typeofsalesr);
                String text = textView.getText().toString();
                String st2 = tv.getText().toString();
                Log.d("TAG", "onItemClick: " + text);

                // Tapping another row reloads the second list for the new ID.
                showSecondGrid(text, st2);

            }
        });


    }

    /**
     * Fetches the financial-year start and end for fy, writes them into both labels and hands them
     * on to the header load.
     */
    private void getDates() {
        pd.show();

        // Builds a one-element array; with fy "5" the value sent is [5].
        d_p_values = "[" + fy + "]";

        StringRequest req = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);
                        // Only the exact body [] counts as empty here; any other body goes to the
                        // parser.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Dates Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            // The loader is dismissed before parsing because getAllStockSalesBook,
                            // called below, shows it again for its own request.
                            pd.dismiss();
                            try {
                                JSONArray array = new JSONArray(response);
                                // Each row rewrites both labels and starts a header request, so
                                // the labels end on the last row's values; a single-row response
                                // gives exactly one request.
                                for (int i = 0; i < array.length(); i++) {

                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        String dt1 = object.getString("FY_F");
                                        String dt2 = object.getString("FY_T");
                                        t_f_date.setText(dt1);
                                        t_s_date.setText(dt2);
                                        // The labels are read back and parsed with dd MMM yyyy, so
                                        // FY_F and FY_T must arrive in that shape; Locale.US fixes
                                        // the month abbreviations to English.
                                        String dateString = t_f_date.getText().toString();
                                        String dateString2 = t_s_date.getText().toString();
                                        Date date = null;
                                        try {
                                            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateString);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // Reformats to yyyy-MM-dd, the shape quoted into
                                        // get_all_stock. The same label text thus has a display
                                        // form and a query form.
                                        String date1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                                        Date date3 = null;
                                        try {
                                            date3 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateString2);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        String date2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date3);
                                        getAllStockSalesBook(date1, date2);


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the loader closes, the Volley error text is shown
                // and the chain stops, with no header load following.
                pd.dismiss();
                Log.e("", "" + error.toString());
                Toast.makeText(getApplicationContext(), ""
                        + error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when it builds the body and sends these four fields as form
            // parameters.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, d_query);
                params.put(KEY_Q_TYPE, d_q_type);
                params.put(KEY_PARAM_NAMES, d_p_names);
                params.put(KEY_PARAM_VALUES, d_p_values);
                return params;
            }
        };
        // A 20000 ms timeout with zero retries: a slow reply goes once to the error listener
        // instead of being sent again by Volley.
        req.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is queued and the method returns at once; results arrive only through the
        // listeners above.
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(req);
    }

    /**
     * Loads the header rows for a date range into listView. It is called from getDates and from
     * both updateLabel methods, always with yyyy-MM-dd strings.
     */
    private void getAllStockSalesBook(String date1, String date2) {
        pd.show();
        // The flag stays set on the shared dialog, so later shows for the other two requests
        // cannot be cancelled either.
        pd.setCancelable(false);

        // Values are joined by position to match p_names. With co "3", fy "5" and uid "7" the
        // array reads [1,3,5,7,'date1','date2'], with the dates in single quotes and the numbers
        // bare.
        get_all_stock = "[1," + co + "," + fy + "," + uid + ",'" + date1 + "','" + date2 + "']";

        Log.e("Login Error", "response" + get_all_stock);
        StringRequest req = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        // An empty result hides the grid and divider, so rows from an earlier
                        // range are not left on screen under the new dates.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_sbr.setVisibility(View.GONE);
                            v1.setVisibility(View.GONE);
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            hsv_sbr.setVisibility(View.VISIBLE);
                            v1.setVisibility(View.VISIBLE);
                            try {
                                JSONArray array = new JSONArray(response);
                                // The list is cleared only after the body parses as a JSON array,
                                // so an unparsable body leaves the previous rows in place.
                                list.clear();
                                for (int i = 0; i < array.length(); i++) {
                                    // A new map is made for each row. If any field throws,
                                    // list.add is skipped and the whole row is dropped.
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        String colv1 = object.getString("SR_ID");
                                        String colv2 = object.getString("SR_MNo");
                                        String colv3 = object.getString("Date");
                                        String col4 = object.getString("Cust");
                                        String col5 = object.getString("Emp");
                                        String col6 = object.getString("SR_SAdd");
                                        String col7 = object.getString("SR_SMno");
                                        String col8 = object.getString("CM_VAT");
                                        String col9 = object.getString("CM_Pno");
                                        String col10 = object.getString("CM_GSTType");
                                        // getDouble throws JSONException when the field is missing
                                        // or not numeric, which drops the row through the catch
                                        // below.
                                        Double col11 = object.getDouble("SR_NA");
                                        Double col12 = object.getDouble("SR_TSGSTAmt");
                                        Double col13 = object.getDouble("SR_TCGSTAmt");
                                        Double col14 = object.getDouble("SR_TIGSTAmt");
                                        Double col15 = object.getDouble("SR_CESS");
                                        Double col16 = object.getDouble("SR_TaxA");
                                        Double col17 = object.getDouble("SR_TOA");
                                        Double col18 = object.getDouble("SR_TPA");
                                        String col19 = object.getString("SR_Rmk");

                                        // Two-decimal display text: 12.5 becomes "12.50" and 3.456
                                        // becomes "3.46".
                                        String crud_c11 = String.format("%.2f", col11);
                                        String crud_c12 = String.format("%.2f", col12);
                                        String crud_c13 = String.format("%.2f", col13);
                                        String crud_c14 = String.format("%.2f", col14);
                                        String crud_c15 = String.format("%.2f", col15);
                                        String crud_c16 = String.format("%.2f", col16);
                                        String crud_c17 = String.format("%.2f", col17);
                                        String crud_c18 = String.format("%.2f", col18);

                                        // The positional keys First to Nineteen separate the
                                        // adapter from the JSON field names. The key stored for
                                        // the twelfth value is spelled Tweleve, so any lookup must
                                        // use that spelling exactly.
                                        map.put("First", colv1);
                                        map.put("Second", colv2);
                                        map.put("Third", colv3);
                                        map.put("Fourth", col4);
                                        map.put("Fifth", col5);
                                        map.put("Sixth", col6);
                                        map.put("Seventh", col7);
                                        map.put("Eight", col8);
                                        map.put("Nine", col9);
                                        map.put("Ten", col10);
                                        map.put("Eleven", crud_c11);
                                        map.put("Tweleve", crud_c12);
                                        map.put("Thirteen", crud_c13);
                                        map.put("Fourteen", crud_c14);
                                        map.put("Fifteen", crud_c15);
                                        map.put("Sixteen", crud_c16);
                                        map.put("Seventeen", crud_c17);
                                        map.put("Eighteen", crud_c18);
                                        map.put("Nineteen", col19);
                                        list.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                // A new adapter is built over list and set on listView each time,
                                // replacing the earlier binding.
                                SalesReturnBookAdapters adapter = new SalesReturnBookAdapters(SalesReturnBook.this, list);
                                pd.dismiss();
                                listView.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Log.e("", "" + error.toString());
                // Same reporting as in getDates, but in Toasty's error style.
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            // get_all_stock is read when Volley builds the body, not when the request object is
            // created.
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, get_query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, get_all_stock);
                return params;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(req);
    }

    /**
     * Loads the item lines for one header ID into listView2; it is called only from the header
     * list's item click.
     */
    private void showSecondGrid(String id, String type) {
        pd.show();
        // With co "3", fy "5" and id "12" this gives [1,'3',5,'12']. Unlike in get_all_stock, co
        // and the ID are single-quoted here.
        a_s_p_values = "[1,'" + co + "'," + fy + ",'" + id + "']";
        // The heading is set before the reply arrives, so it already names the tapped ID while
        // loading.
        tv_details.setText(id+" Item Details");
        StringRequest req = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Out", "" + response);
                        // An empty result hides both the heading and the second grid, so item
                        // lines of an earlier row are not left under the new heading.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            hsv_s.setVisibility(View.GONE);
                            tv_details.setVisibility(View.GONE);
                        } else {
                            hsv_s.setVisibility(View.VISIBLE);
                            tv_details.setVisibility(View.VISIBLE);
                            pd.dismiss();
                            try {
                                JSONArray array = new JSONArray(response);
                                // As with list, the rows are cleared only after the body parses as
                                // a JSON array.
                                list1.clear();
                                for (int i = 0; i < array.length(); i++) {

                                    try {
                                        JSONObject object = array.getJSONObject(i);
                                        HashMap<String, String> map = new HashMap<String, String>();

                                        String col1 = object.getString("ITEM");
                                        String col2 = object.getString("SRD_WH");
                                        // The quantity is kept as the server's text, while the
                                        // amounts below are formatted to two decimals.
                                        String col3 = object.getString("SRD_InvQty");
                                        Double col4 = object.getDouble("SRD_Rt");
                                        Double col5 = object.getDouble("SRD_SGSTAmt");
                                        Double col6 = object.getDouble("SRD_CGSTAmt");
                                        Double col7 = object.getDouble("SRD_IGSTAmt");
                                        Double col8 = object.getDouble("SRD_CESSAmt");
                                        Double col9 = object.getDouble("SRD_TxA");
                                        Double col10 = object.getDouble("SRD_TA");
                                        String col11 = object.getString("SA");

                                        // crud_c11 to crud_c17 hold col4 to col10, so the keys
                                        // Fourth through Ten receive the two-decimal amounts.
                                        String crud_c11 = String.format("%.2f", col4);
                                        String crud_c12 = String.format("%.2f", col5);
                                        String crud_c13 = String.format("%.2f", col6);
                                        String crud_c14 = String.format("%.2f", col7);
                                        String crud_c15 = String.format("%.2f", col8);
                                        String crud_c16 = String.format("%.2f", col9);
                                        String crud_c17 = String.format("%.2f", col10);

                                        map.put("First", col1);
                                        map.put("Second", col2);
                                        map.put("Third", col3);
                                        map.put("Fourth", crud_c11);
                                        map.put("Fifth", crud_c12);
                                        map.put("Sixth", crud_c13);
                                        map.put("Seventh", crud_c14);
                                        map.put("Eight", crud_c15);
                                        map.put("Nine", crud_c16);
                                        map.put("Ten", crud_c17);
                                        map.put("Eleven", col11);
                                        list1.add(map);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                                SalesReturnBookAdapters2 adapter = new SalesReturnBookAdapters2(SalesReturnBook.this, list1);
                                // Binding happens after the loader has already closed, since it
                                // was dismissed before parsing began.
                                listView2.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path only closes the loader and shows a toast; the heading already
                // names the new ID and any earlier rows stay.
                pd.dismiss();
                Log.e("", "" + error.toString());
                Toast.makeText(getApplicationContext(), ""
                        + error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, a_s_query);
                params.put(KEY_Q_TYPE, a_s_q_type);
                params.put(KEY_PARAM_NAMES, a_s_p_names);
                params.put(KEY_PARAM_VALUES, a_s_p_values);
                return params;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(req);

    }


    /**
     * Runs after a from-date pick. It writes the date into t_f_date as dd MMM yyyy, reparses both
     * labels into yyyy-MM-dd and reloads the header list for that pair.
     */
    private void updateLabel() {

        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        // Writing the label first and parsing it back means the query uses exactly the text the
        // user sees.
        t_f_date.setText(sdf.format(myCalendar.getTime()));
        String dateString = t_f_date.getText().toString();
        String dateString2 = t_s_date.getText().toString();
        Date date = null;
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        Date date3 = null;
        try {
            date3 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
            // If the to-label does not parse, the method returns without sending a request.
            return;
        }
        String date2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date3);

        getAllStockSalesBook(date1, date2);

    }

    /**
     * Mirrors updateLabel for the to-date. It rewrites t_s_date and reloads with both labels, so
     * either pick keeps the other end of the range.
     */
    private void updateLabel1() {

        String myFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        t_s_date.setText(sdf.format(myCalendar.getTime()));
        String dateString = t_f_date.getText().toString();
        String dateString2 = t_s_date.getText().toString();
        Date date = null;
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // Here the early return guards the from-label parse instead.
            return;
        }
        String date1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);

        Date date3 = null;
        try {
            date3 = new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date3);

        getAllStockSalesBook(date1, date2);

    }


    /**
     * The up arrow in the action bar takes the same path as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // super.onBackPressed closes this screen by default; MainPage is then started
            // explicitly, so the user lands on a fresh MainPage.
            super.onBackPressed();
            Intent intent = new Intent(getApplicationContext(), MainPage.class);
            startActivity(intent);
            finish();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The back key runs the same sequence as the up arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainPage.class);
        startActivity(intent);
        finish();
    }
}
