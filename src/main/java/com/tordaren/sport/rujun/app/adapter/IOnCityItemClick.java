/*
 * Receives the city of a tapped hot-city row.
 */
package com.tordaren.sport.rujun.app.adapter;

import com.tordaren.library.common.bean.CityBean;

public interface IOnCityItemClick {
    void onClick(CityBean cityBean);
}
