/*
 * Loads a team's members page by page for the member list, taking the team id from the arguments
 * and passing the request to the inherited userListByTeam.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Callback;

public class LookTeamPersonsModel extends RefreshListModel<IUser> {
    @Override
    public void requestListWithCount(boolean refresh, int page, int rows, Bundle arguments, Callback<IListWithCount<IUser>> callback) {
        // Bundle.getLong returns 0 when team_id is missing.
        final long teamId = arguments.getLong("team_id");
        userListByTeam(teamId, refresh, page, rows, callback);
    }
}
