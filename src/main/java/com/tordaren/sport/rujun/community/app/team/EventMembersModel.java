/*
 * Loads event members page by page for the refresh list, reading the event id from the
 * "teamActiveId" argument and passing it to the inherited userListByEvent.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Callback;

public class EventMembersModel extends RefreshListModel<IUser> {


    @Override
    public void requestListWithCount(boolean local, int page, int size, Bundle arguments, Callback<IListWithCount<IUser>> callback) {
        // A missing key gives 0 rather than an error, and the request is still sent with that id.
        long teamActiveId = arguments.getLong("teamActiveId");
        userListByEvent(teamActiveId, local, page, size, callback);
    }
}
