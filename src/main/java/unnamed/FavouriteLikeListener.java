/*
 * Liked and unliked both call toggle. Toggle reads the preview shown now and passes its id, tags
 * and url to toggleFavourite. The button's own state is not read, so the favourite's stored state
 * rests on toggleFavourite alone.
 */
package unnamed;

import com.like.LikeButton;
import com.like.OnLikeListener;

import cylatec.WallpaperForiphone10.activities.PictureActivity;
import cylatec.WallpaperForiphone10.model.entities.Preview;

/**
 * Like and unlike both toggle the current preview's favourite.
 */
public class FavouriteLikeListener implements OnLikeListener {
    public final PictureActivity activity;

    public FavouriteLikeListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void liked(LikeButton likeButton) {
        toggle();
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        toggle();
    }

    private void toggle() {
        // Read at tap time, so the toggle uses the page the user is on.
        Preview preview = activity.getCurrentPreview();
        activity.toggleFavourite(preview.getId(), preview.getTags(), preview.getUrl());
    }
}
