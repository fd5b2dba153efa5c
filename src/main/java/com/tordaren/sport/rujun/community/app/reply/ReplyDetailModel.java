/*
 * Holds the ID of the comment whose replies are listed, set when the reply page opens; the
 * presenter loads its pages through commentDetail.
 */
package com.tordaren.sport.rujun.community.app.reply;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.utils.Callback;

// 回复详情的界面操作模型
public class ReplyDetailModel extends RefreshListModel<IReply> {


    private long commentId;//评论ID

    /**
     * Set only for CommentImp comments; otherwise the ID stays 0.
     */
    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    @Override
    public void requestListWithCount(boolean fromCache, int pageIndex, int pageSize, Bundle bundle, Callback<IListWithCount<IReply>> callback) {
    }

}
