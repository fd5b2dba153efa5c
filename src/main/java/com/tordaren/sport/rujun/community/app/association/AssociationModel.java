/*
 * Data source for the association tab. It pages member activity through the inherited
 * `dynamicListByTab`, and offers two extra lookups built from `TestManager` sample data.
 */
package com.tordaren.sport.rujun.community.app.association;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.TestManager;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

import java.util.List;

public class AssociationModel extends RefreshListModel<IDynamic>{

    public void getRecommendTeamEvents(boolean ModelTest,int pageSize, WeakViewCallback<AssociationFragment, List<ITeamEvents>> callback) {
        // The flag picks 0 or 2 as the second argument. The supplier builds a
        // `TestManager.SimpleTeamEvents` to be served through the callback.
        simulatedDelayGetDataCompat(pageSize,ModelTest? 0:2, () -> {
            return new TestManager.SimpleTeamEvents();
        }, callback);
    }


    public void getRecommendTeams(boolean ModelTest,int pageSize, WeakViewCallback<AssociationFragment, List<BaseTeamInfo>> callback) {
        simulatedDelayGetDataCompat(pageSize,ModelTest? 0:2, () -> {
            return new TestManager.SimpleRecommendTeam();
        }, callback);
    }

    @Override
    public void requestListWithCount(boolean isLocal, int pageIndex, int pageSize, Bundle refreshArguments, Callback<IListWithCount<IDynamic>> callback) {
        // `refreshArguments` is ignored; each page of member activity comes from
        // `dynamicListByTab` with the given index and size.
        dynamicListByTab(isLocal,pageIndex,pageSize,callback);
    }
}
