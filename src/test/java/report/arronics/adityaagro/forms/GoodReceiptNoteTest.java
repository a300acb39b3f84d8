/*
 * Tests the good receipt note from supplier and item selection, through line validation, to the
 * review screen and the server tables `grn`, `grn_line` and `stock_move`. `openWithItems` picks
 * the supplier at position 1, sets the note number and asks for the item list. `addLine` fills one
 * line and taps Add Item, which stores it locally where `OpenHelperSahil` can read it. Show Items
 * opens `GRNGetAllUsers` with the header in extras. There lines can be deleted before Save uploads
 * them and returns to the main page.
 */
package report.arronics.adityaagro.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.Database.OpenHelperSahil;
import report.arronics.adityaagro.R;

public class GoodReceiptNoteTest extends AppTestCase {

    /** Opens the GRN from the drawer, picks Patil Farms and asks for the items. */
    private GoodReceiptNoteSiddhant openWithItems() throws Exception {
        GoodReceiptNoteSiddhant grn = fromDrawer(R.id.nav_GoodReceiptNote);
        ((Spinner) grn.findViewById(R.id.partyname)).setSelection(1);
        ((EditText) grn.findViewById(R.id.grnno)).setText("GRN/7");
        // The item spinner and the `grnrel` section are checked only after this click and
        // `settle()`, so later steps need the item list loaded first.
        grn.findViewById(R.id.grn_select_item).performClick();
        settle();
        return grn;
    }

    /** Picks item and warehouse by position, fills batch, quantity, rate and remark, and taps Add Item. */
    private void addLine(GoodReceiptNoteSiddhant grn, int item, String batch, int warehouse, String qty, String rate) {
        ((Spinner) grn.findViewById(R.id.itemname)).setSelection(item);
        ((Spinner) grn.findViewById(R.id.warehouse)).setSelection(warehouse);
        // Lets the item and warehouse selections take effect, for example updating the unit field,
        // before the line's text is typed.
        settle();
        ((EditText) grn.findViewById(R.id.batch)).setText(batch);
        ((EditText) grn.findViewById(R.id.Quantity)).setText(qty);
        ((EditText) grn.findViewById(R.id.Rate)).setText(rate);
        ((EditText) grn.findViewById(R.id.remark)).setText("Lot " + batch);
        grn.findViewById(R.id.grn_add_item).performClick();
    }

    @Test
    public void noteLoadsSuppliersWarehousesAndItemsAndShowsItsLines() throws Exception {
        GoodReceiptNoteSiddhant grn = openWithItems();
        Spinner party = grn.findViewById(R.id.partyname);
        // Two suppliers are loaded, and position 1 is the one whose address and mobile number fill
        // the fields below.
        assertEquals(2, party.getCount());
        assertEquals("Patil Farms", party.getSelectedItem());
        assertEquals("Baramati, Pune", text(grn, R.id.address));
        assertEquals("9822000004", text(grn, R.id.mobilenumber));
        assertEquals(3, ((Spinner) grn.findViewById(R.id.warehouse)).getCount());
        assertEquals(View.VISIBLE, grn.findViewById(R.id.grnrel).getVisibility());
        assertEquals(5, ((Spinner) grn.findViewById(R.id.itemname)).getCount());

        // Item position 3 shows unit `Bag`, and item position 1 shows `Kg`. The unit follows the
        // selected item.
        addLine(grn, 3, "B-301", 1, "40", "1480");
        assertEquals("Bag", text(grn, R.id.unit));
        assertEquals("Item Added Successfully..!", lastToast());
        addLine(grn, 1, "L-301", 0, "2500", "24.5");
        assertEquals("Kg", text(grn, R.id.unit));
        assertEquals(2, new OpenHelperSahil(grn).getAllUsers().size());
        // The total is quantity times rate with two decimals: 2500 × 24.5 = 61250.00.
        assertEquals("61250.00", new OpenHelperSahil(grn).getAllUsers().get(1).getTotalAmount());

        grn.findViewById(R.id.grn_show_item).performClick();
        Intent show = shadowOf(grn).peekNextStartedActivity();
        assertEquals(GRNGetAllUsers.class.getName(), show.getComponent().getClassName());
        // `ordr_id` carries the typed note number. `dt` is compared against the date shown on the
        // form.
        assertEquals("GRN/7", show.getStringExtra("ordr_id"));
        assertEquals("Patil Farms", show.getStringExtra("cust_name"));
        assertEquals("Baramati, Pune", show.getStringExtra("cust_addr"));
        assertEquals("9822000004", show.getStringExtra("cust_mob"));
        assertEquals(text(grn, R.id.grndate), show.getStringExtra("dt"));
    }

