/*
 * Shows four wallpaper tabs in a ViewPager with a TabLayout strip. onCreateView inflates the
 * layout and fills a TabsPagerAdapter with one fragment and one title per tab. It then links the
 * pager and the tabs and gives each tab an icon, tinted with the unselected color except for tab
 * 1. A TabSelectionListener is attached and tab 1 is selected last, so the screen opens on it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.fragments.CategoryFragment;
import cylatec.WallpaperForiphone10.fragments.PopularFragment;
import cylatec.WallpaperForiphone10.fragments.RandomFragment;
import cylatec.WallpaperForiphone10.fragments.RecentFragment;

public class WallpaperTabsFragment extends Fragment
{
    /**
     * It is static, so it is shared by all instances and replaced each time a view is created.
     */
    public static TabsPagerAdapter adapter;

    public TabLayout tabLayout;
    public ViewPager viewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tab,container,false);
        viewPager = (ViewPager)view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout)view.findViewById(R.id.tab_layout);

        // Create fragments for every tab
        adapter = new TabsPagerAdapter(getChildFragmentManager());
        // Fragments and titles are added in the same order, so index i in both lists describes tab
        // i.
        adapter.fragments.add(new CategoryFragment());
        adapter.titles.add(getString(R.string.tab1));
        adapter.fragments.add(new RecentFragment());
        adapter.titles.add(getString(R.string.tab2));
        adapter.fragments.add(new PopularFragment());
        adapter.titles.add(getString(R.string.tab3));
        adapter.fragments.add(new RandomFragment());
        adapter.titles.add(getString(R.string.tab4));

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // pager's adapter; until then getTabAt returns null.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Add icons and color icon for the selected tab
        Objects.requireNonNull(tabLayout.getTabAt(0)).setIcon(R.drawable.category);
        // requireNonNull throws NullPointerException right here if setup produced fewer than four
        // tabs, instead of failing later.
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.new1);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(R.drawable.trending);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setIcon(R.drawable.random);
        // Context.getColor exists only from API 23 (M), so older devices use the single-argument
        // Resources.getColor; both branches apply the same colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).getIcon()).setTint(requireContext().getColor(R.color.tabIconColor));
            // Tab 1 gets the selected color because it is the tab selected at the end of this
            // method.
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).getIcon()).setTint(requireContext().getColor(R.color.tabIconSelectedColor));
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(2)).getIcon()).setTint(requireContext().getColor(R.color.tabIconColor));
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(3)).getIcon()).setTint(requireContext().getColor(R.color.tabIconColor));
        } else {
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(0)).getIcon()).setTint(getResources().getColor(R.color.tabIconColor));
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(1)).getIcon()).setTint(getResources().getColor(R.color.tabIconSelectedColor));
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(2)).getIcon()).setTint(getResources().getColor(R.color.tabIconColor));
            Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(3)).getIcon()).setTint(getResources().getColor(R.color.tabIconColor));
        }

        // The listener is registered before tab 1 is selected, so it receives that selection.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        // Start on the second tab
        Objects.requireNonNull(tabLayout.getTabAt(1)).select();

        return view;
    }
}
