/*
 * Wraps one private SharedPreferences file behind a lazily created singleton and lists the key
 * strings the app stores in it. setValue and getValue choose the typed put or get from the runtime
 * class of the value or default. Callers therefore store and read String, Integer, Boolean, Float
 * and Long values through one pair of methods. remove, clear and resetInit delete entries. Writes
 * are saved with commit, which blocks the calling thread until they are stored.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordaren.library.common.CommonApp;

import java.util.Map;

public class SPfUtils {
    private static SPfUtils INSTANCE;
    /**
     * Name of the preferences file; changing it points every key at a new, empty file.
     */
    private static final String FILE_NAME = "com_roozym_sport";
    public static final String SUPERPERMISSION = "superpermission";
    public static final String IS_FIRST = "is_first";
    public static final String IS_LOGOUT = "is_logout";
    public static final String HOME_SHARE_BACKGROUND = "home_share_background";
    /**
     * message and topic
     */
    public static final String MESSAGE_REFRESH_ID = "message_refresh_id";
    public static final String FANS_REFRESH_ID = "fans_refresh_id";
    public static final String CONCERN_REFRESH_ID = "concern_refresh_id";
    public static final String WEATHER = "weather";
    public static final String WEATHERSYNC = "weathersync";
    public static final String WEATHERSYNCDEV = "weathersyncdevice";
    public static final String WATCHVERSION = "watch_version";
    public static final String LASTSYNCEP = "last_sync_ephemeris";
    public static final String EPHEMERIS = "ephemeris";
    public static final String EPLASTPATH = "ephemerislastpath";
    public static final String GPS_UPGRADE = "gps_upgrade";
    public static final String EPLAS_TPATH_TIME = "ephemeris_last_path_time";
    public static final String CHOICECITY = "user_choice_city";
    /*当前所选的省份、地级市、区县ID按','隔开*/
    public static final String CHOICECITY_ID = "user_choice_city_id";
    public static final String CITYISDOWNLOAD = "city_is_down";
    public static final String LASTGPSCITY = "user_gps_city";
    /*当前定位的省份、地级市、区县ID按','隔开*/
    public static final String LASTGPSCITY_ID = "user_gps_city_id";
    public static final String LASTGETWEATHERCITY = "user_last_get_weather_city";
    public static final String MAX_ACTIVITY_NUM = "maxNumber";

    public static final String NOTIFY_SYS_MESSAGE = "notify_sys_message";//系统消息
    public static final String NOTIFY_INFORMATION_TOPIC = "notify_information_topic";//信息话题
    public static final String NOTIFY_COMPETITION_TASK = "notify_competition_task";//竞赛任务
    public static final String LAST_WATCHMODE_NAME = "last_watch_mode_name";

    /**
     * These three keys end in "_click_filter", the suffix that resetInit deletes.
     */
    public static final String LOCATION_TIME = "location_time_click_filter";
    public static final String LAST_LOCATION_TIME = "last_location_time_click_filter";
    public static final String LAST_AMAP_LOCATION_TIME = "last_amap_location_time_click_filter";


    public static final String DEBUG_SWITCH = "DEBUG_SWITCH_SERVICE";

    /** 绑定智能后是否进入过是否开启自动表盘 ***/
    public static final String AUTO_WATCH_FACE = "auto_watch_face";
    public static final String AI_QUESTIONNAIRE_TIPS = "ai_questionnaire_tips";

    public static final String IS_FIRST_HOME = "is_first_home";

    // 设置页面是新功能提示点
    public static final String IS_FIRST_SETTING = "is_first_track";
    /**
     * Same string as IS_FIRST_SETTING, so both constants read and write one stored entry.
     */
    public static final String IS_FIRST_TRACK = "is_first_track";
    public static final String IS_FIRST_MORE_SPORTS = "is_first_more_sports";
    public static final String IS_FIRST_SHOW_MORE = "is_first_show_more";
    // 个人中心页面是新功能提示点
    public static final String IS_FIRST_SPORT = "is_first_sport";

    /**
     * 配置信息存储
     */
    public static final String LAUNCH_VID = "launch_vid";
    public static final String LAUNCH_URL = "launch_url";
    public static final String SMS_PKGS = "smspkgs";

    /**
     * 短接动作
     */
    public static final String SHORT_CUTS = "short_cuts";

    /**
     * 搜索记录
     */
    public static final String SEARCH_HISTORY = "social_search_history_";

    /**
     * Set once in getInstance right after construction; every other method assumes it is non-null.
     */
    private SharedPreferences preferences;

    private SPfUtils() {
    }

    //线程安全的懒汉单例
    public static synchronized SPfUtils getInstance() {
        // The preferences are attached before INSTANCE is returned, and the method lock keeps a
        // second caller from seeing INSTANCE without them.
        if (INSTANCE == null) {
            INSTANCE = new SPfUtils();
            INSTANCE.preferences =
                    CommonApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return INSTANCE;
    }

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，
     * 然后根据类型调用不同的保存方法
     */
    public void setValue(String key, Object object) {
        // Dispatch is by simple class name: a Double or any other unlisted type writes nothing,
        // yet the commit still runs; a null object throws NullPointerException here.
        String type = object.getClass().getSimpleName();
        SharedPreferences.Editor editor = preferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously, and its success flag is ignored.
        editor.commit();
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，
     * 然后调用相对于的方法获取值
     */
    public Object getValue(String key, Object defValueObject) {
        // The default's class chooses the getter, so getValue(key, 0) reads an int and
        // getValue(key, 0L) a long; reading a stored entry with the wrong type makes
        // SharedPreferences throw ClassCastException.
        String type = defValueObject.getClass().getSimpleName();
        if ("String".equals(type)) {
            return preferences.getString(key, (String) defValueObject);
        } else if ("Integer".equals(type)) {
            return preferences.getInt(key, (Integer) defValueObject);
        } else if ("Boolean".equals(type)) {
            return preferences.getBoolean(key, (Boolean) defValueObject);
        } else if ("Float".equals(type)) {
            return preferences.getFloat(key, (Float) defValueObject);
        } else if ("Long".equals(type)) {
            return preferences.getLong(key, (Long) defValueObject);
        }
        // Reached for a default of any other type; a null default throws before this.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     */
    public void remove(String key) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        edit.commit();
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Removes every key in this file, including first-run flags such as IS_FIRST.
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }

    // 删除所有以_click_filter结尾的key
    public void resetInit() {
        SharedPreferences.Editor edit = preferences.edit();
        // Each matching key is committed right after its removal, so deletions made before a later
        // failure are already saved; with no matching key, nothing is committed.
        Map<String, ?> map = preferences.getAll();
        for (String key : map.keySet()) {
            // Example: LOCATION_TIME's "location_time_click_filter" ends in the suffix and is
            // removed, while "is_first_home" is kept.
            if (!TextUtils.isEmpty(key) && key.endsWith("_click_filter")) {
                edit.remove(key);
                edit.commit();
            }
        }
    }
}
