/*
 * Draws weekly report cards whose layout alternates between a left variant on even positions and a
 * right variant on odd ones. Each card shows a shortened start-to-end date range, a logo and a
 * summary built from the activity duration and distance, or a no-sport message when the distance
 * is not above 0. Tapping a card posts an EventPushJump with type 401 and the report's awid for
 * some other subscriber to act on.
 */
package com.tordaren.sport.rujun.app.push.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.event.EventPushJump;
import com.tordaren.sport.rujun.app.push.bean.WeekReportBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 周报 adapter
 */
public class PushWeekReportAdapter extends BaseQuickAdapter<WeekReportBean, ViewHolder> {

    public PushWeekReportAdapter(List<WeekReportBean> list, Handler handler) {
        super(R.layout.hy_item_week_report_left, list);
    }


    public void addMore(final List<WeekReportBean> reformList) {
        if (reformList != null && reformList.size() > 0) {
            addData(reformList);
        }
    }

    public void clear() {
        setNewData(new ArrayList<WeekReportBean>());
    }

    public void delete(int position) {
        remove(position);
    }

    @Override
    protected void convert(final ViewHolder helper, final WeekReportBean bean) {
        // The adapter position picks the side, so rows shift sides when items are inserted or
        // removed above them.
        final int pos = helper.getAdapterPosition();
        View leftView = helper.getView(R.id.hy_item_weekreport_sub_left_view);
        View rightView = helper.getView(R.id.hy_item_weekreport_sub_right_view);

        String startDate = bean.getStartDate();
        String endDate = bean.getEndDate();
        // Each non-empty date has every '-' turned into '.' and its first five characters dropped
        // before the range is joined with a '-'.
        if (!TextUtils.isEmpty(startDate)) {
            startDate = startDate.replace("-", ".");
            if (startDate.length() >= 0) {
                startDate = startDate.substring(5);
            }
        }
        if (!TextUtils.isEmpty(endDate)) {
            endDate = endDate.replace("-", ".");
            if (endDate.length() >= 0) {
                endDate = endDate.substring(5);
            }
        }
        if (pos % 2 == 0) {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
            helper.setText(R.id.week_report_left_date, startDate + "-" + endDate);
        } else {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
            helper.setText(R.id.week_report_right_date, startDate + "-" + endDate);
        }
        long activityDistance = bean.getActivityDistance();
        String distanceText;
        // Values of 10000000 or more are divided by 100000 with integer division and shown without
        // decimals, for example 12345678 becomes "123"; smaller values keep two decimals in the
        // default locale, for example 250000 becomes "2.50".
        if (activityDistance >= 10000000) {
            distanceText = String.valueOf(activityDistance / 100000);
        } else {
            float perDistance = activityDistance / 100000f;
            distanceText = String.format(Locale.getDefault(), "%.2f", perDistance);
        }

        helper.setImageUrl(R.id.report_logo, bean.getLogo());
        // The summary passes activityDuration divided by 60 with integer division, so 3599 becomes
        // "59".
        if (activityDistance > 0) {
            helper.setText(R.id.report_msg, mContext.getString(R.string.hy_report_msg
                    , "" + bean.getActivityDuration() / 60
                    , distanceText));
        } else {
            helper.setText(R.id.report_msg, mContext.getString(R.string.hy_sport_report_no_sport_msg));
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventPushJump jump = new EventPushJump(401, "" + bean.getAwid());
                EventBus.getDefault().post(jump);
            }
        });
    }
}
