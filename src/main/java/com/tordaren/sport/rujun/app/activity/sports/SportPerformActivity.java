/*
 * Shows sport performance statistics as three tabbed fragment pages under a MagicIndicator tab
 * bar. onCreate finds the views and fills the fragment and title lists in matching order. It then
 * builds the tab navigator and pager adapter from those lists, so installFragment must run before
 * bindContentAndBottomBar. An extra_data value of 1 opens the second page; any other value leaves
 * the first page shown. A term button in the title bar opens an explanation page whose value is
 * read from a properties key.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.fragment.sports.FragmentLactateThrdStat;
import com.tordaren.sport.rujun.app.fragment.sports.FragmentMaxO2Stat;
import com.tordaren.sport.rujun.app.fragment.sports.FragmentSportLevelStat;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.common.TabLayoutUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 运动表现入口
 */
public class SportPerformActivity extends CustTitleWhiteActivity {

    private MagicIndicator mTabLayout;
    private ViewPager mViewPager;
    /**
     * Index i here matches index i in titles; the pager adapter pages over this list.
     */
    private ArrayList<android.support.v4.app.Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_perform, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_sport_unionstat_expression);
        setupView();
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        installFragment();
        bindContentAndBottomBar();
        if (getIntent().getIntExtra("extra_data", 0) == 1) {
            // Called after the adapter is set, since setCurrentItem needs pages to select from.
            mViewPager.setCurrentItem(1);//最大摄氧量
        }
        setTermExplainClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermExplainActivity.startTermExplain(SportPerformActivity.this, ProperUtil.getProperties().getProperty("sport.term.explain.sport.perform"));
            }
        });
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void setupView() {
        mViewPager = findViewById(R.id.sportperformact_viewPager_container);
        mTabLayout = findViewById(R.id.sportperformact_colorTabLayout_top);
    }

    /**
     * 装载碎片
     */
    private void installFragment() {
        mFragmentList.add(new FragmentSportLevelStat());
        mFragmentList.add(new FragmentMaxO2Stat());
        mFragmentList.add(new FragmentLactateThrdStat());
        titles.add(getString(R.string.hy_sport_common_level_minutes));
        titles.add(getString(R.string.hy_sport_common_max_o2));
        titles.add(getString(R.string.hy_sport_common_lactate_thrd));
    }


    private void bindContentAndBottomBar() {
        // Tab labels come from titles and tab clicks are tied to mViewPager; ViewPagerHelper.bind
        // then moves the indicator as the pager scrolls.
        mTabLayout.setNavigator(TabLayoutUtil.initTabLayout(mContext, titles, mViewPager));
        mViewPager.setAdapter(new SportPerformPagerAdapter(getSupportFragmentManager()));
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    /**
     * Non-static so it can read the activity's mFragmentList; each position returns the fragment
     * instance created in installFragment rather than building a new one.
     */
    public class SportPerformPagerAdapter extends FragmentPagerAdapter {

        public SportPerformPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    private void log(String log) {
        HYLog.d(SportPerformActivity.class.getSimpleName(), log);
    }
}
