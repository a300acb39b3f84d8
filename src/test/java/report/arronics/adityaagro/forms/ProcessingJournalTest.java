/*
 * Tests the processing journal: choosing a warehouse lists its batches, and picking a batch fills
 * the item, unit and closing stock. Saving writes one `processing_journal` row plus stock moves
 * out of the source warehouse and into the good-seed and raw-material warehouses. The second test
 * shows that a warehouse with no stock empties the batch list and that Save then stores nothing.
 */
package report.arronics.adityaagro.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;

public class ProcessingJournalTest extends AppTestCase {

    @Test
    @Config(qualifiers = "de")
    public void journalPicksABatchAndMovesItsStock() throws Exception {
        ProcessingJournalSiddhant pj = fromDrawer(R.id.nav_ProcessingJournal);
        // Sets today's date, which the saved `dt` is checked against.
        pickDate(pj, R.id.psj_date, Calendar.getInstance());
        Spinner warehouse = pj.findViewById(R.id.psj_warehouse);
        Spinner good = pj.findViewById(R.id.psj_good_seed_warehouse);
        Spinner raw = pj.findViewById(R.id.psj_raw_material_warehouse);
        assertEquals(3, warehouse.getCount());
        // The raw-material list holds three warehouses, and position 2, `Scrap Yard`, is the one
        // chosen later.
        assertEquals("Scrap Yard", raw.getItemAtPosition(2));

        // setSelection(int) under Robolectric calls the listener at once and again on layout: pick once
        warehouse.setSelection(1, false);
        settle();
        Spinner batch = pj.findViewById(R.id.psj_select_batch);
        // Five entries come back for warehouse position 1, and position 1 among them is batch
        // `L-204`.
        assertEquals(5, batch.getCount());
        batch.setSelection(1);
        settle();
        assertEquals("L-204|Wheat Raw|Kg|1200.0", text(pj, R.id.batch) + "|" + text(pj, R.id.psj_item_name) + "|"
                + text(pj, R.id.psj_unit) + "|" + text(pj, R.id.psj_closing_stock));

        good.setSelection(1);
        raw.setSelection(2);
        // `ids` and `values` are parallel. The raw-material bag field is left empty and is saved
        // as null.
        int[] ids = {R.id.psj_processing_unit, R.id.psj_enter_qty, R.id.psj_enter_bag, R.id.psj_good_seed_qty,
                R.id.psj_good_seed_bag, R.id.psj_raw_material_qty, R.id.psj_raw_material_bag, R.id.psj_remark};
        String[] values = {"Grader 1", "1000", "20", "900", "18", "80", "", "Cleaning"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) pj.findViewById(ids[i])).setText(values[i]);
        }
        pj.findViewById(R.id.psj_save).performClick();
        settle();
        assertEquals("Data Saved Successfully...!!", lastToast());
        assertTrue(next(pj) instanceof MainPage);
        try (Statement st = api.db().createStatement()) {
            ResultSet rs = st.executeQuery("SELECT w.name, m.qty_in, m.qty_out, m.rate FROM stock_move m"
                    + " JOIN warehouse w ON w.wh_id = m.wh_id WHERE m.doc_type = 'PJ' AND m.batch = 'L-204'"
                    + " AND m.item_id = 2 ORDER BY m.wh_id");
            StringBuilder moves = new StringBuilder();
            while (rs.next()) {
                moves.append(rs.getString(1)).append(' ').append(rs.getString(2)).append(' ')
                        .append(rs.getString(3)).append(' ').append(rs.getString(4)).append(';');
            }
            // Ordered by warehouse: 1000 out of the source warehouse, then 900 in to the good-seed
            // warehouse and 80 in to the scrap yard. All three moves carry rate 25.00.
            assertEquals("Plant Store 0.00 1000.00 25.00;Plant Store 900.00 0.00 25.00;Scrap Yard 80.00 0.00 25.00;",
                    moves.toString());
            rs = st.executeQuery("SELECT processing_unit, bags, good_bags, raw_bags, remark, usr_id, dt"
                    + " FROM processing_journal");
            assertTrue(rs.next());
            // `usr_id` is `1`, the logged-in user.
            assertEquals("Grader 1|20|18|null|Cleaning|1", rs.getString(1) + "|" + rs.getString(2) + "|"
                    + rs.getString(3) + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6));
            assertEquals(java.sql.Date.valueOf(java.time.LocalDate.now()), rs.getDate(7));
        }
    }

    @Test
    public void aWarehouseWithoutBatchesEmptiesTheBatchListAndSavesNothing() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // Removing the stock moves of warehouse 3 leaves that warehouse with no batches.
            st.execute("DELETE FROM stock_move WHERE wh_id = 3");
        }
        ProcessingJournalSiddhant pj = fromDrawer(R.id.nav_ProcessingJournal);
        select(pj, R.id.psj_warehouse, 1);
        Spinner batch = pj.findViewById(R.id.psj_select_batch);
        assertEquals(5, batch.getCount());
        select(pj, R.id.psj_warehouse, 2);
        assertEquals("No Items Available", lastToast());
        // Switching to the empty warehouse shows a toast and also clears the five batches listed
        // for the previous one.
        assertEquals(0, batch.getCount());

        ((EditText) pj.findViewById(R.id.psj_enter_qty)).setText("100");
        pj.findViewById(R.id.psj_save).performClick();
        settle();
        // With no batch chosen, Save keeps the screen open and writes no journal row.
        assertFalse(pj.isFinishing());
        assertEquals("0", query("SELECT COUNT(*) FROM processing_journal"));
    }
}
