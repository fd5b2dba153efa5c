/*
 * Composite view for one line chart, with a title bar, a summary panel and a tap marker. XML
 * attributes read in the constructor decide title and background visibility, and set average-line
 * and grid-line defaults. setData copies those defaults into the LineBean, fills the summary panel
 * from its NativeViewBean and hands the bean to the inner chart. Tapping a point shows a marker
 * with a formatted value and an x-axis label. The marker only appears after
 * initSingleLineCharItemClick registers this view as the chart's listener.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.marker.DetailLineMarkerView;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.model.dto.NativeViewBean;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;

/**
 * @Description: 收益折线图控件
 */
public class ViewLineChartBenefit extends RelativeLayout implements LineChartOnValueSelectListener {

    private Context mContext;

    // 实际chart控件
    private ViewSingleLineChart mSingleLineChartView;
    //单线标签view
    private DetailLineMarkerView markerView;
    // 根布局
    private RelativeLayout mLayout;
    // 标题栏
    private RelativeLayout mTitleLayout;
    // title
    private TextView mTvTitle;
    // 单位
    private TextView mTvUnit;
    // 说明
    private LinearLayout dataLayout;
    private LinearLayout value1Layout;
    private LinearLayout value2Layout;
    private LinearLayout value3Layout;
    private TextView mTvLCValue1;
    private TextView mTvLCDes1;
    private TextView mTvLCValue2;
    private TextView mTvLCDes2;
    private TextView mTvLCValue3;
    private TextView mTvLCDes3;
    // 说明图标
    private ImageView mIvExplain;
    // 特殊样式
    private RelativeLayout dataLayout1;
    private TextView mTips1Icon;
    private TextView mTips2Icon;
    private TextView mDescData;
    private TextView mDesc;
    // 折线图数据
    private LineBean mData;

    // 是否显示背景
    private boolean isBackgroundShow;

    // 是否显示标题
    private boolean isTitleShow;

    // 平均值线 颜色
    private int avgLineColor;

    // 是否显示平均值线
    private boolean isDotAvgLine;

    // 是否显示x轴虚线
    private boolean hasAxisXLine;

    // 是否显示y轴虚线
    private boolean hasAxisYLine;

    public ViewLineChartBenefit(Context context) {
        this(context, null);
    }

