package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import cylatec.WallpaperForiphone10.activities.CategoryWallpapersActivity;
import cylatec.WallpaperForiphone10.model.entities.Preview;

/**
 * A preview cell takes one span of the grid; anything else in the adapter takes a whole row.
 */
public class SpanSizeHelper extends GridLayoutManager.SpanSizeLookup {
    public final CategoryWallpapersActivity activity;

    public SpanSizeHelper(CategoryWallpapersActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (activity.adapter.items.get(position) instanceof Preview) {
            return 1;
        }
        return ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount();
    }
}
