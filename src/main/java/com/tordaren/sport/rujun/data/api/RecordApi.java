/*
 * Carries three shapes: RequestDetailBean identifies a note by activity, sport event, user and
 * watch values, DetailResultBean receives content, pictures and status, and RequestSaveBean sends
 * content and pictures back under the same activity keys. Every field of the two requests is a
 * String, so values such as an activity id or date travel as quoted JSON strings. Any field left
 * null is omitted from the body.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;

/**
 * Request bodies and reply of the sport note calls of ApiService (the text and pictures published
 * with a sport record). Request bodies are sent as their fastjson output; replies are filled by
 * fastjson through the setters.
 */
public class RecordApi {

    public static class DetailResultBean implements ResultBean {
        private String content;
        /**
         * pictures is a single String, so it holds whatever one string value the reply sends under
         * that key and is not split into a list here.
         */
        private String pictures;
        /**
         * Defaults to 0 when the reply omits status, which cannot be told apart from an explicit
         * 0.
         */
        private int status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class RequestDetailBean extends BodyBean {
        /**
         * activityDate is passed through exactly as the caller formats it, with no date conversion
         * here.
         */
        private String activityDate;
        private String activityId;
        private String setType;
        private String sportEventId;
        private String userId;
        private String watchId;

        public String getActivityDate() {
            return activityDate;
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getSetType() {
            return setType;
        }

        public void setSetType(String setType) {
            this.setType = setType;
        }

        public String getSportEventId() {
            return sportEventId;
        }

        public void setSportEventId(String sportEventId) {
            this.sportEventId = sportEventId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWatchId() {
            return watchId;
        }

        public void setWatchId(String watchId) {
            this.watchId = watchId;
        }

        @Override
        public String toJson() {
            // Builds the body from all six getters. For example, with only userId and activityId
            // set, the output holds just those two keys as strings.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Shares activityDate, activityId, setType, userId and watchId with RequestDetailBean and adds
     * content and pictures, but has no sportEventId.
     */
    public static class RequestSaveBean extends BodyBean {
        private String activityDate;
        private String activityId;
        private String content;
        /**
         * A single String like the reply's pictures, so the request and reply carry pictures in
         * the same one-string form.
         */
        private String pictures;
        private String setType;
        private String userId;
        private String watchId;

        public String getActivityDate() {
            return activityDate;
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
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

        public String getWatchId() {
            return watchId;
        }

        public void setWatchId(String watchId) {
            this.watchId = watchId;
        }

        @Override
        public String toJson() {
            // Null content or pictures are left out of the body rather than sent as JSON null.
            return JSONObject.toJSONString(this);
        }
    }
}
