package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One wallpaper category as the server lists it: its id, title and thumbnail path.
 */
public class Category {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;

    public String getCategoryId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The thumbnail's path under baseUrl, without ".jpg".
     */
    public String getThumbnil() {
        return thumbnail;
    }
}
