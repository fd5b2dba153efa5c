/*
 * Shows a list of per-lap results in a RecyclerView, with a summary row and an expand/collapse
 * toggle. setLapsData is the entry point. It first pushes the progress-bar maximum and the sport
 * type into the nested Adapter, then chooses one of three layouts by lap count: no laps gives one
 * row built from the totals, one to five laps shows all rows plus a trailing row, and more than
 * five shows the first five with a toggle. Adapter.convert reads max and sportType when each row
 * is bound, so both must be set before setNewData hands it rows.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.data.model.sport.ItemLapBean;
import com.tordaren.sport.rujun.data.model.sport.LapData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecordingCircleView extends RelativeLayout{

    /**
     * mIvMore is a TextView used as the expand/collapse toggle; resetRes and setScreenShootRes
     * swap its text and left drawable.
     */
    private TextView mTvDataType,mIvMore,mTvUnit;
    private RelativeLayout mRlastData;
    private TextView mLastOrderView,mTvTotalTime,mTvLast;
    private LinearLayout mDetailLayout;
    private Adapter mAdapter;
    private TextView mTvTitle;
    //是否是展开模式
    private boolean mMoreExp = false;


    /**
     * Binds one ItemLapBean per row. Sport types 2 and 3 show the speed fields and every other
     * type shows the pace fields, for both the text and the progress bar.
     */
    public static class Adapter extends BaseQuickAdapter<ItemLapBean, ViewHolder> {

        /**
         * Used as the progress-bar maximum until setMax is called; setLapsData always replaces it.
         */
        private float max = 100.0f;
        LapData mLapData;
        private int sportType;

        public Adapter(List<ItemLapBean> data) {
            super(R.layout.hy_item_recording_circle, data);
        }

        public void setMax(float max) {
            this.max = max;
        }

        public void setLapData(LapData lapData) {
            this.mLapData = lapData;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        @Override
        public void setNewData(List<ItemLapBean> data) {
            super.setNewData(data);
        }

        @Override
        protected void convert(ViewHolder helper, ItemLapBean item) {
            Typeface typefaceMedium = FontUtil.getDINAlternateBoldFont(mContext);
            ((TextView)helper.getView(R.id.tv_order)).setTypeface(typefaceMedium);
            ((TextView)helper.getView(R.id.tv_pace)).setTypeface(typefaceMedium);
            ((TextView)helper.getView(R.id.tv_hint)).setTypeface(typefaceMedium);
            ((TextView)helper.getView(R.id.tv_cost)).setTypeface(typefaceMedium);
            helper.setText(R.id.tv_order, item.getOrder())
                    .setText(R.id.tv_cost, TimeUtil.getFormatDuration(item.getTotalTime()));
            if (2 == sportType || 3 == sportType){
                helper.setText(R.id.tv_pace, String.valueOf(item.getSpeed()));
                // A zero speed difference leaves the hint empty, while the pace branch below shows
                // a fixed zero-difference text instead.
                if (0 != item.getSpeedDiffer())
                    helper.setText(R.id.tv_hint, String.valueOf(item.getSpeedDiffer()));
                else
                    helper.setText(R.id.tv_hint, "");

            }else {
                helper.setText(R.id.tv_pace, SportUtil.formatPace(item.getPace()));
                if (0 != item.getPaceDiffer())
                    helper.setText(R.id.tv_hint, SportUtil.formatPaceDiffer(item.getPaceDiffer()));
                else
                    helper.setText(R.id.tv_hint, "00'00\"");
            }

            // Rows are recycled, so the background is cleared first; otherwise a row reused after
            // a best lap would keep its highlight. The text colour is set in every branch for the
            // same reason.
            helper.setBackgroundRes(R.id.item_view_ly, 0);
            if (item.isBest()) {
                helper.setTextColor(R.id.tv_pace, mContext.getResources().getColor(R.color.hy_tv_order_best_color));
                helper.setBackgroundRes(R.id.item_view_ly, R.drawable.hy_item_sportdate_bg_style);
            }else if(item.isSlow()){
                helper.setTextColor(R.id.tv_pace, mContext.getResources().getColor(R.color.hy_col_E53935));
            }else {
                helper.setTextColor(R.id.tv_pace, mContext.getResources().getColor(R.color.hy_font_leve2_col));
            }

            // Both the maximum and the progress are truncated to int. For example, max 6.8 and a
            // lap speed of 6.5 give setMax(6) and setProgress(6), so the bar shows full.
            ProgressBar progressBar = helper.getView(R.id.progress_view);
            progressBar.setMax((int) max);
            if (2 == sportType || 3 == sportType){
                progressBar.setProgress((int) item.getSpeed());
            }else {
                progressBar.setProgress((int) item.getPace());
            }
            // Every bound row shows the bar and hides the last-cost label, whatever state the
            // recycled view held.
            helper.setVisibility(R.id.progress_view, View.VISIBLE);
            helper.setVisibility(R.id.tv_last_cost_txt, View.GONE);
        }
    }

    public RecordingCircleView(Context context) {
        this(context, null);
    }

    public RecordingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout becomes this view's child and rootView is
        // this view itself.
        View rootView = vi.inflate(R.layout.hy_recording_circle_view, this, true);

        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Turning off nested scrolling lets an enclosing scrolling parent handle the scroll
        // instead of the list.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty; rows arrive only through setLapsData.
        mAdapter = new Adapter(new ArrayList<ItemLapBean>());
        mRecyclerView.setAdapter(mAdapter);

        Typeface typefaceBold = FontUtil.getDINAlternateBoldFont(context);

        mTvLast = (TextView) rootView.findViewById(R.id.tv_last_data);
        mTvTotalTime = (TextView) rootView.findViewById(R.id.tv_total_time);
        mTvTotalTime.setTypeface(typefaceBold);
        mLastOrderView = (TextView) rootView.findViewById(R.id.tv_last_order);
        mLastOrderView.setTypeface(typefaceBold);
        mRlastData = (RelativeLayout) rootView.findViewById(R.id.rl_last_data);

        //圈公里
        mTvUnit = (TextView)rootView.findViewById(R.id.tv_lc_unit);
        //数据类型
        mTvDataType = (TextView)rootView.findViewById(R.id.tv_data_type);
        mIvMore = (TextView) rootView.findViewById(R.id.iv_laps_more);
        mDetailLayout = (LinearLayout) rootView.findViewById(R.id.ll_detail);
        mTvTitle = (TextView)rootView.findViewById(R.id.tv_lc_title);
        mMoreExp = false;
    }

    /**
     * 更新Lap数据
     * @param lapData
     */
    public void setLapsData(final LapData lapData){
        // lapData must not be null. This list is captured by the click listener below, so the
        // toggle always works on the list from the most recent call.
        final List<ItemLapBean> data = lapData.getData();
        // With no laps getMax returns 0; the empty branch then overrides it.
        mAdapter.setMax(getMax(lapData));
        //设置运动类型
        mAdapter.setSportType(lapData.getSportType());

        mAdapter.setLapData(lapData);

        // With no laps, a single row numbered 1 is built from the overall totals. Its own speed or
        // pace becomes the maximum, so that row's bar is full.
        if (data.size() <= 0) {
            mRlastData.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);

            final List<ItemLapBean> list = new ArrayList<>();
            ItemLapBean itemLapBean = new ItemLapBean();

            itemLapBean.setOrder(String.valueOf("1"));
            itemLapBean.setTotalTime(lapData.getTotalTime());

            // Type 4 computes pace with getPace100; all other types use getPace. Speed is always
            // filled in as well, because the adapter may show either field.
            if (4 == lapData.getSportType()){
                itemLapBean.setPace(SportUtil.getPace100(lapData.getTime(), lapData.getDistance()));
            }else {
                itemLapBean.setPace(SportUtil.getPace(lapData.getTime(), lapData.getDistance()));
            }

            itemLapBean.setSpeed(SportUtil.getSpeed(lapData.getTime(), lapData.getDistance()));

            if (3 == lapData.getSportType() || 2 == lapData.getSportType())
                mAdapter.setMax(itemLapBean.getSpeed());
            else
                mAdapter.setMax(itemLapBean.getPace());

            list.add(itemLapBean);
            mAdapter.setNewData(list);
        } else if (data.size() <= 5) {
            mRlastData.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.GONE);
            mAdapter.setNewData(data);
            // The extra row's number follows the last listed lap; for example, 3 laps give "4".
            mLastOrderView.setText(String.valueOf(data.size() + 1));
            // Distance is divided by 1000 and shown with two decimals; for example, 2500 gives
            // "2.50".
            mTvLast.setText(getContext().getString(R.string.hy_sport_lap_last, String.format(Locale.getDefault(), "%.2f", lapData.getDistance() / 1000F)));
            mTvTotalTime.setText(String.valueOf(TimeUtil.getFormatDuration(lapData.getTotalTime())));
        } else {
            // More than five laps: the view always starts collapsed, showing the first five, and
            // the toggle button is restored to its expand state.
            mRlastData.setVisibility(View.GONE);
            mIvMore.setVisibility(View.VISIBLE);
            mMoreExp = false;
            resetRes();
            // subList returns a view backed by data, so data must not be changed while it is
            // displayed.
            mAdapter.setNewData(data.subList(0, 5));
        }

        //设置单位
        if (lapData.getSportType() == 4){
            // Type 4 passes the lap distance unchanged; other types convert it with
            // NumberUtil.mToKm first.
            mTvUnit.setText(getContext().getString(R.string.hy_sport_lap_idswim_dis, lapData.getLapDis()));
        }else {
            mTvUnit.setText(getContext().getString(R.string.hy_sport_lap_dis, NumberUtil.mToKm(lapData.getLapDis())));
        }
        //设置数据类型
        mTvDataType.setText(lapData.getDataType());

        // A new listener replaces the old one on each call. It is only reachable when more than
        // five laps exist, because the button is hidden otherwise, so subList(0, 5) cannot go out
        // of range.
        mIvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between the full list with the collapse styling and the first
                // five rows with the expand styling.
                mMoreExp = !mMoreExp;
                if (mMoreExp){
                    mAdapter.setNewData(data);
                    mAdapter.notifyDataSetChanged();
                    setScreenShootRes();
                }else {
                    mAdapter.setNewData(data.subList(0, 5));
                    mAdapter.notifyDataSetChanged();
                    resetRes();
                }
            }
        });
    }

    public String getTitleString(){
        return mTvTitle.getText().toString();
    }

    /**
     * 圈公里Unit
     * @return
     */
    public String getUnitString(){
        return mTvUnit.getText().toString();
    }

    /**
     * 获取展开之后的View View
     * @return
     */
    public View getChildView(){
        // Returns the detail container so callers can work with the expanded content, for example
        // to render it.
        return mDetailLayout;
    }

    /**
     * 恢复展开按钮
     */
    public void resetRes() {
        mIvMore.setText(R.string.hy_exp);
        Drawable drawable = getResources().getDrawable(R.mipmap.planxiangqing_icon_select_down_normal);
        mIvMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 截屏放大按钮样式
     */
    public void setScreenShootRes() {
        mIvMore.setText(R.string.hy_close);
        Drawable drawable = getResources().getDrawable(R.mipmap.planxiangqing_icon_select_up_normal);
        mIvMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 各圈数据最大配速或速度
     */
    private float getMax(LapData lapData){
        // Starts at 0, so an empty lap list gives 0 and negative values never raise the maximum.
        float max = 0;
        int sportType = lapData.getSportType();

        if (3 == sportType || 2 == sportType){
            for (ItemLapBean item : lapData.getData()) {
                max = item.getSpeed() > max ? item.getSpeed() : max;
            }
        }else{
            for (ItemLapBean item : lapData.getData()) {
                max = item.getPace() > max ? item.getPace() : max;
            }
        }
        return max;
    }

}
