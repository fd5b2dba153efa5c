/*
 * Wraps a place of interest together with the city, province, address and coordinates of a device
 * location, and carries a checked flag so a list of places can show one as selected. convert
 * builds one wrapper for each input place, and every wrapper gets the same Location fields.
 * Equality and hashing look only at the place name.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaiduPoi implements IPoi {
    /**
     * Shared entry whose only data is a name read from string resources. It is created when the
     * class first loads, so the global context must already be set by then. Its address and
     * coordinate fields stay null.
     */
    public static IPoi INVISIBLE = new BaiduPoi(GlobalContext.getInstance().getContext().getString(R.string.location_invisiible));
    private String poiName;
    private String poiDetail;
    private String addressCity;
    private String addressProvince;
    private String addressPlace;
    private String lat;
    private String lon;
    private boolean checked;

    public BaiduPoi(String poiName) {
        this.poiName = poiName;
    }

    /**
     * Name and detail are copied from poi, or left null when poi is null. bdLocation must not be
     * null. Coordinates are stored as text, so a latitude of 31.2 becomes "31.2".
     */
    public BaiduPoi(Location bdLocation, IPoi poi) {
        this.poiName = poi == null ? null : poi.poiName();
        this.poiDetail = poi == null ? null : poi.poiDetail();
        this.addressCity = bdLocation.getCity();
        this.addressProvince = bdLocation.getProvince();
        this.addressPlace = bdLocation.getAddrStr();
        this.lat = String.valueOf(bdLocation.getLatitude());
        this.lon = String.valueOf(bdLocation.getLongitude());
    }

    public void setPoiDetail(String poiDetail) {
        this.poiDetail = poiDetail;
    }

    @Override
    public String poiName() {
        return poiName;
    }

    @Override
    public String poiDetail() {
        return poiDetail;
    }


    /**
     * Returns null for a null list. Otherwise it returns a new list in the same order and of the
     * same size, and every element takes its address and coordinates from data. A null element
     * still yields an entry, with a null name and detail.
     */
    public static List<IPoi> convert(Location data, List<IPoi> list) {
        if (list == null) {
            return null;
        }
        List<IPoi> list1 = new ArrayList<>();
        for (IPoi poi : list) {
            list1.add(new BaiduPoi(data, poi));
        }
        return list1;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "BaiduPoi{" +
                "poiName='" + poiName + '\'' +
                ", poiDetail=" + poiDetail +
                ", checked=" + checked +
                '}';
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressPlace() {
        return addressPlace;
    }

    public void setAddressPlace(String addressPlace) {
        this.addressPlace = addressPlace;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an exact BaiduPoi can match, and only poiName is compared, so two places with the
        // same name but different coordinates are equal. hashCode uses the same single field so
        // that the two methods agree.
        if (o == null || getClass() != o.getClass()) return false;
        BaiduPoi baiduPoi = (BaiduPoi) o;
        return Objects.equals(poiName, baiduPoi.poiName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(poiName);
    }
}
