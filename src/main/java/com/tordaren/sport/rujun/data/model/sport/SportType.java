package com.tordaren.sport.rujun.data.model.sport;

/**
 * A sport type offered when a record is added by hand.
 */
public class SportType {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
