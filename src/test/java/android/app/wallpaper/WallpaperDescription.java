// Stands in for an API 36 class that Robolectric's WallpaperManager shadow names; the SDK 35 jar lacks it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
