/*
 * Lists the four named preview kinds.
 */
package cylatec.WallpaperForiphone10.model.enums;

public enum PREVIEW_TYPE {
    ICO_V, ICO_H, PIC_V, orsrc
}
