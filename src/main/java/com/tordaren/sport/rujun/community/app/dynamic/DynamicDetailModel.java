/*
 * Supplies the detail screen's comment pages and its like list. Each page request wraps the stored
 * post id, sort order, page size and page in a RequestByDynamicId for commentList. setDynamicId
 * and setOrderBy must be called before a request to take effect; otherwise the id is 0 and the
 * order is 2.
 */
package com.tordaren.sport.rujun.community.app.dynamic;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IComment;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IListWithCountLike;
import com.tordaren.sport.rujun.community.beans.imp.RequestByDynamicId;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.TestManager;

public class DynamicDetailModel extends RefreshListModel<IComment> {

    @Override
    public void requestListWithCount(boolean fromLocal, int page, int pageSize, Bundle snapshot, Callback<IListWithCount<IComment>> next) {
        commentList(new RequestByDynamicId(dynamicId, orderBy, pageSize, page), fromLocal, next);
    }

    private int orderBy = 2;
    private long dynamicId;

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void getLikeList(boolean fromLocal, int likeCount, Callback<IListWithCountLike> next) {
        // Calls next.onSuccess at once on the calling thread, with a
        // TestManager.SimpleLikeListWithCount built from likeCount.
        next.onSuccess(new TestManager.SimpleLikeListWithCount(likeCount));
    }
}
