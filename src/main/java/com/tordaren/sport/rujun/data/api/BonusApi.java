/*
 * Holds the request bodies of the bonus calls and one reply type as plain beans. Each request bean
 * extends BodyBean and returns fastjson's JSON of its getters from toJson. CommodityInfo
 * implements ResultBean and is only read. No bean checks its values.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;

/**
 * Request bodies and replies of the bonus (score) calls of ApiService: tasks, score records, orders
 * paid with score. Request bodies are sent as their fastjson output; replies are filled by fastjson
 * through the setters.
 */
public class BonusApi {

    /**
     * Unset int fields are written as 0. A null userId is left out, since fastjson omits nulls by
     * default.
     */
    public static class BonusShareBean extends BodyBean {
        private int shareId;
        private int taskId;
        private String userId;

        public int getShareId() {
            return shareId;
        }

        public void setShareId(int shareId) {
            this.shareId = shareId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // Key names come from the getters, so renaming a getter renames the JSON key the
            // server receives: here shareId, taskId and userId.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Sends loadId and pageSize as numbers alongside the user id.
     */
    public static class BonusUseInfoRequestBean extends BodyBean {
        private int loadId;
        private int pageSize;
        private String userId;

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
     * Keys missing from the reply leave the matching field at 0.
     */
    public static class CommodityInfo implements ResultBean {
        private int goodsScore;
        private int integral;
        private int orderExist;

        public int getGoodsScore() {
            return goodsScore;
        }

        public void setGoodsScore(int goodsScore) {
            this.goodsScore = goodsScore;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getOrderExist() {
            return orderExist;
        }

        public void setOrderExist(int orderExist) {
            this.orderExist = orderExist;
        }
    }

    /**
     * The user id is its only field, so with userId null it serialises to {}.
     */
    public static class IntegralRequestBean extends BodyBean {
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
     * wid is a long, so it can carry numbers beyond int range; the other numbers are ints.
     */
    public static class OrderRequestBean extends BodyBean {
        private int account;
        private int channelType;
        private int integralUseType;
        private String userId;
        private long wid;

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public int getIntegralUseType() {
            return integralUseType;
        }

        public void setIntegralUseType(int integralUseType) {
            this.integralUseType = integralUseType;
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

    /**
     * Unlike BonusShareBean, taskId here is a String, so it goes out as a JSON string.
     */
    public static class TaskBonusRequestBean extends BodyBean {
        private String taskId;
        private String userId;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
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
