/*
 * Builds request bodies for the heart-rate endpoints. HeartReqBean serializes as a whole object
 * keyed by userId, while HeartSaveBean serializes only its list of SettingHeartRate.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.IBody;
import com.tordaren.library.common.bean.table.SettingHeartRate;

import java.util.List;

public class HeartApi {

    /**
     * 根据userId获取心率数据
     */
    public static class HeartReqBean extends BodyBean implements IBody {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            // Serializes the bean through its getter, giving an object with a userId key. By
            // default fastjson leaves out a null userId.
            return JSONObject.toJSONString(this);
        }
    }

    public static class HeartSaveBean extends BodyBean implements IBody {
        private List<SettingHeartRate> list;

        public List<SettingHeartRate> getList() {
            return list;
        }

        public void setList(List<SettingHeartRate> list) {
            this.list = list;
        }

        @Override
        public String toJson() {
            // Emits only the list, so the body is a bare JSON array and not an object with a list
            // key. A null list yields the text null.
            return JSONObject.toJSONString(list);
        }
    }

}
