/*
 * Pairs an integer state with an untyped payload object that receivers must cast.
 */
package cn.com.vallavo.even;

public class EventBleState {


    public int state;
    public Object obj;


    public EventBleState(int state, Object obj) {
        this.state = state;
        this.obj = obj;
    }
}
