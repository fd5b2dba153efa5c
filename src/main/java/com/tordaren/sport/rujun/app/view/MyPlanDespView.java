/*
 * A summary card for a user's training plan, showing its name, date span, logo image and progress
 * figures with a circular bar. installView inflates the layout, hides the plan distance block and
 * applies the bold DIN font to the three number fields. Callers then fill the card through
 * setUserTrainPlan, setName, setProgress and setBackgoundUrl, in any order. setName keeps the
 * grade in tp and fills the level, weeks and distance texts, even though their container starts
 * hidden.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.HomeProgressImageView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.PlanUtil;

/**
 * 我的计划详情概要界面
 */
public class MyPlanDespView extends RelativeLayout {

    /**
     * 进度
     **/
    private HomeProgressImageView mProgressView = null;

    /**
     * 名字
     **/
    private TextView mNameTextView = null;

    /**
     * 时间
     **/
    private TextView mTimeTextView = null;

    /**
     * 图标
     **/
    private ImageView mLogoImageView = null;

    /** 阶段 **/
    private TextView mScheduleTextView = null;

    /** 跑量 **/
    private TextView mDistTextView = null;

    /** 时间 **/
    private TextView mDurationTextView = null;
    private TextView planDistLevel = null;
    private TextView planDistTotalWeek = null;
    private TextView planDistTotalDis = null;


    /**
     * 构造函数
     */
    public MyPlanDespView(Context context) {
        super(context);
        this.installView();
    }

    /**
     * 构造函数
     */
    public MyPlanDespView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.installView();
    }

    /**
     * 构造函数
     */
    public MyPlanDespView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.installView();
    }

    /**
     * 功能：安装各子控件
     */
    private void installView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.hy_view_my_plan_desp, this);
        // The block is hidden here, but its child texts are still found below and filled by
        // setName, so showing the block later shows current values.
        findViewById(R.id.plan_dist_layout).setVisibility(GONE);
        Typeface fontDinAlternateBold = FontUtil.getDINAlternateBoldFont(getContext());
        mProgressView = (HomeProgressImageView) this.findViewById(R.id.plantraindetailact_circle_bar_view);
        mNameTextView = (TextView) this.findViewById(R.id.plandespview_textView_name);
        mTimeTextView = (TextView) this.findViewById(R.id.plandespview_time);
        mLogoImageView = (ImageView) this.findViewById(R.id.plandespview_imageView_logo);
        mScheduleTextView = (TextView) this.findViewById(R.id.plantraindetailact_textView_period_value);
        mScheduleTextView.setTypeface(fontDinAlternateBold);
        mDistTextView = (TextView) this.findViewById(R.id.plantraindetailact_textView_dist_value);
        mDistTextView.setTypeface(fontDinAlternateBold);
        mDurationTextView = (TextView) this.findViewById(R.id.plantraindetailact_textView_duration_val);
        mDurationTextView.setTypeface(fontDinAlternateBold);
        planDistLevel = (TextView) this.findViewById(R.id.plan_dist_level);
        planDistTotalWeek = (TextView) this.findViewById(R.id.plan_dist_total_week);
        planDistTotalDis = (TextView) this.findViewById(R.id.plan_dist_total_dis);
    }


    /**
     * 功能：设置用户训练计划
     */
    public void setUserTrainPlan(UserTrainPlan userTrainPlan) {
        if (mTimeTextView != null) {
            // The start and end dates are each converted from FORMAT06 to FORMAT00 and joined with
            // "-". Only the TextView is null-checked, so a null userTrainPlan throws.
            this.mTimeTextView.setText(TimeUtil.CustomFormat(userTrainPlan.getStartDate(), TimeUtil.FORMAT06, TimeUtil.FORMAT00)
                    + "-" + TimeUtil.CustomFormat(userTrainPlan.getEndDate(), TimeUtil.FORMAT06, TimeUtil.FORMAT00));
        }
    }

    /**
     * 功能：设置计划名字
     **/
    public void setName(TrainPlanGrade trainPlanGrade) {
        // Stores the grade that the later lines read. As in the other setters, the null checks
        // guard the views and not the argument.
        tp = trainPlanGrade;
        if (mNameTextView != null) {
            this.mNameTextView.setText(trainPlanGrade.getGradeName());
        }

        if (planDistTotalWeek != null) {
            planDistTotalWeek.setText(tp.getWeeks() + HYApp.getInstance().getString(R.string.hy_common_week));
        }
        if (planDistTotalDis != null) {
            // getDistances() is divided by 1000 before the bracketed mileage unit string is
            // appended.
            planDistTotalDis.setText((tp.getDistances() / 1000) + getContext().getString(R.string.hy_common_mileage_unit_bracket));
        }
        if (planDistLevel != null) {
            planDistLevel.setText(PlanUtil.getPlanLevelName(trainPlanGrade.getTrainingLevel()));
        }
    }

    /**
     * 功能：设置进度数值
     **/
    public void setProgress(long duration, long dist, float schedule, long totalSchedule) {
        // schedule is shown as a percentage with one decimal, for example 42.7 becomes "42.7%".
        mScheduleTextView.setText(ParseUtil.keepDecimal(schedule, 1) + "%");
        // Dividing by 1000.0f gives a float before rounding to two decimals, so dist 5230 shows
        // "5.23km".
        mDistTextView.setText(ParseUtil.keepDecimal(dist / 1000.0f, 2) + "km");
        mDurationTextView.setText(TimeUtil.getHMSTime(duration));
        // The bar is fixed at a scale of 0 to 100, so schedule is expected as a percentage rather
        // than a fraction.
        mProgressView.setMax(100);
        // The cast truncates, so a schedule of 42.7 shows "42.7%" as text while the bar stands at
        // 42.
        mProgressView.setProgress((int) schedule);
    }


    public void setHotLogo(boolean value) {

    }

    /**
     * Holds the last grade passed to setName; it is read only there.
     */
    private TrainPlanGrade tp;


    /**
     * 功能：加载背景网络图片
     */
    public void setBackgoundUrl(String url) {
        // A null or empty URL keeps the current image; otherwise GlideUtils loads the URL into the
        // logo view.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.displayImage(this.getContext(), this.mLogoImageView, url);
        }
    }

}
