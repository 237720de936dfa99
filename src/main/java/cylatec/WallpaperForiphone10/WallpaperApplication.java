package cylatec.WallpaperForiphone10;

import android.app.Application;

import unnamed.RealmDatabase;

/**
 * The app's start: readies the favourites database before any screen calls RealmDatabase.getDefaultInstance().
 */
public class WallpaperApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RealmDatabase.init(this);
    }
}
