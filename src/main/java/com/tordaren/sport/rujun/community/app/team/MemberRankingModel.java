/*
 * Loads each page of a team's member ranking, building a TeamMemberRacingRequest from the page
 * size, page, period and team id.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.TeamMemberRacingRequest;
import com.tordaren.sport.rujun.community.utils.Callback;

/**
 * 圈子详情界面成员跑量排名实现
 */

public class MemberRankingModel extends RefreshListModel<IUser> {
    @Override
    public void requestListWithCount(boolean refresh, int page, int rows, Bundle arguments, Callback<IListWithCount<IUser>> callback) {
        // Bundle.getInt and getLong return 0 when a key is missing; the fragment always sets both
        // keys.
        int dateType = arguments.getInt("dateType");
        long teamId = arguments.getLong("teamId");
        teamMemberRacing(refresh, new TeamMemberRacingRequest(rows, page, dateType, teamId), callback);
    }
}
