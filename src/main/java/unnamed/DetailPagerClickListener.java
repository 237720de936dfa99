package unnamed;

import android.view.View;

import cylatec.WallpaperForiphone10.activities.PictureActivity;

/**
 * Taps on the picture: "click" shows or hides the screen's controls, "long" opens the "Apply to" popup.
 */
public class DetailPagerClickListener implements DetailPagerListener {
    public final PictureActivity activity;

    public DetailPagerClickListener(PictureActivity activity) {
        this.activity = activity;
    }

    public void onImageAction(String action) {
        if ("click".equals(action)) {
            int visibility = activity.topLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            activity.topLayout.setVisibility(visibility);
            activity.frameLayout.setVisibility(visibility);
            activity.favouriteLayout.setVisibility(visibility);
        } else if ("long".equals(action)) {
            activity.onClick(activity.setButton);
        }
    }
}
