package com.tordaren.sport.rujun.community.beans;

import java.util.List;

/**
 * One entry of the bundled province list (assets/location/province.json): a province and the
 * names of its cities.
 */
public class ProvinceAndCity {
    private String name;
    private List<String> city;

    public String getName() {
        return name;
    }

    public List<String> getCity() {
        return city;
    }
}
