/*
 * Wraps one page of previews from a JSON response, together with its Paging data and a count, read
 * by Gson through the annotated keys.
 */
package cylatec.WallpaperForiphone10.model.responses;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

import cylatec.WallpaperForiphone10.model.entities.Paging;
import cylatec.WallpaperForiphone10.model.entities.Preview;

import com.google.gson.annotations.SerializedName;

public class PreviewsResponse implements Serializable {
    @SerializedName("previews")
    private final Preview[] previews;
    @SerializedName("paging")
    private final Paging paging;
    @SerializedName("count")
    private final int count;

    public PreviewsResponse(Preview[] previews, Paging paging, int count) {
        this.previews = previews;
        this.paging = paging;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public Paging getPaging() {
        return paging;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements are visible
     * through this response.
     */
    public Preview[] getPreviews() {
        return previews;
    }

    @Override
    public String toString() {
        // Locale.US fixes how the count is formatted; Arrays.toString prints the previews element
        // by element, or "null" if the array is null.
        return String.format(Locale.US, "PreviewsResponse{previews=%s, paging=%s, count=%d}",
                Arrays.toString(previews), paging, count);
    }

}
