/*
 * Carries an integer state and an untyped payload as one event.
 */
package cn.com.teltavel.ble.eventbus;

public class EventBleS2U {
    public int state;
    public Object obj;

    public EventBleS2U(int state,Object obj) {
        this.state = state;
        this.obj = obj;
    }
}
