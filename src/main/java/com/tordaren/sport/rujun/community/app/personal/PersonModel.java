/*
 * Supplies data for the personal page without network calls. getNetDataWithLocal returns null, and
 * the like and comment lists are built in memory from TestManager classes.
 */
package com.tordaren.sport.rujun.community.app.personal;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.beans.IListWithCountComment;
import com.tordaren.sport.rujun.community.beans.IListWithCountLike;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.TestManager;

public class PersonModel extends BaseModel {
    @Override
    public Object getNetDataWithLocal(Callback callback) {
        return null;
    }


    /**
     * The position is passed straight to the like-list constructor.
     */
    public IListWithCountLike getLikeList(int position) {
        return new TestManager.SimpleLikeListWithCount(position);
    }

    public IListWithCountComment getCommentList() {
        return new TestManager.SimpleListWithCountComment();
    }
}
