/*
 * Loads one page of users: if the "userName" argument is empty or missing, it loads the
 * followed-users list; otherwise it runs a user search by that name, using the same index, count
 * and callback.
 */
package com.tordaren.sport.rujun.community.app.firend;

import android.os.Bundle;
import android.text.TextUtils;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Callback;

public class FriendModel extends RefreshListModel<IUser> {

    @Override
    public void requestListWithCount(boolean isLocal, int index, int count, Bundle refreshArguments, Callback<IListWithCount<IUser>> callback) {
        // Key written by FriendPresenter.onRefresh from the current search-box text.
        String userName = refreshArguments.getString("userName");
        if (TextUtils.isEmpty(userName))
            userListMyFollow(isLocal, index, count, callback);
        else
            userListMySearch(userName, isLocal, index, count, callback);
    }
}
