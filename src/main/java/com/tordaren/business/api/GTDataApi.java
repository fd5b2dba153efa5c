/*
 * Groups the bodies exchanged with a remote API as static nested classes: questionnaire, fitness
 * report, benefit report and navigation. Classes extending BodyBean turn themselves into JSON in
 * toJson. All but one do it with fastjson's getter-based JSONObject.toJSONString(this);
 * ReqNavigationUserBean fills a JSONObject by hand. Classes implementing ResultBean are plain
 * holders with a getter and setter per field, the shape a reflective parser fills by property
 * name. Several share field names, such as playerId, sportKey, heartData and the score fields, so
 * a value read from one can be handed to another through the matching setter.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.business.bean.GtBenefitBean;
import com.tordaren.business.bean.GtFitnessBasicBean;
import com.tordaren.business.bean.GtFitnessReadyBean;
import com.tordaren.business.bean.GtFitnessSpeedBean;
import com.tordaren.business.bean.GtQuestionnaireBean;

import java.util.List;

/**
 * Acts only as a namespace with no members of its own; each nested class is static, so it can be
 * created without a GTDataApi instance.
 */
public class GTDataApi {

    /**
     * 	用户问卷分班
     */
    public static class ReqQuestionGetBean extends BodyBean {
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The only constructor takes the type, so this body cannot be built without one; for
         * example new ReqQuestionGetBean(2).toJson() yields {"type":2}.
         */
        public ReqQuestionGetBean(int type) {
            this.type = type;
        }


        /**
         * fastjson serializes through the public getters, so getType supplies the type key; a
         * property without a getter would be left out of the JSON.
         */
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }



    /**
     * The question list stays null unless setQuestionList is called, so code reading
     * getQuestionList must handle null before iterating.
     */
    public static class GtQuestionnaireListBean implements ResultBean {

        private int type;

        private int questionnaireId;

        private List<GtQuestionnaireBean> questionList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getQuestionnaireId() {
            return questionnaireId;
        }

        public void setQuestionnaireId(int questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public List<GtQuestionnaireBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<GtQuestionnaireBean> questionList) {
            this.questionList = questionList;
        }



        /**
         * Builds a debug string from all three fields; questionList is printed through the list's
         * own toString, which calls each GtQuestionnaireBean's toString in turn.
         */
        @Override
        public String toString() {
            return "GtQuestionnaireListBean{" +
                    "type=" + type +
                    "questionnaireId=" + questionnaireId +
                    ", questionList=" + questionList +
                    '}';
        }
    }

    /**
     * 	体能模型指标保存
     */
    public static class PhysicalModelDto extends BodyBean {

        /**
         * No constructor is declared, so this body is filled through setters. An unset code or
         * name stays null and is left out of the JSON under fastjson's default settings, while an
         * unset score is still written as 0.
         */
        private String code;

        private String name;

        private int score;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }


    /**
     * Carries only the token; with a null token fastjson's default output is {}, since null values
     * are skipped.
     */
    public static class ReqFitnessReportBean extends BodyBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public ReqFitnessReportBean(String token) {
            this.token = token;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }


    /**
     * 体能综合报告
     */
    public static class FitnessReportBean implements ResultBean {
        /**
         * Three sections pair with their own int score field here: basicPart with basicPartScore,
         * readyPart with readyPartScore and finishPart with finishPartScore. speedPart has no
         * matching score field.
         */
        private GtFitnessBasicBean basicPart;
        private int basicPartScore;
        private int bearScore;
        private int benefitScore;
        private int controlScore;
        private String createTime;
        /**
         * Uses the same GtFitnessReadyBean type as readyPart, so both sections must arrive in one
         * shape.
         */
        private GtFitnessReadyBean finishPart;
        private int finishPartScore;
        /**
         * Held as a single String rather than a list, both here and in ReqNavigationEndBean, so
         * any structure inside it is left to the code that reads it.
         */
        private String heartData;
        private GtFitnessReadyBean readyPart;
        private int readyPartScore;
        private int riskScore;
        private int score;
        /**
         * The only list among the parts; it stays null when unset, so check before iterating.
         */
        private List<GtFitnessSpeedBean> speedPart;
        private String token;
        private String userId;
        /**
         * Held as float, unlike the int scores, so it can carry a fractional value such as 0.85.
         */
        private float ranking;

        public GtFitnessBasicBean getBasicPart() {
            return basicPart;
        }

        public void setBasicPart(GtFitnessBasicBean basicPart) {
            this.basicPart = basicPart;
        }

        public int getBasicPartScore() {
            return basicPartScore;
        }

        public void setBasicPartScore(int basicPartScore) {
            this.basicPartScore = basicPartScore;
        }

        public int getBearScore() {
            return bearScore;
        }

        public void setBearScore(int bearScore) {
            this.bearScore = bearScore;
        }

        public int getBenefitScore() {
            return benefitScore;
        }

        public void setBenefitScore(int benefitScore) {
            this.benefitScore = benefitScore;
        }

        public int getControlScore() {
            return controlScore;
        }

