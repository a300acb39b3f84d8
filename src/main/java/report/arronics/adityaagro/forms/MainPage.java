/*
 * Serves as the home screen after login. It is a navigation drawer whose report and entry-form
 * items are hidden at startup, then shown again for each form name the server returns for the
 * session's company and user. On creation it posts two requests through the shared Volley queue to
 * the same JSON endpoint: one reads the latest published version so the user can be asked to
 * update, the other reads the allowed forms. Both requests use one spinner dialog, and both send a
 * stored-procedure name, a query type, parameter names and parameter values. Choosing a drawer
 * item opens the matching screen. Logging out from the drawer, the options menu or the update
 * prompt removes the IsLoggedIn entry and returns to Login.
 */
package report.arronics.adityaagro.forms;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.report.AccountLedger;
import report.arronics.adityaagro.report.AccountPayable;
import report.arronics.adityaagro.report.AccountReceivable;
import report.arronics.adityaagro.report.BankBook;
import report.arronics.adityaagro.report.CashBook;
import report.arronics.adityaagro.report.MarketingSalesOrderReportSiddhant;
import report.arronics.adityaagro.report.PurchaseBook;
import report.arronics.adityaagro.report.PurchaseBookDetail;
import report.arronics.adityaagro.report.PurchaseReturnBook;
import report.arronics.adityaagro.report.PurchaseReturnDetailBook;
import report.arronics.adityaagro.report.SalesAgingReport;
import report.arronics.adityaagro.report.SalesBook;
import report.arronics.adityaagro.report.SalesBookDetail;
import report.arronics.adityaagro.report.SalesReturnBook;
import report.arronics.adityaagro.report.SalesReturnDetailBook;
import report.arronics.adityaagro.report.ScrapReport;
import report.arronics.adityaagro.report.StockReport;
import report.arronics.adityaagro.report.StockReportDatewise;
import report.arronics.adityaagro.report.WatchDog;
import report.arronics.adityaagro.helper.AppRequestQueue;

