/*
 * Event with a type, a state, two text values and an error message. Each constructor fills only
 * the fields it takes and leaves the rest at 0 or null. The fields have package access, so classes
 * in this package can read them directly.
 */
package com.tordaren.business.event;

public class EventInfo {
    int type;
    int state;

    public static int INFO_LATER = 9846541;
    String etValue;
    String etValue2;
    String errMsg;

    public EventInfo() {
    }

    public EventInfo(int type) {
        this.type = type;
    }

    public EventInfo(int type, String value) {
        this.type = type;
        etValue = value;
    }

    public EventInfo(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public EventInfo(int type, int state, String errMsg) {
        this.type = type;
        this.state = state;
        this.errMsg = errMsg;
    }

    public EventInfo(int type, String etValue, String etValue2) {
        this.type = type;
        this.etValue = etValue;
        this.etValue2 = etValue2;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns an empty string in place of null, unlike getEtValue2 and getErrMsg, which can return
     * null.
     */
    public String getEtValue() {
        return etValue == null ? "" : etValue;
    }

    public void setEtValue(String etValue) {
        this.etValue = etValue;
    }

    public String getEtValue2() {
        return etValue2;
    }

    public void setEtValue2(String etValue2) {
        this.etValue2 = etValue2;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
