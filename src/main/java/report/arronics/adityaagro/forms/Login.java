/*
 * Shows the sign-in form unless a saved session already marks the user as logged in, in which case
 * it opens MainPage at once. The button's listener checks the two fields and calls login. login
 * posts the credentials through the shared Volley queue while a blocking progress dialog is shown.
 * An empty JSON array in reply means bad credentials; otherwise the first object's five session
 * fields are saved through pref and MainPage replaces this screen.
 */
package report.arronics.adityaagro.forms;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import report.arronics.adityaagro.R;
import report.arronics.adityaagro.Session.SessionManager;
import report.arronics.adityaagro.helper.Constant;
import report.arronics.adityaagro.helper.AppRequestQueue;

public class Login extends AppCompatActivity {

    /**
     * Form field names in the login POST body; the server reads the credentials under these keys.
     */
    public static final String KEY_USER_NAME = "UserName";
    public static final String KEY_PASSWORD = "Password";
    EditText user_name, password;
    Button login;
    /**
     * Progress dialog, created in onCreate only on the path that shows the form; login shows it
     * and each response callback dismisses it.
     */
    private AlertDialog pd;
    public SessionManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SessionManager(this);
        // MainPage's logout removes IsLoggedIn; while it is set, the saved session opens MainPage directly
        if (SessionManager.pref.getBoolean("IsLoggedIn", false)) {
            startActivity(new Intent(getApplicationContext(), MainPage.class));
            finish();
            // The return keeps the rest of onCreate, layout included, from running for a screen
            // that is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pd = new SpotsDialog(this, R.style.Custom);
        user_name = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user name is trimmed before the empty check, so a name of spaces is
                // refused, while a password of spaces passes and is sent unchanged.
                if (user_name.getText().toString().trim().isEmpty() || password.getText().toString().isEmpty()) {
                    Toasty.error(getApplicationContext(), "Enter User Name And Password", Toast.LENGTH_LONG, true).show();
                } else {
                    login();
                }
            }
        });
    }

    private void login() {
        pd.show();
        // Not cancelable, so Back cannot close it while the request is pending; only the two
        // listeners dismiss it.
        pd.setCancelable(false);
        StringRequest sr = new StringRequest(Request.Method.POST, Constant.LOGIN_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG", "onResponse: login: " + response);
                // Dismissed before parsing so that it closes on every reply path, including a
                // parse failure.
                pd.dismiss();
                try {
                    JSONArray js = new JSONArray(response);
                    if (js.length() == 0) {
                        Toasty.error(getApplicationContext(), "Invalid User Name Or Password", Toast.LENGTH_LONG, true).show();
                        return;
                    }
                    // Only the first object is used; if any of the five keys is missing, getString
                    // throws before loginSession runs, so nothing is saved and the catch shows the
                    // exception text.
                    JSONObject jo = js.getJSONObject(0);
                    pref.loginSession(jo.getString(SessionManager.KEY_ID), jo.getString(SessionManager.KEY_ROLE),
                            jo.getString(SessionManager.KEY_USER_ID), jo.getString(SessionManager.KEY_CO_ID),
                            jo.getString(SessionManager.KEY_FY_ID));
                    startActivity(new Intent(getApplicationContext(), MainPage.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toasty.error(getApplicationContext(), "" + e.toString(), Toast.LENGTH_LONG, true).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("", "" + error.toString());
                pd.dismiss();
                Toasty.error(getApplicationContext(), "" + error.toString(), Toast.LENGTH_LONG, true).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put(KEY_USER_NAME, user_name.getText().toString().trim());
                params.put(KEY_PASSWORD, password.getText().toString());
                return params;
            }
        };
        // A 20 s timeout with zero retries means one attempt, and a timeout reaches the error
        // listener.
        sr.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = AppRequestQueue.get(this);
        requestQueue.add(sr);
    }
}
