/*
 * Draws a five-segment interval bar with a movable marker above it, plus a title, an optional
 * right-hand link, a content line, tips and a no-data message. setItemData sizes the five tab
 * segments in proportion to their values and stores the total in dataSum. setItemValue then uses
 * that stored total to slide the marker along the bar. setItemData must therefore succeed first;
 * until it does, dataSum is zero and the marker is never positioned. Both layout changes go
 * through ConstraintSet clones with a delayed transition, so they animate.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;

public class AiReportTabView extends FrameLayout {
    private String TAG = AiReportTabView.class.getSimpleName();
    private TextView mTitle;
    private TextView mContent;
    private TextView mTips;
    // 标题的右边文字
    private TextView mRightTv;
    // 没有数据状况
    private TextView noDataView;
    // 数据页面
    private ConstraintLayout dataView;
    // 数据的头部布局
    private ConstraintLayout thumbLayout;
    private TextView thumbData;
    private View topView;
    // tab条
    private ConstraintLayout tabLayout;
    private TextView txtView1;
    private TextView txtView2;
    private TextView txtView3;
    private TextView txtView4;
    private TextView txtView5;
    private TextView tabView1;
    private TextView tabView2;
    private TextView tabView3;
    private TextView tabView4;
    private TextView tabView5;

    /**
     * Sum of the five segment values from the last setItemData call that passed its checks. It
     * stays 0 until then, and a zero sum tells setItemValue to skip moving the marker.
     */
    private float dataSum = 0.0f;

    /**
     * Each constructor runs init after super. This four-argument FrameLayout constructor needs API
     * 21 or higher.
     */
    public AiReportTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public AiReportTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AiReportTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AiReportTabView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the layout with this view as parent and attaches it, then caches every child view.
     * The setters use these cached views directly, so each id must exist in the layout or the
     * setters fail with null.
     */
    private void init(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_ai_report_interval, this, true);
        mTitle = itemView.findViewById(R.id.view_ai_report_interval_title_name);
        mRightTv = itemView.findViewById(R.id.view_ai_report_interval_title_right);
        noDataView = itemView.findViewById(R.id.view_ai_report_interval_nodata);
        dataView = itemView.findViewById(R.id.view_ai_report_interval_data_layout);
        topView = itemView.findViewById(R.id.view_ai_report_interval_topview);
        thumbLayout = itemView.findViewById(R.id.view_ai_report_interval_thumb_data_layout);
        thumbData = itemView.findViewById(R.id.view_ai_report_interval_data);
        tabLayout = itemView.findViewById(R.id.view_ai_report_interval_tabview);
        tabView1 = itemView.findViewById(R.id.view_ai_report_interval_tab1);
        tabView2 = itemView.findViewById(R.id.view_ai_report_interval_tab2);
        tabView3 = itemView.findViewById(R.id.view_ai_report_interval_tab3);
        tabView4 = itemView.findViewById(R.id.view_ai_report_interval_tab4);
        tabView5 = itemView.findViewById(R.id.view_ai_report_interval_tab5);
        txtView1 = itemView.findViewById(R.id.view_ai_report_interval_txt1);
        txtView2 = itemView.findViewById(R.id.view_ai_report_interval_txt2);
        txtView3 = itemView.findViewById(R.id.view_ai_report_interval_txt3);
        txtView4 = itemView.findViewById(R.id.view_ai_report_interval_txt4);
        txtView5 = itemView.findViewById(R.id.view_ai_report_interval_txt5);
        mContent = itemView.findViewById(R.id.view_ai_report_interval_content);
        mTips = itemView.findViewById(R.id.view_ai_report_interval_tips);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * An empty or null label hides the right-hand text. The listener is attached in both cases,
     * including when it is null.
     */
    public void setRightTv(String rightTv, OnClickListener l) {
        if(TextUtils.isEmpty(rightTv)) {
            mRightTv.setVisibility(GONE);
        } else {
            mRightTv.setVisibility(VISIBLE);
            mRightTv.setText(rightTv);
        }
        mRightTv.setOnClickListener(l);
    }

    /**
     * Shows exactly one of the no-data message or the data layout. When isNoData is true, the
     * message is replaced only if data is null or a String; a null data clears the text.
     */
    public void setNoDataView(boolean isNoData, Object data) {
        noDataView.setVisibility(isNoData ? VISIBLE : GONE);
        dataView.setVisibility(isNoData ? GONE : VISIBLE);
        if(isNoData) {
            if(data == null || data instanceof String) {
                String tips = (String) data;
                noDataView.setText(tips);
            }
        }
        if(!isNoData) {
            if(data instanceof Float) {
                float dataValue = (Float) data;
            }
        }
    }

    /**
     * Rejects input unless both arrays are non-null and each has exactly five entries, one per tab
     * and caption.
     */
    public void setItemData(float[] listData, String[] iDec) {
        if(iDec == null || listData == null || listData.length != iDec.length) return;
        if(listData.length != 5) return;
        // 数据总项值
        float itemSum = 0f;
        for(int i = 0; i < listData.length; i++) {
            itemSum += listData[i];
        }
        // dataSum is stored before the zero check. An all-zero input still resets dataSum to 0,
        // which stops later setItemValue calls from moving the marker.
        dataSum = itemSum;
        if(dataSum == 0) return;
        // Cloning copies the tab bar's current constraints, so only the ones set below change.
        ConstraintSet set = new ConstraintSet();
        set.clone(tabLayout);

        // Each tab is pinned to the previous tab's end and the next tab's start, with the outer
        // tabs pinned to the parent's edges. This forms one horizontal chain across the bar.
        set.connect(R.id.view_ai_report_interval_tab1, ConstraintSet.TOP, R.id.view_ai_report_interval_tabview, ConstraintSet.TOP);
        set.connect(R.id.view_ai_report_interval_tab1, ConstraintSet.START, R.id.view_ai_report_interval_tabview, ConstraintSet.START);
        set.connect(R.id.view_ai_report_interval_tab1, ConstraintSet.END, R.id.view_ai_report_interval_tab2, ConstraintSet.START);
        // The width is this tab's share of the total. For values {10,20,30,20,20} the sum is 100,
        // so tab1 gets 0.1 of the bar and tab3 gets 0.3.
        set.constrainPercentWidth(R.id.view_ai_report_interval_tab1, listData[0]/itemSum);

        set.connect(R.id.view_ai_report_interval_tab2, ConstraintSet.TOP, R.id.view_ai_report_interval_tabview, ConstraintSet.TOP);
        set.connect(R.id.view_ai_report_interval_tab2, ConstraintSet.START, R.id.view_ai_report_interval_tab1, ConstraintSet.END);
        set.connect(R.id.view_ai_report_interval_tab2, ConstraintSet.END, R.id.view_ai_report_interval_tab3, ConstraintSet.START);
        set.constrainPercentWidth(R.id.view_ai_report_interval_tab2, listData[1]/itemSum);

        set.connect(R.id.view_ai_report_interval_tab3, ConstraintSet.TOP, R.id.view_ai_report_interval_tabview, ConstraintSet.TOP);
        set.connect(R.id.view_ai_report_interval_tab3, ConstraintSet.START, R.id.view_ai_report_interval_tab2, ConstraintSet.END);
        set.connect(R.id.view_ai_report_interval_tab3, ConstraintSet.END, R.id.view_ai_report_interval_tab4, ConstraintSet.START);
        set.constrainPercentWidth(R.id.view_ai_report_interval_tab3, listData[2]/itemSum);

        set.connect(R.id.view_ai_report_interval_tab4, ConstraintSet.TOP, R.id.view_ai_report_interval_tabview, ConstraintSet.TOP);
        set.connect(R.id.view_ai_report_interval_tab4, ConstraintSet.START, R.id.view_ai_report_interval_tab3, ConstraintSet.END);
        set.connect(R.id.view_ai_report_interval_tab4, ConstraintSet.END, R.id.view_ai_report_interval_tab5, ConstraintSet.START);
        set.constrainPercentWidth(R.id.view_ai_report_interval_tab4, listData[3]/itemSum);

        set.connect(R.id.view_ai_report_interval_tab5, ConstraintSet.TOP, R.id.view_ai_report_interval_tabview, ConstraintSet.TOP);
        set.connect(R.id.view_ai_report_interval_tab5, ConstraintSet.START, R.id.view_ai_report_interval_tab4, ConstraintSet.END);
        set.connect(R.id.view_ai_report_interval_tab5, ConstraintSet.END, R.id.view_ai_report_interval_tabview, ConstraintSet.END);
        set.constrainPercentWidth(R.id.view_ai_report_interval_tab5, listData[4]/itemSum);
        // This must run before applyTo so the transition records the old layout and animates to
        // the new one.
        TransitionManager.beginDelayedTransition(tabLayout);
        set.applyTo(tabLayout);
        // Captions are set only when the bar was resized. An early return leaves the old captions
        // in place.
        txtView1.setText(iDec[0]);
        txtView2.setText(iDec[1]);
        txtView3.setText(iDec[2]);
        txtView4.setText(iDec[3]);
        txtView5.setText(iDec[4]);
    }

    /**
     * 设置值
     * @param minValue 最小值
     * @param value 当前值
     * @param format 显示格式
     * @param isShowLayout 是否显示数据布局
     */
    public void setItemValue(float minValue, float value, String format, boolean isShowLayout) {
        // Shows either the marker with the formatted value (isShowLayout true) or the plain top
        // spacer, never both. format must accept a single float argument.
        topView.setVisibility(isShowLayout ? GONE : VISIBLE);
        thumbLayout.setVisibility(isShowLayout ? VISIBLE : GONE);
        if(isShowLayout) {
            thumbData.setText(String.format(format, value));
        }
        // Without a non-zero total from setItemData there is nothing to divide by, so the marker
        // keeps its current position.
        if(dataSum == 0) return;
        ConstraintSet set = new ConstraintSet();
        set.clone(dataView);
        set.connect(R.id.view_ai_report_interval_thumb_data_layout, ConstraintSet.TOP, R.id.view_ai_report_interval_topview, ConstraintSet.BOTTOM);
        set.connect(R.id.view_ai_report_interval_thumb_data_layout, ConstraintSet.START, R.id.view_ai_report_interval_tabview, ConstraintSet.START);
        set.connect(R.id.view_ai_report_interval_thumb_data_layout, ConstraintSet.END, R.id.view_ai_report_interval_tabview, ConstraintSet.END);
        // The horizontal bias places the marker between the bar's start (0) and end (1). Example:
        // minValue 0, value 55 and dataSum 100 give a bias of 0.55, just past the middle.
        set.setHorizontalBias(R.id.view_ai_report_interval_thumb_data_layout, (value-minValue)/dataSum);
        TransitionManager.beginDelayedTransition(dataView);
        set.applyTo(dataView);
    }

    /**
     * Same placement as the format overload, but it shows a caller-built string instead of
     * formatting value. It also logs value and dataSum.
     */
    public void setItemValue(float minValue, float value, boolean isShowLayout, String showValue) {
        topView.setVisibility(isShowLayout ? GONE : VISIBLE);
        thumbLayout.setVisibility(isShowLayout ? VISIBLE : GONE);
        if(isShowLayout) {
            thumbData.setText(showValue);
        }
        if(dataSum == 0) return;
        HYLog.i(TAG, "value = " + value + ", dataSum = " + dataSum);
        ConstraintSet set = new ConstraintSet();
        set.clone(dataView);
        set.connect(R.id.view_ai_report_interval_thumb_data_layout, ConstraintSet.TOP, R.id.view_ai_report_interval_topview, ConstraintSet.BOTTOM);
        set.connect(R.id.view_ai_report_interval_thumb_data_layout, ConstraintSet.START, R.id.view_ai_report_interval_tabview, ConstraintSet.START);
        set.connect(R.id.view_ai_report_interval_thumb_data_layout, ConstraintSet.END, R.id.view_ai_report_interval_tabview, ConstraintSet.END);
        set.setHorizontalBias(R.id.view_ai_report_interval_thumb_data_layout, (value-minValue)/dataSum);
        TransitionManager.beginDelayedTransition(dataView);
        set.applyTo(dataView);
    }

    public void setContent(String icontent) {
        mContent.setText(icontent);
    }

    /**
     * Only a non-empty string changes the tips view: it is made visible and its text is set. An
     * empty or null string leaves the view's visibility and text unchanged.
     */
    public void setTips(String tips) {
        if(!TextUtils.isEmpty(tips)) {
            mTips.setVisibility(VISIBLE);
            mTips.setText(tips);
        }
    }

}
