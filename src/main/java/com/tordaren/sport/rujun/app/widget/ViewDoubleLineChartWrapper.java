/*
 * Wraps a double-line chart with unit labels and up to four value/description rows, and shows a
 * marker when a chart point is touched. setData stores the left and right line beans, fills the
 * labels from a LandNativeViewBean, and hands the lines and division lines to the inner chart. The
 * touch listener reads the stored beans and mLandMarkBean to build the marker's date, left and
 * right text. If setData has not run, or a bean lacks an entry, the marker falls back to the point
 * itself. The marker is placed at the point's screen x.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.marker.LandDoubleLineMarkerView;
import com.tordaren.sport.rujun.common.ChartUtil;
import com.tordaren.sport.rujun.data.model.dto.LandLineBean;
import com.tordaren.sport.rujun.data.model.dto.LandMarkBean;
import com.tordaren.sport.rujun.data.model.dto.LandNativeViewBean;

import lecho.lib.hellocharts.computator.ChartComputator;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PointValue;

public class ViewDoubleLineChartWrapper extends RelativeLayout {
    private Context mContext;
    private ViewDoubleLineChart mLineChartView;
    private LandLineBean mLineBeanLeft, mLineBeanRight;

    private TextView mTvLeftLineUnit, mTvRightLineUnit;
    private TextView mTvDLCValue1, mTvDLCValue2, mTvDLCValue3, mTvDLCValue4;
    private TextView mTvDLCDes1, mTvDLCDes2, mTvDLCDes3, mTvDLCDes4;
    private LinearLayout mLlDLC2, mLlDLC3, mLlDLC4;

    /**
     * Created up front so the touch listener's null check always passes. setMarkBean passes new
     * data to this instance's setMarkBean rather than replacing the reference.
     */
    private LandMarkBean mLandMarkBean = new LandMarkBean();

    private LandDoubleLineMarkerView markerView;

    public ViewDoubleLineChartWrapper(Context context) {
        this(context, null);
    }

    public ViewDoubleLineChartWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewDoubleLineChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initDoubleLineCharItemClick();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.hy_view_double_line_chart_wrapper, this);
        mLineChartView = findViewById(R.id.dlc_wrapper);
        mTvLeftLineUnit = findViewById(R.id.tv_dlc_unit_left);
        mTvRightLineUnit = findViewById(R.id.tv_dlc_unit_right);

        mTvDLCValue1 = findViewById(R.id.tv_dlc_value1);
        Typeface typeface = FontUtil.getDINAlternateBoldFont(mContext);
        mTvDLCValue1.setTypeface(typeface);
        mTvDLCDes1 = findViewById(R.id.tv_dlc_des1);

        mLlDLC2 = findViewById(R.id.ll_dlc2);
        mTvDLCValue2 = findViewById(R.id.tv_dlc_value2);
        mTvDLCValue2.setTypeface(typeface);
        mTvDLCDes2 = findViewById(R.id.tv_dlc_des2);

        mLlDLC3 = findViewById(R.id.ll_dlc3);
        mTvDLCValue3 = findViewById(R.id.tv_dlc_value3);
        mTvDLCValue3.setTypeface(typeface);
        mTvDLCDes3 = findViewById(R.id.tv_dlc_des3);

        mLlDLC4 = findViewById(R.id.ll_dlc4);
        mTvDLCValue4 = findViewById(R.id.tv_dlc_value4);
        mTvDLCValue4.setTypeface(typeface);
        mTvDLCDes4 = findViewById(R.id.tv_dlc_des4);

        // Built once with this wrapper and reused for every selection: refreshContent sets its
        // text, then addMarker places it.
        markerView = new LandDoubleLineMarkerView(mContext, this);
    }

    public void setMarkBean(LandMarkBean markBean) {
        mLandMarkBean.setMarkBean(markBean);
    }

    public void setData(LandNativeViewBean viewBean, LandLineBean lineBeanLeft, LandLineBean lineBeanRight) {
        // Uses divider 1 and no ignore values, so ChartUtil.initDivisions receives null.
        setData(viewBean, lineBeanLeft, lineBeanRight, 1, null);
    }

    public void setData(LandNativeViewBean viewBean, LandLineBean lineBeanLeft, LandLineBean lineBeanRight, int divider, float[] ignoreValues) {
        // Stored before anything is drawn because the touch listener reads these fields to fill
        // the marker for the most recent data.
        mLineBeanLeft = lineBeanLeft;
        mLineBeanRight = lineBeanRight;

        setNativeViewData(viewBean);

        // ignoreValues is turned into a division list by ChartUtil.initDivisions before being
        // passed to the inner chart with both beans.
        mLineChartView.setData(lineBeanLeft, lineBeanRight, divider, ChartUtil.initDivisions(ignoreValues));
    }

    /**
     * Row 1 is always visible, and its texts change only for non-null values, so a null keeps the
     * previous text. Rows 2 to 4 show only when both value and description are non-empty, and are
     * hidden otherwise. The right unit is hidden when its text is null or empty.
     */
    private void setNativeViewData(LandNativeViewBean viewBean) {
        if (viewBean != null) {
            // A null left unit leaves the label's earlier text and colour unchanged.
            if (mTvLeftLineUnit != null && viewBean.getUnitLeft() != null) {
                mTvLeftLineUnit.setText(viewBean.getUnitLeft());
                mTvLeftLineUnit.setTextColor(viewBean.getColorLeft());
            }
            if (mTvRightLineUnit != null && viewBean.getUnitRight() != null) {
                if (TextUtils.isEmpty(viewBean.getUnitRight())) {
                    mTvRightLineUnit.setVisibility(GONE);
                } else {
                    mTvRightLineUnit.setVisibility(VISIBLE);
                    mTvRightLineUnit.setText(viewBean.getUnitRight());
                    mTvRightLineUnit.setTextColor(viewBean.getColorRight());
                }
            } else {
                mTvRightLineUnit.setVisibility(GONE);
            }
            if (mTvDLCValue1 != null && viewBean.getValue1() != null) {
                mTvDLCValue1.setText(viewBean.getValue1());
            }
            if (mTvDLCDes1 != null && viewBean.getDes1() != null) {
                mTvDLCDes1.setText(viewBean.getDes1());
            }
            // Both strings must be non-empty. For example, a value with an empty description hides
            // the whole row.
            if (!TextUtils.isEmpty(viewBean.getValue2()) && !TextUtils.isEmpty(viewBean.getDes2())) {
                mLlDLC2.setVisibility(VISIBLE);
                if (mTvDLCValue2 != null) {
                    mTvDLCValue2.setText(viewBean.getValue2());
                }
                if (mTvDLCDes2 != null) {
                    mTvDLCDes2.setText(viewBean.getDes2());
                }
            } else {
                mLlDLC2.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(viewBean.getValue3()) && !TextUtils.isEmpty(viewBean.getDes3())) {
                mLlDLC3.setVisibility(VISIBLE);
                if (mTvDLCValue3 != null) {
                    mTvDLCValue3.setText(viewBean.getValue3());
                }
                if (mTvDLCDes3 != null) {
                    mTvDLCDes3.setText(viewBean.getDes3());
                }
            } else {
                mLlDLC3.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(viewBean.getValue4()) && !TextUtils.isEmpty(viewBean.getDes4())) {
                mLlDLC4.setVisibility(VISIBLE);
                if (mTvDLCValue4 != null) {
                    mTvDLCValue4.setText(viewBean.getValue4());
                }
                if (mTvDLCDes4 != null) {
                    mTvDLCDes4.setText(viewBean.getDes4());
                }
            } else {
                mLlDLC4.setVisibility(GONE);
            }
        } else {
            log("传入的 LandNativeViewBean 是 null !");
        }
    }

    private void initDoubleLineCharItemClick() {
        mLineChartView.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int selectTag, PointValue value) {
                // The chart computator converts the point's chart coordinates into raw pixel
                // coordinates, which are used to place the marker.
                ChartComputator computator = mLineChartView.getChartComputator();
                onValueSelected(lineIndex, selectTag, value, computator.computeRawX(value.getX()), computator.computeRawY(value.getY()));
            }

            private void onValueSelected(int lineIndex, int selectTag, PointValue value, float clickX, float clickY) {
                String date = "";
                // The date source depends on whether the left bean has x-axis data. If it does,
                // the point's x plus 1 goes to formatTime8; otherwise selectTag plus 1 goes to
                // formatTime5. For example, selectTag 0 gives formatTime5(1).
                if (mLineBeanLeft != null && mLineBeanLeft.getLineXData() != null) {
                    date = SportUtil.formatTime8(value.getX() + 1);
                } else {
                    date = SportUtil.formatTime5(selectTag + 1);
                }
                int resLeft = 0;
                int resMiddle = 0;
                int resRight = 0;
                if (mLandMarkBean != null) {
                    // The distance is appended only when the array has an entry at selectTag. For
                    // example, selectTag 3 needs length 4 or more, and then gives date + "/" +
                    // entry, followed by the unit if one is set.
                    if (mLandMarkBean.getDistanceData() != null
                            && mLandMarkBean.getDistanceData().length > selectTag) {
                        date += "/" + mLandMarkBean.getDistanceData()[selectTag];
                    }
                    if (!TextUtils.isEmpty(mLandMarkBean.getUnit())) {
                        date += mLandMarkBean.getUnit();
                    }
                    // The three drawable ids start at 0 and take the mark bean's values before
                    // being passed to the marker.
                    resLeft = mLandMarkBean.getDrawableResIdLeft();
                    resMiddle = mLandMarkBean.getDrawableResIdMiddle();
                    resRight = mLandMarkBean.getDrawableResIdRight();
                }
                String contentLeft;
                // The marker shows the bean's own value at selectTag. The plotted y is used only
                // when the left bean has no entry there.
                if (mLineBeanLeft != null && mLineBeanLeft.getLineData() != null
                        && mLineBeanLeft.getLineData().length > selectTag) {
                    if (mLineBeanLeft.isPace()) {
                        contentLeft = SportUtil.formatPaceTime(mLineBeanLeft.getLineData()[selectTag]);
                    } else if (mLineBeanLeft.isStride()) {
                        // For stride, the value is rounded and then divided by 100f. For example,
                        // 123.6 rounds to 124 and shows as "1.24".
                        contentLeft = Math.round(mLineBeanLeft.getLineData()[selectTag]) / 100f + "";
                    } else {
                        contentLeft = Math.round(mLineBeanLeft.getLineData()[selectTag]) + "";
                    }
                } else {
                    contentLeft = Math.round(value.getY()) + "";
                }
                String contentRight;
                if (mLineBeanRight != null && mLineBeanRight.getLineData() != null
                        && mLineBeanRight.getLineData().length > selectTag) {
                    if (mLineBeanRight.isPace()) {
                        contentRight = SportUtil.formatPaceTime(mLineBeanRight.getLineData()[selectTag]);
                    } else if (mLineBeanRight.isStride()) {
                        contentRight = Math.round(mLineBeanRight.getLineData()[selectTag]) / 100f + "";
                    } else {
                        contentRight = Math.round(mLineBeanRight.getLineData()[selectTag]) + "";
                    }
                } else {
                    // With no right value at selectTag, the right text becomes the string "-1".
                    contentRight = "-1";
                }

                markerView.refreshContent(date, contentLeft, contentRight, resLeft, resMiddle, resRight);
                // The marker is anchored at the point's raw x with vertical position 0, so the raw
                // y computed above does not affect placement.
                markerView.addMarker(clickX, 0f);
            }

            @Override
            public void onValueDeselected() {

            }
        });
    }

    /**
     * Writes debug output through HYLog, tagged with the runtime class's simple name.
     */
    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
