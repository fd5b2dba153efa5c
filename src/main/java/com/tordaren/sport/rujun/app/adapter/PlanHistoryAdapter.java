/*
 * Binds each plan-history record to one list row, filling in the plan's grade details, progress,
 * distance, duration, a state label, the date range and a circular progress bar. Row taps are not
 * handled here. They are passed to the Handler given at construction as a message whose `what` is
 * ITEM_CLICK and whose `obj` is the bound bean, so whoever owns that Handler decides what a tap
 * does.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.HomeProgressImageView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.common.PlanUtil;

import java.util.List;

/**
 * plan Adapter
 */

public class PlanHistoryAdapter extends BaseQuickAdapter<TrainPlanApi.PlanHistoryBean, ViewHolder> {
    /**
     * Message code for row taps; the Handler's receiver must check for this value to tell these
     * messages apart.
     */
    public static final int ITEM_CLICK = 0x106a;
    private Handler mHandler;

    /**
     * The Handler may be null; taps are then ignored, because the click listener checks for null
     * before sending.
     */
    public PlanHistoryAdapter(Handler mHandler, List<TrainPlanApi.PlanHistoryBean> data) {
        super(R.layout.hy_item_plan_history, data);
        this.mHandler = mHandler;
    }

    @Override
    protected void convert(ViewHolder holder, final TrainPlanApi.PlanHistoryBean bean) {
        Typeface typeface = FontUtil.getDINAlternateBoldFont(mContext);
        // Only status 2 counts as finished and picks the first state label; every other status
        // gets the second label.
        boolean finish = bean.getStatus() == 2;
        {
            holder.setTypeface(R.id.plantraindetailact_textView_period_value, typeface)
                    .setTypeface(R.id.plantraindetailact_textView_dist_value, typeface)
                    .setTypeface(R.id.plantraindetailact_textView_duration_val, typeface);
            holder.setText(R.id.plandespview_textView_name, bean.getTrainPlanGrade().getGradeName())
                    .setText(R.id.plan_dist_total_week, bean.getTrainPlanGrade().getWeeks() + HYApp.getInstance().getString(R.string.hy_common_week))
                    .setText(R.id.plan_dist_total_dis, bean.getTrainPlanGrade().getParticipant() + mContext.getString(R.string.hy_sport_plan_people_join))
                    .setText(R.id.plan_dist_level, PlanUtil.getPlanLevelName(bean.getTrainPlanGrade().getTrainingLevel()));
            // The schedule is parsed from text as a percentage and shown with one decimal. The
            // distance is divided by 1000 and suffixed "km", so 12345 becomes 12.345 before being
            // cut to two decimals.
            holder.setText(R.id.plantraindetailact_textView_period_value, ParseUtil.keepDecimal(SportUtil.parseFloat(bean.getSchedule()), 1) + "%")
                    .setText(R.id.plantraindetailact_textView_dist_value, ParseUtil.keepDecimal(bean.getTrainDistances() / 1000f, 2) + "km")
                    .setText(R.id.plantraindetailact_textView_duration_val, TimeUtil.getHMSTime(bean.getTrainDuration()));
            holder.setImageUrlNormal(R.id.plandespview_imageView_logo, bean.getTrainPlanGrade().getGradeLogo());
            holder.setText(R.id.plan_state_name,
                    finish ? R.string.hy_mine_bonus_received : R.string.hy_sport_plan_giveup_end
            );
            // Both dates are converted from FORMAT06 to FORMAT00 and joined with "-" into a single
            // range.
            holder.setText(R.id.plandespview_time, TimeUtil.CustomFormat(bean.getStartDate(), TimeUtil.FORMAT06, TimeUtil.FORMAT00)
                    + "-"
                    + TimeUtil.CustomFormat(bean.getEndDate(), TimeUtil.FORMAT06, TimeUtil.FORMAT00)
            );

            HomeProgressImageView circleBar = holder.itemView.findViewById(R.id.plantraindetailact_circle_bar_view);
            // A maximum of 100 lets the schedule percentage be used directly as progress; the int
            // cast drops the fraction, so 67.8 shows as 67.
            circleBar.setMax(100);
            circleBar.setProgress((int) SportUtil.parseFloat(bean.getSchedule()));
        }
        // The listener is set again on every bind, so a recycled row always sends the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mHandler) mHandler.obtainMessage(ITEM_CLICK, bean).sendToTarget();
            }
        });
    }


}
