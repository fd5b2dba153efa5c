/*
 * LitePal-storable banner record that maps IBanner onto its two fields. getCover returns
 * imageAddress and getUrl returns outId, both unchanged.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.IBanner;

import org.litepal.crud.LitePalSupport;

public class BannerDto extends LitePalSupport implements IBanner {
    private String imageAddress;
    private String outId;

    public String getImageAddress() {
        return imageAddress;
    }

    public void setImageAddress(String imageAddress) {
        this.imageAddress = imageAddress;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    @Override
    public String getCover() {
        return imageAddress;
    }

    /**
     * The URL an IBanner caller receives is exactly the stored outId, with no prefix or formatting
     * added.
     */
    @Override
    public String getUrl() {
        return outId;
    }
}
