/*
 * Shows a three-level sales aging report for a chosen date by posting stored-procedure calls to
 * one JSON endpoint and binding each returned array into a list. On start and after each date
 * pick, it loads a summary grid of parameter and total pairs and a per-row aging grid. Tapping a
 * row in the second grid loads a third, invoice-level grid filtered by that row's text. Each
 * request builds its parameter-value string from the date label plus company and fiscal-year ids
 * read from the session. Each response either hides its grid on an empty array or refills its list
 * of string maps and sets a new adapter, while one progress dialog is shared by all requests and a
 * background loop blinks a hint label.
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
import report.arronics.adityaagro.adapter.SalesAgingAdapters1;
import report.arronics.adityaagro.adapter.SalesAgingAdapters2;
import report.arronics.adityaagro.adapter.SalesAgingAdapters3;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class SalesAgingReport extends AppCompatActivity {
    TextView date,tv3;
    ListView listView1,listView2,listView3;
    ActionBar actionbar;
    private AlertDialog pd;
    /**
     * Row data for the three grids: list for the summary, list1 for the aging rows, list2 for the
     * invoice rows. Each is cleared and refilled on a non-empty response, and each row maps column
     * keys such as First and Second to display strings.
     */
    private ArrayList<HashMap<String, String>> list,list1,list2;
    private ArrayList<String> itm_name;
    public SessionManager pref;
    /**
     * co and fy come from the session in onCreate and are joined unquoted into every
     * parameter-value string. The value strings live in fields so each request's getParams reads
     * what its builder last set.
     */
    String co,uid,fy;String formattedDate,get_all_stock,a_s_p_values2,get_all_stock3;
    String get_item_name = "GetbankName",iq_type = "Stored Procedure";String ip_names = "[\"cp\",\"co\"]"; String ip_values;
    View v1,v2,v3;Button show;HorizontalScrollView hsv_1,hsv_2,hsv_3;TextView tvblink;
    /**
     * Holds the date last chosen in the picker. It starts at the current time, so the first picker
     * opens on today, and updateLabel formats it back into the date label.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Form field names for the POST body: each request sends the procedure name, its type, a JSON
     * array of parameter names and a matching array of values.
     */
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public static final String KEY_QUERY = "Query";
    String get_query = "Report_SalesAging";
    String q_type = "Stored Procedure";
    /**
     * Names pair with values by position: for summary values ['yyyy-MM-dd',1,co,fy], dt takes the
     * date, cp the literal 1, co the company id and fy the fiscal-year id.
     */
    String p_names = "[\"dt\",\"cp\",\"co\",\"fy\"]";
    String get_query3 = "Report_SalesInvAmountPending_INV";
    String q_type3 = "Stored Procedure";
    /**
     * The same four names plus cm, which takes the quoted text read from the tapped aging row.
     */
    String p_names3 = "[\"dt\",\"cp\",\"co\",\"fy\",\"cm\"]";

    /**
     * Procedure for the second grid; it takes the same four parameters as the summary.
     */
    String a_s_query2 = "Report_SalesInvAmountPending_CUST";
    String a_s_q_type2 = "Stored Procedure";
    String a_s_p_names2 = "[\"dt\",\"cp\",\"co\",\"fy\"]";
    String d_query = "ADR_FY_Date";
    String d_q_type = "Stored Procedure";
    String d_p_names = "[\"fy\"]";
    String d_p_values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_aging_report);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // One dialog instance is reused by every request: each request shows it, and each response
        // or error dismisses it.
        pd = new SpotsDialog(this, R.style.Custom);

        pref = new SessionManager(this);
        co = pref.getCoId();  fy = pref.getFyId();
        uid = pref.getUserLoginId();
        itm_name = new ArrayList<>();
        tvblink = findViewById(R.id.tex_sar1);
        tv3 = findViewById(R.id.tvsar3);
        v1 = findViewById(R.id.sar_view1);
        v2 = findViewById(R.id.sar_view2);
        v3 = findViewById(R.id.sar_view3);
        // All result areas start hidden, and each response makes its own area visible only when
        // the server returns a non-empty array.
        tv3.setVisibility(View.GONE);
        v1.setVisibility(View.GONE); v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        listView1 = findViewById(R.id.listView_sar1);
        listView2 = findViewById(R.id.listView_sar2);
        listView3 = findViewById(R.id.listView_sar3);
        hsv_1 = findViewById(R.id.hsv_sar1);
        hsv_2 = findViewById(R.id.hsv_sar2);
        hsv_3 = findViewById(R.id.hsv_sar3);
        hsv_1.setVisibility(View.GONE);
        hsv_2.setVisibility(View.GONE);
        hsv_3.setVisibility(View.GONE);
        list=new ArrayList<>();list1=new ArrayList<>();list2=new ArrayList<>();
        date = findViewById(R.id.date_fsar);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Sales Aging Report");
        Calendar c = Calendar.getInstance();
        // The US locale keeps month abbreviations in English, so the request builders can parse
        // the label back with the same dd-MMM-yyyy pattern.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String formattedDate = df.format(c.getTime());
        date.setText(formattedDate);
        blink();
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               // Reads the text of the idssar2 view inside the tapped row and passes it on as the
               // cm filter. The position and id arguments are not used.
               TextView getting_val = view.findViewById(R.id.idssar2);
                String str_details = getting_val.getText().toString();
                Log.d("TAG", "onItemClick: "+str_details);
                showThirdGrid(str_details);
            }
        });
        // The picked date goes into myCalendar before updateLabel runs, so the label and both
        // reloads see the new date.
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog opened on myCalendar's current date.
                DatePickerDialog a =new DatePickerDialog(SalesAgingReport.this, dateListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                a.show();
            }
        });
        // Both top grids are requested at once on start. The third grid waits for a tap on the
        // second.
        getAllStockSalesAgingReport();
        showSecondGrid();
    }

    private boolean blinking;

    // Toggles the hint's visibility once a second, rescheduling itself each time: one loop at a
    // time, which ends once the screen finishes
    private void blink() {
        if (blinking || isFinishing()) {
            return;
        }
        // Set before the thread starts, so a second call during the one-second wait, such as the
        // one from the summary response, returns without starting another loop.
        blinking = true;
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait runs off the main thread, and an interrupt just cuts it short.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                // Visibility changes go through a Handler made on the calling thread, which is the
                // main thread for calls from onCreate and from Volley's response listener.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvblink.getVisibility() == View.VISIBLE) {
                            tvblink.setVisibility(View.INVISIBLE);
                        } else {
                            tvblink.setVisibility(View.VISIBLE);
                        }
                        // Cleared right before the recursive call so the guard lets the next cycle
                        // start. The isFinishing check in that call is what ends the loop.
                        blinking = false;
                        blink();
                    }
                });
            }
        }).start();
    }


    /**
     * Loads the summary grid. It converts the label date to yyyy-MM-dd, posts Report_SalesAging
     * with it, and fills list with one Parameter and total pair per array element.
     */
    private void getAllStockSalesAgingReport() {
        pd.show();
        // Made non-cancelable so back cannot dismiss it while the request is pending.
        // showSecondGrid shows the same instance without changing this flag.
        pd.setCancelable(false);
        String date_get = date.getText().toString();
        Date date1 = null;
        try {
            date1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(date_get);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The label is only ever written by onCreate and updateLabel, both with the dd-MMM-yyyy
        // pattern, so the parse above matches.
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date1);

        // The date is single-quoted and the ids go in raw; with co 3 and fy 2 this gives
        // ['yyyy-MM-dd',1,3,2].
        get_all_stock = "['" + formattedDate + "',1,"+co+","+fy+"]";

        Log.e("Login Error", "response" + get_all_stock);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("Login Error", "response" + s);

                // An empty array means no rows: the grid and its divider are hidden, a toast is
                // shown, and the previous rows stay in list, unseen.
                if (s.equals("[]")) {
                    pd.dismiss();
                    hsv_1.setVisibility(View.GONE);
                    v1.setVisibility(View.GONE);
                    Toasty.info(getApplicationContext(),"No Details Available",Toast.LENGTH_LONG,true).show();
                } else {
                    // Cleared only when new data arrives, so rows from an earlier date never mix
                    // with the new ones.
                    list.clear();
                    // Calls blink again. The blinking guard makes this a no-op while the loop is
                    // already running.
                    blink();
                    pd.dismiss();
                    hsv_1.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    try {

                        JSONArray array = new JSONArray(s);
                        for (int i = 0; i < array.length(); i++) {
                            HashMap<String, String> map = new HashMap<>();


                            try {
                                JSONObject object = array.getJSONObject(i);
                                String CMP = object.getString("Parameter");
                                double res = object.getDouble("total");
                                // String.format keeps two decimals using the default locale, so
                                // 1234.5 shows as 1234.50 in an English locale.
                                String double_round_2 = String.format("%.2f", res);
                                map.put("First", CMP);
                                map.put("Second",double_round_2);

                                // An element missing Parameter or total throws, and the inner
                                // catch skips it; the other rows still show.
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A new adapter is set on each load rather than updating the existing one.
                        SalesAgingAdapters1 adapter = new SalesAgingAdapters1(SalesAgingReport.this, list);
                        listView1.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.dismiss();
                Log.e("", "" + volleyError.toString());
                Toasty.error(getApplicationContext(), "" + volleyError.toString(), Toast.LENGTH_LONG, true).show();

            }
        }) {
            // Volley calls getParams when it builds the request body, reading the value string set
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
        // A 20-second timeout with zero retries, so a slow server gets one attempt before the
        // error toast.
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(this).add(sr);
    }
    /**
     * Loads the aging grid with the same date and ids as the summary but through
     * Report_SalesInvAmountPending_CUST. Each row keeps CM and MB as text and eight amounts
     * formatted to two decimals.
     */
    private void showSecondGrid() {
        pd.show();
        String date_get = date.getText().toString();
        Date date1 = null;
        try {
            date1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(date_get);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date1);
        a_s_p_values2 = "['" + formattedDate + "',1,"+co+","+fy+"]";
        StringRequest sr = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("Response Out","" +s);
                // Unlike the summary, an empty result here hides the grid without a toast.
                if (s.equals("[]")) {
                    pd.dismiss();
                    hsv_2.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                } else {
                    list1.clear();
                    hsv_2.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                    pd.dismiss();
                    try {
                        JSONArray array = new JSONArray(s);

                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);


                                HashMap<String, String> map = new HashMap<>();
                                String CM = object.getString("CM");
                                String MB = object.getString("MB");
                                double TA = object.getDouble("TA");
                                double PD = object.getDouble("PD");
                                double PE = object.getDouble("PE");
                                double D30 = object.getDouble("D30");
                                double D60 = object.getDouble("D60");
                                double D90 = object.getDouble("D90");
                                double D180 = object.getDouble("D180");
                                double D180G = object.getDouble("D180G");

                                String double_round_1 = String.format("%.2f", TA);
                                String double_round_2 = String.format("%.2f", PD);
                                String double_round_3 = String.format("%.2f", PE);
                                String double_round_4 = String.format("%.2f", D30);
                                String double_round_5 = String.format("%.2f", D60);
                                String double_round_6 = String.format("%.2f", D90);
                                String double_round_7 = String.format("%.2f", D180);
                                String double_round_8 = String.format("%.2f", D180G);

                                // Keys First to Ten follow the read order: CM, MB, TA, PD, PE,
                                // then D30, D60, D90, D180 and D180G.
                                map.put("First", CM);
                                map.put("Second",MB);
                                map.put("Third", double_round_1);
                                map.put("Fourth",double_round_2);
                                map.put("Fifth", double_round_3);
                                map.put("Sixth",double_round_4);
                                map.put("Seventh", double_round_5);
                                map.put("Eight",double_round_6);
                                map.put("Nine", double_round_7);
                                map.put("Ten",double_round_8);
                                list1.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        SalesAgingAdapters2 adapter = new SalesAgingAdapters2(SalesAgingReport.this, list1);
                        listView2.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.dismiss();
                Log.e("", "" + volleyError.toString());
                Toasty.error(getApplicationContext(),"" +volleyError.toString(),Toast.LENGTH_LONG,true).show();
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
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(this).add(sr);
    }

    /**
     * Loads invoice rows for one aging row. cm is the text taken from the tapped row; it is shown
     * above the grid as a heading and sent as the fifth parameter.
     */
    private void showThirdGrid(String cm) {
        pd.show();
        String add="Invoice Details";
        // The heading puts the cm text on one line and Invoice Details on the next.
        tv3.setText(cm+"\n"+add);
        String date_get = date.getText().toString();
        Date date1 = null;
        try {
            date1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(date_get);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date1);
        // JSONObject.quote wraps cm in double quotes and escapes any quotes or backslashes inside
        // it, so such a name still yields a well-formed array element; the date stays
        // single-quoted as in the other two requests.
        get_all_stock3 = "['" + formattedDate + "',1,"+co+","+fy+","+JSONObject.quote(cm)+"]";
        StringRequest sr = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.e("Response Out","" +s);
                // An empty result hides the grid, heading and divider, so invoice rows from an
                // earlier tap disappear as well.
                if (s.equals("[]")) {
                    pd.dismiss();hsv_3.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);v3.setVisibility(View.GONE);
                } else {
                    list2.clear();
                    hsv_3.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                    pd.dismiss();
                    try {
                        JSONArray array = new JSONArray(s);

                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject object = array.getJSONObject(i);

                                HashMap<String, String> map = new HashMap<>();
                                String SI_ID = object.getString("SI_ID");
                                String SI_IDT = object.getString("SI_IDT");
                                double SI_TA = object.getDouble("SI_TA");
                                double PD = object.getDouble("PD");
                                double PE = object.getDouble("PE");
                                String SI_RDT = object.getString("SI_RDT");
                                double DT = object.getDouble("DT");
                                double D30 = object.getDouble("D30");
                                double D60 = object.getDouble("D60");
                                double D90 = object.getDouble("D90");
                                double D180 = object.getDouble("D180");
                                double D180G = object.getDouble("D180G");

                                String double_round_1 = String.format("%.2f", SI_TA);
                                String double_round_2 = String.format("%.2f", PD);
                                String double_round_3 = String.format("%.2f", PE);
                                String double_round_4 = String.format("%.2f", DT);
                                String double_round_5 = String.format("%.2f", D30);
                                String double_round_6 = String.format("%.2f", D60);
                                String double_round_7 = String.format("%.2f", D90);
                                String double_round_8 = String.format("%.2f", D180);
                                String double_round_9 = String.format("%.2f", D180G);

                                // The keys run First to Tweleve, with the names spelled as they
                                // stand. SI_ID, SI_IDT and SI_RDT go in as received text (Sixth
                                // holds SI_RDT), and the nine numeric fields are formatted to two
                                // decimals.
                                map.put("First", SI_ID);
                                map.put("Second",SI_IDT);
                                map.put("Third", double_round_1);
                                map.put("Fourth",double_round_2);
                                map.put("Fifth", double_round_3);
                                map.put("Sixth",SI_RDT);
                                map.put("Seventh", double_round_4);
                                map.put("Eight",double_round_5);
                                map.put("Nine", double_round_6);
                                map.put("Ten",double_round_7);
                                map.put("Eleven", double_round_8);
                                map.put("Tweleve",double_round_9);
                                list2.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        SalesAgingAdapters3 adapter = new SalesAgingAdapters3(SalesAgingReport.this, list2);
                        listView3.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pd.dismiss();
                Log.e("", "" + volleyError.toString());
                Toasty.error(getApplicationContext(),"" +volleyError.toString(),Toast.LENGTH_LONG,true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_query3);
                params.put(KEY_Q_TYPE, q_type3);
                params.put(KEY_PARAM_NAMES, p_names3);
                params.put(KEY_PARAM_VALUES, get_all_stock3);

                return params;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppRequestQueue.get(this).add(sr);
    }
  /**
   * Writes the picked date back into the label, then reloads both top grids, which read the date
   * from the label rather than from myCalendar. The invoice grid keeps its current rows until the
   * next tap.
   */
  private void updateLabel() {

      String myFormat = "dd-MMM-yyyy";
      SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
      date.setText(sdf.format(myCalendar.getTime()));

      // Must run after setText above, because both builders parse the label to get the date they
      // send.
      getAllStockSalesAgingReport(); showSecondGrid();

  }
    /**
     * The Up arrow in the action bar is handled the same way as back: it runs the default back
     * handling, then opens MainPage and finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The default back handling finishes this activity. MainPage is then started as a new
            // screen, and the finish call after it repeats the finish.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
    /**
     * Back runs the default handling, then also starts MainPage, so the user lands there whatever
     * screen was below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
