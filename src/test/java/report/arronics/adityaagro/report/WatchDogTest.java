package report.arronics.adityaagro.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.sql.ResultSet;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.adapter.ExpenceCashTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.LossProductionTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.PartyBalanceTodaysReoprtAdapter;
import report.arronics.adityaagro.adapter.TransactionPurchaseTodaysReoprtAdapter;

public class WatchDogTest extends AppTestCase {

    /** The first column of the first row the query gives, as the dashboard shows amounts. */
    private String amount(String sql) throws Exception {
        String value = query(sql);
        return String.format("%.2f", value == null ? 0 : Double.parseDouble(value));
    }

    /** Taps a tile; its table must show. */
    private ListView tap(WatchDog dog, int tile, int table) {
        dog.findViewById(tile).performClick();
        settle();
        ListView list = dog.findViewById(table);
        assertTrue(((View) list.getParent()).isShown());
        return list;
    }

    private static String sumOf(ListView list, int id) {
        double sum = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sum += Double.parseDouble(cell(list, i, id));
        }
        return String.format("%.2f", sum);
    }

    @Test
    public void opensOnTodayWithEveryTileAndTheDateMenuPicksAnotherDay() throws Exception {
        WatchDog dog = fromDrawer(R.id.nav_watchdog);
        String today = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US).format(LocalDate.now());
        assertEquals(today, text(dog, R.id.tv_date));
        assertEquals(today + " Report", dog.getSupportActionBar().getTitle().toString());
        assertEquals("Balances As On " + today, text(dog, R.id.abc3));
        String sales = "SELECT SUM(t.total_amt) FROM invoice i JOIN invoice_total t ON t.inv_no = i.inv_no "
                + "WHERE i.kind = '%s' AND i.dt = %s";
        assertEquals(amount(String.format(sales, "SI", "CURRENT_DATE")), text(dog, R.id.t_sales_rupees));
        assertEquals("113400.00", text(dog, R.id.tpfingood));   // PJ/1 36 bags at 2400, PJ/2 18 at 1500
        for (int id : new int[] {R.id.t_ordr_rupeess, R.id.t_ordr_rupeesp, R.id.t_pur_rupees, R.id.t_sales_return_rupees,
                R.id.t_purchase_return_rupees, R.id.t_rm_stk, R.id.t_fg_stk, R.id.tecash, R.id.tebank, R.id.tprawmat,
                R.id.t_bal_party, R.id.t_bal_vendor, R.id.tbcash, R.id.tbbank}) {
            assertFalse(dog.getResources().getResourceEntryName(id), text(dog, id).isEmpty());
        }

        String day = "(SELECT dt FROM invoice WHERE inv_no = 'SR/1')";
        LocalDate other;
        try (Statement st = api.db().createStatement(); ResultSet rs = st.executeQuery("SELECT " + day)) {
            rs.next();
            other = rs.getObject(1, LocalDate.class);
        }
        shadowOf(dog).clickMenuItem(R.id.wdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(other.getYear(), other.getMonthValue() - 1, other.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String otherDay = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US).format(other);
        assertEquals(otherDay, text(dog, R.id.tv_date));
        assertEquals("Balances As On " + otherDay, text(dog, R.id.abc3));
        assertEquals(amount(String.format(sales, "SR", day)), text(dog, R.id.t_sales_return_rupees));
        assertEquals(amount(String.format(sales, "SI", day)), text(dog, R.id.t_sales_rupees));

        dog.findViewById(R.id.r_ordr_rupeess).performClick();   // no sales order that day
        settle();
        assertEquals("No Today's Sales Order Details Available", lastToast());
        assertFalse(dog.findViewById(R.id.hsv_t_sales).isShown());
    }

    @Test
    public void eachKindOfTileShowsTheDaysTable() throws Exception {
        WatchDog dog = fromDrawer(R.id.nav_watchdog);

        ListView orders = tap(dog, R.id.r_ordr_rupeess, R.id.listView_transaction_sales);
        assertEquals(2, orders.getAdapter().getCount());
        assertEquals("SO/1", cell(orders, 0, R.id.sono));
        assertEquals("Joshi Brokers", cell(orders, 0, R.id.sbroker));
        assertEquals("Soybean Seed", cell(orders, 0, R.id.sitem));
        assertEquals("25.00", cell(orders, 0, R.id.sqty));
        assertEquals(text(dog, R.id.t_ordr_rupeess), sumOf(orders, R.id.stotal_amt));
        assertFalse(dog.findViewById(R.id.hsv_t_salep).isShown());

        dog.findViewById(R.id.r_pur_rupees).performClick();   // tapped twice before its reply: its rows show once
        assertEquals("the shown table keeps its rows till the reply", orders.getCount(), orders.getAdapter().getCount());
        ListView bought = tap(dog, R.id.r_pur_rupees, R.id.listView_transaction_purchase);
        assertEquals("PI/3", cell(bought, 0, R.id.pbno));
        assertEquals("Patil Farms", cell(bought, 0, R.id.pvendor));
        assertEquals(text(dog, R.id.t_pur_rupees), sumOf(bought, R.id.ptotal_amt1));
        StockReportsTest.setEmptyThenFill(bought, rows -> new TransactionPurchaseTodaysReoprtAdapter(dog, rows));
        assertFalse("only the tapped tile's table shows", orders.isShown());

        ListView sold = tap(dog, R.id.r_sales_rupees, R.id.listView_sales_invoice);
        assertEquals("M-104", cell(sold, 0, R.id.sibno));
        assertEquals(text(dog, R.id.t_sales_rupees), sumOf(sold, R.id.sitotal_amt));

        ListView stock = tap(dog, R.id.r_rm_stk, R.id.listView_rm_stock1);
        assertEquals(4, stock.getAdapter().getCount());
        assertEquals("Soybean Raw", cell(stock, 1, R.id.stitem));
        assertEquals("1800.00", cell(stock, 1, R.id.stqty));   // 3000 bought today less 1200 consumed
        assertEquals("Plant Store", cell(stock, 1, R.id.stware));
        assertEquals(text(dog, R.id.t_rm_stk), sumOf(stock, R.id.stvalue));

        ListView made = tap(dog, R.id.rpfingood, R.id.listView_fg_production);
        assertEquals(2, made.getAdapter().getCount());
        assertEquals("PJ/1", cell(made, 0, R.id.prtno));
        assertEquals("Soybean Seed", cell(made, 0, R.id.pritem));
        assertEquals("36.00", cell(made, 0, R.id.prqty));
        StockReportsTest.setEmptyThenFill(made, rows -> new LossProductionTodaysReoprtAdapter(dog, rows));

        ListView cash = tap(dog, R.id.recash, R.id.listView_cash_expences);
        assertEquals("EX/3", cell(cash, 0, R.id.cebillno));
        assertEquals("Labour Charges", cell(cash, 0, R.id.ceamount));
        assertEquals(text(dog, R.id.tecash), sumOf(cash, R.id.cenarration));
        StockReportsTest.setEmptyThenFill(cash, rows -> new ExpenceCashTodaysReoprtAdapter(dog, rows));
    }

    @Test
    public void returnTilesShowTheirOwnReturns() throws Exception {
        WatchDog dog = fromDrawer(R.id.nav_watchdog);
        ListView sales = tap(dog, R.id.r_sales_return_rupees, R.id.listView_transaction_salessr);
        assertEquals("SR/2", cell(sales, 0, R.id.rtno));
        assertEquals("Kisan Agro Centre", cell(sales, 0, R.id.rtparty));
        assertEquals(text(dog, R.id.t_sales_return_rupees), sumOf(sales, R.id.rttotal_amt));

        ListView purchases = tap(dog, R.id.r_purchase_return_rupees, R.id.listView_transaction_salespr);
        assertEquals("PR/2", cell(purchases, 0, R.id.rtno));
        assertEquals("Wheat Raw", cell(purchases, 0, R.id.rtitem));
        assertEquals(text(dog, R.id.t_purchase_return_rupees), sumOf(purchases, R.id.rttotal_amt));
    }

    @Test
    public void balanceTilesShowThePendingBills() throws Exception {
        WatchDog dog = fromDrawer(R.id.nav_watchdog);
        ListView party = tap(dog, R.id.r_bal_party, R.id.listView_party_balance);
        assertEquals(4, party.getAdapter().getCount());
        assertEquals("SI/1", cell(party, 0, R.id.bno2));
        assertEquals(text(dog, R.id.t_bal_party), sumOf(party, R.id.total_amt2));
        StockReportsTest.setEmptyThenFill(party, rows -> new PartyBalanceTodaysReoprtAdapter(dog, rows));

        ListView vendor = tap(dog, R.id.r_bal_vendor, R.id.listView_vendor_balance);
        assertEquals("PI/1", cell(vendor, 0, R.id.bno2));
        assertEquals("Patil Farms", cell(vendor, 0, R.id.party2));
        assertEquals(text(dog, R.id.t_bal_vendor), sumOf(vendor, R.id.total_amt2));
        assertFalse(party.isShown());
    }
}
