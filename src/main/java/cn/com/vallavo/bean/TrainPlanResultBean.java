/*
 * Collects the parsed day records of a training plan; TrainPlanResultOptBean.parseData appends to
 * the list that getDays returns.
 */
package cn.com.vallavo.bean;

import java.util.ArrayList;
import java.util.List;

public class TrainPlanResultBean {
    public static final int COMPLETE =  1;
    public static final int NOT_COMPLETE = 0;

    private List<TrainPlanResultItemBean> days=new ArrayList<TrainPlanResultItemBean>();

    /**
     * Calls each day's destory, then empties the list so the object can be refilled.
     */
    public void destory(){
        for (TrainPlanResultItemBean trainPlanResultItemBean:
             days) {
            trainPlanResultItemBean.destory();
        }
        days.clear();
    }


    public List<TrainPlanResultItemBean> getDays() {
        return days;
    }
}
