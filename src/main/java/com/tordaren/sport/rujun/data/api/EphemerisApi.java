/*
 * Groups the request and response beans for an ephemeris lookup. The request bean sends a vid and
 * an int type through the shared BodyBean HTTP layer. The response bean hands the vid, a download
 * URL and a crc string back to the caller through plain accessors.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;

public class EphemerisApi {

    public static class EphemerisRequestBean extends BodyBean {
        public String vid;
        public int type;

        public EphemerisRequestBean(String vid, int type) {
            this.vid = vid;
            this.type = type;
        }

        @Override
        public String toJson() {
            // fastjson writes the public vid and type fields.
            return JSONObject.toJSONString(this);
        }
    }

    public static class Ephemeris{
        private String vid;
        private String downloadUrl;
        private String crc;

        public String getCrc() {
            return crc;
        }

        public void setCrc(String crc) {
            this.crc = crc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }
}
