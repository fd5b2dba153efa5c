/*
 * Model for the team screen; getNetDataWithLocal returns null without using the callback.
 */
package com.tordaren.sport.rujun.community.app.myTeam;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.utils.Callback;

public class MyTeamModel extends BaseModel {

    @Override
    public Object getNetDataWithLocal(Callback callback) {
        return null;
    }
}
