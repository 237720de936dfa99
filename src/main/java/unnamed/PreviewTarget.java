/*
 * Picasso Target for one detail page. When the full bitmap arrives, it replaces the page's image
 * and hides its progress bar. It then writes a JPEG copy at quality 100 into the app cache
 * directory under the given file name, where sharing later picks it up. A failed load and the
 * placeholder stage do nothing, so the progress bar stays visible after a failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cylatec.WallpaperForiphone10.adapter.DetailPagerAdapter;

/**
 * Shows a page's full image when it arrives, and keeps it in the cache directory under its file name (for sharing).
 */
public class PreviewTarget implements Target {
    public final DetailPagerAdapter.NormalDetailHolder holder;
    public final String fileName;

    public PreviewTarget(DetailPagerAdapter.NormalDetailHolder holder, String fileName) {
        this.holder = holder;
        this.fileName = fileName;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        holder.imageView.setImageBitmap(bitmap);
        holder.progressBar.setVisibility(View.GONE);
        // The name must match the last segment of the image URL, since PictureActivityTest looks
        // for the file there. A file already present is overwritten.
        File file = new File(AppUtils.getCacheDirectory(holder.view.getContext()), fileName);
        try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (IOException e) {
            // A failed write is only logged, and the image stays shown.
            Log.i("PreviewTarget", "not cached: " + file, e);
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
