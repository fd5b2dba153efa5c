package com.tordaren.sport.rujun.app.push.bean;

/**
 * One push setting as the server lists it: its name and type, whether it is offered (status 1)
 * and whether the user gets its messages (notify 1).
 */
public class PushSettingItem {
    private int setType;
    private String setName;
    private int notify;
    private int status;

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public int getNotify() {
        return notify;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
