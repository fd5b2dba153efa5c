/*
 * Paged team search request with a single query string; maxSize and pageStart go to
 * BasicPageRequest.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class SearchTeamRequest extends BasicPageRequest {

    private String queryPara;//	参数

    public String getQueryPara() {
        return queryPara;
    }

    public void setQueryPara(String queryPara) {
        this.queryPara = queryPara;
    }

    public SearchTeamRequest(String queryPara, Integer maxSize, Integer pageStart) {
        super(maxSize, pageStart);
        this.queryPara = queryPara;
    }
}
