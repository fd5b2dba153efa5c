/*
 * Extends the team event bean with a URL string and a media-size string; getUrl passes the stored
 * urls through Tools.segmentedImageAddress with "@" as the separator.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.utils.Tools;

public class RecommendActivity extends TeamEvents {

    private String mediaSizes;
    private String urls;

    public String getMediaSizes() {
        return mediaSizes;
    }

    public void setMediaSizes(String mediaSizes) {
        this.mediaSizes = mediaSizes;
    }

    public String getUrl() {
        return Tools.segmentedImageAddress(urls,"@");
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
