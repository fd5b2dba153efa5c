/*
 * Model for the invite-code screen; its local-data hook returns null, and the presenter uses
 * joinTeamCheck instead.
 */
package com.tordaren.sport.rujun.community.app.team;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.utils.Callback;

public class AuthCodeModel extends BaseModel {

    @Override
    public Object getNetDataWithLocal(Callback callback) {
        return null;
    }

}
