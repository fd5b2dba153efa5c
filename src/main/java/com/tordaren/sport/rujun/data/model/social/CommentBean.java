/*
 * Holds one comment as mutable fields, each with a plain getter and setter; nothing is derived or
 * checked, so the code that fills the bean decides what each field holds.
 */
package com.tordaren.sport.rujun.data.model.social;

/**
 * A comment on a track or watch face, with its author, the user it replies to and its likes.
 */
public class CommentBean {
    private String comment;
    private String ctime;
    /**
     * id is an int, while the user ids below are Strings, so the two kinds of id are not
     * interchangeable.
     */
    private int id;
    /**
     * isPraise is an int flag kept apart from the praise count below; setting one does not update
     * the other.
     */
    private int isPraise;
    private int praise;
    /**
     * replyUserId and replyUserName stay null unless set, and the class does not tie one to the
     * other.
     */
    private String replyUserId;
    private String replyUserName;
    /**
     * userAvatar is stored as the String given; nothing here loads or checks it.
     */
    private String userAvatar;
    private String userId;
    private String userName;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
