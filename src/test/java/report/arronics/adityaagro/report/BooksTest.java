/*
 * Robolectric tests for the purchase, sales and return book screens and the marketing sales-order
 * report. Each test opens a screen from the main page's drawer and compares the list cells with
 * the seeded database, which it reads through api.db(). The helpers here read one ListView column
 * through its adapter, tap a row and let pending work settle, and fetch document ids with SQL so
 * that expectations which depend on the run day follow the current date. Several tests first
 * change the shared database, by deleting fin_year rows or dropping a view, so those statements
 * run before the screens they affect are opened.
 */
package report.arronics.adityaagro.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.forms.MainPage;

public class BooksTest extends AppTestCase {

    /**
     * Collects one cell text per adapter row, in adapter order, reading the view with the given id
     * through cell; an empty adapter gives an empty list.
     */
    private static List<String> column(ListView list, int id) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            cells.add(cell(list, i, id));
        }
        return cells;
    }

    /**
     * Builds the row's view from the adapter and passes it to performItemClick as the clicked
     * view, then settles so the loads the click starts finish before the caller inspects the
     * screen.
     */
    private void tap(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        settle();
    }

    /**
     * Runs the query on the test database and returns column 1 of each row as a string, in the
     * query's own order; try-with-resources closes the result set and the statement even if
     * reading throws.
     */
    private List<String> documents(String sql) throws Exception {
        List<String> ids = new ArrayList<>();
        try (Statement st = api.db().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                ids.add(rs.getString(1));
            }
        }
        return ids;
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a list inside a
     * hidden container also counts as not shown.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    /**
     * The cast means this only works for screens built on AppCompatActivity that have a support
     * action bar with a title set.
     */
    private static String title(Activity screen) {
        return ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString();
    }

    /**
     * Gives the first day of the financial year that holds today, which starts on 1 April, in the
     * date fields' "dd MMM yyyy" form. January to March belong to the year that began the previous
     * April: in February of year Y the month is before APRIL, so the result is "01 Apr" with Y-1,
     * while from April on it is Y.
     */
    private static String fyFrom() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR) - (today.get(Calendar.MONTH) < Calendar.APRIL ? 1 : 0);
        return "01 Apr " + year;
    }

    @Test
    public void purchaseBookShowsTheYearReloadsOnADatePickAndShowsAnInvoicesItems() throws Exception {
        PurchaseBook book = fromDrawer(R.id.nav_PurchaseBookReport);
        // Records how many hint-blinking loops this screen already runs, so the later date pick
        // can be checked not to start another.
        int loops = loopsRunning(PurchaseBook.class);
        assertEquals(fyFrom(), text(book, R.id.date_f));
        ListView invoices = book.findViewById(R.id.listView_sales1);
        assertTrue(shown(book, R.id.listView_sales1));
        assertEquals(Arrays.asList("PI/1", "PI/2", "PI/3"), column(invoices, R.id.idsp));
        assertEquals("Patil Farms", cell(invoices, 0, R.id.addrsp));

        // Picking today as the from date reloads the list, and the expected ids come from SQL
        // because which invoices fall on or after today depends on the run day.
        pickDate(book, R.id.date_f, Calendar.getInstance());
        assertEquals(documents("SELECT inv_no FROM invoice WHERE kind = 'PI' AND dt >= CURRENT_DATE ORDER BY dt, inv_no"),
                column(invoices, R.id.idsp));

        // The last row must then be PI/3, as the details title below shows, so the seeded data has
        // to keep PI/3 as the latest purchase invoice from today on.
        tap(invoices, invoices.getAdapter().getCount() - 1);
        ListView items = book.findViewById(R.id.listView_purchase_second);
        assertTrue(shown(book, R.id.listView_purchase_second));
        assertEquals("PI/3 Details", text(book, R.id.tvpb));
        assertEquals(Arrays.asList("Soybean Raw", "Wheat Raw"), column(items, R.id.ids1));
        assertEquals("135450.00", cell(items, 0, R.id.wares1));

        // each load blinks the hint, one loop at a time, which ends with the screen
        pickDate(book, R.id.date_s, Calendar.getInstance());
        // A further reload reuses the running loop, leaving the count unchanged, and ending the
        // screen leaves one loop fewer.
        assertEquals(loops, loopsRunning(PurchaseBook.class));
        assertEquals(loops - 1, loopsLeftOnceFinished(book));
    }

    @Test
    public void purchaseBookDetailListsEveryPurchaseLine() throws Exception {
        PurchaseBookDetail book = fromDrawer(R.id.nav_PurchaseBookDetail);
        ListView lines = book.findViewById(R.id.listView_sales1pbd);
        assertTrue(shown(book, R.id.listView_sales1pbd));
        // PI/3 appears twice because this screen has one row per purchase line, not one per
        // invoice.
        assertEquals(Arrays.asList("PI/1", "PI/2", "PI/3", "PI/3"), column(lines, R.id.idspd));
        assertEquals(Arrays.asList("Soybean Raw", "Wheat Raw", "Soybean Raw", "Wheat Raw"),
                column(lines, R.id.ratetypspd));
        // Row 3 is the second line of PI/3.
        assertEquals("52500.00", cell(lines, 3, R.id.tsix));
    }

    @Test
    public void purchaseReturnBookShowsAReturnsItems() throws Exception {
        PurchaseReturnBook book = fromDrawer(R.id.nav_PurchaseReturnBook);
        ListView returns = book.findViewById(R.id.listView_prb);
        assertEquals(Arrays.asList("PR/1", "PR/2"), column(returns, R.id.idpr));
        assertEquals("PI/1", cell(returns, 0, R.id.manualpr));

        tap(returns, 0);
        ListView items = book.findViewById(R.id.listView_prb2);
        assertTrue(shown(book, R.id.listView_prb2));
        assertEquals("PR/1 Item Details", text(book, R.id.tvdetail));
        assertEquals(Arrays.asList("Soybean Raw"), column(items, R.id.idprb));
        assertEquals("8820.00", cell(items, 0, R.id.totalprb));
    }

    @Test
    public void purchaseReturnDetailBookListsReturnLinesUnderItsOwnTitle() throws Exception {
        PurchaseReturnDetailBook book = fromDrawer(R.id.nav_PurchaseReturnDetailBook);
        // The title comes from the support action bar, so this fails if the screen shows a title
        // other than its own.
        assertEquals("Purchase Return Detail Book", title(book));
        ListView lines = book.findViewById(R.id.listView_prdb);
        assertTrue(shown(book, R.id.listView_prdb));
        assertEquals(Arrays.asList("PR/1", "PR/2"), column(lines, R.id.idprdb));
        assertEquals(Arrays.asList("Soybean Raw", "Wheat Raw"), column(lines, R.id.itemprdb));
        assertEquals("413102", cell(lines, 0, R.id.pincodeprdb));
        assertEquals("Purchase A/c", cell(lines, 1, R.id.ledgerprdb));
    }

    @Test
    public void salesBookShowsAnInvoicesItems() throws Exception {
        SalesBook book = fromDrawer(R.id.nav_SalesBookReport);
        ListView invoices = book.findViewById(R.id.listView_sales);
        assertTrue(shown(book, R.id.listView_sales));
        assertEquals(Arrays.asList("SI/1", "SI/2", "SI/3", "SI/4"), column(invoices, R.id.ids));
        assertEquals("SO/1", cell(invoices, 3, R.id.manuals));
        // Row 1 is SI/2, which carries its return's id and amount next to the amount still
        // pending.
        assertEquals("SR/1", cell(invoices, 1, R.id.returnids));
        assertEquals("5268.48", cell(invoices, 1, R.id.returnamts));
        assertEquals("47576.32", cell(invoices, 1, R.id.pending_amts));

        tap(invoices, 1);
        ListView items = book.findViewById(R.id.listView_sales_second);
        assertTrue(shown(book, R.id.listView_sales_second));
        assertEquals("SI/2 Details", text(book, R.id.tvsb));
        assertEquals(Arrays.asList("Soybean Seed", "Wheat Seed"), column(items, R.id.ids1));
        assertEquals("960.00", cell(items, 0, R.id.partys1));

        int blinking = loopsRunning(SalesBook.class);
        // With today picked for both ends only invoices dated exactly today remain, so the query
        // uses equality here, where the purchase test with only a from date used >=.
        pickDate(book, R.id.date_f, Calendar.getInstance());
        pickDate(book, R.id.date_s, Calendar.getInstance());
        assertEquals(documents("SELECT inv_no FROM invoice WHERE kind = 'SI' AND dt = CURRENT_DATE ORDER BY inv_no"),
                column(invoices, R.id.ids));
        // Two picks still leave the same number of blinking loops, and ending the screen leaves
        // one fewer.
        assertEquals(blinking, loopsRunning(SalesBook.class));
        assertEquals(blinking - 1, loopsLeftOnceFinished(book));
    }

    @Test
    public void salesBookDetailListsEverySalesLine() throws Exception {
        SalesBookDetail book = fromDrawer(R.id.nav_SalesBookDetail);
        ListView lines = book.findViewById(R.id.listView_sbd);
        assertTrue(shown(book, R.id.listView_sbd));
        // SI/3 has one line and each other invoice two, so row 4 is SI/3's only line.
        assertEquals(Arrays.asList("SI/1", "SI/1", "SI/2", "SI/2", "SI/3", "SI/4", "SI/4"), column(lines, R.id.idsd));
        assertEquals("Wheat Seed", cell(lines, 4, R.id.empsd));
        assertEquals("8680.00", cell(lines, 4, R.id.paid_amtsd));
    }

    @Test
    public void salesReturnBookShowsAReturnsItems() throws Exception {
        SalesReturnBook book = fromDrawer(R.id.nav_SalesReturnBook);
        ListView returns = book.findViewById(R.id.listView_sbr);
        assertEquals(Arrays.asList("SR/1", "SR/2"), column(returns, R.id.idsr));
        assertEquals("Shree Traders", cell(returns, 0, R.id.typeofsalesr));

        tap(returns, 1);
        ListView items = book.findViewById(R.id.listView_sbr2);
        assertTrue(shown(book, R.id.listView_sbr2));
        assertEquals("SR/2 Item Details", text(book, R.id.tvdetail));
        assertEquals(Arrays.asList("Wheat Seed"), column(items, R.id.idsrb));
        assertEquals("1736.00", cell(items, 0, R.id.pancardnosrb));
    }

    @Test
    public void salesReturnDetailBookListsReturnLines() throws Exception {
        SalesReturnDetailBook book = fromDrawer(R.id.nav_SalesReturnDetailBook);
        ListView lines = book.findViewById(R.id.listView_srdb);
        assertTrue(shown(book, R.id.listView_srdb));
        assertEquals(Arrays.asList("SR/1", "SR/2"), column(lines, R.id.idsdb));
        assertEquals(Arrays.asList("SI/2", "SI/3"), column(lines, R.id.gststatesdb));
        assertEquals("Sales A/c", cell(lines, 0, R.id.other_amtsdb));
    }

    /**
     * Opens a sales book and picks today in one date field, then in the other. Until both are picked its
     * list shows only if the year's dates loaded; then it shows today's rows.
     */
    private void picksToday(MainPage page, int navItem, int list, int first, int second, boolean yearLoaded)
            throws Exception {
        Activity book = fromDrawer(page, navItem);
        // Picking one date must not change whether the list shows, so this is checked before and
        // after the first pick.
        assertEquals(yearLoaded, shown(book, list));
        pickDate(book, first, Calendar.getInstance());
        assertEquals(yearLoaded, shown(book, list));
        pickDate(book, second, Calendar.getInstance());
        // After the second pick the list shows whether or not the year's dates loaded.
        assertTrue(shown(book, list));
    }

    @Test
    @Config(qualifiers = "de")
    public void onAGermanDeviceTheSalesBooksLoadTheYearAndFollowDatePicks() throws Exception {
        // Logs in once and reuses the main page for all four screens; the de qualifier sets the
        // device locale to German while the screens keep their English-month dates.
        MainPage page = login("admin", "admin123");
        picksToday(page, R.id.nav_SalesBookReport, R.id.listView_sales, R.id.date_f, R.id.date_s, true);
        picksToday(page, R.id.nav_SalesBookDetail, R.id.listView_sbd, R.id.date_fsbd, R.id.date_ssbd, true);
        picksToday(page, R.id.nav_SalesReturnBook, R.id.listView_sbr, R.id.date_fsbr, R.id.date_ssbr, true);
        picksToday(page, R.id.nav_SalesReturnDetailBook, R.id.listView_srdb, R.id.date_fsrdb, R.id.date_ssrdb, true);
    }

    @Test
    public void withoutTheYearsDatesTheSalesBooksWaitForBothDates() throws Exception {
        // Removing every fin_year row before login leaves the screens without a year range to
        // preload, so each list stays hidden until both dates are picked.
        try (Statement st = api.db().createStatement()) {
            st.execute("DELETE FROM fin_year");
        }
        MainPage page = login("admin", "admin123");
        // Two calls pick the to field first and two the from field first, so both pick orders are
        // covered.
        picksToday(page, R.id.nav_SalesBookReport, R.id.listView_sales, R.id.date_s, R.id.date_f, false);
        picksToday(page, R.id.nav_SalesBookDetail, R.id.listView_sbd, R.id.date_fsbd, R.id.date_ssbd, false);
        picksToday(page, R.id.nav_SalesReturnBook, R.id.listView_sbr, R.id.date_ssbr, R.id.date_fsbr, false);
        picksToday(page, R.id.nav_SalesReturnDetailBook, R.id.listView_srdb, R.id.date_fsrdb, R.id.date_ssrdb, false);
    }

    /** The list view counts as many rows as its adapter holds, as it must to draw or scroll them. */
    private static void assertInStep(ListView list) {
        assertEquals(list.getCount(), list.getAdapter().getCount());
    }

    @Test
    public void aReloadThatFailsLeavesTheSalesBooksListsInStepWithTheirRows() throws Exception {
        MainPage page = login("admin", "admin123");
        SalesBook book = fromDrawer(page, R.id.nav_SalesBookReport);
        SalesBookDetail detail = fromDrawer(page, R.id.nav_SalesBookDetail);
        SalesReturnBook returns = fromDrawer(page, R.id.nav_SalesReturnBook);
        SalesReturnDetailBook returnDetail = fromDrawer(page, R.id.nav_SalesReturnDetailBook);
        ListView invoices = book.findViewById(R.id.listView_sales);
        ListView returnRows = returns.findViewById(R.id.listView_sbr);
        // A row is tapped in each two-level book while the server still answers, so the detail
        // lists are filled before the failure starts.
        tap(invoices, 1);
        tap(returnRows, 1);

        // the server now fails the books' requests with an error reply
        try (Statement st = api.db().createStatement()) {
            st.execute("DROP VIEW book_invoice");
        }
        // Each tap and date pick after the drop reloads against a failing request, and afterwards
        // every list must still report as many rows as its adapter holds.
        tap(invoices, 1);
        tap(returnRows, 1);
        pickDate(book, R.id.date_f, Calendar.getInstance());
        pickDate(detail, R.id.date_fsbd, Calendar.getInstance());
        pickDate(returns, R.id.date_fsbr, Calendar.getInstance());
        pickDate(returnDetail, R.id.date_fsrdb, Calendar.getInstance());
        assertInStep(invoices);
        assertInStep(book.findViewById(R.id.listView_sales_second));
        assertInStep(detail.findViewById(R.id.listView_sbd));
        assertInStep(returnRows);
        assertInStep(returns.findViewById(R.id.listView_sbr2));
        assertInStep(returnDetail.findViewById(R.id.listView_srdb));
    }

    @Test
    public void marketingSalesOrderReportListsTheOrdersInTheRangeAndAnOrdersItems() throws Exception {
        MarketingSalesOrderReportSiddhant report = fromDrawer(R.id.nav_MSOR);
        // Formats today with US month names in the report's dd-MMM-yyyy form, so the check of the
        // default range does not depend on the device locale.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
        assertEquals(today, text(report, R.id.msor_date_f));
        assertEquals(today, text(report, R.id.msor_date_s));
        // The orders list stays hidden until the show button is pressed.
        assertFalse(shown(report, R.id.listView_msor_details));

        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        pickDate(report, R.id.msor_date_f, twoDaysAgo);
        report.findViewById(R.id.b_show_data_msor).performClick();
        settle();
        ListView orders = report.findViewById(R.id.listView_msor_details);
        assertTrue(shown(report, R.id.listView_msor_details));
        // The two ids may come in either order, so SO/1's row is found by its index before its
        // amount is read and the row tapped.
        List<String> ids = column(orders, R.id.mid);
        assertEquals(2, ids.size());
        assertTrue(ids.containsAll(Arrays.asList("SO/1", "SO/2")));
        int so1 = ids.indexOf("SO/1");
        assertEquals("84000.00", cell(orders, so1, R.id.mamt));

        tap(orders, so1);
        ListView items = report.findViewById(R.id.listView_msor_items);
        assertTrue(shown(report, R.id.listView_msor_items));
        assertEquals(Arrays.asList("Soybean Seed", "Wheat Seed"), column(items, R.id.mitem));
        assertEquals("67200.00", cell(items, 0, R.id.mtotal));
    }

    @Test
    public void aRangeWithNothingInItHidesTheListAndSaysSo() throws Exception {
        SalesReturnBook book = fromDrawer(R.id.nav_SalesReturnBook);
        assertTrue(shown(book, R.id.listView_sbr));
        // The day before the financial year's start, found by parsing fyFrom back with the same US
        // pattern and going back one day; as the to date it leaves a range with no returns.
        Calendar beforeTheYear = Calendar.getInstance();
        beforeTheYear.setTime(new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fyFrom()));
        beforeTheYear.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(book, R.id.date_ssbr, beforeTheYear);
        assertEquals("No Details Available", lastToast());
        assertFalse(shown(book, R.id.listView_sbr));
    }

    /** Each purchase book's drawer item, its from and to date fields and its list. */
    private static final int[][] PURCHASE_BOOKS = {
            {R.id.nav_PurchaseBookReport, R.id.date_f, R.id.date_s, R.id.listView_sales1},
            {R.id.nav_PurchaseBookDetail, R.id.date_fpbd, R.id.date_spbd, R.id.listView_sales1pbd},
            {R.id.nav_PurchaseReturnBook, R.id.date_fprb, R.id.date_sprb, R.id.listView_prb},
            {R.id.nav_PurchaseReturnDetailBook, R.id.date_fprdb, R.id.date_sprdb, R.id.listView_prdb}};

    @Test
    @Config(qualifiers = "de")
    public void onAGermanDeviceThePurchaseBooksAndTheOrderReportReadTheirDates() throws Exception {
        Calendar beforeTheYear = Calendar.getInstance();
        beforeTheYear.setTime(new SimpleDateFormat("dd MMM yyyy", Locale.US).parse(fyFrom()));
        beforeTheYear.add(Calendar.DAY_OF_MONTH, -1);
        MainPage page = login("admin", "admin123");
        // For each book, moving only the from date back keeps the list shown, since the to date
        // still lies in the year; moving the to date back as well leaves nothing in range and
        // hides the list.
        for (int[] screen : PURCHASE_BOOKS) {
            Activity book = fromDrawer(page, screen[0]);
            assertTrue(shown(book, screen[3]));
            pickDate(book, screen[1], beforeTheYear);
            assertTrue(shown(book, screen[3]));
            pickDate(book, screen[2], beforeTheYear);
            assertFalse(shown(book, screen[3]));
        }
        // The order report keeps its list shown after its from date moves back, because its to
        // date stays at today.
        Activity report = fromDrawer(page, R.id.nav_MSOR);
        pickDate(report, R.id.msor_date_f, beforeTheYear);
        report.findViewById(R.id.b_show_data_msor).performClick();
        settle();
        assertTrue(shown(report, R.id.listView_msor_details));
    }

    @Test
    public void withNoDatesForTheYearThePurchaseBooksLoadOnceBothDatesArePicked() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // With no fin_year rows each book opens without a date range and toasts No Dates
            // Available.
            st.executeUpdate("DELETE FROM fin_year");
        }
        MainPage page = login("admin", "admin123");
        for (int[] screen : PURCHASE_BOOKS) {
            // first is 1 or 2, so screen[first] and screen[3 - first] are the two date fields in
            // one order and then the other; each pass reopens the screen so it starts with no
            // dates picked.
            for (int first = 1; first <= 2; first++) {
                Activity book = fromDrawer(page, screen[0]);
                assertEquals("No Dates Available", lastToast());
                pickDate(book, screen[first], Calendar.getInstance());
                // One date alone does not load the list, and only the second pick shows it.
                assertFalse(shown(book, screen[3]));
                pickDate(book, screen[3 - first], Calendar.getInstance());
                assertTrue(shown(book, screen[3]));
            }
        }
    }
}
