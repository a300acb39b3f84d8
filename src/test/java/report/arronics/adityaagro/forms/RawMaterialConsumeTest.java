/*
 * Drives the raw-material consumption form under Robolectric against a seeded database. It checks
 * that a show for a given batch count fills the header spinners, the bill-of-materials lines, the
 * other-expense lines and the cost totals, and that save either writes the journal with its stock
 * moves or refuses. Every test goes through show: it logs in as the admin user, opens the form,
 * types the batch count and taps show, since save depends on the lists that show fills. List rows
 * are read by asking each adapter for a fresh view and joining chosen text fields with a bar, so
 * one string comparison covers a whole row.
 */
package report.arronics.adityaagro.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.Database.QCDataHandler;
import report.arronics.adityaagro.R;

public class RawMaterialConsumeTest extends AppTestCase {

    /**
     * Logs in, opens a fresh form, enters the batch count exactly as given (an empty string is
     * passed on to reach the field's validation) and taps show, then settles so the asserts see
     * what the show loaded.
     */
    private RawMaterialConsume show(String batches) throws Exception {
        login("admin", "admin123");
        RawMaterialConsume form = open(RawMaterialConsume.class);
        ((EditText) form.findViewById(R.id.rmc_noof_batch)).setText(batches);
        form.findViewById(R.id.rmc_show).performClick();
        settle();
        return form;
    }

