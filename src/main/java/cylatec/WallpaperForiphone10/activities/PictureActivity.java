/*
 * Shows a full-screen pager of wallpaper previews, built from a JSON array passed in the launching
 * intent, and runs the actions for the current page: download, set as wallpaper, share, an info
 * dialog and a favourite toggle. Downloading and applying share one path. First the storage
 * permission is checked, then an existing local copy is reused or a PictureDownloadTask fetches
 * it, and onPostExecute hands the file to onDownloadFinished or to the apply step. Shared state
 * carries results between callbacks: downloadedFile (for the snackbar's open action), applyPending
 * (chooser versus the set-wallpaper screen), fileSize (for the info dialog) and pendingRequests
 * (cancelled in onPause). Favourites are read and written through the Realm instance opened in
 * onCreate and closed in onDestroy.
 */
package cylatec.WallpaperForiphone10.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.like.LikeButton;

import io.realm.RealmFieldType;
import io.realm.internal.InvalidRow;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsObject;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.UncheckedRow;
import io.realm.internal.core.DescriptorOrdering;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.adapter.DetailPagerAdapter;
import cylatec.WallpaperForiphone10.model.entities.Preview;
import cylatec.WallpaperForiphone10.model.enums.PREVIEW_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.internal.Util;

import unnamed.AllRequestsFilter;
import unnamed.AppUtils;
import unnamed.CompositeRequestFilter;
import unnamed.DetailPagerClickListener;
import unnamed.DownloadCountErrorListener;
import unnamed.DownloadCountListener;
import unnamed.DownloadCountRequest;
import unnamed.FixedListenerFactory;
import unnamed.HttpClient;
import unnamed.HttpRequest;
import unnamed.HttpResponse;
import unnamed.FavouriteEntity;
import unnamed.FavouriteLikeListener;
import unnamed.FavouritesFragment;
import unnamed.PicturePageChangeListener;
import unnamed.Preference;
import unnamed.PreviewArrayLoader;
import unnamed.RealCall;
import unnamed.SizeFormatter;
import unnamed.TagRequestFilter;
import unnamed.UrlConstants;
import unnamed.CollectionListener;
import unnamed.NativeContext;
import unnamed.ResultCollection;
import unnamed.RealmDatabase;
import unnamed.RealmProxyObject;
import unnamed.RealmProxyMediator;
import unnamed.RowAccessor;
import unnamed.PersistableModel;
import unnamed.RealmObjectSchema;
import unnamed.FieldDescriptor;
import unnamed.QueryResults;
import unnamed.RealmSchemaImpl;
import unnamed.RealmBase;

/**
 * Also acts as the Volley error listener for the info request, so every failure of that request
 * lands in onErrorResponse.
 */
@SuppressLint("WrongConstant")
public class PictureActivity extends AdActivity implements View.OnClickListener, Response.ErrorListener {

    /**
     * Written with the pager's current item when the screen is left through onBackPressed or the
     * close button.
     */
    public static int lastPagePosition = 0;
    public static int lastDownloadCount;
    public FrameLayout frameLayout;
    public ViewPager viewPager;
    public LikeButton likeButton;
    public View downloadButton;
    public View setButton;
    public View shareButton;
    public View closeButton;
    public View infoButton;
    public AlertDialog permissionDialog;
    public ProgressDialog progressDialog;
    /**
     * Set by downloadPicture for an existing copy or by onPostExecute after a fetch, and read by
     * openDownloadedFile when the snackbar's OPEN action is tapped.
     */
    public File downloadedFile;
    public DetailPagerAdapter pagerAdapter;
    public Preview currentPreview;
    /**
     * Kept so onDownloadCancelled can cancel the running task. Each startDownload replaces it.
     */
    public PictureActivity.PictureDownloadTask downloadTask;
    public Animation bounceAnimation;
    /**
     * Opened in onCreate and closed in onDestroy. findFavourite and toggleFavourite run their
     * queries and transactions on this instance.
     */
    public RealmDatabase realm;
    /**
     * Filters collected by startDownload. onPause combines them and cancels the matching requests
     * in the shared queue.
     */
    public ArrayList<RequestQueue.RequestFilter> pendingRequests = new ArrayList<>();
    /**
     * 1 means the next apply goes to SetWallpaperActivity, and 0 means the system chooser is
     * shown. applyAsHome sets it to 1, and the apply step puts it back to 0 once that activity is
     * started.
     */
    public int applyPending = 0;
    public boolean autoApply = true;
    public RelativeLayout topLayout;
    public RelativeLayout rootLayout;
    public LinearLayout progressLayout;
    public LinearLayout favouriteLayout;
    /**
     * Handles the info request's reply, a JSON array of objects with "width" and "height" strings,
     * and opens the info dialog with them.
     */
    public Response.Listener<String> infoListener = new Response.Listener() {
        @Override
        public void onResponse(Object response) {
            String responseText = (String) response;

            try {
                JSONArray sizes = new JSONArray(responseText);
                String width = "";
                String height = "";
                // Only the last entry's width and height are kept. An empty array leaves both
                // empty, and the dialog still opens with blank numbers. A parse error goes to
                // onErrorResponse, which hides progressLayout and shows the error toast.
                for (int i = 0; i < sizes.length(); ++i) {
                    JSONObject imgObject = sizes.getJSONObject(i);
                    width = imgObject.getString("width");
                    height = imgObject.getString("height");
                }
                PictureActivity.this.showInfoDialog(width, height);
                PictureActivity.this.progressLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.i("PictureActivity", "response was: " + responseText);
                e.getMessage();
                PictureActivity.this.onErrorResponse(new VolleyError(e));
            }
        }
    };
    /**
     * Formatted content length of the full image, written on the info worker thread before the
     * info request is queued, and read by showInfoDialog.
     */
    public String fileSize;

