/*
 * Pages through full-size previews in a ViewPager, one page per Preview in items. instantiateItem
 * inflates the page, turns the preview's "/ico_v/" URL into a "/pic_v/" one, and has Picasso load
 * it into a PreviewTarget tied to that page's holder; destroyItem takes the page out again. Taps
 * and long presses on the image reach the listener as "click" and "long", and that only works if
 * the listener is also a DetailPagerClickListener. getCount counts items, so previews does not
 * affect paging.
 */
package cylatec.WallpaperForiphone10.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.model.entities.Preview;

import unnamed.DetailPagerClickListener;
import unnamed.DetailPagerListener;
import unnamed.PreviewTarget;

public class DetailPagerAdapter extends PagerAdapter {

    /**
     * Cast to DetailPagerClickListener on each tap, so a listener of any other type throws
     * ClassCastException at the first touch.
     */
    public final DetailPagerListener listener;
    public LayoutInflater inflater;
    public int layoutResId;
    /**
     * Each element is cast to Preview when its page is built, so only Preview objects can be put
     * here.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public ArrayList<Preview> previews = new ArrayList<>();

    public DetailPagerAdapter(Context context, int layoutResId, DetailPagerListener listener) {
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so it is removed only when
        // layoutResId inflates a RelativeLayout root.
        if (object instanceof RelativeLayout) {
            RelativeLayout itemContainer = (RelativeLayout) object;
            container.removeView(itemContainer);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Preview preview = (Preview) items.get(position);
        // String.replace swaps every occurrence, so ".../ico_v/42.jpg" becomes ".../pic_v/42.jpg".
        String url = preview.getUrl().replace("/ico_v/", "/pic_v/");

        NormalDetailHolder holder = new NormalDetailHolder(inflater.inflate(layoutResId, container, false));
        // Keeps the text after the last slash, giving "42.jpg" for the example above; with no
        // slash, lastIndexOf returns -1 and the whole URL is kept.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        PreviewTarget previewTarget = new PreviewTarget(holder, fileName);
        // Picasso holds a Target only weakly, so the tag keeps this one reachable until its load
        // ends.
        holder.imageView.setTag(previewTarget);
        Picasso.get()
                .load(url)
                .into(previewTarget);
        container.addView(holder.view);
        // The root view doubles as the page key, which is what destroyItem receives and
        // isViewFromObject compares.
        return holder.view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }

    public abstract class BaseDetailHolder {
        public View view;

        public BaseDetailHolder(View view) {
            this.view = view;
        }
    }

    public class NormalDetailHolder extends BaseDetailHolder {

        public ImageView imageView;
        public ProgressBar progressBar;

        public NormalDetailHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress_bar);
            imageView = view.findViewById(R.id.image_view);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((DetailPagerClickListener) listener).onImageAction("long");
                    // Returning true consumes the long press, so releasing the finger fires no
                    // click.
                    return true;
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((DetailPagerClickListener) listener).onImageAction("click");
                }
            });
        }
    }

    /**
     * Returns the raw item without a cast; a position outside items throws
     * IndexOutOfBoundsException.
     */
    public Object getItemAt(int position) {
        return items.get(position);
    }
}
