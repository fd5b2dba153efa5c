/*
 * Echoes a sensor command outcome: a success flag plus the command, data-type and switch values,
 * all kept exactly as passed.
 */
package cn.com.vallavo.busi;

public class EventRspSensor {

    public int cmd;     //open close
    public int dataType;    //hr spo2
    public int sw;      //continus opt
    public boolean success;

    public EventRspSensor(boolean success, int cmd, int dataType, int sw) {
        this.success = success;
        this.cmd = cmd;
        this.dataType = dataType;
        this.sw = sw;
    }
}
