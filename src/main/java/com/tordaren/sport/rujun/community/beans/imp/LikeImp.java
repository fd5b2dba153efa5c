package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.ILike;
import com.tordaren.sport.rujun.community.beans.IUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;

/**
 * One like of a dynamic as the like list returns it: the liking user's id, name and avatar, and
 * the time. Two likes are the same like when they come from the same user on the same dynamic.
 */
public class LikeImp implements ILike {
    private long userDynamicId;
    private String userId;
    private String userName;
    private String userAvatar;
    private String createDate;

    public void setUserDynamicId(long userDynamicId) {
        this.userDynamicId = userDynamicId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    @Override
    public IUser getUser() {
        UserCommunity user = new UserCommunity();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setUserAvatar(userAvatar);
        return user;
    }

    /**
     * 0 when createDate is missing or not in ReplyImp's "yyyy-MM-dd HH:mm:ss" form.
     */
    @Override
    public long getTime() {
        if (createDate == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikeImp)) return false;
        LikeImp likeImp = (LikeImp) o;
        return userDynamicId == likeImp.userDynamicId && Objects.equals(userId, likeImp.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userDynamicId, userId);
    }
}
