/*
 * Builds an evenly spaced CommonNavigator for a ViewPager whose titles fade between translucent
 * and opaque white, and whose selected tab is marked by a fixed 78dp by 2dp orange line. Clicking
 * a title moves the pager to that title's index, and getCount returns 0 for null titles.
 */
package com.tordaren.sport.rujun.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordaren.library.common.util.AndroidUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabLayoutUtilPlan {
    public static CommonNavigator initTabLayout(Context mContext, final ArrayList<String> titles,final ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                //当前指示器的标题个数
                return titles == null ? 0 : titles.size() ;
            }
            
            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                // Alpha 0x72 shows unselected titles at about 45% opacity;
                // ColorTransitionPagerTitleView blends toward full white as the tab is selected.
                titleView.setNormalColor(Color.parseColor("#72ffffff"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
            
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Both sizes are converted from dp to pixels with the outer context; MODE_EXACTLY
                // keeps that width whatever the title's length.
                linePagerIndicator.setLineWidth(AndroidUtils.dip2px(mContext, 78f));
                linePagerIndicator.setLineHeight(AndroidUtils.dip2px(mContext, 2f));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(Color.parseColor("#FC491A"));
                return linePagerIndicator;
            }
    
            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        return commonNavigator;
    }
    
}
