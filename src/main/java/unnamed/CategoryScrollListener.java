package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.JsonParseException;

import cylatec.WallpaperForiphone10.activities.CategoryWallpapersActivity;
import cylatec.WallpaperForiphone10.model.responses.PreviewsResponse;

/**
 * Loads the category's next page near the end of the grid and appends it. The bottom progress bar
 * shows while a page loads; every end of a load (reply, error, reload) hides it again.
 */
public class CategoryScrollListener extends EndlessScrollListener {
    public final CategoryWallpapersActivity activity;

    public CategoryScrollListener(CategoryWallpapersActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int count) {
        if (activity.bottomProgress.getVisibility() == View.VISIBLE || count >= activity.adapter.totalCount) {
            return;
        }
        int nextPage = activity.page + 1;
        String query = CategoryWallpapersActivity.buildQuery(activity.buildParams(
                activity.previewType.name().toLowerCase(), activity.pageSize, nextPage, activity.categoryId));
        activity.bottomProgress.setVisibility(View.VISIBLE);
        activity.loadUrl(String.format("%s?%s", UrlConstants.baseUrl, query), json -> {
            try {
                PreviewsResponse response = CategoryWallpapersActivity.jsonParser.fromJson(json, PreviewsResponse.class);
                activity.page = nextPage;
                activity.adapter.totalCount = response.getCount();
                activity.adapter.addPreviews(response.getPreviews());
                activity.bottomProgress.setVisibility(View.GONE);
            } catch (JsonParseException | NullPointerException e) {
                // A body that does not parse, or parses with no previews, is reported as on page 1
                activity.handleResponse(null);
                activity.onErrorResponse(null);
            }
        });
    }
}
