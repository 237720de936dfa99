/*
 * Opens the image at imageUri through the content resolver and streams it to WallpaperManager. On
 * Android N and later it sets only the home-screen wallpaper. Any IOException switches the toast
 * to the failure message. The activity sets no layout and finishes at once.
 */
package cylatec.WallpaperForiphone10.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import cylatec.WallpaperForiphone10.R;

/**
 * Sets the image at imageUri (set before this starts) as the home-screen wallpaper, then closes with a toast.
 */
public class SetWallpaperActivity extends Activity {
    /**
     * Static and read only in onCreate, so it must be set before this activity starts.
     */
    public static Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int message = R.string.wallpaper_set;
        // The try-with-resources closes the stream whether or not setting the wallpaper succeeds.
        try (InputStream input = getContentResolver().openInputStream(imageUri)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null crop hint uses the whole image, and true allows the wallpaper to be
                // backed up.
                wallpaperManager.setStream(input, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setStream(input);
            }
        } catch (IOException e) {
            message = R.string.wallpaper_not_set;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
