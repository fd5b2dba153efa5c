/*
 * Shows four sleep statistics as ViewPager pages under a horizontally scrolling row of four
 * clickable summary items that act as tabs. onCreate binds the views, fills the fragment list,
 * attaches the adapter and page listener, then jumps to the page index passed in the "extra_data"
 * extra. A tap on an item and a swipe both end in onPageSelected, which records mPosition and
 * calls setScroolItem to move the highlight from mLastPosition to the new item and scroll the row.
 * Index 0 to 3 must mean the same item in mFragmentList, onClick and both switches of
 * setScroolItem. The public set...Data methods write figures into the summary items' text views.
 */
package com.tordaren.sport.rujun.app.activity.daily;

import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.fragment.daily.SleepActualFragment;
import com.tordaren.sport.rujun.app.fragment.daily.SleepHRVariabilityFragment;
import com.tordaren.sport.rujun.app.fragment.daily.SleepRestingHRFragment;
import com.tordaren.sport.rujun.app.fragment.daily.SleepTotalFragment;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;

import java.util.ArrayList;

public class StatSleepsActivity extends CustTitleWhiteActivity implements View.OnClickListener {
    private String TAG = StatSleepsActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private HorizontalScrollView mScrollView;

    private ConstraintLayout item_total;
    private TextView item_total_title;
    private TextView item_total_data;
    private TextView item_total_data1;
    private ConstraintLayout item_actual;
    private TextView item_actual_title;
    private TextView item_actual_data;
    private TextView item_actual_data1;
    private ConstraintLayout item_resting_reartrate;
    private TextView item_resting_reartrate_title;
    private TextView item_resting_reartrate_data;
    private ConstraintLayout item_heartrate_variability;
    private TextView item_heartrate_variability_title;
    private TextView item_heartrate_variability_data;
    /**
     * Index of the page last reported by onPageSelected or requested by a tap; it starts at 0, the
     * ViewPager's default page.
     */
    private int mPosition;
    /**
     * Index of the item that currently carries the highlight background; -1 means no page change
     * has been handled yet, which setScroolItem treats as the first run.
     */
    private int mLastPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_stat_sleeps, false);

        setTitle(R.string.my_day_tab_sleep);
        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.hy_col_242424));

        initView();

        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 finish();
                             }
                         }
                , null);

        // The list must be filled before the adapter is attached, because getCount reads its size.
        installFragment();
        bindContentAndBottomBar();

        // A missing extra gives 0, the total page; ViewPager clamps an index outside 0 to 3 into
        // the valid range.
        int dataType = getIntent().getIntExtra("extra_data", 0);
        mViewPager.setCurrentItem(dataType);
    }

    private void initView() {
        mScrollView = (HorizontalScrollView) findViewById(R.id.stat_sleeps_scrollview);
        mViewPager = (ViewPager) findViewById(R.id.stat_sleeps_viewpager);

        item_total = (ConstraintLayout) findViewById(R.id.stat_sleeps_item_total);
        item_total_title = (TextView) findViewById(R.id.stat_sleeps_item_total_title);
        item_total_data = (TextView) findViewById(R.id.stat_sleeps_item_total_data);
        item_total_data1 = (TextView) findViewById(R.id.stat_sleeps_item_total_data1);

        item_actual = (ConstraintLayout) findViewById(R.id.stat_sleeps_item_actual);
        item_actual_title = (TextView) findViewById(R.id.stat_sleeps_item_actual_title);
        item_actual_data = (TextView) findViewById(R.id.stat_sleeps_item_actual_data);
        item_actual_data1 = (TextView) findViewById(R.id.stat_sleeps_item_actual_data1);

        item_resting_reartrate = (ConstraintLayout) findViewById(R.id.stat_sleeps_item_resting_reartrate);
        item_resting_reartrate_title = (TextView) findViewById(R.id.stat_sleeps_item_resting_reartrate_title);
        item_resting_reartrate_data = (TextView) findViewById(R.id.stat_sleeps_item_resting_reartrate_data);

        item_heartrate_variability = (ConstraintLayout) findViewById(R.id.stat_sleeps_item_heartrate_variability);
        item_heartrate_variability_title = (TextView) findViewById(R.id.stat_sleeps_item_heartrate_variability_title);
        item_heartrate_variability_data = (TextView) findViewById(R.id.stat_sleeps_item_heartrate_variability_data);

        item_total.setOnClickListener(this);
        item_actual.setOnClickListener(this);
        item_resting_reartrate.setOnClickListener(this);
        item_heartrate_variability.setOnClickListener(this);
    }

    private void installFragment() {
        mFragmentList.add(new SleepTotalFragment());
        mFragmentList.add(new SleepActualFragment());
        mFragmentList.add(new SleepRestingHRFragment());
        mFragmentList.add(new SleepHRVariabilityFragment());
    }

    private void bindContentAndBottomBar() {
        mViewPager.setAdapter(new DetailFragmentAdapter(getSupportFragmentManager()));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HYLog.i(TAG, "position = " + position);
                // After a tap, setCurrentItem has already stored the index, so mPosition equals
                // position and the row is not scrolled; a swipe leaves mPosition at the old page,
                // so the row scrolls to follow it.
                boolean useScrool = true;
                if (mPosition == position) {
                    useScrool = false;
                }
                mPosition = position;
                setScroolItem(useScrool);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt fragments from mFragmentList by index, so each page always gets the
     * single instance created in installFragment.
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

    @Override
    public void onClick(View view) {
        // Maps each summary item to its page index; these numbers must stay in step with the order
        // in installFragment.
        switch (view.getId()) {
            case R.id.stat_sleeps_item_total:
                setCurrentItem(0);
                break;
            case R.id.stat_sleeps_item_actual:
                setCurrentItem(1);
                break;
            case R.id.stat_sleeps_item_resting_reartrate:
                setCurrentItem(2);
                break;
            case R.id.stat_sleeps_item_heartrate_variability:
                setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    private void setCurrentItem(int index) {
        HYLog.i(TAG, "setCurrentItem: mPosition = " + mPosition + ", index = " + index);
        // Tapping the already selected item does nothing. Setting mPosition before the ViewPager
        // call is what makes onPageSelected skip the row scroll for taps.
        if (mPosition == index) {
            return;
        }
        mPosition = index;
        mViewPager.setCurrentItem(index, true);
    }

    private void setScroolItem(boolean useScrool) {
        HYLog.i(TAG, "setScroolItem: mPosition = " + mPosition + ", mLastPosition = " + mLastPosition + ", useScrool = " + useScrool);
        // Stops a repeated report of the same page from changing the backgrounds or scrolling the
        // row again.
        if (mPosition == mLastPosition) {
            return;
        }

        // Highlights the newly selected item; an index outside 0 to 3 changes nothing here.
        switch (mPosition) {
            case 0:
                item_total.setBackgroundResource(R.drawable.hy_bg_26c6da_radius10);
                break;
            case 1:
                item_actual.setBackgroundResource(R.drawable.hy_bg_26c6da_radius10);
                break;
            case 2:
                item_resting_reartrate.setBackgroundResource(R.drawable.hy_bg_26c6da_radius10);
                break;
            case 3:
                item_heartrate_variability.setBackgroundResource(R.drawable.hy_bg_26c6da_radius10);
                break;
            default:
                break;
        }
        // With no previous selection the initially highlighted total item is reset
        switch (mLastPosition) {
            case -1:
            case 0:
                item_total.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
            case 1:
                item_actual.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
            case 2:
                item_resting_reartrate.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
            case 3:
                item_heartrate_variability.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
            default:
                break;
        }

        // Each page is one 160dp item, so the row moves by the page difference. Example: a swipe
        // from page 1 to page 3 scrolls (3 - 1) * 160dp = 320dp right, and a swipe from 3 back to
        // 0 scrolls 480dp left.
        if (useScrool) {
            int scroolDX;
            // On the first handled change there is no previous offset to measure from, so the row
            // is scrolled a fixed 160dp right after 500 ms, whichever page was chosen.
            if (mLastPosition < 0) {
                scroolDX = (int) getResources().getDimension(R.dimen.hy_dimens_160dp);
                int finalScroolDX = scroolDX;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollBy(finalScroolDX, 0);
                    }
                }, 500);
            } else {
                scroolDX = (int) ((mPosition - mLastPosition) * getResources().getDimension(R.dimen.hy_dimens_160dp));
                mScrollView.smoothScrollBy(scroolDX, 0);
            }
            HYLog.i(TAG, "setScroolItem: scroolDX = " + scroolDX);
        }

        // Updated only after both switches, so the next call resets this item's background.
        mLastPosition = mPosition;
    }

    public void setSleepTotalData(DailyTotalBean data) {
        // Math.round on a float returns an int, so the following /10 is integer division. Example:
        // 12345 becomes 123.45, rounds to 123, then 12. A null data throws NullPointerException.
        item_total_data.setText(""+ Math.round(data.getAvgCal()/100.0F)/10);
        item_total_data1.setText(""+ Math.round(data.getAvgStep()/100.0F)/10);
    }

    public void setSleepActualData(int data) {
        // The same value goes into both text views of the actual item.
        item_actual_data.setText(""+ data);
        item_actual_data1.setText(""+ data);
    }

    public void setSleepRestingHeartrateData(int data) {
        item_resting_reartrate_data.setText(""+ data);
    }

    public void setSleepHeartrateVariabilityData(int data) {
        item_heartrate_variability_data.setText(""+ data);
    }
}
