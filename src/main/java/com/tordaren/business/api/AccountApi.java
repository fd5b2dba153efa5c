/*
 * Each request bean is filled by its constructor or setters, and toJson hands it to fastjson.
 * Beans with public fields are serialised from those fields; beans with private fields are
 * serialised through their getters. fastjson leaves out null values by default, so an unset field
 * is absent from the body rather than sent as null. The result beans are filled by fastjson when a
 * reply is parsed, and reply keys with no matching property are ignored.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.library.common.bean.table.User;

/**
 * Account request and response beans. Request beans write their public fields (or getters) as
 * the JSON body through toJson.
 */
public class AccountApi {

    /**
     * Phone and password login.
     */
    public static class LoginReqBean extends BodyBean {
        public String areaCode;
        public String phone;
        public String password;

        /**
         * All three values are sent as given with no checks; a null one is left out of the JSON,
         * while an empty string is sent as "".
         */
        public LoginReqBean(String areaCode, String phone, String password) {
            this.areaCode = areaCode;
            this.phone = phone;
            this.password = password;
        }

        @Override
        public String toJson() {
            // fastjson reads this object's public fields, so a field added here is sent with no
            // other change.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Phone login (or register) with an SMS code.
     */
    public static class LoginByAuthCodeReqBean extends BodyBean {
        public String areaCode;
        public String phone;
        public String smsCode;

        public LoginByAuthCodeReqBean(String areaCode, String phone, String smsCode) {
            this.areaCode = areaCode;
            this.phone = phone;
            this.smsCode = smsCode;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Email login, or login-or-register when the code is filled in.
     */
    public static class LoginOrRegisterByEmailReqBean extends BodyBean {
        public String email;
        /**
         * When code is null it is left out of the body, which then carries only email and
         * password.
         */
        public String code;
        public String password;

        public LoginOrRegisterByEmailReqBean(String email, String code, String password) {
            this.email = email;
            this.code = code;
            this.password = password;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Login with a third-party account.
     */
    public static class ThirdLoginBean extends BodyBean {
        public String thirdUserId;
        public String nickName;
        public String avatar;
        public String platform;
        public String sex;

        /**
         * Argument order is id, nick name, avatar, platform, sex; all are Strings, so the compiler
         * does not catch a swap.
         */
        public ThirdLoginBean(String thirdUserId, String nickName, String avatar, String platform, String sex) {
            this.thirdUserId = thirdUserId;
            this.nickName = nickName;
            this.avatar = avatar;
            // No default is applied: a null platform or sex is simply absent from the body.
            this.platform = platform;
            this.sex = sex;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class LogoutBean extends BodyBean {
        public String userId;

        /**
         * A null userId gives an empty JSON object, "{}".
         */
        public LogoutBean(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Body of the user-info and token requests. bucket, type and key are only sent when set.
     */
    public static class RequestBean extends BodyBean {
        public String userId;
        /**
         * Null by default; a caller that needs them sets these public fields after construction.
         */
        public String bucket;
        public String type;
        public String key;

        /**
         * Only userId is set here: new RequestBean("7").toJson() gives {"userId":"7"}.
         */
        public RequestBean(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * SMS code request. type names the flow: "register", "bind_phone", "forget_pwd" or
     * "registerOrLogin".
     */
    public static class SendCodeBean extends BodyBean {
        public String userId;
        public String areaCode;
        public String phone;
        public String type;

        /**
         * A null userId is left out of the body.
         */
        public SendCodeBean(String userId, String areaCode, String phone, String type) {
            this.userId = userId;
            this.areaCode = areaCode;
            this.phone = phone;
            this.type = type;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class SendEmailCodeBean extends BodyBean {
        public String email;
        /**
         * As in SendCodeBean, the flow name is sent unchecked.
         */
        public String type;

        public SendEmailCodeBean(String email, String type) {
            this.email = email;
            this.type = type;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Reply of a code request: phoneExist is 1 when the number already has an account, named by
     * userName.
     */
    public static class SendCodeResult implements ResultBean {
        /**
         * An int: when the reply lacks the key it stays 0, which reads as no account.
         */
        public int phoneExist;
        /**
         * userName is null when the reply omits it.
         */
        public String userName;
    }

    /**
     * Password reset by phone.
     */
    public static class Register extends BodyBean {
        /**
         * The fields are private, so fastjson writes them through the getters; the body keys are
         * area, code, phone and pwd, not the names RegistBodyBean uses.
         */
        private String area;
        private String code;
        private String phone;
        private String pwd;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        @Override
        public String toJson() {
            // Unset properties are null and so missing from the body.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Password reset by email.
     */
    public static class RegisterEmail extends BodyBean {
        /**
         * Keys come from the getters: email, code and pwd.
         */
        private String email;
        private String code;
        private String pwd;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Register body. In email mode areaCode is "email" and phone holds the address.
     */
    public static class RegistBodyBean extends BodyBean {
        /**
         * As in Register, keys come from the getters: areaCode, phone, smsCode, userName and pwd.
         */
        private String areaCode;
        private String phone;
        private String smsCode;
        private String userName;
        /**
         * No check is made here; the password is sent as set.
         */
        private String pwd;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Reply of register; callers only test it for null.
     */
    public static class RegistResultBean implements ResultBean {
    }

    /**
     * Binds a phone to the user; the SMS code travels as token.
     */
    public static class BindPhoneBean extends BodyBean {
        public String userId;
        public String areaCode;
        public String phone;
        public String userName;
        /**
         * The SMS code goes in token, so its JSON key is token, not smsCode.
         */
        public String token;

        /**
         * Five Strings in a row (userId, areaCode, phone, userName, token), so the compiler does
         * not catch a swapped pair.
         */
        public BindPhoneBean(String userId, String areaCode, String phone, String userName, String token) {
            this.userId = userId;
            this.areaCode = areaCode;
            this.phone = phone;
            this.userName = userName;
            // The constructor sets every field, so only null arguments are dropped from the body.
            this.token = token;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class BindThirdBean extends BodyBean {
        public String userId;
        public String thirdId;
        public String accType;

        public BindThirdBean(String userId, String thirdId, String accType) {
            this.userId = userId;
            this.thirdId = thirdId;
            this.accType = accType;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * type: "0" WeChat, "1" QQ, "2" Weibo, "3" phone.
     */
    public static class UnbindBean extends BodyBean {
        public String userId;
        /**
         * type is a string such as "1", not an int, so the JSON value is quoted.
         */
        public String type;

        /**
         * Both values are sent unchecked; a type outside the listed codes still goes out.
         */
        public UnbindBean(String userId, String type) {
            this.userId = userId;
            this.type = type;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    public static class RequestBindBean extends BodyBean {
        public String userId;

        /**
         * As with LogoutBean, the body holds only userId.
         */
        public RequestBindBean(String userId) {
            this.userId = userId;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Accounts bound to the user; an empty value means not bound.
     */
    public static class BindInfo implements ResultBean {
        private String phone;
        /**
         * The properties wexin and webo are matched to reply keys by name, so renaming them breaks
         * parsing.
         */
        private String wexin;
        private String qq;
        private String webo;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWexin() {
            return wexin;
        }

        public void setWexin(String wexin) {
            this.wexin = wexin;
        }

        public String getQQ() {
            return qq;
        }

        public void setQQ(String qq) {
            this.qq = qq;
        }

        public String getWebo() {
            return webo;
        }

        public void setWebo(String webo) {
            this.webo = webo;
        }

        @Override
        public String toString() {
            return "BindInfo{phone='" + phone + "', wexin='" + wexin + "', qq='" + qq + "', webo='" + webo + "'}";
        }
    }

    /**
     * Upload token for the picture store, with its zone, domain and the key to upload under.
     */
    public static class TokenResultBean implements ResultBean {
        private String token;
        private String zone;
        private String domain;
        /**
         * All four are null when the reply lacks them; nothing here checks for that.
         */
        private String key;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * The user as every login call returns it. AccountLocalDataSource copies it into the User
     * table.
     */
    public static class UserBean implements ResultBean {
        /**
         * Every int field is 0 when the reply omits it, so a 0 cannot be told apart from a missing
         * value.
         */
        public String userId;
        public String userName;
        public String userSignature;
        public int userSex;
        public String userBirthday;
        public String userAvatar;
        public String userEmail;
        public String userArea;
        public int userHeight;
        public int userWeight;
        public int userTargetWeight;
        public int userStep;
        public int userPhonePush;
        public int userMessagePush;
        public int userWechatPush;
        public int userQqPush;
        /**
         * newUser is text, not a number or boolean.
         */
        public String newUser;
        public int userPlatForm;
        public String userCreateTime;
        public String userUpdateTime;
        /**
         * The session and its expiry are kept as the strings sent; nothing here parses the time.
         */
        public String userSession;
        public String userSessionExpireTime;
        public int userLtHeartrate;
        public int userLtSpeed;
        /**
         * ReqUserBean sends the matching values back, but it reads them from User, not from this
         * bean.
         */
        public int userVo2max;
    }

    /**
     * Profile update body, built from the stored User. cat1Phone is the watch's phone number.
     */
    public static class ReqUserBean extends BodyBean {
        /**
         * Adds userBackground and cat1Phone, which UserBean lacks, and leaves out the session,
         * platform, newUser and timestamp fields.
         */
        public String userId;
        public String userName;
        public String userSignature;
        public int userSex;
        public String userBirthday;
        public String userAvatar;
        public String userBackground;
        public String userEmail;
        public String userArea;
        public int userHeight;
        public int userWeight;
        public int userTargetWeight;
        public int userStep;
        public int userPhonePush;
        public int userMessagePush;
        public int userWechatPush;
        public int userQqPush;
        public int userLtHeartrate;
        public int userLtSpeed;
        public int userVo2max;
        /**
         * The constructor does not set cat1Phone, so it is left out of the body unless a caller
         * assigns it.
         */
        public String cat1Phone;

        /**
         * Copies the User's values once; later changes to user do not reach this bean.
         */
        public ReqUserBean(User user) {
            userId = user.getUserId();
            userName = user.getStoredUserName();
            userSignature = user.getUserSignature();
            userSex = user.getUserSex();
            userBirthday = user.getUserBirthday();
            userAvatar = user.getUserAvatar();
            userBackground = user.getUserBackground();
            userEmail = user.getUserEmail();
            userArea = user.getUserArea();
            userHeight = user.getUserHeight();
            userWeight = user.getUserWeight();
            userTargetWeight = user.getUserTargetWeight();
            userStep = user.getUserStep();
            userPhonePush = user.getUserPhonePush();
            userMessagePush = user.getUserMessagePush();
            userWechatPush = user.getUserWechatPush();
            // getUserQQPush feeds userQqPush, and the JSON key is userQqPush.
            userQqPush = user.getUserQQPush();
            userLtHeartrate = user.getUserLtHeartrate();
            userLtSpeed = user.getUserLtSpeed();
            userVo2max = user.getUserVo2max();
        }

        @Override
        public String toJson() {
            // Serialises the copied values; the int fields are always present, even when 0.
            return JSONObject.toJSONString(this);
        }
    }
}
