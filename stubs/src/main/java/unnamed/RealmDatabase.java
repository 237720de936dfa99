// Stands in for Realm's Realm class: Realm's native core can't load on this JVM.
package unnamed;

import android.content.Context;

import java.io.File;

/** The app's database, kept in default.realm in the app's files directory. */
public class RealmDatabase extends RealmBase {
    private static Configuration defaultConfiguration;

    RealmDatabase(Configuration configuration) {
        super(configuration);
    }

    /** Called once at the app's start: the file is opened (read) by the first getDefaultInstance after it. */
    public static synchronized void init(Context context) {
        defaultConfiguration = new Configuration(new File(context.getFilesDir(), "default.realm").getPath());
    }

    public static synchronized RealmDatabase getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `RealmDatabase.init(Context)` before calling this method.");
        }
        return new RealmDatabase(defaultConfiguration);
    }
}
