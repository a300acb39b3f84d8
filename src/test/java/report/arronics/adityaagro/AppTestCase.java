package report.arronics.adityaagro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Map;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import report.arronics.adityaagro.forms.Login;
import report.arronics.adityaagro.forms.MainPage;
import standin.ApiStandIn;

/**
 * Runs the app's activities under Robolectric against the web API's stand-in, started afresh for each
 * test on a free loopback port and reached through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiStandIn api;

    @Before
    public void startApi() throws Exception {
        api = new ApiStandIn(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.port()));
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
    }

    /** Lets the requests in flight be answered and their replies delivered on the main looper. */
    protected void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quietRounds = 0;
        while (quietRounds < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean quiet = api.quiet(100) && shadowOf(Looper.getMainLooper()).isIdle() && !volleyBusy();
            quietRounds = quiet ? quietRounds + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** True while a Volley dispatcher thread is at work: a request on its way or being answered. */
    private static boolean volleyBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ((t instanceof CacheDispatcher || t instanceof NetworkDispatcher) && t.getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    /** Request queues started so far and not stopped: each runs one cache dispatcher thread. */
    protected static int requestQueues() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            n += t instanceof CacheDispatcher ? 1 : 0;
        }
        return n;
    }

    /** Threads other than the main one now running code of the screen's inner classes, as its blink loop does. */
    protected static int threadsOf(Class<? extends Activity> screen) {
        int n = 0;
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                if (e.getKey() != Thread.currentThread() && frame.getClassName().startsWith(screen.getName() + "$")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /**
     * The most threads of the screen's blink loops seen over a tick (1.2 s), running the ticks as they come: each
     * loop is a thread that sleeps, posts its tick and ends, so a single look can fall between two of its threads.
     */
    protected static int loopsRunning(Class<? extends Activity> screen) throws InterruptedException {
        int most = 0;
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            most = Math.max(most, threadsOf(screen));
        }
        return most;
    }

    /** Finishes the screen and lets the tick its blink loop had pending come: the loops of its kind running after that. */
    protected static int loopsLeftOnceFinished(Activity screen) throws InterruptedException {
        screen.finish();
        Thread.sleep(1200);
        return loopsRunning(screen.getClass());
    }

    /** Selects the spinner's item with the given text, as select does. */
    protected void select(Activity screen, int spinner, String item) {
        Spinner s = screen.findViewById(spinner);
        int i = 0;
        while (!item.equals(String.valueOf(s.getItemAtPosition(i)))) {
            i++;
        }
        select(screen, spinner, i);
    }

    /** Starts the activity the given one started last, as Android would, once its requests settle. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the launcher activity and logs in; returns the screen the login opened (MainPage). */
    protected MainPage login(String user, String password) throws Exception {
        Login login = open(Login.class);
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        settle();
        return next(login);
    }

    /** Logs in as admin and picks the drawer item, as the user would; returns the screen it opened. */
    protected <T extends Activity> T fromDrawer(int navItem) throws Exception {
        return fromDrawer(login("admin", "admin123"), navItem);
    }

    /** Picks the drawer item of a main page already logged in; returns the screen it opened. */
    protected <T extends Activity> T fromDrawer(MainPage page, int navItem) throws Exception {
        page.onNavigationItemSelected(new RoboMenuItem(navItem));
        return next(page);
    }

    /** Opens an activity by its Intent, as the app's handlers start them, once its requests settle. */
    protected <T extends Activity> T open(Class<T> type) {
        return open(new Intent(Intent.ACTION_MAIN).setClassName("report.arronics.adityaagro", type.getName()), type);
    }

    protected <T extends Activity> T open(Intent intent, Class<T> type) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Selects as a tap would: Robolectric's setSelection(position) alone tells the listener twice. */
    protected void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position, false);
        settle();
    }

    /** Taps a date field and picks the day in the dialog it opens. */
    protected void pickDate(Activity screen, int field, Calendar day) {
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The text of a cell of a list's row, as its adapter draws it. */
    protected static String cell(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** The first column of the first row a query of the stand-in's database gives. */
    protected String query(String sql) throws Exception {
        try (Statement st = api.db().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getString(1);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
