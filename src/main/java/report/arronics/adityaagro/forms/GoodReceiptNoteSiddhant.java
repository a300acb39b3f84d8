/*
 * Builds a goods receipt note on one Android screen. On creation it clears local data through a
 * handler and posts two Volley form requests to one JSON endpoint: one fills the party spinner and
 * one fills the warehouse spinner. Pressing the select-item button loads the item list, locks the
 * party choice and reveals the item-entry section. The add button checks batch, quantity and rate,
 * rejects an item name already recorded, computes quantity times rate and stores one local row.
 * The show button hands the header fields to GRNGetAllUsers. Spinner positions index the parallel
 * lists cityandarealist/items1 and allitem/itemsitm, and all three requests share the progress
 * dialog pd.
 */
package report.arronics.adityaagro.forms;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.RelativeLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.Database.DataHandlerSahil;
import report.arronics.adityaagro.Database.OpenHelperSahil;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.getset.city1Tejas;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * Implements OnItemSelectedListener so that a single callback serves the party, item and warehouse
 * spinners; onItemSelected tells them apart by view id.
 */
public class GoodReceiptNoteSiddhant extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The address and mobile number labels are filled when a party is picked, and the unit label
     * when an item is picked; the user does not type them.
     */
    TextView grndate,address,unit,mobilenumber,cg,sg,ig;
    TextView cgst,sgst,igst;
    EditText batch,grnno,Quantity,Rate,remark;
    SearchableSpinner partyname,itemname,warehouse;
    Button grn_add_item,grn_select_item,grn_show_item,display_all_stock;
    /**
     * Used only to write item rows through addUser. The duplicate check runs on datahelper, and
     * clearing at startup runs on dth.
     */
    private OpenHelperSahil databaseHelper;
    /**
     * Holds the last date picked, so reopening the picker starts from that date instead of today.
     */
    final Calendar myCalendar = Calendar.getInstance();
    String get_party_details,get_item;

    /**
     * Each query group holds a stored procedure name, the query type and a JSON array of parameter
     * names. The matching value string is built just before its request is sent.
     */
    String party_query="ADR_GRN1_PartyDetails";
    String party_query_type="Stored Procedure";
    String party_p_names="[\"cp\",\"co\"]";
    String party_p_values;

    String plc_query="ADR_GRN1_WareHouseDetails";
    String plc_query_type="Stored Procedure";
    String plc_p_names="[\"cp\",\"co\"]";
    String plc_p_values;

    String itm_query="ADR_GRN1_ItemDetails";
    String itm_query_type="Stored Procedure";
    String itm_p_names="[\"cp\",\"co\"]";
    String itm_p_values;

    /**
     * Declared and created but not read or written by the shown methods.
     */
    private ArrayList<String> citylist;
    /**
     * Parallel to itemsitm. Entry i holds the name and unit of the item shown at spinner position
     * i, and onItemSelected relies on this.
     */
    public ArrayList<city1Tejas> allitem;
    /**
     * Parallel to items1 as filled by getPartyName. Position i in the party spinner reads address
     * and mobile from entry i here.
     */
    public ArrayList<city1Tejas> cityandarealist;
    private ArrayList<String> items,items1,items2,items3,itemsitm;
    private ArrayList<String> students;
    public SessionManager pref;
    String dte,co,fy,user_id,name1;
    ProgressDialog pd,pd1;
    RelativeLayout grnrel;
    DataHandlerSahil datahelper;
    /**
     * Form field names for every request. The same keys are used for the party, warehouse and item
     * queries.
     */
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_ITEM_DETAILS = "itemDetails";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_QUERY = "Query";
    /**
     * Built during field initialisation, before onCreate runs. It is used only to run deleteTable
     * at startup.
     */
    public DataHandlerSahil dth = new DataHandlerSahil(this);
    SQLiteDatabase db ;
    ActionBar actionbar;
    Dialog dialog;
    RelativeLayout r2;
    /**
     * Kept as fields only so the click handler can assign them; their values are used only inside
     * one add-item click.
     */
    double qty,rat,Total;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_receipt_note_siddhant);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Called first, before any row can be added through the add button on this screen.
        dth.deleteTable();
        // pd covers all three network calls and is made non-cancelable in each one. pd1 is set up
        // but not shown by the code here.
        pd = new ProgressDialog(this);
        pd.setMessage("Please Wait...");
        pd1 = new ProgressDialog(this);
        pd1.setMessage("Please Wait...");

        pref = new SessionManager(this);
        datahelper=new DataHandlerSahil(this);
        actionbar=getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        // getString on a color resource gives its hex text form, which is the format parseColor
        // accepts.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Good Receipt Note");
        citylist=new ArrayList<>();
        cityandarealist=new ArrayList<>();
        databaseHelper=new OpenHelperSahil(GoodReceiptNoteSiddhant.this);

        grndate=findViewById(R.id.grndate);
        address=findViewById(R.id.address);
        mobilenumber=findViewById(R.id.mobilenumber);
        unit=findViewById(R.id.unit);

        batch=findViewById(R.id.batch);
        grnno=findViewById(R.id.grnno);
        Quantity=findViewById(R.id.Quantity);
        Rate=findViewById(R.id.Rate);
        remark=findViewById(R.id.remark);

        partyname=findViewById(R.id.partyname);
        itemname=findViewById(R.id.itemname);
        warehouse=findViewById(R.id.warehouse);

        grnrel=findViewById(R.id.grnrel);
        // The item-entry section stays hidden until the select-item button is pressed, so items
        // can be added only after that step.
        grnrel.setVisibility(View.GONE);

        grn_add_item=findViewById(R.id.grn_add_item);
        grn_show_item=findViewById(R.id.grn_show_item);
        grn_select_item=findViewById(R.id.grn_select_item);

        partyname.setTitle("Select Party Name");
        partyname.setPositiveButton("OK");
        itemname.setTitle("Select Item Name");
        itemname.setPositiveButton("OK");
        warehouse.setTitle("Select Warehouse");
        warehouse.setPositiveButton("OK");

        allitem=new ArrayList<>();
        students = new ArrayList();
        items = new ArrayList();
        items1 = new ArrayList();
        items2 = new ArrayList();
        items3=new ArrayList();
        itemsitm=new ArrayList<>();

        partyname.setOnItemSelectedListener(this);
        warehouse.setOnItemSelectedListener(this);
        itemname.setOnItemSelectedListener(this);

        // The company id read here is inserted into the parameter values of every request this
        // screen sends.
        co = pref.getCoId();
        fy = pref.getFyId();
        user_id = pref.getUserLoginId();

        // The two requests run at the same time and share pd, so whichever response arrives first
        // dismisses the dialog for both.
        getPartyName();
        getWarehouse();

        /********** Validates the entered values and stores the item locally *******/
            grn_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without a message if either spinner has no selection, for example before
                // its list has loaded.
                if (itemname.getSelectedItem() == null || warehouse.getSelectedItem() == null) {
                    return;
                }
                // The selected item name itself is stored and used as the key for the duplicate
                // check; no separate id is read.
                String  Part_Id_ADD = itemname.getSelectedItem().toString();
                String ProductName_ADD = unit.getText().toString();
                String batch_add = batch.getText().toString();
                String Dispatch_Address = warehouse.getSelectedItem().toString();
                String quantity_add = Quantity.getText().toString();
                String rate = Rate.getText().toString();
                String remrk = remark.getText().toString();

                // Checks run in this order: batch empty, quantity exactly "0", quantity empty,
                // rate empty. Only the first failing field gets an error. A quantity like "0.0" is
                // not the string "0", so it passes this check.
                if (batch_add.length() < 1) {
                    batch.setError("Batch Should not be empty");
                } else if(quantity_add.equals("0")){
                    Quantity.setError("Quantity Should not be Zero");
                }
                else if (quantity_add.length() < 1) {
                    Quantity.setError("Quantity Should not be Empty");
                }
                else if (rate.length() < 1) {
                    Rate.setError("Rate Should not be empty");
                } else {

                    // This handle is opened only to be closed after the check; the lookup itself
                    // goes through datahelper's own method.
                    SQLiteDatabase db = datahelper.getReadableDatabase();

                    // Passes the table name and then the item name twice. A true result shows a
                    // toast and stores nothing, so each item name can appear only once per
                    // session.
                    Boolean chkItem = datahelper.checkIfRecordExist("table_grn", Part_Id_ADD, Part_Id_ADD);
                        if (chkItem == true) {
                            Toast.makeText(getBaseContext(), "Item Already Exists", Toast.LENGTH_SHORT).show();
                        } else {

                            // Both values are parsed again from the fields rather than from the
                            // strings above. Example: quantity 2.5 and rate 40 give a total of
                            // 100.0.
                            qty = Double.parseDouble(Quantity.getText().toString());
                            rat = Double.parseDouble(Rate.getText().toString());
                            Total = qty * rat;
                            // Formats with two decimals and Locale.US so the separator is always a
                            // dot. Continuing the example, 100.0 becomes "100.00".
                            String totalValue = String.format(Locale.US, "%1$.2f",Total);
                            // The argument order is item name, unit label, batch, warehouse name,
                            // raw quantity text, raw rate text, formatted total and remark.
                            databaseHelper.addUser(Part_Id_ADD, ProductName_ADD, batch_add,Dispatch_Address, quantity_add, rate,totalValue, remrk);

                            Toast.makeText(GoodReceiptNoteSiddhant.this, "Item Added Successfully..!", Toast.LENGTH_SHORT).show();
                        }
                    db.close();
                    }
            }
        });
        grn_show_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a selected party there is no header to show, so the click does nothing.
                if (partyname.getSelectedItem() == null) {
                    return;
                }
                String ordernumber=grnno.getText().toString();
                String orderdate=grndate.getText().toString();
                String custname=partyname.getSelectedItem().toString();
                String customeraddress=address.getText().toString();
                String customermobile=mobilenumber.getText().toString();
                // The extra keys below link this screen to GRNGetAllUsers; renaming one means
                // changing any code that reads it.
                Intent i=new Intent(GoodReceiptNoteSiddhant.this,GRNGetAllUsers.class);
                i.putExtra("ordr_id",ordernumber);
                i.putExtra("dt",orderdate);
                i.putExtra("cust_name",custname);
                i.putExtra("cust_addr",customeraddress);
                i.putExtra("cust_mob",customermobile);
                startActivity(i);
            }
        });
        // The label starts at today in day, three-letter month, four-digit year form. Locale.US
        // keeps the month abbreviation in English whatever the device language.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        dte = df.format(c.getTime());
        grndate.setText(dte);
        // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored without
        // any adjustment.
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

        grndate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at myCalendar, which is today until a date has been picked.
                DatePickerDialog d=new DatePickerDialog(GoodReceiptNoteSiddhant.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                d.show();

            }
        });

        // Each press requests the item list again. It also disables the party spinner so the party
        // cannot change once items are being entered, and shows the entry section.
        grn_select_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getitem();
                partyname.setEnabled(false);
                grnrel.setVisibility(View.VISIBLE);




            }
        });


    }

    /**
     * Loads party names into items1 and the party spinner, and fills cityandarealist with each
     * party's name, address and mobile number in the same order.
     */
    private void getPartyName()
    {
            pd.show();
        pd.setCancelable(false);
        items1.clear();
        // The values array is built as JSON text with the literal 1 followed by the session
        // company id, paired by position with the names in party_p_names.
        party_p_values="[1,"+co+"]";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error",""+response);
                        // Only a body that is exactly "[]" counts as empty. Any other body is
                        // parsed, and a parse failure is caught below and only printed.
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(),"No Places Available",Toast.LENGTH_SHORT).show();
                        }else {

                            pd.dismiss();

                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                // A row missing any of the three fields throws before either list
                                // is appended. The row is skipped on both lists together, so
                                // positions stay aligned and later rows still load.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    try {

                                        city1Tejas area=new city1Tejas();
                                        HashMap<String,String> values=new HashMap<>();

                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        area.setPartyName(jsonobject.getString("SM_N"));
                                        area.setPartyAddress(jsonobject.getString("SMAD_Add"));
                                        area.setPartyMobile(jsonobject.getString("SMAD_MOB"));
                                        cityandarealist.add(area);
                                        items1.add(jsonobject.getString("SM_N"));


                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                }

                                // Spinner Drop down elements
                                ArrayAdapter dataAdapter = new ArrayAdapter(GoodReceiptNoteSiddhant.this,android.R.layout.simple_spinner_item, items1);
                                // Drop down layout style - list view with radio button
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                dataAdapter.notifyDataSetChanged();
                                // attaching data adapter to spinner
                                partyname.setAdapter(dataAdapter);

                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the dialog is dismissed and the error text is shown, so the
                        // spinner stays without an adapter.
                        Log.e("", "" + error.toString());
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, party_query);
                params.put(KEY_Q_TYPE, party_query_type);
                params.put(KEY_PARAM_NAMES, party_p_names);
                params.put(KEY_PARAM_VALUES, party_p_values);
                return params;
            }
        };

        // A 20000 ms timeout with a retry count of 0 makes exactly one attempt before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);

        requestQueue.add(stringRequest);
    }
    /**
     * Loads warehouse names only. The selected warehouse text is later stored as the dispatch
     * address of each added item.
     */
    private void getWarehouse()
    {
        pd.show();
        pd.setCancelable(false);
        // The same value layout as the party query: the literal 1 followed by the company id.
        plc_p_values="[1,"+co+"]";
        Log.e("Login Error",""+"response"+plc_p_values);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Login Error",""+"response"+response);
                        if (response.equals("[]")) {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(),"No Places Available",Toast.LENGTH_SHORT).show();
                        }else {

                            pd.dismiss();

                            try {
                                JSONArray jsonarray = new JSONArray(response);
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    try {

                                        HashMap<String,String> values=new HashMap<>();

                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        // Only WM_N is read. A row without it is skipped by the
                                        // inner catch, and the remaining names still load.
                                        items.add(jsonobject.getString("WM_N"));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Spinner Drop down elements
                                ArrayAdapter dataAdapter = new ArrayAdapter(GoodReceiptNoteSiddhant.this,android.R.layout.simple_spinner_item, items);
                                // Drop down layout style - list view with radio button
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                dataAdapter.notifyDataSetChanged();
                                // attaching data adapter to spinner
                                warehouse.setAdapter(dataAdapter);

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
                        Toast.makeText(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG).show();
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, plc_query);
                params.put(KEY_Q_TYPE, plc_query_type);
                params.put(KEY_PARAM_NAMES, plc_p_names);
                params.put(KEY_PARAM_VALUES, plc_p_values);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);

        requestQueue.add(stringRequest);
    }

     /**
      * Loads item names into itemsitm for the item spinner and records each item's name and unit
      * in allitem. It runs again on every press of the select-item button.
      */
     private void getitem()
     {
         pd.show();
         pd.setCancelable(false);
         // itemsitm is emptied before each load, so the spinner shows only the latest response.
         itemsitm.clear();
         itm_p_values="[1,"+co+"]";

         StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/api/Default/getJson",
                 new Response.Listener<String>() {
                     @Override
                     public void onResponse(String response) {
                         Log.e("Login Error",""+"response"+response);
                         if (response.equals("[]")) {
                             pd.dismiss();
                             Toast.makeText(getApplicationContext(),"Items Not Available",Toast.LENGTH_SHORT).show();
                         }else {

                             pd.dismiss();

                             try {
                                 JSONArray jsonarray = new JSONArray(response);
                                 for (int i = 0; i < jsonarray.length(); i++) {
                                     try {

                                         city1Tejas gst=new city1Tejas();
                                         HashMap<String,String> values=new HashMap<>();

                                         JSONObject jsonobject = jsonarray.getJSONObject(i);
                                         gst.setItemName(jsonobject.getString("IM_N"));
                                         // The unit read here is what onItemSelected later copies
                                         // into the unit label, and it is stored with the row when
                                         // the item is added.
                                         gst.setItemUnit(jsonobject.getString("IM_MJU"));
                                         allitem.add(gst);

                                         itemsitm.add(jsonobject.getString("IM_N"));
                                         items1.add(jsonobject.getString("IM_N"));

                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }

                                 // Spinner Drop down elements
                                 ArrayAdapter dataAdapter = new ArrayAdapter(GoodReceiptNoteSiddhant.this,android.R.layout.simple_spinner_item, itemsitm);
                                 // Drop down layout style - list view with radio button
                                 dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                 dataAdapter.notifyDataSetChanged();
                                 // attaching data adapter to spinner
                                 itemname.setAdapter(dataAdapter);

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
                         Toast.makeText(getApplicationContext(), ""+error.toString(), Toast.LENGTH_LONG).show();
                     }
                 })
         {
             @Override
             protected Map<String, String> getParams() throws AuthFailureError {
                 Map<String, String> params = new HashMap<String, String>();
                 params.put(KEY_QUERY, itm_query);
                 params.put(KEY_Q_TYPE, itm_query_type);
                 params.put(KEY_PARAM_NAMES, itm_p_names);
                 params.put(KEY_PARAM_VALUES, itm_p_values);
                 return params;
             }
         };

         stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         RequestQueue requestQueue = AppRequestQueue.get(this);

         requestQueue.add(stringRequest);
     }
    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // All three spinners send their selections here. Warehouse changes match neither branch,
        // so nothing happens for them.
        Spinner spinner = (Spinner)adapterView;
        if(spinner.getId() == R.id.partyname)
        {
        // Position i is valid here because the party adapter was built from items1, which was
        // filled in the same order as cityandarealist.
        String partyaddress=cityandarealist.get(i).getPartyAddress();
        address.setText(partyaddress);
        String partymobile=cityandarealist.get(i).getPartyMobile();
            mobilenumber.setText(partymobile);
        }
        else if(spinner.getId() == R.id.itemname)
        {
            // Reads the unit from the same position in allitem that the item spinner shows from
            // itemsitm.
            String unt1=allitem.get(i).getItemUnit();
            unit.setText(unt1);

        }
    }

    /**
     * Uses the same pattern and locale as the starting label, so picked dates and the default date
     * look the same.
     */
    private void updateLabel() {

        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        grndate.setText(sdf.format(myCalendar.getTime()));
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The action bar home button follows the same path as the back key: the default back handling,
     * then a new MainPage, then finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                startActivity(new Intent(getApplicationContext(), MainPage.class));
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }

}
