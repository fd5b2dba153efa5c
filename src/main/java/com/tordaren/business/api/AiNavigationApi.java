/*
 * Groups the JSON request bodies and response models for navigation sessions, benefit and fitness
 * reports and questionnaires as static nested beans under one holder class. Request types extend
 * BodyBean or implement IBody and produce their body through toJson. All but ReqNavigationUserBean
 * hand this to fastjson, which takes the keys from the getters; ReqNavigationUserBean fills a
 * JSONObject by hand. Response types implement ResultBean and hold only fields, accessors and, in
 * some cases, a toString. The beans share no state and need no call order beyond being filled
 * before toJson is read.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.IBody;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.business.bean.BenefitScoreBean;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.business.bean.GtBenefitBean;
import com.tordaren.business.bean.GtFitnessBasicBean;
import com.tordaren.business.bean.GtFitnessReadyBean;
import com.tordaren.business.bean.GtFitnessSpeedBean;
import com.tordaren.business.bean.GtQuestionnaireBean;
import com.tordaren.business.bean.QuestionnaireBean;
import com.tordaren.business.bean.fitness.DetailBean;

import java.util.List;

/**
 * Has no members of its own. Each nested class is static, so it is created without an
 * AiNavigationApi instance and referenced as AiNavigationApi.Name.
 */
public class AiNavigationApi {
    /**
     * Result with an int stregth and a String updateTime. Under getter and setter based JSON
     * mapping the property name comes from the accessors, so renaming getStregth or setStregth
     * changes the key this bean is matched against.
     */
    public static class NavigationStrengthBean implements ResultBean {

        @Override
        public String toString() {
            // For debugging only. updateTime is wrapped in quotes and stregth is printed bare, so
            // a null updateTime shows as 'null'.
            return "NavigationStrengthBean{" +
                    "stregth=" + stregth +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }

        /**
         * A primitive, so it reads 0 until set, and a real zero cannot be told apart from a
         * missing value.
         */
        private int stregth;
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
    }

    /**
     * Request body with the user's profile values. It has no getters, and fastjson's reflective
     * toJSONString(this) finds properties through getters and public fields, so that path would
     * emit an empty object here. Building the JSONObject by hand in toJson is what gets the five
     * values out.
     */
    public static class ReqNavigationUserBean extends BodyBean {

        /**
         * Held as a String and sent unchanged; no date format is checked anywhere in this class.
         */
        private String birthday;
        private String gender;
        private double height;
        private int restingHeartRate;
        private double weight;

        /**
         * All five values are fixed here and have no setters, so a changed profile needs a new
         * instance. Nothing is validated, so a zero height or weight is sent as given.
         */
        public ReqNavigationUserBean(String birthday, String gender, double height, int restingHeartRate, double weight) {
            this.birthday = birthday;
            this.gender = gender;
            this.height = height;
            this.restingHeartRate = restingHeartRate;
            this.weight = weight;
        }

        @Override
        public String toJson() {
            // The keys are literal strings, so renaming a private field leaves the wire format
            // alone; only editing these strings changes a key.
            JSONObject json = new JSONObject();
            json.put("birthday", birthday);
            json.put("gender", gender);
            // height and weight are boxed as Double and restingHeartRate as Integer, so all three
            // serialize as JSON numbers, not strings.
            json.put("height", height);
            json.put("restingHeartRate", restingHeartRate);
            json.put("weight", weight);
            // Under fastjson's default settings a null value in the map is skipped, so a null
            // birthday or gender drops that key rather than sending null.
            return json.toJSONString();
        }
    }

