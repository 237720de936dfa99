package unnamed;

import androidx.viewpager.widget.ViewPager;

import cylatec.WallpaperForiphone10.activities.PictureActivity;

/**
 * On a new page the like button follows that page's preview.
 */
public class PicturePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PictureActivity activity;

    public PicturePageChangeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateLikeState();
    }
}
