/*
 * Plain pair of invite code and team id with no checks; an unset teamId reads as 0 and an unset
 * code as null.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class JoinTeamCheckRequest {
    private String inviteCode;
    private long teamId;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
