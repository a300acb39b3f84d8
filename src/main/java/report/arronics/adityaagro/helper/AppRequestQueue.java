package report.arronics.adityaagro.helper;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue. Its cache and network dispatcher threads start once and serve every
 * screen's requests, so asking for the queue again starts no more threads.
 */
public class AppRequestQueue {

    private static RequestQueue queue;

    public static synchronized RequestQueue get(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
