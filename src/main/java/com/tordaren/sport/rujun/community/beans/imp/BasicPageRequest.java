package com.tordaren.sport.rujun.community.beans.imp;

/**
 * Paging part of every list request: limit is the page size and page the 1-based page number
 * (0 is read as the first page).
 */
public class BasicPageRequest {
    private Integer limit;
    private Integer page;

    public BasicPageRequest(Integer limit, Integer page) {
        this.limit = limit;
        this.page = page;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }
}
