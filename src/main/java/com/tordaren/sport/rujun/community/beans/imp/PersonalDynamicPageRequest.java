/*
 * Page request for the dynamics of one user, named by the string userId.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class PersonalDynamicPageRequest extends BasicPageRequest {
    private String userId;

    public PersonalDynamicPageRequest(String userId, Integer limit, Integer page) {
        super(limit, page);
        this.userId = userId;
    }
}
