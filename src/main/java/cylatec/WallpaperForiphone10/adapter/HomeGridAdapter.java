/*
 * Shows a grid of previews that arrive from the server in batches, each cell sized to the width
 * and height given at construction. addPreviews appends a batch to both items and previews,
 * rebuilds json from all previews so far with "ico_v" replaced by "pic_v", and announces only the
 * inserted range; clearPreviews empties both lists. Binding shows a spinner while Picasso loads
 * the resized image, and a click hands the position, URL and current json to the
 * GridClickListener.
 */
package cylatec.WallpaperForiphone10.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.model.entities.Preview;

import unnamed.GridClickListener;

public class HomeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public GridClickListener listener;
    /**
     * Holds what the grid shows; previews gets the same Preview objects and only feeds json, and
     * the two are filled and cleared together.
     */
    public ArrayList<Object> items;
    public LayoutInflater inflater;
    public int width, height;
    /**
     * Rebuilt on every addPreviews from all previews, so a click passes the whole list loaded so
     * far, not just one batch.
     */
    public String json;
    public int lastPosition;
    /**
     * How many previews the server has in all for this grid, as its last reply said.
     */
    public int totalCount;
    public ArrayList<Preview> previews = new ArrayList<>();

    public HomeGridAdapter(Activity activity, int width, int height, GridClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
        this.inflater = activity.getLayoutInflater();
        this.width = width;
        this.height = height;
        ColorDrawable placeholder = new ColorDrawable(activity.getResources().getColor(R.color.preview_background_color));
        placeholder.setBounds(0, 0, width, height);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type, so every holder comes from onCreateViewHolder as a GridViewHolder.
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // If the item is not a Preview nothing is bound, and a recycled holder keeps its old image
        // and click.
        if (items.get(position) instanceof Preview && holder instanceof GridViewHolder) {
            final GridViewHolder viewHolder = (GridViewHolder) holder;
            if (items.get(position) instanceof Preview) {
                final Preview preview = (Preview) items.get(position);
                /**
                 * ProgressBar is bringToFront() to make it always on top of ImageView
                 */
                viewHolder.progressBar.bringToFront();
                // Made visible again on every bind because the holder may come from a cell whose
                // load already hid it.
                viewHolder.progressBar.setVisibility(View.VISIBLE);

                // Resizing to the cell size makes Picasso decode at that size; the spinner is
                // hidden only when the load succeeds.
                Picasso.get()
                        .load(preview.getUrl())
                        .resize(this.width, this.height)
                        .into(viewHolder.imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                viewHolder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

                // Position and json are read at click time, so the click sees batches added after
                // this bind.
                viewHolder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(holder.getAdapterPosition(), preview.getUrl(), json);
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        return new GridViewHolder(view, this.width, this.height);
    }

    public void addPreviews(Preview[] results) {
        // Taken before appending, so with 20 items and a batch of 10 the range notified starts at
        // 20 with count 10.
        int positionStart = this.items.size();
        this.items.addAll(Arrays.asList(results));
        this.previews.addAll(Arrays.asList(results));
        Gson jsonSerializer = new Gson();
        // Serializes every preview, not only the new batch, so the work grows with the list.
        String array = jsonSerializer.toJson(previews);
        // replaceAll treats "ico_v" as a pattern and changes it anywhere in the text, e.g.
        // ".../ico_v/7.jpg" becomes ".../pic_v/7.jpg".
        array = array.replaceAll("ico_v", "pic_v");
        json = array;
        notifyItemRangeInserted(positionStart, results.length);
    }

    public void clearPreviews() {
        this.items.clear();
        previews.clear();
        // Every position is gone, so a full refresh is announced instead of a range.
        notifyDataSetChanged();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; the size comes in through the
     * constructor.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ProgressBar progressBar;

        public GridViewHolder(View view, int width, int height) {
            super(view);
            // Fixes every cell to the adapter's width and height, matching the size Picasso
            // resizes to.
            view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
            progressBar = view.findViewById(R.id.progress_bar);
            progressBar.bringToFront();
            progressBar.setVisibility(View.VISIBLE);
            imageView = view.findViewById(R.id.image_view);
        }
    }

}
