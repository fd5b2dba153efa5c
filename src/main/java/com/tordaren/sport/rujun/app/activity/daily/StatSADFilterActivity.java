/*
 * Shows step and distance statistics for a fixed date range as two swipeable tabs. onCreate reads
 * the "start_date" and "end_date" extras, builds one fragment per tab from them, and binds a
 * ViewPager to a MagicIndicator tab bar. An "extra_data" value of 1 opens on the distance tab.
 * mFragmentList and titles are parallel lists, so index 0 is steps and index 1 is distance in
 * both.
 */
package com.tordaren.sport.rujun.app.activity.daily;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.fragment.daily.DistanceFilterFragment;
import com.tordaren.sport.rujun.app.fragment.daily.StepFilterFragment;
import com.tordaren.sport.rujun.common.TabLayoutUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class StatSADFilterActivity extends CustTitleWhiteActivity {

    private ViewPager mViewPager;
    private MagicIndicator mTabLayout;
    /**
     * Filled once by installFragment; the adapter serves pages directly from this list.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private String startDate;
    private String endDate;
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_perform, false);

        setTitle(R.string.hy_home_step_distance);

        FitStateUI.setImmersionStateMode(this);
        initView();
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        if (getIntent() != null) {
            startDate = getIntent().getStringExtra("start_date");
            endDate = getIntent().getStringExtra("end_date");
        }
        // Must run after the dates are read, because each fragment is created with them.
        installFragment();
        bindContentAndBottomBar();

        // open the distance tab directly when requested
        if (getIntent().getIntExtra("extra_data", 0) == 1) {
            // Index 1 is the DistanceFilterFragment, added second in installFragment; any other
            // extra_data value keeps the steps tab.
            mViewPager.setCurrentItem(1);
        }
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.sportperformact_viewPager_container);
        mTabLayout = (MagicIndicator) findViewById(R.id.sportperformact_colorTabLayout_top);
    }

    private void installFragment() {
        mFragmentList.add(StepFilterFragment.newInstance(startDate, endDate));
        mFragmentList.add(DistanceFilterFragment.newInstance(startDate, endDate));
        titles.add(getString(R.string.hy_setting_steps_number));
        titles.add(getString(R.string.hy_common_mileage));

    }


    private void bindContentAndBottomBar() {
        mViewPager.setAdapter(new DetailFragmentAdapter(getSupportFragmentManager()));
        // The tab navigator gets the title list and the pager, and ViewPagerHelper.bind keeps the
        // indicator in step with page scrolls.
        mTabLayout.setNavigator(TabLayoutUtil.initTabLayout(mContext, titles, mViewPager));
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    /**
     * Serves the prebuilt fragments by position; its count equals the list size, which is two
     * here.
     */
    public class DetailFragmentAdapter extends FragmentPagerAdapter {
        public DetailFragmentAdapter(FragmentManager fm) {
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

}
