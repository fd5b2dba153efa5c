/*
 * Makes a province the parent row of the city tree: its CityItem children are held by
 * AbstractExpandableItem, and the adapter picks its layout from TYPE_PROVINCE.
 */
package com.tordaren.sport.rujun.community.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tordaren.sport.rujun.community.adapters.CityTreeAdapter;

/**
 * A province row of the city tree; its cities are the expandable children.
 */
public class ProvinceItem extends AbstractExpandableItem<CityItem> implements MultiItemEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return CityTreeAdapter.TYPE_PROVINCE;
    }
}
