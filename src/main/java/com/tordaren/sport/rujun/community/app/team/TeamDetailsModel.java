/*
 * Pages the activity events of one team, whose id is fixed when the model is built.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.TeamActiveRequest;
import com.tordaren.sport.rujun.community.utils.Callback;

public class TeamDetailsModel extends RefreshListModel<ITeamEvents> {
    /**
     * -1 when the fragment had no team info at presenter creation.
     */
    private int teamId;

    public TeamDetailsModel(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public void requestListWithCount(boolean fromCache, int pageNum, int pageSize, Bundle bundle, Callback<IListWithCount<ITeamEvents>> callback) {
        // The request takes the page size first and then the page number; the team id is set
        // separately.
        TeamActiveRequest request = new TeamActiveRequest(pageSize, pageNum);
        request.setTeamId(teamId);
        teamAllActiveList(fromCache, request, callback);
    }
}
