/*
 * Draws a simple bar chart in which each row is one bar with a top and a bottom label, and the bar
 * height is scaled from the item's percent against the bar view's maximum height.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.WeeklyColumnItem;

import java.util.List;

/**
 * 简单的柱形图，柱高按百分比占最大高度
 */

public class WeeklyColumnAdapter extends BaseQuickAdapter {

    public WeeklyColumnAdapter(List data) {
        super(R.layout.weekly_detail_item_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof WeeklyColumnItem) {
            helper.setText(R.id.weekly_detail_item_column_bottom_label, ((WeeklyColumnItem) item).getBottom_label());
            helper.setText(R.id.weekly_detail_item_column_top_label, ((WeeklyColumnItem) item).getTop_label());
            TextView hTv = ((TextView) helper.getView(R.id.weekly_detail_item_column_percent));
            // The bar view's maximum height is the reference for a full bar.
            int maxHeight = hTv.getMaxHeight();
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) hTv.getLayoutParams();
            // The height is maxHeight times the item's percent, truncated to int: a maxHeight of
            // 200 and a percent of 0.35 give 70. The cast above requires the bar to sit in a
            // RelativeLayout.
            relativeParams.height = (int) (maxHeight*((WeeklyColumnItem) item).getPercent());
            hTv.setLayoutParams(relativeParams);

        }
    }

}
