package com.tordaren.sport.rujun.community.beans;

import com.tordaren.sport.rujun.community.beans.imp.PageRequestByTeamId;

/**
 * Members of one team filtered by member type (0 all, 1 members, 2 coaches, 3 candidates for
 * coach, as the settings screens ask for them).
 */
public class PageRequestTeamMembersByTeamIdType extends PageRequestByTeamId {
    private int type;

    public PageRequestTeamMembersByTeamIdType(long teamId, int type, Integer limit, Integer page) {
        super(teamId, limit, page);
        this.type = type;
    }
}
