/*
 * Page request tied to one team by id; teamId comes before limit and page.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class TeamWeeklyRequest extends BasicPageRequest {
    private long teamId;

    public TeamWeeklyRequest(long teamId, Integer limit, Integer page) {
        super(limit, page);
        this.teamId = teamId;
    }
}