    /**
     * Builds the row from the adapter with no recycled view and joins the text of each child id in
     * the order the ids are passed. An id absent from the row gives a null from findViewById and
     * fails with a NullPointerException.
     */
    private static String rowText(ListView list, int position, int... ids) {
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(b.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return b.toString();
    }

    @Test
    public void showLoadsTheBillOfMaterialsLinesExpensesAndTotals() throws Exception {
        RawMaterialConsume form = show("2");
        assertEquals("MJ/1/1", text(form, R.id.rmc_tid));
        assertEquals("Soybean Seed", ((Spinner) form.findViewById(R.id.rmc_s_item)).getSelectedItem());
        assertEquals("Bag", ((Spinner) form.findViewById(R.id.rmc_s_unit)).getSelectedItem());
        Spinner bom = form.findViewById(R.id.rmc_s_b_name);
        assertEquals(2, bom.getCount());
        assertEquals("Mixed Seed Pack", bom.getSelectedItem());
        assertEquals(3, ((Spinner) form.findViewById(R.id.rmc_s_batch)).getCount());
        assertEquals("Main Godown", ((Spinner) form.findViewById(R.id.rmc_s_ware)).getSelectedItem());

        ListView lines = form.findViewById(R.id.listView_rmc);
        assertEquals(2, lines.getAdapter().getCount());
        int[] cols = {R.id.rmcd_item, R.id.rmcd_unit, R.id.rmcd_batch, R.id.rmcd_ware, R.id.rmcd_qty,
                R.id.rmcd_pur_price, R.id.rmcd_amt, R.id.rmcd_remark};
        // Quantities scale with the batch count: two batches need 4000 of the first raw item and
        // 2000 of the second, and the second line's amount is 2000 × 24.4000 = 48800.0000.
        assertEquals("Soybean Raw|Kg|L-200|Main Godown|4000.0|40.7692|163076.9200|Graded grain", rowText(lines, 0, cols));
        assertEquals("Wheat Raw|Kg|L-200|Main Godown|2000.0|24.4000|48800.0000|Graded grain", rowText(lines, 1, cols));
        ListView expenses = form.findViewById(R.id.listView_rmc_oe);
        assertEquals(2, expenses.getAdapter().getCount());
        assertEquals("Labour Charges|3000.0000", rowText(expenses, 0, R.id.rmcoe_expence, R.id.rmcoe_amount));
        // The cost is the sum of the line amounts, 163076.92 + 48800.00 = 211876.92, and adding
        // the 4600.00 expense total gives 216476.92. The first expense row holds 3000 of that
        // 4600.
        assertEquals("211876.92|4600.00|200.00|216476.92", text(form, R.id.rmc_cost) + "|" + text(form, R.id.rmc_toe)
                + "|" + text(form, R.id.rmc_tot_qty) + "|" + text(form, R.id.rmc_tot_cost));

        // Tapping rrmc must make the horizontal scroller that holds the lines visible.
        form.findViewById(R.id.rrmc).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.hsv_rmc).getVisibility());
    }

    /**
     * Runs under a German locale, so device-side number and date formatting differs from the
     * database's plain form. The saved date must still equal today and the remark with its
     * apostrophe must arrive unchanged.
     */
    @Test
    @Config(qualifiers = "de")
    public void saveChecksStockThenStoresTheJournalAndItsStockMoves() throws Exception {
        RawMaterialConsume form = show("2");
        pickDate(form, R.id.rmc_date, Calendar.getInstance());
        ((EditText) form.findViewById(R.id.rmc_remark)).setText("Trial run, Patil's lot");
        form.findViewById(R.id.rmc_save).performClick();
        settle();
        assertEquals("Data Saved Successfully", lastToast());
        assertTrue(next(form) instanceof MainPage);
        try (Statement st = api.db().createStatement()) {
            // The first column is a boolean comparison of the stored date with today, so all
            // eleven columns can be checked as one bar-joined string. Batches 2.00, exp_cost
            // 4600.00 and rm_cost 211876.92 repeat the totals shown before the save.
            ResultSet mj = st.executeQuery("SELECT dt = CURRENT_DATE, item_id, bom_id, batch, batches, total_qty, total_amt,"
                    + " remark, exp_cost, rm_cost, usr_id FROM mj WHERE mj_no = 'MJ/1/1'");
            assertTrue(mj.next());
            StringBuilder b = new StringBuilder();
            for (int i = 1; i <= 11; i++) {
                b.append(i > 1 ? "|" : "").append(mj.getString(i));
            }
            assertEquals("TRUE|3|1|SB-01|2.00|200.00|216476.92|Trial run, Patil's lot|4600.00|211876.92|1", b.toString());
        }
        // Each form line becomes one mj_line row and one stock_move out of its warehouse and
        // batch, with qty_out equal to the line's quantity.
        assertEquals("2", query("SELECT COUNT(*) FROM mj_line WHERE mj_no = 'MJ/1/1'"));
        assertEquals("1", query("SELECT COUNT(*) FROM stock_move WHERE doc_type = 'MJ' AND doc_no = 'MJ/1/1'"
                + " AND item_id = 1 AND wh_id = 1 AND batch = 'L-200' AND qty_out = 4000"));
        assertEquals("1", query("SELECT COUNT(*) FROM stock_move WHERE doc_type = 'MJ' AND item_id = 2 AND qty_out = 2000"));
    }

    @Test
    public void saveIsRefusedWhereStockIsShort() throws Exception {
        // Seven batches ask for 7 × 2000 = 14000 of the first raw item, more than its closing
        // stock of 12800, so save names that item and its stock in the toast.
        RawMaterialConsume form = show("7");
        form.findViewById(R.id.rmc_save).performClick();
        settle();
        assertEquals("Stock is Not Available For : 'Soybean Raw'\nClosing Stock is : 12800.0", lastToast());
        // No screen is started and the mj table stays empty, so the stock check runs before
        // anything is inserted.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("0", query("SELECT COUNT(*) FROM mj"));
    }

    @Test
    public void showWithoutBatchesAndSaveBeforeShowAreRefused() throws Exception {
        // An empty batch count sets an error on the field and leaves the lines list empty. A save
        // tapped afterwards is refused with a toast, and the form stays open.
        RawMaterialConsume form = show("");
        assertEquals("should not be empty", String.valueOf(((EditText) form.findViewById(R.id.rmc_noof_batch)).getError()));
        assertEquals(0, ((ListView) form.findViewById(R.id.listView_rmc)).getCount());
        form.findViewById(R.id.rmc_save).performClick();
        settle();
        assertEquals("Please Check Raw Material Consume Details", lastToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void showAndSaveWaitForTheirLists() throws Exception {
        // The one statement stays open across both halves so the seeded tables can be changed
        // between the two opens.
        try (Statement st = api.db().createStatement()) {
            // Moving every bom row to co_id 2 leaves the form no bill of materials, so show never
            // sets an adapter on the lines list.
            st.execute("UPDATE bom SET co_id = 2");
            RawMaterialConsume form = show("2");
            assertNull(((ListView) form.findViewById(R.id.listView_rmc)).getAdapter());

            st.execute("UPDATE bom SET co_id = 1");
            // With the bom rows back but the batch table empty, show cannot fill its lists, and
            // the save that follows must be refused without writing an mj row.
            st.execute("DELETE FROM batch");
            form = open(RawMaterialConsume.class);
            ((EditText) form.findViewById(R.id.rmc_noof_batch)).setText("2");
            form.findViewById(R.id.rmc_show).performClick();
            settle();
            form.findViewById(R.id.rmc_save).performClick();
            settle();
            assertEquals("Please Check Raw Material Consume Details", lastToast());
            assertEquals("0", query("SELECT COUNT(*) FROM mj"));
        }
    }

    @Test
    public void detailsScreenListsTheLinesTheLastShowKept() throws Exception {
        // A second show with one batch replaces the lines kept by the first. The details screen
        // then shows the one-batch quantity of 1000 for the second line, with 1000 × 24.4000 =
        // 24400.0000.
        RawMaterialConsume form = show("2");
        ((EditText) form.findViewById(R.id.rmc_noof_batch)).setText("1");
        form.findViewById(R.id.rmc_show).performClick();
        settle();
        // The extras carry the header choices the details screen reads, keyed item, unit, bname,
        // batch, ware and nob.
        Intent intent = new Intent(form, ShowRMConsumeDetails.class).putExtra("item", "Soybean Seed")
                .putExtra("unit", "Bag").putExtra("bname", "Mixed Seed Pack").putExtra("batch", "SB-01")
                .putExtra("ware", "Main Godown").putExtra("nob", "1");
        ShowRMConsumeDetails details = open(intent, ShowRMConsumeDetails.class);
        ListView list = details.findViewById(R.id.lv_rmc);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Wheat Raw|Kg|L-200|Main Godown|1000.0|24.4000|24400.0000|Graded grain", rowText(list, 1,
                R.id.t_item, R.id.t_unit, R.id.t_batch, R.id.t_ware, R.id.t_qty, R.id.t_pur_price, R.id.t_amt, R.id.t_rmk));
        // the helper that keeps these lines has the quality check's table its update writes to
        new QCDataHandler(details).updateUser(1, "Moisture", "12%", "Below 12%", "Meter", "Pass", "");
    }
}
