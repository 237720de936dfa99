/*
 * Bound to one holder: a successful Picasso load hides that cell's progress bar, and a failed one
 * leaves it showing.
 */
package unnamed;

import android.view.View;

import com.squareup.picasso.Callback;

import cylatec.WallpaperForiphone10.adapter.MyRecyclerViewAdapter;

/**
 * Hides a favourite cell's progress bar once Picasso has shown its image.
 */
public class FavouriteImageCallback implements Callback {
    public final MyRecyclerViewAdapter adapter;
    public final MyRecyclerViewAdapter.MyViewHolder holder;

    public FavouriteImageCallback(MyRecyclerViewAdapter adapter, MyRecyclerViewAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
    }
}
