/*
 * Adapts three parallel lists, where position i is one app's url, icon image and name. getItem
 * gives the url and the id is the position. getView reuses a recycled row if given one, sets the
 * name, and has Picasso load the icon into it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import cylatec.WallpaperForiphone10.R;

/**
 * The promoted apps: an icon (loaded by Picasso) and a name per app.
 */
public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> urls;
    private final ArrayList<String> images;
    private final ArrayList<String> names;

    public AppListAdapter(Context context, ArrayList<String> urls, ArrayList<String> images, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so urls and images need an entry at every position it
        // covers or get and load fail.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
        ((TextView) view.findViewById(R.id.app_name)).setText(names.get(position));
        // Picasso loads asynchronously and replaces any earlier load into the same ImageView, so a
        // recycled row does not keep its old icon.
        Picasso.get().load(images.get(position)).into((ImageView) view.findViewById(R.id.app_icon));
        return view;
    }
}
