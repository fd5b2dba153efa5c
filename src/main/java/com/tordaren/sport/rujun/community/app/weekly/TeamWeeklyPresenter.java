/*
 * Presents the list of a team's weeklies. The team info comes from the start bundle and is reused
 * on every item click. Its week range is overwritten with the clicked weekly's dates, and it is
 * then handed to the details screen with the weekly id and team id. Each loaded page gets item
 * background ids assigned before the base class handles it.
 */
package com.tordaren.sport.rujun.community.app.weekly;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.Constants;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;

import java.util.List;

public class TeamWeeklyPresenter extends RefreshListPresenter<TeamWeeklyActivity, TeamWeeklyModel, TeamWeekly> {
    private BaseTeamInfo teamInfo;

    public TeamWeeklyPresenter(TeamWeeklyActivity view, TeamWeeklyModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (savedInstanceState != null) {
            teamInfo = (BaseTeamInfo) savedInstanceState.getSerializable("team");
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof TeamWeekly) {
            TeamWeekly weekly = (TeamWeekly) item;
            // Without team info, the team id is 0 and null team info is passed on to the details
            // screen.
            long teamId = teamInfo == null ? 0 : teamInfo.getTeamIdByI();
            if (teamInfo != null) {
                teamInfo.setSupportWeekStart(weekly.getStartDate());
                teamInfo.setSupportWeekEnd(weekly.getEndDate());
            }
            TeamWeeklyDetailsActivity.startActivity(weekly.id(), teamId, teamInfo, this.view);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onInternalSuccessCompat(IRefreshListView v, List data, boolean takeCache) {
        if (data != null && !data.isEmpty()) {
            int pos = 0;
            // Backgrounds cycle through Constants.TEAM_WEEKLY_ITEM_BG, counting only TeamWeekly
            // items and restarting from the first background for each delivered page. With three
            // backgrounds, five items get indexes 0, 1, 2, 0, 1.
            for (Object o : data) {
                if (o instanceof TeamWeekly) {
                    if (pos >= Constants.TEAM_WEEKLY_ITEM_BG.length) {
                        pos = 0;
                    }
                    TeamWeekly teamWeekly = ((TeamWeekly) o);
                    teamWeekly.setBgResId(Constants.TEAM_WEEKLY_ITEM_BG[pos]);
                    pos++;
                }
            }
        }
        // Called last, so the data already carries its background ids when the base class handles
        // it.
        super.onInternalSuccessCompat(v, data, takeCache);
    }
}
