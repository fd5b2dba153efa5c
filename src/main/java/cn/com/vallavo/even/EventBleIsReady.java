/*
 * Signals readiness with a single flag, isSec, set at construction.
 */
package cn.com.vallavo.even;

public class EventBleIsReady {


    public boolean isSec;

    public EventBleIsReady(boolean isSec) {

        this.isSec = isSec;

    }
}
