package com.tordaren.sport.rujun.app.push;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.sport.rujun.app.push.bean.PushMsgItem;
import com.tordaren.sport.rujun.app.push.bean.WeekReportBean;

import java.util.List;

/**
 * Request and response beans of the push endpoints in ApiService (client binding, message
 * settings, message and week report lists). Request beans send their getters as the JSON body.
 */
public class PushManageApi {

    /**
     * Carries only the user id.
     */
    public static class PushBaseReqBean extends BodyBean {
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
     * Binds the push client id of this phone to the user.
     */
    public static class PushBindReqBean extends PushBaseReqBean {
        private String clientId;
        private String termType;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public String getTermType() {
            return termType;
        }

        public void setTermType(String termType) {
            this.termType = termType;
        }
    }

    /**
     * Updates one setting (setType, notify) or deletes messages; id names one invitation.
     */
    public static class PushManageReqBean extends PushBaseReqBean {
        private Integer setType;
        private Integer notify;
        private String id;

        public Integer getSetType() {
            return setType;
        }

        public void setSetType(int setType) {
            this.setType = setType;
        }

        public Integer getNotify() {
            return notify;
        }

        public void setNotify(int notify) {
            this.notify = notify;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One page of a list: pageSize rows after the cursor loadId (0 for the first page).
     */
    public static class PushMsgListReqBean extends PushBaseReqBean {
        private Integer setType;
        private String createUserid;
        private int pageSize;
        private long loadId;

        public Integer getSetType() {
            return setType;
        }

        public void setSetType(int setType) {
            this.setType = setType;
        }

        public String getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(String createUserid) {
            this.createUserid = createUserid;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public long getLoadId() {
            return loadId;
        }

        public void setLoadId(long loadId) {
            this.loadId = loadId;
        }
    }

    /**
     * Deletes one message (setType and mid) or one week report (awid); fields left unset are not
     * sent.
     */
    public static class PushDeleteReqBean extends PushBaseReqBean {
        private Integer setType;
        private Integer mid;
        private String awid;

        public Integer getSetType() {
            return setType;
        }

        public void setSetType(int setType) {
            this.setType = setType;
        }

        public Integer getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public String getAwid() {
            return awid;
        }

        public void setAwid(String awid) {
            this.awid = awid;
        }
    }

    /**
     * A page of push messages and the cursor of the next page.
     */
    public static class PushMsgData implements ResultBean {
        private List<PushMsgItem> data;
        private int loadId;

        public List<PushMsgItem> getData() {
            return data;
        }

        public void setData(List<PushMsgItem> data) {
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
     * A page of week reports and the cursor of the next page.
     */
    public static class PushWeekReportData implements ResultBean {
        private List<WeekReportBean> data;
        private int loadId;

        public List<WeekReportBean> getData() {
            return data;
        }

        public void setData(List<WeekReportBean> data) {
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
     * The answer to the invitation list query; its rows are not read.
     */
    public static class PushInviteMsgData implements ResultBean {
    }
}
