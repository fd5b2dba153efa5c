/*
 * Stand-in for a TabLayoutHelper in android.support.design.widget, which no served artifact holds.
 * Written from this app's callers, who add their tabs (with custom views) before the call: links those
 * tabs to the pager's pages by position, both ways, keeping the tabs as they are (TabLayout's own
 * setupWithViewPager would replace them). With no tabs yet, one tab per page is added with the page's
 * title.
 */
package android.support.design.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public final class TabLayoutHelper {
    private TabLayoutHelper() {
    }

    public static void setupWithViewPager(TabLayout tabLayout, ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (tabLayout.getTabCount() == 0 && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(i)), false);
            }
        }
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        int current = viewPager.getCurrentItem();
        if (current < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(current);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
    }
}
