/*
 * Gathers request bodies, reply types and three plain nested models for the track calls as static
 * nested classes. Requests extending BodyBean are filled through setters and then turned into a
 * body string by toJson, which fastjson builds from the getters. The nested models
 * TrackReleaseMarker, TrackReleasePic and TrackReleaseWatch have no toJson of their own and reach
 * the wire only as values inside TrackReleaseReqBean. Replies implementing ResultBean are created
 * by fastjson, which calls their setters for keys present in the reply. The classes share no
 * state, and the only order needed is to finish setting fields, nested lists included, before
 * toJson is called.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.model.social.CommentBean;
import java.util.List;

/**
 * Request bodies and replies of the track calls of ApiService: release, search, comments, likes,
 * favourite folders. Request bodies are sent as their fastjson output; replies are filled by
 * fastjson through the setters.
 */
public class TrackManageApi {

    /**
     * A class with the same name and fields is nested in WatchFaceApi, but the two are distinct
     * types, so the import decides which one a reply is parsed into. data stays null when the
     * reply has no data key, so check it before iterating. loadId is an int here, so copying it
     * into a String field such as WatchFaceApi.universalRequest.loadId needs a conversion.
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
     * commentCount stays 0 if the reply lacks the key, which reads the same as a real count of
     * zero.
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
     * Declares no properties, so parsing a reply into it keeps none of that reply's fields.
     */
    public static class FavorData implements ResultBean {
    }

    /**
     * Both fields are Strings, so a null key or termType is left out of the body altogether rather
     * than sent as null.
     */
    public static class GlobalConfigReqBean extends BodyBean {
        private String key;
        private String termType;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTermType() {
            return termType;
        }

