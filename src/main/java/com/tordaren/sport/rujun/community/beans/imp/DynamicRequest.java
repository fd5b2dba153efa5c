/*
 * Extends DynamicBase with an activeId, a view type and two id strings, noticeUserids and teamIds,
 * all stored as given without parsing.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class DynamicRequest extends DynamicBase {
    private long activeId;
    private int viewType;
    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Takes a boxed Integer but stores an int, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    private String noticeUserids;

    public String getNoticeUserids() {
        return noticeUserids;
    }

    public void setNoticeUserids(String noticeUserids) {
        this.noticeUserids = noticeUserids;
    }

    private String teamIds;


    public String getTeamIds() {
        return teamIds;
    }

    public void setTeamIds(String teamIds) {
        this.teamIds = teamIds;
    }
}
