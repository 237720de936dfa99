package unnamed;

import cylatec.WallpaperForiphone10.activities.PictureActivity;
import cylatec.WallpaperForiphone10.model.entities.Preview;

public class PreviewArrayLoader extends GenericTypeHolder<Preview[]> {

    public PreviewArrayLoader(PictureActivity pictureActivity) {
    }
}
