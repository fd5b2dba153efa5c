/*
 * Defines the request bodies and reply types for the watch face calls as static nested classes
 * with no shared state. Each request is filled through its setters, and then toJson builds the
 * body from the getters, so a getter's name is the key the server sees. Each reply is created by
 * fastjson, which calls the setters for the keys it finds, leaving absent ints at 0 and absent
 * objects null. Several classes repeat one shape: CommentData and CommentNum mirror those in
 * TrackManageApi, and SingleRequest and ReqFaceType both carry only userId.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.library.common.bean.WatchFaceBean;
import com.tordaren.sport.rujun.data.model.social.CommentBean;
import java.util.List;

/**
 * Request bodies and replies of the watch face calls of ApiService: lists, details, comments,
 * likes. Request bodies are sent as their fastjson output; replies are filled by fastjson through
 * the setters.
 */
public class WatchFaceApi {

    /**
     * A separate type from TrackManageApi.CommentData despite the same fields, so a reply parsed
     * into one cannot be passed where the other is expected.
     */
    public static class CommentData implements ResultBean {
        private List<CommentBean> data;
        private int loadId;

        public List<CommentBean> getData() {
            return data;
        }

        public void setData(List<CommentBean> data) {
            this.data = data;
        }

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }
    }

    /**
     * commentCount keeps the int default 0 when the reply has no such key.
     */
    public static class CommentNum implements ResultBean {
        private int commentCount;

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }

    /**
     * Holds only userId, so with userId null, toJson yields an empty object, {}.
     */
    public static class ReqFaceType extends BodyBean {
        private String userId;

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
     * wid is an int here and in RequestPraise and RequestDeleteComment, but a long in
     * universalRequest, so an id above 2147483647 fits only the latter. wid is always sent, as 0
     * if never set.
     */
    public static class RequestComment extends BodyBean {
        private String comment;
        private String replyUserId;
        private String userId;
        private int wid;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        public int getWid() {
            return wid;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * commentId is an int here, while TrackManageApi.TrackCommentReqBean holds its commentId as a
     * long.
     */
    public static class RequestDeleteComment extends BodyBean {
        private int commentId;
        private String userId;
        private int wid;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getWid() {
            return wid;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * type and wid are always present in the body; only userId can be left out, by being null.
     */
    public static class RequestPraise extends BodyBean {
        private int type;
        private String userId;
        private int wid;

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

        public int getWid() {
            return wid;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Every field is a String, numeric-looking ones included, so loadId "0" and pageSize "20" go
     * out quoted, and any field left null is left out of the body.
     */
    public static class RequestWatchFace extends BodyBean {
        private String loadId;
        private String orderby;
        private String pageSize;
        private String type;
        private String typeId;
        private String userId;
        private String watchModel;

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getOrderby() {
            return orderby;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWatchModel() {
            return watchModel;
        }

        public void setWatchModel(String watchModel) {
            this.watchModel = watchModel;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Carries the same single userId as ReqFaceType, so for the same value both produce identical
     * JSON; only the Java type passed around differs.
     */
    public static class SingleRequest extends BodyBean {
        private String userId;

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
     * data holds WatchFaceBean items from the common library, each filled through that class's
     * setters. An absent data key leaves the list null rather than empty.
     */
    public static class WatchFaceData implements ResultBean {
        private List<WatchFaceBean> data;
        private int loadId;

        public List<WatchFaceBean> getData() {
            return data;
        }

        public void setData(List<WatchFaceBean> data) {
            this.data = data;
        }

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }
    }

    /**
     * download, isPraise and praise are ints, so an absent key reads back as 0. The getter and
     * setter names keep the property name isPraise, which is the key fastjson matches in both
     * directions.
     */
    public static class WatchFaceDetailData implements ResultBean {
        private String descr;
        private int download;
        private int isPraise;
        private String logo;
        private String name;
        private int praise;
        private String supportVersion;
        private String userId;
        private String watchModel;

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public String getSupportVersion() {
            return supportVersion;
        }

        public void setSupportVersion(String supportVersion) {
            this.supportVersion = supportVersion;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWatchModel() {
            return watchModel;
        }

        public void setWatchModel(String watchModel) {
            this.watchModel = watchModel;
        }
    }

    /**
     * Mixes a String loadId with a long wid: with loadId "10", userId "u1" and wid 5, the body
     * holds loadId as the string "10" and wid as the number 5. Leaving loadId null drops it, while
     * wid still goes out.
     */
    public static class universalRequest extends BodyBean {
        private String loadId;
        private String userId;
        private long wid;

        public String getLoadId() {
            return loadId;
        }

        public void setLoadId(String loadId) {
            this.loadId = loadId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getWid() {
            return wid;
        }

        public void setWid(long wid) {
            this.wid = wid;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }
}
