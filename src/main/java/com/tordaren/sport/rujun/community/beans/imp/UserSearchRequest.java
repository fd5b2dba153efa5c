/*
 * Page request searching users by userName; paging comes first, the name last.
 */
package com.tordaren.sport.rujun.community.beans.imp;

public class UserSearchRequest extends BasicPageRequest {
    private String userName;

    public UserSearchRequest(Integer limit, Integer page, String userName) {
        super(limit, page);
        this.userName = userName;
    }
}
