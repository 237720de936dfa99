/*
 * TabLayout calls this on each selection change, and both paths go through tint. Reselecting
 * changes nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import cylatec.WallpaperForiphone10.R;

/**
 * Tints the selected tab's icon tabIconSelectedColor and an unselected one tabIconColor.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final WallpaperTabsFragment fragment;

    public TabSelectionListener(WallpaperTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tint(tab, R.color.tabIconSelectedColor);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tint(tab, R.color.tabIconColor);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Resolves the colour resource through the fragment's context, so requireContext throws if the
     * fragment is no longer attached. Tabs without an icon are skipped.
     */
    private void tint(TabLayout.Tab tab, int colorId) {
        if (tab.getIcon() != null) {
            tab.getIcon().setTint(fragment.requireContext().getColor(colorId));
        }
    }
}
