package com.tordaren.sport.rujun.app.push.bean;

/**
 * Push message as kept by the list: the fields from the server, plus four UI-only fields that
 * track the expand state of the item's row.
 */
public class PushMsgItem {
    private long mid;
    private String userId;
    private int setType;
    private int type;
    private String title;
    private String content; // 内容
    private int linkType; // 链接类型
    private String linkParam; // 自定义类型下的连接
    private String androidUrl; // android 端连接
    private String h5Url; // h5端连接
    /**
     * ctime and mtime are kept as text and are not parsed or compared here.
     */
    private String ctime;
    private String mtime;

    /**
     * The four fields below are layout state only. The copy constructor leaves them at their
     * defaults (false, false, false, 0), so a copied item starts collapsed and is measured again.
     */
    private boolean checkExpand = false; // 是否在布局中检查过 ，控制expand按钮显隐
    private boolean supportExpand = false; // 是否支持展开显示更多
    private boolean expand = false; // 是否已经展开过
    /**
     * Stays 0 until the layout has measured the row and stored it here.
     */
    private int expandHeight; // 展开前的高度

    public PushMsgItem(){

    }

    /**
     * Copies every data field but none of the expand state. String fields are shared, not
     * duplicated, which is harmless because strings are immutable.
     */
    public PushMsgItem(PushMsgItem msgItem){
        mid = msgItem.getMid();
        userId = msgItem.getUserId();
        setType = msgItem.getSetType();
        type = msgItem.getType();
        title = msgItem.getTitle();
        content = msgItem.getContent();
        linkType = msgItem.getLinkType();
        linkParam = msgItem.getLinkParam();
        androidUrl = msgItem.getAndroidUrl();
        h5Url = msgItem.getH5Url();
        ctime = msgItem.getCtime();
        mtime = msgItem.getMtime();
    }

    @Override
    public String toString() {
        // checkExpand and expandHeight are not printed.
        return "PushMsgItem{" +
                "mid=" + mid +
                ", userId='" + userId + '\'' +
                ", setType=" + setType +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", linkType=" + linkType +
                ", linkParam='" + linkParam + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", supportExpand=" + supportExpand +
                ", expand=" + expand +
                '}';
    }

    /**
     * Getter for property 'mid'.
     *
     * @return Value for property 'mid'.
     */
    public long getMid() {
        return mid;
    }

    /**
     * Setter for property 'mid'.
     *
     * @param mid Value to set for property 'mid'.
     */
    public void setMid(long mid) {
        this.mid = mid;
    }

    /**
     * Getter for property 'userId'.
     *
     * @return Value for property 'userId'.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Setter for property 'userId'.
     *
     * @param userId Value to set for property 'userId'.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Getter for property 'setType'.
     *
     * @return Value for property 'setType'.
     */
    public int getSetType() {
        return setType;
    }

    /**
     * Setter for property 'setType'.
     *
     * @param setType Value to set for property 'setType'.
     */
    public void setSetType(int setType) {
        // Writes the field setType. The method setType(int) writes the field type instead.
        this.setType = setType;
    }

    /**
     * Getter for property 'type'.
     *
     * @return Value for property 'type'.
     */
    public int getType() {
        return type;
    }

    /**
     * Setter for property 'type'.
     *
     * @param type Value to set for property 'type'.
     */
    public void setType(int type) {
        // Writes the field type, not setType. Only setSetType writes setType, so callers must pick
        // the right one of the two.
        this.type = type;
    }

    /**
     * Getter for property 'title'.
     *
     * @return Value for property 'title'.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setter for property 'title'.
     *
     * @param title Value to set for property 'title'.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Getter for property 'content'.
     *
     * @return Value for property 'content'.
     */
    public String getContent() {
        return content;
    }

    /**
     * Setter for property 'content'.
     *
     * @param content Value to set for property 'content'.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Getter for property 'linkType'.
     *
     * @return Value for property 'linkType'.
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * Setter for property 'linkType'.
     *
     * @param linkType Value to set for property 'linkType'.
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    /**
     * Getter for property 'linkParam'.
     *
     * @return Value for property 'linkParam'.
     */
    public String getLinkParam() {
        return linkParam;
    }

    /**
     * Setter for property 'linkParam'.
     *
     * @param linkParam Value to set for property 'linkParam'.
     */
    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    /**
     * Getter for property 'androidUrl'.
     *
     * @return Value for property 'androidUrl'.
     */
    public String getAndroidUrl() {
        return androidUrl;
    }

    /**
     * Setter for property 'androidUrl'.
     *
     * @param androidUrl Value to set for property 'androidUrl'.
     */
    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    /**
     * Getter for property 'h5Url'.
     *
     * @return Value for property 'h5Url'.
     */
    public String getH5Url() {
        return h5Url;
    }

    /**
     * Setter for property 'h5Url'.
     *
     * @param h5Url Value to set for property 'h5Url'.
     */
    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    /**
     * Getter for property 'ctime'.
     *
     * @return Value for property 'ctime'.
     */
    public String getCtime() {
        return ctime;
    }

    /**
     * Setter for property 'ctime'.
     *
     * @param ctime Value to set for property 'ctime'.
     */
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Getter for property 'mtime'.
     *
     * @return Value for property 'mtime'.
     */
    public String getMtime() {
        return mtime;
    }

    /**
     * Setter for property 'mtime'.
     *
     * @param mtime Value to set for property 'mtime'.
     */
    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    /**
     * Getter for property 'checkExpand'.
     *
     * @return Value for property 'checkExpand'.
     */
    public boolean isCheckExpand() {
        return checkExpand;
    }

    /**
     * Setter for property 'checkExpand'.
     *
     * @param checkExpand Value to set for property 'checkExpand'.
     */
    public void setCheckExpand(boolean checkExpand) {
        this.checkExpand = checkExpand;
    }

    /**
     * Getter for property 'supportExpand'.
     *
     * @return Value for property 'supportExpand'.
     */
    public boolean isSupportExpand() {
        return supportExpand;
    }

    /**
     * Setter for property 'supportExpand'.
     *
     * @param supportExpand Value to set for property 'supportExpand'.
     */
    public void setSupportExpand(boolean supportExpand) {
        this.supportExpand = supportExpand;
    }

    /**
     * Getter for property 'expand'.
     *
     * @return Value for property 'expand'.
     */
    public boolean isExpand() {
        return expand;
    }

    /**
     * Setter for property 'expand'.
     *
     * @param expand Value to set for property 'expand'.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Getter for property 'expandHeight'.
     *
     * @return Value for property 'expandHeight'.
     */
    public int getExpandHeight() {
        return expandHeight;
    }

    /**
     * Setter for property 'expandHeight'.
     *
     * @param expandHeight Value to set for property 'expandHeight'.
     */
    public void setExpandHeight(int expandHeight) {
        this.expandHeight = expandHeight;
    }
}
