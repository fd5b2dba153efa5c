/*
 * Base message record, stored through LitePal and exposed as IMessage, holding the sender, a
 * second sender, text, read status and the linked post id. getUser builds a new UserCommunity from
 * the first sender's fields on each call, so edits to the returned user are not written back.
 * getTime parses createDate with a per-instance formatter and falls back to 0. Subclasses differ
 * mainly in getItemType, which is 0 here.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.IMessage;
import com.tordaren.sport.rujun.community.beans.IUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;

import org.litepal.crud.LitePalSupport;

public class MessageImp extends LitePalSupport implements IMessage {
    private int msgId;
    private int contentMediaType;
    private String createDate;
    private String fromUserAvatar;
    private String fromUserAvatar2;
    private String fromUserId;
    private String fromUserId2;
    private String fromUserName;
    private String fromUserName2;
    private String msg;
    private int readStatus;
    private long userDynamicId;
    private String urls;
    /**
     * One formatter per message; getTime uses it, and equals and hashCode include it.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
    /**
     * A message counts as read only when readStatus is exactly 2; 0, 1 or any other value counts
     * as unread.
     */
    public boolean isRead() {
        return readStatus == 2;
    }

    public int getContentMediaType() {
        return contentMediaType;
    }

    public void setContentMediaType(int contentMediaType) {
        this.contentMediaType = contentMediaType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getFromUserAvatar2() {
        return fromUserAvatar2;
    }

    public void setFromUserAvatar2(String fromUserAvatar2) {
        this.fromUserAvatar2 = fromUserAvatar2;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserId2() {
        return fromUserId2;
    }

    public void setFromUserId2(String fromUserId2) {
        this.fromUserId2 = fromUserId2;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserName2() {
        return fromUserName2;
    }

    public void setFromUserName2(String fromUserName2) {
        this.fromUserName2 = fromUserName2;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public IUser getUser() {
        // Creates a fresh object on each call, carrying the first sender's name, id and avatar;
        // the second sender's fields are not used here.
        UserCommunity responseUser = new UserCommunity();
        responseUser.setUserName(fromUserName);
        responseUser.setUserId(fromUserId);
        responseUser.setUserAvatar(fromUserAvatar);
        return responseUser;
    }

    @Override
    public long getTime() {
        // A null createDate surfaces as a NullPointerException from parse, and an unparseable one
        // as a ParseException; both end in 0, so 0 stands for an unknown time.
        try {
            return simpleDateFormat.parse(createDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e){

        }
        return 0;
    }

    public long getUserDynamicId() {
        return userDynamicId;
    }

    public void setUserDynamicId(long userDynamicId) {
        this.userDynamicId = userDynamicId;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MessageImp that = (MessageImp) obj;
        // Compares the message's content fields but leaves out msgId and readStatus, so marking a
        // copy as read does not make it unequal to the original.
        return contentMediaType == that.contentMediaType &&
                userDynamicId == that.userDynamicId &&
                Objects.equals(createDate, that.createDate) &&
                Objects.equals(fromUserAvatar, that.fromUserAvatar) &&
                Objects.equals(fromUserAvatar2, that.fromUserAvatar2) &&
                Objects.equals(fromUserId, that.fromUserId) &&
                Objects.equals(fromUserId2, that.fromUserId2) &&
                Objects.equals(fromUserName, that.fromUserName) &&
                Objects.equals(fromUserName2, that.fromUserName2) &&
                Objects.equals(msg, that.msg) &&
                Objects.equals(urls, that.urls) &&
                Objects.equals(simpleDateFormat, that.simpleDateFormat);
    }

    @Override
    public int hashCode() {
        // Must list the same fields as equals so that equal messages hash alike; add or drop a
        // field in both places together.
        return Objects.hash(contentMediaType, createDate, fromUserAvatar, fromUserAvatar2, fromUserId, fromUserId2, fromUserName, fromUserName2, msg, userDynamicId, urls, simpleDateFormat);
    }

    @Override
    public int getItemType() {
        // Base value 0, which MessageDynamic inherits unchanged.
        return 0;
    }
}
