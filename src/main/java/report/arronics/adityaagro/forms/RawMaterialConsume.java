/*
 * Lets a user record a raw material consumption entry against server data reached through one POST
 * endpoint, using Volley. On start it fetches an entry id, item names, batches and warehouses;
 * picking an item fetches its units and picking a unit fetches BOM names, so the pickers fill in
 * that order. The Show button sends three requests whose replies fill a detail list, an operating
 * expense list and four total labels, and the raw detail JSON is kept in a text view and in a
 * local table. Save first posts a stock check with that JSON and, only on an exact "Stock is
 * Available" reply, calls saveData to post the insert and return to MainPage. Every request sends
 * a procedure name, a query type, a JSON array of parameter names and a bracketed value list built
 * by string concatenation, and all of them share the one loading dialog pd.
 */
package report.arronics.adityaagro.forms;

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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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

import report.arronics.adityaagro.Database.OpenHelperRMC;
import report.arronics.adityaagro.Database.QCDataHandler;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.adapter.RawMaterialConsumeAdaapter;
import report.arronics.adityaagro.adapter.RawMaterialConsumeAdaapter2;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Activity that is also the selection listener for the item, unit and BOM spinners, so one
 * onItemSelected method drives the chained lookups by checking which spinner fired.
 */
public class RawMaterialConsume extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Form field names sent in every POST body; KEY_ITEM_DETAILS is filled only by the stock check
     * and the insert, which both carry the raw detail JSON.
     */
    public static final String KEY_ITEM_DETAILS = "itemDetails";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    /**
     * Holds the date picked in the dialog; it starts at the current time and then keeps the last
     * pick, so reopening the picker shows that date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    ActionBar actionbar;
    /**
     * Session values read in onCreate: co and fy go unquoted into every value list, and uid goes
     * into the insert.
     */
    public SessionManager pref;
    /**
     * item_details1 is read by the Save button for the stock check and item_details by saveData;
     * both take the text of resp at the moment they are used.
     */
    String uid, co, fy, item_details,item_details1;
    /**
     * Local store that receives one row per detail line in getRawMaterialConsume; datahelper
     * empties that table before each new fetch, so rows from an earlier Show do not remain.
     */
    private OpenHelperRMC databaseHelper;
    QCDataHandler datahelper;
    EditText remark, nob;
    HorizontalScrollView h_rmcd, h_oe;
    ScrollView scrollview;
    RelativeLayout rmcd, opexp, qccal, r_qccal;
    /**
     * Shared loading dialog: each request method shows it and each reply or error dismisses it, so
     * when several requests run at once the first reply to arrive hides it.
     */
    private AlertDialog pd;
    /**
     * Labels filled by replies or pickers: id by getOrderId, the four totals by
     * getQuantityAndCostCalculation and dat by the date code; saveData reads all of them back as
     * text.
     */
    TextView id, dat, rm_cost, t_qty, t_cost, tot_o_exp;
    SearchableSpinner bom_name, batch, warehouse, item, unit;
    Button save, show, rmc_edit;
    /**
     * Holds the raw JSON text of the last non-empty detail reply; Save and saveData treat empty
     * text as "no details yet" and otherwise send it as the item details field.
     */
    TextView resp;
    ImageView i1, i2, i3;
    /**
     * Value lists are fields rather than locals because each is built just before its request is
     * queued and then read inside the anonymous getParams override when Volley builds the body.
     */
    String op_values;
    String ip_values;
    String up_values;
    String bnp_values;
    String qcc_param_values;
    String bp_values;
    String wp_values;
    String param_values,param_values1;
    String oe_param_values;
    String rmc_param_values;
    ListView l_rmcd, l_oe;
    /**
     * Rows for the two list views: list holds operating expenses for l_oe and list2 holds detail
     * lines for l_rmcd, each row a map keyed "First", "Second" and so on that the adapters read.
     */
    private ArrayList<HashMap<String, String>> list, list2;
    /**
     * Backing lists for the five pickers' adapters; they start null and are created in onCreate
     * before any lookup reply can arrive.
     */
    private ArrayList<String> itm_name = null;
    private ArrayList<String> itm_unit = null;
    private ArrayList<String> bomname = null;
    private ArrayList<String> bach = null;
    private ArrayList<String> ware = null;

    /**
     * Lookup definitions: each line pairs a procedure name with its query type and a JSON array of
     * parameter names; the value list sent alongside is positional, so its order must match these
     * names.
     */
    String get_item_name = "ADR_RMC_getItem", iq_type = "Stored Procedure", ip_names = "[\"cp\",\"co\"]";
    String get_item_unit = "ADR_RMC_getItemUnit", uq_type = "Stored Procedure", up_names = "[\"cp\",\"co\",\"itm\"]";
    String get_bom_name = "ADR_RMC_getBOMName", bnq_type = "Stored Procedure", bnp_names = "[\"cp\",\"co\",\"itm\",\"unit\"]";
    String get_batch = "ADR_RMC_getBatch", bq_type = "Stored Procedure", bp_names = "[\"cp\",\"co\"]";
    String get_warehouse = "ADR_RMC_getWarehouse", wq_type = "Stored Procedure", wp_names = "[\"cp\",\"co\"]";
    String get_order_id = "ADR_RMC_getOrderId", oq_type = "Stored Procedure", op_names = "[\"cp\",\"co\",\"fy\"]";

    /**
     * The stock check takes only the company id in its value list; the lines to check travel
     * separately in the item details field.
     */
    String query1 = "ADR_MJ_insert_Validation_Quantity";
    String query_type1 = "Stored Procedure";
    String param_names1 = "[\"co\"]";
    String query = "ADR_MJ_insert";
    String query_type = "Stored Procedure";
    /**
     * Sixteen names for the insert; saveData builds param_values in exactly this order, so adding
     * or moving a name needs the same change there.
     */
    String param_names = "[\"id\",\"mjdate\",\"cp\",\"co\",\"fy\",\"bomitem\",\"bomunit\",\"bomname\",\"batch\",\"noofbatches\",\"uid\",\"totalqty\",\"totalAmount\",\"corermark\",\"totalExpCost\",\"totalRwCost\"]";


    /**
     * Totals query; its names match the value list in getQuantityAndCostCalculation position by
     * position, starting with a fixed 1 for cp.
     */
    String qcc_query = "ADR_TotalsOfRawMAterialConsume";
    String qcc_query_type = "Stored Procedure";
    String qcc_param_names = "[\"cp\",\"co\",\"fy\",\"noofbatch\",\"item\",\"unit\",\"bomnm\",\"warehouse\"]";

    String oe_query = "ADR_ShowOperatingExpensesRC";
    String oe_query_type = "Stored Procedure";
    /**
     * Six names matched by position with the six values in getOperatingExpences, so "Bt" receives
     * the number of batches and "id" receives the BOM name.
     */
    String oe_param_names = "[\"cp\",\"co\",\"Bt\",\"item\",\"unit\",\"id\"]";

    String rmc_query = "ADR_ShowRawMaterialConsumeDetails";
    String rmc_query_type = "Stored Procedure";
    /**
     * Detail query with the same eight names, in the same order, as the totals query;
     * getRawMaterialConsume fills them the same way.
     */
    String rmc_param_names = "[\"cp\",\"co\",\"fy\",\"noofbatch\",\"item\",\"unit\",\"bomnm\",\"warehouse\"]";


    /**
     * Builds the screen, reads the session, collapses the three result sections, sets today's date
     * and fires the four start-up lookups; the result lists are created afterwards, which works
     * because Volley delivers replies on the main thread only after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raw_material_consume);
        // Locked to portrait, so turning the device does not recreate the activity and resend the
        // start-up requests.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The color resource is read as a string and parsed, so it must be a plain "#RRGGBB" or
        // "#AARRGGBB" value for Color.parseColor to accept it.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Raw Material Consume");

        pref = new SessionManager(this);
        // Company and fiscal year ids used in every value list below.
        co = pref.getCoId();
        fy = pref.getFyId();

        databaseHelper = new OpenHelperRMC(this);
        datahelper = new QCDataHandler(this);
        // The lists must exist before the lookups start, because each reply handler clears and
        // refills them.
        itm_name = new ArrayList<String>();
        itm_unit = new ArrayList<String>();
        bomname = new ArrayList<String>();
        bach = new ArrayList<String>();
        ware = new ArrayList<String>();

        pref = new SessionManager(this);
        uid = pref.getUserLoginId();
        rm_cost = findViewById(R.id.rmc_cost);
        tot_o_exp = findViewById(R.id.rmc_toe);
        t_qty = findViewById(R.id.rmc_tot_qty);
        t_cost = findViewById(R.id.rmc_tot_cost);
        // One dialog instance is reused for every request on this screen.
        pd = new SpotsDialog(RawMaterialConsume.this, R.style.Custom);
        item = findViewById(R.id.rmc_s_item);
        unit = findViewById(R.id.rmc_s_unit);
        bom_name = findViewById(R.id.rmc_s_b_name);
        batch = findViewById(R.id.rmc_s_batch);
        warehouse = findViewById(R.id.rmc_s_ware);
        // Titles and button labels for the search dialogs that the searchable spinners open.
        item.setTitle("Select Item Name");
        item.setPositiveButton("OK");
        unit.setTitle("Select Item Unit");
        unit.setPositiveButton("OK");
        bom_name.setTitle("Select BOM Name");
        bom_name.setPositiveButton("OK");
        batch.setTitle("Select Item Batch");
        batch.setPositiveButton("OK");
        warehouse.setTitle("Select Item Warehouse");
        warehouse.setPositiveButton("OK");

        l_rmcd = findViewById(R.id.listView_rmc);
        l_oe = findViewById(R.id.listView_rmc_oe);

        // Only these three spinners report selections; batch and warehouse are read directly when
        // Show, Save or Edit is pressed.
        item.setOnItemSelectedListener(this);
        unit.setOnItemSelectedListener(this);
        bom_name.setOnItemSelectedListener(this);

        id = findViewById(R.id.rmc_tid);
        dat = findViewById(R.id.rmc_date);
        resp = findViewById(R.id.rmc_response);
        nob = findViewById(R.id.rmc_noof_batch);
        remark = findViewById(R.id.rmc_remark);
        show = findViewById(R.id.rmc_show);
        save = findViewById(R.id.rmc_save);
        rmc_edit = findViewById(R.id.rmc_edit);
        rmcd = findViewById(R.id.rrmc);
        opexp = findViewById(R.id.rrmc_oe);
        qccal = findViewById(R.id.rrmc_qc_calc);
        r_qccal = findViewById(R.id.rmc_qc_calculation);
        h_rmcd = findViewById(R.id.hsv_rmc);
        h_oe = findViewById(R.id.hsv_rmc_oe);
        i1 = findViewById(R.id.irmc1);
        i2 = findViewById(R.id.irmc2);
        i3 = findViewById(R.id.irmc3);
        // The calculation block and both list sections start collapsed, and the header taps below
        // expand them.
        r_qccal.setVisibility(View.GONE);
        h_rmcd.setVisibility(View.GONE);
        h_oe.setVisibility(View.GONE);
        rmc_edit.setVisibility(View.GONE);


        // The date label uses day, short English month and four-digit year; saveData parses the
        // label back with this pattern, and Locale.US keeps the month names in English on any
        // device.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String formattedDate = df.format(c.getTime());
        dat.setText(formattedDate);

        // The four lookups run in parallel; the id request fills the entry number label, and the
        // item reply later triggers the unit lookup through onItemSelected.
        getOrderId();
        getItem();
        getBatch();
        getWarehouse();
        list = new ArrayList<>();
        list2 = new ArrayList<>();

        // Each header tap turns its arrow by 180 degrees and flips its section between shown and
        // gone, so arrow and section stay in step as long as both start in matching states.
        rmcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i1.setRotation(i1.getRotation() + 180);
                h_rmcd.setVisibility(h_rmcd.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        opexp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i2.setRotation(i2.getRotation() + 180);
                h_oe.setVisibility(h_oe.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        qccal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i3.setRotation(i3.getRotation() + 180);
                r_qccal.setVisibility(r_qccal.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        // Opens ShowRMConsumeDetails with the current selections and batch count as string extras
        // under the keys "item", "unit", "bname", "batch", "ware" and "nob".
        rmc_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String item_name = item.getSelectedItem().toString();
                String item_unit = unit.getSelectedItem().toString();
                String b_name = bom_name.getSelectedItem().toString();
                String b_batch = batch.getSelectedItem().toString();
                String b_ware = warehouse.getSelectedItem().toString();
                String noof_Batch = nob.getText().toString();
                Intent it = new Intent(RawMaterialConsume.this, ShowRMConsumeDetails.class);
                it.putExtra("item", item_name);
                it.putExtra("unit", item_unit);
                it.putExtra("bname", b_name);
                it.putExtra("batch", b_batch);
                it.putExtra("ware", b_ware);
                it.putExtra("nob", noof_Batch);
                startActivity(it);
            }
        });

        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns with no message when any of the four pickers used by the Show requests
                // has nothing selected, which holds until their lookups have replied with rows;
                // batch is not checked because none of the three requests uses it.
                if (item.getSelectedItem() == null || unit.getSelectedItem() == null || bom_name.getSelectedItem() == null
                        || warehouse.getSelectedItem() == null) {
                    return;
                }
                String noof_Batch = nob.getText().toString();
                String item_name = item.getSelectedItem().toString();
                String item_unit = unit.getSelectedItem().toString();
                String b_name = bom_name.getSelectedItem().toString();
                String b_ware = warehouse.getSelectedItem().toString();
                // The batch count is spliced unquoted into numeric positions of three value lists,
                // so only emptiness is checked here; an empty value would leave a gap in each of
                // those lists.
                if (noof_Batch.length() < 1) {
                    nob.setError("should not be empty");
                } else {
                    // The three requests start at once and may reply in any order; the details
                    // reply is the one that fills resp, which Save needs.
                    getRawMaterialConsume(noof_Batch, item_name, item_unit, b_name, b_ware);
                    getOperatingExpences(noof_Batch, item_name, item_unit, b_name);
                    getQuantityAndCostCalculation(noof_Batch, item_name, item_unit, b_name, b_ware);

                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Save requires a successful Show, seen as non-empty resp, and a selected batch, since
            // saveData sends the batch name in the insert.
            item_details1 = resp.getText().toString();
            Log.d("TAG", "Item Details: " + item_details1);
            if (item_details1.equals("") || batch.getSelectedItem() == null) {
                Toasty.info(getApplicationContext(), "Please Check Raw Material Consume Details", Toast.LENGTH_LONG, true).show();
            } else {

                // The dialog is made non-cancelable so it cannot be closed with back while the
                // check runs.
                pd.show();
                pd.setCancelable(false);
                // One-element value list for the validation procedure, for example "[2]" when the
                // company id is 2.
                param_values1 = "[" + co + "]";
                Log.d("TAG", "onClick: " + param_values1);
                // Stock is validated first; the data is saved only when stock is available
                StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", "onResponse: " + response);
                        // Only this exact reply text continues to saveData, leaving the dialog
                        // shown; any other reply is read as a JSON array of short items, one
                        // warning toast each.
                        if (response.equals("Stock is Available"))
                        {
                            saveData();
                        } else {
                            pd.dismiss();
                            try {
                                // Each shortfall row carries "item", "warehouse" and "Closing";
                                // only the item and its closing stock appear in the toast.
                                JSONArray jsonarry = new JSONArray(response);

                                for (int i = 0; i < jsonarry.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarry.getJSONObject(i);
                                        String item = jsonobject.getString("item");
                                        String ware = jsonobject.getString("warehouse");
                                        String close = jsonobject.getString("Closing");
                                        Toasty.warning(getApplicationContext(), "Stock is Not Available For : '"+item+"'\n" +
                                                "Closing Stock is : "+close, Toast.LENGTH_LONG, true).show();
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
                        // Network or server errors dismiss the dialog and show the Volley error
                        // text.
                        error.printStackTrace();
                        pd.dismiss();
                        Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put(KEY_QUERY, query1);
                        params.put(KEY_Q_TYPE, query_type1);
                        params.put(KEY_PARAM_NAMES, param_names1);
                        params.put(KEY_PARAM_VALUES, param_values1);
                        params.put(KEY_ITEM_DETAILS, item_details1);
                        return params;
                    }
                };
                // Twenty second timeout with zero retries, so a slow reply ends in the error toast
                // rather than a second stock check; every request on this screen uses the same
                // policy.
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueue requestQueue = AppRequestQueue.get(RawMaterialConsume.this);
                requestQueue.add(request);
            }
            }
        });

        // Copies the picked day into myCalendar and rewrites the label through updateLabel.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        dat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's date, not on the label text; the two agree
                // because every label change after start goes through updateLabel.
                new DatePickerDialog(RawMaterialConsume.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }
    /**
     * Sends the insert: re-reads resp, converts the date label to yyyy-MM-dd, gathers labels and
     * pickers into param_values and, on a "[]" reply, reports success and returns to MainPage. It
     * is called only from the stock check reply.
     */
    public void saveData(){
        item_details = resp.getText().toString();
        Log.d("TAG", "Item Details: " + item_details);
        // Checks resp again, since a Show reply can replace its text while the stock check is in
        // flight.
        if (item_details.equals("")) {
            Toasty.info(getApplicationContext(), "Please Check Raw Material Consume Details", Toast.LENGTH_LONG, true).show();
        } else {

            String d = dat.getText().toString();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

            Date date = null;
            try {
                // Parses the label written by onCreate or updateLabel, both with this pattern;
                // reformatted below, a label with "Mar" in the month place becomes "-03-" in the
                // sent date.
                date = sdf.parse(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String ddat = sdf2.format(date);
            // Entry number text as set by getOrderId, of the form "MJ/" + fy + "/" + number.
            String tno = id.getText().toString();
            String item_name = item.getSelectedItem().toString();
            String item_unit = unit.getSelectedItem().toString();
            String b_name = bom_name.getSelectedItem().toString();
            String b_batch = batch.getSelectedItem().toString();
            String noof_Batch = nob.getText().toString();
            // Totals come from the labels set by getQuantityAndCostCalculation with two decimals
            // and a dot separator, and go unquoted into the value list as numbers.
            String tot_qty = t_qty.getText().toString();
            String tot_cost = t_cost.getText().toString();
            String cor_remark = remark.getText().toString();
            String toe = tot_o_exp.getText().toString();
            String rmc = rm_cost.getText().toString();


            pd.show();
            pd.setCancelable(false);
            // Positional values for the sixteen names in param_names: text values are wrapped in
            // single quotes, numbers go bare, cp is fixed at 1, and the remark goes through
            // JSONObject.quote, which adds double quotes and escapes quotes and backslashes. With
            // co 2, fy 3, two batches and uid 7 the list begins
            // "['MJ/3/12','<date>',1,2,3,'<item>','<unit>','<bom>','<batch>',2,7," and continues
            // with the totals and remark.
            param_values = "['"+tno+"','"+ddat+"',"+"1"+","+co+","+fy+",'"+item_name+"','"+item_unit+"','"+b_name+"','"+b_batch+"',"+noof_Batch+","+uid+","+tot_qty+","+tot_cost+","+JSONObject.quote(cor_remark)+","+toe+","+rmc+"]";
            Log.d("TAG", "onClick: "+param_values);
            StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", "onResponse: " + response);
                    // The insert reports success with an empty JSON array; any other reply gives a
                    // plain "Error" toast and keeps the user on this screen with the form intact.
                    if (response.equals("[]")) {
                        Toasty.success(getApplicationContext(), "Data Saved Successfully", Toast.LENGTH_LONG, true).show();
                        // Goes to MainPage and finishes this activity, so back does not return to
                        // the saved form.
                        startActivity(new Intent(getApplicationContext(), MainPage.class));
                        finish();
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                        Toasty.error(getApplicationContext(), "Error", Toast.LENGTH_LONG, true).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put(KEY_QUERY, query);
                    params.put(KEY_Q_TYPE, query_type);
                    params.put(KEY_PARAM_NAMES, param_names);
                    params.put(KEY_PARAM_VALUES, param_values);
                    // The detail JSON is sent with the insert as well, so the saved lines are the
                    // ones last fetched by Show.
                    params.put(KEY_ITEM_DETAILS, item_details);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = AppRequestQueue.get(this);
            requestQueue.add(request);
        }
    }

    /**
     * Fetches the totals row and writes TC, TX, TQ and TTL into the raw material cost, operating
     * expense, quantity and total cost labels; if several rows arrive each overwrites the labels
     * and the last one wins.
     */
    private void getQuantityAndCostCalculation(String noof_Batch, String item_name, String item_unit, String b_name, String b_ware) {
        pd.show();
        // Eight positional values matching qcc_param_names; for example co 2, fy 3, batch count 4
        // and warehouse "W" give "[1,2,3,4,'item','unit','bom','W']".
        qcc_param_values = "["+1+","+co+","+fy+","+noof_Batch+",'"+item_name+"','"+item_unit+"','"+b_name+"','"+b_ware+"']";
        Log.d("TAG", "getQuantityAndCostCalculation: "+qcc_param_values);
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // An empty reply leaves the labels with their earlier values and shows an info
                // toast.
                if (response.equals("[]")) {
                    pd.dismiss();

                    Toasty.info(getApplicationContext(), "No Quantity And Cost Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    pd.dismiss();

                    try {
                        JSONArray jsonarry = new JSONArray(response);

                        // A row missing any of the four totals throws before any label is set, so
                        // that row is printed and skipped and the labels keep their earlier text.
                        for (int i = 0; i < jsonarry.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarry.getJSONObject(i);
                                double TC = jsonobject.getDouble("TC");
                                double TX = jsonobject.getDouble("TX");
                                double TQ = jsonobject.getDouble("TQ");
                                double TTL = jsonobject.getDouble("TTL");
                                // Locale.US forces a dot separator and two decimals, so 1234.5
                                // becomes "1234.50"; saveData sends these label texts as bare
                                // numbers, so a comma separator would split one value in two.
                                String T_C = String.format(Locale.US, "%.2f", TC);
                                String T_E = String.format(Locale.US, "%.2f", TX);
                                String T_Q = String.format(Locale.US, "%.2f", TQ);
                                String T_T = String.format(Locale.US, "%.2f", TTL);

                                rm_cost.setText(T_C);
                                tot_o_exp.setText(T_E);
                                t_qty.setText(T_Q);
                                t_cost.setText(T_T);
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
                pd.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, qcc_query);
                params.put(KEY_Q_TYPE, qcc_query_type);
                params.put(KEY_PARAM_NAMES, qcc_param_names);
                params.put(KEY_PARAM_VALUES, qcc_param_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Fetches the operating expense lines for the chosen item, unit and BOM, formats each amount
     * to four decimals and shows them in l_oe through a new adapter.
     */
    private void getOperatingExpences(String noof_Batch, String item_name, String item_unit, String b_name) {
        list.clear();
        pd.show();
        // Six positional values for oe_param_names; the warehouse is not part of this query.
        oe_param_values = "["+1+","+co+","+noof_Batch+",'"+item_name+"','"+item_unit+"','"+b_name+"']";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // An empty reply clears the rows with no toast.
                if (response.equals("[]")) {
                    pd.dismiss();
                    list.clear();
                } else {
                    list.clear();
                    pd.dismiss();
                    try {
                        JSONArray jsonarry = new JSONArray(response);

                        for (int i = 0; i < jsonarry.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarry.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<>();
                                // Each row keeps the expense name under "First" and the amount
                                // under "Second"; %.4f here uses the device's default locale, so
                                // 12.5 shows as "12.5000" with that locale's separator.
                                String AM = jsonobject.getString("AM_AN");
                                double EX = jsonobject.getDouble("Expamt");

                                String Amount = String.format("%.4f", EX);
                                map.put("First" , AM);
                                map.put("Second" , Amount);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A fresh adapter per reply binds the view to the rebuilt list.
                        RawMaterialConsumeAdaapter adaapter = new RawMaterialConsumeAdaapter(RawMaterialConsume.this,list);
                        l_oe.setAdapter(adaapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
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
                params.put(KEY_QUERY, oe_query);
                params.put(KEY_Q_TYPE, oe_query_type);
                params.put(KEY_PARAM_NAMES, oe_param_names);
                params.put(KEY_PARAM_VALUES, oe_param_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Fetches the material lines for the chosen BOM and warehouse; it stores the raw reply in resp
     * for Save, writes one local row per line and shows eight of the fields in l_rmcd.
     */
    private void getRawMaterialConsume(String noof_Batch, String item_name, String item_unit, String b_name, String b_ware) {
        list2.clear();
        // Empties the local table before the request, so after a non-empty reply it holds only
        // that reply's lines.
        datahelper.deleteTable_RMC();
        pd.show();
        rmc_param_values = "["+1+","+co+","+fy+","+noof_Batch+",'"+item_name+"','"+item_unit+"','"+b_name+"','"+b_ware+"']";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                if (response.equals("[]")) {
                    pd.dismiss();
                    Toasty.info(getApplicationContext(), "No Raw Material Consume Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    pd.dismiss();
                    // The raw text is stored before parsing, so it is what Save later sends even
                    // if a row fails to parse below.
                    resp.setText(response);
                    try {
                        JSONArray jsonarry = new JSONArray(response);

                        for (int i = 0; i < jsonarry.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarry.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<>();
                                String item        = jsonobject.getString("Aitem");
                                String unit        = jsonobject.getString("Bunit");
                                String batch       = jsonobject.getString("Cbatch");
                                String warehouse   = jsonobject.getString("Dwarehouse");
                                String quantity    = jsonobject.getString("Equantity");
                                String Mjr_Unit    = jsonobject.getString("IMjrUnit");
                                // Quantity is kept as the server's text, while price, amount and
                                // the major unit quantity are formatted to four decimals, so 3
                                // becomes "3.0000".
                                double Mjr_Unit_Q  = jsonobject.getDouble("JMjrUnitQty");
                                double cost        = jsonobject.getDouble("Fpurchaseprice");
                                double amount      = jsonobject.getDouble("Gamount");
                                String Remark      = jsonobject.getString("HRemark");
                                String amt         = String.format("%.4f", cost);
                                String amnt         = String.format("%.4f", amount);
                                String unitQ      =  String.format("%.4f", Mjr_Unit_Q);

                                map.put("First" , item);
                                map.put("Second" , unit);
                                map.put("Third" , batch);
                                map.put("Fourth" , warehouse);
                                map.put("Fifth" , quantity);
                                map.put("Sixth" , amt);
                                map.put("Seventh" , amnt);
                                map.put("Eight",Remark);

                                 // The local row also keeps the major unit and its quantity, which
                                 // the list does not show.
                                 databaseHelper.addUser(item,unit,batch,warehouse,quantity,amt,amnt,Mjr_Unit,unitQ,Remark);

                                // A row that throws JSONException is skipped but the loop goes on,
                                // so the list and the table can hold fewer lines than resp.
                                list2.add(map);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        RawMaterialConsumeAdaapter2 adaapter2 = new RawMaterialConsumeAdaapter2(RawMaterialConsume.this,list2);
                        l_rmcd.setAdapter(adaapter2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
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
                params.put(KEY_QUERY, rmc_query);
                params.put(KEY_Q_TYPE, rmc_query_type);
                params.put(KEY_PARAM_NAMES, rmc_param_names);
                params.put(KEY_PARAM_VALUES, rmc_param_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Uses the same pattern as onCreate and as the parser in saveData, so the label stays
     * parseable after a pick.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dat.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Asks for the next entry number for this company and fiscal year and shows it as "MJ/" + fy +
     * "/" + Column1; with fy 3 and Column1 "12" the label reads "MJ/3/12".
     */
    private void getOrderId() {
        pd.show();
        pd.setCancelable(false);
        op_values = "[" + 1 + "," + co + "," + fy + "]";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "id" + response);
                        // An empty reply leaves the id label as the layout set it and shows
                        // "Invalid Id".
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "Invalid Id", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            try {
                                JSONArray jsonarry = new JSONArray(response);
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarry.getJSONObject(i);
                                        String all_Id = jsonobject.getString("Column1");
                                        // If more rows arrive, each overwrites the label and the
                                        // last one stays.
                                        id.setText("MJ/"+fy+"/"+all_Id);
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
                Log.e("", "" + error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_order_id);
                params.put(KEY_Q_TYPE, oq_type);
                params.put(KEY_PARAM_NAMES, op_names);
                params.put(KEY_PARAM_VALUES, op_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Loads item names from field IM_N into the item spinner; once its adapter has rows the
     * spinner reports a selection, which starts getUnit through onItemSelected.
     */
    private void getItem() {
        pd.show();
        pd.setCancelable(false);
        // The list is cleared here and again in the reply, so a repeat call never appends to old
        // names.
        itm_name.clear();
        ip_values = "[" + 1 + "," + co + "]";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            itm_name.clear();
                            try {
                                JSONArray jsonarry = new JSONArray(response);
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarry.getJSONObject(i);
                                        String all_Id = jsonobject.getString("IM_N");
                                        itm_name.add(all_Id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(RawMaterialConsume.this, R.layout.spinner_bg,itm_name);
                                item.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", "" + error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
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
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Loads the units of the given item from field BOM_UM; the item name goes in single quotes as
     * the third value, giving "[1,2,'item']" for company 2.
     */
    private void getUnit(final String str) {
        pd.show();
        pd.setCancelable(false);
        itm_unit.clear();
        up_values = "[" + 1 + "," + co + "," + "'" + str + "']";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            itm_unit.clear();
                            try {
                                JSONArray jsonarry = new JSONArray(response);
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarry.getJSONObject(i);
                                        String all_Id = jsonobject.getString("BOM_UM");
                                        itm_unit.add(all_Id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Replacing the unit adapter leads to a new unit selection, which
                                // in turn refreshes the BOM names.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(RawMaterialConsume.this, R.layout.spinner_bg, itm_unit);
                                unit.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", "" + error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_item_unit);
                params.put(KEY_Q_TYPE, uq_type);
                params.put(KEY_PARAM_NAMES, up_names);
                params.put(KEY_PARAM_VALUES, up_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Loads BOM names from field BOM_N for the given item and unit, sent as the third and fourth
     * quoted values.
     */
    private void getBomName(final String str, final String str1) {
        pd.show();
        pd.setCancelable(false);
        bomname.clear();
        bnp_values = "[" + 1 + "," + co + "," + "'" + str + "'," + "'" + str1 + "']";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            bomname.clear();
                            try {
                                JSONArray jsonarry = new JSONArray(response);
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarry.getJSONObject(i);
                                        String all_Id = jsonobject.getString("BOM_N");
                                        bomname.add(all_Id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(RawMaterialConsume.this, R.layout.spinner_bg, bomname);
                                bom_name.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", "" + error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_bom_name);
                params.put(KEY_Q_TYPE, bnq_type);
                params.put(KEY_PARAM_NAMES, bnp_names);
                params.put(KEY_PARAM_VALUES, bnp_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Loads batch names from field BatchM_N; batch has no selection listener, so its value is read
     * only when Edit or Save is used.
     */
    private void getBatch() {
        pd.show();
        pd.setCancelable(false);
        bach.clear();
        bp_values = "[" + 1 + "," + co + "]";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            bach.clear();
                            try {
                                JSONArray jsonarry = new JSONArray(response);
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarry.getJSONObject(i);
                                        String all_Id = jsonobject.getString("BatchM_N");
                                        bach.add(all_Id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(RawMaterialConsume.this, R.layout.spinner_bg, bach);
                                batch.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", "" + error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_batch);
                params.put(KEY_Q_TYPE, bq_type);
                params.put(KEY_PARAM_NAMES, bp_names);
                params.put(KEY_PARAM_VALUES, bp_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Loads warehouse names from field WM_N; the chosen warehouse is read by Show and Edit.
     */
    private void getWarehouse() {
        pd.show();
        pd.setCancelable(false);
        ware.clear();
        wp_values = "[" + 1 + "," + co + "]";
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            ware.clear();
                            try {
                                JSONArray jsonarry = new JSONArray(response);
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarry.getJSONObject(i);
                                        String all_Id = jsonobject.getString("WM_N");
                                        ware.add(all_Id);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(RawMaterialConsume.this, R.layout.spinner_bg, ware);
                                warehouse.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", "" + error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, get_warehouse);
                params.put(KEY_Q_TYPE, wq_type);
                params.put(KEY_PARAM_NAMES, wp_names);
                params.put(KEY_PARAM_VALUES, wp_values);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(request);
    }

    /**
     * Dispatches by spinner id: an item pick reloads units, a unit pick reloads BOM names using
     * both current picks, and a BOM pick matches neither branch and does nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.rmc_s_item) {
            getUnit(item.getSelectedItem().toString());
        } else if (spinner.getId() == R.id.rmc_s_unit) {
            getBomName(item.getSelectedItem().toString(), unit.getSelectedItem().toString());
        }
    }

    /**
     * Left empty, so earlier picker lists and results stay when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * The up arrow behaves like back: it finishes this screen and opens MainPage.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed finishes this activity, and MainPage is then started explicitly, so back
     * always lands there rather than on whatever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
