/*
 * Model for the joined team details screen; its local data hook returns null and adds nothing.
 */
package com.tordaren.sport.rujun.community.app.team;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.utils.Callback;

public class JoinedTeamDetailsModel extends BaseModel {

    @Override
    public Object getNetDataWithLocal(Callback callback) {
        return null;
    }
}
