package unnamed;

import android.util.Log;

import com.squareup.picasso.Callback;

import cylatec.WallpaperForiphone10.adapter.CategoryAdapter;

/**
 * Picasso's answer for a category thumbnail: a failed load is logged, the cell keeps its title.
 */
public class CategoryImageCallback implements Callback {
    public final CategoryAdapter adapter;

    public CategoryImageCallback(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        Log.w("CategoryAdapter", "thumbnail not loaded", e);
    }
}