    /**
     * Launches this screen for one preview list. previews is the JSON that onCreate parses back
     * into Preview objects, and currentPosition picks the starting page.
     */
    public static void startPictureActivity(Context context, String id, String previews, int currentPosition) {
        Intent intent = new Intent(context, PictureActivity.class);
        // Keeps only the text after the last slash: "a/b/123" becomes "123". With no slash,
        // lastIndexOf gives -1, so the whole id is kept.
        intent.putExtra("id", id.substring(id.lastIndexOf("/") + 1));
        intent.putExtra("previews", previews);
        intent.putExtra("current_position", currentPosition);
        context.startActivity(intent);
    }

    @Override
    public void disableTitle() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    /**
     * Tells whether the local copy already sits in the wallpaper directory. The local name is the
     * lower-cased type prefixed to the file name, the same rule startDownload uses for its target.
     */
    public final boolean isDownloaded(PREVIEW_TYPE previewType, String fileName) {
        File savedWallpaperDirectory = AppUtils.getStorageDirectory(this.getResources().getString(R.string.directory_name));
        // For type orsrc and "abc.jpg" it looks for "orsrcabc.jpg". File objects compare by path,
        // so only an exact name match counts.
        return Arrays.asList(savedWallpaperDirectory.listFiles()).contains(new File(savedWallpaperDirectory, String.format("%s%s", previewType.name().toLowerCase(), fileName)));
    }

    public final void updateLikeState() {
        if (this.isFavourite(this.getCurrentPreview().getId())) {
            this.likeButton.setLiked(true);
        } else {
            this.likeButton.setLiked(false);
        }

    }

    public final String getFileName() {
        String url = this.getCurrentPreview().getUrl();
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Always follows the pager, so after a swipe every action works on the newly shown preview.
     */
    public final Preview getCurrentPreview() {
        return (Preview) this.pagerAdapter.getItemAt(this.viewPager.getCurrentItem());
    }

    /**
     * Shows the progress dialog and starts a background fetch of the remote image into the
     * wallpaper directory. applyAfterDownload decides whether onPostExecute applies the file or
     * only reports the download.
     */
    public final void startDownload(String fileName, boolean applyAfterDownload, PREVIEW_TYPE previewType) {
        String localName = String.format("%s%s", previewType.name().toLowerCase(), fileName);
        this.progressDialog.show();
        // The remote URL is base/type/name. For orsrc and "abc.jpg" the result is imageBaseUrl +
        // "/orsrc/abc.jpg", saved locally as "orsrcabc.jpg".
        this.downloadTask = new PictureActivity.PictureDownloadTask(String.format("%s/%s/%s", UrlConstants.imageBaseUrl, previewType.name().toLowerCase(), fileName), localName, applyAfterDownload);
        this.downloadTask.execute(new Void[0]);
        // The filter is tagged "download" plus the file name, for example "downloadabc.jpg", so
        // onPause can cancel requests carrying that tag.
        this.pendingRequests.add(new TagRequestFilter("download" + fileName));
    }

    // Looks up the stored favourite whose "id" field equals the given id, or null if there is none
    public final FavouriteEntity findFavourite(int id) {
        RealmDatabase db = this.realm;
        // Checks that the Realm is still usable before a native query is built on it. The check is
        // repeated before each later stage.
        db.checkIfValid();
        DescriptorOrdering ordering = new DescriptorOrdering();
        boolean notModel = !PersistableModel.class.isAssignableFrom(FavouriteEntity.class);
        PersistableModel found = null;
        RealmObjectSchema objectSchema;
        TableQuery query;
        if (notModel) {
            objectSchema = null;
            query = null;
        } else {
            // Builds a native query over the table that holds FavouriteEntity rows. The field
            // descriptor below resolves the column for "id".
            objectSchema = db.schema.getSchemaForClass(FavouriteEntity.class);
            Table schemaTable = objectSchema.table;
            long nativeWhere = schemaTable.nativeWhere(schemaTable.nativePtr);
            query = new TableQuery(schemaTable.context, schemaTable, nativeWhere);
        }
        Integer boxedId = id;
        db.checkIfValid();
        FieldDescriptor descriptor = objectSchema.getFieldDescriptor("id", RealmFieldType.INTEGER);
        if (boxedId == null) {
            long[] columnKeys = descriptor.getColumnKeys();
            descriptor.compileIfNecessary();
            long[] tablePointers = descriptor.tablePointers;
            long[] tablePointersCopy = Arrays.copyOf(tablePointers, tablePointers.length);
            query.nativeIsNull(query.nativePtr, columnKeys, tablePointersCopy);
            // The equality condition has just changed the query, so it is marked unvalidated.
            // validateQuery runs again before results or a find.
            query.queryValidated = false;
        } else {
            long[] columnKeys = descriptor.getColumnKeys();
            descriptor.compileIfNecessary();
            long[] tablePointers = descriptor.tablePointers;
            long[] tablePointersCopy = Arrays.copyOf(tablePointers, tablePointers.length);
            long value = boxedId.intValue();
            query.nativeEqual(query.nativePtr, columnKeys, tablePointersCopy, value);
            query.queryValidated = false;
        }
        db.checkIfValid();
        db.checkQueryThread();
        if (!notModel) {
            long objectKey;
            // A non-empty ordering needs a full results object to pick the first row. Otherwise
            // nativeFind returns the first matching object key directly.
            if (!DescriptorOrdering.nativeIsEmpty(ordering.nativePtr)) {
                db.checkIfValid();
                db.checkQueryThread();
                OsSharedRealm sharedRealm = db.sharedRealm;
                query.validateQuery();
                long nativeCreateResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.nativePtr, ordering.nativePtr);
                OsResults results = new OsResults(sharedRealm, query.table, nativeCreateResults);
                ResultCollection collection = new QueryResults<>(db, results, FavouriteEntity.class);
                collection.realm.checkIfValid();
                OsResults osResults = collection.osResults;
                // Evaluates the results once and registers a change listener the first time, so
                // firstUncheckedRow reads evaluated data.
                if (!osResults.loaded) {
                    OsResults.nativeEvaluateQueryIfNeeded(osResults.nativePtr, false);
                    CollectionListener changeSet = new CollectionListener();
                    if (!osResults.loaded) {
                        osResults.loaded = true;
                        osResults.observerPairs.add(new ObservableCollection.ObserverPair(changeSet));
                    }
                }
                UncheckedRow firstRow = collection.osResults.firstUncheckedRow();
                // An empty result gives no first row, so objectKey becomes -1 below and the method
                // returns null.
                RealmProxyObject proxy = (RealmProxyObject) (firstRow != null ? collection.realm.get(collection.modelClass, collection.className, firstRow) : null);
                if (proxy != null) {
                    objectKey = proxy.getProxyState().row.getObjectKey();
                } else {
                    objectKey = -1L;
                }
            } else {
                query.validateQuery();
                objectKey = query.nativeFind(query.nativePtr);
            }
            // A negative key means no match, so found stays null. A key of zero or more is wrapped
            // in a row and turned into a managed FavouriteEntity.
            if (objectKey >= 0L) {
                Table table = db.getSchema().getTable(FavouriteEntity.class);
                RealmProxyMediator mediator = db.configuration.schemaMediator;
                RowAccessor row;
                if (objectKey != -1L) {
                    NativeContext context = table.context;
                    long nativeGetRowPtr = table.nativeGetRowPtr(table.nativePtr, objectKey);
                    row = new UncheckedRow(context, table, nativeGetRowPtr);
                } else {
                    row = InvalidRow.INSTANCE;
                }
                RealmSchemaImpl schema = db.getSchema();
                // Column indices must be loaded before their info is passed to the mediator, which
                // builds the proxy over the row.
                schema.loadColumnIndices();
                found = mediator.newInstance(FavouriteEntity.class, db, row, schema.columnIndices.getColumnInfo(FavouriteEntity.class), false, Collections.emptyList());
            }
        }
        return (FavouriteEntity) found;
    }

