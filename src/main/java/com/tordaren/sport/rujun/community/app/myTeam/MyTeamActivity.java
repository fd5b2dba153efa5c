/*
 * Shows two swipeable pages under a tab strip: teams the user joined and teams the user created. A
 * text button in the nav bar starts team creation. The activity builds its content view from tabs
 * and a ViewPager, with one JoinTeamFragment and one CreateTeamFragment behind them. A tap on the
 * nav button goes to MyTeamPresenter, which starts CreateTeamFirstActivity.
 */
package com.tordaren.sport.rujun.community.app.myTeam;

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
import com.tordaren.sport.rujun.community.app.myTeam.create.CreateTeamFragment;
import com.tordaren.sport.rujun.community.app.myTeam.join.JoinTeamFragment;

import java.util.Arrays;
import java.util.List;

public class MyTeamActivity extends BaseActivity<MyTeamPresenter> {

    /**
     * Static launcher that starts this activity from the given context with no extras.
     */
    public static void openMyTeamActivity(Context context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MyTeamPresenter newPresenter() {
        return new MyTeamPresenter(this, new MyTeamModel());
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.association_my_team);
    }

    @Override
    protected View getCustomContentView() {
        // Inflated with a null parent, so the root layout params of activity_my_team are not
        // applied by the inflater.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_my_team, null);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.team_tabLayout);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.team_viewPager);

        // Tabs are added by hand in the same order as fragmentList below: tab 0 is the join list
        // and tab 1 the create list. Reordering one without the other pairs titles with the wrong
        // pages.
        TabLayout.Tab tab1 = tabLayout.newTab().setCustomView(getTabItemView(R.string.i_join_team));
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab().setCustomView(getTabItemView(R.string.i_create_team));
        tabLayout.addTab(tab2);

        // Each fragment is built once here, and Arrays.asList gives a fixed-size list of exactly
        // these two pages.
        List<Fragment> fragmentList = Arrays.asList(new JoinTeamFragment(), new CreateTeamFragment());
        final FragmentPagerAdapterImp fragmentPagerAdapter = new FragmentPagerAdapterImp(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Called after setAdapter, so the pager already holds both pages when the helper links it
        // to the tabs.
        TabLayoutHelper.setupWithViewPager(tabLayout, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentPagerAdapter.getItem(position);
            }
        });
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The button is built and placed in the nav menu through base-activity helpers. A tap is
        // passed to the presenter rather than handled here.
        View tvCreateTeam = newNavTextView(getString(R.string.my_team_tv));
        tvCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCreateTeamClick();
            }
        });
        addView2NavMenu(tvCreateTeam);
    }

    /**
     * Inflates one tab label with a null parent and sets its text from a string resource, so
     * titleId must be a valid string id.
     */
    View getTabItemView(int titleId){
        View tabItem = getLayoutInflater().inflate(R.layout.community_tab_item_layout, null);
        TextView tvTabItem = (TextView) tabItem.findViewById(R.id.community_tab_item_text);
        tvTabItem.setText(titleId);
        return tabItem;
    }
}
