/*
 * Mutable record of one city: an int cityid, several String names and codes, and two boolean
 * flags, alphaShow and isSelected. Every field is read and written through a plain accessor with
 * no checks. Strings start null, the int starts at 0 and both flags start false.
 */
package com.tordaren.library.common.bean;

public class CityBean {
    private boolean alphaShow;
    private String citycn;
    /**
     * cityid is the only numeric field. Every other identifier, including areaid, is a String.
     */
    private int cityid;
    private String cityfc;
    private String cityen;
    private String areaid;
    private String cityjc;
    private String gdcitycode;
    private String gdadcode;
    private String gdcityname;
    /**
     * The field is named isSelected, but its accessors follow the boolean bean pattern
     * isSelected() and setSelected(), so the bean property is named selected.
     */
    private boolean isSelected;


    public boolean isAlphaShow() {
        return alphaShow;
    }

    public void setAlphaShow(boolean alphaShow) {
        this.alphaShow = alphaShow;
    }

    public String getCitycn() {
        return citycn;
    }

    public void setCitycn(String citycn) {
        this.citycn = citycn;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCityfc() {
        return cityfc;
    }

    public void setCityfc(String cityfc) {
        this.cityfc = cityfc;
    }

    public String getCityen() {
        return cityen;
    }

    public void setCityen(String cityen) {
        this.cityen = cityen;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCityjc() {
        return cityjc;
    }

    public void setCityjc(String cityjc) {
        this.cityjc = cityjc;
    }

    public String getGdcitycode() {
        return gdcitycode;
    }

    public void setGdcitycode(String gdcitycode) {
        this.gdcitycode = gdcitycode;
    }

    public String getGdadcode() {
        return gdadcode;
    }

    public void setGdadcode(String gdadcode) {
        this.gdadcode = gdadcode;
    }

    public String getGdcityname() {
        return gdcityname;
    }

    public void setGdcityname(String gdcityname) {
        this.gdcityname = gdcityname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
