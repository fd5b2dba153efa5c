/*
 * Fetches one page of teams for the search screen, taking the query from the refresh arguments
 * under QUERY_PARA and passing it, together with the page index and size, to searchTeamList.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.utils.Callback;

/**
 * @功能描述 查找球队model层
 */

public class SearchTeamModel extends RefreshListModel<ITeam> {

    public SearchTeamModel() {

    }

    /**
     * Bundle key under which SearchTeamPresenter.startSearch stores the query text.
     */
    public static final String QUERY_PARA = "query_para";

    @Override
    public void requestListWithCount(boolean isLocal, int index, int count, Bundle refreshArguments, Callback<IListWithCount<ITeam>> callback) {
        // If no query was ever stored, Bundle.getString returns null, and that null is what gets
        // passed on.
        searchTeamList(isLocal, refreshArguments.getString(QUERY_PARA), index, count, callback);
    }
}
