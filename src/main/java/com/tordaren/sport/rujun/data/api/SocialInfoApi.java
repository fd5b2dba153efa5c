/*
 * Groups the request bodies for information articles and their comments, campaigns, red tips and
 * user tasks, together with reply types that declare no fields. Each request class overrides
 * toJson with the same fastjson call, so the JSON keys are exactly its getter names. The reply
 * classes have no setters, so fastjson has nothing to fill on them. Article and campaign ids are
 * longs, comment ids are ints, and paging values travel as Strings.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;

/**
 * Request bodies and replies of the information, campaign, red tip and operation task calls of
 * ApiService. Request bodies are sent as their fastjson output; replies are filled by fastjson
 * through the setters.
 */
public class SocialInfoApi {

    public static class CampaignDetailResult implements ResultBean {
    }

    public static class CampaignListResult implements ResultBean {
    }

    public static class CommentCountResult implements ResultBean {
    }

    public static class InfoCommentListResult implements ResultBean {
    }

    public static class InfoCommentResult implements ResultBean {
    }

    public static class InfoDetailResult implements ResultBean {
    }

    public static class InfoListResult implements ResultBean {
    }

    public static class ReadCountResult implements ResultBean {
    }

    public static class RequestCampaignDetail extends BodyBean {
        /**
         * A long, so campaign ids above 2147483647 serialize intact; an unset cid goes out as 0.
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
            // Writes cid as a JSON number and userId as a string, omitting userId when it is null.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Shares its simple name with SocialTopicApi.RequestDeleteComment, so code that uses both must
     * qualify it by its outer class. This one locates the comment by infoId rather than mid.
     */
    public static class RequestDeleteComment extends BodyBean {
        private int commentId;
        /**
         * Both ids are primitives and always sent, so skipping setInfoId sends infoId 0 rather
         * than leaving the key out.
         */
        private long infoId;
        private String userId;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public long getInfoId() {
            return infoId;
        }

        public void setInfoId(long infoId) {
            this.infoId = infoId;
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

    public static class RequestInfoComment extends BodyBean {
        private String comment;
        private long infoId;
        /**
         * Leaving replyUserId unset sends no replyUserId key; setting it adds the key beside
         * userId.
         */
        private String replyUserId;
        private String userId;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getInfoId() {
            return infoId;
        }

        public void setInfoId(long infoId) {
            this.infoId = infoId;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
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

    public static class RequestInfoDetail extends BodyBean {
        private long infoId;
        /**
         * loadId and pageSize are Strings, so a page size of 20 must be passed as "20" and is sent
         * quoted; a null loadId is omitted from the body.
         */
        private String loadId;
        private String pageSize;
        private String userId;

        public long getInfoId() {
            return infoId;
        }

        public void setInfoId(long infoId) {
            this.infoId = infoId;
        }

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

    public static class RequestInfoList extends BodyBean {
        private String loadId;
        private String pageSize;
        /**
         * Any of recommend, setType and title left null produces no key, so the body carries only
         * the values the caller set.
         */
        private String recommend;
        private String setType;
        private String title;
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

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getSetType() {
            return setType;
        }

        public void setSetType(String setType) {
            this.setType = setType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // For example, with userId "u1", pageSize "10" and the rest null, the output has only
            // the userId and pageSize keys, both as strings.
            return JSONObject.toJSONString(this);
        }
    }

    public static class RequestRedTip extends BodyBean {
        /**
         * rid is a String, unlike the numeric ids elsewhere in this file, so it is sent quoted and
         * omitted when null.
         */
        private String rid;
        private String userId;

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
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

    public static class RequestUserTask extends BodyBean {
        private String tipType;
        private String userId;
        /**
         * The key comes from getUserOpid and so is written as userOpid, spelled as the getter has
         * it.
         */
        private String userOpid;

        public String getTipType() {
            return tipType;
        }

        public void setTipType(String tipType) {
            this.tipType = tipType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserOpid() {
            return userOpid;
        }

        public void setUserOpid(String userOpid) {
            this.userOpid = userOpid;
        }

        @Override
        public String toJson() {
            // All three fields are Strings, so an instance with nothing set serializes to an empty
            // JSON object.
            return JSONObject.toJSONString(this);
        }
    }
}
