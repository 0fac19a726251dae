/*
 * Pager adapter that serves one page per fragment in the given list; it does not override
 * getPageTitle.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the history statistics screen.
 */
public class HistoryStatiscPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public HistoryStatiscPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly, which must not change while the pager shows it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
