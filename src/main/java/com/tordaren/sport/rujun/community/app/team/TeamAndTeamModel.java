/*
 * Fetches one page of teams for a team id taken from the fragment arguments, using the shared
 * teamAndTeamRacing request of the base model.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.imp.TeamAndTeamRacingRequest;
import com.tordaren.sport.rujun.community.utils.Callback;

public class TeamAndTeamModel extends RefreshListModel<ITeam> {


    @Override
    public void requestListWithCount(boolean fromCache, final int pageNum, int pageSize, Bundle arguments, Callback<IListWithCount<ITeam>> callback) {
        // Bundle.getLong yields 0 when "team_id" is absent, so a fragment made without getInstance
        // asks for team 0.
        long teamId = arguments.getLong("team_id");
        teamAndTeamRacing(fromCache, new TeamAndTeamRacingRequest(pageSize, pageNum, teamId), callback);

    }


}
