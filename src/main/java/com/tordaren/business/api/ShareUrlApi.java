/*
 * Request body of getShareUrl, holding the image URL to share.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;

/**
 * Request bean of getShareUrl.
 */
public class ShareUrlApi {

    public static class ShareUrlGetBean extends BodyBean {
        public String imgUrl;

        public ShareUrlGetBean(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public String toJson() {
            // fastjson writes the public imgUrl field, so renaming it changes the JSON key sent.
            return JSONObject.toJSONString(this);
        }
    }
}
