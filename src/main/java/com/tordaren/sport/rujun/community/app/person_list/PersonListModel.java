/*
 * Picks which paged user list to request from the "type" in args and forwards the page, size,
 * local flag and callback unchanged.
 */
package com.tordaren.sport.rujun.community.app.person_list;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Callback;

/**
 * 粉丝和关注列表
 */
public class PersonListModel extends RefreshListModel<IUser> {

    @Override
    public void requestListWithCount(boolean local, int page, int size, Bundle args, Callback<IListWithCount<IUser>> callback) {
        // A missing key defaults to the fans list. Any value other than TYPE_MY_FANS, including 0,
        // requests the follow list.
        int type = args.getInt("type", PersonListActivity.TYPE_MY_FANS);
        if (PersonListActivity.TYPE_MY_FANS == type) {
            userListMyFans(local, page, size, callback);
        } else {
            userListMyFollow(local, page, size, callback);
        }
    }

}
