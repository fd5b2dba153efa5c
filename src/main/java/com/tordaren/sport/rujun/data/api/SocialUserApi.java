/*
 * Holds five request bodies and three reply types as static nested classes, so callers name them
 * as SocialUserApi.RequestFans and so on. A request is filled through its setters, and then toJson
 * builds the body string. Fastjson reads the getters, so each getter name fixes a JSON key, and
 * renaming one changes what the server receives. Replies go the other way: fastjson creates the
 * object and calls the setters that match keys in the reply. The classes share no state, and the
 * only order needed is to set fields before toJson.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;

/**
 * Request bodies and replies of the social user calls of ApiService: user info, fans, follows.
 * Request bodies are sent as their fastjson output; replies are filled by fastjson through the
 * setters.
 */
public class SocialUserApi {

    /**
     * type is a primitive int, so it is always written, as 0 when never set, while a String left
     * null such as followId is dropped under fastjson's default settings; with only userId set to
     * "u1", the JSON holds userId "u1" and type 0 but no followId key.
     */
    public static class RequestConcern extends BodyBean {
        private String followId;
        private int type;
        private String userId;

        public String getFollowId() {
            return followId;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // The string reflects the field values at the moment of the call, so a setter called
            // afterwards does not change a body already produced.
            return JSONObject.toJSONString(this);
        }
    }

    public static class RequestDelConcern extends BodyBean {
        /**
         * cid is a long, so ids beyond the int range pass through unchanged, and an unset cid is
         * sent as 0 rather than omitted.
         */
        private long cid;
        private String userId;

        public long getCid() {
            return cid;
        }

        public void setCid(long cid) {
            this.cid = cid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * pageSize, loadId and refreshId are Strings, so they go out as JSON strings ("20" rather than
     * 20) and disappear from the body when null; type is the only numeric field and always
     * appears.
     */
    public static class RequestFans extends BodyBean {
        private String loadId;
        private String pageSize;
        private String refreshId;
        private String targetUserId;
        private int type;
        private String userId;

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getRefreshId() {
            return refreshId;
        }

        public void setRefreshId(String refreshId) {
            this.refreshId = refreshId;
        }

        public String getTargetUserId() {
            return targetUserId;
        }

        public void setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class RequestMyConcern extends BodyBean {
        private String loadId;
        private String pageSize;
        private String userId;

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * userId and targetUserId are separate keys, and leaving either one null removes that key
     * instead of sending a null value.
     */
    public static class RequestUserInfo extends BodyBean {
        private String targetUserId;
        private String userId;

        public String getTargetUserId() {
            return targetUserId;
        }

        public void setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Declares no properties, so fastjson fills nothing when a reply is parsed into it; it serves
     * only where a ResultBean type is required.
     */
    public static class ResultFans implements ResultBean {
    }

    /**
     * Each field is set only if the reply carries a matching key; a missing String stays null and
     * a missing userSex stays 0, so a sent 0 cannot be told apart from an absent value.
     */
    public static class ResultUserInfo implements ResultBean {
        private String userArea;
        private String userAvatar;
        private String userBackground;
        private String userBirthday;
        private String userName;
        private int userSex;
        private String userSignature;

        public String getUserArea() {
            return userArea;
        }

        public void setUserArea(String userArea) {
            this.userArea = userArea;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserBackground() {
            return userBackground;
        }

        public void setUserBackground(String userBackground) {
            this.userBackground = userBackground;
        }

        public String getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(String userBirthday) {
            this.userBirthday = userBirthday;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public String getUserSignature() {
            return userSignature;
        }

        public void setUserSignature(String userSignature) {
            this.userSignature = userSignature;
        }
    }

    /**
     * Like ResultFans, it has no properties, so parsing into it keeps none of the reply's fields.
     */
    public static class ResultUsers implements ResultBean {
    }
}
