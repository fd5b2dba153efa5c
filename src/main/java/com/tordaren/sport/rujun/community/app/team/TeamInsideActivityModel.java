/*
 * Loads one page of a team's activities: it takes the team id from the args Bundle, builds a
 * TeamActiveRequest for that page and hands it to the inherited teamAllActiveList together with
 * the callback.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.TeamActiveRequest;
import com.tordaren.sport.rujun.community.utils.Callback;

public class TeamInsideActivityModel extends RefreshListModel<ITeamEvents> {

    @Override
    public void requestListWithCount(boolean forceUpdate, int currPos, int pageSize, Bundle args, Callback<IListWithCount<ITeamEvents>> callback) {
        // Bundle.getLong returns 0 if "team_id" is missing, so a fragment made without getInstance
        // asks for team 0.
        long teamId = args.getLong("team_id");
        // The constructor takes pageSize first and currPos second, the reverse of this method's
        // parameter order.
        TeamActiveRequest request = new TeamActiveRequest(pageSize, currPos);
        request.setTeamId(teamId);
        teamAllActiveList(forceUpdate, request, callback);
    }
}
