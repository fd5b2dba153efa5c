/*
 * Hosts two plan pages, an AI page and a custom page, in a ViewPager linked to a MagicIndicator
 * tab bar. onCreate builds the fragments and titles, binds them to the pager and tabs, and then
 * opens page 1 if the intent's "extra_data" is 1. The title's history button is visible only on
 * page 1. Its visibility is set once after the button is created and is then updated by the page
 * change listener.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.fragment.plan.FragmentTrainingAI;
import com.tordaren.sport.rujun.app.fragment.plan.FragmentTrainingCustom;
import com.tordaren.sport.rujun.common.TabLayoutUtilPlan;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * desc:订阅计划
 */
public class TrainingPlanActivity extends CustTitleWhiteActivity {

    private String TAG = TrainingPlanActivity.class.getSimpleName();


    private MagicIndicator mTabLayout;
    private ViewPager mViewPager;
    /**
     * Fragments and titles are added in the same order, so tab i and page i refer to the same plan
     * type.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    private ArrayList<String> titles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.hy_activity_training_plan, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_sport_plan);
        setupView();
        installFragment();
        // This must run after installFragment, since both the tab navigator and the adapter read
        // the filled lists.
        bindContentAndBottomBar();

        // Only the value 1 selects the second page; a missing extra or any other value stays on
        // page 0.
        int index = getIntent().getIntExtra("extra_data",0);
        if(index == 1){
            mViewPager.setCurrentItem(1);
        }

        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);

        setTitleRightButton(getString(R.string.hy_history),0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //历史
                Navigator.overlay(TrainingPlanActivity.this,PlanHistoryListActivity.class);
            }
        },null);

        // The history button is created just above, after setCurrentItem may already have fired
        // onPageSelected, so its visibility is set here from the current page.
        setRightButtonVisible(mViewPager.getCurrentItem() == 1 ? View.VISIBLE : View.GONE);

        // Keeps the fragments of both pages alive while they are off screen instead of destroying
        // their views.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void setupView() {
        this.mViewPager = (ViewPager)findViewById(R.id.sportperformact_viewPager_container);
        this.mTabLayout = (MagicIndicator)findViewById(R.id.sportperformact_colorTabLayout_top);

    }


    /**
     * 添加内容frament
     */
    private void installFragment() {
        mFragmentList.add(new FragmentTrainingAI());
        mFragmentList.add(new FragmentTrainingCustom());

        titles.add(getString(R.string.hy_sport_plan_ai));
        titles.add(getString(R.string.hy_sport_plan_custom));
    }

    /**
     * 设置mViewpager适配器，已经绑定 tablayou
     */
    private void bindContentAndBottomBar() {
        mTabLayout.setNavigator(TabLayoutUtilPlan.initTabLayout(mContext, titles, mViewPager));
        mViewPager.setAdapter(new SportPerformPagerAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, since the adapter has exactly two fragments.
                switch (position) {
                    case 0:
                        setRightButtonVisible(View.GONE);
                        break;
                    case 1:
                        setRightButtonVisible(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding lets pager scrolling drive the tab indicator's position and selection.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    /**
     * 内容viewpager适配器
     */
    public class SportPerformPagerAdapter extends FragmentPagerAdapter {

        public SportPerformPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in installFragment. FragmentPagerAdapter calls getItem
            // only when no fragment exists yet for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

}
