/*
 * Chooses which list request to make for a dynamic list page. It reads the type, team id and user
 * id from the bundle, then calls the matching inherited request with the same local flag, page
 * index, page size and callback.
 */
package com.tordaren.sport.rujun.community.app.dynamic;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.DynamicType;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.utils.Callback;

public class DynamicModel extends RefreshListModel<IDynamic>{

    @Override
    public void requestListWithCount(boolean isFromLocal , int pageIndex, int pageSize, Bundle bundle, Callback<IListWithCount<IDynamic>> callback) {
        // The bundle must hold a DynamicType, because switching on a null enum throws. A missing
        // teamId reads as 0 and a missing userId as null.
        DynamicType dynamicType = (DynamicType) bundle.getSerializable("DynamicType");
        long teamId = bundle.getLong("teamId");
        String userId = bundle.getString("userId");
        // TEAM, FOLLOW, COLLECT and PERSONAL each have their own request. ALL and any other type
        // fall through to dynamicListAll.
        switch (dynamicType) {
          case TEAM:
                dynamicListByTeam(teamId, isFromLocal, pageIndex, pageSize, callback);
                break;
            case FOLLOW:
                dynamicListMyFollow(isFromLocal , pageIndex, pageSize, callback);
                break;
            case COLLECT:
                dynamicListMyCollect(isFromLocal , pageIndex, pageSize, callback);
                break;
            case PERSONAL:
                dynamicListByPersonal(userId, isFromLocal , pageIndex, pageSize, callback);
                break;
            default:
                dynamicListAll(isFromLocal , pageIndex, pageSize, callback);
                break;
        }

    }
}