    /**
     * True when a favourite row exists for this id. Every call runs a fresh query through
     * findFavourite.
     */
    public final boolean isFavourite(int id) {
        return this.findFavourite(id) != null;
    }

    /**
     * The dialog is dismissed first, then cancel(true) interrupts the worker, and doInBackground
     * deletes the partial file (loop or catch). A cancelled AsyncTask does not reach onPostExecute,
     * so this toast is the only message for a user cancel.
     */
    public void onDownloadCancelled() {
        this.progressDialog.dismiss();
        Toast.makeText(this, R.string.download_canceled, Toast.LENGTH_SHORT).show();
        this.downloadTask.cancel(true);
    }

    /**
     * Request code 1001 marks a download and 1000 an apply. onRequestPermissionsResult uses the
     * code to resume the matching action.
     */
    public void requestWritePermissionForDownload() {
        AppUtils.requestStoragePermission(this, 1001);
    }

    public void requestWritePermissionForApply() {
        AppUtils.requestStoragePermission(this, 1000);
    }

    /**
     * Sets applyPending to 1 before applying, so the apply step opens SetWallpaperActivity instead
     * of the chooser, then closes the popup.
     */
    public void applyAsHome(String fileName, Dialog dialog) {
        this.applyPending = 1;
        this.applyWallpaper(fileName);
        dialog.dismiss();
    }

    /**
     * Leaves applyPending as it is, normally 0, so the file goes to the system chooser.
     */
    public void applyAsOther(String fileName, Dialog dialog) {
        this.applyWallpaper(fileName);
        dialog.dismiss();
    }

