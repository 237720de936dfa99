/*
 * Shows categories as rows with a title and a Picasso-loaded thumbnail, and opens the wallpaper
 * list for a category when its thumbnail is tapped. onCreateViewHolder inflates item_category into
 * a ViewHolder that sets up the tap, and onBindViewHolder fills that row from the category at its
 * position. Binding and tapping both write the shared selectedCategory field, so it holds
 * whichever category either path touched last.
 */
package cylatec.WallpaperForiphone10.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.activities.CategoryWallpapersActivity;

import unnamed.Category;
import unnamed.CategoryImageCallback;
import unnamed.UrlConstants;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Kept as the caller's own list and read by position, so its size and order decide what the
     * rows show.
     */
    public List<Category> categories;
    /**
     * Overwritten on every bind and every tap, so it is not a stable selection; each use reads it
     * straight after setting it.
     */
    public Category selectedCategory;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        selectedCategory = categories.get(position);
        viewHolder.titleView.setText(selectedCategory.getTitle());
        // The URL is baseUrl plus the thumbnail name plus ".jpg", so a thumbnail "abc" loads
        // baseUrl + "abc.jpg"; the callback is given this adapter.
        Picasso.get()
                .load(UrlConstants.baseUrl + selectedCategory.getThumbnil() + ".jpg")
                .into(viewHolder.thumbnailView, new CategoryImageCallback(this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public AppCompatImageView thumbnailView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvCategory);
            thumbnailView = view.findViewById(R.id.ivCategory);
            thumbnailView.setOnClickListener(view1 -> {
                // The position is read when the tap happens, not when the holder is built, because
                // one holder is reused for many rows.
                selectedCategory = categories.get(this.getAdapterPosition());
                Intent intent = new Intent(context, CategoryWallpapersActivity.class);
                // The id is stored as text and sent as an int under "categoryid"; a non-numeric id
                // makes parseInt throw NumberFormatException before the activity starts.
                intent.putExtra("categoryid", Integer.parseInt(selectedCategory.getCategoryId()));
                intent.putExtra("category", selectedCategory.getTitle());
                context.startActivity(intent);
            });
        }
    }
}
