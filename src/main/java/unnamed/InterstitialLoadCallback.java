/*
 * Hands a loaded interstitial to the activity that asked for it by storing it in that activity's
 * own field. MainActivity and HomeActivity each keep theirs under a different name.
 */
package unnamed;

import android.app.Activity;

import cylatec.WallpaperForiphone10.MainActivity;
import cylatec.WallpaperForiphone10.activities.HomeActivity;

/**
 * Keeps the loaded interstitial in the activity that asked for it.
 */
public class InterstitialLoadCallback {
    private final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    /**
     * For any activity that is neither MainActivity nor HomeActivity, the ad is dropped.
     */
    public void onAdLoaded(InterstitialAd ad) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).mInterstitialAd = ad;
        } else if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).interstitialAd = ad;
        }
    }
}
