/*
 * Supplies the pages for the recommended events list by sending each page request to the inherited
 * `teamActiveList` call.
 */
package com.tordaren.sport.rujun.community.app.activities;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.utils.Callback;

public class RecommendAModel extends RefreshListModel<ITeamEvents> {
    @Override
    public void requestListWithCount(boolean simulatedData, int pageNumber, int requestPageSize, Bundle arguments, Callback<IListWithCount<ITeamEvents>> callback) {
        // The `arguments` bundle is ignored; only the local-data flag, page number and page size
        // are passed on.
        teamActiveList(simulatedData, pageNumber, requestPageSize, callback);
    }
}
