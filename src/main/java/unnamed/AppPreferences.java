/*
 * Looks up strings in private shared preferences named prefsName through a static Context; both
 * must be set first, and an unset context or a missing key yields an empty string.
 */
package unnamed;

import android.content.Context;

public class AppPreferences {
    public static AppPreferences instance;
    public static Context context;
    public static String prefsName;

    public String getString(String key) {
        if (context != null) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
        }
        return "";
    }

}
