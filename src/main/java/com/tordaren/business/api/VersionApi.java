/*
 * Request and response beans for version checks. A check request holds a single keyed VerBean, and
 * toJson serializes the map, so the body looks like {"app":{...}}. The reply gives separate
 * Version objects for app and watch. A second request asks for version history by package, with a
 * page size and a loadId cursor.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.business.bean.Version;

import java.util.HashMap;
import java.util.Map;

public class VersionApi {
    /**
     * These key strings match the app and watch field names in VerResult.
     */
    public static final String TYPE_KEY_APP = "app";
    public static final String TYPE_KEY_WATCH = "watch";

    public static class RequestVerBean extends BodyBean {
        private Map<String, VerBean> map = new HashMap<>();

        public Map<String, VerBean> getMap() {
            return map;
        }

        /**
         * Clears the map before the put, so it holds at most one entry; a second call keeps only
         * the last key.
         */
        public void setMap(String key, VerBean verBean) {
            this.map.clear();
            this.map.put(key, verBean);
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(map);
        }
    }

    /**
     * Serialized by fastjson from its public fields as the value under the map key.
     */
    public static class VerBean {
        public String userId;
        public String packageName;
        public String mac;
        public String versionName;
    }

    public static class VerResult implements ResultBean {
        private Version app;    //app版本信息
        private Version watch;  //手表版本信息

        public Version getApp() {
            return app;
        }

        public void setApp(Version app) {
            this.app = app;
        }

        public Version getWatch() {
            return watch;
        }

        public void setWatch(Version watch) {
            this.watch = watch;
        }
    }

    public static class RequestHisVerBean extends BodyBean {
        private String userId;
        private String packageName;
        private int pageSize;
        private int loadId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }

        @Override
        public String toJson() {
            // Serializes through the getters, so pageSize and loadId go out as JSON numbers,
            // unlike PlanReqCommonBean, which sends loadId as a string.
            return JSONObject.toJSONString(this);
        }
    }
}
