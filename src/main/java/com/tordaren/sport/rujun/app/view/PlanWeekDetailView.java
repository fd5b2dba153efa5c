/*
 * Collapsible week section for the current plan. It works like the history version but uses
 * PlanDayContentView rows and takes a context when it is filled. The header row switches the
 * seven-row body between VISIBLE and GONE and changes the arrow icon, and the body's visibility is
 * the only record of that state. setWeekPlan writes the week title and date range and shows only
 * the days whose slot is filled.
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

public class PlanWeekDetailView extends LinearLayout {
    /**
     * mPlanDays follows the Monday-first order of the rows bound in installView: slot 0 is Monday
     * and slot 6 is Sunday. An empty slot hides its row.
     */
    public static class WeekPlan {
        public int mWeekth;
        public String mWeekFirstDate;
        public String mWeekLastDate;
        public PlanDayContentView.PlanDay[] mPlanDays = new PlanDayContentView.PlanDay[7];
    }

    private boolean mFromFirst = true;
    private TextView mWeekTextView = null;
    private TextView mWeekRangeTextView = null;
    private RelativeLayout mWeekExpView = null;
    private ImageView mWeekExpIconView = null;
    private LinearLayout mWeekContentView = null;
    /**
     * Filled by installView from Monday to Sunday. setWeekPlan pairs each index with the same slot
     * of WeekPlan.mPlanDays.
     */
    private PlanDayContentView[] mPlanDay = new PlanDayContentView[7];

    public PlanWeekDetailView(Context context) {
        super(context);
        installView();
    }

    public PlanWeekDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installView();
    }

    public PlanWeekDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installView();
    }

    private void installView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hy_view_week_detail, this);

        mWeekTextView = (TextView) findViewById(R.id.weekdetailview_textView_week);
        mWeekRangeTextView = (TextView) findViewById(R.id.weekdetailview_textView_week_range);

        mPlanDay[0] = (PlanDayContentView) findViewById(R.id.weekdetailview_mon);
        mPlanDay[1] = (PlanDayContentView) findViewById(R.id.weekdetailview_tue);
        mPlanDay[2] = (PlanDayContentView) findViewById(R.id.weekdetailview_wed);
        mPlanDay[3] = (PlanDayContentView) findViewById(R.id.weekdetailview_thu);
        mPlanDay[4] = (PlanDayContentView) findViewById(R.id.weekdetailview_fri);
        mPlanDay[5] = (PlanDayContentView) findViewById(R.id.weekdetailview_sat);
        mPlanDay[6] = (PlanDayContentView) findViewById(R.id.weekdetailview_sun);

        mWeekExpView = (RelativeLayout) findViewById(R.id.weekdetailview_exp_ly);
        mWeekExpView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reading visibility on each click keeps the toggle in step with any
                // setWeekExpState or setFirstWeekExpState call made from outside.
                boolean bExp = getWeekExpState();
                setWeekExpState(!bExp);
            }
        });
        mWeekExpIconView = (ImageView) findViewById(R.id.weekdetailview_exp_icon);
        mWeekContentView = (LinearLayout) findViewById(R.id.weekdetailview_planday_ly);
    }

    /**
     * Icon and body change together. True shows the up arrow and the days. False shows the down
     * arrow and collapses the days so they take no space.
     */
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
     * For a week that must stay open: the tap target disappears while the days stay visible.
     */
    public void setFirstWeekExpState() {
        mWeekExpView.setVisibility(View.GONE);
        mWeekContentView.setVisibility(View.VISIBLE);
    }


    /**
     * INVISIBLE still counts as expanded. Only GONE means collapsed.
     */
    public boolean getWeekExpState() {
        return (View.GONE != mWeekContentView.getVisibility());
    }

    /**
     * context is used only to format the week title resource with mWeekth. Each date is trimmed of
     * its first five characters and its dashes become dots, so yyyy-MM-dd bounds show as MM.dd ~
     * MM.dd. Both dates must be non-null.
     */
    public void setWeekPlan(Context context, WeekPlan weekPlan) {
        if (null == weekPlan) {
            return;
        }

        mWeekTextView.setText(context.getString(R.string.hy_sport_plan_week_tip, weekPlan.mWeekth));
        mWeekRangeTextView.setText(weekPlan.mWeekFirstDate.substring(5).replace("-", ".") + " ~ "
                + weekPlan.mWeekLastDate.substring(5).replace("-", "."));
        for (int index = 0; index < 7; ++index) {
            // Every row's visibility is set on each call, so rows left over from a previous week
            // are hidden when their slot is null.
            mPlanDay[index].setVisibility((null == weekPlan.mPlanDays[index] ? View.GONE : View.VISIBLE));
            if (null != weekPlan.mPlanDays[index]) {
                mPlanDay[index].setPlanDay(weekPlan.mPlanDays[index]);
            }
        }
    }
}
