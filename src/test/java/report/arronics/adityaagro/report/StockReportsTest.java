/*
 * Robolectric tests for the stock, date-wise stock and scrap report screens, which compare the
 * rows shown for a chosen warehouse, batch mode and date range with the seeded database.
 * tableRequests counts the table requests a screen logs, so a test can assert how many loads a
 * selection or date pick starts. setEmptyThenFill gives a list a fresh adapter of its screen's
 * kind over an empty row list, fills it afterward and checks that one child is laid out per row.
 * Some tests change the warehouse or fin_year tables before opening the screen they check.
 */
package report.arronics.adityaagro.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View.MeasureSpec;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.function.Function;

import dmax.dialog.SpotsDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.adapter.ScrapReportAdapters;
import report.arronics.adityaagro.adapter.StockReportAdapters;
import report.arronics.adityaagro.adapter.StockReportDatewiseAdapters;
import report.arronics.adityaagro.adapter.StockReportDatewiseAdapters2;
import report.arronics.adityaagro.forms.MainPage;

/** The stock, date-wise stock and scrap reports, which MainPage starts by their Intent though it hides their items. */
public class StockReportsTest extends AppTestCase {

    /** How many times the screen asked for a table (it logs each request's values under "Login Error"). */
    private static int tableRequests() {
        // Only entries whose message starts with response[1, count, so other messages under the
        // same tag do not raise the total; the count grows over the whole test.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Login Error")) {
            n += item.msg.startsWith("response[1,") ? 1 : 0;
        }
        return n;
    }

    /**
     * Sets an adapter of the screen's kind on the list while its rows are still empty, as a reply whose rows all
     * fail to parse leaves them, then gives it the rows the list showed and lays the list out twice.
     */
    @SuppressWarnings("unchecked")
    static void setEmptyThenFill(ListView list, Function<ArrayList<HashMap<String, String>>, BaseAdapter> adapter) {
        ListAdapter shown = list.getAdapter();
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // The adapter is made over the rows list while it is empty; rows are added afterward and
        // notifyDataSetChanged signals them.
        BaseAdapter empty = adapter.apply(rows);
        list.setAdapter(empty);
        // The unchecked cast expects the shown adapter's getItem to return each row's HashMap.
        for (int i = 0; i < shown.getCount(); i++) {
            rows.add((HashMap<String, String>) shown.getItem(i));
        }
        empty.notifyDataSetChanged();
        // Measures and lays the list out twice at a fixed 1080 by 1920; the final check needs
        // every row laid out as a child, so all rows must fit in that height.
        for (int pass = 0; pass < 2; pass++) {
            list.requestLayout();
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        assertEquals(rows.size(), list.getChildCount());
    }

    @Test
    public void scrapReportShowsTheChosenWarehousesScrap() throws Exception {
        ScrapReport scrap = fromDrawer(R.id.nav_ScrapReport);
        Spinner warehouse = scrap.findViewById(R.id.warehouse1);
        // Three warehouses are offered, and opening the screen loads the first.
        assertEquals(3, warehouse.getCount());
        assertEquals("No Details Available", lastToast());   // Main Godown, the first, holds no scrap
        assertFalse(scrap.findViewById(R.id.hsv_scr1).isShown());

        // Records the number of request queues so the next selection can be checked to reuse the
        // existing queue.
        int queues = requestQueues();
        select(scrap, R.id.warehouse1, 2);
        assertEquals("a second request starts no queue", queues, requestQueues());
        ListView list = scrap.findViewById(R.id.listView_scr1);
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Seed Husk", cell(list, 0, R.id.idscr));
        assertEquals("H-001", cell(list, 0, R.id.datescr));
        assertEquals("Scrap Yard", cell(list, 0, R.id.typeofsalescr));
        assertEquals("750.00", cell(list, 0, R.id.typidscr));
        assertEquals("95.00", cell(list, 2, R.id.typidscr));   // today's husk from PJ/1
        // Also checks that the scrap adapter lays out each row when it is filled after being set
        // empty.
        setEmptyThenFill(list, rows -> new ScrapReportAdapters(scrap, rows));
    }

    @Test
    public void aWarehouseWhoseNameHoldsAnApostropheShowsItsScrap() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // The doubled quote is SQL escaping, so the stored name is Patil's Yard, and selecting
            // it checks that a request carrying an apostrophe still finds the scrap.
            st.execute("UPDATE warehouse SET name = 'Patil''s Yard' WHERE name = 'Scrap Yard'");
        }
        ScrapReport scrap = fromDrawer(R.id.nav_ScrapReport);
        select(scrap, R.id.warehouse1, "Patil's Yard");
        ListView list = scrap.findViewById(R.id.listView_scr1);
        assertTrue(list.isShown());
        assertEquals("Patil's Yard", cell(list, 0, R.id.typeofsalescr));
    }

    @Test
    public void stockReportLoadsOnceThenPerWarehouseAndBatch() throws Exception {
        StockReport stock = fromDrawer(R.id.nav_StockReport);
        // Opening loads the table once for the first warehouse.
        assertEquals(1, tableRequests());
        ListView list = stock.findViewById(R.id.listView_str1);
        assertEquals(4, list.getAdapter().getCount());   // Main Godown's four items
        assertEquals("Soybean Raw", cell(list, 0, R.id.idstr));
        assertEquals("All", cell(list, 0, R.id.manualstr));
        assertEquals("8000.00", cell(list, 0, R.id.typeofsalestr));   // opening
        assertEquals("12800.00", cell(list, 0, R.id.addrstr));   // + PI/1 5000 - PR/1 200

        // The batch-wise entry splits Soybean Raw by batch: L-200 with 8000.00 and L-201 with
        // 4800.00 together make the 12800.00 total shown before.
        select(stock, R.id.batchwise, 1);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("L-200", cell(list, 0, R.id.manualstr));
        assertEquals("8000.00", cell(list, 0, R.id.addrstr));
        assertEquals("L-201", cell(list, 1, R.id.manualstr));
        assertEquals("4800.00", cell(list, 1, R.id.addrstr));

        select(stock, R.id.warehouse, 1);
        // Three requests so far: opening, the batch switch and this warehouse switch.
        assertEquals(3, tableRequests());
        assertEquals("Plant Store", cell(list, 0, R.id.mobilestr));
        assertEquals("L-203", cell(list, 0, R.id.manualstr));
        assertEquals("1800.00", cell(list, 0, R.id.addrstr));   // PI/3 3000 - MJ/1 1200
        setEmptyThenFill(list, rows -> new StockReportAdapters(stock, rows));

        // both spinners tell the screen before either reply comes: the table shows each row once
        ((Spinner) stock.findViewById(R.id.warehouse)).setSelection(0, false);
        ((Spinner) stock.findViewById(R.id.batchwise)).setSelection(0, false);
        settle();
        assertEquals(5, tableRequests());
        // Both spinners go back to index 0, so after five requests the list must hold Main
        // Godown's four rows, not the eight two stacked replies would give.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void dateWiseStockShowsTheItemsThenATappedItemsMovements() throws Exception {
        StockReportDatewise stock = fromDrawer(R.id.nav_StockReportDatewise);
        // Only the prefix is checked, since the year depends on the run day.
        assertTrue(((TextView) stock.findViewById(R.id.strd_date_f)).getText().toString().startsWith("01 Apr "));
        assertEquals(1, tableRequests());
        ListView items = stock.findViewById(R.id.listView_strd1);
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("Soybean Raw", cell(items, 0, R.id.idstrd));
        assertEquals("12800.00", cell(items, 0, R.id.addrstrd));

        // Tapping the first item loads its movements into the second list.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        settle();
        ListView moves = stock.findViewById(R.id.listView_strd2);
        assertTrue(moves.isShown());
        assertEquals(3, moves.getAdapter().getCount());
        assertEquals("Opening", cell(moves, 0, R.id.manualstrd2));
        assertEquals("PI/1", cell(moves, 1, R.id.manualstrd2));
        // The balance runs 8000 opening plus PI/1's 5000 to 13000.00, then PR/1 takes 200 off to
        // leave 12800.00.
        assertEquals("13000.00", cell(moves, 1, R.id.addrstrd2));
        assertEquals("PR/1", cell(moves, 2, R.id.manualstrd2));
        assertEquals("12800.00", cell(moves, 2, R.id.addrstrd2));
        setEmptyThenFill(items, rows -> new StockReportDatewiseAdapters(stock, rows));
        setEmptyThenFill(moves, rows -> new StockReportDatewiseAdapters2(stock, rows));

        // Drives the real date dialog instead of pickDate: clicking the field opens it, updateDate
        // takes a zero-based month, and the positive button confirms the pick.
        stock.findViewById(R.id.strd_date_f).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The field shows the chosen day in US dd MMM yyyy form.
        assertEquals(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US).format(today), ((TextView) stock.findViewById(R.id.strd_date_f)).getText().toString());
        assertFalse("a new range hides the movements", moves.isShown());
        assertEquals("Wheat Raw", cell(items, 1, R.id.idstrd));
        // With today as the from date, Wheat Raw's closing 9900.00 is its 10000.00 opening less
        // today's 100.00 out.
        assertEquals("9900.00", cell(items, 1, R.id.addrstrd));
        assertEquals("10000.00", cell(items, 1, R.id.typeofsalestrd));   // opening: before today
        assertEquals("100.00", cell(items, 1, R.id.partystrd));   // out today: PR/2

        // both spinners tell the screen before either reply comes: the table shows each row once
        ((Spinner) stock.findViewById(R.id.warehousedt)).setSelection(1, false);
        ((Spinner) stock.findViewById(R.id.batchwisedt)).setSelection(1, false);
        settle();
        assertEquals(5, tableRequests());
        // Index 1 in both spinners picks Plant Store batch-wise, and five requests in all still
        // give only its five rows.
        assertEquals(5, items.getAdapter().getCount());   // Plant Store's five batches
    }

    @Test
    public void dateWiseStockWithoutItsYearsDatesOrWarehousesWaitsForThem() throws Exception {
        MainPage page = login("admin", "admin123");
        try (Statement st = api.db().createStatement()) {
            st.execute("DELETE FROM fin_year");
        }
        StockReportDatewise stock = fromDrawer(page, R.id.nav_StockReportDatewise);
        // Without fin_year rows, opening makes no request and must leave no loading dialog behind.
        assertEquals(0, tableRequests());   // the warehouse is chosen, but there are no dates to ask for
        assertLoadingGone();
        LocalDate today = LocalDate.now();
        // The table is asked for only once both dates are picked.
        pickDate(stock, R.id.strd_date_f, day(today.minusDays(1)));
        assertEquals(0, tableRequests());
        pickDate(stock, R.id.strd_date_s, day(today));
        assertEquals(1, tableRequests());
        ListView items = stock.findViewById(R.id.listView_strd1);
        assertEquals(4, items.getAdapter().getCount());

        try (Statement st = api.db().createStatement()) {
            // With no warehouses the reopened screen makes no request even after both dates, so
            // the count stays at 1.
            st.execute("DELETE FROM warehouse");
        }
        stock = fromDrawer(page, R.id.nav_StockReportDatewise);
        pickDate(stock, R.id.strd_date_f, day(today.minusDays(1)));
        pickDate(stock, R.id.strd_date_s, day(today));   // dates, but no warehouse to ask for
        assertEquals(1, tableRequests());
        assertLoadingGone();
    }

    @Test
    @Config(qualifiers = "de")
    public void dateWiseStockReadsItsEnglishDatesOnAGermanDevice() throws Exception {
        StockReportDatewise stock = fromDrawer(R.id.nav_StockReportDatewise);
        assertEquals(1, tableRequests());
        assertEquals(4, ((ListView) stock.findViewById(R.id.listView_strd1)).getAdapter().getCount());
        LocalDate october = LocalDate.now().withMonth(10).withDayOfMonth(1);   // Okt. in German
        pickDate(stock, R.id.strd_date_f, day(october));
        // On a German device the field still shows the English month, and this pick starts the
        // second request.
        assertEquals("01 Oct " + october.getYear(), ((TextView) stock.findViewById(R.id.strd_date_f)).getText().toString());
        assertEquals(2, tableRequests());
    }

    /**
     * Copies the date's year, month and day into a Calendar, turning the one-based month into
     * Calendar's zero-based one; the time of day stays as it was when getInstance was called.
     */
    private static Calendar day(LocalDate date) {
        Calendar day = Calendar.getInstance();
        day.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return day;
    }

    /** The loading dialog a screen shows while it asks is gone. */
    private static void assertLoadingGone() {
        // Fails if any shown SpotsDialog is still showing; other dialogs are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof SpotsDialog && dialog.isShowing());
        }
    }
}
