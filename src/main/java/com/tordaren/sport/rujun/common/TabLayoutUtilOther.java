/*
 * Builds a MagicIndicator CommonNavigator whose adapter creates one clipping title view per title
 * string. Tapping a title selects that page in the given ViewPager. A single rounded line
 * indicator is inset one dp from the tab's top and bottom edges. The navigator is returned
 * unattached for the caller to place.
 */
package com.tordaren.sport.rujun.common;

import android.content.Context;
import android.graphics.Color;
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

public class TabLayoutUtilOther {


    /**
     * The titles list is captured by the adapter and read on each query, so a null list gives zero
     * tabs and later edits show only when the adapter is asked again.
     */
    public static CommonNavigator initTabLayout(Context mContext, ArrayList<String> titles, final ViewPager mViewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(titles.get(index));

                titleView.setTextSize(context.getResources().getDimension(R.dimen.hy_font_size_leve3));
                titleView.setTextColor(Color.parseColor("#7C7C7C"));
                titleView.setClipColor(Color.parseColor("#121212"));
                // Horizontal padding is one and a half times the applied text size, so a text size
                // of 30 px gives 45 px on each side.
                int padding = (int) (titleView.getTextSize() * 1.5F);
                titleView.setPadding(padding,0, padding,0);
                // The click listener selects the page at this tab's index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each view captures its own final index, so a tap on the third tab
                        // selects page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float height = context.getResources().getDimension(R.dimen.tab_layout_height);
                float border = UIUtil.dip2px(context, 1);
                // The indicator fills the tab height minus one dp at the top and one at the
                // bottom. For example, a 40 px tab at density 3 gives a 3 px border, a 34 px line,
                // a 17 px radius (fully rounded ends) and a 3 px Y offset.
                float indicatorHeight = height - border * 2;

                indicator.setLineHeight(indicatorHeight);
                indicator.setRoundRadius(indicatorHeight / 2);
                // Offsetting by one border leaves equal gaps above and below the line.
                indicator.setYOffset(border);
                indicator.setColors(Color.parseColor("#FFA426"));
                return indicator;
            }
        });
        return commonNavigator;
    }
}
