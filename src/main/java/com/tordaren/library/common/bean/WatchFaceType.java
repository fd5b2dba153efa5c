package com.tordaren.library.common.bean;

/**
 * A category of watch faces in the store.
 */
public class WatchFaceType {

    private String typeId;
    private String name;
    private String imgUrl;  // picture of the category

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
