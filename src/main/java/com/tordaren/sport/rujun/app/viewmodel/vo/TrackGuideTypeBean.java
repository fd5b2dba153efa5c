package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * One track category of the track guide (parsed from the global configuration): its name, logo
 * URL and the set_type that a search by category sends.
 */
public class TrackGuideTypeBean {
    private String name;
    private String logo;
    private String set_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }
}
