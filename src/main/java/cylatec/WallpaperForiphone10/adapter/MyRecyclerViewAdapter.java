/*
 * Shows saved favourites from a Realm collection as a grid and opens the picture screen for the
 * one tapped. The constructor turns each FavouriteEntity into a Preview of the cell size and
 * serializes them to json once. Binding has Picasso load the entity's URL, resized to width by
 * height, with a FavouriteImageCallback. A tap stores its position in
 * FavouritesFragment.scrollPosition, then passes the URL, json and position to
 * PictureActivity.startPictureActivity.
 */
package cylatec.WallpaperForiphone10.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.activities.PictureActivity;
import cylatec.WallpaperForiphone10.model.entities.Preview;

import unnamed.FavouriteEntity;
import unnamed.FavouriteImageCallback;
import unnamed.FavouritesFragment;
import unnamed.RealmPreviewAdapter;

public class MyRecyclerViewAdapter extends RealmPreviewAdapter {
    public int width, height;
    /**
     * Built only in the constructor, so it lists the favourites present when the adapter was
     * created.
     */
    public String json;

    public MyRecyclerViewAdapter(OrderedRealmCollection<FavouriteEntity> data, boolean autoUpdate, int width, int height) {
        super(data, autoUpdate);
        this.width = width;
        this.height = height;
        Gson jsonSerializer = new Gson();
        List<Preview> tmpPreviews = new ArrayList<>();
        for (FavouriteEntity entity : data) {
            // Each Preview takes the entity's id, URL and title plus the adapter's cell width and
            // height.
            tmpPreviews.add(new Preview(entity.getId(), entity.getUrl(), entity.getTitle(), width, height));
        }
        json = jsonSerializer.toJson(tmpPreviews);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Items of the Realm collection are FavouriteEntity objects, so the cast matches the data
        // given to the constructor.
        FavouriteEntity entity = (FavouriteEntity) getItem(position);
        Picasso
                .get()
                .load(entity.getUrl())
                .resize(this.width, this.height)
                .into(viewHolder.imageView, new FavouriteImageCallback(this, viewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourite, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            progressBar = view.findViewById(R.id.progress_bar);

            view.setOnClickListener(v -> {
                // Saved in a static field before the activity starts, so the favourites fragment
                // can read it back.
                FavouritesFragment.scrollPosition = this.getAdapterPosition();
                Context context = view.getContext();
                // requireNonNull throws NullPointerException if getItem returns null for this
                // position, so the activity is not started with a missing URL.
                PictureActivity.startPictureActivity(context, Objects.requireNonNull((FavouriteEntity) getItem(this.getAdapterPosition())).getUrl(), json, this.getAdapterPosition());
            });
        }
    }

}
