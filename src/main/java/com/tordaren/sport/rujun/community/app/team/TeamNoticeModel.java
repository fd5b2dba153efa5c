/*
 * Model for the notice screen: getNetDataWithLocal returns null and never calls the callback.
 */
package com.tordaren.sport.rujun.community.app.team;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.beans.ITeamNotice;
import com.tordaren.sport.rujun.community.utils.Callback;

public class TeamNoticeModel extends BaseModel<ITeamNotice> {
    @Override
    public ITeamNotice getNetDataWithLocal(Callback<ITeamNotice> callback) {
        return null;
    }
}
