package com.tordaren.sport.rujun.data.model.social;

/**
 * A dynamic (post); itemType is the list item layout, picked from its picture count.
 */
public class DynamicBean {
    private String pictures;
    private int itemType;

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
