package com.tordaren.sport.rujun.app.event;

/**
 * A watch face was commented or praised on its detail page: the new counts for the face wfId.
 */
public class EventRefresh {

    private final String wfId;
    private final int commentNum;
    private final int praiseNum;
    private final int isPraise;

    public EventRefresh(String wfId, int commentNum, int praiseNum, int isPraise) {
        this.wfId = wfId;
        this.commentNum = commentNum;
        this.praiseNum = praiseNum;
        this.isPraise = isPraise;
    }

    public String getWfId() {
        return wfId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int isPraise() {
        return isPraise;
    }
}
