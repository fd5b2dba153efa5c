/*
 * Declares the city and province operations a repository adds to DataSource: remote requests,
 * local reads, a tag search answered through a callback, and saves of fetched lists.
 */
package com.tordaren.business.source;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.CityApi;
import com.tordaren.business.api.ProvinceApi;

import java.util.List;

public interface CityDataSource extends DataSource {

    void requestCities();

    void requestProvinces();

    void getCities();

    void getProvinces();

    void searchCities(String cityTag, DataSourceCallback cityApiDataSourceCallback);

    void saveCities(CityApi.HotAndAllCity cities);

    void saveProvinces(List<ProvinceApi> provinceApis);
}
