/*
 * Carries a team id, an operation code and a list of string identifiers. The code is meant to be
 * TYPE_ADD or TYPE_DELETE, but the constructor and setter store any int unchecked.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import java.util.List;

public class RequestActionCoach {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DELETE = 2;
    private long teamId;
    private int handlType;
    private List<String> list;

    public RequestActionCoach(long teamId, int handlType, List<String> list) {
        this.teamId = teamId;
        this.handlType = handlType;
        this.list = list;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public int getHandlType() {
        return handlType;
    }

    public void setHandlType(int handlType) {
        this.handlType = handlType;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
