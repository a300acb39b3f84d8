/*
 * Drives the sales-person order form and its review screen under Robolectric. Picking a party
 * fills address, mobile and id; selecting items fills the tax rates and the rate; each store tap
 * adds a table row and a line in the local SQLite lines database. The review screen lists those
 * lines, deletes one behind a confirm dialog and saves the order to the server tables, and the
 * local lines are empty afterwards. addLine is the shared step: it selects an item by position,
 * types quantity and discount, and taps store without settling.
 */
package report.arronics.adityaagro.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.Database.OpenHelperTejas;
import report.arronics.adityaagro.R;

public class SalesPersonOrderTest extends AppTestCase {

    private void addLine(SalesPersonOrderSiddhant form, int item, String qty, String discount) {
        select(form, R.id.item, item);
        ((EditText) form.findViewById(R.id.Quantity)).setText(qty);
        ((EditText) form.findViewById(R.id.discount)).setText(discount);
        form.findViewById(R.id.btnstore).performClick();
    }

    /**
     * Treats every child of the row as a TextView and joins their text with bars in column order.
     */
    private static String cells(TableRow row) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            b.append(i > 0 ? "|" : "").append(((TextView) row.getChildAt(i)).getText());
        }
        return b.toString();
    }

    @Test
    public void orderFormLoadsItsListsAndAddsALineOnce() throws Exception {
        // the lines' database as an older version of the app left it: its table lacks the total
        File file = RuntimeEnvironment.getApplication().getDatabasePath("user_database1");
        // Writing version 13 makes the helper open this file as an existing database at that
        // version instead of creating it, so the form has to work against the narrower table.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE tejas_all_items(_id INTEGER PRIMARY KEY AUTOINCREMENT, Aitm TEXT, Bunit TEXT, Cqty TEXT,"
                + " Drate TEXT)");
        old.setVersion(13);
        old.close();
        SalesPersonOrderSiddhant form = fromDrawer(R.id.nav_SalesOrder);
        assertEquals("GSPO/1/1", text(form, R.id.order_id));
        select(form, R.id.paty_name, 1);
        assertEquals("Main Road, Nashik", text(form, R.id.address));
        assertEquals("9822000002", text(form, R.id.mobile));
        assertEquals("2", text(form, R.id.custid));
        assertEquals("Seeds", ((Spinner) form.findViewById(R.id.division)).getSelectedItem());

        form.findViewById(R.id.select_item).performClick();
        settle();
        Spinner item = form.findViewById(R.id.item);
        assertEquals(2, item.getCount());
        select(form, R.id.item, 1);
        assertEquals("Wheat Seed", item.getSelectedItem());
        // The selected item carries 6 CGST and 6 SGST alongside 12 IGST.
        assertEquals("6.0|6.0|12.0", text(form, R.id.tcgst) + "|" + text(form, R.id.tsgst) + "|" + text(form, R.id.tigst));
        assertEquals(1, ((Spinner) form.findViewById(R.id.unit1)).getCount());
        assertEquals("1600.0", text(form, R.id.Rate));

        TableLayout table = form.findViewById(R.id.table_main);
        // A blank discount is refused, and the table keeps only the row it already had.
        addLine(form, 1, "4", "");
        assertEquals(1, table.getChildCount());
        addLine(form, 1, "4", "5");
        assertEquals("Item Added Successfully..!", lastToast());
        assertEquals(2, table.getChildCount());
        // The line works out as follows: 4 × 1600 = 6400.00, and 5% off is 320.00, leaving 6080.
        // IGST at 12% is 729.60, and CGST and SGST at 6% are 364.80 each. The total 7539.20 is
        // 6080 plus all three taxes.
        assertEquals("Wheat Seed|Bag|4|1600.0|6400.00|5.0|320.00|12.0|729.60|6.0|364.80|6.0|364.80|7539.20",
                cells((TableRow) table.getChildAt(1)));

        // Adding the same item again is refused even with a different quantity. The local store
        // keeps its single line.
        addLine(form, 1, "2", "0");
        assertEquals("Item Already Exists", lastToast());
        assertEquals(2, table.getChildCount());
        assertEquals(1, new OpenHelperTejas(form).getAllUsers().size());
    }

    @Test
    public void selectAddAndViewWaitForTheirLists() throws Exception {
        // With no rate types the form's lists never finish loading. Store then adds no row even
        // with a rate typed by hand, and the view button starts no review screen.
        try (Statement st = api.db().createStatement()) {
            st.execute("DELETE FROM rate_type");
        }
        SalesPersonOrderSiddhant form = fromDrawer(R.id.nav_SalesOrder);
        form.findViewById(R.id.select_item).performClick();
        settle();
        ((EditText) form.findViewById(R.id.Rate)).setText("1600");
        addLine(form, 0, "2", "0");
        form.findViewById(R.id.btnget).performClick();
        assertEquals(1, ((TableLayout) form.findViewById(R.id.table_main)).getChildCount());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void stockButtonShowsStockPerWarehouse() throws Exception {
        SalesPersonOrderSiddhant form = fromDrawer(R.id.nav_SalesOrder);
        form.findViewById(R.id.select_item).performClick();
        settle();
        select(form, R.id.item, 1);
        form.findViewById(R.id.show_stock).performClick();
        settle();
        // The dialog shows one block per stock figure, so the same warehouse name can appear twice
        // with separate amounts.
        TextView stock = ShadowDialog.getLatestDialog().findViewById(R.id.display_stock);
        assertEquals("WareHouse : Main Godown\nStock : 60.0\n\nWareHouse : Plant Store\nStock : 36.0\n\n"
                + "WareHouse : Plant Store\nStock : 18.0\n\n",
                stock.getText().toString());
    }

    /**
     * Under a German locale the amounts must still reach the server as plain decimals, which the
     * saved 1000.00 and 6400.00 check.
     */
    @Test
    @Config(qualifiers = "de")
    public void reviewDeletesALineAndSavesTheOrder() throws Exception {
        SalesPersonOrderSiddhant form = fromDrawer(R.id.nav_SalesOrder);
        // Payment type position 3 is the one stored as Cash. Its number, apostrophe included, goes
        // to pay_no and its amount to pay_amt.
        select(form, R.id.payment_type, 3);
        ((EditText) form.findViewById(R.id.pay_no)).setText("R-7, Patil's");
        ((EditText) form.findViewById(R.id.pay_amt)).setText("1000");
        form.findViewById(R.id.select_item).performClick();
        settle();
        addLine(form, 0, "2", "0");
        addLine(form, 1, "4", "5");
        form.findViewById(R.id.btnget).performClick();
        SalesPersonOrderGetAllUsers review = next(form);

        ListView lines = review.findViewById(R.id.lv_order);
        assertEquals(2, lines.getAdapter().getCount());
        // Clicking the first row opens a confirm dialog, and its positive button deletes that
        // line. The discounted line, saved as item_id 4, is left.
        lines.performItemClick(lines.getAdapter().getView(0, null, lines), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Item Deleted Successfully..!", lastToast());
        // The delete starts the review screen again, so the list is read from the newly started
        // activity.
        review = next(review);
        lines = review.findViewById(R.id.lv_order);
        assertEquals(1, lines.getAdapter().getCount());

        review.findViewById(R.id.btn_save_order).performClick();
        settle();
        assertEquals("Order Saved Successfully", lastToast());
        assertTrue(next(review) instanceof MainPage);
        // Saving empties the local lines database as well as writing the server rows.
        assertTrue(new OpenHelperTejas(review).getAllUsers().isEmpty());
        try (Statement st = api.db().createStatement()) {
            ResultSet o = st.executeQuery("SELECT kind, dt = CURRENT_DATE, party_id, mobile, pay_type, pay_no, pay_amt,"
                    + " rate_type, usr_id FROM trade_order WHERE order_no = 'GSPO/1/1'");
            assertTrue(o.next());
            // The header row: kind SO, today's date, party 1 with its mobile, the payment fields,
            // rate type Seeds and user 1.
            assertEquals("SO|TRUE|1|9822000001|Cash|R-7, Patil's|1000.00|Seeds|1", row(o, 9));
            ResultSet l = st.executeQuery("SELECT item_id, unit, qty, rate, net_amt, disc_pct, disc_amt, igst_amt,"
                    + " sgst_amt, cgst_amt, total_amt FROM trade_order_line WHERE order_no = 'GSPO/1/1'");
            assertTrue(l.next());
            assertEquals("4|Bag|4.00|1600.00|6400.00|5.00|320.00|729.60|364.80|364.80|7539.20", row(l, 11));
            assertFalse(l.next());
        }
    }

    /**
     * Reads the current row's first columns as strings and joins them with bars. The caller must
     * have moved the cursor onto a row with next.
     */
    private static String row(ResultSet rs, int columns) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= columns; i++) {
            b.append(i > 1 ? "|" : "").append(rs.getString(i));
        }
        return b.toString();
    }
}