    public ViewLineChartBenefit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLineChartBenefit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            // Without attributes every flag keeps its Java default of false, so code-created
            // instances hide the title and drop the background.
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs,
                    R.styleable.ViewLineChartWrapper);
            // Styleable entries are read by raw index; each default applies when the attribute is
            // absent from the XML.
            isBackgroundShow = typedArray.getBoolean(4, true);
            isTitleShow = typedArray.getBoolean(5, true);
            avgLineColor = typedArray.getColor(1, 0);
            isDotAvgLine = typedArray.getBoolean(0, false);

            hasAxisXLine = typedArray.getBoolean(2, false);
            hasAxisYLine = typedArray.getBoolean(3, false);
            typedArray.recycle();
        }
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_line_chart_benefit,
                this);

        mSingleLineChartView = findViewById(R.id.line_chart_benefit_appraise_view);
        mLayout = findViewById(R.id.line_chart_benefit_appraise_layout);

        mTitleLayout = findViewById(R.id.line_chart_benefit_appraise_title);
        mTvTitle = findViewById(R.id.line_chart_benefit_appraise_title_name);
        mTvUnit = findViewById(R.id.line_chart_benefit_appraise_title_unit);
        mIvExplain = findViewById(R.id.line_chart_benefit_appraise_title_explain);

        dataLayout = findViewById(R.id.line_chart_benefit_appraise_data_layout);
        value1Layout = findViewById(R.id.line_chart_benefit_value1_layout);
        value2Layout = findViewById(R.id.line_chart_benefit_value2_layout);
        value3Layout = findViewById(R.id.line_chart_benefit_value3_layout);
        mTvLCValue1 = findViewById(R.id.line_chart_benefit_value1);
        mTvLCDes1 = findViewById(R.id.line_chart_benefit_des1);
        mTvLCValue2 = findViewById(R.id.line_chart_benefit_value2);
        mTvLCDes2 = findViewById(R.id.line_chart_benefit_des2);
        mTvLCValue3 = findViewById(R.id.line_chart_benefit_value3);
        mTvLCDes3 = findViewById(R.id.line_chart_benefit_des3);

        dataLayout1 = findViewById(R.id.line_chart_benefit_appraise_data_layout1);
        mTips1Icon = findViewById(R.id.line_chart_benefit_appraise_view_tips1_icon);
        mTips2Icon = findViewById(R.id.line_chart_benefit_appraise_view_tips2_icon);
        mDescData = findViewById(R.id.line_chart_benefit_appraise_desc_data);
        mDesc = findViewById(R.id.line_chart_benefit_appraise_desc);

        markerView = new DetailLineMarkerView(mContext, this);

        // Must run after initAttrs, since both visibility choices depend on flags read from the
        // attributes.
        if (isTitleShow) {
            mTitleLayout.setVisibility(VISIBLE);
        } else {
            mTitleLayout.setVisibility(GONE);
        }

        // 不显示背景时去掉根布局背景
        if (!isBackgroundShow) {
            mLayout.setBackgroundResource(0);
        }

        Typeface font = FontUtil.getFontSemiBoldItalic(mContext);
        mTvLCValue1.setTypeface(font);
        mTvLCValue2.setTypeface(font);
        mTvLCValue3.setTypeface(font);
    }

    /**
     * 初始化点击事件
     */
    public void initSingleLineCharItemClick(){
        // Must be called before taps show a marker; the constructor does not register this
        // listener itself.
        mSingleLineChartView.setOnValueTouchListener(this);
    }

    /**
     * 获取当前折线图数据
     *
     * @return LineBean
     */
    public LineBean getData() {
        return mData;
    }

    /**
     * 设置折线图是否显示x轴、y轴虚线
     *
     * @param hasAxisXLines 是否显示x轴虚线
     * @param hasAxisYLines 是否显示y轴虚线
     */
    public void setAxisLeftValue(boolean hasAxisXLines, boolean hasAxisYLines) {
        // Only stores the flags; they take effect at the next setData, which copies them into the
        // bean.
        hasAxisXLine = hasAxisXLines;
        hasAxisYLine = hasAxisYLines;
    }

    /**
     * 设置折线图数据
     *
     * @param data LineBean
     */
    public void setData(LineBean data) {
        // The view's attribute settings override the bean's own values, and the bean is changed in
        // place rather than copied.
        if (avgLineColor != 0) {
            data.setAvgLineColor(avgLineColor);
        }
        data.setShowAvgLine(isDotAvgLine);
        data.setHasAxisXLines(hasAxisXLine);
        data.setHasAxisYLines(hasAxisYLine);

        mData = data;

        // The summary panel is filled before the chart is given the data, and a null
        // NativeViewBean only logs and leaves the panel unchanged.
        setNativeViewData(data.getNativeViewBean());

        mSingleLineChartView.setData(data, null);
    }

    /**
     * 获取说明按钮图标
     *
     * @return ImageView
     */
    public ImageView getIvExplain() {
        return mIvExplain;
    }

    /**
     * 设置说明按钮事件
     *
     * @param listener View.OnClickListener
     */
    public void setOnExplainClickListener(View.OnClickListener listener) {
        // A null listener hides the icon but leaves any earlier click listener attached.
        if (mIvExplain != null) {
            if (listener != null) {
                mIvExplain.setVisibility(VISIBLE);
                mIvExplain.setOnClickListener(listener);
            } else {
                mIvExplain.setVisibility(GONE);
            }
        }
    }

    // 原生界面
    private void setNativeViewData(NativeViewBean bean) {
        if (bean != null) {
            // Empty title or description text keeps whatever the TextView showed before, so stale
            // text from an earlier bean can stay visible.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                mTvTitle.setText(bean.getTitle());
            }

            if (!TextUtils.isEmpty(bean.getUnit())) {
                mTvUnit.setVisibility(VISIBLE);
                mTvUnit.setText(bean.getUnit());
            } else {
                mTvUnit.setVisibility(GONE);
            }

            // Type 9 and above switches to the alternate panel, which shows des1 and des2 as its
            // two texts; lower types use the three value/description rows.
            if (bean.getType() >= 9) {
                dataLayout.setVisibility(GONE);
                dataLayout1.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(bean.getDes1())) {
                    mDescData.setText(bean.getDes1());
                }
                if (!TextUtils.isEmpty(bean.getDes2())) {
                    mDesc.setText(bean.getDes2());
                }
            } else {
                dataLayout.setVisibility(VISIBLE);
                dataLayout1.setVisibility(GONE);
                // A row is shown only when its value is non-empty, so an empty value hides both
                // the value and its description.
                if (!TextUtils.isEmpty(bean.getValue1())) {
                    value1Layout.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(bean.getValue1())) {
                        mTvLCValue1.setText(bean.getValue1());
                    }
                    if (!TextUtils.isEmpty(bean.getDes1())) {
                        mTvLCDes1.setText(bean.getDes1());
                    }
                } else {
                    value1Layout.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(bean.getValue2())) {
                    value2Layout.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(bean.getValue2())) {
                        mTvLCValue2.setText(bean.getValue2());
                    }
                    if (!TextUtils.isEmpty(bean.getDes2())) {
                        mTvLCDes2.setText(bean.getDes2());
                    }
                } else {
                    value2Layout.setVisibility(GONE);
                }

                if (!TextUtils.isEmpty(bean.getValue3())) {
                    value3Layout.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(bean.getValue3())) {
                        mTvLCValue3.setText(bean.getValue3());
                    }
                    if (!TextUtils.isEmpty(bean.getDes3())) {
                        mTvLCDes3.setText(bean.getDes3());
                    }
                } else {
                    value3Layout.setVisibility(GONE);
                }
            }
        } else {
            log("传入的 NativeViewBean 是 null !");
        }
    }

    private void log(String msg) {
        HYLog.d(this.getClass().getSimpleName(), msg);
    }

    @Override
    public void onValueSelected(int lineIndex, int pointIndex, PointValue pointValue) {
        ChartComputator computator = mSingleLineChartView.getChartComputator();
        // Converts the tapped point to screen pixels so the marker lines up with it on screen.
        onValueSelected(lineIndex, pointIndex, pointValue, computator.computeRawX(pointValue.getX()), computator.computeRawY(pointValue.getY()));
    }

    private void onValueSelected(int lineIndex, int pointIndex, PointValue pointValue, float rawX, float rawY) {
        String tips = "";
        String dialogContent = "";
        int leftImgResId, rightImgResId;
        // The index check uses the bean's lineData length, but most branches format the tapped
        // PointValue's y rather than the stored array entry.
        if (mData != null &&
                mData.getLineData() != null
                && mData.getLineData().length > pointIndex) {

            // A negative benefit type enables pace and chart-type formatting; any other benefit
            // type always shows the rounded y value.
            if (mData.getBenefitType() < 0) {
                // 配速类型
                if (mData.isPace()) {
                    dialogContent = SportUtil.formatPaceTime(mData.getLineData()[pointIndex]);
                } else {
                    if (mData.getChartType() == 5) {
                        // Chart type 5 stores values scaled by 100, so y = 1234.4 rounds to 1234
                        // and shows as "12.34".
                        dialogContent = (Math.round(pointValue.getY()) / 100f) + "";
                    } else {
                        dialogContent = Math.round(pointValue.getY()) + "";
                    }
                }
            } else {
                dialogContent = Math.round(pointValue.getY()) + "";
            }

            // 横轴时间
            int minute = mData.getNodeMinute();
            // When explicit x labels exist, the label is built from the point's x value, not
            // looked up in lineXData.
            if (mData.getLineXData() != null) {
                if(mData.getBenefitType() < 0) {
                    // The x index is shifted by one before formatting, so the first point (x = 0)
                    // is labelled as 1.
                    tips = SportUtil.formatTime8((1 + pointValue.getX()));
                }else{
                    tips = String.valueOf((int) pointValue.getX());
                }
            } else {
                if (this.mData.getBenefitType() < 0) {
                    if (minute != 0) {
                        // The cast applies before the multiply: x = 2.0 with a node minute of 5
                        // gives (int)3.0 * 5 = 15 passed to formatTime5.
                        tips = SportUtil.formatTime5((int) (1 + pointValue.getX()) * minute);
                    } else {
                        // With no node minute, the one-based index itself is passed to
                        // formatTime2.
                        tips = SportUtil.formatTime2((int) (1 + pointValue.getX()));
                    }
                } else {
                    // Here the whole product is truncated: x = 2 and minute = 5 gives "15"; a node
                    // minute of 0 always gives "0".
                    tips = String.valueOf((int) ((1 + pointValue.getX()) * minute));
                }
            }

            // 图标
            leftImgResId = mData.getDialogLeftImgResId();
            rightImgResId = mData.getDialogRightImgResId();

            markerView.refreshContent(dialogContent, tips, leftImgResId, rightImgResId);
            // Only the horizontal position follows the tap; the marker's vertical coordinate is
            // fixed at 0 and rawY is not used.
            markerView.addMarker(rawX, 0);
        }
    }

    @Override
    public void onValueDeselected() {

    }
}
