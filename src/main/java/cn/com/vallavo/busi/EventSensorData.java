/*
 * Holds a sensor reading as text tagged with an integer type; the constructor takes type before
 * data.
 */
package cn.com.vallavo.busi;

public class EventSensorData {
    public String data;
    public int type;

    public EventSensorData(int type, String data) {
        this.data = data;
        this.type = type;
    }
}
