package report.arronics.adityaagro.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;
import report.arronics.adityaagro.forms.MainPage;

/** The stock, date-wise stock and scrap reports, which MainPage starts by their Intent though it hides their items. */
public class StockReportsTest extends AppTestCase {

    /** How many times the screen asked for a table (it logs each request's values under "Login Error"). */
    private static int tableRequests() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Login Error")) {
            n += item.msg.startsWith("response[1,") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void scrapReportShowsTheChosenWarehousesScrap() throws Exception {
        ScrapReport scrap = fromDrawer(R.id.nav_ScrapReport);
        Spinner warehouse = scrap.findViewById(R.id.warehouse1);
        assertEquals(3, warehouse.getCount());
        assertEquals("No Details Available", lastToast());   // Main Godown, the first, holds no scrap
        assertFalse(scrap.findViewById(R.id.hsv_scr1).isShown());

        select(scrap, R.id.warehouse1, 2);
        ListView list = scrap.findViewById(R.id.listView_scr1);
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Seed Husk", cell(list, 0, R.id.idscr));
        assertEquals("H-001", cell(list, 0, R.id.datescr));
        assertEquals("Scrap Yard", cell(list, 0, R.id.typeofsalescr));
        assertEquals("750.00", cell(list, 0, R.id.typidscr));
        assertEquals("95.00", cell(list, 2, R.id.typidscr));   // today's husk from PJ/1
    }

    @Test
    public void stockReportLoadsOnceThenPerWarehouseAndBatch() throws Exception {
        StockReport stock = fromDrawer(R.id.nav_StockReport);
        assertEquals(1, tableRequests());
        ListView list = stock.findViewById(R.id.listView_str1);
        assertEquals(4, list.getAdapter().getCount());   // Main Godown's four items
        assertEquals("Soybean Raw", cell(list, 0, R.id.idstr));
        assertEquals("All", cell(list, 0, R.id.manualstr));
        assertEquals("8000.00", cell(list, 0, R.id.typeofsalestr));   // opening
        assertEquals("12800.00", cell(list, 0, R.id.addrstr));   // + PI/1 5000 - PR/1 200

        select(stock, R.id.batchwise, 1);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("L-200", cell(list, 0, R.id.manualstr));
        assertEquals("8000.00", cell(list, 0, R.id.addrstr));
        assertEquals("L-201", cell(list, 1, R.id.manualstr));
        assertEquals("4800.00", cell(list, 1, R.id.addrstr));

        select(stock, R.id.warehouse, 1);
        assertEquals(3, tableRequests());
        assertEquals("Plant Store", cell(list, 0, R.id.mobilestr));
        assertEquals("L-203", cell(list, 0, R.id.manualstr));
        assertEquals("1800.00", cell(list, 0, R.id.addrstr));   // PI/3 3000 - MJ/1 1200
    }

    @Test
    public void dateWiseStockShowsTheItemsThenATappedItemsMovements() throws Exception {
        StockReportDatewise stock = fromDrawer(R.id.nav_StockReportDatewise);
        assertTrue(((TextView) stock.findViewById(R.id.strd_date_f)).getText().toString().startsWith("01 Apr "));
        assertEquals(1, tableRequests());
        ListView items = stock.findViewById(R.id.listView_strd1);
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("Soybean Raw", cell(items, 0, R.id.idstrd));
        assertEquals("12800.00", cell(items, 0, R.id.addrstrd));

        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        settle();
        ListView moves = stock.findViewById(R.id.listView_strd2);
        assertTrue(moves.isShown());
        assertEquals(3, moves.getAdapter().getCount());
        assertEquals("Opening", cell(moves, 0, R.id.manualstrd2));
        assertEquals("PI/1", cell(moves, 1, R.id.manualstrd2));
        assertEquals("13000.00", cell(moves, 1, R.id.addrstrd2));
        assertEquals("PR/1", cell(moves, 2, R.id.manualstrd2));
        assertEquals("12800.00", cell(moves, 2, R.id.addrstrd2));

        stock.findViewById(R.id.strd_date_f).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US).format(today), ((TextView) stock.findViewById(R.id.strd_date_f)).getText().toString());
        assertFalse("a new range hides the movements", moves.isShown());
        assertEquals("Wheat Raw", cell(items, 1, R.id.idstrd));
        assertEquals("9900.00", cell(items, 1, R.id.addrstrd));
        assertEquals("10000.00", cell(items, 1, R.id.typeofsalestrd));   // opening: before today
        assertEquals("100.00", cell(items, 1, R.id.partystrd));   // out today: PR/2
    }
}
