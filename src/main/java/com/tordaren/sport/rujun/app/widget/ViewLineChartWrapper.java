/*
 * A chart card that inflates a layout holding a title row, up to two summary value pairs, a
 * single-line chart and a two-line comparison chart, and shows one chart at a time. Flags read
 * from styled attributes in the constructor are copied by setData onto each LineBean before it
 * goes to the single chart. setDoubleData switches to the comparison chart unless the right show
 * type is 0, and a tap on the swap icon returns to the single chart. Both charts report touches
 * here, and the touched sample and x position are formatted into a marker view. The combined title
 * and the marker text read titleStr and mData, which only setData sets.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.marker.DetailLineMarkerView;
import com.tordaren.sport.rujun.common.ChartUtil;
import com.tordaren.sport.rujun.data.model.dto.LandLineBean;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.model.dto.NativeViewBean;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class ViewLineChartWrapper extends RelativeLayout implements View.OnClickListener,
        LineChartOnValueSelectListener {

    private Context mContext;
    private RelativeLayout mTitleLayout;
    private LinearLayout mLayout;
    private ViewSingleLineChart mSingleLineChartView;
    private ViewDoubleLineChart mDoubleLineChartView;
    private TextView mTvTitle, mTvUnit, mTvMore;
    private TextView mTvLCValue1, mTvLCDes1;
    private LinearLayout mLlLC2;
    private TextView mTvLCValue2, mTvLCDes2;
    private DetailLineMarkerView markerView;
    private LinearLayout mllForShot;
    /**
     * Line data of the single chart, read again when a point is touched; it stays null until
     * setData runs, and touches are ignored until then.
     */
    private LineBean mData;
    private LandLineBean mLineBeanR;

    private boolean isBackgroundShow;  //是否显示图表背景
    private boolean isTitleShow;  // 是否显示 title
    private boolean isDotAvgLine;  //是否显示平均线
    private boolean hasAxisXLine; //是否显示X轴坐标线
    private boolean hasAxisYLine; //是否显示Y轴坐标线

    //双线图
    private RelativeLayout rlDoubleLine;
    private ImageView ivReplace;
    private TextView tvTitleLeft, tvTitleRight;
    private ShowType mShowType = new ShowType(); //chart展示内容类型,左侧为选中,右侧为拓展
    /**
     * A value of 0 means no color was given, and setData then leaves the bean's own average line
     * color.
     */
    private int avgLineColor;
    private String titleStr;//title 名称

    public ViewLineChartWrapper(Context context) {
        this(context, null);
    }

    public ViewLineChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLineChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        // Attributes are read by index from the ViewLineChartWrapper styleable; with no attrs
        // every flag stays false and the color 0, so the title row and background end up hidden.
        if (attrs != null) {
            TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs,
                    R.styleable.ViewLineChartWrapper);
            this.isBackgroundShow = mTypedArray.getBoolean(4,
                    true);

            this.isTitleShow = mTypedArray.getBoolean(5,
                    true);
            // 平均线颜色
            this.avgLineColor = mTypedArray.getColor(1, 0);
            //是否显示平均线
            this.isDotAvgLine = mTypedArray.getBoolean(0, false);
            //是否显示 X轴坐标线
            this.hasAxisXLine = mTypedArray.getBoolean(2, false);
            //是否显示 Y轴坐标线
            this.hasAxisYLine = mTypedArray.getBoolean(3, false);
            // The TypedArray is recycled only after every read, since it cannot be used after
            // recycle.
            mTypedArray.recycle();
        }
    }

    private void initView() {
        // Inflating with this as root makes the layout's views children of the wrapper, so the
        // findViewById calls below search them.
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_line_chart_wrapper, this);
        mllForShot = (LinearLayout) findViewById(R.id.ll_for_shot);

        mSingleLineChartView = (ViewSingleLineChart) findViewById(R.id.lc_wrapper);
        mLayout = (LinearLayout) findViewById(R.id.tv_lc_layout);
        mTitleLayout = (RelativeLayout) findViewById(R.id.tv_lc_title_layout);
        mTvTitle = (TextView) findViewById(R.id.tv_lc_title);
        mTvUnit = (TextView) findViewById(R.id.tv_lc_unit);
        mTvMore = (TextView) findViewById(R.id.tv_lc_more);
        mTvLCValue1 = (TextView) findViewById(R.id.tv_lc_value1);
        mTvLCDes1 = (TextView) findViewById(R.id.tv_lc_des1);
        mLlLC2 = (LinearLayout) findViewById(R.id.ll_lc2);
        mTvLCValue2 = (TextView) findViewById(R.id.tv_lc_value2);
        mTvLCDes2 = (TextView) findViewById(R.id.tv_lc_des2);

        markerView = new DetailLineMarkerView(mContext, this);


        //初始化双line view
        ivReplace = (ImageView) findViewById(R.id.iv_replace);
        rlDoubleLine = (RelativeLayout) findViewById(R.id.rl_replace);
        mDoubleLineChartView = (ViewDoubleLineChart) findViewById(R.id.dlc_wrapper);
        tvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);

        initSingleLineCharItemClick();
        ivReplace.setOnClickListener(this);

        // Starting in single mode hides the swap icon and the comparison block until setDoubleData
        // asks for them.
        singleChartViewShow(true); //默认显示单线图表


        if (isTitleShow) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }

        if (!isBackgroundShow) {
            // Resource id 0 clears the background the layout gives the summary block.
            mLayout.setBackgroundResource(0);
        }
    }

    /**
     * Registers this class on both charts, so onValueSelected must work out which chart was
     * touched.
     */
    private void initSingleLineCharItemClick() {

        mSingleLineChartView.setOnValueTouchListener(this);

        //处理双线图表点击事件
        mDoubleLineChartView.setOnValueTouchListener(this);

    }

    public View getScreenShotView() {
        return mllForShot;
    }

    public LineBean getData() {
        return mData;
    }

    /**
     * 设置数据
     *
     * @param viewBean
     * @param data
     */
    public void setData(NativeViewBean viewBean, LineBean data, int leftShowType, float[] separationData) {
        // The flags are written into the caller's bean before the chart gets it, so the chart
        // draws with them.
        if (avgLineColor != 0)
            data.setAvgLineColor(avgLineColor);
        data.setShowAvgLine(isDotAvgLine);
        data.setHasAxisXLines(hasAxisXLine);
        data.setHasAxisYLines(hasAxisYLine);
        // Stored before the texts are set so the marker can later format points from these
        // samples.
        mData = data;
        setNativeViewData(viewBean);
        mSingleLineChartView.setData(data, ChartUtil.initDivisions(separationData));
        // The left type is kept in mShowType for getShowType; setDoubleData later overwrites both
        // fields with the type it is given.
        mShowType.setLeftShowType(leftShowType);
    }


    /**
     * 设置双图设置事件
     *
     * @param lineBeanL
     * @param lineBeanR
     * @param mShowType
     * @param sportType
     */
    public void setDoubleData(LandLineBean lineBeanL, LandLineBean lineBeanR,ShowType mShowType,int sportType,float[] separationData) {
        // Copies the values into this wrapper's own instance; the parameter shadows the field but
        // holds the same values after the copy.
        this.mShowType.setShowType(mShowType);
        //如果需要展示的是空，点击下拉更多直接展示标准静态width
        if (mShowType.rightShowType == 0) {
            singleChartViewShow(true);
            mTvTitle.setText(titleStr);
            return;
        }
        int leftRef = 1;
        //高亮左侧title
        singleChartViewShow(false);
        // Left types 2 and 4 give leftRef 0, and the left title takes the unit_land color while
        // the right takes the pace_end color; any other left type, such as 1, gives leftRef 1 with
        // the colors swapped.
        if (mShowType.getLeftShowType() == 2 || mShowType.getLeftShowType() == 4) {
            leftRef = 0;
            tvTitleLeft.setTextColor(getResources().getColor(R.color.unit_land));
            tvTitleRight.setTextColor(getResources().getColor(R.color.hy_sport_color_pace_end));
        } else {
            leftRef = 1;
            tvTitleLeft.setTextColor(getResources().getColor(R.color.hy_sport_color_pace_end));
            tvTitleRight.setTextColor(getResources().getColor(R.color.unit_land));
        }

        tvTitleLeft.setText(titleStr);
        String titleRightStr = getRightTitleStr(mShowType.getRightShowType(),sportType);
        tvTitleRight.setText(titleRightStr);

        // The header shows both names joined by a plus sign, for example "A+B", and getTitleString
        // returns that joined text while this mode lasts.
        mTvTitle.setText(titleStr + "+" + titleRightStr);

        mLineBeanR = lineBeanR;
        mDoubleLineChartView.setData(lineBeanL, lineBeanR, leftRef,  ChartUtil.initDivisions(separationData));

    }

    /**
     * Maps the right show type, refined by sport type, to a title: 1 gives speed for sport types 2
     * and 3 and the pace label otherwise, 2 gives heart rate, 3 gives SWOLF for 4, ride frequency
     * for 2 and step frequency otherwise, 4 gives stroke for 4 and height otherwise, and 5 gives
     * stride; any other type yields an empty string.
     */
    private String getRightTitleStr(int rightShowType,int sportType) {
        String titleRightStr = "";
        switch (rightShowType) {
            case 1:
                if (sportType == 3 || sportType == 2) {
                    titleRightStr = getResources().getString(R.string.hy_common_speed);
                } else {
                    titleRightStr = getResources().getString(R.string.hy_sport_avg_pace_speed);
                }
                break;
            case 2:
                titleRightStr = getResources().getString(R.string.hy_common_heartrate);
                break;
            case 3:
                if (sportType == 4) {
                    titleRightStr = "SWOLF";
                }else if (sportType == 2){
                    titleRightStr = getResources().getString(R.string.hy_common_ride_frequency);
                }else {
                    titleRightStr = getResources().getString(R.string.hy_common_step_frequency);
                }
                break;
            case 4:
                titleRightStr = 4 == sportType ? getResources().getString(R.string.hy_common_stroke) : getResources().getString(R.string.hy_common_height);
                break;
            case 5:
                titleRightStr = getResources().getString(R.string.hy_common_stride);
                break;
        }
        return titleRightStr;
    }


    public void setOnMoreClickListener(OnClickListener onMoreClickListener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (mTvMore != null && onMoreClickListener != null) {
            mTvMore.setOnClickListener(onMoreClickListener);
        }
    }

    public void setOnMoreView(boolean isShare) {
        if (mTvMore != null) {
            // Passing true hides the more link, while false shows it.
            mTvMore.setVisibility(isShare ? GONE : VISIBLE);
        }
    }

    private void setNativeViewData(NativeViewBean viewBean) {
        if (viewBean != null) {
            // titleStr is replaced even when the title is null, while the header text keeps its
            // old value in that case.
            titleStr = viewBean.getTitle();
            if (mTvTitle != null && viewBean.getTitle() != null) {
                mTvTitle.setText(viewBean.getTitle());
            }
            if (mTvUnit != null && viewBean.getUnit() != null) {
                mTvUnit.setText(viewBean.getUnit());
            }
            if (mTvLCValue1 != null && viewBean.getValue1() != null) {
                mTvLCValue1.setText(viewBean.getValue1());
            }
            if (mTvLCDes1 != null && viewBean.getDes1() != null) {
                mTvLCDes1.setText(viewBean.getDes1());
            }
            // The second pair is shown only when both value2 and des2 are non-empty; if either is
            // missing the whole row is hidden.
            if (TextUtils.isEmpty(viewBean.getValue2()) || TextUtils.isEmpty(viewBean.getDes2())) {
                mLlLC2.setVisibility(GONE);
                log("设置第二个值出现空值!");
            } else {
                mLlLC2.setVisibility(VISIBLE);
                if (mTvLCValue2 != null) {
                    mTvLCValue2.setText(viewBean.getValue2());
                }
                if (mTvLCDes2 != null) {
                    mTvLCDes2.setText(viewBean.getDes2());
                }
            }
        } else {
            // A null bean leaves all texts and titleStr unchanged.
            log("传入的 NativeViewBean 是 null !");
        }
    }

    public String getTitleString() {
        // Returns the text currently shown, which reflects whichever of setData, setDoubleData or
        // the swap icon ran last.
        return mTvTitle.getText().toString();
    }

    public String getUnitString() {
        return mTvUnit.getText().toString();
    }

    private void log(String log) {
        HYLog.d(getClass().getSimpleName(), log);
    }

    /**
     * Holds the left and right series types for the comparison chart; a right type of 0 means no
     * comparison series, which is the default.
     */
    public static class ShowType {
        private int leftShowType;
        private int rightShowType = 0;

        public int getLeftShowType() {
            return leftShowType;
        }

        public void setLeftShowType(int leftShowType) {
            this.leftShowType = leftShowType;
        }

        public int getRightShowType() {
            return rightShowType;
        }

        public void setRightShowType(int rightShowType) {
            this.rightShowType = rightShowType;
        }

        public void setShowType(ShowType mShowType) {
            leftShowType = mShowType.getLeftShowType();
            rightShowType = mShowType.getRightShowType();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_replace://初始化展示单线图表
                singleChartViewShow(true);
                // Resetting the right type to 0 lets getShowType report single mode after the
                // swap, and the header returns to the plain title.
                mShowType.setRightShowType(0);
                mTvTitle.setText(titleStr);
                break;
        }
    }

    @Override
    public void onValueDeselected() {

    }

    @Override
    public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
        // The listener serves both charts; the one on screen is the one touched.
        LineChartView chart = mSingleLineChartView.getVisibility() == View.VISIBLE ? mSingleLineChartView : mDoubleLineChartView;
        // The touched chart's computator turns the chart values into pixel positions, so the
        // marker lines up with the point on screen.
        ChartComputator computator = chart.getChartComputator();
        onValueSelected(lineIndex, pointIndex, value, computator.computeRawX(value.getX()), computator.computeRawY(value.getY()));
    }

    private void onValueSelected(int lineIndex, int pointIndex, PointValue value, float x, float y) {
        // The point index must fall inside mData's samples; otherwise no marker is shown.
        if (mData != null && mData.getLineData() != null && mData.getLineData().length > pointIndex) {
            log(mData.getChartType() + ".point:" + value.toString());
            // Pace charts format the stored sample as pace time, chart type 5 divides the rounded
            // y by 100 (y 123.4 gives 123, then 1.23), and other types show the rounded y (71.6
            // gives 72).
            String valueStr = mData.isPace()?SportUtil.formatPaceTime(mData.getLineData()[pointIndex]):mData.getChartType()==5 ?  Math.round(value.getY())/100F +"" : Math.round(value.getY()) +"";
            // Line 1 of the comparison chart is the right line, drawn rescaled into the left
            // line's range, so its value is read from its own samples and formatted by its type.
            if (lineIndex == 1 && mSingleLineChartView.getVisibility() != View.VISIBLE && mLineBeanR != null
                    && mLineBeanR.getLineData() != null && mLineBeanR.getLineData().length > pointIndex) {
                float sample = mLineBeanR.getLineData()[pointIndex];
                valueStr = mLineBeanR.isPace() ? SportUtil.formatPaceTime(sample) : mLineBeanR.isStride() ? Math.round(sample) / 100F + "" : Math.round(sample) + "";
            }
            // With x labels present the label is formatTime8 of x+1; otherwise, when sport time
            // and sample count differ by more than 1, index 4 with rate 5 gives formatTime5(25),
            // and when they match it gives formatTime2(5).
            int rate = mData.getNodeMinute();
            String xStr =mData.getLineXData()!=null? SportUtil.formatTime8(value.getX()+1):
                    ((Math.abs(mData.getSportTime() - mData.getLineData().length) > 1)?SportUtil.formatTime5((int) (value.getX() + 1) * rate) :SportUtil.formatTime2((int) (value.getX() + 1)));
            int left = mData.getDialogLeftImgResId();
            int right = mData.getDialogRightImgResId();
            markerView.refreshContent(valueStr, xStr, left, right);
            // Only the horizontal position is used, and the marker is placed with y 0, so the
            // computed y has no effect here.
            markerView.addMarker(x, 0);
        }
    }

    private void singleChartViewShow(boolean isShow) {
        // Passing true shows the single chart and unit and hides the swap icon and comparison
        // block, while false does the reverse; onValueSelected relies on the single chart's
        // visibility to tell which chart is active.
        ivReplace.setVisibility(isShow ? View.GONE : View.VISIBLE);

        rlDoubleLine.setVisibility(isShow ? View.GONE : View.VISIBLE);

        mSingleLineChartView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mTvUnit.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public ShowType getShowType() {
        return mShowType;
    }
}
