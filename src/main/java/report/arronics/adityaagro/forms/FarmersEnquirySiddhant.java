/*
 * Runs a farmer enquiry form screen. onCreate binds the views and reads the company and
 * financial-year ids from the session. It then fires two Volley POST requests whose callbacks fill
 * the form-number label and the employee spinner. Two date labels share one calendar through their
 * picker dialogs. Crop rows are written one at a time through OpenHelperFarmersEnq.addUser. The
 * save and delete-crop buttons both check the required fields and then pass every form value as
 * Intent extras to GetAllUsersActivityFarmersEnq. Back and the home arrow both start MainPage and
 * finish this activity.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.Database.DataHandlerFarmersEnq;
import report.arronics.adityaagro.Database.OpenHelperFarmersEnq;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.getset.UserModelFarmers;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class FarmersEnquirySiddhant extends AppCompatActivity {

    Button save;
    ActionBar actionbar;
    /**
     * crops, acre, variety and c_remark feed the add-crop handler only. The other fields are read
     * by the save and delete-crop handlers.
     */
    EditText farmer_name, remark, r_addr, r_tal, r_dist, f_addr, f_tal, f_dist, contact_no, land, source_of_water, area_o_inst, serve_no,
                crops, acre, variety, c_remark;
    TextView f_id, date, f_date;
    /**
     * status is filled locally with two fixed options in onCreate. employee stays without an
     * adapter until getEmployeeName's response arrives, so its selected item is null until then.
     */
    SearchableSpinner status, employee;
    Button address, farm, add_crop, delete_crop;
    /**
     * Holds the employee names from getEmployeeName's response. Names are appended and the list is
     * never cleared, so each further call adds the names again.
     */
    private ArrayList<String> citylist2;
    /**
     * Both are read from SessionManager in onCreate. co is spliced into p_values by getFormId, so
     * it must be set before that call runs.
     */
    String co, fy;
    public SessionManager pref;
    /**
     * One progress dialog is shared by both server requests. Each response or error dismisses it,
     * so it closes as soon as either request answers, even if the other is still pending.
     */
    private AlertDialog pd;
    DataHandlerFarmersEnq datahelper;
    private OpenHelperFarmersEnq databaseHelper;
    private ArrayList<UserModelFarmers> userModelArrayList;
    /**
     * Parameters for the form-number request. The server receives the query name, its type, and
     * the names and values as JSON array strings, matched by position.
     */
    String query = "ADR_farmerFID";
    String q_type = "Stored Procedure";
    /**
     * Two names, cp and co. p_values must supply two values in the same order, and it is built in
     * getFormId.
     */
    String p_names = "[\"cp\",\"co\"]";
    String p_values;
    /**
     * The employee request takes no parameters, so both its name and value arrays are empty JSON
     * arrays.
     */
    String equery = "ADR_farmerEMPNM";
    String eq_type = "Stored Procedure";
    String ep_names = "[]";
    String ep_values = "[]";

    /**
     * Both date pickers read and write this one calendar. Whichever label was picked last sets the
     * date the next picker opens at. It starts at the current time.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_farmers_enquiry);

        datahelper=new DataHandlerFarmersEnq(this);
        databaseHelper = new OpenHelperFarmersEnq(this);

        farmer_name = findViewById(R.id.farmer_name);
        remark = findViewById(R.id.remark);
        r_addr = findViewById(R.id.rec_address);
        r_tal = findViewById(R.id.rec_taluka);
        r_dist = findViewById(R.id.rec_district);
        f_addr = findViewById(R.id.farm_address);
        f_tal = findViewById(R.id.farm_taluka);
        f_dist = findViewById(R.id.farm_district);
        contact_no = findViewById(R.id.contact_number);
        land = findViewById(R.id.land_area);
        source_of_water = findViewById(R.id.source_of_water);
        area_o_inst = findViewById(R.id.area_of_installation);
        serve_no = findViewById(R.id.survey_no);
        crops = findViewById(R.id.crops);
        acre = findViewById(R.id.acre);
        variety = findViewById(R.id.varierty);
        c_remark = findViewById(R.id.c_remark);

        f_id = findViewById(R.id.order_id);
        date = findViewById(R.id.date);
        f_date = findViewById(R.id.f_date);

        address = findViewById(R.id.btn_address);
        farm = findViewById(R.id.btn_farm);

        add_crop = findViewById(R.id.btn_add_crop);
        delete_crop = findViewById(R.id.btn_delete_crop);
        save = findViewById(R.id.btn_save);

        status = findViewById(R.id.status);
        employee = findViewById(R.id.employee);

        // Sets the title and confirm button of the search dialog that SearchableSpinner opens on
        // tap.
        status.setTitle("Select Status");
        status.setPositiveButton("OK");

        employee.setTitle("Select Employee");
        employee.setPositiveButton("OK");

        // The list must exist before getEmployeeName runs, because its response callback appends
        // to it.
        citylist2 = new ArrayList<String>();

        // With the orientation fixed, rotating the device does not recreate the activity, so the
        // two requests fired below are not repeated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));
        actionbar.setTitle("Farmers Inquiry");
        // SpotsDialog is stored as an AlertDialog, so only AlertDialog methods are used on it
        // later.
        pd = new SpotsDialog(FarmersEnquirySiddhant.this, R.style.Custom);
        pref = new SessionManager(this);
        co = pref.getCoId();
        fy = pref.getFyId();

        // The first entry, Active, becomes the default selection once the adapter is set. This
        // means status.getSelectedItem() is non-null in the button handlers.
        List<String> statuslist = new ArrayList<String>();
        statuslist.add("Active");
        statuslist.add("Inactive");

        ArrayAdapter<String> siteadapter = new ArrayAdapter<String>(FarmersEnquirySiddhant.this, android.R.layout.simple_spinner_dropdown_item, statuslist);
        status.setAdapter(siteadapter);

        // Both calls only queue asynchronous requests and return at once. The id label and
        // employee spinner are filled later on the main thread by their callbacks.
        getFormId();
        getEmployeeName();

        // Both labels start at today's date. The pattern gives a two-digit day, an English month
        // abbreviation and a four-digit year. Locale.US keeps the month name in English whatever
        // the device language is.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String formattedDate = df.format(c.getTime());
        date.setText(formattedDate);

        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String formattedDate1 = df1.format(c1.getTime());
        f_date.setText(formattedDate1);

        // date2 writes the date label and date1 writes f_date. The numeric suffixes do not match
        // the label names.
        final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker's monthOfYear is zero-based, like Calendar.MONTH, so it is stored
                // without any offset.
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


        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at myCalendar's current value, not at the text shown in the
                // label.
                new DatePickerDialog(FarmersEnquirySiddhant.this, date2, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        f_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(FarmersEnquirySiddhant.this, date1, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Loaded once here. Rows added later through add_crop do not refresh this list.
        userModelArrayList = databaseHelper.getAllUsers();

        // Runs the same checks and the same hand-off to GetAllUsersActivityFarmersEnq as the save
        // button below.
        delete_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns silently while the employee list has not loaded or came back empty. This
                // keeps the toString call on the employee selection below from throwing.
                if (employee.getSelectedItem() == null) {
                    return;
                }
                String id = f_id.getText().toString();
                String dt = date.getText().toString();
                String sts = status.getSelectedItem().toString();
                String fname = farmer_name.getText().toString();
                String rmk = remark.getText().toString();
                String radd  = r_addr.getText().toString();
                String rtal = r_tal.getText().toString();
                String rdis = r_dist.getText().toString();
                String fadd = f_addr.getText().toString();
                String ftal = f_tal.getText().toString();
                String fdis = f_dist.getText().toString();
                String cno = contact_no.getText().toString();
                String landarea = land.getText().toString();
                String sow = source_of_water.getText().toString();
                String aoi = area_o_inst.getText().toString();
                String servno = serve_no.getText().toString();
                String fdt = f_date.getText().toString();
                String emp = employee.getSelectedItem().toString();

                // Eleven fields are required. Remark, survey number, the id and both dates may be
                // empty. Only empty text fails, so a field holding only spaces passes.
                if ((!fname.equals("") && fname.length() != 0) && (!radd.equals("") && radd.length() != 0) &&
                        (!rtal.equals("") && rtal.length() != 0) && (!rdis.equals("") && rdis.length() != 0) && (!fadd.equals("") && fadd.length() != 0) &&
                        (!ftal.equals("") && ftal.length() != 0) && (!fdis.equals("") && fdis.length() != 0) &&
                        (!cno.equals("") && cno.length() != 0) && (!landarea.equals("") && landarea.length() != 0) && (!sow.equals("") && sow.length() != 0) &&
                        (!aoi.equals("") && aoi.length() != 0)) {

                    // Every value travels as a String extra. Renaming a key here changes the name
                    // the next activity receives it under.
                    Intent intent = new Intent(FarmersEnquirySiddhant.this,GetAllUsersActivityFarmersEnq.class);
                    intent.putExtra("id", id);
                    intent.putExtra("dt", dt);
                    intent.putExtra("sts", sts);
                    intent.putExtra("fname", fname);
                    intent.putExtra("rmk", rmk);
                    intent.putExtra("radd", radd);
                    intent.putExtra("rtal", rtal);
                    intent.putExtra("rdis", rdis);
                    intent.putExtra("fadd", fadd);
                    intent.putExtra("ftal", ftal);
                    intent.putExtra("fdis", fdis);
                    intent.putExtra("cno", cno);
                    intent.putExtra("landarea", landarea);
                    intent.putExtra("sow", sow);
                    intent.putExtra("aoi", aoi);
                    intent.putExtra("servno", servno);
                    intent.putExtra("fdt", fdt);
                    intent.putExtra("emp", emp);

                    // This activity is not finished, so returning from the next screen comes back
                    // to the filled form.
                    startActivity(intent);

                }else {

                    //Farmers Name
                    if (fname.equals("") || fname.length() == 0) {
                        // Each check is independent, so every missing field gets its error marker
                        // in one tap.
                        farmer_name.setError( "Enter Farmer Name" );
                    }
                    //Residential Address
                    if (radd.equals("") || radd.length() == 0) {
                        r_addr.setError( "Enter Residential Address" );
                    }
                    //Residential Taluka
                    if (rtal.equals("") || rtal.length() == 0) {
                        r_tal.setError( "Enter Residential Taluka" );
                    }
                    //Residential  District
                    if (rdis.equals("") || rdis.length() == 0) {
                        r_dist.setError( "Enter Residential District" );
                    }
                    //Farm  Address
                    if (fadd.equals("") || fadd.length() == 0) {
                        f_addr.setError( "Enter Farm Address" );
                    }
                    //Farm  Taluka
                    if (ftal.equals("") || ftal.length() == 0) {
                        f_tal.setError( "Enter Farm Taluka" );
                    }
                    //Farm  District
                    if (fdis.equals("") || fdis.length() == 0) {
                        f_dist.setError( "Enter Farm District" );
                    }

                    //Contact No.
                    if (cno.equals("") || cno.length() == 0) {
                        contact_no.setError( "Enter Contact Number" );
                    }

                    //Land Area
                    if (landarea.equals("") || landarea.length() == 0) {
                        land.setError( "Enter Land Area" );
                    }

                    //Source Of Water
                    if (sow.equals("") || sow.length() == 0) {
                        source_of_water.setError( "Enter Source Of Water" );
                    }

                    //Area Of Installation
                    if (aoi.equals("") || aoi.length() == 0) {
                        area_o_inst.setError( "Enter Area Of Installation" );
                    }
                }
            }
        });


        // Apart from its button, this handler is identical to delete_crop's: the same null guard,
        // the same eleven required fields and the same extras.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an employee selection there is nothing to send, and the toString call
                // below would throw.
                if (employee.getSelectedItem() == null) {
                    return;
                }
                String id = f_id.getText().toString();
                String dt = date.getText().toString();
                String sts = status.getSelectedItem().toString();
                String fname = farmer_name.getText().toString();
                String rmk = remark.getText().toString();
                String radd  = r_addr.getText().toString();
                String rtal = r_tal.getText().toString();
                String rdis = r_dist.getText().toString();
                String fadd = f_addr.getText().toString();
                String ftal = f_tal.getText().toString();
                String fdis = f_dist.getText().toString();
                String cno = contact_no.getText().toString();
                String landarea = land.getText().toString();
                String sow = source_of_water.getText().toString();
                String aoi = area_o_inst.getText().toString();
                String servno = serve_no.getText().toString();
                String fdt = f_date.getText().toString();
                String emp = employee.getSelectedItem().toString();

                // An example: a form with every field filled except contact number fails here.
                // Only contact_no gets an error, and no activity starts.
                if ((!fname.equals("") && fname.length() != 0) && (!radd.equals("") && radd.length() != 0) &&
                           (!rtal.equals("") && rtal.length() != 0) && (!rdis.equals("") && rdis.length() != 0) && (!fadd.equals("") && fadd.length() != 0) &&
                           (!ftal.equals("") && ftal.length() != 0) && (!fdis.equals("") && fdis.length() != 0) &&
                           (!cno.equals("") && cno.length() != 0) && (!landarea.equals("") && landarea.length() != 0) && (!sow.equals("") && sow.length() != 0) &&
                           (!aoi.equals("") && aoi.length() != 0)) {

                    Intent intent = new Intent(FarmersEnquirySiddhant.this,GetAllUsersActivityFarmersEnq.class);
                    intent.putExtra("id", id);
                    intent.putExtra("dt", dt);
                    intent.putExtra("sts", sts);
                    intent.putExtra("fname", fname);
                    intent.putExtra("rmk", rmk);
                    intent.putExtra("radd", radd);
                    intent.putExtra("rtal", rtal);
                    intent.putExtra("rdis", rdis);
                    intent.putExtra("fadd", fadd);
                    intent.putExtra("ftal", ftal);
                    intent.putExtra("fdis", fdis);
                    intent.putExtra("cno", cno);
                    intent.putExtra("landarea", landarea);
                    intent.putExtra("sow", sow);
                    intent.putExtra("aoi", aoi);
                    intent.putExtra("servno", servno);
                    intent.putExtra("fdt", fdt);
                    intent.putExtra("emp", emp);

                    // The current values are passed but not cleared or stored here. Tapping save
                    // again sends the same data again.
                    startActivity(intent);

                }else {

                    //Farmers Name
                    if (fname.equals("") || fname.length() == 0) {
                        // Error markers clear when the user edits the field, but reappear on the
                        // next failed tap.
                        farmer_name.setError( "Enter Farmer Name" );
                    }
                    //Residential Address
                    if (radd.equals("") || radd.length() == 0) {
                        r_addr.setError( "Enter Residential Address" );
                    }
                    //Residential Taluka
                    if (rtal.equals("") || rtal.length() == 0) {
                        r_tal.setError( "Enter Residential Taluka" );
                    }
                    //Residential  District
                    if (rdis.equals("") || rdis.length() == 0) {
                        r_dist.setError( "Enter Residential District" );
                    }
                    //Farm  Address
                    if (fadd.equals("") || fadd.length() == 0) {
                        f_addr.setError( "Enter Farm Address" );
                    }
                    //Farm  Taluka
                    if (ftal.equals("") || ftal.length() == 0) {
                        f_tal.setError( "Enter Farm Taluka" );
                    }
                    //Farm  District
                    if (fdis.equals("") || fdis.length() == 0) {
                        f_dist.setError( "Enter Farm District" );
                    }

                    //Contact No.
                    if (cno.equals("") || cno.length() == 0) {
                        contact_no.setError( "Enter Contact Number" );
                    }

                    //Land Area
                    if (landarea.equals("") || landarea.length() == 0) {
                        land.setError( "Enter Land Area" );
                    }

                    //Source Of Water
                    if (sow.equals("") || sow.length() == 0) {
                        source_of_water.setError( "Enter Source Of Water" );
                    }

                    //Area Of Installation
                    if (aoi.equals("") || aoi.length() == 0) {
                        area_o_inst.setError( "Enter Area Of Installation" );
                    }
                }
            }
        });

        // Saves one crop row per tap from the four crop fields. It does not check the employee
        // spinner.
        add_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String f_crops = crops.getText().toString();
                String f_acre = acre.getText().toString();
                String f_variety = variety.getText().toString();
                String f_c_remark = c_remark.getText().toString();

                // The checks are nested, so only the first missing field among crop, acre and
                // variety gets an error marker. The crop remark may be empty.
                if (f_crops.length() != 0 && !f_crops.equals("")) {
                    if (f_acre.length() != 0 && !f_acre.equals("")) {
                        if (f_variety.length() != 0 && !f_variety.equals("")) {
                            // The fields are not cleared after saving, so a second tap writes the
                            // same row again.
                            databaseHelper.addUser(f_crops, f_acre, f_variety, f_c_remark);
                            Toasty.success(getApplicationContext(), "Crop Added Successfully", Toast.LENGTH_LONG, true).show();
                        }else {
                            variety.setError("Enter Variety");
                        }
                    }else {
                        acre.setError("Enter ACRE");
                    }
                }else {
                    crops.setError("Enter Crop Name");
                }
            }
        });

    }

    /**
     * Asks the server for the next form number and shows it in f_id with an FC prefix.
     */
    private void getFormId() {
        // Making the dialog non-cancelable keeps the user from dismissing it with back while the
        // request is pending.
        pd.show();
        pd.setCancelable(false);
        // Paired by position with the names cp and co: cp always gets 1 and co gets the company
        // id. For example, co "5" gives [1,5].
        p_values = "[1,"+co+"]";
        StringRequest stringrequest = new StringRequest(Request.Method.POST, "http://api.farmforms.example/api/Default/getJson",new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {

                Log.e("Login Error","response"+response);

                // An exact string match. A differently spaced empty array would instead be parsed,
                // find no rows and leave f_id unchanged.
                if (response.equals("[]")) {
                    pd.dismiss();
                    Toasty.info(getApplicationContext(),"No Details Available", Toast.LENGTH_LONG,true).show();
                }else {
                    pd.dismiss();
                    try {
                        // Each row overwrites f_id, so the last row wins. For example, Column1
                        // "17" shows FC17.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = null;

                            try {
                                jsonObject = jsonArray.getJSONObject(i);
                                // getString throws if Column1 is missing. The inner catch lets the
                                // loop move on to the remaining rows.
                                String curntid = jsonObject.getString("Column1");
                                f_id.setText("FC"+curntid);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Reached when the response is not a JSON array. The failure is only
                        // printed, and the dialog has already been dismissed.
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("","" +error.toString());
                pd.dismiss();
                // The Volley error text is shown as-is, and f_id keeps whatever text it had.
                Toasty.error(getApplicationContext(),""+error.toString(),Toast.LENGTH_LONG,true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields. Volley calls this when it builds the request body, which is
                // after p_values was set above.
                final Map<String, String> PostParam = new HashMap<String, String>();
                PostParam.put("Query",query);
                PostParam.put("QueryType",q_type);
                PostParam.put("ParamNames",p_names);
                PostParam.put("ParamValues",p_values);
                return PostParam;
            }
        };
        // A 20000 ms timeout with zero retries means one attempt. After 20 seconds the error
        // listener runs.
        stringrequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from AppRequestQueue rather than a new one being built for each request.
        RequestQueue queue = AppRequestQueue.get(this);
        queue.add(stringrequest);

    }

    /**
     * Loads the employee names into the employee spinner. It shares the progress dialog with
     * getFormId.
     */
    public void getEmployeeName() {
        pd.show();
        pd.setCancelable(false);
        StringRequest stringRequest2 = new StringRequest(Request.Method.POST, "http://api.farmforms.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "" +response);
                if (response.equals("[]"))
                {
                    pd.dismiss();
                    Toasty.info(getApplicationContext(),"No Details Available", Toast.LENGTH_LONG,true).show();
                }
                else{
                    pd.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = jsonArray.getJSONObject(i);
                                // Each row must carry EM_Name. A row without it is skipped by the
                                // inner catch.
                                String curntid = jsonObject.getString("EM_Name");
                                // Appends, so the names already in citylist2 stay ahead of these.
                                citylist2.add(curntid);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter is set once after the loop. Its first name becomes the
                        // selection, and only from then on do save and delete-crop get past their
                        // null guard.
                        employee.setAdapter(new ArrayAdapter<String>(FarmersEnquirySiddhant.this,android.R.layout.simple_spinner_dropdown_item,citylist2));
                    }
                    catch (Exception e)
                    {
                        // An unparseable response leaves the spinner without an adapter, so both
                        // guarded buttons keep returning early.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("","" +error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(),""+error.toString(),Toast.LENGTH_LONG,true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> PostParam = new HashMap<String, String>();
                PostParam.put("Query",equery);
                PostParam.put("QueryType",eq_type);
                PostParam.put("ParamNames",ep_names);
                PostParam.put("ParamValues",ep_values);
                return PostParam;
            }
        };
        // Same single attempt with a 20-second timeout as the form-number request.
        stringRequest2.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue2 = AppRequestQueue.get(this);
        requestQueue2.add(stringRequest2);
    }

    /**
     * Called by date2. It formats the shared calendar into the date label with the same pattern
     * used at startup.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        date.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Called by date1. It writes the shared calendar to f_date, so after this both pickers open at
     * this date.
     */
    private void updateLabel1() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        f_date.setText(sdf.format(myCalendar.getTime()));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // super.onBackPressed finishes this activity. MainPage is then started, and
                // finish() is called again on the already finishing activity.
                super.onBackPressed();
                startActivity(new Intent(getApplicationContext(), MainPage.class));
                finish();
                return true;
            default:
                // Any other menu item is left to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key leads to the same place as the home arrow: MainPage is started
        // instead of simply returning to the previous screen.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }
}
