/*
 * Caches city and province lists as JSON files in the app's private storage and reports each
 * outcome through EventBus. saveCities and saveProvince serialize with fastjson and overwrite
 * their file. They then record the current time through LastStateRepository and post a STORE_SUCC
 * event; an IOException posts the matching FAIL event instead. getCities and getProvinces read the
 * same files back, parse them, and post GET_SUCC with the data or GET_FAIL. Before cities are
 * posted, gennerateAlphoaShow marks which entries start a new index group. The files named by
 * PROVINCES and CITYS are the only shared state; the singleton itself holds none.
 */
package com.tordaren.business.local;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tordaren.business.api.CityApi;
import com.tordaren.business.api.ProvinceApi;
import com.tordaren.business.bean.LastState;
import com.tordaren.business.event.EventProvince;
import com.tordaren.business.source.LastStateRepository;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.CityBean;
import com.tordaren.library.common.bean.CityCollectionBean;
import com.tordaren.library.common.event.EventCity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.Utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityLocalDataSource {
    private static CityLocalDataSource instance;
    private static final String PROVINCES = "provinces";
    private static final String CITYS = "citys";

    private CityLocalDataSource() {
        // Prevent from initialize.
    }

    public static CityLocalDataSource getInstance() {
        if (null == instance) {
            instance = new CityLocalDataSource();
        }
        return instance;
    }

    /** 查询缓存的城市对象 */
    public void getCities() {
        // Only IOException is caught, including a missing file, so reading before any save posts
        // CITY_GET_FAIL. A fastjson parse error is a runtime exception, is not caught here, and no
        // event is posted.
        try {
            /**读取缓存城市信息*/
            FileInputStream stream = CommonApp.getInstance().openFileInput(CITYS);
            String content = Utils.ReadStreamLineToString(stream);
            stream.close();
            // The file is written from a HotAndAllCity but read as a CityCollectionBean, so the
            // JSON field names of the two classes must line up.
            CityCollectionBean cities = JSONObject.parseObject(content, CityCollectionBean.class);
            gennerateAlphoaShow(cities);
            EventCity event = new EventCity(EventCity.CITY_GET_SUCC, cities);
            EventBus.getDefault().post(event);
        } catch (IOException e) {
            HYLog.e(getClass().getSimpleName(), e.getMessage());
            EventCity event = new EventCity(EventCity.CITY_GET_FAIL);
            EventBus.getDefault().post(event);
        }
    }

    /** 查询缓存的省份对象 */
    public void getProvinces() {
        try {
            /**读取缓存省份信息*/
            FileInputStream stream = CommonApp.getInstance().openFileInput(PROVINCES);
            String content = Utils.ReadStreamLineToString(stream);
            stream.close();
            List<ProvinceApi> provinces = JSONArray.parseArray(content, ProvinceApi.class);
            EventProvince event = new EventProvince(EventProvince.PROVINCE_GET_SUCC, provinces);
            EventBus.getDefault().post(event);
        } catch (IOException e) {
            HYLog.e(getClass().getSimpleName(), e.getMessage());
            EventProvince event = new EventProvince(EventProvince.PROVINCE_GET_FAIL);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Sets alphaShow on each entry whose cityfc differs from the one before it. The first entry is
     * compared with a single space, so it normally shows. For example, cityfc A, A, B gives true,
     * false, true. Groups stay contiguous only if the list is sorted by cityfc.
     */
    private void gennerateAlphoaShow(CityCollectionBean cityCollectionBean) {
        if (null != cityCollectionBean) {
            List<CityBean> cityList = cityCollectionBean.getWeatherCityList();
            if (null != cityList && cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    String prev;
                    String curr = cityList.get(i).getCityfc();
                    int pos = (i - 1) >= 0 ? (i - 1) : 0;
                    if (pos != i) {
                        prev = cityList.get(pos).getCityfc();
                    } else {
                        prev = " ";
                    }
                    if (!prev.equals(curr)) {
                        cityList.get(i).setAlphaShow(true);
                    } else {
                        cityList.get(i).setAlphaShow(false);
                    }
                }
            }
        }
    }
    /** 保存热门城市和全部城市到本地 */
    public void saveCities(CityApi.HotAndAllCity hotAndAllCity) {
        // A null input posts CITY_STORE_FAIL without touching the file.
        if (null == hotAndAllCity) {
            log("hotAndAllCity is null!");
            EventCity event = new EventCity(EventCity.CITY_STORE_FAIL);
            EventBus.getDefault().post(event);
        } else {
            String citys = JSONObject.toJSONString(hotAndAllCity);
            try {
                // MODE_PRIVATE replaces any earlier file. getBytes uses the platform default
                // charset, and the finally block closes the stream even when the write fails.
                FileOutputStream out = CommonApp.getInstance().openFileOutput(CITYS, Context.MODE_PRIVATE);
                try {
                    out.write(citys.toString().getBytes());
                    out.flush();
                } finally {
                    out.close();
                }
                // This runs only after the file was written and closed without error, so the
                // stored time marks a complete write.
                saveCityStoreState();//城市信息存储成功后，保存状态
                EventCity event = new EventCity(EventCity.CITY_STORE_SUCC);
                EventBus.getDefault().post(event);
            } catch (IOException e) {
                EventCity event = new EventCity(EventCity.CITY_STORE_FAIL);
                EventBus.getDefault().post(event);
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    /** 保存省份列表到本地 */
    public void saveProvince(List<ProvinceApi> hotAndAllCity) {
        // Follows the same steps as saveCities, but writes the provinces file and posts
        // EventProvince codes.
        if (null == hotAndAllCity) {
            log("hotAndAllCity is null!");
            EventProvince event = new EventProvince(EventProvince.PROVINCE_STORE_FAIL);
            EventBus.getDefault().post(event);
        } else {
            String citys = JSONObject.toJSONString(hotAndAllCity);
            try {
                FileOutputStream out = CommonApp.getInstance().openFileOutput(PROVINCES, Context.MODE_PRIVATE);
                try {
                    out.write(citys.toString().getBytes());
                    out.flush();
                } finally {
                    out.close();
                }
                saveProvinceStoreState();//省份信息存储成功后，保存状态
                EventProvince event = new EventProvince(EventProvince.PROVINCE_STORE_SUCC);
                EventBus.getDefault().post(event);
            } catch (IOException e) {
                EventProvince event = new EventProvince(EventProvince.PROVINCE_STORE_FAIL);
                EventBus.getDefault().post(event);
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
    }
    /** 城市存储完成时间存储到数据里 */
    private void saveCityStoreState() {
        LastStateRepository repository  = new LastStateRepository(CommonApp.getContext());
        LastState state = repository.getCityState();
        // Stores the current epoch milliseconds as text in the city state record.
        state.mCitiesPullDate = "" + System.currentTimeMillis();;
        repository.storeCitySate(state);
    }
    /** 省份存储完成时间存储到数据里 */
    private void saveProvinceStoreState() {
        LastStateRepository repository  = new LastStateRepository(CommonApp.getContext());
        LastState state = repository.getProvinceState();
        // The province record reuses the mCitiesPullDate field, but is read and written through
        // the province getters and setters of the repository.
        state.mCitiesPullDate = "" + System.currentTimeMillis();;
        repository.storeProvinceSate(state);
    }

    private void log(String log) {
        HYLog.d(getClass().getSimpleName(), log);
    }
}
