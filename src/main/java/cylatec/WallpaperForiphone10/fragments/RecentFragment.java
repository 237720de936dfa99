package cylatec.WallpaperForiphone10.fragments;

/**
 * PopularFragment's grid, newest first.
 */
public class RecentFragment extends PopularFragment {
    public RecentFragment() {
        order = "newest";
    }
}
