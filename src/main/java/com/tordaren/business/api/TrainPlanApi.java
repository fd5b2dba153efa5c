/*
 * Request and response beans for the training-plan HTTP calls. Each request class extends
 * BodyBean, and its toJson builds the request body with fastjson. Some serialize their public
 * fields directly, and others build a map of string values by hand. Each response class implements
 * ResultBean and is filled from the reply. The TO classes extend the table entities, add nested
 * plan, grade or schedule lists, and offer as... methods that copy the flat fields into a plain
 * entity. PlanHistoryBean is Parcelable, so its read and write order must stay identical.
 */
package com.tordaren.business.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.base.http.wraper.BodyBean;
import com.tordaren.base.http.wraper.ResultBean;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainPlanApi {

    /**
     * Upload body for one user plan and its completed schedules. fastjson serializes it straight
     * from its public fields, so every public field added here is sent.
     */
    public static class UploadTrainResultBean extends BodyBean {
        public String userId;
        public String utid;
        public int tid;
        public int gid;
        public String startDate;
        /**
         * Created up front so the constructor can add to it, and so it serializes as an empty
         * array when no schedule qualifies.
         */
        public List<TrainResultTO> userTrainPlanGradeSchedules = new ArrayList<>();
        public int trainReminder;
        public String reminderTime;
        public String trainWatchId;
        public String trainWatchModel;
        public String status;
        public String giveupReason;

        /**
         * userPlan may be null; then tid, gid and trainReminder stay 0 and the plan strings stay
         * null. The schedule list must not be null, because the for-each loop would throw
         * NullPointerException.
         */
        public UploadTrainResultBean(String userId, String utid, UserTrainPlan userPlan, List<UserTrainPlanGradeSchedule> userTrainPlanGradeSchedules) {
            this.userId = userId;
            this.utid = utid;
            if(userPlan != null) {
                this.tid = userPlan.getTid();
                this.gid = userPlan.getGid();
                this.startDate = userPlan.getStartDate();
                // Reduces the reminder flag to 1 or 0: 1 stays 1, while 2, 0 or any other value
                // becomes 0. UserPlanTO.asUserTrainPlan maps the other way, turning any non-1
                // value into 2, so 2 is sent as 0 and comes back as 2.
                this.trainReminder = userPlan.getTrainReminder() == 1 ? 1 : 0;
                this.reminderTime = userPlan.getReminderTime();
                this.trainWatchId = userPlan.getTrainWatchId();
                this.trainWatchModel = userPlan.getTrainWatchModel();
                this.status = userPlan.getStatus();
                this.giveupReason = userPlan.getGiveupReason();
            }
            // only schedules with a completion state are uploaded
            for(UserTrainPlanGradeSchedule obj : userTrainPlanGradeSchedules) {
                // Any nonzero completion passes, negative values included. For example, schedules
                // with completions 0, 1 and 2 give two uploaded entries.
                if(obj.getCompletion() != 0) {
                    // Only the fields copied below reach the request; anything else on the
                    // schedule is left out.
                    TrainResultTO to = new TrainResultTO();
                    to.trainWatchId = obj.getTrainWatchId();
                    to.trainWatchModel = obj.getTrainWatchModel();
                    to.trainActivityId = obj.getTrainActivityId();
                    to.trainDuration = obj.getTrainDuration();
                    to.trainDistances = obj.getTrainDistances();
                    to.trainCalories = obj.getTrainCalories();
                    to.trainTime = obj.getTrainTime();
                    to.completion = obj.getCompletion();
                    to.utid = obj.getUtid();
                    to.trainDay = obj.getTrainDay();
                    this.userTrainPlanGradeSchedules.add(to);
                }
            }
        }

        @Override
        public String toJson() {
            // Wraps the single serialized object in brackets, so the body is a one-element JSON
            // array such as [{"userId":...}] rather than a bare object. fastjson omits null fields
            // by default.
            return "[" + JSONObject.toJSONString(this) + "]";
        }
    }

    /**
     * One uploaded schedule result, serialized by fastjson from its public fields as an element of
     * the upload bean's list.
     */
    public static class TrainResultTO {
        public String trainWatchId;
        public String trainWatchModel;
        public int trainActivityId;
        public int trainDuration;
        public int trainDistances;
        public int trainCalories;
        public String trainTime;
        public int completion;

        public String utid;
        public String trainDay;
    }

    /**
     * Body for changing a plan's reminder setting. Because toJson writes a map of strings, numeric
     * fields go out as JSON strings.
     */
    public static class UpdatePlanReqBean extends BodyBean {
        private String userId;
        private String utid;
        private int trainReminder;
        private String reminderTime;

        public UpdatePlanReqBean(String userId, String utid, int trainReminder, String reminderTime) {
            this.userId = userId;
            this.utid = utid;
            this.trainReminder = trainReminder;
            this.reminderTime = reminderTime;
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("utid", utid);
            // The string concatenation sends the int as text, e.g. trainReminder 1 becomes
            // "trainReminder":"1", not a JSON number.
            map.put("trainReminder", ""+trainReminder);
            map.put("reminderTime", reminderTime);
            return JSONObject.toJSONString(map);
        }
    }

    /**
     * Body for giving up a plan; fastjson leaves null map values, such as a null giveupReason, out
     * of the output by default.
     */
    public static class GiveupPlanReqBean extends BodyBean {
        private String userId;
        private String utid;
        private String giveupReason;

        public GiveupPlanReqBean(String userId, String utid, String giveupReason) {
            this.userId = userId;
            this.utid = utid;
            this.giveupReason = giveupReason;
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("utid", utid);
            map.put("giveupReason", giveupReason);
            return JSONObject.toJSONString(map);
        }
    }

    public static class JoinPlanReqBean extends BodyBean {
        private String userId;
        private String utid;
        private int tid;
        private int gid;
        private String startDate;
        private int trainReminder;
        private String reminderTime;
        private String trainWatchId;
        private String trainWatchModel;

        /**
         * userPlan is dereferenced directly, so it must not be null, unlike UploadTrainResultBean,
         * which accepts null. utid is taken from the plan, not passed in separately.
         */
        public JoinPlanReqBean(String userId, UserTrainPlan userPlan) {
            this.userId = userId;
            this.utid = userPlan.getUtid();
            this.tid = userPlan.getTid();
            this.gid = userPlan.getGid();
            this.startDate = userPlan.getStartDate();
            // Same 1-or-0 reduction as in UploadTrainResultBean: only 1 stays 1.
            this.trainReminder = userPlan.getTrainReminder() == 1 ? 1 : 0;
            this.reminderTime = userPlan.getReminderTime();
            this.trainWatchId = userPlan.getTrainWatchId();
            this.trainWatchModel = userPlan.getTrainWatchModel();

        }

        @Override
        public String toJson() {
            // Every value, including tid and gid, is sent as a string; for example, tid 3 becomes
            // "tid":"3".
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("utid", utid);
            map.put("tid", ""+tid);
            map.put("gid", ""+gid);
            map.put("startDate", startDate);
            map.put("trainReminder", ""+trainReminder);
            map.put("reminderTime", reminderTime);
            map.put("trainWatchId", trainWatchId);
            map.put("trainWatchModel", trainWatchModel);
            return JSONObject.toJSONString(map);
        }
    }

    /**
     * Shared body of a user id plus a paging cursor.
     */
    public static class PlanReqCommonBean extends BodyBean {
        private String userId;
        /**
         * Stays 0 until setLoadId is called, so the first request sends "loadId":"0".
         */
        private long loadId;

        public PlanReqCommonBean(String userId) {
            this.userId = userId;
        }

        public long getLoadId() {
            return loadId;
        }

        public void setLoadId(long loadId) {
            this.loadId = loadId;
        }

        @Override
        public String toJson() {
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("loadId", ""+loadId);
            return JSONObject.toJSONString(map);
        }
    }


    /**
     * One page of plan-history entries from the server; data stays null if the reply carries no
     * list.
     */
    public static class PlanHistoryResult implements ResultBean {
        private long loadId;
        private int pageSize;
        private List<PlanHistoryBean> data;

        public long getLoadId() {
            return loadId;
        }

        public void setLoadId(long loadId) {
            this.loadId = loadId;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<PlanHistoryBean> getData() {
            return data;
        }

        public void setData(List<PlanHistoryBean> data) {
            this.data = data;
        }
    }

    /**
     * History entry that can be handed between Android components through a Parcel.
     * writeParcelable requires the nested TrainPlan and TrainPlanGrade to be Parcelable
     * themselves.
     */
    public static class PlanHistoryBean implements Parcelable {
        private String utid;
        private String userId;
        private int tid;
        private int gid;
        private String startDate;
        private String endDate;
        private int trainReminder;
        private String reminderTime;
        private String trainWatchId;
        private String trainWatchModel;
        private int trainDuration;
        private int trainDistances;
        private int trainCalories;
        private String trainTime;
        private String schedule;
        private int completion;
        private int status;
        private String giveupReason;

        private TrainPlan trainPlan;
        private TrainPlanGrade trainPlanGrade;

        @Override
        public String toString() {
            // Debug text listing every field; nested plan and grade objects print through their
            // own toString.
            return "PlanHistoryBean{" +
                    "utid='" + utid + '\'' +
                    ", userId='" + userId + '\'' +
                    ", tid=" + tid +
                    ", gid=" + gid +
                    ", startDate='" + startDate + '\'' +
                    ", endDate='" + endDate + '\'' +
                    ", trainReminder=" + trainReminder +
                    ", reminderTime='" + reminderTime + '\'' +
                    ", trainWatchId='" + trainWatchId + '\'' +
                    ", trainWatchModel='" + trainWatchModel + '\'' +
                    ", trainDuration=" + trainDuration +
                    ", trainDistances=" + trainDistances +
                    ", trainCalories=" + trainCalories +
                    ", trainTime='" + trainTime + '\'' +
                    ", schedule='" + schedule + '\'' +
                    ", completion=" + completion +
                    ", status=" + status +
                    ", giveupReason='" + giveupReason + '\'' +
                    ", trainPlan=" + trainPlan +
                    ", trainPlanGrade=" + trainPlanGrade +
                    '}';
        }

        /**
         * Creates an empty instance to be filled through the setters.
         */
        public PlanHistoryBean() {}

        /**
         * Reads fields in exactly the order writeToParcel writes them. A field added in one place
         * only, or out of position, shifts every later read onto the wrong value.
         */
        protected PlanHistoryBean(Parcel in) {
            this.utid = in.readString();
            this.userId = in.readString();
            this.tid = in.readInt();
            this.gid = in.readInt();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.trainReminder = in.readInt();
            this.reminderTime = in.readString();
            this.trainWatchId = in.readString();
            this.trainWatchModel = in.readString();
            this.trainDuration = in.readInt();
            this.trainDistances = in.readInt();
            this.trainCalories = in.readInt();
            this.trainTime = in.readString();
            this.schedule = in.readString();
            this.completion = in.readInt();
            this.status = in.readInt();
            // The nested objects are read with their own classes' loaders; they come back null if
            // null was written.
            giveupReason = in.readString();
            trainPlan = in.readParcelable(TrainPlan.class.getClassLoader());
            trainPlanGrade = in.readParcelable(TrainPlanGrade.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(utid);
            dest.writeString(userId);
            dest.writeInt(tid);
            dest.writeInt(gid);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeInt(trainReminder);
            dest.writeString(reminderTime);
            dest.writeString(trainWatchId);
            dest.writeString(trainWatchModel);
            dest.writeInt(trainDuration);
            dest.writeInt(trainDistances);
            dest.writeInt(trainCalories);
            dest.writeString(trainTime);
            dest.writeString(schedule);
            dest.writeInt(completion);
            dest.writeInt(status);
            dest.writeString(giveupReason);
            // flags are passed on unchanged to the nested parcelables.
            dest.writeParcelable(trainPlan, flags);
            dest.writeParcelable(trainPlanGrade, flags);
        }

        @Override
        public int describeContents() {
            // Reports no special contents such as file descriptors.
            return 0;
        }

        /**
         * Android uses this factory to rebuild instances from a Parcel and to allocate typed
         * arrays.
         */
        public static final Creator<PlanHistoryBean> CREATOR = new Creator<PlanHistoryBean>() {
            @Override
            public PlanHistoryBean createFromParcel(Parcel in) {
                return new PlanHistoryBean(in);
            }

            @Override
            public PlanHistoryBean[] newArray(int size) {
                return new PlanHistoryBean[size];
            }
        };

        public String getUtid() {
            return utid;
        }

        public void setUtid(String utid) {
            this.utid = utid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getTrainReminder() {
            return trainReminder;
        }

        public void setTrainReminder(int trainReminder) {
            this.trainReminder = trainReminder;
        }

        public String getReminderTime() {
            return reminderTime;
        }

        public void setReminderTime(String reminderTime) {
            this.reminderTime = reminderTime;
        }

        public String getTrainWatchId() {
            return trainWatchId;
        }

        public void setTrainWatchId(String trainWatchId) {
            this.trainWatchId = trainWatchId;
        }

        public String getTrainWatchModel() {
            return trainWatchModel;
        }

        public void setTrainWatchModel(String trainWatchModel) {
            this.trainWatchModel = trainWatchModel;
        }

        public int getTrainDuration() {
            return trainDuration;
        }

        public void setTrainDuration(int trainDuration) {
            this.trainDuration = trainDuration;
        }

        public int getTrainDistances() {
            return trainDistances;
        }

        public void setTrainDistances(int trainDistances) {
            this.trainDistances = trainDistances;
        }

        public int getTrainCalories() {
            return trainCalories;
        }

        public void setTrainCalories(int trainCalories) {
            this.trainCalories = trainCalories;
        }

        public String getTrainTime() {
            return trainTime;
        }

        public void setTrainTime(String trainTime) {
            this.trainTime = trainTime;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public int getCompletion() {
            return completion;
        }

        public void setCompletion(int completion) {
            this.completion = completion;
        }

        /**
         * status is an int here, while UserTrainPlan.getStatus() returns a String, as the
         * assignment in UploadTrainResultBean shows.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGiveupReason() {
            return giveupReason;
        }

        public void setGiveupReason(String giveupReason) {
            this.giveupReason = giveupReason;
        }

        public TrainPlan getTrainPlan() {
            return trainPlan;
        }

        public void setTrainPlan(TrainPlan trainPlan) {
            this.trainPlan = trainPlan;
        }

        public TrainPlanGrade getTrainPlanGrade() {
            return trainPlanGrade;
        }

        public void setTrainPlanGrade(TrainPlanGrade trainPlanGrade) {
            this.trainPlanGrade = trainPlanGrade;
        }
    }

    /**
     * Grade reply that also carries the grade's schedule list.
     */
    public static class TrainPlanGradeDespTO extends TrainPlanGrade implements ResultBean{
        private List<TrainPlanGradeSchedule> trainPlanGradeSchedules;

        public List<TrainPlanGradeSchedule> getTrainPlanGradeSchedules() {
            return trainPlanGradeSchedules;
        }

        public void setTrainPlanGradeSchedules(List<TrainPlanGradeSchedule> trainPlanGradeSchedules) {
            this.trainPlanGradeSchedules = trainPlanGradeSchedules;
        }

        /**
         * Copies the grade fields below into a new plain TrainPlanGrade, dropping the schedule
         * list. A field later added to TrainPlanGrade stays at its default in the copy unless a
         * line is added here.
         */
        public TrainPlanGrade asRawPlanGrade() {
            TrainPlanGrade grade = new TrainPlanGrade();
            grade.setGid(getGid());
            grade.setTid(getTid());
            grade.setGradeName(getGradeName());
            grade.setGradeDesc(getGradeDesc());
            grade.setWeeks(getWeeks());
            grade.setTrainDays(getTrainDays());
            grade.setDurations(getDurations());
            grade.setDistances(getDistances());
            grade.setCalories(getCalories());
            grade.setDescr(getDescr());
            grade.setStatus(getStatus());
            grade.setCtime(getCtime());
            grade.setGradeLogo(getGradeLogo());
            grade.setParticipant(getParticipant());
            grade.setTrainingLevel(getTrainingLevel());
            return grade;
        }
    }

    /**
     * Plan reply nesting grades, each of which nests its schedules, so one object holds all three
     * levels.
     */
    public static class PlanDespTO extends TrainPlan implements ResultBean {
        private List<TrainPlanGradeDespTO> trainPlanGrades;

        public List<TrainPlanGradeDespTO> getTrainPlanGrades() {
            return trainPlanGrades;
        }

        public void setTrainPlanGrades(List<TrainPlanGradeDespTO> trainPlanGrades) {
            this.trainPlanGrades = trainPlanGrades;
        }

        /**
         * Copies only the listed plan fields into a plain TrainPlan and leaves the grade list
         * behind. New TrainPlan fields need a matching line here.
         */
        public TrainPlan asRawTrainPlan() {
            TrainPlan plan = new TrainPlan();
            plan.setTid(getTid());
            plan.setName(getName());
            plan.setLogo(getLogo());
            plan.setTitle(getTitle());
            plan.setDescr(getDescr());
            plan.setStatus(getStatus());
            plan.setCtime(getCtime());
            plan.setMtime(getMtime());
            return plan;
        }
    }

    /**
     * Reply for a user's plan, together with its TrainPlan and its per-day schedule list.
     */
    public static class UserPlanTO extends UserTrainPlan implements ResultBean {
        private TrainPlan trainPlan;
        private List<UserTrainPlanGradeSchedule> userTrainPlanGradeSchedules;

        public TrainPlan getTrainPlan() {
            return trainPlan;
        }

        public void setTrainPlan(TrainPlan trainPlan) {
            this.trainPlan = trainPlan;
        }

        public List<UserTrainPlanGradeSchedule> getUserTrainPlanGradeSchedules() {
            return userTrainPlanGradeSchedules;
        }

        public void setUserTrainPlanGradeSchedules(List<UserTrainPlanGradeSchedule> userTrainPlanGradeSchedules) {
            this.userTrainPlanGradeSchedules = userTrainPlanGradeSchedules;
        }

        /**
         * Builds a plain UserTrainPlan from the inherited fields, leaving out trainPlan and the
         * schedule list.
         */
        public UserTrainPlan asUserTrainPlan() {
            UserTrainPlan plan = new UserTrainPlan();
            plan.setUtid(getUtid());
            plan.setUserId(getUserId());
            plan.setTid(getTid());
            plan.setGid(getGid());
            plan.setStatus(getStatus());
            plan.setStartDate(getStartDate());
            plan.setEndDate(getEndDate());
            // Maps the reminder flag to 1 or 2: 1 stays 1, while 0 or any other value becomes 2.
            // This is the reverse of the 1-or-0 reduction used by the request beans.
            plan.setTrainReminder(getTrainReminder() == 1 ? 1 : 2);
            plan.setTrainWatchId(getTrainWatchId());
            plan.setReminderTime(getReminderTime());
            plan.setTrainWatchModel(getTrainWatchModel());
            plan.setTrainDuration(getTrainDuration());
            plan.setTrainDistances(getTrainDistances());
            plan.setTrainCalories(getTrainCalories());
            plan.setTrainTime(getTrainTime());
            plan.setSchedule(getSchedule());
            plan.setCompletion(getCompletion());
            plan.setGiveupReason(getGiveupReason());
            return plan;
        }
    }
}
