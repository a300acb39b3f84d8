/*
 * Records a processing journal entry for a batch taken from a warehouse, with entered, good-seed
 * and raw-material quantities, bags and target warehouses. onCreate wires the views, reads the
 * company, financial-year and user ids from the session, shows today's date and asks the server
 * for the warehouse list. That list fills three spinners. Choosing a warehouse requests its
 * batches, and choosing a batch copies the item, unit, closing stock and batch id into labels.
 * Save posts all fields as positional stored-procedure parameters to the same endpoint, and an
 * empty JSON array reply counts as success. The shared progress dialog pd is shown before each
 * request and dismissed in every callback.
 */
package report.arronics.adityaagro.forms;

import android.annotation.SuppressLint;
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

import java.math.BigDecimal;
import java.text.DateFormat;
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
import report.arronics.adityaagro.getset.city1Tejas;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class ProcessingJournalSiddhant extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * These labels are read-only. Item name, closing stock, unit and batch are filled only from
     * the selected batch row, and the date only from today or the picker.
     */
    TextView psj_date, psj_item_name,batch ,psj_closing_stock, psj_unit;
    EditText psj_processing_unit, psj_enter_qty, psj_enter_bag, psj_good_seed_qty, psj_good_seed_bag, psj_raw_material_qty, psj_raw_material_bag, psj_remark;
    /**
     * Only psj_warehouse and psj_select_batch register the item listener, so onItemSelected sees
     * just those two ids; the good-seed and raw-material spinners are read only when saving.
     */
    SearchableSpinner psj_warehouse,psj_select_batch ,psj_good_seed_warehouse ,psj_raw_material_warehouse;
    Button psj_save;
    /**
     * co, fy and uid are read from the session once in onCreate and go into the parameter values
     * of each request.
     */
    String  co, fy, uid, formattedDate,ip_values;
    ActionBar actionbar;
    public SessionManager pref;

    private AlertDialog pd;
    /**
     * Keeps the picker's last choice so that reopening the dialog starts from it; it starts at the
     * current time.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Each request sends the same four form fields: a procedure name, its type, a JSON array of
     * parameter names, and a JSON array of values matched to those names by position. The
     * warehouse lookup passes two empty arrays.
     */
    String query = "ADR_WAREHOUSE", q_type = "Stored Procedure", p_names = "[]", p_values = "[]";
    /**
     * getBatchDetails builds ip_values in the same cp, co, wh, fy order as these four names.
     */
    String get_item = "getBatchDetails", iq_type = "Stored Procedure", ip_names = "[\"cp\",\"co\",\"wh\",\"fy\"]";
    /**
     * There are twenty names here, matched by index to the twenty values that SaveData appends, so
     * adding or moving a field means changing both lists in step.
     */
    String squery = "ProcessingJ_Insert", query_type = "Stored Procedure",
            param_names = "[\"id\",\"cp\",\"co\",\"fy\",\"dt\",\"coreremark\",\"uid\",\"psj_PUN\"," +
                    "\"psj_WM\"," +
                    "\"psj_BH\"," +
                    "\"psj_IC\"," +
                    "\"psj_UM\"," +
                    "\"psj_Qty\"," +
                    "\"psj_GQty\"," +
                    "\"psj_GWM\"," +
                    "\"psj_RQty\"," +
                    "\"psj_RWM\"," +
                    "\"psj_RB\"," +
                    "\"psj_GB\"," +
                    "\"Bag\"]";
    /**
     * SaveData builds this just before queueing the insert, and getParams reads it back when
     * Volley runs the request.
     */
    String param_values;
    /**
     * Runs parallel to items: row i of the batch spinner's adapter describes allitem.get(i), and
     * onItemSelected depends on that.
     */
    public ArrayList<city1Tejas> allitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_journal_siddhant);
        batch = findViewById(R.id.batch);
        psj_date = findViewById(R.id.psj_date);
        psj_item_name = findViewById(R.id.psj_item_name);
        psj_closing_stock = findViewById(R.id.psj_closing_stock);
        psj_unit = findViewById(R.id.psj_unit);
        psj_processing_unit = findViewById(R.id.psj_processing_unit);
        psj_enter_qty = findViewById(R.id.psj_enter_qty);
        psj_enter_bag = findViewById(R.id.psj_enter_bag);
        psj_good_seed_qty = findViewById(R.id.psj_good_seed_qty);
        psj_good_seed_bag = findViewById(R.id.psj_good_seed_bag);
        psj_raw_material_qty = findViewById(R.id.psj_raw_material_qty);
        psj_raw_material_bag = findViewById(R.id.psj_raw_material_bag);
        psj_remark = findViewById(R.id.psj_remark);
        psj_warehouse = findViewById(R.id.psj_warehouse);
        psj_select_batch = findViewById(R.id.psj_select_batch);
        psj_good_seed_warehouse = findViewById(R.id.psj_good_seed_warehouse);
        psj_raw_material_warehouse = findViewById(R.id.psj_raw_material_warehouse);
        // Both listeners point to this activity; onItemSelected tells them apart by view id.
        psj_select_batch.setOnItemSelectedListener(this);
        psj_warehouse.setOnItemSelectedListener(this);
        psj_warehouse.setTitle("Select Warehouse");
        psj_select_batch.setTitle("Select Batch");
        psj_good_seed_warehouse.setTitle("Select Good Seed Warehouse");
        psj_raw_material_warehouse.setTitle("Select Raw Material Warehouse");
        psj_save = findViewById(R.id.psj_save);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(
                new ColorDrawable(
                        Color.parseColor(getString(report.arronics.adityaagro.R.color.colorPrimary))));
        actionbar.setTitle("Processing Journal");
        // A single dialog instance is used by all three requests.
        pd = new SpotsDialog(ProcessingJournalSiddhant.this,  R.style.Custom);
        allitem=new ArrayList<>();
        citylist2 = new ArrayList<>();
        items = new ArrayList<>();

        pref = new SessionManager(this);
        // These ids are read only here, so a later session change is not seen until the activity
        // is created again.
        co = pref.getCoId();
        fy = pref.getFyId();
        uid = pref.getUserLoginId();

        /************************** show current date *****************************/
        Calendar cal = Calendar.getInstance();
        // Uses the same dd-MMM-yyyy pattern with Locale.US as updateLabel and SaveData, so
        // SaveData can parse the label text back into a Date.
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        // This is a local variable; the field with the same name is set only in SaveData.
        String formattedDate = df.format(cal.getTime());
        psj_date.setText(formattedDate);

        /************************** date picker *******************************/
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

        psj_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(ProcessingJournalSiddhant.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Runs once per creation. Its reply fills the warehouse spinners, and the warehouse
        // selection that follows starts the first batch load.
        getWarehouseName();

        /************************ save data on click of save button **********************/
        psj_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SaveData();
            }
        });

    }

    /********************** save data on server *****************************/
    @SuppressLint("SimpleDateFormat")
    private void SaveData() {
        // If no warehouse or batch is selected, for example while lists are loading or came back
        // empty, the save is dropped silently before the dialog appears.
        if (psj_warehouse.getSelectedItem() == null || psj_select_batch.getSelectedItem() == null) {
            return;
        }
        pd.show();
        // The dialog cannot be cancelled, which blocks the form while the insert is in flight;
        // both callbacks dismiss it.
        pd.setCancelable(false);

        String psj_date_ = psj_date.getText().toString();
        String psj_item_name_ = psj_item_name.getText().toString();
        String psj_closing_stock_ = psj_closing_stock.getText().toString();
        String psj_unit_ = psj_unit.getText().toString();
        String psj_processing_unit_ = psj_processing_unit.getText().toString();
        String psj_enter_qty_ = psj_enter_qty.getText().toString();
        String psj_enter_bag_ = psj_enter_bag.getText().toString();
        // The batch id comes from the label that the batch spinner fills, not from the spinner's
        // multi-line display text.
        String psj_batch_ = batch.getText().toString();
        String psj_good_seed_qty_ = psj_good_seed_qty.getText().toString();
        String psj_good_seed_bag_ = psj_good_seed_bag.getText().toString();
        String psj_raw_material_qty_ = psj_raw_material_qty.getText().toString();
        String psj_raw_material_bag_ = psj_raw_material_bag.getText().toString();
        String psj_remark_ = psj_remark.getText().toString();

        String selected_warehouse_name = psj_warehouse.getSelectedItem().toString();
        String selected_batch_name = psj_select_batch.getSelectedItem().toString();
        String good_seed_warehouse_name = psj_good_seed_warehouse.getSelectedItem().toString();
        String raw_material_warehouse_name = psj_raw_material_warehouse.getSelectedItem().toString();


        // The label text is parsed and then formatted again with the same pattern, so the date is
        // sent in dd-MMM-yyyy with English month names.
        Date date = null;
        try {
            date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(psj_date_);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(date);

        // Order must follow param_names: id, cp, co, fy, dt, remark, uid, processing unit,
        // warehouse, batch, item, unit, qty, good qty, good warehouse, raw qty, raw warehouse, raw
        // bag, good bag, bag.
        JSONArray values = new JSONArray();
        // A fixed literal fills the id slot and 1 fills cp.
        values.put("psj/1/1");
        values.put(1);
        values.put(numberOrText(co));
        values.put(numberOrText(fy));
        values.put(formattedDate);
        values.put(psj_remark_);
        values.put(numberOrText(uid));
        values.put(psj_processing_unit_);
        values.put(selected_warehouse_name);
        values.put(psj_batch_);
        values.put(psj_item_name_);
        values.put(psj_unit_);
        // Quantities pass through numberOrText, so "25" goes out as the JSON number 25 while blank
        // or non-numeric text stays a string; the three bag fields at the end are sent as typed
        // text.
        values.put(numberOrText(psj_enter_qty_));
        values.put(numberOrText(psj_good_seed_qty_));
        values.put(good_seed_warehouse_name);
        values.put(numberOrText(psj_raw_material_qty_));
        values.put(raw_material_warehouse_name);
        values.put(psj_raw_material_bag_);
        values.put(psj_good_seed_bag_);
        values.put(psj_enter_bag_);
        // Serialising here fixes the values the later getParams call will send.
        param_values = values.toString();

        Log.d(" ", "SaveData: "+param_values);

        StringRequest request = new StringRequest(
                Request.Method.POST, "http://api.agro-reports.example/api/Default/getJson",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", "onResponse: " + response);

                        // An empty JSON array reply is read as a successful insert. Any other
                        // body, including a server error message, shows only a generic error
                        // toast.
                        if (response.equals("[]")) {
                            Toasty.success(getApplicationContext(),"Data Saved Successfully...!!",Toast.LENGTH_LONG,true).show();
                            // Opens MainPage and closes this form, so back cannot return to the
                            // submitted entry.
                            startActivity(new Intent(getApplicationContext(), MainPage.class));
                            finish();
                            pd.dismiss();
                        } else {

                            pd.dismiss();
                            Toasty.error(getApplicationContext(),"Error",Toast.LENGTH_LONG,true).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        pd.dismiss();

                        Toasty.error(getApplicationContext(), ""+error.toString(),Toast.LENGTH_LONG,true).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Query", squery);
                params.put("QueryType", query_type);
                params.put("ParamNames", param_names);
                params.put("ParamValues", param_values);
                return params;
            }
        };

        // A 20 s timeout with zero retries, so Volley sends the insert at most once and reports a
        // timeout through the error listener instead of posting it again.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes on the queue returned by AppRequestQueue.get, not on one this activity
        // creates.
        RequestQueue requestQueue = AppRequestQueue.get(ProcessingJournalSiddhant.this);
        requestQueue.add(request);

    }

    /**
     * Returns a BigDecimal when the trimmed text parses as a decimal number, otherwise the text
     * unchanged. For example, " 12.50 " becomes 12.50, "12kg" stays "12kg", and "" stays ""
     * because BigDecimal rejects empty input. Null is passed through as null.
     */
    private static Object numberOrText(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /************************ select the date ***********************************************/
    private void updateLabel() {

        // Must match the pattern used in onCreate and SaveData so the label can still be parsed at
        // save time.
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        psj_date.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * The three warehouse spinners' adapters share this list of names. It is appended to and never
     * cleared, so each getWarehouseName call adds its rows to the ones already there.
     */
    private ArrayList<String> citylist2;
    /**
     * Display strings for the batch spinner; getBatchDetails clears and refills them on each
     * warehouse change.
     */
    private ArrayList<String> items;
    public void getWarehouseName() {
        pd.show();
        pd.setCancelable(false);
        StringRequest request = new StringRequest(
                Request.Method.POST, "http://api.agro-reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "" + response);
                        // A "[]" reply means no warehouses. The spinners get no adapter, so
                        // SaveData finds no selection and does nothing.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Warehouse Details Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                int i;
                                for (i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jobj = jsonArray.getJSONObject(i);
                                        // The inner catch skips a row with no WM_N, so the list
                                        // keeps only rows that have a name.
                                        citylist2.add(jobj.getString("WM_N"));


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // There is one adapter per spinner over the same list, so each
                                // spinner keeps its own selection. Filling psj_warehouse lets it
                                // report its first selection, which triggers getBatchDetails.
                                ArrayAdapter<String> areaadapter = new ArrayAdapter<String>(ProcessingJournalSiddhant.this, R.layout.spinner_bg_white, citylist2);
                                psj_warehouse.setAdapter(areaadapter);

                                areaadapter = new ArrayAdapter<String>(ProcessingJournalSiddhant.this, R.layout.spinner_bg_white, citylist2);
                                psj_good_seed_warehouse.setAdapter(areaadapter);

                                areaadapter = new ArrayAdapter<String>(ProcessingJournalSiddhant.this, R.layout.spinner_bg_white, citylist2);
                                psj_raw_material_warehouse.setAdapter(areaadapter);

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
                        Toasty.error(getApplicationContext(), ""+error.toString(),Toast.LENGTH_LONG,true).show();
                    }
                }
        ) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Query", query);
                params.put("QueryType", q_type);
                params.put("ParamNames", p_names);
                params.put("ParamValues", p_values);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(ProcessingJournalSiddhant.this);
        requestQueue.add(request);
    }

    /********************************* get batch details *****************************/
    private void getBatchDetails() {
        pd.show();
        pd.setCancelable(false);
        // Both lists are cleared together and the old adapter is told, so the batch spinner is
        // empty while the new request is pending and shows no rows from the previous warehouse.
        items.clear();
        allitem.clear();
        if (psj_select_batch.getAdapter() != null) {
            ((ArrayAdapter) psj_select_batch.getAdapter()).notifyDataSetChanged();
        }
        // Only onItemSelected for the warehouse spinner calls this method, so a warehouse is
        // already selected here.
        String selected_warehouse_name = psj_warehouse.getSelectedItem().toString();
        // Values go in the order cp, co, wh, fy to match ip_names.
        JSONArray values = new JSONArray();
        values.put(1);
        values.put(numberOrText(co));
        values.put(selected_warehouse_name);
        values.put(numberOrText(fy));
        // Stored in a field because getParams reads it only when the request runs.
        ip_values = values.toString();
        StringRequest request = new StringRequest(
                Request.Method.POST, "http://api.agro-reports.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error", "response" + response);
                        // On "[]" both lists stay empty, so the batch spinner has no selection and
                        // saving is refused until a warehouse that has batches is chosen.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toasty.info(getApplicationContext(), "No Items Available", Toast.LENGTH_LONG, true).show();
                        } else {
                            pd.dismiss();
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                int i;
                                for (i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        // allitem gets the row before the display string is built.
                                        // If an early getString fails, neither list changes, and
                                        // the later reads use the same keys, so both lists stay
                                        // the same length and aligned by index.
                                        city1Tejas ck = new city1Tejas();
                                        JSONObject jobj = jsonArray.getJSONObject(i);
                                        ck.setPJBatch(jobj.getString("ID_BH"));
                                        ck.setPJItemName(jobj.getString("item"));
                                        ck.setPJUnit(jobj.getString("ID_UM"));
                                        ck.setPJClosingStock(jobj.getString("ClosingStock"));
                                        allitem.add(ck);

                                        String batch_id = jobj.getString("ID_BH");
                                        String item_ =jobj.getString("item");
                                        String unit_ =jobj.getString("ID_UM");
                                        String cl_ =jobj.getString("ClosingStock");



                                        // Each visible row shows batch, item, unit and closing
                                        // stock on four lines.
                                        items.add("Batch : "+batch_id+"\nItem : "+item_+"\nUnit : "+unit_+"\nClosing Stock : "+cl_);


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A new adapter is set on each load. The spinner then reports a
                                // selection, which fills the labels from the first batch.
                                ArrayAdapter<String> areaadapter = new ArrayAdapter<String>(ProcessingJournalSiddhant.this, R.layout.spinner_bg_white, items);
                                psj_select_batch.setAdapter(areaadapter);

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
                        Toasty.error(getApplicationContext(), ""+error.toString(),Toast.LENGTH_LONG,true).show();
                    }
                }
        ) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Query", get_item);
                params.put("QueryType", iq_type);
                params.put("ParamNames", ip_names);
                params.put("ParamValues", ip_values);
                return params;
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(ProcessingJournalSiddhant.this);
        requestQueue.add(request);
    }

    /********************************* spinners *******************************/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The cast works because only the two searchable spinners register this listener.
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.psj_select_batch) {
            // position indexes allitem directly. This is correct because items and allitem are
            // filled in step, so adapter row i is allitem.get(i).
            String item = allitem.get(position).getPJItemName();
            psj_item_name.setText(item);

            String closingStock = allitem.get(position).getPJClosingStock();
            psj_closing_stock.setText(closingStock);

            String unit = allitem.get(position).getPJUnit();
            psj_unit.setText(unit);

            String b = allitem.get(position).getPJBatch();
            batch.setText(b);
        } else if (spinner.getId() == R.id.psj_warehouse) {
            // Each warehouse change, including the first one reported after the adapter is set,
            // reloads the batch list and its selected row.
            getBatchDetails();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Home pops this activity, opens MainPage and finishes. The call still falls through to the
     * default handler, whose result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {

            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back also opens a new MainPage instead of only going back to the screen that launched this
     * one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        this.finish();
    }
}
