package com.tordaren.sport.rujun.community.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tordaren.sport.rujun.community.adapters.CityTreeAdapter;

import java.util.Objects;

/**
 * A city row of the province tree; it remembers its province so a pick reports both. Two rows are
 * the same city when province and name agree.
 */
public class CityItem implements MultiItemEntity {
    private String name;
    private String province;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return CityTreeAdapter.TYPE_CITY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CityItem)) return false;
        CityItem cityItem = (CityItem) o;
        return Objects.equals(name, cityItem.name) && Objects.equals(province, cityItem.province);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, province);
    }
}
