package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import java.io.File;

/**
 * Where pictures are saved and cached, and the storage permission request.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The named folder under the shared Pictures directory, made if missing. */
    public static File getStorageDirectory(String name) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        directory.mkdirs();
        return directory;
    }

    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /** The app's cache directory, where full images are kept for sharing. */
    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
