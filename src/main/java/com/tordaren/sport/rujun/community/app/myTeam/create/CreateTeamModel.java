/*
 * Supplies the created-teams list for CreateTeamPresenter. Each page request goes to the inherited
 * myTeamList with the same cache flag, page number, page size and callback. The extras argument is
 * not used.
 */
package com.tordaren.sport.rujun.community.app.myTeam.create;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.utils.Callback;

import java.util.List;

public class CreateTeamModel extends RefreshListModel<ITeam> {

    @Override
    public void requestListWithCount(boolean abandonCache, int pageNo, int pageSize, Bundle extras, Callback<IListWithCount<ITeam>> callback) {
        myTeamList(abandonCache, pageNo, pageSize, callback);
    }

    @Override
    public void localList(Bundle extras, Callback<List<ITeam>> callback) {

    }
}
