/*
 * Holds one team's weekly report as a LitePal record: the team and report ids, the distance, power
 * and time totals, the report period and text, and four lists of detail rows. The report id that
 * id() returns is also the key in the "newWeekly" shared-preferences file. isNewWeekly reads a
 * flag under that key, and the static setNewWeeklyRead clears it, so a report counts as new until
 * setNewWeeklyRead is called with the same id. getTime builds the label for the period from
 * startDate and endDate. WeeklylogDetailDto carries the detail rows as plain fields set and read
 * through accessors.
 */
package com.tordaren.sport.rujun.community.beans.imp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordaren.business.utils.GlobalContext;
import com.tordaren.sport.rujun.community.beans.ITeamWeekly;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class TeamWeekly extends LitePalSupport implements ITeamWeekly {


    /**
     * teamId links the report to its team, while teamWeeklylogId is the report's own identity,
     * used by id() and as the read-flag key.
     */
    private long teamId;
    private long teamWeeklylogId;
    private long totalDistance;
    private long totalLostpower;
    private long totalTime;
    /**
     * The three dates are kept as raw strings, and getTime parses startDate and endDate again on
     * every call.
     */
    private String createDate;
    private String endDate;
    private String startDate;
    private String weeklylogContent;
    /**
     * The four lists share the element type WeeklylogDetailDto, and each is meant for the one kind
     * of row named in its trailing comment. Getters return the stored list itself, which stays
     * null until its setter is called.
     */
    private List<WeeklylogDetailDto> listavgsportlog;//数据列表,类型 avgsportlog
    private List<WeeklylogDetailDto> listclocklog;//数据列表,类型 clocklog
    private List<WeeklylogDetailDto> listsportlog;//数据列表,类型 sportlog
    private List<WeeklylogDetailDto> listsporttype;//数据列表,类型 sporttype

    /**
     * Set only through setBgResId and read through the ITeamWeekly getter; it stays 0 until set.
     */
    private int bgResId;

    public long getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getTotalLostpower() {
        return totalLostpower;
    }

    public void setTotalLostpower(long totalLostpower) {
        this.totalLostpower = totalLostpower;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public List<WeeklylogDetailDto> getListavgsportlog() {
        return listavgsportlog;
    }

    public void setListavgsportlog(List<WeeklylogDetailDto> listavgsportlog) {
        this.listavgsportlog = listavgsportlog;
    }

    public List<WeeklylogDetailDto> getListclocklog() {
        return listclocklog;
    }

    public void setListclocklog(List<WeeklylogDetailDto> listclocklog) {
        this.listclocklog = listclocklog;
    }

    public List<WeeklylogDetailDto> getListsportlog() {
        return listsportlog;
    }

    public void setListsportlog(List<WeeklylogDetailDto> listsportlog) {
        this.listsportlog = listsportlog;
    }

    public List<WeeklylogDetailDto> getListsporttype() {
        return listsporttype;
    }

    public void setListsporttype(List<WeeklylogDetailDto> listsporttype) {
        this.listsporttype = listsporttype;
    }

    /**
     * Marks a report as read by storing false under the decimal string of id in "newWeekly".
     * commit() writes synchronously on the calling thread, and its boolean result is dropped. The
     * id passed must be the value id() returns, which is teamWeeklylogId, or isNewWeekly will
     * never see the flag.
     */
    public static void setNewWeeklyRead(long id) {
        SharedPreferences sharedPreferences = GlobalContext.getInstance().getApplication().getSharedPreferences("newWeekly", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(String.valueOf(id), false).commit();
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    /**
     * The interface id is the report id, not teamId, so it matches the key that setNewWeeklyRead
     * writes.
     */
    @Override
    public long id() {
        return teamWeeklylogId;
    }

    @Override
    public int getBgResId() {
        return bgResId;
    }

    /**
     * A report is new unless a flag is stored for its id. For teamWeeklylogId 42 the key is "42":
     * with no key the result is true, and after setNewWeeklyRead(42) the stored false is returned.
     * The default true passed to getBoolean gives the same answer as the missing-key branch.
     */
    @Override
    public boolean isNewWeekly() {
        SharedPreferences sharedPreferences = GlobalContext.getInstance().getApplication()
                .getSharedPreferences("newWeekly", Context.MODE_PRIVATE);
        if (sharedPreferences.contains(String.valueOf(this.teamWeeklylogId))) {
            return sharedPreferences.getBoolean(String.valueOf(this.teamWeeklylogId), true);
        }
        return true;
    }

    /**
     * Each date is parsed through Tools.parserDate with its own week-start or week-end format
     * constant, and the two results are joined by an em dash.
     */
    @Override
    public String getTime() {
        return String.format("%s—%s", Tools.parserDate(startDate,
                Tools.simpleDateFormatByWeekStart), Tools.parserDate(endDate, Tools.simpleDateFormatByWeekEnd));
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getWeeklylogContent() {
        return weeklylogContent;
    }

    public void setWeeklylogContent(String weeklylogContent) {
        this.weeklylogContent = weeklylogContent;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public long getTeamWeeklylogId() {
        return teamWeeklylogId;
    }

    public void setTeamWeeklylogId(long teamWeeklylogId) {
        this.teamWeeklylogId = teamWeeklylogId;
    }

    /**
     * Non-static inner class, so constructing one with new needs an enclosing TeamWeekly instance.
     * All numeric fields are primitives except personNum, which is boxed.
     */
    public class WeeklylogDetailDto implements Serializable {

        private String userid;
        private long avgsport;
        private String colorStr;
        private long distance;
        private int num;
        private Long personNum;
        private String rate;
        private double time;
        private int type; //类型
        private String userAvatar;//用户头像
        private String userName; //用户名称
        private int weeknum;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getColorStr() {
            return colorStr;
        }

        public void setColorStr(String colorStr) {
            this.colorStr = colorStr;
        }

        public int getWeeknum() {
            return weeknum;
        }

        public void setWeeknum(int weeknum) {
            this.weeknum = weeknum;
        }

        /**
         * personNum is a boxed Long unboxed to long here; a null set through setPersonNum, or a
         * count never set, reads as 0.
         */
        public long getPersonNum() {
            return personNum == null ? 0L : personNum;
        }

        public void setPersonNum(Long personNum) {
            this.personNum = personNum;
        }

        public long getAvgsport() {
            return avgsport;
        }

        public void setAvgsport(long avgsport) {
            this.avgsport = avgsport;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public double getTime() {
            return time;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getDistance() {
            return distance;
        }

        public void setDistance(long distance) {
            this.distance = distance;
        }
    }
}
