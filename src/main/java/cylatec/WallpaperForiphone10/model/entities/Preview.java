/*
 * Holds one wallpaper preview (id, image url, tags and pixel size) as read from JSON by Gson, with
 * getters only.
 */
package cylatec.WallpaperForiphone10.model.entities;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable preview record; each SerializedName value is the JSON key mapped to that field.
 */
public class Preview implements Serializable {
    @SerializedName("id")
    private final int id;
    @SerializedName("url")
    private final String url;
    @SerializedName("tags")
    private final String tags;
    @SerializedName("width")
    private final int width;
    @SerializedName("height")
    private final int height;

    /**
     * The fields are final and set only here; Gson fills them from the JSON keys named in the
     * annotations.
     */
    public Preview(int id, String url, String tags, int width, int height) {
        this.id = id;
        this.url = url;
        this.tags = tags;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // The text includes only the id, url and tags; width and height are not printed.
        return String.format("Preview{id=%d, url='%s', tags='%s'}", id, url, tags);
    }
}
