/*
 * Page request that adds the id of the team whose list is asked for.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class PageRequestByTeamId extends BasicPageRequest {
    private long teamId;

    public PageRequestByTeamId(long teamId, Integer limit, Integer page) {
        super(limit, page);
        this.teamId = teamId;
    }
}
