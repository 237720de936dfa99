package unnamed;

/**
 * Told which grid cell was tapped: its position, its image URL and the grid's previews as JSON.
 */
public interface GridClickListener {
    void onItemClick(int position, String url, String json);
}
