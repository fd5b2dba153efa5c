/*
 * Describes one recorded workout: identifiers, start and end strings, duration, type, and totals
 * such as distance, calories, steps, heart rate, speed, cadence and climb. It also keeps String
 * fields named as data for GPS, steps, heart rate, speed, height, laps, calories and distance.
 * Plain setters and getters fill and read it, and toString prints a short summary. Only part of it
 * survives a Parcel trip: writeToParcel and the Parcel constructor move fourteen fields, so the
 * data strings and most metrics arrive as 0 or null on the receiving side.
 */
package com.tordaren.sport.rujun.data.model.stat;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemSportBean implements Parcelable {

    /**
     * id is a long while activityid is an int. Both are kept and parcelled, and neither is checked
     * for uniqueness here.
     */
    private long id;
    private String watchId;
    private int activityid;
    private int distance;
    private int calories;
    private String activityDate;
    private String startDate;
    private String endDate;
    private String activityTime;
    private int activityDuration;
    private int sportType;
    private String city;
    /**
     * subjectiveEvaluation is one of the few metrics that crosses a Parcel; cityLoad next to it
     * does not.
     */
    private int subjectiveEvaluation;
    private int cityLoad;
    /**
     * The String fields named as data are stored and returned untouched. Nothing here parses them,
     * so whoever fills them decides their format, and none of them is written by writeToParcel.
     */
    private String gpsData;
    private int step;
    private int avgHeart;
    private int maxHeart;
    private String stepData;
    private String heartrateData;
    private int avgFrequency;
    private int maxFrequency;// 最大步频
    /**
     * The speed maximum, minimum and average are independent ints. Nothing keeps minSpeed at or
     * below avgSpeed and avgSpeed at or below maxSpeed, and a caller that fills only some of them
     * leaves the rest at 0.
     */
    private int maxSpeed;
    private String speedData;
    private int minSpeed;
    private int avgSpeed;
    private String heightData;
    private int heartRateRecovery;
    private String heartrateRangeData;
    /**
     * lapsDistance and the lapsData string are set separately; this class never splits lapsData by
     * lapsDistance.
     */
    private int lapsDistance;
    private String lapsData;
    private int anaerobic;// 无氧
    private int aerobic;//有氧
    private String watchModelName;
    /**
     * handAdd appears in toString but is not parcelled, so it reads 0 after a Parcel round trip.
     */
    private int handAdd;
    private String sportScheduleIds;
    private String calorieData;
    /**
     * downHeight and upHeight are int totals kept apart from the heightData string; neither is
     * derived from it here.
     */
    private int downHeight;
    private int upHeight;
    private String distanceData;
    private int numberCount;
    private String actSegTime;
    /**
     * The no-argument constructor leaves every int and long at 0 and every String null until the
     * setters run.
     */
    public ItemSportBean() {
    }

    /**
     * actSegTime is held as a String whose setter sits near the end of the class; it is neither
     * printed by toString nor parcelled.
     */
    public String getActSegTime() {
		return actSegTime;
	}

	/**
	 * Prints thirteen of the fields and quotes the String ones, so a null String shows as 'null'
	 * inside quotes. For example, id 5 with no watchId starts "ItemSportBean{id=5,
	 * watchId='null'". Heart rate, speed and the data strings are left out.
	 */
	@Override
    public String toString() {
        return "ItemSportBean{" +
                "id=" + id +
                ", watchId='" + watchId + '\'' +
                ", activityid=" + activityid +
                ", distance=" + distance +
                ", calories=" + calories +
                ", activityDate='" + activityDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", activityTime='" + activityTime + '\'' +
                ", activityDuration=" + activityDuration +
                ", sportType=" + sportType +
                ", handAdd=" + handAdd +
                ", city='" + city + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        this.activityid = activityid;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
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

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public int getActivityDuration() {
        return activityDuration;
    }

    public void setActivityDuration(int activityDuration) {
        this.activityDuration = activityDuration;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getHandAdd() {
        return handAdd;
    }

    public void setHandAdd(int handAdd) {
        this.handAdd = handAdd;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSubjectiveEvaluation() {
        return subjectiveEvaluation;
    }

    public void setSubjectiveEvaluation(int subjectiveEvaluation) {
        this.subjectiveEvaluation = subjectiveEvaluation;
    }

    public int getCityLoad() {
        return cityLoad;
    }

    public void setCityLoad(int cityLoad) {
        this.cityLoad = cityLoad;
    }

    public String getGpsData() {
        return gpsData;
    }

    public void setGpsData(String gpsData) {
        this.gpsData = gpsData;
    }

    public String getWatchModelName() {
        return watchModelName;
    }

    public void setWatchModelName(String watchModelName) {
        this.watchModelName = watchModelName;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getAvgFrequency() {
        return avgFrequency;
    }

    public void setAvgFrequency(int avgFrequency) {
        this.avgFrequency = avgFrequency;
    }

    public String getStepData() {
        return stepData;
    }

    public void setStepData(String stepData) {
        this.stepData = stepData;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getSpeedData() {
        return speedData;
    }

    public void setSpeedData(String speedData) {
        this.speedData = speedData;
    }

    public int getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }



    public String getLapsData() {
        return lapsData;
    }

    public void setLapsData(String lapsData) {
        this.lapsData = lapsData;
    }

    public int getLapsDistance() {
        return lapsDistance;
    }

    public void setLapsDistance(int lapsDistance) {
        this.lapsDistance = lapsDistance;
    }

    public String getHeartrateRangeData() {
        return heartrateRangeData;
    }

    public void setHeartrateRangeData(String heartrateRangeData) {
        this.heartrateRangeData = heartrateRangeData;
    }

    public String getHeartrateData() {
        return heartrateData;
    }

    public void setHeartrateData(String heartrateData) {
        this.heartrateData = heartrateData;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMaxFrequency() {
        return maxFrequency;
    }

    public void setMaxFrequency(int maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public int getHeartRateRecovery() {
        return heartRateRecovery;
    }

    public void setHeartRateRecovery(int heartRateRecovery) {
        this.heartRateRecovery = heartRateRecovery;
    }

    public int getAerobic() {
        return aerobic;
    }

    public void setAerobic(int aerobic) {
        this.aerobic = aerobic;
    }

    public int getAnaerobic() {
        return anaerobic;
    }

    public void setAnaerobic(int anaerobic) {
        this.anaerobic = anaerobic;
    }

    public String getCalorieData() {
        return calorieData;
    }

    public void setCalorieData(String calorieData) {
        this.calorieData = calorieData;
    }



    public String getHeightData() {
        return heightData;
    }

    public void setHeightData(String heightData) {
        this.heightData = heightData;
    }

    public int getUpHeight() {
        return upHeight;
    }

    public void setUpHeight(int upHeight) {
        this.upHeight = upHeight;
    }

    public int getDownHeight() {
        return downHeight;
    }

    public void setDownHeight(int downHeight) {
        this.downHeight = downHeight;
    }

    public String getSportScheduleIds() {
        return sportScheduleIds;
    }

    public void setSportScheduleIds(String sportScheduleIds) {
        this.sportScheduleIds = sportScheduleIds;
    }

    public String getDistanceData() {
        return distanceData;
    }

    public void setDistanceData(String distanceData) {
        this.distanceData = distanceData;
    }

    public int getNumberCount() {
        return numberCount;
    }

    public void setNumberCount(int numberCount) {
        this.numberCount = numberCount;
    }

    public void setActSegTime(String actSegTime) {
        this.actSegTime = actSegTime;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel, which matches the
     * longs, ints and Strings written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fourteen fields in this order: id, watchId, activityid, distance, calories,
     * activityDate, startDate, endDate, activityTime, activityDuration, sportType,
     * subjectiveEvaluation, step, watchModelName. A Parcel stores raw values without names, so the
     * constructor below must read the same types in the same order. Adding or moving a field on
     * one side only makes every later read take a mismatched value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.watchId);
        dest.writeInt(this.activityid);
        dest.writeInt(this.distance);
        dest.writeInt(this.calories);
        dest.writeString(this.activityDate);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.activityTime);
        dest.writeInt(this.activityDuration);
        dest.writeInt(this.sportType);
        dest.writeInt(this.subjectiveEvaluation);
        dest.writeInt(this.step);
        dest.writeString(this.watchModelName);
    }

    /**
     * Rebuilds an instance from the fourteen values above; all other fields keep their defaults.
     * City, handAdd, heart rate, speed and every data string therefore come back 0 or null, even
     * when the sender had set them.
     */
    protected ItemSportBean(Parcel in) {
        this.id = in.readLong();
        this.watchId = in.readString();
        this.activityid = in.readInt();
        this.distance = in.readInt();
        this.calories = in.readInt();
        this.activityDate = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.activityTime = in.readString();
        this.activityDuration = in.readInt();
        this.sportType = in.readInt();
        this.subjectiveEvaluation = in.readInt();
        this.step = in.readInt();
        this.watchModelName = in.readString();
    }

    /**
     * Android locates this field by name to unparcel the class; newArray returns an array of size
     * null slots for the framework to fill.
     */
    public static final Creator<ItemSportBean> CREATOR = new Creator<ItemSportBean>() {
        @Override
        public ItemSportBean createFromParcel(Parcel source) {
            return new ItemSportBean(source);
        }

        @Override
        public ItemSportBean[] newArray(int size) {
            return new ItemSportBean[size];
        }
    };
}
