package cylatec.WallpaperForiphone10.fragments;

/**
 * PopularFragment's grid, in random order.
 */
public class RandomFragment extends PopularFragment {
    public RandomFragment() {
        order = "random";
    }
}
