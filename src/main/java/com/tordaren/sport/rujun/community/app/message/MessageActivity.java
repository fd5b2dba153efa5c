/*
 * Hosts the message screen: four tabs paired with four MessageFragment pages, types 1 to 4, in a
 * ViewPager, plus a clean button in the nav bar. Each tab's custom view carries a flag view that
 * setAllRead shows or hides. Fragments report their loaded read state back through
 * updateReadState. Switching pages hides the flags of other tabs whose pages are fully read and
 * marks the newly selected page read. Confirming the clean dialog forwards to the current page's
 * presenter, so only that one category is cleared.
 */
package com.tordaren.sport.rujun.community.app.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayoutHelper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseActivity;
import com.tordaren.sport.rujun.community.FragmentPagerAdapterImp;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;

import java.util.Arrays;
import java.util.List;

public class MessageActivity extends BaseActivity implements DialogInterface.OnClickListener {

    private TabLayout community_tabLayout;
    private ViewPager community_viewPager;
    /**
     * Pages in tab order, where index i holds the fragment for type i+1; the page listener and
     * updateReadState both map between tabs and fragments through this order.
     */
    private List<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View cleanImageView = newNavImageView(R.mipmap.nav_icon_clean);
        // The dialog reports its buttons to this activity's onClick, which acts only on the
        // positive button.
        cleanImageView.setOnClickListener((view) ->
                new SimpleAlertDialog(getActivity())
                .setTitle(getString(R.string.message_clean_all))
                .setText(getString(R.string.message_clean_all_confirm))
                .setOnClickListener(this).show());
        addView2NavMenu(cleanImageView);
    }

    @Override
    protected IContract.IPresenter newPresenter() {
        // The activity has no presenter of its own; loading and cleaning go through each
        // fragment's MessagePresenter.
        return null;
    }


    @Override
    protected View getCustomContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_message, null);
        community_tabLayout = (TabLayout) rootView.findViewById(R.id.message_tabLayout);
        community_viewPager = (ViewPager) rootView.findViewById(R.id.message_viewPager);
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.message_tab_comment)));
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.message_tab_fans)));
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.message_tab_at_me)));
        community_tabLayout.addTab(community_tabLayout.newTab().setCustomView(getTabItemView(R.string.message_tab_like)));
        // Tab order and type numbers must line up: comment is 1, fans 2, at-me 3 and like 4,
        // matching the cases in MessagePresenter.getDataType.
        list = Arrays.asList(MessageFragment.newInstance(1),
                MessageFragment.newInstance(2),
                MessageFragment.newInstance(3),
                MessageFragment.newInstance(4)
        );
        community_viewPager.setAdapter(new FragmentPagerAdapterImp(getSupportFragmentManager(), list));
        TabLayoutHelper.setupWithViewPager(community_tabLayout, community_viewPager);
        community_viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every other tab whose page holds only read items gets its flag hidden, while
                // tabs with unread items keep theirs.
                for (int i = 0; i < list.size(); i++) {
                        if (position!=i && ((MessageFragment)list.get(i)).isAllRead()) {
                            setAllRead(i, true);
                        }
                }
                ((MessageFragment)list.get(position)).setAllRead();
            }
        });
        ((MessageFragment)list.get(0)).setAllRead();
        // With four pages, a limit of 4 keeps every fragment alive, so each page loads and reports
        // its read state without being visited.
        community_viewPager.setOffscreenPageLimit(4);
        return rootView;
    }

    View getTabItemView(int strId) {
        View rootView = getLayoutInflater().inflate(R.layout.community_tab_item_new_layout, null);
        TextView textView = (TextView) rootView.findViewById(R.id.community_tab_item_text);
        textView.setText(strId);
        return rootView;
    }

    /**
     * A true state hides the tab's flag (GONE) and false shows it; the position must be a valid
     * tab index.
     */
    void setAllRead(int position, boolean state) {
        community_tabLayout.getTabAt(position).getCustomView().findViewById(R.id.community_tab_item_flag).setVisibility(state ? View.GONE : View.VISIBLE);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.message_title);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleaning targets only the fragment of the page currently shown, and it returns quietly
        // if that fragment has no presenter yet.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            int currentItem = community_viewPager.getCurrentItem();
            Fragment fragment = list.get(currentItem);
            if (fragment instanceof MessageFragment) {
                MessagePresenter presenter = ((MessageFragment) fragment).getPresenter();
                if (presenter == null) return;
                presenter.cleanMessage();
            }
        }
    }

    /**
     * Called after a page loads, and the flag is hidden when isSetAllRead is true. Page 0 is the
     * one shown on open, so its items are also marked read right away, which sends the type 1 read
     * request through its presenter.
     */
    public void updateReadState(MessageFragment messageFragment, boolean isSetAllRead) {
        int position = list.indexOf(messageFragment);
        setAllRead(position, isSetAllRead);
        if (0 == position) {
            messageFragment.setAllRead();
        }
    }
}
