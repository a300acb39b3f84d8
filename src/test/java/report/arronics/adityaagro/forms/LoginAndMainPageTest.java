/*
 * Tests logging in, the version check, which drawer entries each user sees, and the two ways to
 * log out. `visibleDrawerItems` reduces the navigation menu to the titles a user can see. The
 * update tests change `app_version` in the server database before logging in, then drive the
 * dialog's buttons.
 */
package report.arronics.adityaagro.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.widget.EditText;

import android.support.design.widget.NavigationView;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import report.arronics.adityaagro.AppTestCase;
import report.arronics.adityaagro.R;

public class LoginAndMainPageTest extends AppTestCase {

    /**
     * Reads only the items of the top-level menu, skipping hidden ones and the logout entry, and
     * keeps them in menu order.
     */
    private static List<String> visibleDrawerItems(MainPage page) {
        Menu menu = ((NavigationView) page.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && menu.getItem(i).getItemId() != R.id.nav_logout) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    @Test
    public void loginOpensMainPageWithItsVersion() throws Exception {
        MainPage page = login("admin", "admin123");
        assertEquals("Version : 1.2", text(page, R.id.version));
        // Login stores the company and user ids in `pref`, and both are `1` for this user.
        assertEquals("1", page.pref.getCoId());
        assertEquals("1", page.pref.getUserLoginId());
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Passes when no dialog exists, when it is not showing, or when its message is something
        // other than the update offer.
        assertFalse("no update is offered at version code 3", latest != null && latest.isShowing()
                && String.valueOf(shadowOf(latest).getMessage()).startsWith("New Update"));
    }

    @Test
    public void wrongPasswordShowsAnErrorAndStays() throws Exception {
        Login login = open(Login.class);
        ((EditText) login.findViewById(R.id.user_name)).setText("admin");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.login).performClick();
        settle();
        assertEquals("Invalid User Name Or Password", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void drawerShowsExactlyTheUsersForms() throws Exception {
        MainPage page = login("admin", "admin123");
        List<String> admin = visibleDrawerItems(page);
        // The admin list is checked by count and by a sample of titles, and a stock ledger entry
        // must be absent.
        assertEquals(24, admin.size());
        assertTrue(admin.containsAll(Arrays.asList("Watch Dog", "Account Ledger", "Good Receipt Note", "Processing Journal",
                "Raw Material Consume", "Stock Report", "Stock Report Datewise", "Scrap Report")));
        assertFalse("no screen opens the stock ledger", admin.contains("Stock Ledger"));

        // Logs out through the drawer first, so the sales user's login starts fresh. That user's
        // list must match exactly, in order.
        page.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        assertEquals(Arrays.asList("Sales Book", "Sales Book Detail", "Sales Return Book",
                "Marketing Sales Order Report", "Sales Person Order", "Farmers Enquiry"),
                visibleDrawerItems(login("sales", "sales123")));
    }

    @Test
    public void everyDrawerItemHasATitle() throws Exception {
        Menu menu = ((NavigationView) login("admin", "admin123").findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // `trim()` makes a title of only spaces fail too.
            assertFalse(menu.getItem(i).getTitle().toString().trim().isEmpty());
        }
    }

    @Test
    public void newerVersionOffersUpdateAndLogout() throws Exception {
        try (Statement st = api.db().createStatement()) {
            // A version code above 3 makes login offer an update. The negative button logs out,
            // finishing the page and opening `Login`.
            st.execute("UPDATE app_version SET version_code = 4");
        }
        MainPage page = login("admin", "admin123");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update is available...!!", shadowOf(dialog).getMessage().toString());
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(page.isFinishing());
        assertTrue(next(page) instanceof Login);

        // the user opens a report before the version's reply comes (the stand-in answers under its own
        // lock, so holding it keeps the replies back): the finished page offers nothing
        synchronized (api) {
            page = Robolectric.buildActivity(MainPage.class).setup().get();
            page.onNavigationItemSelected(new RoboMenuItem(R.id.nav_AccountLedger));
        }
        settle();
        // `String.valueOf` turns a null message into the text "null", so the check fails without
        // throwing.
        assertFalse(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("New Update"));
    }

    @Test
    public void logoutFromDrawerAndFromMenuReturnsToLogin() throws Exception {
        MainPage page = login("admin", "admin123");
        Login login = fromDrawer(page, R.id.nav_logout);
        assertFalse("the login form shows again", login.isFinishing());

        page = login("admin", "admin123");
        // The settings menu item logs out too: the page finishes and a live `Login` follows.
        shadowOf(page).clickMenuItem(R.id.action_settings);
        assertTrue(page.isFinishing());
        assertFalse(next(page).isFinishing());
    }
}
