/*
 * Holds the bodies and replies for topics, dynamics, comments, praise, collections and messages.
 * Every request class extends BodyBean and serializes itself with the same fastjson call. Its keys
 * therefore follow its getters: null Strings drop out, while int and long fields are always
 * written. DynamicsResult and TopicDetailListResult map a data array onto a list of DynamicBean,
 * and the other reply types declare no fields. The same key can have a different JSON type in
 * different classes, as mid and belongsType do, so the type written depends on which class a
 * caller uses.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.sport.rujun.data.model.social.DynamicBean;
import java.util.List;

/**
 * Request bodies and replies of the topic and dynamic calls of ApiService. Request bodies are sent
 * as their fastjson output; replies are filled by fastjson through the setters.
 */
public class SocialTopicApi {

    /**
     * Shares its simple name with SocialInfoApi.CommentCountResult but is a different type, so the
     * outer class must be named where both are in scope.
     */
    public static class CommentCountResult implements ResultBean {
    }

    public static class CommentListResult implements ResultBean {
    }

    public static class CommentResult implements ResultBean {
    }

    public static class DynamicsResult implements ResultBean {
        /**
         * Filled from the reply's data array, with each element becoming a DynamicBean. The field
         * stays null when the reply has no data key, so callers need a null check before
         * iterating.
         */
        private List<DynamicBean> data;

        public List<DynamicBean> getData() {
            return data;
        }

        public void setData(List<DynamicBean> data) {
            this.data = data;
        }
    }

    public static class MessageResult implements ResultBean {
    }

    public static class PraiseCountResult implements ResultBean {
    }

    public static class PraiseListResult implements ResultBean {
    }

    public static class RequestCollect extends BodyBean {
        /**
         * collectId is a String while collectType and type are ints, so an unset type is sent as 0
         * and cannot be told from an explicit 0.
         */
        private String collectId;
        private int collectType;
        private int type;
        private String userId;

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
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
            // For example, collectId "42" with type 1 and nothing else set gives collectId as a
            // quoted string, type as the number 1, collectType as 0, and no userId key.
            return JSONObject.toJSONString(this);
        }
    }

    public static class RequestComment extends BodyBean {
        private String comment;
        /**
         * mid here is a String, whereas RequestDeleteComment holds mid as an int. Setting "7" here
         * writes "7", while setting 7 there writes the number 7.
         */
        private String mid;
        /**
         * Left out when null, so the body carries replyUserId only when it is set.
         */
        private String replyUserId;
        private String userId;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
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

    public static class RequestCreateTopic extends BodyBean {
        /**
         * A null name produces a body containing userId alone, and a body with neither set is an
         * empty object.
         */
        private String name;
        private String userId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

    public static class RequestDeleteComment extends BodyBean {
        private int commentId;
        /**
         * An int mid, so ids above 2147483647 cannot be held here even though other classes take
         * mid as a String; an unset mid is sent as 0.
         */
        private int mid;
        private String userId;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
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

    public static class RequestDynamic extends BodyBean {
        /**
         * Paging values are Strings, so loadId and pageSize are sent quoted and omitted when null.
         */
        private String loadId;
        private String mid;
        private String pageSize;
        private String userId;

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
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

    public static class RequestMyDynamics extends BodyBean {
        private String loadId;
        private String pageSize;
        /**
         * refreshId sits beside loadId. Each is written only when non-null, so a body may carry
         * either, both or neither.
         */
        private String refreshId;
        /**
         * targetUserId is a separate key from userId, and both are written independently, so a
         * body can carry two different user ids.
         */
        private String targetUserId;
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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // For example, with targetUserId "a", userId "b" and pageSize "20", the output has
            // those three keys, all as strings, and no loadId or refreshId.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Same fields and JSON keys as RequestMyDynamics without targetUserId.
     */
    public static class RequestMyMessage extends BodyBean {
        private String loadId;
        private String pageSize;
        private String refreshId;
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

    public static class RequestPraise extends BodyBean {
        private String mid;
        /**
         * type is an int and is always sent, as 0 when unset; mid is a String and is omitted when
         * null.
         */
        private int type;
        private String userId;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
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

    public static class RequestRelease extends BodyBean {
        /**
         * belongsType is a String here but an int in RequestTopicDetailList. "1" set here is
         * written as "1", while setBelongsType(1) there is written as 1.
         */
        private String belongsId;
        private String belongsType;
        private String content;
        /**
         * locateAddr and pictures are single Strings, and nothing here splits or joins picture
         * lists.
         */
        private String locateAddr;
        private String pictures;
        private String userId;

        public String getBelongsId() {
            return belongsId;
        }

        public void setBelongsId(String belongsId) {
            this.belongsId = belongsId;
        }

        public String getBelongsType() {
            return belongsType;
        }

        public void setBelongsType(String belongsType) {
            this.belongsType = belongsType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLocateAddr() {
            return locateAddr;
        }

        public void setLocateAddr(String locateAddr) {
            this.locateAddr = locateAddr;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // Any of the six fields left null is omitted, so a body with only content and userId
            // carries just those two keys.
            return JSONObject.toJSONString(this);
        }
    }

    public static class RequestSearchTopic extends BodyBean {
        private String loadId;
        /**
         * name is sent as given, with no trimming or change beyond JSON quoting.
         */
        private String name;
        private String pageSize;
        private String userId;

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

    public static class RequestTopicDetail extends BodyBean {
        /**
         * tid is a long, so topic ids above the int range serialize intact; an unset tid is sent
         * as 0.
         */
        private long tid;
        private String userId;

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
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

    public static class RequestTopicDetailList extends BodyBean {
        private String belongsId;
        /**
         * An int, so it is always written and is 0 when unset; RequestRelease holds the String
         * form of the same key.
         */
        private int belongsType;
        private String loadId;
        private String pageSize;
        private String userId;

        public String getBelongsId() {
            return belongsId;
        }

        public void setBelongsId(String belongsId) {
            this.belongsId = belongsId;
        }

        public int getBelongsType() {
            return belongsType;
        }

        public void setBelongsType(int belongsType) {
            this.belongsType = belongsType;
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

    public static class RequestUser extends BodyBean {
        private String loadId;
        private String pageSize;
        /**
         * searchName goes out only when non-null, so leaving it unset sends no searchName key at
         * all.
         */
        private String searchName;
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

        public String getSearchName() {
            return searchName;
        }

        public void setSearchName(String searchName) {
            this.searchName = searchName;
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

    public static class SelectedTrackResult implements ResultBean {
    }

    public static class TopicDetailListResult implements ResultBean {
        /**
         * Same mapping as DynamicsResult: the data array becomes a list of DynamicBean, and the
         * field stays null when the reply has no data key.
         */
        private List<DynamicBean> data;

        public List<DynamicBean> getData() {
            return data;
        }

        public void setData(List<DynamicBean> data) {
            this.data = data;
        }
    }

    public static class TopicDetailResult implements ResultBean {
    }

    public static class TopicSearchResult implements ResultBean {
    }
}
