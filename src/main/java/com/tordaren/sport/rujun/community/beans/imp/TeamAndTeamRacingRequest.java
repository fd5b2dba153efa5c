package com.tordaren.sport.rujun.community.beans.imp;

/**
 * Ranking of the teams that raced against one team; paging comes first, as in
 * TeamMemberRacingRequest.
 */
public class TeamAndTeamRacingRequest extends BasicPageRequest {
    private long teamId;

    public TeamAndTeamRacingRequest(Integer limit, Integer page, long teamId) {
        super(limit, page);
        this.teamId = teamId;
    }
}
