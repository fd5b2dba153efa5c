/*
 * Lists a team's events beneath an optional header view that shows the team itself. The header
 * must be attached with setTeamDetailsHeadView first; until then, setTeamDetailsToHeadView drops
 * the team data. Each event row shows a rounded cover, the topic, a start-to-stop time range, the
 * location and the join count, all inserted into localised format strings.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.TeamDetailsHeadView;

import java.util.List;

/**
 * 球队的活动列表
 */

public class TeamDetailsAdapter<T extends ITeamEvents> extends BaseQuickAdapter<T,BaseViewHolder> {
    public TeamDetailsHeadView getTeamDetailsHeadView() {
        return teamDetailsHeadView;
    }

    /**
     * Besides storing the view, this adds it as a list header, so it is shown above the event
     * rows.
     */
    public void setTeamDetailsHeadView(TeamDetailsHeadView teamDetailsHeadView) {
        this.teamDetailsHeadView = teamDetailsHeadView;
        addHeaderView(teamDetailsHeadView);
    }

    private TeamDetailsHeadView teamDetailsHeadView;

    public TeamDetailsAdapter(List<T> data) {
        super(R.layout.item_team_inside_activity_layout, data);
    }

    public void setTeamDetailsToHeadView(BaseTeamInfo data){
        // Does nothing while no header view has been attached.
        if(teamDetailsHeadView != null){
            teamDetailsHeadView.setData(data);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        // A null entry leaves the row as inflated or as it was last bound.
        if(item == null){
            return;
        }
        Resources resources = helper.itemView.getResources();
        ImageView imageView = (ImageView)helper.getView(R.id.iv_activity_icon);
        // The cover is loaded through Tools.displayImageRound with a rounding value of 5.
        Tools.displayImageRound(imageView,item.getCover(),5);
        String topic = item.getTopic();
        helper.setText(R.id.tv_activity_name,TextUtils.isEmpty(topic)? "" : topic);

        // Start and stop times are each reformatted with Tools.simpleDateFormatByEvent, joined by
        // a hyphen and inserted into the team_events_time string.
        helper.setText(R.id.tv_activity_info,
                resources.getString(R.string.team_events_time,
                        Tools.parserDate(item.getStartTimeStr(),Tools.simpleDateFormatByEvent)+"-"+ Tools.parserDate(item.getStopTimeStr(),Tools.simpleDateFormatByEvent)));
        helper.setText(R.id.tv_activity_info_location,resources.getString(R.string.team_events_location,item.getLocationSrt()));
        // The join count is shortened by Tools.convertCountByW before it goes into the
        // people-count string.
        helper.setText(R.id.tv_activity_info_num,resources.getString(R.string.team_events_people_count,Tools.convertCountByW(item.getJoinCount())));
    }

}
