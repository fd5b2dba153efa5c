/*
 * Groups the request and response beans for the sport-data HTTP calls. Request types extend
 * BodyBean and build their body in toJson. Every one except PushSportBean hands the whole object
 * to fastjson. PushSportBean instead logs its list of daily records and returns that list
 * gzip-compressed and Base64-encoded. Result types implement ResultBean, or extend
 * ResultBasicBonusBean, and are plain holders with getters and setters for totals, averages,
 * string arrays and paging values. SportNewDTO links the two sides: it is a DayActivity filled by
 * setDailySport plus one SportBean list per kind of activity, and PushSportBean sends a list of
 * them.
 */
package com.tordaren.business.api;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.IBody;
import com.tordaren.base.http.wraper.ResultBasicBonusBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportListBean;
import com.tordaren.library.common.util.GzipBase64Util;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SportApi has no state or methods of its own; it only namespaces the static nested beans, so each
 * one is referred to as SportApi.Name.
 */
public class SportApi {
    /**
     * Aggregate totals for a statistics query. Every field is an int and stays 0 until a setter
     * assigns it, so an unset value cannot be told apart from a real zero.
     */
    public static class StatsSportDataResult implements ResultBean {
        private int distance;//运动总距离
        private int actTime;//运动总时长
        private int step;// 运动总步数
        private int sportNumber;//运动总次数
        private int calories;//运动总消耗热量

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getActTime() {
            return actTime;
        }

        public void setActTime(int actTime) {
            this.actTime = actTime;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getSportNumber() {
            return sportNumber;
        }

        public void setSportNumber(int sportNumber) {
            this.sportNumber = sportNumber;
        }

        public int getCalories() {
            return calories;
        }

        public void setCalories(int calories) {
            this.calories = calories;
        }

        /**
         * Lists all five counters in one line for logging.
         */
        @Override
        public String toString() {
            return "StatsSportDataResult{" +
                    "distance=" + distance +
                    ", actTime=" + actTime +
                    ", step=" + step +
                    ", sportNumber=" + sportNumber +
                    ", calories=" + calories +
                    '}';
        }
    }

    /**
     * Body for the statistics query: a start and an end time held as strings. Nothing here checks
     * their format or their order; whatever the caller sets is sent as is.
     */
    public static class ReqStatsSportData extends BodyBean {
        private String startTime;//起始时间
        private String endTime;//结束时间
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

        /**
         * fastjson serializes the bean through its getters, so the JSON keys are startTime and
         * endTime. A field left null is omitted, since fastjson skips null values by default.
         */
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Totals for one period, like StatsSportDataResult. Here actTime is a double, so a fractional
     * duration is kept. The breakdowns come as lists of strings that this class never parses.
     */
    public static class TotalSportDataResult implements ResultBean {
        private int distance;//运动总距离
        private double actTime;//运动总时长
        private int sportNumber;//运动总次数
        private List<String> sportTypePerc;//运动类型分类
        private List<String> distanceActTimeArray;

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public double getActTime() {
            return actTime;
        }

        public void setActTime(double actTime) {
            this.actTime = actTime;
        }

        public int getSportNumber() {
            return sportNumber;
        }

        public void setSportNumber(int sportNumber) {
            this.sportNumber = sportNumber;
        }

        public List<String> getSportTypePerc() {
            return sportTypePerc;
        }

        public void setSportTypePerc(List<String> sportTypePerc) {
            this.sportTypePerc = sportTypePerc;
        }

        public List<String> getDistanceActTimeArray() {
            return distanceActTimeArray;
        }

        public void setDistanceActTimeArray(List<String> distanceActTimeArray) {
            this.distanceActTimeArray = distanceActTimeArray;
        }

        @Override
        public String toString() {
            return "TotalSportDataResult{" +
                    "distance=" + distance +
                    ", actTime=" + actTime +
                    ", sportNumber=" + sportNumber +
                    ", sportTypePerc=" + sportTypePerc +
                    ", distanceActTimeArray=" + distanceActTimeArray +
                    '}';
        }
    }

