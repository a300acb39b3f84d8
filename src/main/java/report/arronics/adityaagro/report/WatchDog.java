/*
 * Shows a one-day report screen: it loads summary totals for a date into a set of amount labels,
 * and tapping a summary row loads that report's line items into its own horizontally scrolling
 * list. Every load is a Volley POST to one endpoint with four form fields (procedure name, query
 * type, parameter names, parameter values), queued on the AppRequestQueue queue with a 20 second
 * timeout and no retries. Picking a date from the action bar runs the second date1 listener and
 * then updateLabel, which reloads the totals. Detail loads share the list field, the
 * t_param_values field and one progress dialog.
 */
package report.arronics.adityaagro.report;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import report.arronics.adityaagro.adapter.ExpenceCashTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.LossProductionTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.PartyBalanceTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.RMProductionTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.RMStockTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.SaleInvoiceTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.TransactionPurchaseTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.TransactionSaleTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.TransactionSaleTodaysReoprtAdapter1;
import report.arronics.adityaagro.forms.MainPage;
import report.arronics.adityaagro.helper.AppRequestQueue;

/**
 * The activity keeps all its state in fields: view references looked up once in onCreate, one
 * stored-procedure name per report, and a few mutable strings that a method writes just before
 * queuing a request and that the request's getParams reads afterwards. Because getParams reads
 * those strings from fields instead of capturing them, each must keep the value for its own call
 * until Volley builds that request's body.
 */
@SuppressWarnings("ALL")
public class WatchDog extends AppCompatActivity {
    /**
     * Two groups of labels. Amount labels such as tordrrupeess, tpurrupees and tbalparty receive
     * the totals written by getAllTotalAmount. orss, orsp, prs, srs, rmstk, fgstk, cexp, bexp, rm
     * and fg are header texts that the detail loaders hide or show along with their tables. tpdate
     * holds the date text that every row click reads as its request date.
     */
    TextView tpdate, tpurrupees, tsalerupees, tordrrupeesp, tordrrupeess, t_sr_inrs,t_sales_return_rupees,t_pr_inrs, t_purchase_return_rupees,tbcash,tbbank,tbalparty, tbalvendor, tecash, tebank, trmstock, tfgstock, tprawmat, tpfingood, orss, orsp, prs, srs, rmstk, fgstk, cexp, bexp, rm, fg;
    /**
     * Rows for whichever detail table was loaded last. A successful detail response clears it and
     * refills it, and the same list instance is handed to every adapter built in this class. Each
     * row maps column keys such as FIRST_COLUMN to the display text of one cell.
     */
    private ArrayList<HashMap<String, String>> list;
    ActionBar actionbar;
    /**
     * Tappable summary rows; the end of onCreate wires each one to a single detail loader, for
     * example rorss to getAllTransactionSale1, rpbal to getAllPartyBalance and rcexp to
     * getAllExpencesCash.
     */
    RelativeLayout r_purchase_return_rupees,r_sales_return_rupees,rorss, rorsp, rprs, rsrs, rpbal, rvbal, rrmstk, rfgstk, rcexp, rbexp, rrm, rfg;
    /**
     * Holds the date parsed back from the label text; onCreate and the first date1 listener
     * overwrite it and then format it into the server form yyyy-MM-dd.
     */
    Date dt;
    /**
     * param_values carries the one value of the totals request, t_param_values the three values of
     * whichever detail request was started last, and date_format1 the server-form date written by
     * the first date1 listener.
     */
    String date_format1, param_values, t_param_values;
    /**
     * Session store read once in onCreate; co from it becomes the third value of every detail
     * request. Since co is never read again, a changed session value reaches this screen only when
     * the activity is created anew.
     */
    public SessionManager pref;
    String co,fy;

    ListView l_fg_prod;
    ListView l_loss_prod;
    ListView l_rm_prod;
    ListView listView_transaction_salespr,listView_transaction_salessr;
    /**
     * Lists that receive a new adapter on each successful detail load. The loaders never change
     * the visibility of these lists directly; they toggle the scroll views and header texts
     * instead.
     */
    ListView l_t_sales, l_t_salep, l_t_purchase,l_sales_invoice,l_party_bal,l_vendor_bal,l_rm_stock,l_fg_stock,l_e_cash,l_e_bank;
    /**
     * Caption that shows "Balances As On" followed by the display date; onCreate, the first date1
     * listener and updateLabel all rewrite it.
     */
    TextView abc3;
    /**
     * Scroll views for the detail tables, one per report. onCreate starts them all GONE, and a
     * successful detail load makes only its own one VISIBLE while hiding the rest.
     */
    HorizontalScrollView hloss_prod,hrm_prod,hfg_prod,hsv_t_salessr,hsv_t_salespr,hfgstock,hrmstock,hpartybalance,hvendorbalance,hebank,hecash,hsalesinvoice,htpurchase,htsales,htsalep;

    /**
     * Date shown by the picker and written by the date1 listener. It starts at the moment the
     * activity is created, so the picker first opens on today and afterwards on the last picked
     * day. Being final only fixes the reference; its fields still change.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Handed to the DatePickerDialog that the wdate menu item opens.
     */
    DatePickerDialog.OnDateSetListener date1;
    /**
     * One dialog shared by all loads: a loader shows it before queuing and its response or error
     * listener dismisses it, so two overlapping loads share the same dialog and the first reply to
     * arrive closes it.
     */
    private AlertDialog progressDialog;
    /**
     * Parameter names for the detail procedures, paired by position with t_param_values: the date
     * goes with date1, the literal 1 with cp and the company id with co. A new value needs a new
     * name at the same position, or the pairing shifts.
     */
    String q_param_names = "[\"date1\",\"cp\",\"co\"]";

    /**
     * Form field names under which each getParams puts the procedure name, the query type and the
     * parallel name and value lists.
     */
    public static final String KEY_QUERY = "Query";
    public static final String KEY_Q_TYPE = "QueryType";
    public static final String KEY_PARAM_NAMES = "ParamNames";

    public static final String KEY_PARAM_VALUES = "ParamValues";

    /**
     * Procedure for the summary totals; it is sent with param_names, which lists one name, and
     * param_values, which holds one date.
     */
    String query = "ADR_MillWatchDog";
    /**
     * Sent as the query type by every request in this class, totals and details alike.
     */
    String query_type = "Stored Procedure";
    String param_names = "[\"date\"]";
    /**
     * Map keys under which the loaders store each row's cells for the adapters. What lands under a
     * key differs per report, so each loader sets its own layout; the sales and purchase order
     * loaders also use the literal keys Eight and Nine for two extra cells.
     */
    public static final String FIRST_COLUMN = "First";
    public static final String SECOND_COLUMN = "Second";
    public static final String THIRD_COLUMN = "Third";
    public static final String FOURTH_COLUMN = "Fourth";
    public static final String FIVE_COLUMN = "Fifth";
    public static final String SIX_COLUMN = "Sixth";
    public static final String SEVEN_COLUMN = "Seven";

    /**
     * Procedure names for the detail reports; each is sent by one loader: t_sale_query by
     * getAllTransactionSale1, t_sale_queryp by getAllTransactionSale1p, t_sr_query by
     * getAllTransactionSalesReturn and t_pr_query by getAllTransactionPurchaseReturn.
     */
    String t_sale_query = "ADR_SalesSauda_WatchDog";
    String t_sale_queryp = "ADR_purchaseSauda_WatchDog";
    String t_sr_query = "ADR_SR_WatchDog";
    String t_pr_query = "ADR_PR_WatchDog";

    /**
     * t_purchase_query is sent by getAllTransactionPurchase2, t_sale_inv_query by
     * getAllSalesInvoice2, t_vendor_pending_query by getAllVendorBalance and t_party_pending_query
     * by getAllPartyBalance.
     */
    String t_purchase_query = "ADR_PO_WatchDog";
    String t_sale_inv_query = "ADR_SI_WatchDog";
    String t_vendor_pending_query = "ADR_PIPend_WatchDog";
    String t_party_pending_query = "ADR_SIPend_WatchDog";

