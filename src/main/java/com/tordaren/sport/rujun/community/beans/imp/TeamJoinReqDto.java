/*
 * Request body for joining a team with an invite code, naming the inviting team and the team being
 * joined.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class TeamJoinReqDto {
    private String inviteCode;//被邀请的邀请码
    /**
     * Boxed Integer, so it can be left null, unlike teamId, which defaults to 0.
     */
    private Integer joinTeamId;//被邀请的球队ID
    private int teamId; //进群的球队ID


    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public Integer getJoinTeamId() {
        return joinTeamId;
    }

    public void setJoinTeamId(Integer joinTeamId) {
        this.joinTeamId = joinTeamId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
