/*
 * Collapsible week section for plan history, with a header showing the week number and date range
 * and a body of seven PlanHistoryDayContentView rows ordered Monday to Sunday. Tapping the header
 * row switches the body between VISIBLE and GONE and swaps the arrow icon. The current state is
 * read back from the body's visibility, not kept in a field. setWeekPlan fills the header and
 * shows only the rows whose PlanDay slot is non-null.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class PlanHistoryWeekDetailView extends LinearLayout {
    /**
     * Input for setWeekPlan. mPlanDays slot 0 is Monday and slot 6 is Sunday, matching the row
     * order in mPlanDay. A null slot hides that day's row.
     */
    public static class WeekPlan {
        public int mWeekth;
        public String mWeekFirstDate;
        public String mWeekLastDate;
        public PlanHistoryDayContentView.PlanDay[] mPlanDays = new PlanHistoryDayContentView.PlanDay[7];
    }

    /**
     * Kept from construction so setWeekPlan can format the week title without taking a context
     * argument.
     */
    private Context mContext;
    private boolean mFromFirst = true;
    private TextView mWeekTextView = null;
    private TextView mWeekRangeTextView = null;
    private RelativeLayout mWeekExpView = null;
    private ImageView mWeekExpIconView = null;
    private LinearLayout mWeekContentView = null;
    /**
     * Rows bound by installView in Monday-to-Sunday order. setWeekPlan indexes them in that same
     * order.
     */
    private PlanHistoryDayContentView[] mPlanDay = new PlanHistoryDayContentView[7];

    public PlanHistoryWeekDetailView(Context context) {
        super(context);
        installView(context);
    }

    public PlanHistoryWeekDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installView(context);
    }

    public PlanHistoryWeekDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installView(context);
    }

    private void installView(Context context) {
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.hy_view_history_week_detail, this);

        mWeekTextView = (TextView) findViewById(R.id.weekdetailview_textView_week);
        mWeekRangeTextView = (TextView) findViewById(R.id.weekdetailview_textView_week_range);

        mPlanDay[0] = (PlanHistoryDayContentView) findViewById(R.id.weekdetailview_mon);
        mPlanDay[1] = (PlanHistoryDayContentView) findViewById(R.id.weekdetailview_tue);
        mPlanDay[2] = (PlanHistoryDayContentView) findViewById(R.id.weekdetailview_wed);
        mPlanDay[3] = (PlanHistoryDayContentView) findViewById(R.id.weekdetailview_thu);
        mPlanDay[4] = (PlanHistoryDayContentView) findViewById(R.id.weekdetailview_fri);
        mPlanDay[5] = (PlanHistoryDayContentView) findViewById(R.id.weekdetailview_sat);
        mPlanDay[6] = (PlanHistoryDayContentView) findViewById(R.id.weekdetailview_sun);

        mWeekExpView = (RelativeLayout) findViewById(R.id.weekdetailview_exp_ly);
        mWeekExpView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The state is read from the body's visibility, so each tap stays in step with any
                // earlier setWeekExpState or setFirstWeekExpState call.
                boolean bExp = getWeekExpState();
                setWeekExpState(!bExp);
            }
        });
        mWeekExpIconView = (ImageView) findViewById(R.id.weekdetailview_exp_icon);
        mWeekContentView = (LinearLayout) findViewById(R.id.weekdetailview_planday_ly);
    }

    public void setWeekExpState(boolean bExp) {
        if (bExp) {
            mWeekExpIconView.setBackgroundResource(R.mipmap.planxiangqing_icon_select_up);
            mWeekContentView.setVisibility(View.VISIBLE);
        } else {
            mWeekExpIconView.setBackgroundResource(R.mipmap.planxiangqing_icon_select_down);
            mWeekContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the tap header and shows the body, so this week stays expanded and cannot be collapsed
     * by tapping.
     */
    public void setFirstWeekExpState() {
        mWeekExpView.setVisibility(View.GONE);
        mWeekContentView.setVisibility(View.VISIBLE);
    }


    /**
     * VISIBLE and INVISIBLE both count as expanded. Only GONE counts as collapsed.
     */
    public boolean getWeekExpState() {
        return (View.GONE != mWeekContentView.getVisibility());
    }

    /**
     * Null input is ignored. Each date drops its first five characters and has its dashes changed
     * to dots, so yyyy-MM-dd bounds show as MM.dd ~ MM.dd. Both dates must be non-null and longer
     * than five characters, or substring throws.
     */
    public void setWeekPlan(WeekPlan weekPlan) {
        if (null == weekPlan) {
            return;
        }

        mWeekTextView.setText(mContext.getString(R.string.hy_sport_plan_week_tip, weekPlan.mWeekth));
        mWeekRangeTextView.setText(weekPlan.mWeekFirstDate.substring(5).replace("-", ".") + " ~ "
                + weekPlan.mWeekLastDate.substring(5).replace("-", "."));
        for (int index = 0; index < 7; ++index) {
            // Visibility is reset on every call, so reusing this view for another week hides rows
            // that were filled before.
            mPlanDay[index].setVisibility((null == weekPlan.mPlanDays[index] ? View.GONE : View.VISIBLE));
            if (null != weekPlan.mPlanDays[index]) {
                mPlanDay[index].setPlanDay(weekPlan.mPlanDays[index]);
            }
        }
    }
}
