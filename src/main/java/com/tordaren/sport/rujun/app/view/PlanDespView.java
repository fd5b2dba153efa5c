/*
 * Header view for a plan's detail screen: it inflates its own layout, hides the two plan-state
 * containers, and keeps references to the name, description, level, week-count, participant-count,
 * logo and period-value views. Callers fill it by passing a TrainPlanGrade to setName, which
 * writes every text field, and can pass a URL to setBackgoundUrl, which loads the logo through
 * GlideUtils.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.PlanUtil;

/**
 * 计划详情，头部描述
 */
public class PlanDespView extends RelativeLayout {
    private TextView mJdView = null;
    private TextView mNameTextView = null;
    private TextView mTimeTextView = null;
    private ImageView mLogoImageView = null;
    private TextView planDistLevel = null;
    private TextView planDistTotalWeek = null;
    private TextView planDistTotalDis = null;


    public PlanDespView(Context context) {
        super(context);
        installView();
    }

    public PlanDespView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installView();
    }

    public PlanDespView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installView();
    }

    /**
     * Shared by all three constructors. Inflating with this view as root attaches the layout's
     * children directly, so each findViewById below searches the inflated layout. The two
     * plan-state containers are set GONE so they take no space in this header.
     */
    private void installView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hy_view_my_plan_desp, this);

        LinearLayout plan_state_ly = (LinearLayout) findViewById(R.id.plan_state_ly);
        plan_state_ly.setVisibility(View.GONE);
        RelativeLayout plan_state_ly_left = (RelativeLayout) findViewById(R.id.plan_state_ly_left);
        plan_state_ly_left.setVisibility(View.GONE);

        mNameTextView = (TextView) findViewById(R.id.plandespview_textView_name);
        mTimeTextView = (TextView) findViewById(R.id.plandespview_time);
        planDistLevel = (TextView) findViewById(R.id.plan_dist_level);
        mLogoImageView = (ImageView) findViewById(R.id.plandespview_imageView_logo);
        planDistTotalWeek = (TextView) findViewById(R.id.plan_dist_total_week);
        planDistTotalDis = (TextView) findViewById(R.id.plan_dist_total_dis);
        mJdView = (TextView) findViewById(R.id.plantraindetailact_textView_period_value);
    }

    /**
     * Holds the grade most recently passed to setName.
     */
    TrainPlanGrade tp;

    /**
     * Fills every text field from one grade: name, description, week count, participant count and
     * the level name resolved by PlanUtil. Each field is written only when its view was found.
     * mJdView is set to the start string whatever the grade holds.
     */
    public void setName(TrainPlanGrade textName) {
        tp = textName;
        if (mNameTextView != null)
            mNameTextView.setText(textName.getGradeName());
        if (mTimeTextView != null)
            mTimeTextView.setText(tp.getGradeDesc());
        // Numbers are joined straight onto the resource string, so 12 weeks becomes "12" followed
        // by the week label, with no separator added here.
        if (planDistTotalWeek != null)
            planDistTotalWeek.setText(tp.getWeeks() + HYApp.getInstance().getString(R.string.hy_common_week));
        if (planDistTotalDis != null)
            planDistTotalDis.setText(tp.getParticipant() + HYApp.getInstance().getString(R.string.hy_sport_plan_people_join));
        if (planDistLevel != null) {
            planDistLevel.setText(PlanUtil.getPlanLevelName(textName.getTrainingLevel()));
        }
        mJdView.setText(getResources().getString(R.string.hy_start));
    }

    /**
     * A null or empty URL is ignored, so the logo keeps whatever image it already shows.
     */
    public void setBackgoundUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.displayImage(getContext(), mLogoImageView, url);
        }
    }

    public void setHotLogo(boolean isHot) {
    }
}
