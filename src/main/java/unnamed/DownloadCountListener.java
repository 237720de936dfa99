/*
 * Parses the server's reply body as an integer and stores it in PictureActivity's static
 * lastDownloadCount.
 */
package unnamed;

import com.android.volley.Response;

import cylatec.WallpaperForiphone10.activities.PictureActivity;

/**
 * Keeps the download total the server returns.
 */
public class DownloadCountListener implements Response.Listener<String> {
    public final PictureActivity activity;

    public DownloadCountListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // trim drops surrounding whitespace, so " 42\n" gives 42. A body that is not a number
        // throws NumberFormatException.
        PictureActivity.lastDownloadCount = Integer.parseInt(response.trim());
    }
}