    /**
     * Adds an int sportType to the time range. Because it is a primitive, it is always written to
     * the JSON, as 0 when it was never set.
     */
    public static class ReqTotalSportData extends BodyBean {
        private String startTime;//起始时间
        private String endTime;//结束时间
        private int sportType;//设备运动类型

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

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        /**
         * Same serialization as the other requests: startTime, endTime and sportType come from the
         * getters, and the two strings are dropped when null.
         */
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Paged list request. loadId and pageSize sit beside the time range and sportType. As ints
     * they are always sent, so an unset pageSize goes out as 0.
     */
    public static class ReqSportListData extends BodyBean {
        private String startTime;//起始时间
        private String endTime;//结束时间
        private int loadId;//加载请求编号
        private int pageSize;//每页大小
        private int sportType;//设备运动类型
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

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }


        /**
         * fastjson writes all five getter-backed properties. The three ints always appear and the
         * two time strings appear only when set.
         */
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * One page of list results. loadId and pageSize use the same names and types as in
     * ReqSportListData.
     */
    public static class SportListResult implements ResultBean {
        /**
         * Null until set, so an absent list and an empty page are two different states for the
         * caller to check.
         */
        private List<SportListBean> data;
        private int loadId;//请求加载编号
        private int pageSize;//请求页大小

        public int getLoadId() {
            return loadId;
        }

        public void setLoadId(int loadId) {
            this.loadId = loadId;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<SportListBean> getData() {
            return data;
        }

        public void setData(List<SportListBean> data) {
            this.data = data;
        }
    }

    /**
     * Declares no fields, so an instance carries no data of its own and serves only as a
     * ResultBean type.
     */
    public static class BestSportDataResult implements ResultBean{

    }

    /**
     * Detail request keyed by sportId. Unlike the other requests, sportType is a String here, so
     * fastjson writes it as a JSON string and leaves it out when null instead of sending 0.
     */
    public static class ReqSportDetailData extends BodyBean {
        private String sportId;
        private String sportType;
        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }

        public String getSportId() {
            return sportId;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
        }

        public String getSportType() {
            return sportType;
        }

        public void setSportType(String sportType) {
            this.sportType = sportType;
        }
    }

    /**
     * Declares no fields; like BestSportDataResult, an instance holds nothing beyond its
     * ResultBean type.
     */
    public static class SportDetailResult implements ResultBean{

    }

    /**
     * Step summary for a period. fastjson derives property names from these getters and setters,
     * so avg_step, target_step and step_array keep their underscores in the JSON.
     */
    public static class SportStepsResult implements ResultBean{
        private int steps;//运动总步数
        private int avg_step;//平均步数
        private int target_step;//目标步数
        private List<String> step_array;

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public int getAvg_step() {
            return avg_step;
        }

        public void setAvg_step(int avg_step) {
            this.avg_step = avg_step;
        }

        public int getTarget_step() {
            return target_step;
        }

        public void setTarget_step(int target_step) {
            this.target_step = target_step;
        }

        public List<String> getStep_array() {
            return step_array;
        }

        public void setStep_array(List<String> step_array) {
            this.step_array = step_array;
        }

        @Override
        public String toString() {
            return "SportStepsResult{" +
                    "steps=" + steps +
                    ", avg_step=" + avg_step +
                    ", target_step=" + target_step +
                    ", step_array=" + step_array +
                    '}';
        }
    }

    /**
     * Distance summary. The total and the average are long, unlike the int fields of the step and
     * calorie results, so sums above the int range of about 2.1 billion still fit.
     */
    public static class SportDistancesResult implements ResultBean{
        private long distances;//运动总距离
        private long avg_distance;//平均距离
        private List<String> distance_array;
        public long getDistances() {
            return distances;
        }

        public void setDistances(long distances) {
            this.distances = distances;
        }

        public long getAvg_distance() {
            return avg_distance;
        }

        public void setAvg_distance(long avg_distance) {
            this.avg_distance = avg_distance;
        }

        public List<String> getDistance_array() {
            return distance_array;
        }

