/*
 * Reports update progress as a state, a step and a long progress value.
 */
package cn.com.vallavo.even;

public class EventBleUpdate {

    public int state;
    public int step;
    public long process;

    public EventBleUpdate(int state, int step, long process) {
        this.state = state;
        this.step = step;
        this.process = process;
    }
}
