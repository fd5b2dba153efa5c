/*
 * Holds plain data types that the HTTP layer turns to and from JSON. The two request types
 * serialize themselves with fastjson in toJson, and PraiseResult only receives a count. Fastjson
 * takes each key from a public getter, so renaming a getter also renames the key sent.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;

/**
 * Request bodies and replies shared by several ApiService calls: likes and the watch configuration.
 * Request bodies are sent as their fastjson output; replies are filled by fastjson through the
 * setters.
 */
public class CommonApi {

    public static class PraiseResult implements ResultBean {
        /**
         * Stays 0 when the reply has no count key, because fastjson only calls setCount for keys
         * it finds.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public static class RequestPraiseComment extends BodyBean {
        /**
         * Primitive int fields are always written, so an unset commentId or type goes out as 0
         * rather than being left out.
         */
        private int commentId;
        private int type;
        private String userId;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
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
            // Serializes through the getters, and a String field still null, such as an unset
            // userId, is left out under fastjson's default settings.
            return JSONObject.toJSONString(this);
        }
    }

    public static class WatchConfigRequest extends BodyBean {
        private String userId;
        private String watchModel;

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
            // Produces an object with the keys userId and watchModel, each present only when its
            // value is non-null.
            return JSONObject.toJSONString(this);
        }
    }
}