@SuppressLint("Registered")
public class MainPage extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Company id and user login id are read from SessionManager in onCreate and become the two
     * parameter values of the form-name query. formname holds the most recent "FM" value parsed
     * from the response.
     */
    String co, uid, formname;
    /**
     * JSON-style array built in getformnames, for example co "7" and uid "ram" give ['7','ram'],
     * matched by position with p_names.
     */
    String p_values;
    NavigationView navigationView;
    Menu nav_Menu;
    /**
     * Filled from the version response and passed straight into checkUpdate.
     */
    Integer versionCode;
    String versionName;
    /**
     * Stored procedure that lists the forms a company and user may open, called with the names in
     * p_names.
     */
    String query = "ADR_getFormName";
    String q_type = "Stored Procedure";
    /**
     * Parameter names sent with query; their order must match the order of values written into
     * p_values.
     */
    String p_names = "[\"co\",\"uid\"]";
    /**
     * Stored procedure that returns the published version, called with the single typ parameter
     * valued ERP.
     */
    String get_version = "ADR_getVersion";
    String vp_names = "[\"typ\"]";
    String vp_values ="['ERP']";
    /**
     * Spinner dialog shared by both startup requests; each listener dismisses it when its own
     * request completes or fails.
     */
    private AlertDialog pd;
    /**
     * A second back press within this many milliseconds of the first closes the screen.
     */
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mBackPressed;
    /**
     * Form field names under which every request posts the query type, procedure name, parameter
     * names and parameter values.
     */
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_QUERY = "Query";
    public static final String KEY_PARAM_NAMES = "ParamNames";
    public static final String KEY_PARAM_VALUES = "ParamValues";
    public SessionManager pref;
    TextView version;
    /**
     * Installed build number compared with the server's versionCode; checkUpdate shows the update
     * prompt only when this is lower.
     */
    int vCode;

    /**
     * Builds the drawer screen, hides every permission-controlled menu item and starts both server
     * requests.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        // Locks the screen to portrait, so rotation does not recreate the activity while requests
        // are pending.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The dialog must exist before getVersionCode and getformnames run, because both call
        // pd.show() first.
        pd = new SpotsDialog(this, R.style.Custom);
        pref = new SessionManager(this);
        version=findViewById(R.id.version);
        // The request is only queued here. Volley delivers its response on the main thread after
        // onCreate returns, so vCode is already 3 when checkUpdate compares it.
        getVersionCode();
        vCode =3;
        // The displayed text is a fixed literal and is not derived from vCode or from the server's
        // VersionName.
        version.setText("Version : "+"1.2");
        Log.d("versionName", "onCreate: "+"1.2");
        Log.d("versionCode", "onCreate: "+vCode);
        co = pref.getCoId();
        uid = pref.getUserLoginId();
        // Hides the items before the permission request goes out, so only the forms listed in the
        // response become visible.
        hideItem();
        getformnames();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

         // Calling getSupportActionBar is only non-null here because setSupportActionBar has just
         // installed the toolbar.
         getSupportActionBar().setDisplayShowHomeEnabled(true); //show icon in actionbar

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's hamburger icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

          navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // getformnames' response handler uses this field. It is set in time because that response
        // cannot arrive until onCreate has finished.
        nav_Menu = navigationView.getMenu(); //get your menu item object

    }

    /**
     * Asks the server for the published version. For each returned row it reads VersionName and
     * versionCode and passes them to checkUpdate. An empty array only shows a warning, and a
     * network error shows the error text.
     */
    private void getVersionCode() {
        pd.show();
        pd.setCancelable(false);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://api.agro-reports.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Login Error", "response" + response);
                // The endpoint returns the literal string [] when the procedure has no rows, so
                // that case is checked before any parsing.
                if (response.equals("[]")) {
                    pd.dismiss();
                    Toasty.warning(getApplicationContext(), "No Version Code Available", Toast.LENGTH_LONG, true).show();
                } else {
                    pd.dismiss();
                    try {
                        JSONArray js = new JSONArray(response);

                        // Every row reaches checkUpdate, so with several rows each newer one could
                        // open its own prompt.
                        for (int i = 0; i < js.length(); i++) {
                            try {
                                JSONObject jo = js.getJSONObject(i);

                                versionName = jo.getString("VersionName");
                                versionCode=jo.getInt("versionCode");
                                checkUpdate(versionCode,versionName);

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
                params.put(KEY_QUERY, get_version);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, vp_names);
                params.put(KEY_PARAM_VALUES, vp_values);

                return params;
            }
        };
        // Waits 20000 ms with 0 retries, so one timeout reports an error at once instead of
        // posting the query again.
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }

    /**
     * Shows a prompt that cannot be dismissed, only when the server code is higher than vCode and
     * the activity is not finishing. For example, server 4 against vCode 3 shows it, while 3 or 2
     * shows nothing. The isFinishing check prevents showing a dialog on an activity that is going
     * away.
     */
    private void checkUpdate(Integer versionCode, String versionName) {
        if(vCode<versionCode && !isFinishing()){
            AlertDialog.Builder alert_exit = new AlertDialog.Builder(MainPage.this);
            alert_exit.setMessage("New Update is available...!!");
            alert_exit.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the app's store listing with an ACTION_VIEW intent, then closes this
                    // screen. An outdated build therefore cannot stay on the menu through this
                    // path.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=report.arronics.adityaagro"));
                    startActivity(intent);

                    finish();
                }
            });
            alert_exit.setNegativeButton("Logout", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout path: removes only the IsLoggedIn key and commits it, so other saved
                    // session values stay in place.
                    SessionManager.editor.
                            remove("IsLoggedIn");
                    SessionManager.editor.commit();

                    Toasty.success(getApplicationContext(), "Logged Out", Toast.LENGTH_LONG, true).show();

                    startActivity(new Intent(getApplicationContext(), Login.class));

                    finish();
                }

            });
            // Clicks outside the dialog and the back key are both disabled, so Update or Logout is
            // the only way out.
            AlertDialog alert_dialog = alert_exit.create();
            alert_dialog.show();
            alert_dialog.setCanceledOnTouchOutside(false);
            alert_dialog.setCancelable(false);
        }else{
            if(vCode<versionCode){


            }
        }
    }

    /**
     * Hides every menu item that a server form name can switch back on. nav_StockLedger is also
     * hidden here, and no case in getformnames shows it again. Items not listed, such as logout,
     * keep their layout visibility.
     */
    public void hideItem() {
        // Looks up the view here because onCreate calls this method before it assigns
        // navigationView itself; the local nav_Menu shadows the field.
        navigationView = findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();

        nav_Menu.findItem(R.id.nav_SalesBookReport).setVisible(false);
        nav_Menu.findItem(R.id.nav_PurchaseBookReport).setVisible(false);
        nav_Menu.findItem(R.id.nav_SalesBookDetail).setVisible(false);
        nav_Menu.findItem(R.id.nav_PurchaseBookDetail).setVisible(false);
        nav_Menu.findItem(R.id.nav_AccountPayable).setVisible(false);
        nav_Menu.findItem(R.id.nav_AccountReceivable).setVisible(false);
        nav_Menu.findItem(R.id.nav_SalesReturnBook).setVisible(false);
        nav_Menu.findItem(R.id.nav_PurchaseReturnBook).setVisible(false);
        nav_Menu.findItem(R.id.nav_SalesReturnDetailBook).setVisible(false);
        nav_Menu.findItem(R.id.nav_PurchaseReturnDetailBook).setVisible(false);
        nav_Menu.findItem(R.id.nav_SalesAgingReport).setVisible(false);
        nav_Menu.findItem(R.id.nav_CashBook).setVisible(false);
        nav_Menu.findItem(R.id.nav_BankBook).setVisible(false);
        nav_Menu.findItem(R.id.nav_RawMaterialConsume).setVisible(false);
        nav_Menu.findItem(R.id.nav_StockReport).setVisible(false);
        nav_Menu.findItem(R.id.nav_ScrapReport).setVisible(false);
        nav_Menu.findItem(R.id.nav_AccountLedger).setVisible(false);
        nav_Menu.findItem(R.id.nav_StockLedger).setVisible(false);
        nav_Menu.findItem(R.id.nav_StockReportDatewise).setVisible(false);
        nav_Menu.findItem(R.id.nav_watchdog).setVisible(false);
        nav_Menu.findItem(R.id.nav_MSOR).setVisible(false);
        nav_Menu.findItem(R.id.nav_FarmersEnquiery).setVisible(false);
        nav_Menu.findItem(R.id.nav_SalesOrder).setVisible(false);
        nav_Menu.findItem(R.id.nav_GoodReceiptNote).setVisible(false);
        nav_Menu.findItem(R.id.nav_ProcessingJournal).setVisible(false);
    }

    /**
     * Sends the company and user to the form-list procedure and makes visible each menu item whose
     * form name appears in the response. Unknown names are ignored, and duplicate names just set
     * the same item visible again.
     */
    public void getformnames() {
        pd.show();
        pd.setCancelable(false);
        // The values are rebuilt on each call from the current co and uid. They are read later by
        // getParams when Volley sends the request.
        p_values = "['" + co + "','" + uid + "']";
        Log.d("TAG", "onResponse: resp: " + p_values);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://api.agro-reports.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG", "onResponse: resp: " + response);
                // An empty result means no forms for this company and user, so the menu items stay
                // hidden and a warning is shown.
                if (response.equals("[]")) {
                    pd.dismiss();
                    Toasty.warning(getApplicationContext(), "Invalid Login Details", Toast.LENGTH_LONG, true).show();
                } else {
                    try {
                        pd.dismiss();
                        JSONArray js = new JSONArray(response);

                        for (int i = 0; i < js.length(); i++) {
                            try {
                                JSONObject jo = js.getJSONObject(i);
                                // The FM value must match a case label exactly, including case and
                                // spelling; for example AcccountReceivable is the label that shows
                                // the Account Receivable item.
                                formname = (jo.getString("FM"));
                                Log.d("TAG", "onResponse: Form Name  : " + formname);

                                // Show only the menu entries this user is allowed to open
                                switch (formname) {
                                    case "salesBook":
                                        nav_Menu.findItem(R.id.nav_SalesBookReport).setVisible(true);
                                        break;
                                    case "Purchasebook":
                                        nav_Menu.findItem(R.id.nav_PurchaseBookReport).setVisible(true);
                                        break;
                                    case "SalesBookDetail":
                                        nav_Menu.findItem(R.id.nav_SalesBookDetail).setVisible(true);
                                        break;
                                    case "PurchaseBookDetail":
                                        nav_Menu.findItem(R.id.nav_PurchaseBookDetail).setVisible(true);
                                        break;
                                    case "AccountPayable":
                                        nav_Menu.findItem(R.id.nav_AccountPayable).setVisible(true);
                                        break;
                                    case "AcccountReceivable":
                                        nav_Menu.findItem(R.id.nav_AccountReceivable).setVisible(true);
                                        break;
                                    case "SalesReturnBook":
                                        nav_Menu.findItem(R.id.nav_SalesReturnBook).setVisible(true);
                                        break;
                                    case "PurchaseReturnBook":
                                        nav_Menu.findItem(R.id.nav_PurchaseReturnBook).setVisible(true);
                                        break;
                                    case "SalesReturnDetailBook":
                                        nav_Menu.findItem(R.id.nav_SalesReturnDetailBook).setVisible(true);
                                        break;
                                    case "PurchaseReturnDetailBook":
                                        nav_Menu.findItem(R.id.nav_PurchaseReturnDetailBook).setVisible(true);
                                        break;
                                    case "SalesAgingReport":
                                        nav_Menu.findItem(R.id.nav_SalesAgingReport).setVisible(true);
                                        break;
                                    case "cashbook":
                                        nav_Menu.findItem(R.id.nav_CashBook).setVisible(true);
                                        break;
                                    case "BankBook":
                                        nav_Menu.findItem(R.id.nav_BankBook).setVisible(true);
                                        break;
                                    case "AccountLedger":
                                        nav_Menu.findItem(R.id.nav_AccountLedger).setVisible(true);
                                        break;
                                    case "Watchdog":
                                        nav_Menu.findItem(R.id.nav_watchdog).setVisible(true);
                                        break;
                                    case "marketsalesorder":
                                        nav_Menu.findItem(R.id.nav_SalesOrder).setVisible(true);
                                        break;
                                    case "GRN":
                                        nav_Menu.findItem(R.id.nav_GoodReceiptNote).setVisible(true);
                                        break;
                                    case "FarmersInquiery":
                                        nav_Menu.findItem(R.id.nav_FarmersEnquiery).setVisible(true);
                                        break;
                                    case "MarketingSaleOrderReport":
                                        nav_Menu.findItem(R.id.nav_MSOR).setVisible(true);
                                        break;
                                    case "ProcessingJournal":
                                        nav_Menu.findItem(R.id.nav_ProcessingJournal).setVisible(true);
                                        break;
                                    case "RawMaterialConsume":
                                        nav_Menu.findItem(R.id.nav_RawMaterialConsume).setVisible(true);
                                        break;
                                    case "StockReport":
                                        nav_Menu.findItem(R.id.nav_StockReport).setVisible(true);
                                        break;
                                    case "StockReportDatewise":
                                        nav_Menu.findItem(R.id.nav_StockReportDatewise).setVisible(true);
                                        break;
                                    case "ScrapReport":
                                        nav_Menu.findItem(R.id.nav_ScrapReport).setVisible(true);
                                        break;



                                }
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
                params.put(KEY_QUERY, query);
                params.put(KEY_Q_TYPE, q_type);
                params.put(KEY_PARAM_NAMES, p_names);
                params.put(KEY_PARAM_VALUES, p_values);

                return params;
            }
        };
        // Uses the same single-attempt 20 second policy as the version request.
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }
    /**
     * With the drawer open, back only closes it. Otherwise the first press shows a hint and a
     * second press within TIME_INTERVAL exits. For example, presses at 10000 and 11500 ms exit
     * because 10000 + 2000 > 11500, while a press at 12500 shows the hint again.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                super.onBackPressed();
                return;
            } else {
                Toasty.info(getApplicationContext(), "Double Tap To Exit", Toast.LENGTH_LONG, true).show();

            }

            // Reached only when the hint was shown, so the two-second window restarts at every
            // press that does not exit.
            mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_page, menu);
        return true;
    }

    /**
     * The settings action acts as logout: it removes IsLoggedIn, commits, opens Login and finishes
     * this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            SessionManager.editor.
                    remove("IsLoggedIn");
            SessionManager.editor.commit();
            // Editor clear is called after commit, so its effect depends on a later commit or
            // apply of the same editor.
            SessionManager.editor.clear();

            Toasty.success(getApplicationContext(), "Logged Out", Toast.LENGTH_LONG, true).show();

            startActivity(new Intent(getApplicationContext(), Login.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_SalesBookDetail:
                startActivity(new Intent(getApplicationContext(), SalesBookDetail.class));
                finish();
                break;
            case R.id.nav_SalesBookReport:
                startActivity(new Intent(getApplicationContext(), SalesBook.class));
                finish();
                break;

            case R.id.nav_PurchaseBookReport:
                startActivity(new Intent(getApplicationContext(), PurchaseBook.class));
                finish();
                break;

            case R.id.nav_PurchaseBookDetail:
                startActivity(new Intent(getApplicationContext(), PurchaseBookDetail.class));
                finish();
                break;

            case R.id.nav_AccountPayable:
                startActivity(new Intent(getApplicationContext(), AccountPayable.class));
                finish();
                break;

            case R.id.nav_AccountReceivable:
                startActivity(new Intent(getApplicationContext(), AccountReceivable.class));
                finish();
                break;
            case R.id.nav_SalesReturnBook:
                startActivity(new Intent(getApplicationContext(), SalesReturnBook.class));
                finish();
                break;

            case R.id.nav_PurchaseReturnBook:
                startActivity(new Intent(getApplicationContext(), PurchaseReturnBook.class));
                finish();
                break;

            case R.id.nav_SalesReturnDetailBook:
                startActivity(new Intent(getApplicationContext(), SalesReturnDetailBook.class));
                finish();
                break;

            case R.id.nav_PurchaseReturnDetailBook:
                startActivity(new Intent(getApplicationContext(), PurchaseReturnDetailBook.class));
                finish();
                break;

            case R.id.nav_SalesAgingReport:
                startActivity(new Intent(getApplicationContext(), SalesAgingReport.class));
                finish();
                break;

            case R.id.nav_CashBook:
                startActivity(new Intent(getApplicationContext(), CashBook.class));
                finish();
                break;

            case R.id.nav_BankBook:
                startActivity(new Intent(getApplicationContext(), BankBook.class));
                finish();
                break;

            case R.id.nav_RawMaterialConsume:
                startActivity(new Intent(getApplicationContext(), RawMaterialConsume.class));
                finish();
                break;

            case R.id.nav_ScrapReport:
                startActivity(new Intent(getApplicationContext(), ScrapReport.class));
                finish();
                break;

            case R.id.nav_StockReport:
                startActivity(new Intent(getApplicationContext(), StockReport.class));
                finish();
                break;
            case R.id.nav_AccountLedger:
                startActivity(new Intent(getApplicationContext(), AccountLedger.class));
                finish();
                break;

            case R.id.nav_StockReportDatewise:
                startActivity(new Intent(getApplicationContext(), StockReportDatewise.class));
                finish();
                break;

            case R.id.nav_watchdog:
                startActivity(new Intent(getApplicationContext(), WatchDog.class));
                finish();
                break;

            case R.id.nav_GoodReceiptNote:
                // Started without finish, so this activity stays underneath the entry form.
                startActivity(new Intent(getApplicationContext(), GoodReceiptNoteSiddhant.class));
                break;
            case R.id.nav_FarmersEnquiery:
                startActivity(new Intent(getApplicationContext(), FarmersEnquirySiddhant.class));
                break;
            case R.id.nav_SalesOrder:
                startActivity(new Intent(getApplicationContext(), SalesPersonOrderSiddhant.class));
                break;
            case R.id.nav_MSOR:
                startActivity(new Intent(getApplicationContext(), MarketingSalesOrderReportSiddhant.class));
                break;

            case R.id.nav_ProcessingJournal:
                startActivity(new Intent(getApplicationContext(), ProcessingJournalSiddhant.class));
                break;

            // Same logout sequence as the update prompt: remove IsLoggedIn, commit, then show
            // Login and close this screen.
            case R.id.nav_logout:
                SessionManager.editor.
                        remove("IsLoggedIn");
                SessionManager.editor.commit();

                Toasty.success(getApplicationContext(), "Logged Out", Toast.LENGTH_LONG, true).show();

                startActivity(new Intent(getApplicationContext(), Login.class));
                finish();
                break;
        }
        // Runs for every selection, even after finish, so the drawer is closed whenever the
        // activity is kept.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


}
