/*
 * Shows steps, distance, calories and heart rate as four ViewPager pages under a MagicIndicator
 * tab strip, with a title-bar button that opens a date-range picker. Selecting a page updates the
 * title, the day limit passed to the picker and the term-explain handler. When the picker returns
 * OK with request code 1301, the chosen start and end dates are forwarded to a filter activity
 * picked by the current page. mFragmentList and titles must be filled in the same order, because
 * both are read by page index.
 */
package com.tordaren.sport.rujun.app.activity.daily;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportTimeFilterActivity;
import com.tordaren.sport.rujun.app.fragment.daily.CaloriesFragment;
import com.tordaren.sport.rujun.app.fragment.daily.DistanceFragment;
import com.tordaren.sport.rujun.app.fragment.daily.HeartRateFragment;
import com.tordaren.sport.rujun.app.fragment.daily.StepFragment;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.common.TabLayoutUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class StatStepAndDistanceActivity extends CustTitleWhiteActivity {
    private String TAG = StatStepAndDistanceActivity.class.getSimpleName();
    private MagicIndicator mTabLayout;
    private ViewPager mViewPager;
    private Handler mHandler;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<String>();
    /**
     * Current page index; together with limitDay it starts at page 0's values (0 and 180), so the
     * time button works before any page change is reported.
     */
    private int mPosition;
    private int limitDay = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_perform, false);
        setTitle(R.string.hy_common_steps);

        FitStateUI.setImmersionStateMode(this);
        initView();
        mHandler = new Handler();
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 finish();
                             }
                         }
                , null);

        setTitleRightButton(getString(R.string.hy_common_time_select), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current limitDay to the picker and tags the request with 1301, the
                // code onActivityResult checks for.
                Navigator.startForResult(mContext, SportTimeFilterActivity.class, 1301, limitDay);
            }
        }, null);

        installFragment();
        bindContentAndBottomBar();
        int dataType = getIntent().getIntExtra("extra_data", 0);
        mViewPager.setCurrentItem(dataType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results with no intent and other request codes are ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == 1301) {
            // Opening the filter screen is deferred by 100 ms on mHandler; the dates are read
            // inside the runnable from the captured result intent.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String startDate = data.getStringExtra("start_date");
                    String endDate = data.getStringExtra("end_date");
                    HYLog.d("filter time:", "startDate:" + startDate + "  -->end_date:" + endDate);
                    Intent intent = new Intent(StatStepAndDistanceActivity.this, StatSADFilterActivity.class);
                    // Pages 0 and 1 both use StatSADFilterActivity; only pages 2 and 3 switch to
                    // their own filter screens. The choice reads mPosition when the runnable runs,
                    // after the delay.
                    if (mPosition == 2) {
                        intent = new Intent(StatStepAndDistanceActivity.this, StatCaloriesFilterActivity.class);
                    } else if (mPosition == 3) {
                        intent = new Intent(StatStepAndDistanceActivity.this, StatHrFilterActivity.class);
                    }
                    intent.putExtra("start_date", startDate);
                    intent.putExtra("end_date", endDate);
                    startActivity(intent);
                }
            }, 100);

        }
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.sportperformact_viewPager_container);
        mTabLayout = (MagicIndicator) findViewById(R.id.sportperformact_colorTabLayout_top);
    }

    private void installFragment() {
        mFragmentList.add(new StepFragment());
        mFragmentList.add(new DistanceFragment());
        mFragmentList.add(new CaloriesFragment());
        mFragmentList.add(new HeartRateFragment());

        titles.add(getString(R.string.hy_common_steps));
        titles.add(getString(R.string.hy_common_mileage));
        titles.add(getString(R.string.hy_common_energy));
        titles.add(getString(R.string.hy_common_heartrate));
    }

    private void bindContentAndBottomBar() {
        mViewPager.setAdapter(new DetailFragmentAdapter(getSupportFragmentManager()));
        // The navigator is built from titles and the ViewPager, so titles must already be filled
        // when this runs.
        mTabLayout.setNavigator(TabLayoutUtil.initTabLayout(mContext, titles, mViewPager));
        ViewPagerHelper.bind(mTabLayout, mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HYLog.i(TAG, "position = " + position);
                mPosition = position;
                // titles.get throws if titles has fewer entries than the adapter has pages.
                setTitle(titles.get(position));
                // Example: selecting page 2 sets limitDay to 31 and attaches a calories
                // term-explain handler; going back to page 0 restores 180 and passes null instead
                // of a handler.
                if (position == 0 || position == 1) {
                    limitDay = 180;
                    setTermExplainClickListerner(null);
                } else if (position == 2) {
                    limitDay = 31;
                    setTermExplainClickListerner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The explanation content comes from this properties key;
                            // Properties.getProperty returns null for a missing key.
                            TermExplainActivity.startTermExplain(StatStepAndDistanceActivity.this,
                                    ProperUtil.getProperties().getProperty("sport.term.explain.calories"));
                        }
                    });
                } else if (position == 3) {
                    limitDay = 31;
                    setTermExplainClickListerner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TermExplainActivity.startTermExplain(StatStepAndDistanceActivity.this,
                                    ProperUtil.getProperties().getProperty("sport.term.explain.heartrate"));
                        }
                    });
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class DetailFragmentAdapter extends FragmentPagerAdapter {

        public DetailFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the same fragment instance every time for a given index, the one created in
            // installFragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
