package com.tordaren.sport.rujun.app.viewmodel.vo;

/**
 * A favourites folder of tracks: its id and name.
 */
public class TrackFolderBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
