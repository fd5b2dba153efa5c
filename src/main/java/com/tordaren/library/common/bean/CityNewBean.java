package com.tordaren.library.common.bean;

/**
 * A city found by the city search: its id and name.
 */
public class CityNewBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