    /**
     * Saves the full image for the current page. When external storage is not available nothing
     * happens and no message is shown.
     */
    public void downloadPicture(String fileName) {
        if (AppUtils.isStorageAvailable()) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                PREVIEW_TYPE previewType = PREVIEW_TYPE.orsrc;
                // An existing copy is reported through onDownloadFinished just like a new
                // download, so the count update and the user message still happen.
                if (this.isDownloaded(previewType, fileName)) {
                    this.downloadedFile = new File(AppUtils.getStorageDirectory(this.getResources().getString(R.string.directory_name)), String.format("%s%s", previewType.name().toLowerCase(), fileName));
                    this.onDownloadFinished(true, this.downloadedFile.getAbsolutePath());
                } else {
                    this.startDownload(fileName, false, previewType);
                }
            } else {
                // shouldShowRequestPermissionRationale exists only from API 23, so older devices
                // skip straight to the request.
                boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") : false;
                if (showRationale) {
                    // After the rationale dialog, OK repeats the request with code 1001, and
                    // onRequestPermissionsResult starts this method again once the permission is
                    // granted.
                    this.showPermissionDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            PictureActivity.this.requestWritePermissionForDownload();
                        }
                    });
                } else {
                    AppUtils.requestStoragePermission(this, 1001);
                }
            }
        }

    }

    /**
     * Adds or removes the current preview as a favourite inside one write transaction, then
     * updates the heart icon to match the stored state.
     */
    public void toggleFavourite(int id, String title, String url) {
        RealmBase baseRealm = this.realm;
        baseRealm.checkIfValid();
        // The transaction is opened before the lookup, so the check and the create or delete
        // happen in the same write.
        baseRealm.sharedRealm.beginTransaction();
        // The check uses the current page's id, while a new row is keyed by the id argument, so
        // callers pass the current preview's id.
        if (!this.isFavourite(this.getCurrentPreview().getId())) {
            RealmDatabase db = this.realm;
            String primaryKey = String.valueOf(id);
            db.checkIfValid();
            RealmProxyMediator mediator = db.configuration.schemaMediator;
            if (mediator.isEmbedded(FavouriteEntity.class)) {
                throw new IllegalArgumentException("This class is marked embedded. Use `createEmbeddedObject(class, parent, property)` instead:  " + mediator.getClassName(FavouriteEntity.class));
            }

            List excludeFields = Collections.emptyList();
            Table table = db.schema.getTable(FavouriteEntity.class);
            RealmProxyMediator objectMediator = db.configuration.schemaMediator;
            // Creates the row with the id as a string primary key. For id 42 the key is "42".
            UncheckedRow row = OsObject.createWithPrimaryKey(table, primaryKey);
            RealmSchemaImpl schema = db.schema;
            schema.loadColumnIndices();
            FavouriteEntity favourite = (FavouriteEntity) objectMediator.newInstance(FavouriteEntity.class, db, row, schema.columnIndices.getColumnInfo(FavouriteEntity.class), true, excludeFields);
            favourite.setTitle(title);
            favourite.setUrl(url);
            // The date is stored in milliseconds since the epoch.
            favourite.setDate(System.currentTimeMillis());
            Toast.makeText(this, R.string.message_favourite_success, Toast.LENGTH_SHORT).show();
        } else {
            FavouriteEntity favourite = this.findFavourite(this.getCurrentPreview().getId());
            Objects.requireNonNull(favourite);
            // Only objects returned by findFavourite, which are managed proxies, can be deleted.
            // Anything else throws before the table is touched.
            if (!(favourite instanceof RealmProxyObject)) {
                throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            }
            RealmProxyObject proxy = (RealmProxyObject) favourite;
            if (proxy.getProxyState().row == null) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            if (proxy.getProxyState().realm == null) {
                throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            proxy.getProxyState().realm.checkIfValid();
            RowAccessor row = proxy.getProxyState().row;
            Table table = row.getTable();
            long objectKey = row.getObjectKey();
            table.checkInTransaction();
            // Removes the row by its object key. The proxy's row is then replaced with InvalidRow
            // so this object cannot be read as live afterwards.
            table.nativeMoveLastOver(table.nativePtr, objectKey);
            proxy.getProxyState().row = InvalidRow.INSTANCE;
            Toast.makeText(this, R.string.message_favourite_removal, Toast.LENGTH_SHORT).show();
            // Removing a favourite moves the saved list position back by one, but never below
            // zero: 3 becomes 2, and 0 stays 0.
            if (FavouritesFragment.scrollPosition > 0) {
                --FavouritesFragment.scrollPosition;
            }
        }

        baseRealm = this.realm;
        baseRealm.checkIfValid();
        // Commit comes before updateLikeState, whose query must see the new state.
        baseRealm.sharedRealm.commitTransaction();
        this.updateLikeState();
    }

    /**
     * Applies the current picture as wallpaper, first downloading it when no local copy exists.
     * Permission handling mirrors downloadPicture, but uses request code 1000.
     */
    public void applyWallpaper(String fileName) {
        if (AppUtils.isStorageAvailable()) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                PREVIEW_TYPE previewType = PREVIEW_TYPE.orsrc;
                if (this.isDownloaded(previewType, fileName)) {
                    File file = new File(AppUtils.getStorageDirectory(this.getResources().getString(R.string.directory_name)), String.format("%s%s", previewType.name().toLowerCase(), fileName));
                    // With applyPending 0 the file goes to the chooser. Otherwise its file URI is
                    // handed to SetWallpaperActivity through a static field and the flag is
                    // cleared.
                    if (this.applyPending == 0) {
                        this.openWithChooser(file);
                    } else {
                        SetWallpaperActivity.imageUri = Uri.fromFile(file);
                        this.startActivity(new Intent(this, SetWallpaperActivity.class));
                        this.applyPending = 0;
                    }
                } else {
                    // applyAfterDownload is true, so onPostExecute does the apply step itself once
                    // the file exists.
                    this.startDownload(fileName, true, previewType);
                }
            } else {
                boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") : false;
                if (showRationale) {
                    this.showPermissionDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            PictureActivity.this.requestWritePermissionForApply();
                        }
                    });
                } else {
                    AppUtils.requestStoragePermission(this, 1000);
                }
            }
        }

    }

    /**
     * Offers the file to any app that handles ATTACH_DATA for images. A FileProvider content URI
     * is used because a plain file URI cannot be handed to another app this way.
     */
    public final void openWithChooser(File file) {
        Uri uri = FileProvider.getUriForFile(this, "com.example.wallpapers.fileprovider", file);
        Intent intent = new Intent("android.intent.action.ATTACH_DATA");
        // The chosen app can read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        this.startActivityForResult(Intent.createChooser(intent, "Set As"), 555);
    }

    /**
     * The shown dialog is kept in permissionDialog so onDownloadFinished can close it if it is
     * still open.
     */
    public final void showPermissionDialog(DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", okListener);
        LayoutInflater inflater = LayoutInflater.from(this);
        builder.setView(inflater.inflate(R.layout.dialog_permission, null));
        this.permissionDialog = builder.show();
    }

    /**
     * Opens the info dialog with the image's pixel size and the formatted file size. A null
     * fileSize leaves the size line empty.
     */
    public void showInfoDialog(String width, String height) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_info);
        TextView ratioView = dialog.findViewById(R.id.tvRatio);
        // Height comes first: width "1080" and height "2340" read "2340 x 1080 px".
        ratioView.setText(String.format("%s x %s px", height, width));
        TextView sizeView = dialog.findViewById(R.id.tvSize);
        sizeView.setText(this.fileSize);
        dialog.show();
        // Sizing is applied after show(), so the dialog spans the screen width and sits in the
        // centre.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Ends a download, or the reuse of an existing copy. On success it registers the file with the
     * media scanner, shows a snackbar or toast, and reports the download to the server. On failure
     * it shows only the cancelled toast.
     */
    public final void onDownloadFinished(boolean finished, String filePath) {
        AlertDialog dialog = this.permissionDialog;
        if (dialog != null && dialog.isShowing()) {
            this.permissionDialog.dismiss();
            this.permissionDialog = null;
        }
        if (finished) {
            if (filePath != null) {
                // Lets gallery apps see the new file. The listener's callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{filePath}, new String[]{"image/png", "image/jpeg"}, new PictureActivity.MediaScanListener());
            }

            if (AppUtils.isStorageAvailable()) {
                // reward_time of 0 means no reward was recorded, so isRelevant stays false and the
                // plain toast is used.
                long rewardTime = this.getSharedPreferences("preference", Context.MODE_PRIVATE).getLong("reward_time", 0L);
                boolean isRelevant = false;
                if (rewardTime != 0L) {
                    // The reward time may be stored in seconds instead of milliseconds
                    if (rewardTime < 1000000000000L) {
                        rewardTime *= 1000L;
                    }

                    // Relevant means less than 900000 ms, which is 15 minutes, has passed since
                    // the reward time.
                    isRelevant = System.currentTimeMillis() - rewardTime < 900000L;
                }

                if (isRelevant) {
                    // Builds and shows the "downloaded" snackbar with an action that opens the file
                    View candidate = this.rootLayout;
                    CharSequence text = candidate.getResources().getText(R.string.downloaded);
                    // Walks up from rootLayout toward the window root. A CoordinatorLayout or the
                    // content FrameLayout ends the search at once. Any other FrameLayout is only
                    // remembered and the walk goes on, so the outermost one is used if neither is
                    // found. With no FrameLayout on the path, make throws.
                    // The material layout is inflated only when both styled attributes resolve. If
                    // either is missing, the design layout is used.
                    Snackbar snackbar = Snackbar.make(candidate, text, Snackbar.LENGTH_SHORT);
                    View.OnClickListener openListener = new View.OnClickListener() {
                        @Override
                        public final void onClick(View clicked) {
                            PictureActivity.this.openDownloadedFile(clicked);
                        }
                    };
                    snackbar.setAction("OPEN", openListener);
                    int actionColor = this.getResources().getColor(R.color.loading_animation);
                    snackbar.setActionTextColor(actionColor);
                    snackbar.setTextColor(Color.WHITE);
                    snackbar.setAnchorView(R.id.view);
                    snackbar.getView().setBackgroundColor(this.getResources().getColor(R.color.snackbar_background));
                    snackbar.show();
                    // Returning here skips the local count and the server report below, so both
                    // run only on the toast path.
                    return;
                }

                // The toast appears only when storage is available. The count and the server
                // report below run either way.
                Toast.makeText(this, this.getResources().getString(R.string.downloaded), Toast.LENGTH_SHORT).show();
            }

            this.getSharedPreferences("preference", Context.MODE_PRIVATE).getLong("reward_time", 0L);
            int previewId = this.getCurrentPreview().getId();
            // Local download counter, increased by one per finished download: a stored 4 becomes
            // 5.
            int downloadCount = preference.sharedPreferences.getInt("PREF_DOWNLOAD_COUNT", 0) + 1;
            preference.sharedPreferences.edit().putInt("PREF_DOWNLOAD_COUNT", downloadCount).apply();
            // Cancels every request in the shared queue before the count request is added.
            UrlConstants.getInstance(this).cancelAll(new AllRequestsFilter());
            UrlConstants urlConstants = UrlConstants.getInstance(this);
            // Sends the preview id by POST to the API URL. The listener classes get this activity
            // to handle the reply or the failure.
            DownloadCountRequest countRequest = new DownloadCountRequest(this, Request.Method.POST, UrlConstants.apiUrl, new DownloadCountListener(this), new DownloadCountErrorListener(this), previewId);
            urlConstants.requestQueue.add(countRequest);
            return;
        }

        // Reached when the fetch returned no file: a non-200 reply, an I/O error, or a failure
        // while the data was streamed.
        Toast.makeText(this, R.string.download_canceled, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens downloadedFile in a viewer app, which must already be set when the snackbar action is
     * tapped.
     */
    public void openDownloadedFile(View view) {
        Uri uri = FileProvider.getUriForFile(this, "com.example.wallpapers.fileprovider", this.downloadedFile);
        Intent intent = new Intent("android.intent.action.VIEW");
        // Grants write and read access to the content URI for the viewing app.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = "*/*";
        if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
            mimeType = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }

        intent.setDataAndType(uri, mimeType);
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Records the page so it can be read after this screen closes, then finishes without the
        // default back handling.
        lastPagePosition = this.viewPager.getCurrentItem();
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Routes taps from the close, download, info, set and share buttons. Views without a
        // matching case are ignored.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.close_button:
                lastPagePosition = this.viewPager.getCurrentItem();
                this.onBackPressed();
                break;
            case R.id.download_button:
                // Cancelling first restarts the bounce from the start on repeated taps.
                this.bounceAnimation.cancel();
                this.downloadButton.startAnimation(this.bounceAnimation);
                this.downloadPicture(this.getFileName());
                break;
            case R.id.info_button:
                String infoFileName = this.getFileName();
                // The spinner stays visible until infoListener or onErrorResponse hides it.
                this.progressLayout.setVisibility(View.VISIBLE);
                // Reads the size of the orsrc image, the same file that downloads fetch.
                String imgPath = String.format("%s/%s/%s", UrlConstants.imageBaseUrl, PREVIEW_TYPE.orsrc.name().toLowerCase(), infoFileName);
                StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).permitAll().build());
                // The size is asked for on a worker thread, and the info request is queued once it
                // is known, so the dialog shows this image's size.
                final int infoId = this.getCurrentPreview().getId();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL url = new URL(imgPath);
                            URLConnection connection = url.openConnection();
                            connection.connect();
                            // getContentLength() returns -1 when the server sends no length. If
                            // the connection throws, fileSize is null and the dialog shows no size.
                            fileSize = SizeFormatter.format(connection.getContentLength(), true);

                        } catch (IOException ignored) {
                            fileSize = null;
                        }

                        // This activity is passed as the error listener, so failures of this
                        // request go to onErrorResponse below.
                        Request<String> infoRequest = new StringRequest(Request.Method.GET, UrlConstants.apiUrl + "?action=info&id=" + infoId, PictureActivity.this.infoListener, PictureActivity.this);
                        // Marks the cached reply for this request as fully expired, so the info is
                        // fetched from the network again. The cast assumes the queue uses a
                        // DiskBasedCache.
                        Cache cache = UrlConstants.getInstance(PictureActivity.this).requestQueue.getCache();
                        String cacheKey = infoRequest.getCacheKey();
                        ((DiskBasedCache) cache).invalidate(cacheKey, true);
                        UrlConstants.getInstance(PictureActivity.this).requestQueue.add(infoRequest);
                    }
                }).start();
                break;
            case R.id.set_button:
                final String fileName = this.getFileName();
                // A popup with two choices: txt_home leads to applyAsHome and txt_other to
                // applyAsOther. Both receive the file name taken at tap time.
                final Dialog popupDialog = new Dialog(this);
                popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupDialog.setContentView(R.layout.popup_layout);
                popupDialog.setTitle("Apply to");
                (popupDialog.findViewById(R.id.txt_home)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        PictureActivity.this.applyAsHome(fileName, popupDialog);
                    }
                });
                (popupDialog.findViewById(R.id.txt_other)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clicked) {
                        PictureActivity.this.applyAsOther(fileName, popupDialog);
                    }
                });
                popupDialog.show();
                break;
            case R.id.share_button:
                String absolutePath = getCurrentPreview().getUrl();
                String imgName = absolutePath.substring(absolutePath.lastIndexOf('/') + 1);
                File imagePath = new File(AppUtils.getCacheDirectory(this), imgName);
                // Shares only a copy already in the app cache under the URL's last segment. For a
                // missing file length() is 0, so nothing is sent.
                if (imagePath.length() > 0) {
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.example.wallpapers.fileprovider", imagePath);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/jpeg");
                    startActivity(shareIntent);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after the super call.
        super.onCreate(savedInstanceState);
        this.progressLayout = findViewById(R.id.llProgressBar);
        this.frameLayout = this.findViewById(R.id.linearLayout);
        // Fullscreen hides the status bar. The top bar margin below uses the status bar's height.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.realm = RealmDatabase.getDefaultInstance();
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // The bounce is set for the download button and used on each download tap.
        PictureActivity.BounceInterpolator interpolator = new PictureActivity.BounceInterpolator(0.1D, 20.0D);
        this.bounceAnimation.setInterpolator(interpolator);
        this.progressDialog = new ProgressDialog(this, R.style.DialogStyle);
        this.progressDialog.setMessage("Downloading in Progress...");
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back cannot close the progress dialog. Its only exit is the Cancel button, which runs
        // onDownloadCancelled.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                PictureActivity.this.onDownloadCancelled();
            }
        });
        this.topLayout = this.findViewById(R.id.relTop);
        this.rootLayout = this.findViewById(R.id.relativeLayout);
        Resources systemResources = Resources.getSystem();
        // Gives 0 when the platform has no such dimension, and then the top bar keeps its layout
        // margins.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }

        int densityDpi = systemResources.getDisplayMetrics().densityDpi;
        // 24 dp in pixels. At 480 dpi that is 24 × 3 = 72 px, so a 96 px status bar pushes the top
        // bar down by 96 px, and a 72 px one leaves it as is.
        int actionBarHeight = Math.round(24.0F * ((float) densityDpi / 160.0F));
        if (statusBarHeight > actionBarHeight) {
            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            topParams.setMargins(0, statusBarHeight, 0, 0);
            this.topLayout.setLayoutParams(topParams);
        }

        this.downloadButton = this.findViewById(R.id.download_button);
        this.closeButton = this.findViewById(R.id.close_button);
        this.setButton = this.findViewById(R.id.set_button);
        favouriteLayout = findViewById(R.id.linearLayoutFav);
        this.likeButton = findViewById(R.id.likeButtonFav);
        this.shareButton = this.findViewById(R.id.share_button);
        this.infoButton = this.findViewById(R.id.info_button);
        this.closeButton.setOnClickListener(this);
        this.setButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.infoButton.setOnClickListener(this);
        this.likeButton.setOnLikeListener(new FavouriteLikeListener(this));
        this.viewPager = this.findViewById(R.id.view_pager);
        this.pagerAdapter = new DetailPagerAdapter(this, R.layout.activity_wallpaper, new DetailPagerClickListener(this));
        Gson gson = new Gson();
        Bundle extras = this.getIntent().getExtras();
        Objects.requireNonNull(extras);
        PreviewArrayLoader previewArrayLoader = new PreviewArrayLoader(this);
        // The previews extra must hold a JSON array of Preview objects. A missing extras bundle
        // throws on the line above.
        Preview[] previews = gson.fromJson(extras.getString("previews"), previewArrayLoader.getType());

        try {
            // An out-of-range start position leaves currentPreview null, so the heart is not set
            // here.
            this.currentPreview = previews[this.getIntent().getIntExtra("current_position", 0)];
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        DetailPagerAdapter adapter = this.pagerAdapter;
        // Both adapter lists get the same previews in the same order, so page indexes match list
        // indexes.
        adapter.items.addAll(Arrays.asList(previews));
        adapter.previews.addAll(Arrays.asList(previews));
        this.viewPager.setAdapter(this.pagerAdapter);

        if (currentPreview != null) {
            if (isFavourite(currentPreview.getId()))
                likeButton.setLiked(true);
            else
                likeButton.setLiked(false);
        }

        ViewPager pager = this.viewPager;
        PicturePageChangeListener pageChangeListener = new PicturePageChangeListener(this);
        // The listener is attached before setCurrentItem, so a move to a non-zero start page is
        // reported to it.
        pager.addOnPageChangeListener(pageChangeListener);
        this.viewPager.setCurrentItem(this.getIntent().getIntExtra("current_position", 0));
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed, so its window is not left attached to a destroyed
        // activity. The Realm instance is closed last.
        super.onDestroy();
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
        this.realm.close();

    }

    @Override
    public void onPause() {
        // Stops queued requests that match the collected download filters when the screen leaves
        // the foreground.
        UrlConstants.getInstance(this).cancelAll(new CompositeRequestFilter(this.pendingRequests.toArray(new RequestQueue.RequestFilter[0])));
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial does nothing, and the user must tap the
        // button again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1000) {
                // Resumes whichever action asked for the permission, using the current page's file
                // name.
                this.applyWallpaper(this.getFileName());
            } else if (requestCode == 1001) {
                this.downloadPicture(this.getFileName());
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("VOLLEY ERROR: %s", error);
        // Hides the info spinner first, so a failure never leaves it on screen. The toast is shown
        // for every error, null included.
        this.progressLayout.setVisibility(View.GONE);
        if (error != null) {
            error.printStackTrace();
            String.format("Error message: %s", error.getMessage());
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                String.format("Error code: %d", Integer.valueOf(networkResponse.statusCode));
                String.format("Error headers:%s", networkResponse.headers);
                String.format("Error data:%s", new String(networkResponse.data));
            }
        }

        Toast.makeText(this, R.string.bad_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passed to scanFile in onDownloadFinished. Completion needs no handling.
     */
    public static class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        public MediaScanListener() {
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    // Damped oscillation used for the download button bounce
    public class BounceInterpolator implements Interpolator {
        public BounceInterpolator(double amplitude, double frequency) {
        }

        @Override
        public float getInterpolation(float input) {
            // Output is 1 − e^(−t/0.1)·cos(20t). It gives 0 at t=0, peaks near 1.21 at t≈0.157
            // where the cosine is −1, and settles to about 1.0 by t=1.
            double decay = Math.pow(Math.E, (-input / 0.1D)) * -1.0D;
            return (float) (decay * Math.cos(20.0D * input) + 1.0D);
        }
    }

    /**
     * Streams one image to a local file on a background thread, reports progress to the dialog,
     * and passes the file, or null on failure, to onPostExecute.
     */
    public class PictureDownloadTask extends AsyncTask {
        public String url;
        public File targetDirectory;
        public String fileName;
        public boolean applyAfterDownload;

        public PictureDownloadTask(String url, String fileName, boolean applyAfterDownload) {
            this.url = url;
            PictureActivity.this.getApplicationContext();
            String directoryName = PictureActivity.this.getResources().getString(R.string.directory_name);
            // The target directory is resolved when the task is built, before it is executed.
            this.targetDirectory = AppUtils.getStorageDirectory(directoryName);
            this.fileName = fileName;
            this.applyAfterDownload = applyAfterDownload;
        }

        @Override
        public Object doInBackground(Object[] params) {
            try {
                HttpClient.Builder clientBuilder = new HttpClient.Builder();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Connect and read timeouts are 50000 ms each. checkDuration checks the value and
                // converts it to the builder's millisecond form.
                clientBuilder.connectTimeout = Util.checkDuration("timeout", 50000L, unit);
                clientBuilder.readTimeout = Util.checkDuration("timeout", 50000L, unit);
                HttpClient client = new HttpClient(clientBuilder);
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(this.url);
                HttpRequest request = requestBuilder.build();
                RealCall call = new RealCall(client, request, false);
                call.eventListener = ((FixedListenerFactory) client.eventListenerFactory).listener;
                // A blocking call on the worker thread. Failing to connect throws IOException,
                // which the outer catch turns into null.
                HttpResponse response = call.execute();
                // Any status other than 200 closes the body and returns null, so onPostExecute
                // reports a failed download.
                if (response.code != 200) {
                    response.body.close();
                    return null;
                }

                InputStream input = null;
                File file = new File(this.targetDirectory, this.fileName);
                BufferedOutputStream output = null;
                try {
                    input = response.body.source().inputStream();
                    byte[] buffer = new byte[4096];
                    // contentLength may be -1 when the server sends no length. That value then
                    // becomes the progress maximum.
                    long totalBytes = response.body.contentLength();
                    output = new BufferedOutputStream(new FileOutputStream(file));
                    long downloadedBytes = 0L;
                    // An initial update of 0 of total sets the dialog's maximum before the first
                    // byte is written.
                    this.publishProgress(new Long[]{0L, totalBytes});

                    // Reads in 4096-byte chunks and publishes progress after each one.
                    // Cancellation is checked only after a chunk is written, so a cancel takes
                    // effect at the next chunk boundary.
                    do {
                        int read = input.read(buffer);
                        // End of stream: the file is flushed and closed before it is returned, so
                        // onPostExecute gets a complete file.
                        if (read == -1) {
                            output.flush();
                            output.close();
                            input.close();
                            return file;
                        }

                        output.write(buffer, 0, read);
                        downloadedBytes += (long) read;
                        this.publishProgress(new Long[]{downloadedBytes, totalBytes});
                    } while (!this.isCancelled());

                    // Cancelled mid-download: the partial file is deleted and a scan broadcast is
                    // sent for its path. A cancelled task does not reach onPostExecute, so null
                    // goes nowhere.
                    output.close();
                    file.delete();
                    PictureActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.fromFile(file)));
                    input.close();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    if (output != null) {
                        output.close();
                    }
                    file.delete();
                    if (input != null) {
                        input.close();
                    }
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread. A non-null result is a complete file in the wallpaper
            // directory.
            File file = (File) result;
            if (file != null) {
                PictureActivity activity = PictureActivity.this;
                activity.downloadedFile = file;
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                scanIntent.setData(Uri.fromFile(file));
                activity.sendBroadcast(scanIntent);
                // The apply path skips onDownloadFinished, so no snackbar or count update happens
                // for an apply.
                if (this.applyAfterDownload) {
                    PictureActivity.this.progressDialog.dismiss();
                    PictureActivity owner = PictureActivity.this;
                    if (owner.applyPending == 0) {
                        owner.openWithChooser(file);
                    } else {
                        SetWallpaperActivity.imageUri = Uri.fromFile(file);
                        PictureActivity.this.startActivity(new Intent(PictureActivity.this, SetWallpaperActivity.class));
                        PictureActivity.this.applyPending = 0;
                    }
                } else {
                    ProgressDialog dialog = PictureActivity.this.progressDialog;
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            PictureActivity.this.progressDialog.dismiss();
                        }
                    }

                    PictureActivity.this.onDownloadFinished(true, file.getAbsolutePath());
                }
            } else {
                // A null result dismisses the dialog and reports failure, which shows the
                // download_canceled toast.
                PictureActivity.this.progressDialog.dismiss();
                PictureActivity.this.onDownloadFinished(false, null);
            }
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Long[] progress = (Long[]) values;
            // Both values are cut to int for the dialog. The label beside the bar shows both byte
            // counts through SizeFormatter.
            PictureActivity.this.progressDialog.setMax(progress[1].intValue());
            PictureActivity.this.progressDialog.setProgress(progress[0].intValue());
            PictureActivity.this.progressDialog.setProgressNumberFormat(String.format("%s / %s",
                    SizeFormatter.format(progress[0].longValue(), true), SizeFormatter.format(progress[1].longValue(), true)));
        }

    }
}
