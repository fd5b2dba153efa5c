/*
 * Maps an integer sport type code to display resources: home and list icons, list background
 * images, activity background drawables, and text read from string or int arrays in the app's
 * resources. The icon and background methods are switch tables over the same codes (0 to 6, 8, 10
 * to 23). The name, swim-stroke, watch-type and appraisal methods read an array through
 * CommonApp's context on every call and use their argument as an array position. getActivityType
 * searches the same hy_sport_activity_name array that getActivityName indexes, so it returns the
 * position getActivityName reads back for a given name.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;

public class SportIconNameUtil {
    /**
     * Returns the home-screen icon for a sport code; codes 7, 9 and any other unlisted value yield
     * 0, which names no resource, so callers must test for 0 before using the result as an image.
     */
    public static int getHomeIcon(int sportType) {
        switch (sportType) {
            case 1:
                return R.mipmap.home_icon_running;
            case 8:
                return R.mipmap.home_icon_walking;
            case 3:
                return R.mipmap.home_icon_mountaineering;
            case 2:
                return R.mipmap.home_icon_cycling;
            case 4:
                return R.mipmap.home_icon_swimming;
            case 5:
                return R.mipmap.common_icon_outdoorswim;
            case 6:
                return R.mipmap.home_icon_triathlon;
            case 0:
                return R.mipmap.home_icon_tramp;
            case 10:
                return R.mipmap.home_icon_indoor;
            case 11:
                return R.mipmap.home_icon_trailrunning;
            case 12:
                return R.mipmap.home_icon_marathon;
            case 13:
                return R.mipmap.home_icon_team;
            case 14:
                return R.mipmap.home_icon_ai;
            case 15:
                return R.mipmap.home_icon_rowing;
            case 16:
                return R.mipmap.home_icon_fitness;
            case 17:
                return R.mipmap.home_icon_aerobicexercise;
            case 18:
                return R.mipmap.home_icon_ultimate;
            case 19:
                return R.mipmap.home_icon_rockclimbing;
            case 20:
                return R.mipmap.home_icon_surfing;
            case 21:
                return R.mipmap.home_icon_skiing;
            case 22:
                return R.mipmap.home_icon_snowboarding;
            case 23:
                return R.mipmap.home_icon_interval;

            default:
                return 0;
        }
    }

    /**
     * Takes the same codes as getHomeIcon but picks the common_ icon set; unlisted codes also
     * return 0.
     */
    public static int getSportIcon(int sportType) {
        switch (sportType) {
            case 1:
                return R.mipmap.common_icon_running;
            case 8:
                return R.mipmap.common_icon_walking;
            case 3:
                return R.mipmap.common_icon_mountaineering;
            case 2:
                return R.mipmap.common_icon_cycling;
            case 4:
                return R.mipmap.common_icon_swimming;
            case 5:
                return R.mipmap.common_icon_outdoorswim;
            case 6:
                return R.mipmap.common_icon_triathlon;
            case 0:
                return R.mipmap.common_icon_tramp;
            case 10:
                return R.mipmap.common_icon_indoor;
            case 11:
                return R.mipmap.common_icon_trailrunning;
            case 12:
                return R.mipmap.common_icon_marathon;
            case 13:
                return R.mipmap.common_icon_team;
            case 14:
                return R.mipmap.common_icon_ai;
            case 15:
                return R.mipmap.common_icon_rowing;
            case 16:
                return R.mipmap.common_icon_fitness;
            case 17:
                return R.mipmap.common_icon_aerobicexercise;
            case 18:
                return R.mipmap.common_icon_ultimate;
            case 19:
                return R.mipmap.common_icon_rockclimbing;
            case 20:
                return R.mipmap.common_icon_surfing;
            case 21:
                return R.mipmap.common_icon_skiing;
            case 22:
                return R.mipmap.common_icon_snowboarding;
            case 23:
                return R.mipmap.common_icon_interval;

            default:
                return 0;
        }
    }

    /**
     * Unlike the two icon tables, this never returns 0: codes 13, 14, 23 and every unlisted code
     * (for example 7 or -1) get the running background.
     */
    public static int getSportBg(int sportType) {
        switch (sportType) {
            case 1:
                return R.mipmap.icon_bg_run;
            case 8:
                return R.mipmap.icon_bg_sportwalk;
            case 3:
                return R.mipmap.icon_bg_mount;
            case 2:
                return R.mipmap.icon_bg_ride;
            case 4:
                return R.mipmap.icon_bg_inswim;
            case 5:
                return R.mipmap.icon_bg_odswim;
            case 6:
               return R.mipmap.icon_bg_iron;
            case 0:
                return R.mipmap.icon_bg_step;
            case 10:
                return R.mipmap.icon_bg_inrun;
            case 11:
                return R.mipmap.icon_bg_ccrace;
            case 12:
                return R.mipmap.icon_bg_marathon;
            case 13:
                return R.mipmap.icon_bg_run;
            case 14:
                return R.mipmap.icon_bg_run;
            case 15:
                return R.mipmap.icon_bg_rowing;
            case 16:
                return R.mipmap.icon_bg_fitness;
            case 17:
                return R.mipmap.icon_bg_aerobic;
            case 18:
                return R.mipmap.icon_bg_ultimate;
            case 19:
                return R.mipmap.icon_bg_rockclimbing;
            case 20:
                return R.mipmap.icon_bg_surfing;
            case 21:
                return R.mipmap.icon_bg_skiing;
            case 22:
                return R.mipmap.icon_bg_snowboarding;
            case 23:
                return R.mipmap.icon_bg_run;

            default:
                return R.mipmap.icon_bg_run;
        }
    }

    /**
     * 获取模式名称
     *
     * @param sportType 类型
     * @return 鹰眼运动名称
     */
    public static String getActivityName(int sportType) {
        // The code is used directly as an index into hy_sport_activity_name, so it must lie
        // between 0 and the array length minus one, or the access throws
        // ArrayIndexOutOfBoundsException.
        String[] activityStrs = CommonApp.getContext().getResources().getStringArray(
                R.array.hy_sport_activity_name);
        return activityStrs[sportType];
    }

    /**
     * 泳姿转换，超出范围时取下标 4
     *
     * @return 泳姿名称
     */
    public static String getSwimSubName(int sportType) {
        // Any code outside 0..5 becomes 4, so -1 and 9 both read entry 4; hy_sport_swim_sub_name
        // must therefore hold at least six entries.
        if ((sportType < 0) || (sportType > 5)) {
            sportType = 4;
        }
        String[] activityStrs = CommonApp.getContext().getResources().getStringArray(
                R.array.hy_sport_swim_sub_name);
        return activityStrs[sportType];
    }

    /**
     * 获取模式背景文件
     */
    public static Drawable getActivityBackground(Context context, int activityType) {
        // Covers fewer codes than the icon tables: 4, 10, 15 to 23 and any unknown code get
        // hy_sport_type_defalut, while 13 and 14 reuse the running drawable.
        switch (activityType) {
            case 1:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_run);
            case 8:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_sportwalk);
            case 3:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_mountain);
            case 2:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_ride);
            case 5:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_odswim);
            case 6:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_iron);
            case 0:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_step);
            case 11:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_ccrace);
            case 12:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_marathon);
            case 13:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_run);
            case 14:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_run);
            default:
                return context.getResources().getDrawable(R.drawable.hy_sport_type_defalut);
        }
    }

    /**
     * 获取鹰眼模式
     *
     * @param index 下标
     * @return watchType
     */
    public static int getActivityWatchType(int index) {
        // index is a position in hy_selectable_track_sport_watch_type and must be within that
        // array's bounds.
        int watchTypes[] = CommonApp.getContext().getResources().getIntArray(
                R.array.hy_selectable_track_sport_watch_type);
        return watchTypes[index];
    }

    /**
     * 获取类型下标
     *
     * @param name 类型名称
     * @return 类型下标
     */
    public static int getActivityType(String name) {
        String[] modes = CommonApp.getContext().getResources().getStringArray(
                R.array.hy_sport_activity_name);
        // Linear, case-sensitive search that returns the first matching position.
        for (int i = 0, len = modes.length; i < len; i++) {
            if (modes[i].equals(name)) {
                return i;
            }
        }
        // A null or unknown name also returns 0, the same value a match on the first entry gives,
        // so the result alone can't tell the two apart.
        return 0;
    }
    /**
     * 评价转文本
     *
     * @param type 评价
     * @return hy_sport_appraise
     */
    public static String getSportAppraise(int type) {
        // Negative values return an empty string without reading resources.
        if (type < 0) return "";
        String appraise[] = CommonApp.getContext().getResources()
                .getStringArray(R.array.hy_sport_appraise);
        try {
            return appraise[type];
        } catch (Exception e) {
            // An index past the end is caught and mapped to the last entry, e.g. with four entries
            // a type of 7 returns entry 3.
            return appraise[appraise.length - 1];
        }
    }
}
