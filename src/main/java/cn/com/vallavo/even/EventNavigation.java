/*
 * Holds a read-only navigation event: status, plan time and end type are private, set only in the
 * constructor and exposed through getters, so receivers cannot change them.
 */
package cn.com.vallavo.even;

public class EventNavigation {


    private int status;

    private int plantime;

    private int endType;

    public EventNavigation(int status, int plantime, int endType) {
        this.status = status;
        this.plantime = plantime;
        this.endType = endType;
    }

    public int getStatus() {
        return status;
    }

    public int getPlantime() {
        return plantime;
    }

    public int getEndType() {
        return endType;
    }
}
