/*
 * Paged request that names a comment by its id together with the id of the dynamic it belongs to,
 * plus a sort mode; maxSize and pageStart go to BasicPageRequest.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class RequestByCommendId extends BasicPageRequest {
    private long userDynamicId;//	主动态的记录id
    private long commentId;
    /**
     * No default is set here; the constructor value is stored as is. 1 and 2 have the same meaning
     * as RequestByDynamicId.orderByTime and orderByHot.
     */
    private int orderBy;// 1=按最新时间，2按热点

    public RequestByCommendId(long userDynamicId, long commentId, int orderBy, Integer maxSize, Integer pageStart) {
        super(maxSize, pageStart);
        this.userDynamicId = userDynamicId;
        this.commentId = commentId;
        this.orderBy = orderBy;
    }

    public long getUserDynamicId() {
        return userDynamicId;
    }

    public void setUserDynamicId(long userDynamicId) {
        this.userDynamicId = userDynamicId;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