        public void setTermType(String termType) {
            this.termType = termType;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * count is filled by setCount only when the reply has a count key; otherwise it keeps the int
     * default 0.
     */
    public static class PraiseResult implements ResultBean {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * data holds TrackReleaseBean items from the view-model package, and fastjson fills each one
     * through that class's setters. An empty array in the reply gives an empty list, while an
     * absent key leaves data null.
     */
    public static class ReleasePageData implements ResultBean {
        private List<TrackReleaseBean> data;
        private int loadId;

        public List<TrackReleaseBean> getData() {
            return data;
        }

        public void setData(List<TrackReleaseBean> data) {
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
     * Mixes the long ids catalogId and commentId with an int tid, and every numeric field is
     * always sent. A body with only tid 7, type 1, userId "u1" and comment "hi" set still carries
     * catalogId 0, commentId 0, loadId 0 and pageSize 0, and replyUserId is the one key dropped.
     */
    public static class TrackCommentReqBean extends BodyBean {
        private long catalogId;
        private String comment;
        private long commentId;
        private int loadId;
        private int pageSize;
        private String replyUserId;
        /**
         * tid is an int here, a long in TrackManageReqBean and a String in TrackReleaseReqBean, so
         * the same key changes JSON type between bodies; a value above 2147483647 fits only the
         * latter two.
         */
        private int tid;
        private int type;
        private String userId;

        public long getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(long catalogId) {
            this.catalogId = catalogId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getCommentId() {
            return commentId;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public void setReplyUserId(String replyUserId) {
            this.replyUserId = replyUserId;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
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

    /**
     * catalogId, cids, status and both dates are Strings passed through untouched. No format is
     * checked here, so whatever text is set is sent as is, and null ones are omitted, while loadId
     * and pageSize always go out as numbers.
     */
    public static class TrackListReqBean extends BodyBean {
        private String catalogId;
        private String cids;
        private String endDate;
        private int loadId;
        private int pageSize;
        private String setType;
        private String startDate;
        private String status;
        private String userId;

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCids() {
            return cids;
        }

        public void setCids(String cids) {
            this.cids = cids;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getSetType() {
            return setType;
        }

        public void setSetType(String setType) {
            this.setType = setType;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
     * pid and tid are longs and are always sent, 0 when unset; trackIds and trackCatalogIds are
     * plain Strings sent exactly as given by the caller.
     */
    public static class TrackManageReqBean extends BodyBean {
        private String name;
        private long pid;
        private long tid;
        private String trackCatalogIds;
        private String trackIds;
        private String userId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public String getTrackCatalogIds() {
            return trackCatalogIds;
        }

        public void setTrackCatalogIds(String trackCatalogIds) {
            this.trackCatalogIds = trackCatalogIds;
        }

        public String getTrackIds() {
            return trackIds;
        }

        public void setTrackIds(String trackIds) {
            this.trackIds = trackIds;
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
     * Only userId can drop out of the body, by being null; tid and type are ints with no range
     * check here and always appear.
     */
    public static class TrackPraiseReqBean extends BodyBean {
        private int tid;
        private int type;
        private String userId;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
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

    /**
     * Not a BodyBean: it is serialized only as an element of TrackReleaseReqBean.trackPlacemarks,
     * through its getters. latitude and longitude are doubles and go out as JSON numbers, whereas
     * the enclosing request keeps its own latitude and longitude as Strings, so a marker at 31.2
     * yields 31.2 while the request holding "31.2" yields a quoted string.
     */
    public static class TrackReleaseMarker {
        private String closeTime;
        private int distance;
        private double latitude;
        private double longitude;
        private String name;
        /**
         * A null list drops the key from the marker, while an empty list is written as [].
         */
        private List<TrackReleasePic> trackPlacemarkPics;

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TrackReleasePic> getTrackPlacemarkPics() {
            return trackPlacemarkPics;
        }

        public void setTrackPlacemarkPics(List<TrackReleasePic> trackPlacemarkPics) {
            this.trackPlacemarkPics = trackPlacemarkPics;
        }
    }

    /**
     * Serialized as the elements of TrackReleaseMarker.trackPlacemarkPics; both fields are Strings
     * and go out unchanged, or not at all when null.
     */
    public static class TrackReleasePic {
        private String picUrl;
        private String picTime;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicTime() {
            return picTime;
        }

        public void setPicTime(String picTime) {
            this.picTime = picTime;
        }
    }

    /**
     * The one request in this file that nests other objects: toJson walks trackActivity, each
     * marker in trackPlacemarks and each marker's pictures, so the whole tree must be filled
     * before the call. Every scalar field here is a String, tid included, so none of them appears
     * in the body when left null.
     */
    public static class TrackReleaseReqBean extends BodyBean {
        private String city;
        private String descr;
        private String latitude;
        private String locateAddr;
        private String longitude;
        private String mapType;
        private String name;
        private String setType;
        private String status;
        private String thumbnail;
        private String tid;
        /**
         * When null, the trackActivity key is absent from the body and no TrackReleaseWatch fields
         * are sent.
         */
        private TrackReleaseWatch trackActivity;
        private List<TrackReleaseMarker> trackPlacemarks;
        private String userId;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLocateAddr() {
            return locateAddr;
        }

        public void setLocateAddr(String locateAddr) {
            this.locateAddr = locateAddr;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMapType() {
            return mapType;
        }

        public void setMapType(String mapType) {
            this.mapType = mapType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSetType() {
            return setType;
        }

        public void setSetType(String setType) {
            this.setType = setType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public TrackReleaseWatch getTrackActivity() {
            return trackActivity;
        }

        public void setTrackActivity(TrackReleaseWatch trackActivity) {
            this.trackActivity = trackActivity;
        }

        public List<TrackReleaseMarker> getTrackPlacemarks() {
            return trackPlacemarks;
        }

        public void setTrackPlacemarks(List<TrackReleaseMarker> trackPlacemarks) {
            this.trackPlacemarks = trackPlacemarks;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // Because fastjson follows getters into nested objects, changing a getter in
            // TrackReleaseMarker, TrackReleasePic or TrackReleaseWatch also changes the keys this
            // method writes.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Serialized only as TrackReleaseReqBean.trackActivity; its String fields drop out when null,
     * but activityId, an int, is always written, as 0 if never set.
     */
    public static class TrackReleaseWatch {
        private String activityDate;
        private int activityId;
        private String sportEventId;
        private String sportScheduleIds;
        private String watchId;
        private String watchModel;

        public String getActivityDate() {
            return activityDate;
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getSportEventId() {
            return sportEventId;
        }

        public void setSportEventId(String sportEventId) {
            this.sportEventId = sportEventId;
        }

        public String getSportScheduleIds() {
            return sportScheduleIds;
        }

        public void setSportScheduleIds(String sportScheduleIds) {
            this.sportScheduleIds = sportScheduleIds;
        }

        public String getWatchId() {
            return watchId;
        }

        public void setWatchId(String watchId) {
            this.watchId = watchId;
        }

        public String getWatchModel() {
            return watchModel;
        }

        public void setWatchModel(String watchModel) {
            this.watchModel = watchModel;
        }
    }

    /**
     * loadId and orderby are ints and always sent, while pageSize is a String that is sent quoted
     * and dropped when null; setting pageSize to "20" gives the JSON string "20", not the number
     * 20.
     */
    public static class TrackSearchReqBean extends BodyBean {
        private String boutique;
        private String city;
        private int loadId;
        private String name;
        private int orderby;
        private String pageSize;
        private String setType;
        private String userId;

        public String getBoutique() {
            return boutique;
        }

        public void setBoutique(String boutique) {
            this.boutique = boutique;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderby() {
            return orderby;
        }

        public void setOrderby(int orderby) {
            this.orderby = orderby;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getSetType() {
            return setType;
        }

        public void setSetType(String setType) {
            this.setType = setType;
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
}