    @Test
    public void addItemRefusesIncompleteLinesAndAnItemAlreadyAdded() throws Exception {
        GoodReceiptNoteSiddhant grn = openWithItems();
        // Each call breaks one field in turn: empty batch, zero quantity, empty quantity, empty
        // rate. Each is refused with an error on that field, and nothing is stored.
        addLine(grn, 1, "", 0, "10", "25");
        assertEquals("Batch Should not be empty", ((TextView) grn.findViewById(R.id.batch)).getError());
        addLine(grn, 1, "L-301", 0, "0", "25");
        assertEquals("Quantity Should not be Zero", ((TextView) grn.findViewById(R.id.Quantity)).getError());
        addLine(grn, 1, "L-301", 0, "", "25");
        assertEquals("Quantity Should not be Empty", ((TextView) grn.findViewById(R.id.Quantity)).getError());
        addLine(grn, 1, "L-301", 0, "10", "");
        assertEquals("Rate Should not be empty", ((TextView) grn.findViewById(R.id.Rate)).getError());
        assertTrue(new OpenHelperSahil(grn).getAllUsers().isEmpty());

        addLine(grn, 1, "L-301", 0, "10", "25");
        // Same item position with a different batch and warehouse is still refused, so the
        // duplicate check looks at the item alone.
        addLine(grn, 1, "L-302", 1, "20", "26");
        assertEquals("Item Already Exists", lastToast());
        assertEquals(1, new OpenHelperSahil(grn).getAllUsers().size());
    }

    @Test
    public void addItemAndShowItemsWaitForTheirLists() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // Moves every supplier and item to company 2. With that change, the assertions below
            // expect Add Item to store nothing and Show Items to open nothing.
            st.execute("UPDATE party SET co_id = 2 WHERE kind = 'S'");
            st.execute("UPDATE item SET co_id = 2");
        }
        GoodReceiptNoteSiddhant grn = openWithItems();
        addLine(grn, 0, "L-301", 0, "10", "25");
        assertTrue(new OpenHelperSahil(grn).getAllUsers().isEmpty());
        grn.findViewById(R.id.grn_show_item).performClick();
        assertNull(shadowOf(grn).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "de")
    public void reviewDeletesALineAndSavesTheNote() throws Exception {
        GoodReceiptNoteSiddhant grn = openWithItems();
        ((EditText) grn.findViewById(R.id.grnno)).setText("GRN/7, Patil's lot");
        addLine(grn, 3, "B-301", 1, "40", "1480");
        addLine(grn, 1, "L-301", 0, "2500", "24.5");
        grn.findViewById(R.id.grn_show_item).performClick();
        GRNGetAllUsers review = next(grn);
        ListView list = review.findViewById(R.id.lv_grn);
        assertEquals(2, list.getAdapter().getCount());

        // Deleting row 0 removes the first line added, the `B-301` one, leaving the `L-301` line.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        review = next(review);
        list = review.findViewById(R.id.lv_grn);
        assertEquals(1, list.getAdapter().getCount());
        TextView item = list.getAdapter().getView(0, null, list).findViewById(R.id.i_name);
        assertEquals("Wheat Raw", item.getText().toString());

        review.findViewById(R.id.btn_save_grn).performClick();
        settle();
        assertEquals("GRN Saved Successfully", lastToast());
        assertTrue(new OpenHelperSahil(review).getAllUsers().isEmpty());
        assertTrue(next(review) instanceof MainPage);
        try (Statement st = api.db().createStatement()) {
            // Joins each line to its stock move by document type `GRN`, note number and item, and
            // then to the warehouse. The result is one row per saved line.
            ResultSet rs = st.executeQuery("SELECT p.name, g.dt, l.qty, l.rate, l.total, l.remark, m.qty_in, m.batch, w.name"
                    + " FROM grn g JOIN party p ON p.party_id = g.party_id JOIN grn_line l ON l.grn_no = g.grn_no"
                    + " JOIN stock_move m ON m.doc_type = 'GRN' AND m.doc_no = g.grn_no AND m.item_id = l.item_id"
                    + " JOIN warehouse w ON w.wh_id = m.wh_id WHERE g.grn_no = 'GRN/7, Patil''s lot'");
            assertTrue(rs.next());
            assertEquals("Patil Farms", rs.getString(1));
            assertEquals(java.sql.Date.valueOf(java.time.LocalDate.now()), rs.getDate(2));
            // The stock move's `qty_in` equals the line quantity 2500. `Main Godown` is warehouse
            // position 0, as chosen in `addLine`.
            assertEquals("2500.00|24.50|61250.00|Lot L-301|2500.00|L-301|Main Godown", rs.getString(3) + "|"
                    + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6) + "|" + rs.getString(7) + "|"
                    + rs.getString(8) + "|" + rs.getString(9));
            assertTrue("one line only", !rs.next());
        }
    }
}