        public void setDistance_array(List<String> distance_array) {
            this.distance_array = distance_array;
        }

        @Override
        public String toString() {
            return "SportDistancesResult{" +
                    "distances=" + distances +
                    ", avg_distance=" + avg_distance +
                    ", distance_array=" + distance_array +
                    '}';
        }
    }

    /**
     * Calorie summary laid out like SportStepsResult: a total, an average, a target and a list of
     * strings, all in int or String form with underscore names.
     */
    public static class SportCaloriesResult implements ResultBean{
        private int kcals;//运动总消耗热量
        private int avg_kcal;//平均热量
        private int target_kcal;//目标热量
        private List<String> kcal_array;

        public int getKcals() {
            return kcals;
        }

        public void setKcals(int kcals) {
            this.kcals = kcals;
        }

        public int getAvg_kcal() {
            return avg_kcal;
        }

        public void setAvg_kcal(int avg_kcal) {
            this.avg_kcal = avg_kcal;
        }

        public int getTarget_kcal() {
            return target_kcal;
        }

        public void setTarget_kcal(int target_kcal) {
            this.target_kcal = target_kcal;
        }

        public List<String> getKcal_array() {
            return kcal_array;
        }

        public void setKcal_array(List<String> kcal_array) {
            this.kcal_array = kcal_array;
        }

        @Override
        public String toString() {
            return "SportCaloriesResult{" +
                    "kcals=" + kcals +
                    ", avg_kcal=" + avg_kcal +
                    ", target_kcal=" + target_kcal +
                    ", kcal_array=" + kcal_array +
                    '}';
        }
    }

    /**
     * Heart-rate summary with only an int average and a list of strings. Unlike the step and
     * calorie results, it has no total and no target.
     */
    public static class SportHeartratesResult implements ResultBean{
        private int avg_heart;//平均心率
        private List<String> heart_array;

        public int getAvg_heart() {
            return avg_heart;
        }

        public void setAvg_heart(int avg_heart) {
            this.avg_heart = avg_heart;
        }

        public List<String> getHeart_array() {
            return heart_array;
        }

        public void setHeart_array(List<String> heart_array) {
            this.heart_array = heart_array;
        }

        @Override
        public String toString() {
            return "SportHeartratesResult{" +
                    "avg_heart=" + avg_heart +
                    ", heart_array=" + heart_array +
                    '}';
        }
    }

    public static class TodaySportDataResult implements ResultBean{
        private int step_target;   // 步数目标
        private int step_week_avg; // 一周平均步数
        private int step_day;
        private int cal_day;       // 单日卡路里
        private int heart_rate_basic;  //基础心跳

        public int getStep_target() {
            return step_target;
        }

        public void setStep_target(int step_target) {
            this.step_target = step_target;
        }

        public int getStep_week_avg() {
            return step_week_avg;
        }

        public void setStep_week_avg(int step_week_avg) {
            this.step_week_avg = step_week_avg;
        }

        public int getCal_day() {
            return cal_day;
        }

        public void setCal_day(int cal_day) {
            this.cal_day = cal_day;
        }

        public int getHeart_rate_basic() {
            return heart_rate_basic;
        }

        public void setHeart_rate_basic(int heart_rate_basic) {
            this.heart_rate_basic = heart_rate_basic;
        }

        public int getStep_day() {
            return step_day;
        }

        public void setStep_day(int step_day) {
            this.step_day = step_day;
        }

        /**
         * Prints four of the five fields, each wrapped in single quotes although they are ints.
         * step_day is not included, so log lines built from this never show it.
         */
        @Override
        public String toString() {
            return "TodaySportDataResult{" +
                    "step_target='" + step_target + '\'' +
                    ", step_week_avg='" + step_week_avg + '\'' +
                    ", cal_day='" + cal_day + '\'' +
                    ", heart_rate_basic='" + heart_rate_basic + '\'' +
                    '}';
        }
    }

    /**
     * Ranking page request. All five fields have getters, so all are candidates for the JSON.
     * setType, top and isAddEnd are sent as 0 when never set, while a null userId or activityDate
     * is dropped.
     */
    public static class RankingRequest extends BodyBean{

