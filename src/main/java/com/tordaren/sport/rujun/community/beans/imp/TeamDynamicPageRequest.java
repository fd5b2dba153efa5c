package com.tordaren.sport.rujun.community.beans.imp;

/**
 * Dynamics of one team; a null teamId asks for the dynamics of all the user's teams.
 */
public class TeamDynamicPageRequest extends BasicPageRequest {
    private Long teamId;

    public TeamDynamicPageRequest(Long teamId, Integer limit, Integer page) {
        super(limit, page);
        this.teamId = teamId;
    }
}
