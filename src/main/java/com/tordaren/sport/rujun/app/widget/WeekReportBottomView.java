/*
 * Inflates the bottom section of the week report, with one description TextView whose text
 * setWeekReportDesc replaces.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class WeekReportBottomView extends RelativeLayout {
    TextView tvWeekReportDesc;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy_week_report_bottom_view, this);
        tvWeekReportDesc = findViewById(R.id.tv_week_report_desc);
    }

    public void setWeekReportDesc(String weekReportDesc) {
        // A null description leaves the current text unchanged.
        if (tvWeekReportDesc != null) {
            if (weekReportDesc != null) {
                tvWeekReportDesc.setText(weekReportDesc);
            }
        }
    }

    public WeekReportBottomView(Context context) {
        this(context, null);
    }

    public WeekReportBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekReportBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


}
