/*
 * Holds one comment record, together with its nested replies and the commenting user, and exposes
 * it through IReply. Interface calls map onto the plain fields: getMsg reads content, getLikeCount
 * reads upCount, byId reads commentId. Like state is stored as the string "Y" or "N". getTime
 * turns createDate into epoch milliseconds with the shared formatter. The class extends
 * LitePalSupport, so instances can also go through LitePal's persistence calls.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.IReply;
import com.tordaren.sport.rujun.community.beans.IUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ReplyImp extends LitePalSupport implements IReply {
    /**
     * One formatter is shared by every instance; createDate must match this pattern down to the
     * seconds field to be parsed by getTime.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int commentCount;
    long commentId;//	评论的记录id
    String content;//	Y	评论内容
    String createDate;//	评论创建时间
    String isUp;//	Y	是否赞过
    /**
     * Child comments use this same type, so a reply can hold its own list of replies.
     */
    List<ReplyImp> listCommunityCommentDto; //评论返回对象
    long upCount;//	点赞数量
    long userDynamicId;//	动态的记录id
    String userId;//	Y	User ID
    UserCommunity userInfo; // 评论的用户相关属性

    public ReplyImp() {
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsUp() {
        return isUp;
    }

    public void setIsUp(String isUp) {
        this.isUp = isUp;
    }

    public List<ReplyImp> getListCommunityCommentDto() {
        return listCommunityCommentDto;
    }

    public void setListCommunityCommentDto(List<ReplyImp> listCommunityCommentDto) {
        this.listCommunityCommentDto = listCommunityCommentDto;
    }

    public long getUpCount() {
        return upCount;
    }

    public void setUpCount(long upCount) {
        this.upCount = upCount;
    }

    public long getUserDynamicId() {
        return userDynamicId;
    }

    public void setUserDynamicId(long userDynamicId) {
        this.userDynamicId = userDynamicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserCommunity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserCommunity userInfo) {
        this.userInfo = userInfo;
    }
    //IReply

    @Override
    public IUser getUser() {
        // Returns the same object as getUserInfo; this compiles because UserCommunity is an IUser.
        return userInfo;
    }

    @Override
    public long getTime() {
        // Returns 0 instead of throwing when createDate is null (the NullPointerException branch)
        // or does not match the pattern (the ParseException branch).
        try {
            return simpleDateFormat.parse(createDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public String getMsg() {
        return this.content;
    }

    @Override
    public long getLikeCount() {
        return upCount;
    }


    @Override
    public boolean isLiked() {
        // Only the exact string "Y" counts as liked; null, "N" or a lowercase "y" all give false.
        return "Y".equals(isUp);
    }

    @Override
    public void setLiked(boolean state) {
        // Writes the same "Y"/"N" strings that isLiked reads, so setLiked(true) followed by
        // isLiked() returns true.
        isUp = state ? "Y" : "N";
    }

    @Override
    public long byId() {
        return commentId;
    }

    @Override
    public void likeCountDecrement() {
        // Changes only the in-memory count by one, with no lower bound; starting from 0 it gives
        // -1.
        upCount--;
    }

    @Override
    public void likeCountIncrement() {
        upCount++;
    }

    /**
     * Returns false for every instance of this class.
     */
    @Override
    public boolean isDynamic() {
        return false;
    }

    @Override
    public String toString() {
        // Includes only the counts and the creation date, not the content or ids.
        return "ReplyImp{" +
                "commentCount=" + commentCount +
                ", createDate='" + createDate + '\'' +
                ", upCount=" + upCount +
                '}';
    }
}
