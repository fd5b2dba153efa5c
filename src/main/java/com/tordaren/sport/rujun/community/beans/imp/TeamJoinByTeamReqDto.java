/*
 * Join request that adds a list of team ids to the invite code and ids inherited from
 * TeamJoinReqDto.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import java.util.List;

public class TeamJoinByTeamReqDto extends TeamJoinReqDto {
    private List<Long> joinTeamIds;

    public List<Long> getJoinTeamIds() {
        return joinTeamIds;
    }

    public void setJoinTeamIds(List<Long> joinTeamIds) {
        this.joinTeamIds = joinTeamIds;
    }
}