        private String userId;
        private int setType;//排行模式
        private int top;//每页显示条数
        private String activityDate;//活动日期
        private int isAddEnd;//加载方式

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getSetType() {
            return setType;
        }

        public void setSetType(int setType) {
            this.setType = setType;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public String getActivityDate() {
            return activityDate;
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }

        public int getIsAddEnd() {
            return isAddEnd;
        }

        public void setIsAddEnd(int isAddEnd) {
            this.isAddEnd = isAddEnd;
        }

        @Override
        public String toJson() {
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Request that carries only a user id. The field is public and final, so it is fixed once by
     * the constructor.
     */
    public static class CheckSportBean extends BodyBean implements IBody {
        public final String userId;

        /**
         * Stores userId as given without any check. A null id is accepted and then leaves the key
         * out of the serialized body.
         */
        public CheckSportBean(String userId) {
            this.userId = userId;
        }

        /**
         * The returned text is fastjson's serialization of this object itself, so the public
         * userId field is what appears in the body.
         */
        @Override
        public String toJson() {
            Map<String ,String > map=new HashMap<>();
            map.put("userId",userId);
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Holds three date-time values as raw strings. Nothing here parses or compares them, and each
     * one is null until set.
     */
    public static class CheckSportResultBean implements ResultBean {
        private String maxCreateDatetime;
        private String lastUpdateDate;
        private String minCreateDatetime;

        public String getMaxCreateDatetime() {
            return maxCreateDatetime;
        }

        public void setMaxCreateDatetime(String maxCreateDatetime) {
            this.maxCreateDatetime = maxCreateDatetime;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public String getMinCreateDatetime() {
            return minCreateDatetime;
        }

        public void setMinCreateDatetime(String minCreateDatetime) {
            this.minCreateDatetime = minCreateDatetime;
        }
    }

    /**
     * Request for a date range of one user's data. The three fields are public and not final, so
     * they can still be changed after construction, up to the moment toJson runs.
     */
    public static class PullSportBean extends BodyBean implements IBody {
        public String userId;
        public String startDate;
        public String endDate;

        /**
         * Takes the values in the order userId, startDate, endDate and stores them without checks;
         * because all three are Strings, swapping arguments would not be caught by the compiler.
         */
        public PullSportBean(String userId, String startDate, String endDate) {
            this.userId = userId;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * As in CheckSportBean, the body is fastjson's output for this object, built from the
         * three public fields as they stand when toJson is called.
         */
        @Override
        public String toJson() {
            Map<String,String> map=new HashMap<>();
            map.put("userId",userId);
            map.put("startDate",startDate);
            map.put("endDate",endDate);
            return JSONObject.toJSONString(this);
        }
    }

    /**
     * Upload record for one day. It inherits the daily totals from DayActivity and adds one
     * SportBean list per kind of activity. Every list starts null and nothing here creates an
     * empty list, so readers must handle null.
     */
    public static class SportNewDTO extends DayActivity implements ResultBean {

        private List<SportBean> steps;//步数
        private List<SportBean> runs;//跑步
        private List<SportBean> rides;// 骑行
        private List<SportBean> mountaineers;//登山
        private List<SportBean> indoorSwims;//室内游泳
        private List<SportBean> outdoorSwims;//室外游泳
        private List<SportBean> sportWalks;//走路
        private List<SportBean> indoorRuns;//室内跑步机
        private List<SportBean> crossCountryRaces;//越野
        private List<SportBean> marathons;//马拉松
        private List<SportBean> triathlons;//铁三
        private List<SportBean> aiData;
        private List<SportBean> teamData;//团队项目
        private List<SportBean> sportCommonData;//基础模板运动数据

        public List<SportBean> getSteps() {
            return steps;
        }

        public void setSteps(List<SportBean> steps) {
            this.steps = steps;
        }

        public List<SportBean> getRuns() {
            return runs;
        }

        public void setRuns(List<SportBean> runs) {
            this.runs = runs;
        }

        public List<SportBean> getRides() {
            return rides;
        }

        public void setRides(List<SportBean> rides) {
            this.rides = rides;
        }

        public List<SportBean> getMountaineers() {
            return mountaineers;
        }

        public void setMountaineers(List<SportBean> mountaineers) {
            this.mountaineers = mountaineers;
        }

        public List<SportBean> getOutdoorSwims() {
            return outdoorSwims;
        }

        public void setOutdoorSwims(List<SportBean> outdoorSwims) {
            this.outdoorSwims = outdoorSwims;
        }

        public List<SportBean> getIndoorSwims() {
            return indoorSwims;
        }

        public void setIndoorSwims(List<SportBean> indoorSwims) {
            this.indoorSwims = indoorSwims;
        }

        public List<SportBean> getSportWalks() {
            return sportWalks;
        }

        public void setSportWalks(List<SportBean> sportWalks) {
            this.sportWalks = sportWalks;
        }

        public List<SportBean> getIndoorRuns() {
            return indoorRuns;
        }

        public void setIndoorRuns(List<SportBean> indoorRuns) {
            this.indoorRuns = indoorRuns;
        }

        public List<SportBean> getCrossCountryRaces() {
            return crossCountryRaces;
        }

        public void setCrossCountryRaces(List<SportBean> crossCountryRaces) {
            this.crossCountryRaces = crossCountryRaces;
        }

        public List<SportBean> getMarathons() {
            return marathons;
        }

        public void setMarathons(List<SportBean> marathons) {
            this.marathons = marathons;
        }

        public List<SportBean> getTriathlons() {
            return triathlons;
        }

        public void setTriathlons(List<SportBean> triathlons) {
            this.triathlons = triathlons;
        }

        public List<SportBean> getAiData() {
            return aiData;
        }

        public void setAiData(List<SportBean> aiData) {
            this.aiData = aiData;
        }

        public List<SportBean> getTeamData() {
            return teamData;
        }

        public void setTeamData(List<SportBean> teamData) {
            this.teamData = teamData;
        }

        public List<SportBean> getSportCommonData() {
            return sportCommonData;
        }

        public void setSportCommonData(List<SportBean> sportCommonData) {
            this.sportCommonData = sportCommonData;
        }

        /**
         * Copies the listed DayActivity values from ds into this object one by one through the
         * inherited setters, and leaves every sport list untouched. ds must not be null. A
         * DayActivity property not named here is not carried over, so a new property added to
         * DayActivity needs its own line here.
         */
        public void setDailySport(DayActivity ds) {
            setUserId(ds.getUserId());
            setActivityDate(ds.getActivityDate());
            setStep(ds.getStep());
            setCurrentStep(ds.getCurrentStep());
            setCalories(ds.getCalories());
            setCurrentEnergy(ds.getCurrentEnergy());
            setDistance(ds.getDistance());
            setCurrentDistance(ds.getCurrentDistance());
            setTargetStepNumber(ds.getTargetStepNumber());
            setTargetCaloriesNumber(ds.getTargetCaloriesNumber());
            setTargetDistanceNumber(ds.getTargetDistanceNumber());
            setUpdateDate(ds.getUpdateDate());

            // The data series are passed on as ds's getters return them, after the scalar totals
            // and targets.
            setStepData(ds.getStepData());
            setCaloriesData(ds.getCaloriesData());
            setDistanceData(ds.getDistanceData());
            setTemperatureData(ds.getTemperatureData());

            // The remaining values, covering device, counts, intensity minutes and fitness values,
            // follow in the same one-to-one pattern.
            setWatchId(ds.getWatchId());
            setActivityCnt(ds.getActivityCnt());
            setCreateDateTime(ds.getCreateDateTime());
            setActivityCalories(ds.getActivityCalories());
            setActivityDistance(ds.getActivityDistance());
            setActivityStep(ds.getActivityStep());
            setWatchModel(ds.getWatchModel());
            setVo2max(ds.getVo2max());
            setLactateThresholdSpeed(ds.getLactateThresholdSpeed());
            setLactateThresholdHeartrate(ds.getLactateThresholdHeartrate());
            setBasicHeartrate(ds.getBasicHeartrate());
            setAerobicExerciseIntensityMinutes(ds.getAerobicExerciseIntensityMinutes());
            setAnaerobicExerciseIntensityMinutes(ds.getAnaerobicExerciseIntensityMinutes());
        }

        /**
         * Prints each list's size instead of its content, or null for a list that was never set.
         * For example, three step records and no runs give steps=3, runs=null. The sport type of
         * the first sportCommonData item is appended straight after that count with no separator,
         * and nothing is appended when the list is null or empty.
         */
        @Override
        public String toString() {
            return "SportNewDTO{" +
                    "steps=" + (steps != null ? steps.size() : steps) +
                    ", runs=" + (runs != null ? runs.size() : runs) +
                    ", rides=" + (rides != null ? rides.size() : rides) +
                    ", mountaineers=" + (mountaineers != null ? mountaineers.size() : mountaineers) +
                    ", indoorSwims=" + (indoorSwims != null ? indoorSwims.size() : indoorSwims) +
                    ", outdoorSwims=" + (outdoorSwims != null ? outdoorSwims.size() : outdoorSwims) +
                    ", sportWalks=" + (sportWalks != null ? sportWalks.size() : sportWalks) +
                    ", indoorRuns=" + (indoorRuns != null ? indoorRuns.size() : indoorRuns) +
                    ", crossCountryRaces=" + (crossCountryRaces != null ? crossCountryRaces.size() : crossCountryRaces) +
                    ", marathons=" + (marathons != null ? marathons.size() : marathons) +
                    ", triathlons=" + (triathlons != null ? triathlons.size() : triathlons) +
                    ", aiData=" + (aiData != null ? aiData.size() : aiData) +
                    ", teamData=" + (teamData != null ? teamData.size() : teamData) +
                    ", sportCommonData=" + (sportCommonData != null ? sportCommonData.size() : sportCommonData) +
                    (sportCommonData != null && sportCommonData.size() != 0 ? sportCommonData.get(0).getSportType() : "")+
                    '}';
        }
    }

    /**
     * Bulk upload body holding the SportNewDTO records to send. The constructor creates an empty
     * list, so toJson can run before anything is added.
     */
    public static class PushSportBean extends BodyBean implements IBody {

        /**
         * Public and mutable: callers add records directly. If it is replaced with null, toJson
         * fails on the size call before any encoding.
         */
        public List<SportNewDTO> mItemList;

        public PushSportBean() {
            mItemList=new ArrayList<>();
        }

        /**
         * Logs the record count, then each record's toString, then gzips the list and
         * Base64-encodes it through GzipBase64Util. If encoding throws, the message is logged and
         * an empty body is returned, so the failure never reaches the caller as an exception.
         */
        @Override
        public String toJson() {
            HYLog.i(getClass().getSimpleName(),"HTTP日数据上传："+mItemList.size());
            // One log call per record, so a list of 5 records produces 6 log calls, counting the
            // size line, before encoding starts.
            for (SportNewDTO sportNewDTO : mItemList) {
                HYLongLog.i(getClass().getSimpleName(),"HTTP日数据上传："+sportNewDTO.toString());
            }
            // Starts empty so that the failure path below still returns a string instead of null.
            String body = "";
            try {
                // The list object itself is what gets encoded. The toString text logged above has
                // no effect on the body.
                body = GzipBase64Util.gzipBase64(mItemList);
            } catch (Exception e) {
                HYLog.e(getClass().getSimpleName(),e.getMessage());
            }
            return body;
        }
    }

    /**
     * Upload response: whatever ResultBasicBonusBean defines, plus createDatetime kept as a raw
     * string and null until set.
     */
    public static class PushSportResult extends ResultBasicBonusBean {

        private String createDatetime;

        public String getCreateDatetime() {
            return createDatetime;
        }

        public void setCreateDatetime(String createDatetime) {
            this.createDatetime = createDatetime;
        }
    }
    
}
