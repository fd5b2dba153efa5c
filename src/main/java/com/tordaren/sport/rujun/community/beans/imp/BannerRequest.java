package com.tordaren.sport.rujun.community.beans.imp;

/**
 * Page of banners for one place of the app, named by type (for example "team").
 */
public class BannerRequest extends BasicPageRequest {
    private String type;

    public BannerRequest(Integer limit, Integer page, String type) {
        super(limit, page);
        this.type = type;
    }
}
