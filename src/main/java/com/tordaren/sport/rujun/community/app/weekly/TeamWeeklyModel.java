/*
 * Supplies pages of team weeklies to the refreshable list. With the debug flag it builds ten
 * entries locally and reports them as a single page of ten, ignoring the page, size and cache
 * arguments. Otherwise it reads the team id from the bundle and hands the request to
 * teamWeeklyList.
 */
package com.tordaren.sport.rujun.community.app.weekly;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeamWeekly;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeamWeeklyModel extends RefreshListModel<ITeamWeekly> {
    private boolean isDebug;

    public TeamWeeklyModel(boolean isDebug) {
        this.isDebug = isDebug;
    }

    @Override
    public void requestListWithCount(boolean takeCache, int page, int size, Bundle bundle, Callback<IListWithCount<ITeamWeekly>> callback) {
        if (isDebug) {
            //debug
            ArrayList<ITeamWeekly> list = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                TeamWeekly teamWeekly = new TeamWeekly();
                // A fresh calendar per entry makes entry i start i weeks from today and end one
                // week after that start, using the week-start and week-end formats.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.WEEK_OF_MONTH, i);
                teamWeekly.setStartDate(Tools.simpleDateFormatByWeekStart.format(calendar.getTime()));
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                teamWeekly.setEndDate(Tools.simpleDateFormatByWeekEnd.format(calendar.getTime()));
                list.add(teamWeekly);
            }
            callback.onSuccess(new PageDataResponse<>(list.size(), list));
        } else {
            // The bundle must be non-null here; if team_id is missing, getLong returns 0.
            long teamId = bundle.getLong("team_id");
            teamWeeklyList(takeCache, teamId, size, page, callback);
        }
    }
}
