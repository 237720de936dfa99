package cylatec.WallpaperForiphone10.model.entities;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The page a previews reply holds and the page size it was asked for.
 */
public class Paging implements Serializable {
    @SerializedName("page")
    private final int page;
    @SerializedName("limit")
    private final int limit;

    public Paging(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }

    @Override
    public String toString() {
        return String.format("Paging{page=%d, limit=%d}", page, limit);
    }
}
