/*
 * Shows a vertical list of heart-rate zones, one row per item. Each row holds a percent, zone
 * name, range, time and a coloured bar sized to that zone's share. The RecyclerView starts with an
 * empty list, and setData hands a new list to the adapter, which rebinds every row through
 * convert. Nested scrolling is turned off, so the list moves with any enclosing scroll container
 * instead of scrolling on its own.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.viewmodel.vo.ItemHeartRateAreaBean;

import java.util.ArrayList;
import java.util.List;

public class HeartAreaView extends RelativeLayout {

    private RecyclerView mRecyclerView;
    private Adapter mAdapter;

    public HeartAreaView(Context context) {
        this(context, null);
    }

    public HeartAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View rootView = inflate.inflate(R.layout.hy_heart_area_view, this, true);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new Adapter(new ArrayList<ItemHeartRateAreaBean>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    public void setData(List<ItemHeartRateAreaBean> datas){
        mAdapter.setNewData(datas);
    }

    /**
     * Returns the inner RecyclerView, not this wrapper.
     */
    public View getChildView(){
        return mRecyclerView;
    }

    private static class Adapter extends BaseQuickAdapter<ItemHeartRateAreaBean, ViewHolder> {

        /**
         * Full bar width: the screen width less 112 dp as given by ScreenUtil. It is worked out
         * once, when the adapter is created.
         */
        private int length = ScreenUtil.getScreenWidth() - ScreenUtil.dp2Px(112);

        public Adapter(List<ItemHeartRateAreaBean> data) {
            super(R.layout.hy_item_heart_area_layout, data);
        }

        @Override
        protected void convert(ViewHolder helper, ItemHeartRateAreaBean item) {
            helper.setText(R.id.tv_percent, item.getPercentStr()).setText(R.id.tv_area, item.getName()).
                    setText(R.id.tv_area_value, item.getArea()).setText(R.id.tv_duration, item.getUseTime());

            // The same bold font is applied to the three numeric fields of each row.
            Typeface dinFont = FontUtil.getDINAlternateBoldFont(mContext);

            ((TextView)helper.getView(R.id.tv_area_value)).setTypeface(dinFont);
            ((TextView)helper.getView(R.id.tv_percent)).setTypeface(dinFont);
            ((TextView)helper.getView(R.id.tv_duration)).setTypeface(dinFont);

            View progressView = helper.getView(R.id.progress_view);
            ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
            // Each bar gets an extra 1/50 of the maximum on top of its percent, so a zero-percent
            // zone still shows a short bar. The denominator adds the same amount to the maximum,
            // so the largest zone fills the full length. With a maximum of 100, a percent of 0
            // gives length * 2 / 102, and a percent of 100 gives length * 102 / 102.
            float time = item.getMaxPercent() / 50.0f;
            layoutParams.width = (int)(length * ((item.getPercent() + time) / (1.0f*(item.getMaxPercent() + item.getMaxPercent() / 50))));
            progressView.setLayoutParams(layoutParams);
            // getColor is used as a background resource id, not as a raw colour value.
            progressView.setBackgroundResource(item.getColor());

            HYLog.i(getClass().getSimpleName(), "percent =" + item.getPercent());
        }
    }
}
