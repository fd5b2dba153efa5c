/*
 * Event holding a find-phone state, STATE_START (1) or STATE_STOP (2), passed to its constructor.
 */
package cn.com.vallavo.bean;

/**
 * 找手机事件
 */
public class EventFoundPhone {
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;

    public EventFoundPhone(int state) {
        this.state = state;
    }

    public int state;
}
