package com.tordaren.business.api;

import com.tordaren.base.http.wraper.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * One province of the requestProvinces reply, with its cities. Serializable, because the
 * choice screens pass it in an Intent.
 */
public class ProvinceApi implements ResultBean, Serializable {

    private String provcn;//省份中文名

    private List<CitysBean> citys;

    public String getProvcn() {
        return provcn;
    }

    public void setProvcn(String provcn) {
        this.provcn = provcn;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public static class CitysBean implements Serializable {

        private String citycn;//城市中文名

        private String gdcityname;//城市名（地图）

        public String getCitycn() {
            return citycn;
        }

        public void setCitycn(String citycn) {
            this.citycn = citycn;
        }

        public String getGdcityname() {
            return gdcityname;
        }

        public void setGdcityname(String gdcityname) {
            this.gdcityname = gdcityname;
        }
    }
}
