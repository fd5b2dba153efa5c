/*
 * Describes one level of a training plan as a LitePal table row that can also be passed between
 * Android components as a Parcelable. writeToParcel flattens the fifteen fields in a fixed order,
 * and the protected Parcel constructor, called through CREATOR, reads them back in that same
 * order, so both lists must change together. The remaining methods are plain accessors, whose
 * camelCase names such as getGradeName map onto the underscore fields.
 */
package com.tordaren.library.common.bean.table;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * @description:  训练计划分组别
 */
public class TrainPlanGrade extends LitePalSupport implements Parcelable {
    private int gid;  //分组ID,训练计划下的分组ID
    private int tid;  // 计划ID
    private String grade_name;  //分组名称：初级，中级，高级，菁英
    private String grade_desc;  //分组介绍信息
    private int weeks;  //计划的总执行周数
    private String train_days;  //计划中训练日期，如“1,2,4,5,6”数据范围1-7
    private int durations;  //计划总时长，单位：秒
    private int distances;  //计划总路程，单位：米
    private int calories;   //计划总消耗，单位：千卡
    private int trainingLevel;  //用于显示不同等级的小人个数  1-1个 2-两个 以此类推
    private int participant;    //参与人数
    private String descr;   //描述此分组推荐人群相关信息
    private String status;  //状态：1-启用，0-停用
    private String gradeLogo;  //训练计划图标
    private String ctime;   //创建时间

    /**
     * Declared explicitly because a class that declares any constructor gets no implicit default
     * one, and both new TrainPlanGrade() and reflective creation need a public no-argument
     * constructor.
     */
    public TrainPlanGrade() {
    }

    @Override
    public String toString() {
        return "TrainPlanGrade{" +
                "gid=" + gid +
                ", tid=" + tid +
                ", grade_name='" + grade_name + '\'' +
                ", grade_desc='" + grade_desc + '\'' +
                ", weeks=" + weeks +
                ", train_days='" + train_days + '\'' +
                ", durations=" + durations +
                ", distances=" + distances +
                ", calories=" + calories +
                ", trainingLevel=" + trainingLevel +
                ", participant=" + participant +
                ", descr='" + descr + '\'' +
                ", status='" + status + '\'' +
                ", gradeLogo='" + gradeLogo + '\'' +
                ", ctime='" + ctime + '\'' +
                '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, two strings, one int, one string,
     * five ints, then four strings. Swapping or skipping one read shifts every later read onto the
     * wrong field.
     */
    protected TrainPlanGrade(Parcel in) {
        gid = in.readInt();
        tid = in.readInt();
        grade_name = in.readString();
        grade_desc = in.readString();
        weeks = in.readInt();
        train_days = in.readString();
        durations = in.readInt();
        distances = in.readInt();
        calories = in.readInt();
        trainingLevel = in.readInt();
        participant = in.readInt();
        descr = in.readString();
        status = in.readString();
        gradeLogo = in.readString();
        ctime = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a Parcel; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<TrainPlanGrade> CREATOR = new Creator<TrainPlanGrade>() {
        @Override
        public TrainPlanGrade createFromParcel(Parcel in) {
            return new TrainPlanGrade(in);
        }

        @Override
        public TrainPlanGrade[] newArray(int size) {
            return new TrainPlanGrade[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, since every field is an int or a
        // String.
        return 0;
    }

    /**
     * flags is ignored. Null String fields are written as null and come back as null through
     * readString in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gid);
        dest.writeInt(tid);
        dest.writeString(grade_name);
        dest.writeString(grade_desc);
        dest.writeInt(weeks);
        dest.writeString(train_days);
        dest.writeInt(durations);
        dest.writeInt(distances);
        dest.writeInt(calories);
        dest.writeInt(trainingLevel);
        dest.writeInt(participant);
        dest.writeString(descr);
        dest.writeString(status);
        dest.writeString(gradeLogo);
        dest.writeString(ctime);
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getGradeName() {
        return grade_name;
    }

    public void setGradeName(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getGradeDesc() {
        return grade_desc;
    }

    public void setGradeDesc(String grade_desc) {
        this.grade_desc = grade_desc;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    /**
     * Returns the raw comma-separated day list unparsed; nothing in this class checks that its
     * entries fall in 1-7.
     */
    public String getTrainDays() {
        return train_days;
    }

    public void setTrainDays(String train_days) {
        this.train_days = train_days;
    }

    public int getDurations() {
        return durations;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public int getDistances() {
        return distances;
    }

    public void setDistances(int distances) {
        this.distances = distances;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * Returned as a String, so compare it with "1" or "0" through equals rather than as a number.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getTrainingLevel() {
        return trainingLevel;
    }

    public void setTrainingLevel(int trainingLevel) {
        this.trainingLevel = trainingLevel;
    }

    public int getParticipant() {
        return participant;
    }

    public void setParticipant(int participant) {
        this.participant = participant;
    }

    public String getGradeLogo() {
        return gradeLogo;
    }

    public void setGradeLogo(String gradeLogo) {
        this.gradeLogo = gradeLogo;
    }
}
