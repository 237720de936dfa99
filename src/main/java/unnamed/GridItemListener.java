package unnamed;

import android.content.Context;

import cylatec.WallpaperForiphone10.activities.PictureActivity;

/**
 * Opens the tapped preview in PictureActivity, paging through the grid's previews.
 */
public class GridItemListener implements GridClickListener {
    public final Context context;

    public GridItemListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(int position, String url, String json) {
        PictureActivity.startPictureActivity(context, url, json, position);
    }
}
