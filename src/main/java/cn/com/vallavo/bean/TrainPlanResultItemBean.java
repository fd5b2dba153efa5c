/*
 * Holds one parsed training-plan day: completion flag, record index, seconds, metres, kilocalories
 * and a reserved string, filled by TrainPlanResultOptBean.parseData through the setters.
 */
package cn.com.vallavo.bean;

public class TrainPlanResultItemBean {

   /**
    * When filled by parseData this is only 1 or 0, because any raw value other than 1 maps to
    * NOT_COMPLETE.
    */
   private int isComplete;      //1-完成 0-没有完成，因为只要查询到一条数据，则说明训练的该天已经完成
   private int recordIndex;     //训练计划-当天记录
   /**
    * The time, distance and calorie fields are read as unsigned 16-bit values, so each lies
    * between 0 and 65535.
    */
   private int trainSecond;      //训练时间 秒
   private int trainDistance;      //训练距离 米
   private int  trainCalory;       //训练卡路里 千卡
   private String reserve;        //保留 16byte

    /**
     * Matches the 8 bytes of fixed fields at offsets 0 to 7 that parseData reads before the 16
     * reserve bytes, though parseData does not use this constant.
     */
    public static final int SINGLE_BEAN_BYTE_SIZE = 8;

    @Override
    public String toString() {
        return "TrainPlanResultItemBean{" +
                "isComplete=" + isComplete +
                ", recordIndex=" + recordIndex +
                ", trainSecond=" + trainSecond +
                ", trainDistance=" + trainDistance +
                ", trainCalory=" + trainCalory +
                ", reserve='" + reserve + '\'' +
                '}';
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getRecordIndex() {
        return recordIndex;
    }

    public void setRecordIndex(int recordIndex) {
        this.recordIndex = recordIndex;
    }

    public int getTrainSecond() {
        return trainSecond;
    }

    public void setTrainSecond(int trainSecond) {
        this.trainSecond = trainSecond;
    }

    public int getTrainDistance() {
        return trainDistance;
    }

    public void setTrainDistance(int trainDistance) {
        this.trainDistance = trainDistance;
    }

    public int getTrainCalory() {
        return trainCalory;
    }

    public void setTrainCalory(int trainCalory) {
        this.trainCalory = trainCalory;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * Empty body; TrainPlanResultBean.destory calls it for each day.
     */
    public void destory(){

    }


}
