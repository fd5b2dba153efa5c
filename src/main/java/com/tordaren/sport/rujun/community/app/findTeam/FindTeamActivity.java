/*
 * Hosts the find-team screen with two tabs, hot teams and same-city teams, each a FindTeamFragment
 * of its type in a ViewPager, plus a search icon in the navigation menu that opens team search
 * through the presenter. The activity is registered with EventBus from onCreate to onDestroy, and
 * in that window a MessageWrap tagged EVENT_FIND_TEAM_REFRESH_LOCATION makes the presenter request
 * location again. The location results themselves reach the fragments through events that the
 * presenter posts.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayoutHelper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseActivity;
import com.tordaren.sport.rujun.community.FragmentPagerAdapterImp;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.location.LocationModel;
import com.tordaren.sport.rujun.community.beans.MessageWrap;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 团队首页
 */
public class FindTeamActivity extends BaseActivity<FindTeamPresenter> implements View.OnClickListener {

    /**
     * Kept so that onClick can tell the search icon apart from other views.
     */
    private View searchView;

    public static void openFindTeamActivity(Context context) {
        Intent intent = new Intent(context, FindTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected FindTeamPresenter newPresenter() {
        // The LocationModel gives the presenter its location source.
        return new FindTeamPresenter(this, new LocationModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it the location refresh event is never
        // delivered.
        EventBus.getDefault().register(this);
        searchView = newNavImageView(R.mipmap.nav_icon_search);
        searchView.setOnClickListener(this);
        addView2NavMenu(searchView);
    }

    @Override
    protected View getCustomContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_find_team, null);
        TabLayout mTabLayout = view.findViewById(R.id.team_tabLayout);
        ViewPager mViewPager = view.findViewById(R.id.team_viewPager);
        // Tab order must match the fragment list below, with hot first and same-city second, so
        // that tab and page positions line up.
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabItemView(R.string.community_tab_hot)));
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabItemView(R.string.equal_city)));

        List<Fragment> fragments = Arrays.asList(FindTeamFragment.getInstance(FindTeamFragment.HOT_TEAM),
                FindTeamFragment.getInstance(FindTeamFragment.EQUAL_CITY));
        FragmentPagerAdapterImp fragmentPagerAdapterImp = new FragmentPagerAdapterImp(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentPagerAdapterImp);
        // Links the tabs and pager so that selecting either one moves the other.
        TabLayoutHelper.setupWithViewPager(mTabLayout, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentPagerAdapterImp.getItem(position);
            }
        });
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshLocation(MessageWrap message) {
        // Only this tag triggers a new location request; other messages are ignored.
        if ("EVENT_FIND_TEAM_REFRESH_LOCATION".equals(message.getTag())) {
            presenter.requestLocation();
        }
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.association_find_team);
    }

    /**
     * Builds a custom tab view whose text is the given string resource.
     */
    View getTabItemView(int stringId) {
        View view = getLayoutInflater().inflate(R.layout.community_tab_item_layout, null);
        TextView textView = view.findViewById(R.id.community_tab_item_text);
        textView.setText(stringId);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the search icon is handled; any other view passed here is ignored.
        if (v.equals(searchView)) {
            presenter.onStartSearchTeam();
        }
    }
}
