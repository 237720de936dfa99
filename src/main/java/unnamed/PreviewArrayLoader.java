/*
 * Gson TypeToken subclass whose generic superclass records Preview[], so Gson can deserialize a
 * JSON array into previews.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import cylatec.WallpaperForiphone10.activities.PictureActivity;
import cylatec.WallpaperForiphone10.model.entities.Preview;

public class PreviewArrayLoader extends TypeToken<Preview[]> {

    public PreviewArrayLoader(PictureActivity pictureActivity) {
    }
}
