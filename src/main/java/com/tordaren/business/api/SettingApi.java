/*
 * Holds the request and reply beans for the settings endpoints. RequestBean and ReqSetDevBean
 * serialize themselves as objects built from their public fields. The ReqSet wrappers emit only
 * their payload, so an update call gets a bare array, or a single object in the case of
 * ReqSetActivityBean. RepDevOptBean is the decoded reply of checkDevOpt and updateDevOpt.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.bean.table.SettingDevice;
import com.tordaren.library.common.bean.table.SettingTarget;

import java.util.List;

public class SettingApi {

    public static class RequestBean extends BodyBean {
        /**
         * A public field with no getter. fastjson still writes it, giving a body with a userId
         * key.
         */
        public String userId;

        public RequestBean(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class ReqSetDevBean extends BodyBean {
        public String userId;
        public String beta;

        /**
         * Takes beta as a String. RepDevOptBean reads the same field as "1" for on and "0" for
         * off.
         */
        public ReqSetDevBean(String userId,String beta) {
            this.userId = userId;
            this.beta=beta;
        }
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class RepDevOptBean implements ResultBean {

        public int Id;
        public String userId;
        public String beta;//1:开 0:关
        public String ctime;
        public String mtime;
    }

    public static class ReqSetTargetBean extends BodyBean {

        /**
         * toJson writes only this list, so the body is a JSON array of SettingTarget without a
         * wrapping object.
         */
        public List<SettingTarget> list;

        public ReqSetTargetBean(List<SettingTarget> list) {
            this.list = list;
        }
        @Override
        public String toJson() {
            return JSONObject.toJSONString(list);
        }
    }

    public static class ReqSetDeviceBean extends BodyBean {

        /**
         * Same pattern as ReqSetTargetBean: toJson writes only the list, as a JSON array of
         * SettingDevice.
         */
        public List<SettingDevice> list;

        public ReqSetDeviceBean(List<SettingDevice> list) {
            this.list = list;
        }
        @Override
        public String toJson() {
            return JSONObject.toJSONString(list);
        }
    }

    public static class ReqSetActivityBean extends BodyBean {

        /**
         * The field named list holds one SettingActivity, so toJson emits a single object.
         * ReqSetActivityListBean below produces an array.
         */
        public SettingActivity list;

        public ReqSetActivityBean(SettingActivity list) {
            this.list = list;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(list);
        }
    }

    public static class ReqSetActivityListBean extends BodyBean {

        /**
         * Array form of ReqSetActivityBean: toJson writes the list as a JSON array of
         * SettingActivity.
         */
        public List<SettingActivity> list;

        public ReqSetActivityListBean(List<SettingActivity> list) {
            this.list = list;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(list);
        }
    }
}
