/*
 * Pairs a horizontal strip of four tappable cards with a ViewPager of four fragments, so either
 * one moves the other. A tap goes through setCurrentItem, which stores the target in mPosition
 * before moving the pager. A swipe reaches onPageSelected while mPosition still holds the old
 * page. onPageSelected then calls setScroolItem, which highlights the new card, resets the
 * previous one and scrolls the strip only when the page changed by swipe. mPosition and
 * mLastPosition are the shared selection state, and the public setters fill the cards' numbers.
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
import com.tordaren.sport.rujun.app.fragment.daily.SportAerobicFragment;
import com.tordaren.sport.rujun.app.fragment.daily.SportAnaerobicFragment;
import com.tordaren.sport.rujun.app.fragment.daily.SportCaloriesFragment;
import com.tordaren.sport.rujun.app.fragment.daily.SportHeartRateFragment;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;

import java.util.ArrayList;

public class StatCalHrAndAerAnaerActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    private String TAG = StatCalHrAndAerAnaerActivity.class.getSimpleName();

    private ViewPager mViewPager;
    private HorizontalScrollView mScrollView;
    private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();

    private ConstraintLayout item_calories;
    private TextView item_calories_title;
    private TextView item_calories_data;
    private ConstraintLayout item_heartrate;
    private TextView item_heartrate_title;
    private TextView item_heartrate_data;
    private ConstraintLayout item_aerobic;
    private TextView item_aerobic_title;
    private TextView item_aerobic_data;
    private ConstraintLayout item_anaerobic;
    private TextView item_anaerobic_title;
    private TextView item_anaerobic_data;

    /**
     * -1 means no card has been highlighted yet. setScroolItem resets the calories card for it and
     * delays the first scroll.
     */
    private int mLastPosition = -1;
    /**
     * Index of the page this activity treats as selected; it starts at 0, the same as the pager's
     * initial item.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_stat_chaa, false);
        setTitle(R.string.hy_mian_bottom_trian);
        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.hy_col_242424));
        initView();
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Fragments must be in mFragmentList before the adapter is bound, because getCount reads
        // the list size.
        installFragment();
        bindContentAndBottomBar();
        // The opening page comes from the "extra_data" intent extra and defaults to 0, the
        // calories page.
        int position = getIntent().getIntExtra("extra_data", 0);
        mViewPager.setCurrentItem(position);
    }

    private void initView() {
        mScrollView = (HorizontalScrollView) findViewById(R.id.stat_chaa_scrollview);
        mViewPager = (ViewPager) findViewById(R.id.stat_chaa_viewpager);

        item_calories = (ConstraintLayout) findViewById(R.id.stat_chaa_item_calories);
        item_calories_title = (TextView) findViewById(R.id.stat_chaa_item_calories_title);
        item_calories_data = (TextView) findViewById(R.id.stat_chaa_item_calories_data);
        item_heartrate = (ConstraintLayout) findViewById(R.id.stat_chaa_item_heartrate);
        item_heartrate_title = (TextView) findViewById(R.id.stat_chaa_item_heartrate_title);
        item_heartrate_data = (TextView) findViewById(R.id.stat_chaa_item_heartrate_data);
        item_aerobic = (ConstraintLayout) findViewById(R.id.stat_chaa_item_aerobic);
        item_aerobic_title = (TextView) findViewById(R.id.stat_chaa_item_aerobic_title);
        item_aerobic_data = (TextView) findViewById(R.id.stat_chaa_item_aerobic_data);
        item_anaerobic = (ConstraintLayout) findViewById(R.id.stat_chaa_item_anaerobic);
        item_anaerobic_title = (TextView) findViewById(R.id.stat_chaa_item_anaerobic_title);
        item_anaerobic_data = (TextView) findViewById(R.id.stat_chaa_item_anaerobic_data);

        item_calories.setOnClickListener(this);
        item_heartrate.setOnClickListener(this);
        item_aerobic.setOnClickListener(this);
        item_anaerobic.setOnClickListener(this);
    }

    private void installFragment() {
        mFragmentList.add(new SportCaloriesFragment());
        mFragmentList.add(new SportHeartRateFragment());
        mFragmentList.add(new SportAerobicFragment());
        mFragmentList.add(new SportAnaerobicFragment());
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
                // True only for swipes. A tap has already stored the target in mPosition, so the
                // strip is not scrolled toward a card the user just tapped.
                boolean useScrool = (mPosition != position);
                mPosition = position;
                setScroolItem(useScrool);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Card order matches installFragment: calories 0, heart rate 1, aerobic 2, anaerobic 3.
        switch (v.getId()){
            case R.id.stat_chaa_item_calories:
                setCurrentItem(0);
                break;
            case R.id.stat_chaa_item_heartrate:
                setCurrentItem(1);
                break;
            case R.id.stat_chaa_item_aerobic:
                setCurrentItem(2);
                break;
            case R.id.stat_chaa_item_anaerobic:
                setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    private void setCurrentItem(int position){
        HYLog.i(TAG, "setCurrentItem: mPosition = " + mPosition  +  ", index = " + position);
        // Tapping the card already shown does nothing. Storing mPosition before the smooth move
        // makes onPageSelected report no change, so the strip stays put.
        if (mPosition == position) return;
        this.mPosition = position;
        mViewPager.setCurrentItem(position, true);
    }

    private void setScroolItem(boolean useScrool){
        HYLog.i(TAG, "setScroolItem: mPosition = " +
                mPosition  +  ", mLastPosition = " + mLastPosition
                + ", useScrool = " + useScrool);
        // A repeated call for the same page is ignored, so highlighting and scrolling happen once
        // per change.
        if (mPosition == mLastPosition) return;
        switch (mPosition){
            case 0:
                item_calories.setBackgroundResource(R.drawable.hy_bg_fc491a_radius10);
                break;
            case 1:
                item_heartrate.setBackgroundResource(R.drawable.hy_bg_fc491a_radius10);
                break;
            case 2:
                item_aerobic.setBackgroundResource(R.drawable.hy_bg_fc491a_radius10);
                break;
            case 3:
                item_anaerobic.setBackgroundResource(R.drawable.hy_bg_fc491a_radius10);
                break;
        }
        // The old index is copied here because mLastPosition is overwritten at the end and the
        // scroll distance needs it.
        int position = mLastPosition;
        // Runs after the new card is highlighted; -1 shares the calories case.
        switch (mLastPosition){
            case -1:
            case 0:
                item_calories.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
            case 1:
                item_heartrate.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
            case 2:
                item_aerobic.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
            case 3:
                item_anaerobic.setBackgroundResource(R.drawable.hy_bg_242424_radius10);
                break;
        }
        if(useScrool){
            int scrollDx ;
            // On the first highlight, the strip moves one fixed 160dp step after 500 ms, whatever
            // the page index.
            if(position < 0){
                scrollDx = (int) getResources().getDimension(R.dimen.hy_dimens_160dp);
                final int finalScrollDx = scrollDx;
                // first selection: wait for the layout before scrolling
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollBy(finalScrollDx, 0);
                    }
                }, 500);
            }else{
                // Later moves scroll by the page difference times 160dp. Going from page 3 to page
                // 1 gives -2 steps, which scrolls left.
                scrollDx = (int) ((mPosition - position) * getResources().getDimension(R.dimen.hy_dimens_160dp));
                mScrollView.smoothScrollBy(scrollDx, 0);
            }
            HYLog.i(TAG, "setScroolItem: scroolDX = " + scrollDx);
        }
        mLastPosition = mPosition;
    }

    public void setSportCaloriesData(DailyTotalBean bean){
        // Rounds to hundreds, then drops one more digit. For example, 123456 becomes 1234.56,
        // rounds to 1235, and integer division by 10 gives 123.
        int calories = Math.round(bean.getAvgCal()/100f) / 10;
        item_calories_data.setText(  calories + "");
    }

    public void setSportHRData(int maxHeartRate){
        // This card and the aerobic and anaerobic cards show their raw bean or argument values,
        // with no scaling or unit.
        item_heartrate_data.setText(maxHeartRate + "");
    }

    public void setSportAerobicData(DailyTotalBean bean){
        item_aerobic_data.setText(bean.getTotalStep() + "");
    }

    public void setSportAnaerobicData(DailyTotalBean bean){
        item_anaerobic_data.setText(bean.getTotalDis() + "");
    }

    /**
     * Returns the fragments built in installFragment by index; the page count is the list size.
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