    /**
     * Request body that ends a session. It carries the GtBean202 distance entries, an int endType,
     * heartData as a string, and a playerId and sportKey. toJson relies on the getters below, so a
     * field without a getter would not reach the JSON.
     */
    public static class ReqNavigationEndBean extends BodyBean {
        /**
         * Serialized as a nested array of GtBean202 objects through their own getters. A null list
         * is omitted by default, while an empty list is sent as [].
         */
        private List<GtBean202> distanceList;
        /**
         * Primitive, so it is always written. A caller that never calls setEndType sends endType
         * 0.
         */
        private int endType;
        private String heartData;
        private String playerId;
        private String sportKey;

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
            // fastjson walks the getters, giving the keys distanceList, endType, heartData,
            // playerId and sportKey. Null String or list properties are left out under default
            // settings.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Request body with a starting position, two int timings, planTime and readyTime, and the same
     * playerId and sportKey pair that ReqNavigationEndBean carries.
     */
    public static class ReqNavigationStartBean extends BodyBean {

        /**
         * float has a 24-bit significand. Near 116 degrees the gap between representable values is
         * 2^-17, about 0.0000076 degrees, which is under one metre of latitude, so extra decimal
         * places from a double are lost when it is narrowed to fit here.
         */
        private float latitude;
        private float longitude;
        /**
         * planTime and readyTime go out as 0 when never set; nothing in this class fixes their
         * unit.
         */
        private int planTime;
        private String playerId;
        private int readyTime;
        private String sportKey;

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

