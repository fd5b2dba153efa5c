/*
 * Defines the request and result beans for a WeChat call. The request sends its public userId and
 * mac fields as fastjson JSON through the BodyBean wrapper. The result exposes mpId and qrTicket
 * as public fields.
 */
package com.tordaren.sport.rujun.data.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.IBody;
import com.tordaren.base.http.wraper.ResultBean;

public class WechatApi {

   public static class WechatReqBean extends BodyBean implements IBody {
       public String userId;
       public String mac;

       public WechatReqBean(String userId, String mac) {
           this.userId = userId;
           this.mac = mac;
       }

       @Override
       public String toJson() {
           return JSONObject.toJSONString(this);
       }
   }

   public static class WechatResult implements ResultBean {
        public String mpId;
        public String qrTicket;
   }
}
