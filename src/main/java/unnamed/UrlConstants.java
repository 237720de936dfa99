/*
 * Holds the server's endpoints, each built from baseUrl, and a lazily created singleton owning the
 * app's one Volley RequestQueue. The queue is built on the application context, so the activity
 * passed in is not kept. getInstance is synchronized so concurrent first calls create only one
 * queue. cancelAll forwards a filter such as TagRequestFilter to it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The wallpaper server's URLs, and the one Volley request queue the app sends them through.
 */
public final class UrlConstants {
    public static final String baseUrl = "https://apps.example/wallpapers/";
    public static final String imageBaseUrl = baseUrl + "images";
    public static final String apiUrl = baseUrl + "api.php";
    public static final String CATEGORIES_URL = baseUrl + "?action=categories";

    private static UrlConstants instance;

    public final RequestQueue requestQueue;

    private UrlConstants(Context context) {
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized UrlConstants getInstance(Context context) {
        if (instance == null) {
            instance = new UrlConstants(context);
        }
        return instance;
    }

    public void cancelAll(RequestQueue.RequestFilter filter) {
        requestQueue.cancelAll(filter);
    }
}
