package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

import cylatec.WallpaperForiphone10.activities.PictureActivity;

/**
 * Tells the server a picture was downloaded: sends its id as the form field "id"; the reply is the new total.
 */
public class DownloadCountRequest extends StringRequest {
    public final int previewId;

    public DownloadCountRequest(PictureActivity activity, int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener, int previewId) {
        super(method, url, listener, errorListener);
        this.previewId = previewId;
    }

    @Override
    protected Map<String, String> getParams() {
        return Collections.singletonMap("id", String.valueOf(previewId));
    }
}
