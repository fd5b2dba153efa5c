/*
 * One page of results, holding the list and a count, exposed through IListWithCount.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import com.tordaren.sport.rujun.community.beans.IListWithCount;

import java.util.ArrayList;

public class PageDataResponse<T> implements IListWithCount<T> {
    private int count;
    private ArrayList<T> dataList;

    public PageDataResponse() {

    }

    public PageDataResponse(int count, ArrayList<T> dataList) {
        this.count = count;
        this.dataList = dataList;
    }

    /**
     * Copy constructor: a null source gives count 0 and a new empty list. Otherwise both values
     * are taken over and the list is shared, not copied, so changes made through either object
     * show in both.
     */
    public PageDataResponse(PageDataResponse other) {
        this.count = other == null ? 0 : other.getCount();
        this.dataList = other == null ? new ArrayList<>() : other.getDataList();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public ArrayList<T> getList() {
        // Returns the same list as getDataList; it may be null after the no-argument constructor.
        return dataList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "PageDataResponse{" + "count=" + count + ", dataList=" + dataList + '}';
    }
}
