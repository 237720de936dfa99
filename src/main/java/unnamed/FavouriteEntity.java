package unnamed;

/**
 * A favourite picture, stored by Realm as "RealmFavourite": its id, url, tags (the title) and time (when it was
 * added, in milliseconds). Stored ones are RealmFavouriteRealmProxy objects, whose getters and setters use the row.
 */
public class FavouriteEntity implements PersistableModel {
    private int id;
    private String url;
    private String tags;
    private long time;

    public FavouriteEntity() {
        // A proxy takes its object context here, before its own constructor runs
        if (this instanceof RealmProxyObject) {
            ((RealmProxyObject) this).injectObjectContext();
        }
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // The title is kept in the tags column
    public String getTitle() {
        return getTags();
    }

    public void setTitle(String title) {
        setTags(title);
    }

    // The date is kept in the time column, which the favourites list sorts on
    public void setDate(long date) {
        setTime(date);
    }
}
