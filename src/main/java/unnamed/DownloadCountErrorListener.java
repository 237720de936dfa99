package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import cylatec.WallpaperForiphone10.activities.PictureActivity;

/**
 * A failed download count is only logged: the picture is saved already.
 */
public class DownloadCountErrorListener implements Response.ErrorListener {
    public final PictureActivity activity;

    public DownloadCountErrorListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("PictureActivity", "download count failed: " + error);
    }
}
