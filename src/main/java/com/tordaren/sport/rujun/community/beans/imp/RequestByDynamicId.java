/*
 * Paged request that lists items for one dynamic id in a chosen order; paging values go to
 * BasicPageRequest.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class RequestByDynamicId extends BasicPageRequest {
    public static final int orderByTime = 1;
    public static final int orderByHot = 2;
    private long userDynamicId;
    /**
     * The only constructor always overwrites this, so the orderByTime initializer is never seen by
     * callers.
     */
    private int orderBy = orderByTime;// 1=按最新时间，2按热点

    public RequestByDynamicId(long userDynamicId, int orderBy, Integer maxSize, Integer pageStart) {
        super(maxSize, pageStart);
        this.userDynamicId = userDynamicId;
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
}
