/*
 * Wraps the private SharedPreferences file named "preference", which also holds RESOLUTION and
 * PREF_DOWNLOAD_COUNT.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "preference" shared preferences.
 */
public class Preference {
    public final SharedPreferences sharedPreferences;

    public Preference(Context context) {
        sharedPreferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }
}
