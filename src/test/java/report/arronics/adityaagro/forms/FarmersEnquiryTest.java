/*
 * Tests the farmer enquiry form from entry through the review screen to the server database,
 * reached through `api.db()` with plain JDBC. `fillAndSave` types every field, picks the employee
 * at position 1, adds two crops to the local store and taps Save, then returns the queued Intent
 * without taking it. Each test then reads that Intent, or moves on with `next(...)`, and checks
 * the local crop store through `OpenHelperFarmersEnq` and the saved rows through SQL. The enquiry
 * number `FC3` links the form, the Intent extras and the server rows.
 */
package report.arronics.adityaagro.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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
import report.arronics.adityaagro.Database.OpenHelperFarmersEnq;
import report.arronics.adityaagro.R;

public class FarmersEnquiryTest extends AppTestCase {

    /**
     * Casts the view to `EditText`, so an id that points at another widget type fails with a
     * `ClassCastException` rather than being skipped.
     */
    private static void type(FarmersEnquirySiddhant form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** Fills the enquiry, adds two crops and saves: the review screen's Intent. */
    private Intent fillAndSave(FarmersEnquirySiddhant form) throws Exception {
        // `ids` and `values` are parallel arrays paired by index. The loop runs over `ids.length`,
        // so a shorter `values` throws, and any extra values are ignored.
        int[] ids = {R.id.farmer_name, R.id.rec_address, R.id.rec_taluka, R.id.rec_district, R.id.farm_address,
                R.id.farm_taluka, R.id.farm_district, R.id.contact_number, R.id.land_area, R.id.source_of_water,
                R.id.area_of_installation, R.id.survey_no, R.id.remark};
        // The remark holds a comma and an apostrophe, and the review test checks that it reaches
        // the server database unchanged.
        String[] values = {"Ganpat Jagtap", "Shivaji Chowk", "Indapur", "Pune", "Gat 7", "Indapur", "Pune",
                "9850000009", "5", "Borewell", "2", "7/1", "Call after harvest, at Patil's well"};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], values[i]);
        }
        ((Spinner) form.findViewById(R.id.employee)).setSelection(1);
        // Lets the work triggered by the employee selection finish before any crop fields are
        // typed.
        settle();
        // Each row is crop, acre, variety and remark, and the first remark is empty. After the
        // review test deletes row 0, only the second row is left to match its database assertion.
        String[][] crops = {{"Soybean", "3", "JS 9560", ""}, {"Tur", "2", "BDN 711", "Intercrop"}};
        for (String[] crop : crops) {
            type(form, R.id.crops, crop[0]);
            type(form, R.id.acre, crop[1]);
            type(form, R.id.varierty, crop[2]);
            type(form, R.id.c_remark, crop[3]);
            // Every pass retypes all four crop fields before tapping Add, so no value carries over
            // from the previous crop.
            form.findViewById(R.id.btn_add_crop).performClick();
            assertEquals("Crop Added Successfully", lastToast());
        }
        form.findViewById(R.id.btn_save).performClick();
        // `peek` leaves the Intent queued, so callers can still take it with `next(form)` or
        // `getNextStartedActivity`. The result is null when Save started nothing.
        return shadowOf(form).peekNextStartedActivity();
    }

    @Test
    public void enquiryLoadsItsNumberAndEmployeesAndOpensTheReview() throws Exception {
        FarmersEnquirySiddhant form = fromDrawer(R.id.nav_FarmersEnquiery);
        assertEquals("FC3", text(form, R.id.order_id));
        Spinner employee = form.findViewById(R.id.employee);
        // Three employees are loaded. Position 0 is checked by name, and selecting position 1 in
        // `fillAndSave` yields the `emp` extra asserted below.
        assertEquals(3, employee.getCount());
        assertEquals("Ramesh Patil", employee.getItemAtPosition(0));

        Intent review = fillAndSave(form);
        assertEquals(GetAllUsersActivityFarmersEnq.class.getName(), review.getComponent().getClassName());
        assertEquals("FC3", review.getStringExtra("id"));
        assertEquals("Ganpat Jagtap", review.getStringExtra("fname"));
        assertEquals("Suresh Kale", review.getStringExtra("emp"));
        assertEquals("Active", review.getStringExtra("sts"));
        // Compares against the date the form displays, not a fixed value, so the test does not
        // depend on the day it runs.
        assertEquals(text(form, R.id.f_date), review.getStringExtra("fdt"));
        // Both crops added in `fillAndSave` sit in the local store until the review screen saves
        // them.
        assertEquals(2, new OpenHelperFarmersEnq(form).getAllUsers().size());
    }

    @Test
    public void saveRefusesAMissingRequiredField() throws Exception {
        FarmersEnquirySiddhant form = fromDrawer(R.id.nav_FarmersEnquiery);
        fillAndSave(form);
        // Takes the Intent from the first, valid save, so the final null check sees only what the
        // second click started.
        shadowOf(form).getNextStartedActivity();
        type(form, R.id.source_of_water, "");
        form.findViewById(R.id.btn_save).performClick();
        // Only the emptied field gets an error. The farmer name, still filled, keeps none.
        assertEquals("Enter Source Of Water", ((TextView) form.findViewById(R.id.source_of_water)).getError());
        assertNull(((TextView) form.findViewById(R.id.farmer_name)).getError());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * Runs under the `de` locale qualifier, so the saved numbers and dates below must come out the
     * same as under the default locale.
     */
    @Test
    @Config(qualifiers = "de")
    public void reviewDeletesACropAndSavesTheEnquiry() throws Exception {
        FarmersEnquirySiddhant form = fromDrawer(R.id.nav_FarmersEnquiery);
        fillAndSave(form);
        GetAllUsersActivityFarmersEnq review = next(form);
        ListView list = review.findViewById(R.id.lv_farm);
        assertEquals(2, list.getAdapter().getCount());

        // Tapping row 0 asks for confirmation, and the positive button deletes that crop. The
        // review then starts itself again, which is why `review` is replaced by `next(review)`.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        review = next(review);
        list = review.findViewById(R.id.lv_farm);
        assertEquals(1, list.getAdapter().getCount());
        TextView crop = list.getAdapter().getView(0, null, list).findViewById(R.id.i_crop);
        // `Tur` is left, so the deleted row 0 was the first crop added.
        assertEquals("Tur", crop.getText().toString());

        review.findViewById(R.id.btn_save_farm).performClick();
        settle();
        assertEquals("Farmer Added Successfully", lastToast());
        // A successful save clears the local crop store and moves on to the main page.
        assertTrue(new OpenHelperFarmersEnq(review).getAllUsers().isEmpty());
        MainPage page = next(review);
        try (Statement st = api.db().createStatement()) {
            // The join on `farmer_crop` yields one row per crop sent for `FC3`. Columns 4
            // (follow-up date) and 10 (enquiry remark) are checked on their own below.
            ResultSet rs = st.executeQuery("SELECT e.name, e.survey_no, e.status, e.followup, m.name, c.crop, c.acre,"
                    + " c.variety, c.remark, e.remark FROM farmer_enquiry e JOIN employee m ON m.emp_id = e.emp_id"
                    + " JOIN farmer_crop c ON c.fc_id = e.fc_id WHERE e.fc_id = 'FC3'");
            assertTrue(rs.next());
            assertEquals("Ganpat Jagtap|7/1|Active|Suresh Kale|Tur|2|BDN 711|Intercrop", rs.getString(1) + "|"
                    + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(5) + "|" + rs.getString(6) + "|"
                    + rs.getString(7) + "|" + rs.getString(8) + "|" + rs.getString(9));
            assertEquals(java.sql.Date.valueOf(java.time.LocalDate.now()), rs.getDate(4));
            assertEquals("Call after harvest, at Patil's well", rs.getString(10));
            assertTrue("one crop only", !rs.next());
        }
        // A new enquiry opened after the save shows `FC4`, the number after the one just used.
        assertEquals("FC4", text(fromDrawer(page, R.id.nav_FarmersEnquiery), R.id.order_id));
    }

    @Test
    public void saveAgainAfterAFailedSaveSendsEachCropOnce() throws Exception {
        FarmersEnquirySiddhant form = fromDrawer(R.id.nav_FarmersEnquiery);
        fillAndSave(form);
        GetAllUsersActivityFarmersEnq review = next(form);
        try (Statement st = api.db().createStatement()) {
            // A row already holding `FC3` makes the server save fail, which surfaces as the Volley
            // `ServerError` class name in a toast, and the review screen stays open.
            st.execute("INSERT INTO farmer_enquiry (fc_id, co_id) VALUES ('FC3', 1)");
            review.findViewById(R.id.btn_save_farm).performClick();
            settle();
            assertEquals("com.android.volley.ServerError", lastToast());
            assertNull(shadowOf(review).getNextStartedActivity());

            // Removing the blocking row lets the same review screen save on its second tap.
            st.execute("DELETE FROM farmer_enquiry WHERE fc_id = 'FC3'");
            review.findViewById(R.id.btn_save_farm).performClick();
            settle();
            assertEquals("Farmer Added Successfully", lastToast());
            ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM farmer_crop WHERE fc_id = 'FC3'");
            assertTrue(rs.next());
            // Two crops, not four, so the failed attempt left none behind and the retry sent each
            // one once.
            assertEquals(2, rs.getInt(1));
        }
    }

    @Test
    public void saveAndDeleteCropWaitForTheEmployeeList() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // An empty employee table leaves the form with no employees. The assertions below then
            // expect both Save and Delete Crop to start nothing.
            st.execute("DELETE FROM employee");
        }
        FarmersEnquirySiddhant form = fromDrawer(R.id.nav_FarmersEnquiery);
        assertNull(fillAndSave(form));
        form.findViewById(R.id.btn_delete_crop).performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
