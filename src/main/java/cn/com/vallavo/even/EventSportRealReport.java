/*
 * Carries one live report as a plain mutable holder: a receiver fills it through the setters and
 * listeners read it back through the getters, with no checks or conversions in between. Every int
 * field starts at 0 and macAddress at null, so a field whose setter was never called reads the
 * same as a reported zero.
 */
package cn.com.vallavo.even;

/**
 * One live sport report the watch sends during a sport. Longitude and latitude are scaled by
 * 100000. recordId names the team training or navigation the report belongs to.
 */
public class EventSportRealReport {

    /**
     * Kept as the text the setter was given; nothing here checks its format.
     */
    private String macAddress;
    private int duration;
    /**
     * Live and average heart rate are stored side by side; nothing here derives one from the
     * other.
     */
    private int heartRate;
    private int heartRateAvg;
    private int distance;
    private int calorie;
    private int totalStep;
    private int stepFrequencyReal;
    private int stepFrequencyAvg;
    private int sportType;
    private int speedReal;
    private int speedAvg;
    private int sportState;
    /**
     * A stored value of 11630000 stands for 116.3 degrees; the largest magnitude, 180 degrees, is
     * 18000000, well inside the int range.
     */
    private int longitude;
    /**
     * Same scaling as longitude, so a stored 3990000 stands for 39.9 degrees.
     */
    private int latitude;
    private int timeStamp;
    private int recordId;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRateAvg() {
        return heartRateAvg;
    }

    public void setHeartRateAvg(int heartRateAvg) {
        this.heartRateAvg = heartRateAvg;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public void setStepFrequencyReal(int stepFrequencyReal) {
        this.stepFrequencyReal = stepFrequencyReal;
    }

    public void setStepFrequencyAvg(int stepFrequencyAvg) {
        this.stepFrequencyAvg = stepFrequencyAvg;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setSpeedReal(int speedReal) {
        this.speedReal = speedReal;
    }

    public void setSpeedAvg(int speedAvg) {
        this.speedAvg = speedAvg;
    }

    public int getSportState() {
        return sportState;
    }

    public void setSportState(int sportState) {
        this.sportState = sportState;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getRecordId() {
        return recordId;
    }

    /**
     * Stores the id as given; matching it to a team training or navigation is left to whoever
     * reads the report.
     */
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
