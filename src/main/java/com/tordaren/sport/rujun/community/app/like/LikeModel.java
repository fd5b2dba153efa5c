/*
 * Fetches one page of likes for the post whose id was given to setDynamicId, passing -1L as the
 * second id and handing the callback straight through; needRefresh and refreshArgs are not used.
 */
package com.tordaren.sport.rujun.community.app.like;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.utils.Callback;

public class LikeModel extends RefreshListModel<ILike> {
    /**
     * Stays 0 until setDynamicId is called, which LikePresenter does in onViewCreated.
     */
    private long dynamicId;

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    @Override
    public void requestListWithCount(boolean needRefresh, int currentPageIndex, int pageSize, Bundle refreshArgs, Callback<IListWithCount<ILike>> callback) {
        likeList(dynamicId,-1L,currentPageIndex,pageSize,callback);
    }

}
