/*
 * Defines two request bodies for launch-time calls: one carries an ad type and the other reports a
 * client error. The ad request is plain fastjson JSON of its fields. The error request builds a
 * map that adds app version, device model and OS version to its stored fields. It wraps that map
 * in a one-element list and returns it gzipped and Base64-encoded, or plain JSON of the bean if
 * the package lookup or encoding fails.
 */
package com.tordaren.sport.rujun.data.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.library.common.util.GzipBase64Util;
import com.tordaren.sport.rujun.HYApp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchApi {

    public static class LaunchReqBean extends BodyBean {

        private String adType;

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }


        @Override
        public String toJson() {
            // fastjson serializes through the getter, so the body holds only adType.
            return JSONObject.toJSONString(this);
        }
    }

    public static class PostErrorReqBean extends BodyBean {

        private String termType;



        private String errTime;
        private String errDesc;
        private String errStack;

        private String userId;

        @Override
        public String toJson() {
            try {
                // Keys are the field names sent; version, termModel and termVersion exist only in
                // this map, not as bean fields.
                Map<String,Object> mMap = new HashMap<>();
                PackageInfo packageInfo = HYApp.getInstance().getPackageManager().getPackageInfo(
                        HYApp.getInstance().getPackageName(), PackageManager.GET_ACTIVITIES);
                mMap.put("userId",userId);
                // Prefixing an empty string turns a null versionName into the text "null" rather
                // than a null value.
                mMap.put("version",""+packageInfo.versionName);
                mMap.put("termType",termType);
                mMap.put("termModel",Build.MODEL);
                // For example release "9" on SDK 28 gives "9_28".
                mMap.put("termVersion",Build.VERSION.RELEASE+"_"+ Build.VERSION.SDK_INT);
                mMap.put("errTime",errTime);
                mMap.put("errDesc",errDesc);
                mMap.put("errStack",errStack);
                List<Map<String,Object>> mapList = new ArrayList<>();
                mapList.add(mMap);

                // The whole list is compressed and encoded, so once decoded the body is a
                // single-entry array.
                return GzipBase64Util.gzipBase64(mapList);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Reached only after one of the two caught exceptions; this plain JSON lacks the
            // version and device fields added above.
            return JSONObject.toJSONString(this);
        }

        public PostErrorReqBean() {
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getErrTime() {
            return errTime;
        }

        public void setErrTime(String errTime) {
            this.errTime = errTime;
        }

        public String getErrDesc() {
            return errDesc;
        }

        public void setErrDesc(String errDesc) {
            // Descriptions are capped at 200 characters; the argument must not be null because
            // length() is called on it.
            if(errDesc.length()>200){
                errDesc = errDesc.substring(0,200);
            }
            this.errDesc = errDesc;
        }

        public String getErrStack() {
            return errStack;
        }

        public void setErrStack(String errStack) {
            this.errStack = errStack;
        }

        public String getTermType() {
            return termType;
        }

        public void setTermType(String termType) {
            this.termType = termType;
        }
    }
}
