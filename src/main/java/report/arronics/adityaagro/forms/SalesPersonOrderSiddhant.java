/*
 * Lets a salesperson build an order one line at a time. At startup it asks a remote JSON endpoint
 * for the party list, the next order number and the rate types. After a party, division and date
 * are fixed with the Select button, it loads items, then each chosen item's units and rates, and
 * on request the stock per warehouse. Each added line is priced with discount and GST, stored in a
 * local SQLite table and shown as a table row. The order header is then handed to another activity
 * as intent extras. Every remote call is a Volley POST whose form carries a procedure name, a
 * query type, a name array and a value array, keyed by the four constants at the end of the class.
 */
package report.arronics.adityaagro.forms;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.Database.DataHandlerTejas;
import report.arronics.adityaagro.Database.OpenHelperTejas;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.getset.city1Tejas;
import report.arronics.adityaagro.getset.cityTejas;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class SalesPersonOrderSiddhant extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * Used only for its deleteTable call in onCreate, which runs before any line can be stored.
     */
    public DataHandlerTejas dth = new DataHandlerTejas(this);
    /**
     * pd is shared by five of the six request methods, so the first of two overlapping responses
     * dismisses it while the other is still pending; pd1 serves only getOrderId.
     */
    private AlertDialog pd,pd1;
    SearchableSpinner spinner,item,unit,pay_type,rate_type,division;
    /**
     * Working values of the current order line: the store handler writes them and init() reads
     * them to draw the row, so they must be set before init() runs.
     */
    double rat,Total,discount_percentage,cgst_amt,sgst_amt,igst_amt,quantity,c_gst,s_gst,i_gst,Net_amount,Total_amt,Total_discount;
    EditText qty,rate,p_no,p_amt,discount;
    /**
     * Each request group below holds a procedure name, a query type, a JSON-style array of
     * parameter names, and a values string that is built just before the request is sent; values
     * must keep the order of the names.
     */
    String get_all_stock ="ADR_getStockDetails",st_query_type="Stored Procedure", st_p_names="[\"itm\",\"um\",\"cp\",\"co\",\"fy\"]",st_p_values;
    String get_order_id ="ADR_MSOT_getOrderId",oq_type="Stored Procedure",op_names="[\"cp\",\"fy\",\"co\"]",op_values;
    String get_party_details ="ADR_MSOT_getDeatails",pq_type="Stored Procedure",pp_names="[\"cp\",\"fy\",\"co\"]",pp_values,address,mobile,co,fy;
    String get_item ="ADR_ItemList",iq_type="Stored Procedure",ip_names="[\"cp\",\"co\",\"fy\",\"dt\",\"type\"]",ip_values;
    String getItemunit ="ADR_getItem_Unit",unit_q_type ="Stored Procedure", unit_p_names="[\"itm\",\"cp\",\"co\",\"Re\",\"type\"]",unit_p_values;
    String get_rate_type ="ADR_getRateType",rtq_type ="Stored Procedure", rtp_names="[\"cp\",\"co\"]",rtp_values;

    /**
     * items and allitem share indices, as do citylist and cityandarealist, and citylist1 and
     * allitem1; onItemSelected looks up details by spinner position, so each pair must be filled
     * and cleared together.
     */
    private ArrayList<String> students,items,items1,citylist,citylist1,ratetype;
    public ArrayList<city1Tejas> allitem,allitem1;
    public ArrayList<cityTejas> cityandarealist;
    TextView igst,cgst,sgst,tstate,t_item,t_unit,Address,t_mob,c_date,cg,sg,ig,custid,order_id,display_stock;
    /**
     * jsonResponse collects the readable stock text built by getAllStock and shown in the stock
     * dialog.
     */
    private String jsonResponse,item_name,item_batch_number,item_warehouse,item_stock,item_itax,item_ctax,item_stax,item_unit,item_price,name,name1;
    RelativeLayout r2;
    public SessionManager pref;
    LinearLayout l1,l2;
    Dialog dialog;
    ActionBar actionbar;
    Button btnGetall,btnStore,display_all_stock,select;
    private OpenHelperTejas databaseHelper;
    DataHandlerTejas datahelper;
    String user_id;

    /**
     * Holds the date chosen in the picker; it starts at the current time, so the picker first
     * opens on today.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_person_order_tejas);

        // Two separate loading dialogs are created so that the order-number request can show and
        // dismiss its own without affecting the others.
        pd = new SpotsDialog(this, R.style.Custom);
        pd1 = new SpotsDialog(this, R.style.Custom);
        datahelper = new DataHandlerTejas(this);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Sales Person Order");
        final TableLayout stk = findViewById(R.id.table_main);
        citylist = new ArrayList<String>();
        ratetype = new ArrayList<String>();
        citylist1 = new ArrayList<String>();
        cityandarealist = new ArrayList<cityTejas>();
        databaseHelper = new OpenHelperTejas(this);
        pay_type = findViewById(R.id.payment_type);
        // The local table of order lines is cleared on each creation, before the store button can
        // add anything.
        dth.deleteTable();
        List<String> list = new ArrayList<String>();
        // Fixed payment choices; only the chosen text is read later, when the header is passed on.
        list.add("Do Not Payment");
        list.add("Online");
        list.add("Credit");
        list.add("Cash");
        list.add("Cheque");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
        pay_type.setAdapter(dataAdapter);
        btnStore = findViewById(R.id.btnstore);
        btnGetall = findViewById(R.id.btnget);
        allitem = new ArrayList<city1Tejas>();
        allitem1 = new ArrayList<city1Tejas>();
        students = new ArrayList<String>();
        items = new ArrayList<String>();
        items1 = new ArrayList<String>();
        r2 = findViewById(R.id.rel2);
        discount = findViewById(R.id.discount);
        p_amt = findViewById(R.id.pay_amt);
        p_no = findViewById(R.id.pay_no);
        tstate = findViewById(R.id.state);
        // The state is fixed text here and goes unchanged into the extras for the next screen.
        tstate.setText("Maharashtra");
        c_date = findViewById(R.id.date);
        spinner = findViewById(R.id.paty_name);
        spinner.setOnItemSelectedListener(this);
        Address = findViewById(R.id.address);
        order_id = findViewById(R.id.order_id);
        t_item = findViewById(R.id.titem);
        t_unit = findViewById(R.id.tqty);
        custid = findViewById(R.id.custid);
        t_mob = findViewById(R.id.mobile);
        cg = findViewById(R.id.cgst);
        sg = findViewById(R.id.sgst);
        ig = findViewById(R.id.igst);
        cgst = findViewById(R.id.tcgst);
        sgst = findViewById(R.id.tsgst);
        igst = findViewById(R.id.tigst);
        pref = new SessionManager(this);

        display_stock=findViewById(R.id.display_stock);
        l1 = findViewById(R.id.item_name);
        l2 = findViewById(R.id.unit_qty);
        item = findViewById(R.id.item);
        unit = findViewById(R.id.unit1);
        qty = findViewById(R.id.Quantity);
        rate = findViewById(R.id.Rate);
        select = findViewById(R.id.select_item);
        item.setOnItemSelectedListener(this);
        unit.setOnItemSelectedListener(this);
        display_all_stock =findViewById(R.id.show_stock);
        division = findViewById(R.id.division);
        rate_type = findViewById(R.id.rate_type);
        // The line table stays hidden until the first line is stored, and the item-entry section
        // stays hidden until Select is pressed.
        stk.setVisibility(View.GONE);
        r2.setVisibility(View.GONE);
        // Company and financial-year ids from the session are pasted into every request's values
        // string.
        co = pref.getCoId();
        fy =pref.getFyId();

        item.setTitle("Select Item Name");
        item.setPositiveButton("OK");
        unit.setTitle("Select Item Unit");
        unit.setPositiveButton("OK");
        pay_type.setTitle("Select Payment Type");
        pay_type.setPositiveButton("OK");
        spinner.setTitle("Select Party Name");
        spinner.setPositiveButton("OK");
        division.setTitle("Select Division");
        division.setPositiveButton("OK");
        rate_type.setTitle("Select Rate Type");
        rate_type.setPositiveButton("OK");

        // Retail/Wholesale choices for rate_type; the selection becomes one of the values in
        // getItemUnit's request.
        List<String> list1 = new ArrayList<String>();
        list1.add("Retail");
        list1.add("Wholesale");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list1);
        rate_type.setAdapter(dataAdapter1);
        btnStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Silently ignores the tap if item or unit has no selection or if quantity, rate
                // or discount is empty, so the parsing below always sees some text.
                if (SalesPersonOrderSiddhant.this.item.getSelectedItem() == null || SalesPersonOrderSiddhant.this.unit.getSelectedItem() == null
                        || SalesPersonOrderSiddhant.this.qty.length() == 0 || SalesPersonOrderSiddhant.this.rate.length() == 0 || discount.length() == 0) {
                    return;
                }
                final String item = SalesPersonOrderSiddhant.this.item.getSelectedItem().toString();
                final String unit = SalesPersonOrderSiddhant.this.unit.getSelectedItem().toString();
                final String qty = SalesPersonOrderSiddhant.this.qty.getText().toString();
                final String rate = SalesPersonOrderSiddhant.this.rate.getText().toString();

                SQLiteDatabase db = datahelper.getReadableDatabase();

                // A line is refused when the same item and unit pair is already stored, so each
                // item-unit pair appears at most once per order.
                if (datahelper.checkIfRecordExist("tejas_all_items", item,unit)) {
                    Toasty.warning(getApplicationContext(), "Item Already Exists", Toast.LENGTH_LONG, true).show();

                } else {
                    // The three tax percentages come from the text views that onItemSelected
                    // filled when the item was chosen.
                    c_gst = Double.parseDouble(cgst.getText().toString());
                    s_gst = Double.parseDouble(sgst.getText().toString());
                    i_gst = Double.parseDouble(igst.getText().toString());
                    discount_percentage = Double.parseDouble(discount.getText().toString());
                    quantity = Double.parseDouble(SalesPersonOrderSiddhant.this.qty.getText().toString());
                    rat = Double.parseDouble(SalesPersonOrderSiddhant.this.rate.getText().toString());
                    // Example: qty 10, rate 50 gives 500; 10% discount gives 50, net 450; CGST 9%
                    // and SGST 9% give 40.50 each, IGST 0 gives 0; total is 450 + 40.50 + 40.50 =
                    // 531.00.
                    Total = quantity * rat;
                    Total_discount = Total*(discount_percentage/100);
                    Net_amount = (Total-Total_discount);
                    cgst_amt = (((Net_amount)*c_gst)/100);
                    sgst_amt = (((Net_amount)*s_gst)/100);
                    igst_amt = (((Net_amount)*i_gst)/100);
                    Total_amt = (Net_amount)+cgst_amt+sgst_amt+igst_amt;

                    // Locale.US keeps the decimal point a dot in the stored strings, so 40.5
                    // becomes "40.50" whatever the device locale.
                    String as = String.format(Locale.US, "%1$.2f",Total);
                    String gs = String.format(Locale.US, "%1$.2f",discount_percentage);
                    String ws = String.format(Locale.US, "%1$.2f",Total_discount);
                    String as5 = String.format(Locale.US, "%1$.2f",i_gst);
                    String gs4 = String.format(Locale.US, "%1$.2f",igst_amt);
                    String ws3 = String.format(Locale.US, "%1$.2f",s_gst);
                    String as3 = String.format(Locale.US, "%1$.2f",sgst_amt);
                    String gs2 = String.format(Locale.US, "%1$.2f",c_gst);
                    String ws1 = String.format(Locale.US, "%1$.2f",cgst_amt);
                    String as1 = String.format(Locale.US, "%1$.2f",Total_amt);

                    // The row is drawn before the insert, and init() reads the spinner, edit-text
                    // and computed values as they are at this moment.
                    stk.setVisibility(View.VISIBLE);
                    init();

                    // Arguments go in this order: item, unit, quantity text, rate text, gross,
                    // discount %, discount amount, IGST %, IGST amount, SGST %, SGST amount, CGST
                    // %, CGST amount, total.
                    databaseHelper.addUser(item,unit,qty,rate,as,gs,ws,as5,gs4,ws3,as3,gs2,ws1,as1);
                    // Quantity and discount are reset to "0" for the next line, while rate, item
                    // and unit keep their values.
                    SalesPersonOrderSiddhant.this.qty.setText("0");
                    SalesPersonOrderSiddhant.this.discount.setText("0");
                    Toasty.success(getApplicationContext(), "Item Added Successfully..!", Toast.LENGTH_LONG, true).show();
                }
                db.close();
            }
        });
        btnGetall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header cannot be sent until a party and a division are chosen; the other
                // fields are sent as they stand, even if empty.
                if (spinner.getSelectedItem() == null || division.getSelectedItem() == null) {
                    return;
                }
                final String o_id = order_id.getText().toString();
                final String o_date = c_date.getText().toString();
                final String o_party = spinner.getSelectedItem().toString();
                final String o_party_addr = Address.getText().toString();
                final String o_party_mob = t_mob.getText().toString();
                final String o_party_state = tstate.getText().toString();
                final String o_pay_type = pay_type.getSelectedItem().toString();
                final String o_pay_no = p_no.getText().toString();
                final String o_pay_amt = p_amt.getText().toString();
                final String cust = custid.getText().toString();
                final String r_type = division.getSelectedItem().toString();
                // The division selection travels under the key r_type and the customer id under
                // custi; the receiving screen reads these keys.
                Intent intent = new Intent(SalesPersonOrderSiddhant.this, SalesPersonOrderGetAllUsers.class);
                intent.putExtra("o_id",o_id);
                intent.putExtra("o_date",o_date);
                intent.putExtra("o_party",o_party);
                intent.putExtra("o_party_addr",o_party_addr);
                intent.putExtra("o_party_mob",o_party_mob);
                intent.putExtra("o_party_state",o_party_state);
                intent.putExtra("o_pay_type",o_pay_type);
                intent.putExtra("o_pay_no",o_pay_no);
                intent.putExtra("o_pay_amt",o_pay_amt);
                intent.putExtra("r_type",r_type);
                intent.putExtra("custi",cust);
                SalesPersonOrderSiddhant.this.startActivity(intent);
            }
        });

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (division.getSelectedItem() == null) {
                    return;
                }
                // Party, division and rate type are locked because the item list and the unit
                // rates below were fetched for these choices; lines added later then stay
                // consistent with them.
                spinner.setEnabled(false);
                division.setEnabled(false);
                rate_type.setEnabled(false);
                String date = c_date.getText().toString();
                // The date shown as dd-MMM-yyyy is reparsed and reformatted as yyyy-MM-dd, the
                // form that getitem puts into the request values.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                Date startDate = null;
                try {
                    startDate = df.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String newDateString = df1.format(startDate);
                getitem(newDateString);
                // Quantity starts at "0" so the store guard's length check passes once a rate is
                // loaded.
                qty.setText("0");
                r2.setVisibility(View.VISIBLE);
            }
        });

        // The three startup requests are queued independently, and their responses may arrive in
        // any order.
        getDetails();
        getOrderId();
        getRateType();
        final Calendar c = Calendar.getInstance();
        DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String strDate = sdf.format(c.getTime());
        // The date field starts at today in the same dd-MMM-yyyy pattern that updateLabel and the
        // Select handler use.
        c_date.setText(strDate);
        // date dialog
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is stored
                // without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        c_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker opens on myCalendar's current value, which is either the last picked
                // date or the time the activity was created.
                new DatePickerDialog(SalesPersonOrderSiddhant.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        display_all_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock request is asynchronous, so the dialog first shows whatever
                // jsonResponse held before; the response handler later writes into display_stock,
                // which this click has just pointed at the dialog's text view.
                getAllStock();
                pd.show();
                dialog = new Dialog(SalesPersonOrderSiddhant.this, android.R.style.Theme_Material_Light_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.activity_show_stock);

                display_stock = dialog.findViewById(R.id.display_stock);
                display_stock.setText(jsonResponse);
                TextView text = dialog.findViewById(R.id.t_close);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The loading dialog is dismissed here right after the stock dialog opens, whether
                // or not the stock response has arrived.
                pd.dismiss();

            }
        });

        // The header row's fourteen column titles follow the same order as the cells that init()
        // adds for each line.
        TableRow row = new TableRow(this);

        TextView tv1 = new TextView(this);
        tv1.setText("      Item Name      \n      ------------------      ");
        tv1.setTextColor(Color.BLACK);
        row.addView(tv1);

        TextView tv4 = new TextView(this);
        tv4.setText("       Unit      \n      ------------      ");
        tv4.setTextColor(Color.BLACK);
        row.addView(tv4);

        TextView tv2 = new TextView(this);
        tv2.setText("      Quantity       \n      ---------------      ");
        tv2.setTextColor(Color.BLACK);
        row.addView(tv2);

        TextView tv6 = new TextView(this);
        tv6.setText("      Rate      \n      ---------      ");
        tv6.setTextColor(Color.BLACK);
        row.addView(tv6);

        TextView as = new TextView(this);
        as.setText("      Net Amount      \n      ------------------      ");
        as.setTextColor(Color.BLACK);
        row.addView(as);

        TextView tv7 = new TextView(this);
        tv7.setText("      Discount %      \n      ------------------      ");
        tv7.setTextColor(Color.BLACK);
        row.addView(tv7);

        TextView tv13 = new TextView(this);
        tv13.setText("      Discount Amount      \n      ------------------      ");
        tv13.setTextColor(Color.BLACK);
        row.addView(tv13);

        TextView tv3 = new TextView(this);
        tv3.setText("      IGST %      \n      ------------------      ");
        tv3.setTextColor(Color.BLACK);
        row.addView(tv3);

        TextView tv48 = new TextView(this);
        tv48.setText("      IGST Amount      \n      ------------------      ");
        tv48.setTextColor(Color.BLACK);
        row.addView(tv48);

        TextView tv5 = new TextView(this);
        tv5.setText("      SGST %      \n      ------------------      ");
        tv5.setTextColor(Color.BLACK);
        row.addView(tv5);

        TextView tv19 = new TextView(this);
        tv19.setText("     SGST Amount       \n      ------------------      ");
        tv19.setTextColor(Color.BLACK);
        row.addView(tv19);

        TextView tv20 = new TextView(this);
        tv20.setText("     CGST %      \n      ------------------      ");
        tv20.setTextColor(Color.BLACK);
        row.addView(tv20);

        TextView tv10 = new TextView(this);
        tv10.setText("      CGST Amount      \n      ------------------      ");
        tv10.setTextColor(Color.BLACK);
        row.addView(tv10);

        TextView tv74 = new TextView(this);
        tv74.setText("      Total Amount      \n      ------------------      ");
        tv74.setTextColor(Color.BLACK);
        row.addView(tv74);

        stk.addView(row);

    }

    /**
     * Fetches rate types and fills the division spinner, so the division choice that later filters
     * items and units comes from this list.
     */
    private void getRateType() {
        pd.show();
        pd.setCancelable(false);
        // The values string is a bracketed list of a literal 1 and the company id, matching the
        // two names in rtp_names.
        rtp_values = "["+ 1+","+co+"]";
        StringRequest sr = new StringRequest(Request.Method.POST, "http://orders-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "response" + response);
                // A response that is exactly "[]" counts as no data; any other text is parsed as a
                // JSON array.
                if (response.equals("[]"))

                {
                    pd.dismiss();
                    Toasty.info(getApplicationContext(), "No Rate Type Available", Toast.LENGTH_LONG, true).show();


                } else {
                    pd.dismiss();
                    try {
                        //converting the string to json array object
                        JSONArray array = new JSONArray(response);
                        //traversing through all the object
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                // Rows that lack RCM_Rtype are logged and skipped, and the spinner
                                // shows the rest.
                                ratetype.add(json.getString("RCM_Rtype"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }//creating adapter object and setting it to spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter(SalesPersonOrderSiddhant.this, android.R.layout.simple_spinner_dropdown_item, ratetype);
                        division.setAdapter(dataAdapter);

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
                Toasty.error(getApplicationContext(), error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put(KEY_QUERY, get_rate_type);
                map.put(KEY_Q_TYPE, rtq_type);
                map.put(KEY_PARAM_NAMES, rtp_names);
                map.put(KEY_PARAM_VALUES, rtp_values);
                return map;
            }
        };
        // The 20-second timeout and zero retries mean one attempt per request; a timeout goes to
        // the error listener, which dismisses the dialog and shows the error text.
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request goes on the queue from AppRequestQueue, and the listeners above run when the
        // response is delivered.
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);

    }

    /**
     * Appends one row to the order table: the first four cells come straight from the widgets, and
     * the rest come from the values the store handler just computed. Percentages use
     * Double.toString (9 shows as 9.0), amounts use two decimals in the default locale.
     */
    private void init(){
        final String list = item.getSelectedItem().toString();
        final String lict = unit.getSelectedItem().toString();
        final String lic = qty.getText().toString().trim();
        final String licd = rate.getText().toString().trim();
        TableLayout stk = findViewById(R.id.table_main);
        TableRow tbrow = new TableRow(this);
        TextView t1v = new TextView(this);
        t1v.setText(list);
        t1v.setTextColor(Color.BLACK);
        t1v.setGravity(Gravity.CENTER);
        tbrow.addView(t1v);

        TextView t5 = new TextView(this);
        t5.setText(lict);
        t5.setTextColor(Color.BLACK);
        t5.setGravity(Gravity.CENTER);
        tbrow.addView(t5);

        TextView t2v = new TextView(this);
        t2v.setText(lic);
        t2v.setTextColor(Color.BLACK);
        t2v.setGravity(Gravity.CENTER);
        tbrow.addView(t2v);

        TextView t3v = new TextView(this);
        t3v.setText(licd);
        t3v.setTextColor(Color.BLACK);
        t3v.setGravity(Gravity.CENTER);
        tbrow.addView(t3v);

        TextView t11 = new TextView(this);
        String ass = String.format("%1$.2f",Total);
        t11.setText(ass);
        t11.setTextColor(Color.BLACK);
        t11.setGravity(Gravity.CENTER);
        tbrow.addView(t11);

        TextView tm10 = new TextView(this);
        String ghh = Double.toString(discount_percentage);
        tm10.setText(ghh);
        tm10.setTextColor(Color.BLACK);
        tm10.setGravity(Gravity.CENTER);
        tbrow.addView(tm10);

        TextView tf10 = new TextView(this);
        String gs = String.format("%1$.2f",Total_discount);
        tf10.setText(gs);
        tf10.setTextColor(Color.BLACK);
        tf10.setGravity(Gravity.CENTER);
        tbrow.addView(tf10);

        TextView tn10 = new TextView(this);
        String gh = Double.toString(i_gst);
        tn10.setText(gh);
        tn10.setTextColor(Color.BLACK);
        tn10.setGravity(Gravity.CENTER);
        tbrow.addView(tn10);

        TextView t14 = new TextView(this);
        String as4 = String.format("%1$.2f",igst_amt);
        t14.setText(as4);
        t14.setTextColor(Color.BLACK);
        t14.setGravity(Gravity.CENTER);
        tbrow.addView(t14);

        TextView t4 = new TextView(this);
        String hg = Double.toString(s_gst);
        t4.setText(hg);
        t4.setTextColor(Color.BLACK);
        t4.setGravity(Gravity.CENTER);
        tbrow.addView(t4);

        TextView t21 = new TextView(this);
        String as3 = String.format("%1$.2f",sgst_amt);
        t21.setText(as3);
        t21.setTextColor(Color.BLACK);
        t21.setGravity(Gravity.CENTER);
        tbrow.addView(t21);

        TextView t22 = new TextView(this);
        String hh = Double.toString(c_gst);
        t22.setText(hh);
        t22.setTextColor(Color.BLACK);
        t22.setGravity(Gravity.CENTER);
        tbrow.addView(t22);

        TextView t12 = new TextView(this);
        String ghj = String.format("%1$.2f",cgst_amt);
        t12.setText(ghj);
        t12.setTextColor(Color.BLACK);
        t12.setGravity(Gravity.CENTER);
        tbrow.addView(t12);

        TextView ty10 = new TextView(this);
        String she = String.format("%1$.2f",Total_amt);
        ty10.setText(she);
        ty10.setTextColor(Color.BLACK);
        ty10.setGravity(Gravity.CENTER);
        tbrow.addView(ty10);

        stk.addView(tbrow);
    }

    private void getAllStock() {
        // Needs an item and a unit selected, because their text is quoted into the values string
        // together with the literal 1, company and year.
        pd.show();
        pd.setCancelable(false);
        st_p_values = "['"+item.getSelectedItem().toString()+"','"+unit.getSelectedItem().toString()+"',"+1+","+co+","+fy+"]";
        StringRequest sr = new StringRequest(Request.Method.POST, "http://orders-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "" + response);
                if (response.equals("[]")) {

                    pd.dismiss();
                    display_stock.setText("No Stock Available");


                } else {
                    pd.dismiss();
                    try {
                        //converting the string to json array object
                        JSONArray array = new JSONArray(response);
                        // jsonResponse is reset per response, so the text holds only the current
                        // item's warehouses.
                        jsonResponse = "";
                        //traversing through all the object
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                // For each row, the warehouse and the stock figure are appended as
                                // two lines followed by a blank line; e.g. two warehouses give
                                // four lines of text.
                                item_batch_number = (json.getString("ID_BH"));
                                item_warehouse = (json.getString("ID_WH"));
                                item_stock = (json.getString("C20180331"));
                                jsonResponse += "WareHouse : " + item_warehouse + "\n";
                                jsonResponse += "Stock : " + item_stock + "\n\n";

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        display_stock.setText(jsonResponse);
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
                Toasty.error(getApplicationContext(), error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put(KEY_QUERY, get_all_stock);
                map.put(KEY_Q_TYPE, st_query_type);
                map.put(KEY_PARAM_NAMES,st_p_names);
                map.put(KEY_PARAM_VALUES,st_p_values);
                return map;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }

    /**
     * Asks for the next order number and writes the order id label from it; this runs at startup
     * and uses pd1.
     */
    private void getOrderId() {
        pd1.show();
        pd1.setCancelable(false);

        // The values are the literal 1, the year and the company, in the order given by op_names.
        op_values = "["+1+","+fy+","+co+"]";
        StringRequest sr = new StringRequest(Request.Method.POST, "http://orders-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "" + response);
                if (response.equals("[]")) {

                    pd1.dismiss();
                    Toasty.info(getApplicationContext(), "No Details Available", Toast.LENGTH_LONG, true).show();

                } else {
                    pd1.dismiss();
                    try {
                        //converting the string to json array object
                        JSONArray array = new JSONArray(response);
                        //traversing through all the object
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                JSONObject json = array.getJSONObject(i);
                                name1 = (json.getString("Column1"));
                                // The label is built as the prefix, the year id and the returned
                                // value joined by slashes, e.g. year 3 and value 15 give
                                // GSPO/3/15; if several rows come back, the last one wins.
                                order_id.setText("GSPO/"+fy+"/"+name1);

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
                pd1.dismiss();
                Toasty.error(getApplicationContext(), error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put(KEY_QUERY, get_order_id);
                map.put(KEY_Q_TYPE, oq_type);
                map.put(KEY_PARAM_NAMES, op_names);
                map.put(KEY_PARAM_VALUES, op_values);
                return map;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }

    /**
     * Loads the party list: the name fills the party spinner, and the address, mobile and customer
     * id are kept for onItemSelected.
     */
    public void getDetails() {
        pd.show();
        pd.setCancelable(false);
        user_id = pref.getUserLoginId();
        // Values are the literal 1, the year and the company, matching pp_names.
        pp_values = "["+1+","+fy+","+co+"]";
        StringRequest sr = new StringRequest(Request.Method.POST, "http://orders-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "response" + response);
                if (response.equals("[]")) {

                    pd.dismiss();
                    Toasty.info(getApplicationContext(), "No Customer Records Found", Toast.LENGTH_LONG, true).show();


                } else {
                    pd.dismiss();
                    try {
                        //converting the string to json array object
                        JSONArray array = new JSONArray(response);
                        //traversing through all the object
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                // All four fields are read before either list is appended, so a
                                // row missing a field is skipped entirely and the two lists keep
                                // the same indices.
                                cityTejas cit = new cityTejas();
                                JSONObject json = array.getJSONObject(i);
                                cit.setName(json.getString("CM_N"));
                                cit.setAddress(json.getString("CMAD_ADD"));
                                cit.setMobile(json.getString("CMAD_MOB"));
                                cit.setCustId(json.getString("CM_ID"));
                                cityandarealist.add(cit);
                                citylist.add(json.getString("CM_N"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }//creating adapter object and setting it to spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter(SalesPersonOrderSiddhant.this, android.R.layout.simple_spinner_dropdown_item, citylist);
                        // Setting the adapter normally selects position 0 on layout, which makes
                        // onItemSelected fill the address, mobile and customer id of the first
                        // party.
                        spinner.setAdapter(dataAdapter);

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
                Toasty.error(getApplicationContext(), error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put(KEY_QUERY, get_party_details);
                map.put(KEY_Q_TYPE, pq_type);
                map.put(KEY_PARAM_NAMES, pp_names);
                map.put(KEY_PARAM_VALUES, pp_values);
                return map;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }

    /**
     * Fetches the items available for the given yyyy-MM-dd date and the chosen division, replacing
     * the item list and its tax data.
     */
    private void getitem(final String date) {
        pd.show();
        pd.setCancelable(false);
        // Both parallel lists are cleared before the request, so positions in the new adapter
        // match allitem.
        items.clear();
        allitem.clear();
        final String Rtype = division.getSelectedItem().toString();
        // Date and division are quoted strings in the values; the company and year ids are not.
        ip_values = "["+1+","+co+","+fy+",'"+date+"','"+Rtype+"']";
        StringRequest sr = new StringRequest(Request.Method.POST, "http://orders-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "response" + response);
                if (response.equals("[]")) {

                    pd.dismiss();
                    Toasty.info(getApplicationContext(), "No Items Available", Toast.LENGTH_LONG, true).show();


                } else {
                    pd.dismiss();
                    try {
                        //converting the string to json array object
                        JSONArray array = new JSONArray(response);
                        //traversing through all the object
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                city1Tejas cit = new city1Tejas();
                                HashMap<String, String> pair = new HashMap<String, String>();
                                JSONObject json = array.getJSONObject(i);
                                // Each row gives an item name and its SGST, CGST and IGST
                                // percentages, which onItemSelected copies into the tax text
                                // views.
                                cit.setItemName(json.getString("IM_N"));
                                cit.setItemSGST(json.getString("Stax"));
                                cit.setItemCGST(json.getString("Ctax"));
                                cit.setItemIGST(json.getString("Itax"));
                                allitem.add(cit);
                                items.add(json.getString("IM_N"));


                                item_name = json.getString("IM_N");
                                item_itax = json.getString("Itax");
                                item_ctax = json.getString("Ctax");
                                item_stax = json.getString("Stax");
                                pair.put("Aitm", item_name);
                                pair.put("Hipercent", item_itax);
                                pair.put("Lcpercent", item_ctax);
                                pair.put("Jspercent", item_stax);

                                items1.add(json.getString("IM_N"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(SalesPersonOrderSiddhant.this, android.R.layout.simple_spinner_item, items);
                        // Drop down layout style - list view with radio button
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // attaching data adapter to spinner
                        dataAdapter.notifyDataSetChanged();
                        // The new adapter normally triggers onItemSelected for the first item,
                        // which fills its taxes and asks for its units.
                        item.setAdapter(dataAdapter);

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
                Toasty.error(getApplicationContext(), error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put(KEY_QUERY, get_item);
                map.put(KEY_Q_TYPE, iq_type);
                map.put(KEY_PARAM_NAMES, ip_names);
                map.put(KEY_PARAM_VALUES, ip_values);
                return map;
            }
        };
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }

    /**
     * Fetches units and their rates for one item under the chosen rate type and division; the old
     * units are cleared and the rate field is blanked first, so a stale rate cannot be stored.
     */
    public void getItemUnit(final String itemName) {
        pd.show();
        pd.setCancelable(false);
        citylist1.clear();
        allitem1.clear();
        rate.setText("");

        final String Rtype = rate_type.getSelectedItem().toString();
        final String Rtype1 = division.getSelectedItem().toString();
        // Item name, rate type and division are quoted strings, placed around the literal 1 and
        // company id in the order given by unit_p_names.
        unit_p_values = "['"+itemName+"',"+1+","+co+",'"+Rtype+"','"+Rtype1+"']";
        Log.e("Login Error", "response" + unit_p_values);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://orders-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "response" + response);
                if (response.equals("[]")) {
                    pd.dismiss();
                    Toasty.info(getApplicationContext(), "No Unit Available", Toast.LENGTH_LONG, true).show();

                } else {

                    pd.dismiss();
                    try {
                        //converting the string to json array object
                        JSONArray array = new JSONArray(response);
                        //traversing through all the object
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                city1Tejas cit = new city1Tejas();
                                JSONObject json = array.getJSONObject(i);
                                // Each row adds one unit and its rate to allitem1, at the same
                                // index as the unit name in citylist1.
                                cit.setItemUnit1(json.getString("unit"));
                                cit.setItemRate(json.getString("Rate"));

                                allitem1.add(cit);
                                citylist1.add(json.getString("unit"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }//creating adapter object and setting it to spinner
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter(SalesPersonOrderSiddhant.this, android.R.layout.simple_spinner_dropdown_item, citylist1);
                        unit.setAdapter(dataAdapter);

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
                Toasty.error(getApplicationContext(), error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put(KEY_QUERY, getItemunit);
                map.put(KEY_Q_TYPE, unit_q_type);
                map.put(KEY_PARAM_NAMES, unit_p_names);
                map.put(KEY_PARAM_VALUES, unit_p_values);
                return map;
            }
        };

        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }

    /**
     * Only the party, item and unit spinners register this listener, so the dispatch is by those
     * three view ids. It runs on user picks and also when a new adapter selects its first entry.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        Spinner spinners = (Spinner) parent;
            if (spinners.getId() == R.id.paty_name) {
                // Position indexes cityandarealist, which getDetails filled in the same order as
                // the names in the spinner.
                String district = cityandarealist.get(position).getAddress();
                Address.setText(district);

                String districts = cityandarealist.get(position).getMobile();
                t_mob.setText(districts);

                String districts1 = cityandarealist.get(position).getCustId();
                custid.setText(districts1);
            } else if (spinners.getId() == R.id.item) {
                // Picking an item refreshes its three tax percentages and then chains to
                // getItemUnit, so a unit and rate follow the item.
                String district = allitem.get(position).getItemIGST();
                igst.setText(district);
                String district1 = allitem.get(position).getItemCGST();
                cgst.setText(district1);
                String district3 = allitem.get(position).getItemSGST();
                sgst.setText(district3);
                getItemUnit(item.getSelectedItem().toString());
            } else if (spinners.getId() == R.id.unit1) {
                // Picking a unit copies its rate into the editable rate field; the user may still
                // change it before storing the line.
                String district = allitem1.get(position).getItemUnit1();
                String districts = allitem1.get(position).getItemRate();
                rate.setText(districts);
            }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Writes myCalendar to the date field in the dd-MMM-yyyy form that the Select handler parses
     * back.
     */
    private void updateLabel() {

        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        c_date.setText(sdf.format(myCalendar.getTime()));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) button runs the same steps as onBackPressed: the default back, then
        // opening MainPage and finishing this screen.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                Intent i = new Intent(getApplicationContext(), MainPage.class);
                startActivity(i);
                finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, MainPage is started explicitly and this activity
        // finishes, so back always lands on MainPage.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainPage.class);
        startActivity(i);
        finish();
    }

    /**
     * Form field names shared by all six requests' getParams overrides; the endpoint reads the
     * query, its type and the two arrays under these keys.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
}
