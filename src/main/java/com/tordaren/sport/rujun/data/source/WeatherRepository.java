/*
 * Turns the single weather record kept in local storage into display objects: a one-day Weather
 * summary, a list of PreWeatherBean rows for today and later days, or the raw parsed daily list.
 * Every public method reads that record through WeatherLocalDataSource and parses its JSON strings
 * with fastjson. Only listWeather starts a network request through WeatherSaveRepository when
 * nothing usable is stored, and it still returns null for that call. Weather codes become drawable
 * ids through the shared static mIconMap, with icon 000 for unknown codes.
 */
package com.tordaren.sport.rujun.data.source;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.tordaren.base.util.DataSource.DataSourceCallback;
import com.tordaren.business.local.WeatherLocalDataSource;
import com.tordaren.business.source.WeatherSaveRepository;
import com.tordaren.library.common.sport.Weather;
import com.tordaren.library.common.sport.WeatherApi.Aqi;
import com.tordaren.library.common.sport.WeatherApi.DailyWeather;
import com.tordaren.library.common.sport.WeatherApi.WeatherData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.PreWeatherBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WeatherRepository {

    private String TAG = "WeatherRepository";
    private WeatherLocalDataSource mWeatherLocalDataSource;
    /**
     * Created lazily by getInstance; the constructor caches both data-source singletons, so every
     * caller shares the same two sources.
     */
    private static WeatherRepository instance;

    private WeatherRepository() {
        mWeatherLocalDataSource = WeatherLocalDataSource.getInstance();
        mWeatherSaveRepository = WeatherSaveRepository.getInstance();
    }

    public static WeatherRepository getInstance() {
        if (instance == null) {
            instance = new WeatherRepository();
        }
        return instance;
    }

    private WeatherSaveRepository mWeatherSaveRepository;

    /**
     * Builds a one-day summary from the stored record, returning null when there is no record, no
     * weather block or no entry for the current day; the city and date arguments are not read. The
     * stored AQI JSON is parsed separately, and Qlty is filled only when that parse yields an
     * object.
     */
    public Weather obtainCityWeather(String city, String date) {

        WeatherData weatherData = mWeatherLocalDataSource.getLocalWeather();
        if (weatherData == null || weatherData.getWeather() == null) {
            HYLog.w(TAG, "获取本地保存的天气数据为空");

            return null;
        }

        DailyWeather dailyWeather = mWeatherLocalDataSource.getCurrentDayWeather(weatherData);
        if (dailyWeather == null) {
            HYLog.w(TAG, "获取当天天气数据为空");
            return null;

        }

        Weather ret = new Weather();
        // The city name gets a leading space, and Temp is min then max joined by a tilde, e.g. min
        // 12 and max 20 give "12~20".
        ret.City = " " + weatherData.getWeather().getNamecn();
        ret.Data = dailyWeather.getDayweather();
        ret.Week = dailyWeather.getWeekday();
        ret.Temp = dailyWeather.getMintmp() + "~" + dailyWeather.getMaxtmp();
        // Codes outside the 0 to 53 keys of mIconMap fall back to icon 000.
        if (mIconMap.containsKey(dailyWeather.getDaycode())) {
            ret.Icon = mIconMap.get(dailyWeather.getDaycode());
        } else {
            ret.Icon = R.mipmap.weather_icon_000;
        }
        ret.Date = dailyWeather.getDay();

        ret.aqi = JSONObject.parseObject(weatherData.getWeather().getAqi(), Aqi.class);

        if (ret.aqi != null) {
            ret.Qlty = ret.aqi.getQlty();
        }

        HYLog.w(TAG, "天气数据：" + ret.toString());
        return ret;
    }


    /**
     * Builds one row per stored day from today onward. If the record, its weather block or its
     * daily JSON is missing, or that JSON parses to an empty list, a request for city and cityID
     * is started and null is returned at once; the callback does nothing with the outcome.
     */
    public List<PreWeatherBean> listWeather(String city, String cityID) {
        HYLog.i(TAG, "listWeather：" + city + "  ,  " + cityID);
        WeatherData weatherData = mWeatherLocalDataSource.getLocalWeather();
        if (weatherData == null || weatherData.getWeather() == null || weatherData.getWeather().getDailyWeather() == null) {
            mWeatherSaveRepository.requestCityWeather(city, cityID, new DataSourceCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFail(int errCode, String errDesc) {

                }
            });
            return null;
        }
        String strDailyWeather = weatherData.getWeather().getDailyWeather();

        List<DailyWeather> dailyWeathers = JSONObject.parseObject(
                strDailyWeather, new TypeReference<List<DailyWeather>>() {
                });

        if (dailyWeathers == null || dailyWeathers.size() <= 0) {
            mWeatherSaveRepository.requestCityWeather(city, cityID, new DataSourceCallback() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFail(int errCode, String errDesc) {

                }
            });
            return null;
        }

        List<PreWeatherBean> preWeatherBeanList = new ArrayList<>();

        // One timestamp serves both the today string used to filter days and the refresh time
        // stamped on every row.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimeUtil.FORMAT06);
        String today = simpleDateFormat.format(date);

        SimpleDateFormat format7 = new SimpleDateFormat(TimeUtil.FORMAT12);
        for (DailyWeather d : dailyWeathers) {
            PreWeatherBean p = new PreWeatherBean();
            p.setCity(weatherData.getCity().getGdcityname());
            p.setDay(d.getDay());

            p.setDayweather(d.getDayweather());
            if (mIconMap.containsKey(d.getDaycode())) {
                p.setDrawableResId(mIconMap.get(d.getDaycode()));
            } else {
                p.setDrawableResId(mIconMap.get(0));
            }
            // Temperatures are stored in several shapes, e.g. max 20 and min 12 give "20   12",
            // "20℃", "12℃" and "12/20℃".
            p.setRangeTemperature(d.getMaxtmp() + "   " + d.getMintmp());
            p.setRangeTemperatureH(d.getMaxtmp() + "℃");
            p.setRangeTemperatureL(d.getMintmp() + "℃");
            p.setRangeTemperatureTop(d.getMintmp() + "/" + d.getMaxtmp() + "℃");
            p.setSunrise(d.getSunrise());
            p.setSunset(d.getSunset());
            p.setWeekday(d.getWeekday());
            // The trimmed day must have at least ten characters; characters 5 to 6 and 8 to 9
            // become month and day, which fits a four-digit-year form with one-character
            // separators, and a shorter string throws StringIndexOutOfBoundsException. This
            // replaces the value set by the earlier setDay.
            String value = d.getDay().trim();
            p.setDay(value.substring(5, 7) + "月" + value.substring(8, 10) + "日" + d.getWeekday());
            SimpleDateFormat format = new SimpleDateFormat(TimeUtil.FORMAT10);
            String oldTime = format.format(date);
            p.setRefreshTime(oldTime);
            p.setWindsc(getWindScale(d.getWindsc(),d.getWinddir()));
            // Days are compared as strings against today, so the day field and FORMAT06 must share
            // the same zero-padded, year-first layout for string order to match calendar order.
            // Earlier days are skipped; today's row gets the current PM2.5 from the stored AQI
            // (left unset if it does not parse), and later rows get an empty PM2.5.
            if (d.getDay().compareTo(today) == 0) {
                Aqi aqi = JSONObject.parseObject(weatherData.getWeather().getAqi(), Aqi.class);
                if (aqi != null) {
                    p.setPm25("" + aqi.getPm25());
                }
                preWeatherBeanList.add(p);
            } else if (d.getDay().compareTo(today) > 0) {
                p.setPm25("");
                preWeatherBeanList.add(p);
            }
        }
        return preWeatherBeanList;
    }

    String[] mStr = new String[]{"Error", "日", "一", "二", "三", "四", "五", "六",};

    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }

    /**
     * Puts scale and direction on two lines, adding the 级 unit except when the scale is 微风 (light
     * breeze); e.g. a scale of "3" becomes "3级", a newline, then the direction. A null scale
     * throws NullPointerException.
     */
    private String getWindScale(String tempWindScale,String windDir){
        String tpWindScale = tempWindScale;
        if (tpWindScale.equals("微风")){
            tpWindScale = tpWindScale + "\n" +windDir;
        }else {
            tpWindScale = tpWindScale + "级" + "\n" + windDir;
        }
        return tpWindScale;
    }

    /**
     * Returns the parsed daily list, or null for a null city, a missing record or weather block,
     * or an empty list, so callers never receive an empty list. The city value only guards against
     * null and does not select the data.
     */
    public List<DailyWeather> getWeatherList(String city) {
        if (city == null) {
            return null;
        }
        WeatherData weatherData = mWeatherLocalDataSource.getLocalWeather();
        if (weatherData == null || weatherData.getWeather() == null) {
            return null;
        }
        List<DailyWeather> dailyWeatherList = JSONObject.parseObject(weatherData.getWeather().getDailyWeather(), new TypeReference<List<DailyWeather>>() {
        });
        if (dailyWeatherList == null || dailyWeatherList.size() <= 0) {
            return null;
        }
        return dailyWeatherList;
    }

    /**
     * Maps weather codes 0 to 53 to icon resources; it is filled once in the static block, shared
     * by all instances and only read after that.
     */
    private static HashMap<Integer, Integer> mIconMap = new HashMap<Integer, Integer>();

    static {
        mIconMap.put(0, R.mipmap.weather_icon_000);
        mIconMap.put(1, R.mipmap.weather_icon_001);
        mIconMap.put(2, R.mipmap.weather_icon_002);
        mIconMap.put(3, R.mipmap.weather_icon_003);
        mIconMap.put(4, R.mipmap.weather_icon_004);
        mIconMap.put(5, R.mipmap.weather_icon_005);
        mIconMap.put(6, R.mipmap.weather_icon_006);
        mIconMap.put(7, R.mipmap.weather_icon_007);
        mIconMap.put(8, R.mipmap.weather_icon_008);
        mIconMap.put(9, R.mipmap.weather_icon_009);
        mIconMap.put(10, R.mipmap.weather_icon_010);
        mIconMap.put(11, R.mipmap.weather_icon_011);
        mIconMap.put(12, R.mipmap.weather_icon_012);
        mIconMap.put(13, R.mipmap.weather_icon_013);
        mIconMap.put(14, R.mipmap.weather_icon_014);
        mIconMap.put(15, R.mipmap.weather_icon_015);
        mIconMap.put(16, R.mipmap.weather_icon_016);
        mIconMap.put(17, R.mipmap.weather_icon_017);
        mIconMap.put(18, R.mipmap.weather_icon_018);
        mIconMap.put(19, R.mipmap.weather_icon_019);
        mIconMap.put(20, R.mipmap.weather_icon_020);
        mIconMap.put(21, R.mipmap.weather_icon_021);
        mIconMap.put(22, R.mipmap.weather_icon_022);
        mIconMap.put(23, R.mipmap.weather_icon_023);
        mIconMap.put(24, R.mipmap.weather_icon_024);
        mIconMap.put(25, R.mipmap.weather_icon_025);
        mIconMap.put(26, R.mipmap.weather_icon_026);
        mIconMap.put(27, R.mipmap.weather_icon_027);
        mIconMap.put(28, R.mipmap.weather_icon_028);
        mIconMap.put(29, R.mipmap.weather_icon_029);
        mIconMap.put(30, R.mipmap.weather_icon_030);
        mIconMap.put(31, R.mipmap.weather_icon_031);
        mIconMap.put(32, R.mipmap.weather_icon_032);
        mIconMap.put(33, R.mipmap.weather_icon_033);
        mIconMap.put(34, R.mipmap.weather_icon_034);
        mIconMap.put(35, R.mipmap.weather_icon_035);
        mIconMap.put(36, R.mipmap.weather_icon_036);
        mIconMap.put(37, R.mipmap.weather_icon_037);
        mIconMap.put(38, R.mipmap.weather_icon_038);
        mIconMap.put(39, R.mipmap.weather_icon_039);
        mIconMap.put(40, R.mipmap.weather_icon_040);
        mIconMap.put(41, R.mipmap.weather_icon_041);
        mIconMap.put(42, R.mipmap.weather_icon_042);
        mIconMap.put(43, R.mipmap.weather_icon_043);
        mIconMap.put(44, R.mipmap.weather_icon_044);
        mIconMap.put(45, R.mipmap.weather_icon_045);
        mIconMap.put(46, R.mipmap.weather_icon_046);
        mIconMap.put(47, R.mipmap.weather_icon_047);
        mIconMap.put(48, R.mipmap.weather_icon_048);
        mIconMap.put(49, R.mipmap.weather_icon_049);
        mIconMap.put(50, R.mipmap.weather_icon_050);
        mIconMap.put(51, R.mipmap.weather_icon_051);
        mIconMap.put(52, R.mipmap.weather_icon_052);
        mIconMap.put(53, R.mipmap.weather_icon_053);
    }
}
