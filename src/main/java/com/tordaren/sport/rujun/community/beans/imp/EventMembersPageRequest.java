/*
 * Page request that carries an activeId on top of the limit and page passed to BasicPageRequest.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class EventMembersPageRequest extends BasicPageRequest {
    private long activeId;

    public EventMembersPageRequest(long activeId, Integer limit, Integer page) {
        super(limit, page);
        this.activeId = activeId;
    }

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }
}
