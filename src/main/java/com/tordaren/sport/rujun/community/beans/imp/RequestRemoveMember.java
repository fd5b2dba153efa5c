package com.tordaren.sport.rujun.community.beans.imp;

import java.util.List;

/**
 * Removes every member whose user id is in list from team teamId.
 */
public class RequestRemoveMember {
    private long teamId;
    private List<String> list;

    public RequestRemoveMember(long teamId, List<String> list) {
        this.teamId = teamId;
        this.list = list;
    }
}