    /**
     * Stock, expense and production procedures. rm_stock_query and fg_stock_query are read by
     * identical parsing code, as are p_rm_query and p_fg_query, so each pair must return rows with
     * the same key names.
     */
    String rm_stock_query = "ADR_RM_Stock_WatchDog";
    String fg_stock_query = "ADR_FG_Stock_WatchDog";
    String e_cash_query = "ADR_getAllExpencesCash_WatchDog";
    String e_bank_query = "ADR_getAllExpencesBank_WatchDog";
    String p_rm_query = "ADR_RawMaterial_WatchDog";
    String p_fg_query = "ADR_FinishGood_WatchDog";
    String p_moisture_query ="ADR_Moisture_WatchDog";

    /**
     * Builds the screen in a fixed order: read the session, look up every view, hide every detail
     * section, set up the progress dialog and action bar, compute today's date in display and
     * server form, start the totals load, and then attach the date listener and the row click
     * handlers. The row handlers read the date label at click time, so they pick up whatever date
     * the label shows by then.
     */
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);
        // The session is read here, before any click can happen, because every detail request
        // embeds co.
        pref = new SessionManager(this);
        co = pref.getCoId();
        fy = pref.getFyId();

        // Created once; the loaders only clear and refill this list and never replace it.
        list = new ArrayList<HashMap<String, String>>();
        abc3 = findViewById(R.id.abc3);

        // Summary rows used as tap targets; the click listeners attached at the end of onCreate
        // need these references.
        rorss = findViewById(R.id.r_ordr_rupeess);
        rorsp = findViewById(R.id.r_ordr_rupeesp);
        rprs = findViewById(R.id.r_pur_rupees);
        rsrs = findViewById(R.id.r_sales_rupees);
        rpbal = findViewById(R.id.r_bal_party);
        rvbal = findViewById(R.id.r_bal_vendor);
        rrmstk = findViewById(R.id.r_rm_stk);
        rfgstk = findViewById(R.id.r_fg_stk);
        rcexp = findViewById(R.id.recash);
        rbexp = findViewById(R.id.rebank);
        rrm = findViewById(R.id.rprawmat);
        rfg = findViewById(R.id.rpfingood);
        // Amount labels filled by getAllTotalAmount; each receives one value from the totals
        // response.
        t_sales_return_rupees=findViewById(R.id.t_sales_return_rupees);
        t_purchase_return_rupees=findViewById(R.id.t_purchase_return_rupees);
        tordrrupeess = findViewById(R.id.t_ordr_rupeess);
        t_sr_inrs=findViewById(R.id.t_sr_inrs);
        t_pr_inrs=findViewById(R.id.t_pr_inrs);
        tordrrupeesp = findViewById(R.id.t_ordr_rupeesp);
        tpurrupees = findViewById(R.id.t_pur_rupees);
        trmstock = findViewById(R.id.t_rm_stk);
        tfgstock = findViewById(R.id.t_fg_stk);
        tsalerupees = findViewById(R.id.t_sales_rupees);
        tbalparty = findViewById(R.id.t_bal_party);
        tbalvendor = findViewById(R.id.t_bal_vendor);
        tecash = findViewById(R.id.tecash);
        tebank = findViewById(R.id.tebank);
        tbcash = findViewById(R.id.tbcash);
        tbbank = findViewById(R.id.tbbank);
        tprawmat = findViewById(R.id.tprawmat);
        tpfingood = findViewById(R.id.tpfingood);

        // Date label; its text is both what the user sees and the date string every row click
        // sends to the server.
        tpdate = findViewById(R.id.tv_date);
        r_sales_return_rupees = findViewById(R.id.r_sales_return_rupees);
        r_purchase_return_rupees = findViewById(R.id.r_purchase_return_rupees);

        // Header texts that appear above a detail table only while that table is visible.
        orss = findViewById(R.id.t_o_inrss);
        orsp = findViewById(R.id.t_o_inrsp);
        prs = findViewById(R.id.t_p_inrs);
        srs = findViewById(R.id.t_s_inrs);
        t_sr_inrs=findViewById(R.id.t_sr_inrs);
        t_pr_inrs=findViewById(R.id.t_pr_inrs);
        rmstk = findViewById(R.id.t_rm_stk1);
        fgstk = findViewById(R.id.t_fg_stk1);
        cexp = findViewById(R.id.t_c_exp);
        bexp = findViewById(R.id.t_b_exp);
        rm = findViewById(R.id.t_rm);
        fg = findViewById(R.id.t_fg);


        // Scroll views wrapping the detail tables; these, and not the ListViews, are what the
        // loaders toggle.
        htsales=findViewById(R.id.hsv_t_sales);
        htsalep=findViewById(R.id.hsv_t_salep);
        htpurchase=findViewById(R.id.hsv_t_purchase);
        hsalesinvoice=findViewById(R.id.hsv_sales_invoice);
        hpartybalance=findViewById(R.id.hsv_party_balance);
        hvendorbalance=findViewById(R.id.hsv_vendor_balance);
        hrmstock=findViewById(R.id.hsv_rm_stock1);
        hfgstock=findViewById(R.id.hsv_fg_stock1);
        hebank=findViewById(R.id.hsv_e_bank);
        hecash=findViewById(R.id.hsv_e_cash);
        hrm_prod=findViewById(R.id.hsv_rm_prod);
        hfg_prod=findViewById(R.id.hsv_fg_prod);
        hloss_prod=findViewById(R.id.hsv_loss_prod);

        hsv_t_salessr=findViewById(R.id.hsv_t_salessr);
        hsv_t_salespr=findViewById(R.id.hsv_t_salespr);
        // Everything here starts GONE so that only the summary rows show until a detail load
        // succeeds; getAllTotalAmount repeats the same hiding each time it starts.
        hsv_t_salessr.setVisibility(View.GONE);
        hsv_t_salespr.setVisibility(View.GONE);

        htsales.setVisibility(View.GONE);
        htsalep.setVisibility(View.GONE);
        htpurchase.setVisibility(View.GONE);
        hsalesinvoice.setVisibility(View.GONE);
        hpartybalance.setVisibility(View.GONE);
        hvendorbalance.setVisibility(View.GONE);
        hrmstock.setVisibility(View.GONE);
        hfgstock.setVisibility(View.GONE);
        hebank.setVisibility(View.GONE);
        hecash.setVisibility(View.GONE);
        hrm_prod.setVisibility(View.GONE);
        hfg_prod.setVisibility(View.GONE);
        hloss_prod.setVisibility(View.GONE);
        orss.setVisibility(View.GONE);
        orsp.setVisibility(View.GONE);
        prs.setVisibility(View.GONE);
        srs.setVisibility(View.GONE);
        t_sr_inrs.setVisibility(View.GONE);
        t_pr_inrs.setVisibility(View.GONE);
        rmstk.setVisibility(View.GONE);
        fgstk.setVisibility(View.GONE);
        cexp.setVisibility(View.GONE);
        bexp.setVisibility(View.GONE);
        rm.setVisibility(View.GONE);
        fg.setVisibility(View.GONE);





        // ListViews inside the detail sections; each gets a fresh adapter on every successful load
        // of its report.
        l_t_sales = findViewById(R.id.listView_transaction_sales);
        l_t_salep = findViewById(R.id.listView_transaction_salep);
        l_t_purchase = findViewById(R.id.listView_transaction_purchase);
        l_sales_invoice = findViewById(R.id.listView_sales_invoice);
        l_party_bal = findViewById(R.id.listView_party_balance);
        l_vendor_bal = findViewById(R.id.listView_vendor_balance);
        l_rm_stock = findViewById(R.id.listView_rm_stock1);
        l_fg_stock = findViewById(R.id.listView_fg_stock1);
        l_e_cash = findViewById(R.id.listView_cash_expences);
        l_e_bank = findViewById(R.id.listView_bank_expences);
        l_rm_prod = findViewById(R.id.listView_rm_production);
        l_fg_prod = findViewById(R.id.listView_fg_production);
        l_loss_prod = findViewById(R.id.listView_loss_production);

        listView_transaction_salessr=findViewById(R.id.listView_transaction_salessr);
        listView_transaction_salespr=findViewById(R.id.listView_transaction_salespr);

        // One SpotsDialog with the app's Custom style, reused by every load.
        progressDialog = new SpotsDialog(WatchDog.this, R.style.Custom);

        // The action bar is used without a null check, so the activity theme has to provide one;
        // home-as-up sends the back arrow to android.R.id.home in onOptionsItemSelected.
        actionbar = getSupportActionBar();
        actionbar.setHomeButtonEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        // colorPrimary is read as a string and parsed, so it has to resolve to text that
        // Color.parseColor accepts, such as a #RRGGBB value.
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.colorPrimary))));

        // Today's date in display form: two-digit day, English three-letter month and four-digit
        // year, so day 5 of the third month shows as 05-Mar- followed by the year. Locale.US keeps
        // the month abbreviation in English whatever the device language, which the parse below
        // relies on.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String date = df.format(c.getTime());

        // The label is set first and then read back, so title, caption and request all derive from
        // exactly the text on screen.
        tpdate.setText(date);
        String dateString = tpdate.getText().toString();

        // Parsing with the same pattern and locale turns the label text back into a Date for
        // reformatting.
        dt = null;
        try {
            dt = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Server form of the date: 05-Mar- plus the year becomes the year, then -03-05. This form
        // goes to the totals request, while row clicks send the label text itself in display form.
        String date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dt);
        // Title and caption both show the display form of the date.
        actionbar.setTitle(dateString + " Report");
        abc3.setText("Balances As On " + dateString);

        // First totals load for today; its reply fills the amount labels when it arrives.
        getAllTotalAmount(date_format);

        // This listener is replaced right below; only the second one is used.
        date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, final int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                tpdate.setText(sdf.format(myCalendar.getTime()));
                String a = tpdate.getText().toString();

                dt = null;
                try {
                    dt = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(a);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                date_format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dt);
                actionbar.setTitle(a + " Report");
                abc3.setText("Balances As On " + a);
                tpdate.setText(date_format);
                getAllTotalAmount(date_format1);
            }
        };
        // The listener actually used: it copies the picked year, month and day into myCalendar and
        // leaves formatting and reloading to updateLabel.
        date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged:
                // picking March arrives as 2 and is stored as 2. The time-of-day fields of
                // myCalendar stay as they were, which does not affect the output because only the
                // date is formatted.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Runs after all three set calls so the label is formatted from the complete new
                // date rather than a half-updated one.
                updateLabel();
            }

        };


        // Each row handler reads the date label when tapped, not when the handler was made, so it
        // sends the most recently chosen date to its one detail loader.
        r_sales_return_rupees.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The label text goes out as is, in dd-MMM-yyyy display form, in the first quoted
                // slot of t_param_values.
                String date = tpdate.getText().toString();
                getAllTransactionSalesReturn(date);
            }
        });

        // Purchase-return row: loads return lines into listView_transaction_salespr.
        r_purchase_return_rupees.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllTransactionPurchaseReturn(date);
            }
        });
        // Sales order row: getAllTransactionSale1 fills l_t_sales.
        rorss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllTransactionSale1(date);
            }
        });
        // Purchase order row: getAllTransactionSale1p fills l_t_salep.
        rorsp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllTransactionSale1p(date);
            }
        });
        // Purchase row: getAllTransactionPurchase2 fills l_t_purchase.
        rprs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllTransactionPurchase2(date);
            }
        });
        // Sales invoice row: getAllSalesInvoice2 fills l_sales_invoice.
        rsrs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllSalesInvoice2(date);
            }
        });

        // Party balance row; the vendor balance row below uses the same adapter class with a
        // different procedure.
        rpbal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllPartyBalance(date);
            }
        });
        rvbal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllVendorBalance(date);
            }
        });

        // Raw material stock row; the finished-good stock row below shares its parsing and adapter
        // class.
        rrmstk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllRawMaterialStock(date);
            }
        });
        rfgstk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllFinishGoodStock(date);
            }
        });

        // Cash expense row; the bank expense row below differs only in its procedure and in the
        // key its amount is read from.
        rcexp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllExpencesCash(date);
            }
        });
        rbexp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllExpencesBank(date);
            }
        });

        // Raw material production row; the finished-good production row below parses the same five
        // keys.
        rrm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllProductionRawMaterial(date);
            }
        });
        rfg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String date = tpdate.getText().toString();
                getAllProductionFinishGood(date);
            }
        });
    }

    /**
     * Loads the summary totals for a server-form date. Unlike the detail loaders it hides every
     * detail section up front, at request time, so a date change never leaves an old table on
     * screen. A non-empty reply writes two-decimal totals and raw balance strings into the amount
     * labels and shows no table.
     */
    private void getAllTotalAmount(final String date) {
        // Shown before anything else; every path through the response and error listeners below
        // dismisses it.
        progressDialog.show();
        // One-value list in single-quoted form: a date d becomes ['d'], paired with the single
        // name in param_names. getParams reads this field later, so it must not be overwritten
        // before this request's body is built.
        param_values = "['" + date + "']";
        htsales.setVisibility(View.GONE);
        htsalep.setVisibility(View.GONE);
        htpurchase.setVisibility(View.GONE);
        hsalesinvoice.setVisibility(View.GONE);
        hpartybalance.setVisibility(View.GONE);
        hvendorbalance.setVisibility(View.GONE);
        hrmstock.setVisibility(View.GONE);
        hfgstock.setVisibility(View.GONE);
        hebank.setVisibility(View.GONE);
        hecash.setVisibility(View.GONE);
        hrm_prod.setVisibility(View.GONE);
        hfg_prod.setVisibility(View.GONE);
        hloss_prod.setVisibility(View.GONE);
        hsv_t_salessr.setVisibility(View.GONE);
        hsv_t_salespr.setVisibility(View.GONE);
        orsp.setVisibility(View.GONE);
        orss.setVisibility(View.GONE);
        prs.setVisibility(View.GONE);
        srs.setVisibility(View.GONE);
        t_sr_inrs.setVisibility(View.GONE);
        t_pr_inrs.setVisibility(View.GONE);
        rmstk.setVisibility(View.GONE);
        fgstk.setVisibility(View.GONE);
        cexp.setVisibility(View.GONE);
        bexp.setVisibility(View.GONE);
        rm.setVisibility(View.GONE);
        fg.setVisibility(View.GONE);


        // POST to the reporting endpoint; the body comes from getParams below and the reply is
        // handled as a raw string.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response Output", "response" + response);
                        // Only the exact text [] counts as empty: the dialog closes and the labels
                        // keep whatever they showed before, with no message. A body with spaces
                        // inside the brackets takes the other branch, parses as an empty array and
                        // also leaves the labels unchanged.
                        if (response.equals("[]")) {
                            progressDialog.dismiss();


                        } else {
                            // The dialog closes before parsing, so a parsing failure below cannot
                            // leave it on screen.
                            progressDialog.dismiss();
                            try {
                                // A body that is not a JSON array throws here and reaches the
                                // outer catch, which only prints the trace; the labels keep their
                                // old values.
                                JSONArray jsonarray = new JSONArray(response);

                                // Every row writes to the same labels, so with several rows the
                                // last one that parses completely decides what is shown.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    try {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        // All reads happen before any setText, so a single missing
                                        // or non-numeric key throws JSONException for the row and
                                        // none of that row's values reach the screen.
                                        double OQnt = jsonobject.getDouble("OQnt");
                                        double ORt = jsonobject.getDouble("ORt");
                                        double OPQnt = jsonobject.getDouble("OPQnt");
                                        double OPRt = jsonobject.getDouble("OPRt");
                                        double PQnt = jsonobject.getDouble("PQnt");
                                        double PRt = jsonobject.getDouble("PRt");
                                        double RM = jsonobject.getDouble("RM");
                                        double FG = jsonobject.getDouble("FG");
                                        double SQnt = jsonobject.getDouble("SQnt");
                                        double SRt = jsonobject.getDouble("SRt");
                                        // The balance values BALP, BALV, CASHB and BANKB are read
                                        // as strings and shown exactly as sent, without
                                        // two-decimal rounding.
                                        String BALP = jsonobject.getString("BALP");
                                        String BALV = jsonobject.getString("BALV");
                                        double CASHE = jsonobject.getDouble("CASHE");
                                        double BANKE = jsonobject.getDouble("BANKE");
                                        String CASHB = jsonobject.getString("CASHB");
                                        String BANKB = jsonobject.getString("BANKB");
                                        double RMP = jsonobject.getDouble("RMP");
                                        double FGP = jsonobject.getDouble("FGP");
                                        double MP = jsonobject.getDouble("MP");

                                        double SRAMT = jsonobject.getDouble("SRAMT");
                                        double PRAMT = jsonobject.getDouble("PRAMT");


                                        // Each number is rounded to two decimals with the default
                                        // locale, so 1234.5 shows as 1234.50 and 7 as 7.00; the
                                        // decimal separator follows the device locale.
                                        String OQntValue = String.format("%1$.2f", OQnt);
                                        String ORtValue = String.format("%1$.2f", ORt);
                                        String OPQntValue = String.format("%1$.2f", OPQnt);
                                        String OPRtValue = String.format("%1$.2f", OPRt);
                                        String PQntValue = String.format("%1$.2f", PQnt);
                                        String PRtValue = String.format("%1$.2f", PRt);
                                        String RMValue = String.format("%1$.2f", RM);
                                        String FGValue = String.format("%1$.2f", FG);
                                        String SQntValue = String.format("%1$.2f", SQnt);
                                        String SRtValue = String.format("%1$.2f", SRt);
                                        String CASHEValue = String.format("%1$.2f", CASHE);
                                        String BANKEValue = String.format("%1$.2f", BANKE);
                                        String RMPValue = String.format("%1$.2f", RMP);
                                        String FGPValue = String.format("%1$.2f", FGP);
                                        String MPValue = String.format("%1$.2f", MP);
                                        String SRAMTValue = String.format("%1$.2f", SRAMT);
                                        String PRAMTValue = String.format("%1$.2f", PRAMT);

                                        // Label mapping: ORt to tordrrupeess, OPRt to
                                        // tordrrupeesp, PRt to tpurrupees, SRt to tsalerupees, RM
                                        // and FG to the stock labels, CASHE and BANKE to the
                                        // expense labels, RMP and FGP to the production labels,
                                        // and SRAMT and PRAMT to the two return labels.
                                        tordrrupeess.setText(ORtValue);
                                        tordrrupeesp.setText(OPRtValue);
                                        tpurrupees.setText(PRtValue);
                                        trmstock.setText(RMValue);
                                        tfgstock.setText(FGValue);
                                        tsalerupees.setText(SRtValue);
                                        tbalparty.setText(BALP);
                                        tbalvendor.setText(BALV);
                                        tecash.setText(CASHEValue);
                                        tebank.setText(BANKEValue);
                                        tbcash.setText(CASHB);
                                        tbbank.setText(BANKB);
                                        tprawmat.setText(RMPValue);
                                        tpfingood.setText(FGPValue);
                                        t_sales_return_rupees.setText(SRAMTValue);
                                        t_purchase_return_rupees.setText(PRAMTValue);



                                    } catch (JSONException e) {
                                        // A bad row is skipped and the loop moves on to the next
                                        // one.
                                        e.printStackTrace();
                                    }

                                }

                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, timeout or error status the dialog closes and the error text
                // is shown; the labels keep their values and the detail sections stay hidden,
                // since they were hidden when the request started.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                // Four fields for the totals procedure; param_values is read here, when the body
                // is built, not when the request was created.
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_QUERY, query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, param_names);
                params.put(KEY_PARAM_VALUES, param_values);

                return params;
            }
        };
        // 20000 ms timeout with zero retries: a slow server yields one timeout error after about
        // 20 seconds and the request is not sent again, so the backoff multiplier never comes into
        // play.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Shared queue from AppRequestQueue; the request runs once it reaches the front of the
        // queue.
        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the sales-return lines for a date into listView_transaction_salessr. Like every detail
     * loader it changes visibility only when the reply arrives: an empty reply hides every section
     * and shows an info toast, a non-empty one shows only hsv_t_salessr and replaces the rows in
     * list with one per JSON object.
     */
    private void getAllTransactionSalesReturn(final String date) {
        progressDialog.show();
        // Three values paired by position with q_param_names: the date text, the literal 1 and the
        // company id, so date d and company c give ['d',1,'c']. Every other detail loader builds
        // the same list; only the procedure name differs.
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] only. The hiding below also removes whatever table an earlier tap left
                // visible, so the screen falls back to the summary rows alone.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();
                    Toasty.info(getApplicationContext(), "No Today's Sales Return Details Available", Toast.LENGTH_LONG, true).show();

                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);

                    // Only the scroll view becomes visible in this branch; the header text
                    // t_sr_inrs stays hidden.
                    hsv_t_salessr.setVisibility(View.VISIBLE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);



                    // Dismissed before parsing so a malformed body cannot leave the dialog up.
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        // Cleared only after the array has parsed; if parsing fails, list keeps
                        // the previous rows and no new adapter is set.
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Column layout: FIRST SR_ID, SECOND CM, THIRD SR_SMno, FOURTH
                                // quantity, FIVE SR_TA total, SIX item, SEVEN SRd_rt rate. The
                                // three numbers are rounded to two decimals, so a QNT of 12.5 is
                                // stored as 12.50.
                                String SR_ID = jsonobject.getString("SR_ID");
                                String CM = jsonobject.getString("CM");
                                String SRno = jsonobject.getString("SR_SMno");
                                String ITEM = jsonobject.getString("item");
                                double SQnt = jsonobject.getDouble("QNT");
                                double SRrt = jsonobject.getDouble("SRd_rt");
                                double SRta = jsonobject.getDouble("SR_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SR_ID);
                                map.put(SECOND_COLUMN, CM);
                                map.put(THIRD_COLUMN, SRno);
                                map.put(FOURTH_COLUMN, SQntValue);
                                map.put(FIVE_COLUMN, SRtaValue);
                                map.put(SIX_COLUMN, ITEM);
                                map.put(SEVEN_COLUMN, SRrtValue);
                                list.add(map);
                            } catch (JSONException e) {
                                // A row missing any of its seven keys is dropped; the other rows
                                // still reach the table.
                                e.printStackTrace();
                            }

                        }
                        // A new adapter is built on the shared list for every load, so the table
                        // shows the rows just parsed.
                        TransactionSaleTodaysReoprtAdapter1 adapter = new TransactionSaleTodaysReoprtAdapter1(WatchDog.this, list);
                        listView_transaction_salessr.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors leave visibility and list untouched and only report the error text.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // t_param_values is read here when Volley builds the body, so it must still hold
                // this call's values then; starting another detail load first would replace them.
                Map<String, String> params = new HashMap<>();
                params.put(KEY_QUERY, t_sr_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        // Same single-attempt, 20 second policy as the totals request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet1 = AppRequestQueue.get(WatchDog.this);
        requestQueuet1.add(stringRequest);
    }

    /**
     * Loads purchase-return lines into listView_transaction_salespr with the same adapter class
     * and column layout as the sales-return loader, but reading PR_ID, SM, PR_SMno and PR_TA in
     * place of the sales-return keys.
     */
    private void getAllTransactionPurchaseReturn(final String date) {
        progressDialog.show();
        // Same three-value list as the sales-return loader; only the procedure in getParams
        // differs.
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Empty reply: all sections hidden, dialog closed and an info toast about purchase
                // returns.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();

                    Toasty.info(getApplicationContext(), "No Today's Purchase Return Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    // Shows hsv_t_salespr only; the header text t_pr_inrs stays hidden in this
                    // branch.
                    hsv_t_salespr.setVisibility(View.VISIBLE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);

                
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        // Cleared only after a successful parse, as in the sales-return loader.
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                // The local names follow the sales-return code, but the values
                                // come from purchase-return keys: PR_ID into FIRST, SM into
                                // SECOND, PR_SMno into THIRD, QNT into FOURTH, PR_TA into FIVE,
                                // item into SIX and SRd_rt into SEVEN.
                                String SR_ID = jsonobject.getString("PR_ID");
                                String CM = jsonobject.getString("SM");
                                String SRno = jsonobject.getString("PR_SMno");

                                String ITEM = jsonobject.getString("item");
                                double SQnt = jsonobject.getDouble("QNT");
                                double SRrt = jsonobject.getDouble("SRd_rt");
                                double SRta = jsonobject.getDouble("PR_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SR_ID);
                                map.put(SECOND_COLUMN, CM);
                                map.put(THIRD_COLUMN, SRno);
                                map.put(FOURTH_COLUMN, SQntValue);
                                map.put(FIVE_COLUMN, SRtaValue);
                                map.put(SIX_COLUMN, ITEM);
                                map.put(SEVEN_COLUMN, SRrtValue);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Same adapter class as for sales returns because the column layout
                        // matches.
                        TransactionSaleTodaysReoprtAdapter1 adapter = new TransactionSaleTodaysReoprtAdapter1(WatchDog.this, list);
                        listView_transaction_salespr.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request closes the dialog and shows the error; any table already on
                // screen stays as it was.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // t_pr_query is the only difference from the sales-return body.
                params.put(KEY_QUERY, t_pr_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet1 = AppRequestQueue.get(WatchDog.this);
        requestQueuet1.add(stringRequest);
    }

    /**
     * Loads sales-order lines into l_t_sales and shows htsales with its header orss. Rows carry
     * nine cells, the last two under the literal keys Eight and Nine, and
     * TransactionSaleTodaysReoprtAdapter receives this layout for both the sales and purchase
     * order lists.
     */
    private void getAllTransactionSale1(final String date) {
        progressDialog.show();
        // Date, literal 1 and company id, matching the names date1, cp and co.
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] hides every section, including htsales and orss, and shows the
                // no-sales-order toast.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();

                    Toasty.info(getApplicationContext(), "No Today's Sales Order Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    // Success shows the table and its header text together and hides every other
                    // section, so only this report is on screen.
                    htsales.setVisibility(View.VISIBLE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);

                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);
                    orss.setVisibility(View.VISIBLE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Nine cells: FIRST SO_ID, SECOND order type, THIRD CM, FOURTH BM,
                                // FIVE the mobile text, SIX item, SEVEN quantity, Eight rate and
                                // Nine total. Only the last three are parsed as numbers and
                                // rounded, so a rate of 20 becomes 20.00.
                                String SO_ID = jsonobject.getString("SO_ID");
                                String OTYPE = jsonobject.getString("SO_OTYP");
                                String CM = jsonobject.getString("CM");
                                String BM = jsonobject.getString("BM");
                                String mobile = jsonobject.getString("SO_Mbl");
                                String ITEM = jsonobject.getString("item");
                                double SQnt = jsonobject.getDouble("QNT");
                                double SRrt = jsonobject.getDouble("SOD_Rt");
                                double SRta = jsonobject.getDouble("SOD_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SO_ID);
                                map.put(SECOND_COLUMN, OTYPE);
                                map.put(THIRD_COLUMN, CM);
                                map.put(FOURTH_COLUMN, BM);
                                map.put(FIVE_COLUMN, mobile);
                                map.put(SIX_COLUMN, ITEM);
                                map.put(SEVEN_COLUMN, SQntValue);
                                // Eight and Nine are plain string keys with no constants, so the
                                // adapter has to use exactly these spellings.
                                map.put("Eight", SRrtValue);
                                map.put("Nine", SRtaValue);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Fresh adapter over the shared list for the sales-order table.
                        TransactionSaleTodaysReoprtAdapter adapter = new TransactionSaleTodaysReoprtAdapter(WatchDog.this, list);
                        l_t_sales.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the error text is shown; visibility stays as it
                // was.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // t_sale_query selects the sales-order procedure.
                params.put(KEY_QUERY, t_sale_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet1 = AppRequestQueue.get(WatchDog.this);
        requestQueuet1.add(stringRequest);
    }

    /**
     * Purchase-order counterpart of getAllTransactionSale1: the same nine-cell layout and adapter
     * class, filled from the PO_ keys into l_t_salep, and it shows htsalep together with orsp.
     */
    private void getAllTransactionSale1p(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] hides every section and shows the no-purchase-order toast.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();

                    Toasty.info(getApplicationContext(), "No Today's Purchase Order Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.VISIBLE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    // orsp is the one header text shown alongside htsalep.
                    orsp.setVisibility(View.VISIBLE);
                    
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // PO_ID, PO_OTYP, CM, BM, PO_Mbl and item fill the first six cells
                                // as text; QNT, POD_Rt and POD_TA are rounded into SEVEN, Eight
                                // and Nine.
                                String SO_ID = jsonobject.getString("PO_ID");
                                String OTYPE = jsonobject.getString("PO_OTYP");
                                String CM = jsonobject.getString("CM");
                                String BM = jsonobject.getString("BM");
                                String mobile = jsonobject.getString("PO_Mbl");
                                String ITEM = jsonobject.getString("item");
                                double SQnt = jsonobject.getDouble("QNT");
                                double SRrt = jsonobject.getDouble("POD_Rt");
                                double SRta = jsonobject.getDouble("POD_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SO_ID);
                                map.put(SECOND_COLUMN, OTYPE);
                                map.put(THIRD_COLUMN, CM);
                                map.put(FOURTH_COLUMN, BM);
                                map.put(FIVE_COLUMN, mobile);
                                map.put(SIX_COLUMN, ITEM);
                                map.put(SEVEN_COLUMN, SQntValue);
                                map.put("Eight", SRrtValue);
                                map.put("Nine", SRtaValue);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Same adapter class as the sales-order list, given the shared list.
                        TransactionSaleTodaysReoprtAdapter adapter = new TransactionSaleTodaysReoprtAdapter(WatchDog.this, list);
                        l_t_salep.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // t_sale_queryp selects the purchase-order procedure.
                params.put(KEY_QUERY, t_sale_queryp);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads purchase transactions into l_t_purchase and shows htpurchase with its header prs. It
     * logs no parameters and closes the dialog at the top of the empty branch, but otherwise
     * follows the other detail loaders.
     */
    private void getAllTransactionPurchase2(final String date) {
        progressDialog.show();
        // Same date, literal 1 and company id triple as the other detail loaders.
        t_param_values = "['" + date + "',1,'" + co + "']";
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] closes the dialog first, then hides every section and shows the
                // no-purchase toast.
                if (response.equals("[]")) {

                    progressDialog.dismiss();

                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    orsp.setVisibility(View.GONE);
                    Toasty.info(getApplicationContext(), "No Today's Purchase Transactions Available", Toast.LENGTH_LONG, true).show();


                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    // Success shows htpurchase and, further down, prs; every other section is
                    // hidden.
                    htpurchase.setVisibility(View.VISIBLE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    prs.setVisibility(View.VISIBLE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                // Seven cells: FIRST PO_ID, SECOND SM, THIRD PO_Mbl, FOURTH item,
                                // FIVE POD_Rt, SIX Qnt and SEVEN PO_TA. The variable SQnt holds
                                // the rate and SRrt the quantity, so FIVE carries the rounded rate
                                // and SIX the rounded quantity; the quantity key here is Qnt, and
                                // org.json keys are case-sensitive.
                                String SR_ID = jsonobject.getString("PO_ID");
                                String CM = jsonobject.getString("SM");
                                String SRno = jsonobject.getString("PO_Mbl");

                                String ITEM = jsonobject.getString("item");
                                double SQnt = jsonobject.getDouble("POD_Rt");
                                double SRrt = jsonobject.getDouble("Qnt");
                                double SRta = jsonobject.getDouble("PO_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SR_ID);
                                map.put(SECOND_COLUMN, CM);
                                map.put(THIRD_COLUMN, SRno);
                                map.put(FOURTH_COLUMN, ITEM);
                                map.put(FIVE_COLUMN, SQntValue);
                                map.put(SIX_COLUMN, SRrtValue);
                                map.put(SEVEN_COLUMN, SRtaValue);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // TransactionPurchaseTodaysReoprtAdapter receives the seven-cell layout
                        // built above.
                        TransactionPurchaseTodaysReoprtAdapter adapter = new TransactionPurchaseTodaysReoprtAdapter(WatchDog.this, list);
                        l_t_purchase.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and show the error text without touching list or
                // visibility.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // t_purchase_query selects the purchase procedure.
                params.put(KEY_QUERY, t_purchase_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads sales invoice lines into l_sales_invoice and shows hsalesinvoice with header srs.
     */
    private void getAllSalesInvoice2(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] hides every section, including any table left from an earlier tap, and
                // shows the no-sales toast.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    Toasty.info(getApplicationContext(), "No Today's Sales Transactions Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    // Success shows hsalesinvoice and, further down, srs.
                    hsalesinvoice.setVisibility(View.VISIBLE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.VISIBLE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                // FIRST SI_ID, SECOND CM, THIRD SI_CMno, FOURTH item, FIVE sid_rt,
                                // SIX QNT and SEVEN SI_TA. As in the purchase loader, SQnt holds
                                // the rate and SRrt the quantity, so FIVE carries the rounded
                                // rate, e.g. a sid_rt of 18 becomes 18.00.
                                String SR_ID = jsonobject.getString("SI_ID");
                                String CM = jsonobject.getString("CM");
                                String SRno = jsonobject.getString("SI_CMno");

                                String ITEM = jsonobject.getString("item");
                                double SQnt = jsonobject.getDouble("sid_rt");
                                double SRrt = jsonobject.getDouble("QNT");
                                double SRta = jsonobject.getDouble("SI_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SR_ID);
                                map.put(SECOND_COLUMN, CM);
                                map.put(THIRD_COLUMN, SRno);
                                map.put(FOURTH_COLUMN, ITEM);
                                map.put(FIVE_COLUMN, SQntValue);
                                map.put(SIX_COLUMN, SRrtValue);
                                map.put(SEVEN_COLUMN, SRtaValue);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // SaleInvoiceTodaysReoprtAdapter receives the shared list just refilled.
                        SaleInvoiceTodaysReoprtAdapter adapter = new SaleInvoiceTodaysReoprtAdapter(WatchDog.this, list);
                        l_sales_invoice.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and show the error text; the table and list stay as they
                // were.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // t_sale_inv_query selects the sales invoice procedure.
                params.put(KEY_QUERY, t_sale_inv_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet5 = AppRequestQueue.get(WatchDog.this);
        requestQueuet5.add(stringRequest);
    }

    /**
     * Loads pending party bills into l_party_bal and shows hpartybalance alone, with no header
     * text turned on. Rows come from t_party_pending_query and share
     * PartyBalanceTodaysReoprtAdapter with the vendor loader.
     */
    private void getAllPartyBalance(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "response" + response);
                // Exact [] hides every section and shows the no-party-balance toast.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    Toasty.info(getApplicationContext(), "No Today's Party Balance Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    // Only hpartybalance becomes visible; all header texts stay hidden in this
                    // branch.
                    hpartybalance.setVisibility(View.VISIBLE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                // FIRST SI_ID, SECOND CM, THIRD SI_CMno, FOURTH the pendays value
                                // as text, then Bill, pending and SI_TA rounded into FIVE, SIX and
                                // SEVEN. A Bill of 1500 and pending of 250.5 become 1500.00 and
                                // 250.50.
                                String SO_ID = jsonobject.getString("SI_ID");
                                String CM = jsonobject.getString("CM");
                                String SRno = jsonobject.getString("SI_CMno");

                                String ITEM = jsonobject.getString("pendays");
                                double SQnt = jsonobject.getDouble("Bill");
                                double SRrt = jsonobject.getDouble("pending");
                                double SRta = jsonobject.getDouble("SI_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SO_ID);
                                map.put(SECOND_COLUMN, CM);
                                map.put(THIRD_COLUMN, SRno);
                                map.put(FOURTH_COLUMN, ITEM);
                                map.put(FIVE_COLUMN, SQntValue);
                                map.put(SIX_COLUMN, SRrtValue);
                                map.put(SEVEN_COLUMN, SRtaValue);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // The party layout is also what the vendor loader builds, which is why one
                        // adapter class serves both.
                        PartyBalanceTodaysReoprtAdapter adapter = new PartyBalanceTodaysReoprtAdapter(WatchDog.this, list);
                        l_party_bal.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the error text is shown; visibility is
                // unchanged.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // t_party_pending_query selects the pending party procedure.
                params.put(KEY_QUERY, t_party_pending_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet5 = AppRequestQueue.get(WatchDog.this);
        requestQueuet5.add(stringRequest);
    }

    /**
     * Vendor counterpart of getAllPartyBalance: the same seven-cell layout and adapter class,
     * filled from the PI_ keys into l_vendor_bal, and it shows hvendorbalance alone.
     */
    private void getAllVendorBalance(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "response" + response);
                // Exact [] hides every section and shows the no-vendor-balance toast.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    progressDialog.dismiss();

                    Toasty.info(getApplicationContext(), "No Today's Vendor Balance Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    // Only hvendorbalance becomes visible; no header text is shown with it.
                    hvendorbalance.setVisibility(View.VISIBLE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();

                                // PI_ID, CM, PI_SMno and pendays fill the text cells; Bill,
                                // pending and PI_TA are rounded into FIVE, SIX and SEVEN, matching
                                // the party layout.
                                String SO_ID = jsonobject.getString("PI_ID");
                                String CM = jsonobject.getString("CM");
                                String SRno = jsonobject.getString("PI_SMno");

                                String ITEM = jsonobject.getString("pendays");
                                double SQnt = jsonobject.getDouble("Bill");
                                double SRrt = jsonobject.getDouble("pending");
                                double SRta = jsonobject.getDouble("PI_TA");

                                String SQntValue = String.format("%.2f", SQnt);
                                String SRrtValue = String.format("%.2f", SRrt);
                                String SRtaValue = String.format("%.2f", SRta);
                                map.put(FIRST_COLUMN, SO_ID);
                                map.put(SECOND_COLUMN, CM);
                                map.put(THIRD_COLUMN, SRno);
                                map.put(FOURTH_COLUMN, ITEM);
                                map.put(FIVE_COLUMN, SQntValue);
                                map.put(SIX_COLUMN, SRrtValue);
                                map.put(SEVEN_COLUMN, SRtaValue);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // PartyBalanceTodaysReoprtAdapter reused for the vendor table.
                        PartyBalanceTodaysReoprtAdapter adapter = new PartyBalanceTodaysReoprtAdapter(WatchDog.this, list);
                        l_vendor_bal.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and show the error text without touching list or
                // visibility.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // t_vendor_pending_query selects the pending vendor procedure.
                params.put(KEY_QUERY, t_vendor_pending_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet5 = AppRequestQueue.get(WatchDog.this);
        requestQueuet5.add(stringRequest);
    }

    /**
     * Loads raw material stock rows into l_rm_stock and shows hrmstock with header rmstk. Rows
     * have four cells: item, balance quantity, a rounded value from ims_pr and the warehouse.
     */
    private void getAllRawMaterialStock(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] hides every section and shows the no-raw-material-stock toast.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    
                    progressDialog.dismiss();

                    Toasty.info(getApplicationContext(), "No Today's Raw Material Stock Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    // Success shows hrmstock and, further down, rmstk.
                    hrmstock.setVisibility(View.VISIBLE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.VISIBLE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Only ims_pr is parsed as a number and rounded; IMS_BQty is kept
                                // as text, so an ims_pr of 10 becomes 10.00 while the quantity
                                // keeps its JSON text form. Cell order is item, quantity, rounded
                                // ims_pr, warehouse.
                                String ITEM = jsonobject.getString("item");
                                String QNT = jsonobject.getString("IMS_BQty");
                                String WAREHOUSE = jsonobject.getString("ims_wh");
                                double PRO = jsonobject.getDouble("ims_pr");
                                String PROVALUE = String.format("%.2f", PRO);
                                map.put(FIRST_COLUMN, ITEM);
                                map.put(SECOND_COLUMN, QNT);
                                map.put(THIRD_COLUMN, PROVALUE);
                                map.put(FOURTH_COLUMN, WAREHOUSE);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // RMStockTodaysReoprtAdapter also renders the finished-good stock list,
                        // which uses the same four keys.
                        RMStockTodaysReoprtAdapter adapter = new RMStockTodaysReoprtAdapter(WatchDog.this, list);
                        l_rm_stock.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and show the error text; any visible table stays.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // rm_stock_query selects the raw material stock procedure.
                params.put(KEY_QUERY, rm_stock_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet5 = AppRequestQueue.get(WatchDog.this);
        requestQueuet5.add(stringRequest);
    }
    /**
     * Finished-good stock loader: parsing and adapter class are identical to
     * getAllRawMaterialStock, but it sends fg_stock_query, fills l_fg_stock and shows hfgstock
     * with fgstk.
     */
    private void getAllFinishGoodStock(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        Log.d("TAG", "getAllStock: " + t_param_values);
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] hides every section and shows the no-finished-good-stock toast.
                if (response.equals("[]")) {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    orsp.setVisibility(View.GONE);
                    progressDialog.dismiss();

                    Toasty.info(getApplicationContext(), "No Today's Finish Good Stock Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    // Success shows hfgstock and, further down, fgstk.
                    hfgstock.setVisibility(View.VISIBLE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.VISIBLE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Reads the same four keys as the raw material loader; a row
                                // missing any of them is dropped.
                                String ITEM = jsonobject.getString("item");
                                String QNT = jsonobject.getString("IMS_BQty");
                                String WAREHOUSE = jsonobject.getString("ims_wh");
                                double PRO = jsonobject.getDouble("ims_pr");
                                String PROVALUE = String.format("%.2f", PRO);
                                map.put(FIRST_COLUMN, ITEM);
                                map.put(SECOND_COLUMN, QNT);
                                map.put(THIRD_COLUMN, PROVALUE);
                                map.put(FOURTH_COLUMN, WAREHOUSE);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Same adapter class as the raw material stock list.
                        RMStockTodaysReoprtAdapter adapter = new RMStockTodaysReoprtAdapter(WatchDog.this, list);
                        l_fg_stock.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and report the error text only.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // fg_stock_query selects the finished-good stock procedure.
                params.put(KEY_QUERY, fg_stock_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);


                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueuet5 = AppRequestQueue.get(WatchDog.this);
        requestQueuet5.add(stringRequest);
    }

    /**
     * Loads cash expense rows into l_e_cash and shows hecash with header cexp. Both reply branches
     * close the dialog first, before any view changes.
     */
    private void getAllExpencesCash(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] closes the dialog, hides every section and shows the no-cash-expense
                // toast.
                if (response.equals("[]")) {
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);
                    Toasty.info(getApplicationContext(), "No Today's Cash Expences Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    // Success shows hecash and, further down, cexp.
                    hecash.setVisibility(View.VISIBLE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.VISIBLE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Five cells: MVP_ID, MVP_D, name, the amount from the key Column1
                                // rounded to two decimals, and the MVP_chrmk remark. The bank
                                // loader reads its amount from MVP_AM instead, which is the one
                                // parsing difference between the two.
                                String ID = jsonobject.getString("MVP_ID");
                                String type = jsonobject.getString("MVP_D");
                                String exp = jsonobject.getString("name");
                                double AMT = jsonobject.getDouble("Column1");
                                String REMARKS = jsonobject.getString("MVP_chrmk");
                                String AMTVALUE = String.format("%.2f", AMT);
                                map.put(FIRST_COLUMN, ID);
                                map.put(SECOND_COLUMN, type);
                                map.put(THIRD_COLUMN, exp);
                                map.put(FOURTH_COLUMN, AMTVALUE);
                                map.put(FIVE_COLUMN, REMARKS);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // ExpenceCashTodaysReoprtAdapter serves both expense lists.
                        ExpenceCashTodaysReoprtAdapter adapter = new ExpenceCashTodaysReoprtAdapter(WatchDog.this, list);
                        l_e_cash.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and show the error text; list and visibility stay as
                // they were.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                // e_cash_query selects the cash expense procedure.
                params.put(KEY_QUERY, e_cash_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }
    /**
     * Bank expense counterpart of getAllExpencesCash: it sends e_bank_query, fills l_e_bank and
     * shows hebank with bexp.
     */
    private void getAllExpencesBank(final String date) {
        progressDialog.show();
        t_param_values = "['" + date + "',1,'" + co + "']";
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] closes the dialog, hides every section and shows the no-bank-expense
                // toast.
                if (response.equals("[]")) {
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    orsp.setVisibility(View.GONE);
                    Toasty.info(getApplicationContext(), "No Today's Bank Expences Details Available", Toast.LENGTH_LONG, true).show();
                } else {
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    // Success shows hebank and, further down, bexp.
                    hebank.setVisibility(View.VISIBLE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);

                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.VISIBLE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                String ID = jsonobject.getString("MVP_ID");
                                String type = jsonobject.getString("MVP_D");
                                String exp = jsonobject.getString("name");
                                // The amount comes from MVP_AM, so 499.9 is stored as 499.90; the
                                // other four keys match the cash loader.
                                double AMT = jsonobject.getDouble("MVP_AM");
                                String REMARKS = jsonobject.getString("MVP_chrmk");
                                String AMTVALUE = String.format("%.2f", AMT);
                                map.put(FIRST_COLUMN, ID);
                                map.put(SECOND_COLUMN, type);
                                map.put(THIRD_COLUMN, exp);
                                map.put(FOURTH_COLUMN, AMTVALUE);
                                map.put(FIVE_COLUMN, REMARKS);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Same adapter class as the cash expense list.
                        ExpenceCashTodaysReoprtAdapter adapter = new ExpenceCashTodaysReoprtAdapter(WatchDog.this, list);
                        l_e_bank.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and report the error text only.
                progressDialog.dismiss();
                Log.e("", "" + error.toString());
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                // e_bank_query selects the bank expense procedure.
                params.put(KEY_QUERY, e_bank_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Loads raw material production rows into l_rm_prod and shows hrm_prod with header rm. All
     * five cells are read with getString and stored without rounding.
     */
    private void getAllProductionRawMaterial(final String date) {
        progressDialog.show();
        t_param_values = "['"+date+"',1,'"+co+"']";
        final StringRequest stringRequest  = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response",""+response);
                // Exact [] closes the dialog, hides every section and shows the
                // no-raw-material-production toast.
                if (response.equals("[]")){
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    Toasty.info(getApplicationContext(),"No Today's Raw Material Production Available",Toast.LENGTH_LONG,true).show();
                } else {
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    // Success shows hrm_prod and, further down, rm.
                    hrm_prod.setVisibility(View.VISIBLE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.VISIBLE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Cell order: as_tn, item, qty, qtqtl, AS_WH. Nothing is rounded,
                                // so numbers appear in the text form their JSON values convert to
                                // rather than with two decimals.
                                String tnno = jsonobject.getString("as_tn");
                                String itemrm = jsonobject.getString("item");
                                String qtyrm = jsonobject.getString("qty");
                                String qtqtlrm = jsonobject.getString("qtqtl");
                                String asgwh = jsonobject.getString("AS_WH");
                                map.put(FIRST_COLUMN, tnno);
                                map.put(SECOND_COLUMN, itemrm);
                                map.put(THIRD_COLUMN, qtyrm);
                                map.put(FOURTH_COLUMN, qtqtlrm);
                                map.put(FIVE_COLUMN, asgwh);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // RMProductionTodaysReoprtAdapter also serves the finished-good production
                        // list.
                        RMProductionTodaysReoprtAdapter adapter = new RMProductionTodaysReoprtAdapter(WatchDog.this, list);
                        l_rm_prod.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and show the error text; visibility is unchanged.
                progressDialog.dismiss();
                Log.e("",""+error.toString());
                Toasty.error(getApplicationContext(),""+error.toString(),Toast.LENGTH_LONG,true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // p_rm_query selects the raw material production procedure.
                params.put(KEY_QUERY, p_rm_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Finished-good counterpart of getAllProductionRawMaterial: it sends p_fg_query, fills
     * l_fg_prod and shows hfg_prod with fg, parsing the same five keys.
     */
    private void getAllProductionFinishGood(final String date) {
        progressDialog.show();
        t_param_values = "['"+date+"',1,'"+co+"']";
        final StringRequest stringRequest  = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] closes the dialog, hides every section and shows the
                // no-finished-good-production toast.
                if (response.equals("[]")){
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);

                    Toasty.info(getApplicationContext(),"No Today's Finish Good Production Available",Toast.LENGTH_LONG,true).show();
                } else {

                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    // Success shows hfg_prod and, further down, fg.
                    hfg_prod.setVisibility(View.VISIBLE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.VISIBLE);
                    orsp.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Same five text cells as raw material production: as_tn, item,
                                // qty, qtqtl, AS_WH.
                                String tnno = jsonobject.getString("as_tn");
                                String itemrm = jsonobject.getString("item");
                                String qtyrm = jsonobject.getString("qty");
                                String qtqtlrm = jsonobject.getString("qtqtl");
                                String asgwh = jsonobject.getString("AS_WH");
                                map.put(FIRST_COLUMN, tnno);
                                map.put(SECOND_COLUMN, itemrm);
                                map.put(THIRD_COLUMN, qtyrm);
                                map.put(FOURTH_COLUMN, qtqtlrm);
                                map.put(FIVE_COLUMN, asgwh);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Same adapter class as the raw material production list.
                        RMProductionTodaysReoprtAdapter adapter = new RMProductionTodaysReoprtAdapter(WatchDog.this, list);
                        l_fg_prod.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and report the error text only.
                progressDialog.dismiss();
                Log.e("",""+error.toString());
                Toasty.error(getApplicationContext(),""+error.toString(),Toast.LENGTH_LONG,true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // p_fg_query selects the finished-good production procedure.
                params.put(KEY_QUERY, p_fg_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }
    /**
     * Loads rows from p_moisture_query into l_loss_prod through LossProductionTodaysReoprtAdapter
     * and shows hloss_prod alone. Parsing matches the production loaders except that the fourth
     * cell comes from the key QTL instead of qtqtl.
     */
    private void getAllMoistureJournal(final String date) {
        progressDialog.show();
        t_param_values = "['"+date+"',1,'"+co+"']";
        final StringRequest stringRequest  = new StringRequest(Request.Method.POST, "http://reports-api.example/api/Default/getJson", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Response Output", "" + response);
                // Exact [] closes the dialog, hides every section and shows the
                // no-moisture-journal toast.
                if (response.equals("[]")){
                    progressDialog.dismiss();
                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    hloss_prod.setVisibility(View.GONE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);
                    
                    Toasty.info(getApplicationContext(),"No Today's Moisture Journal Details Available",Toast.LENGTH_LONG,true).show();
                } else {


                    htsales.setVisibility(View.GONE);
                    htsalep.setVisibility(View.GONE);
                    htpurchase.setVisibility(View.GONE);
                    hsalesinvoice.setVisibility(View.GONE);
                    hpartybalance.setVisibility(View.GONE);
                    hvendorbalance.setVisibility(View.GONE);
                    hrmstock.setVisibility(View.GONE);
                    hfgstock.setVisibility(View.GONE);
                    hebank.setVisibility(View.GONE);
                    hecash.setVisibility(View.GONE);
                    hrm_prod.setVisibility(View.GONE);
                    hfg_prod.setVisibility(View.GONE);
                    // Only hloss_prod becomes visible; no header text is shown with it.
                    hloss_prod.setVisibility(View.VISIBLE);
                    orss.setVisibility(View.GONE);
                    prs.setVisibility(View.GONE);
                    srs.setVisibility(View.GONE);
                    t_sr_inrs.setVisibility(View.GONE);
                    t_pr_inrs.setVisibility(View.GONE);
                    rmstk.setVisibility(View.GONE);
                    fgstk.setVisibility(View.GONE);
                    cexp.setVisibility(View.GONE);
                    bexp.setVisibility(View.GONE);
                    rm.setVisibility(View.GONE);
                    fg.setVisibility(View.GONE);
                    orsp.setVisibility(View.GONE);
                    hsv_t_salessr.setVisibility(View.GONE);
                    hsv_t_salespr.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonarray = new JSONArray(response);
                        list.clear();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                // Cells: as_tn, item, qty, QTL, AS_WH, all as text without
                                // rounding.
                                String tnno = jsonobject.getString("as_tn");
                                String itemrm = jsonobject.getString("item");
                                String qtyrm = jsonobject.getString("qty");
                                String qtqtlrm = jsonobject.getString("QTL");
                                String asgwh = jsonobject.getString("AS_WH");
                                map.put(FIRST_COLUMN, tnno);
                                map.put(SECOND_COLUMN, itemrm);
                                map.put(THIRD_COLUMN, qtyrm);
                                map.put(FOURTH_COLUMN, qtqtlrm);
                                map.put(FIVE_COLUMN, asgwh);
                                list.add(map);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // LossProductionTodaysReoprtAdapter receives the five-cell rows built
                        // above.
                        LossProductionTodaysReoprtAdapter adapter = new LossProductionTodaysReoprtAdapter(WatchDog.this, list);
                        l_loss_prod.setAdapter(adapter);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors close the dialog and show the error text; visibility stays as it was.
                progressDialog.dismiss();
                Log.e("",""+error.toString());
                Toasty.error(getApplicationContext(),""+error.toString(),Toast.LENGTH_LONG,true).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // p_moisture_query selects the moisture procedure.
                params.put(KEY_QUERY, p_moisture_query);
                params.put(KEY_Q_TYPE, query_type);
                params.put(KEY_PARAM_NAMES, q_param_names);
                params.put(KEY_PARAM_VALUES, t_param_values);

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(WatchDog.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Adds the select_date2 menu, which supplies the wdate item handled in onOptionsItemSelected;
     * returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_date2, menu);
        return true;
    }

    /**
     * Turns the date now in myCalendar into label text, title, caption and a totals reload. The
     * label is written first and read back, so every later row click sends exactly the text the
     * user sees.
     */
    private void updateLabel() {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        tpdate.setText(sdf.format(myCalendar.getTime()));

        String a = tpdate.getText().toString();

        Date date;
        try {
            // Parse with the same locale the label was formatted with.
            date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(a);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        // Server form yyyy-MM-dd for the totals request, so 07-Nov- plus the year becomes the
        // year, then -11-07.
        String date_format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        actionbar.setTitle(a + " Report");
        abc3.setText("Balances As On " + a);
        // Reloading the totals hides every detail section at request time, so tables from the
        // previous date disappear at once.
        getAllTotalAmount(date_format);
    }
    /**
     * Handles the back arrow and the date item; any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Back arrow: calls the superclass onBackPressed directly, not the override below, then
        // opens MainPage and finishes, giving the same navigation as the system back key.
        if (id == android.R.id.home) {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();
            return true;
        }

        // Opens the picker on the date currently in myCalendar; Calendar.MONTH is zero-based as
        // the dialog expects, so no adjustment is needed.
        if (id == R.id.wdate) {
            new DatePickerDialog(WatchDog.this, date1, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * System back: the superclass handles back first, then MainPage is started and this activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainPage.class));
        finish();
    }


}
