/*
 * Holds one page of BonusBillBean entries together with a load id and a page size, read and
 * written through plain getters and setters with no logic of their own.
 */
package com.tordaren.sport.rujun.data.model.Bonus;

import java.util.List;

public class BonusBillResultBean {

    private int loadId;
    private int pageSize;
    private List<BonusBillBean> data;

    public int getLoadId() {
        return loadId;
    }

    public void setLoadId(int loadId) {
        this.loadId = loadId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<BonusBillBean> getData() {
        return data;
    }

    public void setData(List<BonusBillBean> data) {
        this.data = data;
    }
}
