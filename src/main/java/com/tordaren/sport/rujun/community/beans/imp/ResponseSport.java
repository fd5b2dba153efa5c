/*
 * Holds one sport record from a response, plus a checked flag, and exposes it through ISport.
 * Display text comes from Android resources: getName looks up the sport_type string array, and
 * getItemName builds a label through GlobalContext. Both sportType lookups bounds-check the index
 * before reading an array. Icons come from the static getSportIconResId table, not from getIcon.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import android.content.Context;
import android.text.TextUtils;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ISport;

public class ResponseSport implements ISport {
    /**
     * Set only through setChecked; it is not filled from the sport fields and defaults to false.
     */
    private boolean checked;

    @Override
    public String getIcon() {
        // Always null; callers must use getSportIconResId to get an icon.
        return null;
    }

    private String userId;
    private String userName;
    private String userAvatar;
    private long sportDistance;
    private String sportRecodId;
    private int sportTimeTotal;
    private int sportType;
    private int sportDays;
    private String sportTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public long getSportDistance() {
        return sportDistance;
    }

    public void setSportDistance(long sportDistance) {
        this.sportDistance = sportDistance;
    }

    public String getSportRecodId() {
        return sportRecodId;
    }

    public void setSportRecodId(String sportRecodId) {
        this.sportRecodId = sportRecodId;
    }

    public int getSportTimeTotal() {
        return sportTimeTotal;
    }

    public void setSportTimeTotal(int sportTimeTotal) {
        this.sportTimeTotal = sportTimeTotal;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSportDays() {
        return sportDays;
    }

    public void setSportDays(int sportDays) {
        this.sportDays = sportDays;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    @Override
    public String getName(Context ctx) {
        // sportType is used directly as the index into the sport_type array. For example, a value
        // of 3 returns the fourth entry, and -1 or any value past the end returns "".
        String[] strArray = ctx.getResources().getStringArray(R.array.sport_type);
        if (sportType >= 0 && sportType < strArray.length) {
            return strArray[sportType];
        }
        return "";
    }

    @Override
    public long getDistance() {
        return this.sportDistance;
    }

    @Override
    public int duration() {
        return sportTimeTotal;
    }

    @Override
    public String getItemName() {
        // Empty or null sportTime: returns the days-formatted string if sportDays is above 0,
        // otherwise "". Any other sportTime: returns the app name, a space and the first 16
        // characters of sportTime. For example, text shaped like "yyyy-MM-dd HH:mm:ss" is cut to
        // "yyyy-MM-dd HH:mm". The global context is used instead of a Context argument.
        return TextUtils.isEmpty(sportTime) ? day() > 0 ? String.format(GlobalContext.getInstance().getContext().getString(R.string.hy_sport_history_time1), day()) : "" : GlobalContext.getInstance().getContext().getString(R.string.app_name) + " " +
                (sportTime.length() > 16 ? sportTime.substring(0, 16) : sportTime);
    }


    @Override
    public int day() {
        return sportDays;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;

    }

    /**
     * Indexed by sportType for 0 to 23, with 24 entries. Several types share an icon: 4 and 5 both
     * map to swimming, and 6, 7, 9 and 14 map to the ai icon.
     */
    static int[] sportResIdArr = new int[]{
            R.mipmap.community_icon_tramp,
            R.mipmap.community_icon_running,
            R.mipmap.community_icon_cycling,
            R.mipmap.community_icon_mountaineering,
            R.mipmap.community_icon_swimming,
            R.mipmap.community_icon_swimming,
            R.mipmap.community_icon_ai,
            R.mipmap.community_icon_ai,
            R.mipmap.community_icon_walking,
            R.mipmap.community_icon_ai,
            R.mipmap.community_icon_indoor,
            R.mipmap.community_icon_trailrunning,
            R.mipmap.community_icon_marathon,
            R.mipmap.community_icon_team,
            R.mipmap.community_icon_ai,
            R.mipmap.community_icon_rowing,
            R.mipmap.community_icon_interval,
            R.mipmap.community_icon_fitness,
            R.mipmap.community_icon_aerobicexercise,
            R.mipmap.community_icon_ultimate,
            R.mipmap.community_icon_rockclimbing,
            R.mipmap.community_icon_surfing,
            R.mipmap.community_icon_skiing,
            R.mipmap.community_icon_snowboarding
    };

    public static int getSportIconResId(ResponseSport item) {
        // A null item, a negative type or a type of 24 or more all fall through to the ai icon.
        // For example, sportType 30 gives community_icon_ai, and sportType 1 gives
        // community_icon_running.
        if (item != null) {
            int indexType = item.getSportType();
            if (indexType >= 0 && indexType < sportResIdArr.length) {
                return sportResIdArr[indexType];
            }
        }
        return R.mipmap.community_icon_ai;
    }
}
