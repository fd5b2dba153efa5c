/*
 * Paged request filtered by activity name and team id.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class TeamActiveRequest extends BasicPageRequest {
    private String activeName;
    private long teamId;

    /**
     * Only paging is set here; activeName stays null and teamId stays 0 until the setters are
     * called.
     */
    public TeamActiveRequest(Integer maxSize, Integer pageStart) {
        super(maxSize, pageStart);
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
