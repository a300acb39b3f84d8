/*
 * Runs as one JUnit test on AppTestCase and prints screens as text. Without a login property it
 * opens Login and walks its view tree. With one, it logs in through the base class's login helper,
 * prints MainPage, then lists the titles of the drawer's visible menu items. Subclasses of
 * TextView, such as Button and EditText, are printed too.
 */
package report.arronics.adityaagro;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import report.arronics.adityaagro.forms.Login;
import report.arronics.adityaagro.forms.MainPage;

/**
 * The program's start: runs the web API's stand-in and the app's launcher activity (Login) in Robolectric,
 * and prints what the screen holds. With -Dlogin=user:password it logs in and prints MainPage and the
 * drawer items that user may open.
 *
 *   mvn -q test -Dtest=Start [-Dlogin=admin:admin123]
 */
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Web API stand-in on 127.0.0.1:" + api.port());
        String login = System.getProperty("login", "");
        if (login.isEmpty()) {
            show(open(Login.class));
            return;
        }
        // split with limit 2 keeps any later colon in the password: "admin:a:b" gives user "admin"
        // and password "a:b".
        MainPage page = login(login.split(":", 2)[0], login.split(":", 2)[1]);
        show(page);
        Menu menu = ((NavigationView) page.findViewById(R.id.nav_view)).getMenu();
        System.out.println("Drawer:");
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped, so the list shows only what this login left visible.
            if (menu.getItem(i).isVisible()) {
                System.out.println("  " + menu.getItem(i).getTitle());
            }
        }
    }

    private static void show(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        show(activity.getWindow().getDecorView(), "  ");
    }

    private static void show(View view, String indent) {
        // A hidden view ends the walk for its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // A view without a positive id prints an empty name instead of a resource entry name.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": \"" + t.getText() + "\""
                    + (view instanceof EditText && t.getHint() != null ? " (" + t.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
