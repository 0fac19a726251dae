/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment, with each page titled
 * from the entry at the same index of a string array.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages with titles; setTITLE swaps the titles and refreshes the tabs bound to the pager.
 */
public class Common_ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private String[] titles;

    public Common_ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * The new array needs an entry for every fragment; a shorter array makes getPageTitle throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setTITLE(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or short array throws here.
        return titles[position];
    }
}
