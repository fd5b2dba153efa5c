/*
 * Paged ranking request for one team over a date range type.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class TeamMemberRacingRequest extends BasicPageRequest {
    /**
     * The constructor stores this value without checking it against the 1, 2, 3 codes.
     */
    private int dateType;/* （1:周；2：月；3：自定义)*/
    private long teamId;

    /**
     * Paging arguments come first here, unlike RequestByDynamicId, where they come last.
     */
    public TeamMemberRacingRequest(Integer maxSize, Integer pageStart, int dateType, long teamId) {
        super(maxSize, pageStart);
        this.dateType = dateType;
        this.teamId = teamId;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}