        @Override
        public String toJson() {
            // The same getter-driven serialization as ReqNavigationEndBean. The float coordinates
            // are written as JSON numbers, and a null playerId or sportKey is omitted.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Result with a long initTime, a playerId, a sportKey and a sportToken. It defines no
     * toString, so logging it prints the default Object form.
     */
    public static class NavigationInitBean implements ResultBean{

        /**
         * A long holds values past the int limit of 2147483647, which an int field would overflow.
         */
        private long initTime;
        private String playerId;
        private String sportKey;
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
     * 利益分析
     */
    public static class AiBenefitBean implements ResultBean {

        /**
         * Every score in this bean is a BenefitScoreBean object. In BenefitBean, benefitScore and
         * riskScore are List<String>, so the two response types cannot be read the same way even
         * where their names match.
         */
        private BenefitScoreBean yynlScore;//	有氧耐能力

        private BenefitScoreBean tjjwynlScore;

        private BenefitScoreBean lsyxtwynlScore;

        private BenefitScoreBean finishPartScore;//	完整度分析

        private BenefitScoreBean benefitScore;//	发力部分利益分析

        private BenefitScoreBean readyPartScore;//	热身部分分析

        private BenefitScoreBean riskScore;//	风险值分析

        private BenefitScoreBean physicalLoad;//	身体负担分析

        private BenefitScoreBean efficiencyScore;//	效率

        public BenefitScoreBean getYynlScore() {
            return yynlScore;
        }

        public void setYynlScore(BenefitScoreBean yynlScore) {
            this.yynlScore = yynlScore;
        }

        public BenefitScoreBean getTjjwynlScore() {
            return tjjwynlScore;
        }

        public void setTjjwynlScore(BenefitScoreBean tjjwynlScore) {
            this.tjjwynlScore = tjjwynlScore;
        }

        public BenefitScoreBean getLsyxtwynlScore() {
            return lsyxtwynlScore;
        }

        public void setLsyxtwynlScore(BenefitScoreBean lsyxtwynlScore) {
            this.lsyxtwynlScore = lsyxtwynlScore;
        }

        public BenefitScoreBean getFinishPartScore() {
            return finishPartScore;
        }

        public void setFinishPartScore(BenefitScoreBean finishPartScore) {
            this.finishPartScore = finishPartScore;
        }

        public BenefitScoreBean getBenefitScore() {
            return benefitScore;
        }

        public void setBenefitScore(BenefitScoreBean benefitScore) {
            this.benefitScore = benefitScore;
        }

        public BenefitScoreBean getReadyPartScore() {
            return readyPartScore;
        }

        public void setReadyPartScore(BenefitScoreBean readyPartScore) {
            this.readyPartScore = readyPartScore;
        }

        public BenefitScoreBean getRiskScore() {
            return riskScore;
        }

        public void setRiskScore(BenefitScoreBean riskScore) {
            this.riskScore = riskScore;
        }

        public BenefitScoreBean getPhysicalLoad() {
            return physicalLoad;
        }

        public void setPhysicalLoad(BenefitScoreBean physicalLoad) {
            this.physicalLoad = physicalLoad;
        }

        public BenefitScoreBean getEfficiencyScore() {
            return efficiencyScore;
        }

        public void setEfficiencyScore(BenefitScoreBean efficiencyScore) {
            this.efficiencyScore = efficiencyScore;
        }

        @Override
        public String toString() {
            // Each of the nine fields is printed through its own toString, so the output is only
            // as readable as BenefitScoreBean's, and a null field prints as null.
            return "AiBenefitBean{" +
                    "yynlScore=" + yynlScore +
                    ", tjjwynlScore=" + tjjwynlScore +
                    ", lsyxtwynlScore=" + lsyxtwynlScore +
                    ", finishPartScore=" + finishPartScore +
                    ", benefitScore=" + benefitScore +
                    ", readyPartScore=" + readyPartScore +
                    ", riskScore=" + riskScore +
                    ", physicalLoad=" + physicalLoad +
                    ", efficiencyScore=" + efficiencyScore +
                    '}';
        }
    }

    /**
     * Request body with startTime and endTime as strings. Whatever format they hold is sent
     * unchanged, and a null bound is omitted from the JSON.
     */
    public static class ReqBenefitBean extends BodyBean {

        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    //利益分析
    public static class BenefitBean implements ResultBean {

        /**
         * Holds three score lists as List<String> (bearScore, benefitScore, riskScore) and nine
         * GtBenefitBean entries. Any arithmetic on the scores needs the caller to parse each
         * string first. Unlike AiBenefitBean it has no toString.
         */
        private List<String> bearScore;
        private List<String> benefitScore;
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

    //训练效果分析参数
    public static class ReqBenefitReportBean extends BodyBean {
        /**
         * The only property, so the JSON is always a single key, for example {"dateType":1} for
         * new ReqBenefitReportBean(1). The accepted values are not defined in this class.
         */
        private int dateType;

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        /**
         * Declaring this constructor removes Java's implicit no-arg one, so an instance can only
         * be created with a dateType.
         */
        public ReqBenefitReportBean(int dateType) {
            this.dateType = dateType;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Extends BodyBean, so unlike the ResultBean types it is a request body. toJson writes code,
     * name and score through the getters. score is an int and goes out as 0 when unset, while a
     * null code or name is omitted.
     */
    public static class PhysicalModelDto  extends BodyBean{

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
     * Report result with eight float scores (including score and ranking), the strings token,
     * createTime, userId and heartRate, a DetailBean of details and an int actTime. heartRate is a
     * String here, so any number in it arrives as text and has to be parsed.
     */
    public static class AiFitnessReportBean implements ResultBean {
        @Override
        public String toString() {
            // Prints all fourteen fields. The four String fields are quoted, so a null one shows
            // as 'null', and details relies on DetailBean's toString.
            return "AiFitnessReportBean{" +
                    "token='" + token + '\'' +
                    ", finishPartScore=" + finishPartScore +
                    ", readyPartScore=" + readyPartScore +
                    ", basicPartScore=" + basicPartScore +
                    ", score=" + score +
                    ", benefitScore=" + benefitScore +
                    ", riskScore=" + riskScore +
                    ", physicalLoad=" + physicalLoad +
                    ", createTime='" + createTime + '\'' +
                    ", userId='" + userId + '\'' +
                    ", details=" + details +
                    ", ranking=" + ranking +
                    ", heartRate='" + heartRate + '\'' +
                    ", actTime='" + actTime + '\'' +
                    '}';
        }


        private String token;
        /**
         * The scores are float and keep about seven significant digits, so a value such as
         * 87.123456 comes out as roughly 87.12346.
         */
        private float finishPartScore;
        private float readyPartScore;
        private float basicPartScore;
        private float score;
        private float benefitScore;
        private float riskScore;
        private float physicalLoad;
        private String createTime;
        private String userId;
        private DetailBean details;
        private float ranking;
        private String heartRate;
        /**
         * Primitive, so it reads 0 when the value is absent; no unit is set by this class.
         */
        private int actTime;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public float getFinishPartScore() {
            return finishPartScore;
        }

        public void setFinishPartScore(float finishPartScore) {
            this.finishPartScore = finishPartScore;
        }

        public float getReadyPartScore() {
            return readyPartScore;
        }

        public void setReadyPartScore(float readyPartScore) {
            this.readyPartScore = readyPartScore;
        }

        public float getBasicPartScore() {
            return basicPartScore;
        }

        public void setBasicPartScore(float basicPartScore) {
            this.basicPartScore = basicPartScore;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getBenefitScore() {
            return benefitScore;
        }

        public void setBenefitScore(float benefitScore) {
            this.benefitScore = benefitScore;
        }

        public float getRiskScore() {
            return riskScore;
        }

        public void setRiskScore(float riskScore) {
            this.riskScore = riskScore;
        }

        public float getPhysicalLoad() {
            return physicalLoad;
        }

        public void setPhysicalLoad(float physicalLoad) {
            this.physicalLoad = physicalLoad;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public DetailBean getDetails() {
            return details;
        }

        public void setDetails(DetailBean details) {
            this.details = details;
        }

        public float getRanking() {
            return ranking;
        }

        public void setRanking(float ranking) {
            this.ranking = ranking;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }

        public int getActTime() {
            return actTime;
        }

        public void setActTime(int actTime) {
            this.actTime = actTime;
        }
    }

    /**
     * Report result that carries the report sections as well as their scores. basicPart is a
     * GtFitnessBasicBean, readyPart and finishPart are GtFitnessReadyBean, and speedPart is a list
     * of GtFitnessSpeedBean. It adds bearScore, controlScore and heartData, which
     * AiFitnessReportBean lacks, and it lacks physicalLoad, details, heartRate and actTime. It has
     * no toString.
     */
    public static class FitnessReportBean implements ResultBean {

        private GtFitnessBasicBean basicPart;
        private float basicPartScore;
        private float bearScore;
        private float benefitScore;
        private float controlScore;
        private String createTime;
        /**
         * Shares the GtFitnessReadyBean type with readyPart, so both sections have the same shape
         * and code that reads one can read the other.
         */
        private GtFitnessReadyBean finishPart;
        private float finishPartScore;
        private String heartData;
        private float ranking;
        private GtFitnessReadyBean readyPart;
        private float readyPartScore;
        private float riskScore;
        private float score;
        /**
         * Null when the response has no such list, so check it before iterating.
         */
        private List<GtFitnessSpeedBean> speedPart;
        private String token;
        private String userId;

        public GtFitnessBasicBean getBasicPart() {
            return basicPart;
        }

        public void setBasicPart(GtFitnessBasicBean basicPart) {
            this.basicPart = basicPart;
        }

        public float getBasicPartScore() {
            return basicPartScore;
        }

        public void setBasicPartScore(float basicPartScore) {
            this.basicPartScore = basicPartScore;
        }

        public float getBearScore() {
            return bearScore;
        }

        public void setBearScore(float bearScore) {
            this.bearScore = bearScore;
        }

        public float getBenefitScore() {
            return benefitScore;
        }

        public void setBenefitScore(float benefitScore) {
            this.benefitScore = benefitScore;
        }

        public float getControlScore() {
            return controlScore;
        }

        public void setControlScore(float controlScore) {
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

        public float getFinishPartScore() {
            return finishPartScore;
        }

        public void setFinishPartScore(float finishPartScore) {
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

        public float getReadyPartScore() {
            return readyPartScore;
        }

        public void setReadyPartScore(float readyPartScore) {
            this.readyPartScore = readyPartScore;
        }

        public float getRiskScore() {
            return riskScore;
        }

        public void setRiskScore(float riskScore) {
            this.riskScore = riskScore;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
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

        /**
         * These accessors sit apart from their field, but mapping goes by accessor name, so their
         * position in the source has no effect.
         */
        public float getRanking() {
            return ranking;
        }

        public void setRanking(float ranking) {
            this.ranking = ranking;
        }
    }

    /**
     * Request body whose only key is token, the same field name both fitness report results carry.
     * The constructor requires it, and the setter lets one instance be pointed at another value.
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
     * Reuses the three properties of QuestionnaireListBean as a request. It inherits that
     * ResultBean shape and adds IBody, so a questionnaire list of that shape can be sent back in
     * the same form. toJSONString(this) picks up the inherited getters, giving the keys
     * questionnaireType, questionnaireSummary and questionnaireList. Declaring it before its
     * superclass is allowed for nested classes.
     */
    public static class ReqQuestionResultBean extends QuestionnaireListBean implements IBody {
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Questionnaire result with an int type, a summary string and the list of QuestionnaireBean
     * items. It is also the superclass of ReqQuestionResultBean, so adding a getter here adds a
     * key to that request's JSON.
     */
    public static class QuestionnaireListBean implements ResultBean {

        /**
         * Primitive, so it reads 0 when the value is absent.
         */
        private int questionnaireType;
        private String questionnaireSummary;
        private List<QuestionnaireBean> questionnaireList;

        public int getQuestionnaireType() {
            return questionnaireType;
        }

        public void setQuestionnaireType(int questionnaireType) {
            this.questionnaireType = questionnaireType;
        }

        public String getQuestionnaireSummary() {
            return questionnaireSummary;
        }

        public void setQuestionnaireSummary(String questionnaireSummary) {
            this.questionnaireSummary = questionnaireSummary;
        }

        public List<QuestionnaireBean> getQuestionnaireList() {
            return questionnaireList;
        }

        public void setQuestionnaireList(List<QuestionnaireBean> questionnaireList) {
            this.questionnaireList = questionnaireList;
        }

        @Override
        public String toString() {
            // questionnaireList is printed through the list's toString, which in turn uses each
            // QuestionnaireBean's toString.
            return "QuestionnaireListBean{" +
                    "questionnaireType=" + questionnaireType +
                    ", questionnaireSummary='" + questionnaireSummary + '\'' +
                    ", questionnaireList=" + questionnaireList +
                    '}';
        }
    }

    /**
     * Questionnaire result with a type, a questionnaireId and GtQuestionnaireBean items in
     * questionList. Its properties come from the accessors, so declaring questionList below
     * toString makes no difference.
     */
    public static class GtQuestionnaireListBean implements ResultBean {
        private int type;
        private int questionnaireId;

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

        @Override
        public String toString() {
            // Prints questionList even though the field is declared after this method; Java
            // resolves fields regardless of their order in the source.
            return "GtQuestionnaireListBean{" +
                    "type=" + type +
                    ", questionnaireId=" + questionnaireId +
                    ", questionList=" + questionList +
                    '}';
        }

        private List<GtQuestionnaireBean> questionList;

        public List<GtQuestionnaireBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<GtQuestionnaireBean> questionList) {
            this.questionList = questionList;
        }
    }

    /**
     * Request body sent under the key questionnaireType. The constructor parameter is named type
     * but is stored in questionnaireType, and the key comes from getQuestionnaireType.
     */
    public static class ReqQuestionInfoBean extends BodyBean {

        private int questionnaireType;

        public ReqQuestionInfoBean(int type) {
            this.questionnaireType = type;
        }

        public int getQuestionnaireType() {
            return questionnaireType;
        }

        public void setQuestionnaireType(int questionnaireType) {
            this.questionnaireType = questionnaireType;
        }

        @Override
        public String toJson() {
            // For new ReqQuestionInfoBean(1) this yields {"questionnaireType":1}.
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Request body whose JSON key is type, not questionnaireType as in ReqQuestionInfoBean,
     * although both are built from an int type. Using the wrong class sends the same number under
     * the other key.
     */
    public static class ReqQuestionGetBean extends BodyBean {

        private int type;


        public ReqQuestionGetBean(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        @Override
        public String toJson() {
            // Produces an object with the single key type, for example {"type":2} for new
            // ReqQuestionGetBean(2).
            return JSONObject.toJSONString(this);
        }
    }

}