        public void setControlScore(int controlScore) {
            this.controlScore = controlScore;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public GtFitnessReadyBean getFinishPart() {
            return finishPart;
        }

        public void setFinishPart(GtFitnessReadyBean finishPart) {
            this.finishPart = finishPart;
        }

        public int getFinishPartScore() {
            return finishPartScore;
        }

        public void setFinishPartScore(int finishPartScore) {
            this.finishPartScore = finishPartScore;
        }

        public String getHeartData() {
            return heartData;
        }

        public void setHeartData(String heartData) {
            this.heartData = heartData;
        }

        public GtFitnessReadyBean getReadyPart() {
            return readyPart;
        }

        public void setReadyPart(GtFitnessReadyBean readyPart) {
            this.readyPart = readyPart;
        }

        public int getReadyPartScore() {
            return readyPartScore;
        }

        public void setReadyPartScore(int readyPartScore) {
            this.readyPartScore = readyPartScore;
        }

        public int getRiskScore() {
            return riskScore;
        }

        public void setRiskScore(int riskScore) {
            this.riskScore = riskScore;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<GtFitnessSpeedBean> getSpeedPart() {
            return speedPart;
        }

        public void setSpeedPart(List<GtFitnessSpeedBean> speedPart) {
            this.speedPart = speedPart;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public float getRanking() {
            return ranking;
        }

        public void setRanking(float ranking) {
            this.ranking = ranking;
        }
    }


    /**
     * 综合分析报告
     */
    public static class ReqBenefitReportBean extends BodyBean {
        /**
         * dateType is the only key in this body; for example new ReqBenefitReportBean(1).toJson()
         * yields {"dateType":1}.
         */
        private int dateType;

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public ReqBenefitReportBean(int dateType) {
            this.dateType = dateType;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * bearScore, benefitScore and riskScore are lists of strings here, while FitnessReportBean has
     * single int fields with the same names, so the two beans expect different JSON shapes for
     * these keys.
     */
    public static class BenefitBean implements ResultBean {
        private List<String> bearScore;
        private List<String> benefitScore;
        /**
         * Every other field is a GtBenefitBean under a short key. The property names taken from
         * the getters and setters are the keys a bean parser matches, so renaming an accessor
         * changes which JSON key fills it.
         */
        private GtBenefitBean bfl;
        private GtBenefitBean ddsd;
        private GtBenefitBean fysd;
        private GtBenefitBean llnl;
        private GtBenefitBean lsyxtwynl;
        private List<String> riskScore;
        private GtBenefitBean tjjwynl;
        private GtBenefitBean xdll;
        private GtBenefitBean ydsd;
        private GtBenefitBean yynl;

        public List<String> getBearScore() {
            return bearScore;
        }

        public void setBearScore(List<String> bearScore) {
            this.bearScore = bearScore;
        }

        public List<String> getBenefitScore() {
            return benefitScore;
        }

        public void setBenefitScore(List<String> benefitScore) {
            this.benefitScore = benefitScore;
        }

        public GtBenefitBean getBfl() {
            return bfl;
        }

        public void setBfl(GtBenefitBean bfl) {
            this.bfl = bfl;
        }

        public GtBenefitBean getDdsd() {
            return ddsd;
        }

        public void setDdsd(GtBenefitBean ddsd) {
            this.ddsd = ddsd;
        }

        public GtBenefitBean getFysd() {
            return fysd;
        }

        public void setFysd(GtBenefitBean fysd) {
            this.fysd = fysd;
        }

        public GtBenefitBean getLlnl() {
            return llnl;
        }

        public void setLlnl(GtBenefitBean llnl) {
            this.llnl = llnl;
        }

        public GtBenefitBean getLsyxtwynl() {
            return lsyxtwynl;
        }

        public void setLsyxtwynl(GtBenefitBean lsyxtwynl) {
            this.lsyxtwynl = lsyxtwynl;
        }

        public List<String> getRiskScore() {
            return riskScore;
        }

        public void setRiskScore(List<String> riskScore) {
            this.riskScore = riskScore;
        }

        public GtBenefitBean getTjjwynl() {
            return tjjwynl;
        }

        public void setTjjwynl(GtBenefitBean tjjwynl) {
            this.tjjwynl = tjjwynl;
        }

        public GtBenefitBean getXdll() {
            return xdll;
        }

        public void setXdll(GtBenefitBean xdll) {
            this.xdll = xdll;
        }

        public GtBenefitBean getYdsd() {
            return ydsd;
        }

        public void setYdsd(GtBenefitBean ydsd) {
            this.ydsd = ydsd;
        }

        public GtBenefitBean getYynl() {
            return yynl;
        }

        public void setYynl(GtBenefitBean yynl) {
            this.yynl = yynl;
        }
    }


    /**
     * 开始导航
     */
    public static class ReqNavigationStartBean extends BodyBean {
        /**
         * float keeps about seven significant digits, so a coordinate such as 121.4737 keeps
         * roughly four decimal places and finer digits are rounded.
         */
        private float latitude;// 纬度
        private float longitude;// 经度
        /**
         * Together with readyTime, this int is always sent; if no setter is called, fastjson still
         * writes its default of 0.
         */
        private int planTime;// 计划跑步时长
        private String playerId;// 用户ID
        private int readyTime;// 准备时长
        /**
         * playerId and sportKey match fields of the same names in NavigationInitBean and
         * ReqNavigationEndBean, so a value read from one can be passed on with the matching
         * setter.
         */
        private String sportKey; //key 开始导航返回的key

        public float getLatitude() {
            return latitude;
        }

        public void setLatitude(float latitude) {
            this.latitude = latitude;
        }

        public float getLongitude() {
            return longitude;
        }

        public void setLongitude(float longitude) {
            this.longitude = longitude;
        }

        public int getPlanTime() {
            return planTime;
        }

        public void setPlanTime(int planTime) {
            this.planTime = planTime;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public int getReadyTime() {
            return readyTime;
        }

        public void setReadyTime(int readyTime) {
            this.readyTime = readyTime;
        }

        public String getSportKey() {
            return sportKey;
        }

        public void setSportKey(String sportKey) {
            this.sportKey = sportKey;
        }

        /**
         * All six getters feed the JSON, so for example latitude 31.23 and planTime 30 appear as
         * "latitude":31.23 and "planTime":30.
         */
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * 开始导航
     */
    public static class NavigationInitBean implements ResultBean {
        /**
         * The only long field in these classes, so values above 2147483647 fit without overflow.
         */
        private long initTime;
        private String playerId;// 用户ID
        private String sportKey; //key 开始导航返回的key
        /**
         * Neither ReqNavigationStartBean nor ReqNavigationEndBean has a sportToken field; both
         * carry sportKey only.
         */
        private String sportToken;

        public long getInitTime() {
            return initTime;
        }

        public void setInitTime(long initTime) {
            this.initTime = initTime;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getSportKey() {
            return sportKey;
        }

        public void setSportKey(String sportKey) {
            this.sportKey = sportKey;
        }

        public String getSportToken() {
            return sportToken;
        }

        public void setSportToken(String sportToken) {
            this.sportToken = sportToken;
        }


    }

    /**
     * The fields are set only by the constructor, and there are no getters or setters.
     */
    public static class ReqNavigationUserBean extends BodyBean {
        private String birthday;// birthday  生日
        private String gender;//gender  性别
        private double height;// height  身高
        private int restingHeartRate;// restingHeartRate  静止心率
        private double weight;// weight  体重

        public ReqNavigationUserBean(String birthday, String gender, double height, int restingHeartRate, double weight) {
            this.birthday = birthday;
            this.gender = gender;
            this.height = height;
            this.restingHeartRate = restingHeartRate;
            this.weight = weight;
        }

        /**
         * The keys are put by hand because toJSONString(this) reads getters and this class has
         * none, so each key string must match its field. A null birthday or gender is dropped by
         * fastjson's default output. height, restingHeartRate and weight are always written, for
         * example height 170.5 as "height":170.5.
         */
        @Override
        public String toJson() {
            JSONObject json = new JSONObject();
            json.put("birthday", birthday);
            json.put("gender", gender);
            json.put("height", height);
            json.put("restingHeartRate", restingHeartRate);
            json.put("weight", weight);
            return json.toJSONString();
        }
    }

    public static class ReqNavigationEndBean extends BodyBean {
        /**
         * Serialized as a JSON array in which each GtBean202 is written through its own getters; a
         * null list is left out, and an empty list is sent as [].
         */
        private List<GtBean202> distanceList; //	距离数据
        /**
         * Defaults to 0 and is always sent, so a caller that never calls setEndType sends
         * "endType":0.
         */
        private int endType; //	结束类型
        private String heartData; //	心率数据
        private String playerId; //		用户ID
        private String sportKey; //	key 开始导航返回的key

        public List<GtBean202> getDistanceList() {
            return distanceList;
        }

        public void setDistanceList(List<GtBean202> distanceList) {
            this.distanceList = distanceList;
        }

        public int getEndType() {
            return endType;
        }

        public void setEndType(int endType) {
            this.endType = endType;
        }

        public String getHeartData() {
            return heartData;
        }

        public void setHeartData(String heartData) {
            this.heartData = heartData;
        }

        public String getPlayerId() {
            return playerId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public String getSportKey() {
            return sportKey;
        }

        public void setSportKey(String sportKey) {
            this.sportKey = sportKey;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }


    /**
     * 导航实时计算
     */
    public static class NavigationStrengthBean implements ResultBean {
        /**
         * The getter and setter keep the stregth spelling, so the property a bean parser matches
         * is stregth; renaming them changes the key that fills this field.
         */
        private int stregth;// 强度
        private String updateTime;

        public int getStregth() {
            return stregth;
        }

        public void setStregth(int stregth) {
            this.stregth = stregth;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * For example, stregth 3 and updateTime abc print as NavigationStrengthBean{stregth=3,
         * updateTime='abc'}, and a null updateTime prints as 'null'.
         */
        @Override
        public String toString() {
            return "NavigationStrengthBean{" +
                    "stregth=" + stregth +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }
}
