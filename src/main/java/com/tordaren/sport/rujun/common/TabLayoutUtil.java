/*
 * Builds MagicIndicator CommonNavigator tab bars for a ViewPager from a list of titles, in three
 * styles. In each adapter, getCount returns 0 for null titles, each title view calls
 * setCurrentItem on the pager with its own index when clicked, and the indicator is a
 * LinePagerIndicator. initTabLayout and initMyDayTabLayout use adjust mode with a fixed-width
 * underline. initOtherTabLayout leaves adjust mode off and draws padded clip titles over a rounded
 * bar almost as tall as the tab layout.
 */
package com.tordaren.sport.rujun.common;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tordaren.sport.rujun.R;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabLayoutUtil {
    
    /**
     * Underline size in dp, converted to pixels with UIUtil.dip2px when the indicator is built.
     */
    private static final double LINE_WIDTH = 70;
    private static final double LINE_HEIGHT = 2;
    
    
    public static CommonNavigator initTabLayout(Context mContext, final ArrayList<String> titles, final ViewPager mViewPager) {
        
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode makes the titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                //当前指示器的标题个数
                return titles == null ? 0 : titles.size() ;
            }
            
            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.hy_font_leve4_col));
                titleView.setSelectedColor(context.getResources().getColor(R.color.hy_col_FC491A));
                // The index is below getCount, so it is always within the list.
                titleView.setText(titles.get(index));
                titleView.setTextSize(16);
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
                // MODE_EXACTLY draws the line at the set width rather than the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, LINE_WIDTH));
                // Height is converted with the outer context and width with the indicator's
                // context; both are dp-to-pixel conversions.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(mContext,LINE_HEIGHT));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.hy_col_FC491A));
                return linePagerIndicator;
            }
        });
        return commonNavigator;
    }
    
    /**
     * Without adjust mode the titles keep their own widths and the bar can scroll.
     */
    public static CommonNavigator initOtherTabLayout(Context context, final ArrayList<String> titles, final ViewPager mViewPager) {
        
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                //当前指示器的标题个数
                return titles == null ? 0 : titles.size() ;
            }
            
            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));
                // getDimension returns pixels, and that value is used directly as the text size.
                titleView.setTextSize(context.getResources().getDimension(R.dimen.hy_font_size_16sp));
                titleView.setTextColor(Color.parseColor("#7C7C7C"));
                titleView.setClipColor(Color.parseColor("#121212"));
                // Horizontal padding on each side is 1.5 times the text size, so a 48px text gets
                // 72px on the left and right.
                int dis = (int) (titleView.getTextSize() * 1.5f );
                titleView.setPadding(dis, 0,dis,0);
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
                float lineH = context.getResources().getDimension(R.dimen.tab_layout_height);
                float yOffset = UIUtil.dip2px(context,1);
                // The bar is the tab layout height minus 1dp at the top and the bottom; with a
                // 40px layout and 1dp = 3px it is 34px high, a radius of 17 makes it a pill, and
                // the offset lifts it 3px.
                lineH = lineH - yOffset *2;
                linePagerIndicator.setLineHeight(lineH);
                linePagerIndicator.setRoundRadius(lineH/2);
                linePagerIndicator.setYOffset(yOffset);
                linePagerIndicator.setColors(Color.parseColor("#FFA426"));
                return linePagerIndicator;
            }
        });
        return commonNavigator;
    }
    
    /**
     * Evenly spaced tabs with larger titles whose colors come from mContext, and a small
     * fixed-size underline taken from dimension resources.
     */
    public static CommonNavigator initMyDayTabLayout(Context mContext, final ArrayList<String> titles,final ViewPager mViewPager) {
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
                // ColorTransitionPagerTitleView blends from the normal color to the selected color
                // as the pager scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                
                titleView.setText(titles.get(index));
                titleView.setTextSize(18);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.hy_font_leve3_col));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.hy_font_leve1_col));
                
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
                linePagerIndicator.setLineWidth(context.getResources().getDimension(R.dimen.hy_dimens_16dp));
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.hy_dimens_4dp));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.hy_col_FC491A));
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
