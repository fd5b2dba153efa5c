/*
 * Reads workout records and statistics from the local LitePal database for the sport pages,
 * through one lazily created shared instance. Most methods ask SQLUtil for a SQL string chosen by
 * sport type, user, watch, date range and grouping. They run it with LitePal.findBySQL, copy each
 * Cursor row column by column into a bean, and then close the cursor. A few methods skip raw SQL
 * and use LitePal's where/order/find builder on DayActivity or SportMainBean directly. Calls share
 * no state apart from the singleton, so they can be made in any order. When nothing matches, a
 * method gives back an empty list, a bean with default fields, 0, an empty string or null,
 * depending on the method.
 */
package com.tordaren.sport.rujun.data.local;

import android.database.Cursor;
import android.text.TextUtils;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.common.SQLUtil;
import com.tordaren.sport.rujun.data.model.stat.BaseStatBean;
import com.tordaren.sport.rujun.data.model.stat.BasicHRData;
import com.tordaren.sport.rujun.data.model.stat.IronGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;
import com.tordaren.sport.rujun.data.model.stat.SingleSportStatBean;
import com.tordaren.sport.rujun.data.model.stat.SportGroupTotalBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

//运动页,共用的一些查询数据库
public class SportUnionDataSource {
    /**
     * Stays null until the first getInstance call creates the instance; the same object is then
     * handed to every later caller.
     */
    private static SportUnionDataSource instance = null;

    /**
     * Creates the instance on first use and returns the same object afterwards; there is no
     * locking around the null check.
     */
    public static SportUnionDataSource getInstance() {
        if (instance == null) {
            instance = new SportUnionDataSource();
        }
        return instance;
    }

    /**
     * Private so that instances are only obtained through getInstance.
     */
    private SportUnionDataSource() {
    }

    /*** 获取运动记录列表
     * @param userid :当前用户ID
     * @param page :页码
     * @param watchId :手表ID
     * @param startDate :开始查询时间
     * @param endDate :结束查询时间
     * @param sportType :运动类型
     * @param isLimit :是否分页
     */
    public List<ItemSportBean> querySports(String userid, int page, String watchId, String startDate, String endDate,
                                           int sportType,boolean isLimit) {
        // The SQL builder is chosen by sportType: 7 takes the all-sport builder and 6 the
        // triathlon builder, and both get the paging, watch and date arguments. Any other value
        // goes to the single-sport builder, which also receives sportType itself.
        String sql;
        //运动->运动页面，综合运动数据
        if (sportType == 7) {
            sql = SQLUtil.generateAllSportItemSql(userid,page,isLimit,watchId,startDate,endDate,true);
        }
        //运动->运动页面，铁三运动数据
        else if (sportType == 6) {
            sql = SQLUtil.generateIronItemSql(userid,page,isLimit,watchId,startDate,endDate,true);
        }
        //运动->运动页面，单项运动数据
        else {
            sql = SQLUtil.generateSingleSportItemSql(userid,page,isLimit,watchId,startDate,endDate,true,sportType,false);
        }
        HYLog.d("SportRecordAdapter",  "querySports -> sportType:" + sportType);
        // findBySQL may yield null; the null check below then skips reading, and the method
        // returns an empty list.
        Cursor cursor = LitePal.findBySQL(sql);
        List<ItemSportBean> sportBeans = new ArrayList<>();
        if (cursor != null) {
            try {
                // moveToFirst is false for an empty result, which leaves the list empty but still
                // closes the cursor in finally.
                if (cursor.moveToFirst()) {
                    int delFlag;
                    do {
                        // Some builders may not select a delflag column; getColumnIndex then
                        // returns -1 and the row counts as not deleted.
                        int colIndex = cursor.getColumnIndex("delflag");
                        // Reset on every row so that a flag read for the previous row cannot carry
                        // over when the column is absent.
                        delFlag = 0;
                        if (-1 != colIndex) {
                            delFlag = cursor.getInt(colIndex);
                            HYLog.d("SportRecordAdapter",  "querySports -> delFlag:" + delFlag + ","
                                    + "watchId:" + watchId+ ",userid:" + userid + ",startDate:" + startDate);
                        }

                        // Rows with any nonzero delflag are dropped. Inside a do-while, continue
                        // jumps to the moveToNext condition, so the cursor still advances and the
                        // loop cannot stall.
                        if (0 != delFlag) {
                            continue;
                        }
                        ItemSportBean sportBean = new ItemSportBean();

                        // The remaining columns are read without checking for -1. If a read
                        // throws, the catch below ends the loop and the method returns only the
                        // rows already added.
                        sportBean.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        sportBean.setHandAdd(cursor.getInt(cursor.getColumnIndex("handadd")));
                        sportBean.setSubjectiveEvaluation(cursor.getInt(cursor.getColumnIndex("subjectiveevaluation")));
                        sportBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                        // gpsdata is read only when city is empty or null, so beans that have a
                        // city keep their default gpsData value.
                        if (TextUtils.isEmpty(sportBean.getCity())) {
                            sportBean.setGpsData(cursor.getString(cursor.getColumnIndex("gpsdata")));
                        }
                        sportBean.setWatchId(cursor.getString(cursor.getColumnIndex("watchid")));
                        sportBean.setActivityid(cursor.getInt(cursor.getColumnIndex("activityid")));
                        sportBean.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
                        sportBean.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                        sportBean.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                        sportBean.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
                        sportBean.setEndDate(cursor.getString(cursor.getColumnIndex("enddate")));
                        sportBean.setActivityTime(cursor.getString(cursor.getColumnIndex("activitytime")));
                        sportBean.setActivityDuration(cursor.getInt(cursor.getColumnIndex("activityduration")));
                        sportBean.setSportType(cursor.getInt(cursor.getColumnIndex("sporttype")));

                        sportBeans.add(sportBean);
                        HYLog.d("SportRecordAdapter",  "querySports -> delFlag:" + delFlag + ","
                                + "watchId:" + watchId+ ",activityid:" + sportBean.getActivityid() + ",startDate:" + sportBean.getStartDate());
                    } while (cursor.moveToNext());
                }
            } catch (Exception exe) {
                // The exception is only logged; the caller gets the partial list and no error
                // signal.
                HYLog.e("SportRecordAdapter",  "Exception info:" + exe.getMessage());
            } finally {
                // Runs on both normal and failing paths, so the cursor is always released after
                // the null check passes.
                cursor.close();
            }
        }
        return sportBeans;

    }

    public List<ItemTrackSportBean> queryTrackSports(String userid, int page, String watchId, String startDate, String endDate,
                                           int sportType,boolean isLimit) {
        // Same builder choice as querySports (7 for all sports, 6 for triathlon, otherwise single
        // sport), but using the track variants. This method does no delflag filtering and keeps a
        // row only when it carries a usable GPS point.
        String sql;
        if (sportType == 7) {
            sql = SQLUtil.generateAllTrackSportItemSql(userid,page,isLimit,watchId,startDate,endDate,true);
        }

        else if (sportType == 6) {
            sql = SQLUtil.generateTrackIronItemSql(userid,page,isLimit,watchId,startDate,endDate,true);
        }
        //运动->运动页面，单项运动数据
        else {
            sql = SQLUtil.generateSingleTrackSportItemSql(userid,page,isLimit,watchId,startDate,endDate,true,sportType,false);
        }
        // Logs the complete generated SQL, which helps when a track list comes back unexpectedly
        // empty.
        HYLog.d("queryTrackSports",  sql);
        Cursor cursor = LitePal.findBySQL(sql);
        List<ItemTrackSportBean> sportBeans = new ArrayList<>();
        // There is no catch here: a read error propagates to the caller, and the finally block
        // still closes the cursor.
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ItemTrackSportBean sportBean = new ItemTrackSportBean();
                sportBean.setId(cursor.getLong(cursor.getColumnIndex("id")));
                sportBean.setCity(cursor.getString(cursor.getColumnIndex("city")));
                sportBean.setWatchId(cursor.getString(cursor.getColumnIndex("watchid")));
                sportBean.setActivityid(cursor.getInt(cursor.getColumnIndex("activityid")));
                sportBean.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
                sportBean.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
                sportBean.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                sportBean.setActivityDuration(cursor.getInt(cursor.getColumnIndex("activityduration")));
                sportBean.setSportType(cursor.getInt(cursor.getColumnIndex("sporttype")));
                sportBean.setWatchModel(cursor.getString(cursor.getColumnIndex("watchmodel")));
                // gpsdata is passed through AMapUtil.getPointFromGps, and the code treats the
                // result as comma-separated with the two coordinates in its first two fields.
                String gpsData = cursor.getString(cursor.getColumnIndex("gpsdata"));
                gpsData = AMapUtil.getPointFromGps(gpsData);
                // 只保留经纬度均不为0的轨迹记录
                if (null != gpsData) {
                    String[] temp = gpsData.split(",");
                    // Keeps the row only if there are at least two fields and both parse to
                    // nonzero. For example, "120.1,30.2" is kept, while "120.1,0" or a single
                    // field is dropped. temp.length is checked first so that temp[1] is never read
                    // out of range.
                    if (temp.length >= 2 && ParseUtil.StrToDouble(temp[1]) != 0 && ParseUtil.StrToDouble(temp[0]) != 0) {
                        sportBean.setGpsData(gpsData);
                        sportBeans.add(sportBean);
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sportBeans;

    }

    /*** 获取统计的综合数据
     * @param sportType ：运动类型，等于6：铁三
     * @param userId：当前用户ID
     * @param startDateParam :开始查询时间
     * @param endDateParam :结束查询时间
     */
    public SingleSportStatBean getSingleSportStat(int sportType, String userId, String watchId, String startDateParam, String endDateParam) {
        // Starts as a bean with default fields, which is what the caller receives when the query
        // returns no row.
        SingleSportStatBean sportBean = new SingleSportStatBean();
        String sql;
        // For 6 the triathlon stat builder is used without sportType; every other type goes to the
        // six-argument generateSportStatSql overload with false.
        if (sportType == 6) {

            sql = SQLUtil.generateIronStatSql(userId,watchId,startDateParam,endDateParam);
        } else {
            sql = SQLUtil.generateSportStatSql(sportType,false,userId,watchId,startDateParam,endDateParam);
        }
        Cursor cursor = LitePal.findBySQL(sql);
        // Only the first row is read, since the aggregate query is consumed as a single summary
        // row.
        if (cursor != null && cursor.moveToFirst()) {
            sportBean.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
            sportBean.setTotalDis(cursor.getLong(cursor.getColumnIndex("totaldis")));
            sportBean.setTotalCal(cursor.getLong(cursor.getColumnIndex("totalCal")));
            sportBean.setTotalusertime(cursor.getLong(cursor.getColumnIndex("totalusertime")));
            sportBean.setTotalhight(cursor.getLong(cursor.getColumnIndex("totalhight")));
            // The maxswolf column is stored as the bean's max average swolf.
            sportBean.setMaxAvgSwolf(cursor.getInt(cursor.getColumnIndex("maxswolf")));
        }
        // Closed after reading; this path has no try/finally, unlike the list queries.
        if (cursor != null) {
            cursor.close();
        }
        return sportBean;

    }

    public SingleSportStatBean getAllSportStat(String userId, String watchId, String startDateParam, String endDateParam) {
        // Same flow as getSingleSportStat, but the SQL covers all sports, and it reads the total
        // step count instead of height and swolf.
        SingleSportStatBean sportBean = new SingleSportStatBean();
        String sql;
        sql= SQLUtil.generateAllSportStatSql(userId,watchId,startDateParam,endDateParam);
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            sportBean.setTotal(cursor.getInt(cursor.getColumnIndex("total")));
            sportBean.setTotalDis(cursor.getLong(cursor.getColumnIndex("totaldis")));
            sportBean.setTotalCal(cursor.getLong(cursor.getColumnIndex("totalCal")));
            sportBean.setTotalusertime(cursor.getLong(cursor.getColumnIndex("totalusertime")));
            sportBean.setTotalStep(cursor.getLong(cursor.getColumnIndex("totalstep")));
        }
        if (cursor != null) {
            cursor.close();
        }
        return sportBean;

    }

    /****
     * 此方法很重要
     *
     * @param userId        :当前用户ID
     * @param sportType     :运动类型
     * @param watchId       :手表ID
     * @param startDate     :开始查询时间
     * @param endDate       ：结束查询时间
     * @param group         ：分组方式，月、日等
     * @param hasCommon     :是否读取commonValue
     * @return
     */
    public List<SportGroupTotalBean> getSportGroupTotalData(String userId, int sportType, String watchId,
                                                            String startDate, String endDate, int group, boolean hasCommon) {
        // Gets one bean per grouped row, in the order the SQL returns them; the list is empty if
        // nothing matches.
        List<SportGroupTotalBean> sportGroupTotalBeen = new ArrayList<>();
        // This eight-argument overload takes the grouping and the hasCommon flag, unlike the
        // six-argument overload used in getSingleSportStat.
        String sql = SQLUtil.generateSportStatSql(userId, sportType, watchId, startDate, endDate, group, false, hasCommon);
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                SportGroupTotalBean sportGroup = new SportGroupTotalBean();
                sportGroup.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                // mon and monday are read as floats and rounded, so 3.0 gives 3 and 2.6 would give
                // 3.
                sportGroup.setMonth(Math.round(cursor.getFloat(cursor.getColumnIndex("mon"))));
                sportGroup.setMonthDay(Math.round(cursor.getFloat(cursor.getColumnIndex("monday"))));
                sportGroup.setTotalDistance(cursor.getInt(cursor.getColumnIndex("totaldis")));
                sportGroup.setTotalUserTime(cursor.getInt(cursor.getColumnIndex("totalusertime")));
                sportGroup.setTotalNum(cursor.getInt(cursor.getColumnIndex("totalnum")));
                // commonValue is read only when hasCommon is true, the same flag given to the SQL
                // builder; otherwise the bean keeps its default.
                if (hasCommon) {
                    // 这些运动类型的commonValue按秒存储，需换算为分钟
                    if (sportType == 1 || sportType == 11 || sportType == 12
                            || sportType == 2 || sportType == 0 || sportType == 8 || sportType == 14 ||
                            sportType == 13) {
                        // For example, 1800 becomes 30.0; the division is done in float, so
                        // fractions of a minute are kept.
                        sportGroup.setCommonValue(cursor.getFloat(cursor.getColumnIndex("commonValue")) / 60);
                    } else {
                        sportGroup.setCommonValue(cursor.getFloat(cursor.getColumnIndex("commonValue")));
                    }
                }
                // week is rounded from a float, but weekday on the next line is read directly as
                // an int.
                sportGroup.setWeek(Math.round(cursor.getFloat(cursor.getColumnIndex("week"))));
                sportGroup.setWeekDay(cursor.getInt(cursor.getColumnIndex("weekday")));
                sportGroupTotalBeen.add(sportGroup);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return sportGroupTotalBeen;

    }

    public List<SportGroupTotalBean> getALLSportStatSql(String userId, String watchId, String startDate, String endDate, int group) {
        // Gives grouped totals across all sports with the same fields as getSportGroupTotalData,
        // except commonValue; despite its name it returns beans, not SQL.
        List<SportGroupTotalBean> sportGroupTotalBeen = new ArrayList<>();
        String sql = SQLUtil.generateALLSportStatSql(userId, watchId, startDate, endDate, group);
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                SportGroupTotalBean sportGroup = new SportGroupTotalBean();
                sportGroup.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                sportGroup.setMonth(Math.round(cursor.getFloat(cursor.getColumnIndex("mon"))));
                sportGroup.setMonthDay(Math.round(cursor.getFloat(cursor.getColumnIndex("monday"))));
                sportGroup.setTotalDistance(cursor.getInt(cursor.getColumnIndex("totaldis")));
                sportGroup.setTotalUserTime(cursor.getInt(cursor.getColumnIndex("totalusertime")));
                sportGroup.setWeek(Math.round(cursor.getFloat(cursor.getColumnIndex("week"))));
                sportGroup.setWeekDay(cursor.getInt(cursor.getColumnIndex("weekday")));
                sportGroup.setTotalNum(cursor.getInt(cursor.getColumnIndex("totalnum")));
                sportGroupTotalBeen.add(sportGroup);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return sportGroupTotalBeen;
    }

    /*** 铁三运动统计
     * @param userId:当前用户ID
     * @param watchId:手表ID
     * @param startDate:开始时间
     * @param endDate:结束时间
     * @param group:分组方式
     */
    public List<IronGroupTotalBean> getIronGroupTotalData(String userId, String watchId, String startDate, String endDate, int group) {
        // Each grouped row carries the run, ride and swim distance sums separately, plus the total
        // time and count.
        List<IronGroupTotalBean> ironGroupTotalBeens = new ArrayList<>();
        // Declared outside the try so the finally block can close it; it stays null if SQL
        // generation or findBySQL throws first.
        Cursor cursor = null;
        try {

            // This five-argument overload adds grouping, whereas the four-argument one in
            // getSingleSportStat returns a single summary.
            String sql = SQLUtil.generateIronStatSql(userId, watchId, startDate, endDate, group);

            cursor = LitePal.findBySQL(sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    IronGroupTotalBean ironGroupTotal = new IronGroupTotalBean();
                    ironGroupTotal.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                    ironGroupTotal.setTotalUserTime(cursor.getInt(cursor.getColumnIndex("totalusertime")));
                    ironGroupTotal.setMonth(Math.round(cursor.getFloat(cursor.getColumnIndex("mon"))));
                    ironGroupTotal.setMonthDay(Math.round(cursor.getFloat(cursor.getColumnIndex("monday"))));
                    ironGroupTotal.setSumRunDistance(cursor.getInt(cursor.getColumnIndex("sumrundistance")));
                    ironGroupTotal.setSumRideDistance(cursor.getInt(cursor.getColumnIndex("sumridedistance")));
                    ironGroupTotal.setSumSwimDistance(cursor.getInt(cursor.getColumnIndex("sumswimdistance")));
                    ironGroupTotal.setWeek(Math.round(cursor.getFloat(cursor.getColumnIndex("week"))));
                    ironGroupTotal.setWeekDay(cursor.getInt(cursor.getColumnIndex("weekday")));
                    ironGroupTotal.setTotalNum(cursor.getInt(cursor.getColumnIndex("totalnum")));
                    ironGroupTotalBeens.add(ironGroupTotal);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Errors are logged and the rows read so far are returned.
            HYLog.e("getIronGroupTotalData", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ironGroupTotalBeens;
    }

    public List<BasicHRData> getBasicHRData(String userId, String watchId, String startDate, String endDate) {
        // genBasicHeartrateSql takes the dates before watchId, an argument order different from
        // the method's own parameters.
        String sql = SQLUtil.genBasicHeartrateSql(userId,
                startDate, endDate, watchId);
        List<BasicHRData> _list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL(sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    BasicHRData data = new BasicHRData();
                    // Keeps only the first ten characters of activitydate. A null or shorter value
                    // throws, which is caught below and ends the loop with the rows already added.
                    data.setDate(cursor.getString(cursor.getColumnIndex("activitydate")).substring(0, 10));
                    data.setHeartrate(cursor.getFloat(cursor.getColumnIndex("basicheartrate")));
                    data.setWeekday(cursor.getInt(cursor.getColumnIndex("weekday")));
                    // This query exposes the day-of-month as monthday, not the monday column used
                    // by the grouped sport queries.
                    data.setMonthday(Math.round(cursor.getFloat(cursor.getColumnIndex("monthday"))));
                    _list.add(data);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            HYLog.e("getBasicHRData", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return _list;
    }

    /*** 卡路里数据统计
     * @param userId:当前用户ID
     * @param watchId:手表ID
     * @param startDate:开始时间
     */
    public List<BaseStatBean> getCaloriesData(String userId, String watchId, String startDate, String endDate, int group) {
        // Delegates row parsing to getDbData, with sumcalories as the value column.
        String sql = SQLUtil.genCaloriesStatSql(userId,
                startDate, endDate, watchId, group);
        return getDbData(sql, "sumcalories");
    }

    /**
     * Same pattern as getCaloriesData, with the VO2max builder and the vo2max column.
     */
    public List<BaseStatBean> getVo2maxData(String userId, String watchId, String startDate, String endDate, int group) {
        String sql = SQLUtil.genVo2maxStatSql(userId,
                startDate, endDate, watchId, group);
        return getDbData(sql, "vo2max");
    }

    /**
     * Uses the same SQL as getThresholSpeedData; the two differ only in which column getDbData
     * reads as the value.
     */
    public List<BaseStatBean> getThresholHeartRateData(String userId, String watchId, String startDate, String endDate, int group) {
        String sql = SQLUtil.genThresholdStatSql(userId,
                startDate, endDate, watchId, group);
        return getDbData(sql, "lactateThresholdHeartrate");
    }

    /**
     * Reads lactateThresholdSpeed from the threshold SQL shared with getThresholHeartRateData.
     */
    public List<BaseStatBean> getThresholSpeedData(String userId, String watchId, String startDate, String endDate, int group) {
        String sql = SQLUtil.genThresholdStatSql(userId,
                startDate, endDate, watchId, group);
        return getDbData(sql, "lactateThresholdSpeed");
    }

    /**
     * Returns null without querying when watchId or endDate is empty. Otherwise it returns the
     * first DayActivity whose activitydate equals endDate exactly, or null if none matches.
     */
    public DayActivity getCurrentSyncDayActivity(String userId, String watchId, String endDate) {
        if (TextUtils.isEmpty(watchId) || TextUtils.isEmpty(endDate)) {
            return null;
        }
        return LitePal.where(" userid = ? and watchid = ? and activitydate = ? ", userId, watchId, endDate).findFirst(DayActivity.class);

    }

    /**
     * Picks the row with the highest vo2max, and the earliest activityDate breaks ties. No row is
     * excluded, so it can return a record whose vo2max is 0.
     */
    public DayActivity getBestVo2max(String userId, String watchId) {
        if (TextUtils.isEmpty(watchId)) {
            return null;
        }
        return LitePal.where(" userid = ? and watchid = ? ", userId, watchId).order("vo2max desc,activityDate asc  ").findFirst(DayActivity.class);
    }

    /**
     * Zero speeds are excluded, and the lowest remaining lactate threshold speed wins, with ties
     * going to the earliest date.
     */
    public DayActivity getBestLactateSpeed(String userId, String watchId) {
        if (TextUtils.isEmpty(watchId)) {
            return null;
        }
        return LitePal.where(" userid = ? and watchid = ? and lactateThresholdSpeed <> 0 ", userId, watchId).order("lactateThresholdSpeed asc,activityDate asc ").findFirst(DayActivity.class);
    }

    /**
     * Zero values are excluded, and the lowest remaining lactate threshold heart rate wins, with
     * ties going to the earliest date.
     */
    public DayActivity getBestLactateHeart(String userId, String watchId) {
        if (TextUtils.isEmpty(watchId)) {
            return null;
        }
        return LitePal.where(" userid = ? and watchid = ? and lactateThresholdHeartrate <> 0 ", userId, watchId).order("lactateThresholdHeartrate asc,activityDate asc  ").findFirst(DayActivity.class);

    }

    /**
     * Shared row reader for the four per-metric statistics methods. It reads the date fields plus
     * one value column named by field, and logs any error before returning what was read.
     */
    private List<BaseStatBean> getDbData(String sql, String field) {
        List<BaseStatBean> _list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = LitePal.findBySQL(sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    BaseStatBean sportGroup = new BaseStatBean();
                    // Same ten-character cut as getBasicHRData; a null or short date ends the loop
                    // through the catch.
                    sportGroup.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")).substring(0, 10));
                    sportGroup.setMonth(Math.round(cursor.getFloat(cursor.getColumnIndex("mon"))));
                    sportGroup.setMonthDay(Math.round(cursor.getFloat(cursor.getColumnIndex("monthday"))));
                    // The value column is read with getInt, so it comes back as an int whatever
                    // its stored type.
                    sportGroup.setValue(cursor.getInt(cursor.getColumnIndex(field)));
                    sportGroup.setWeek(Math.round(cursor.getFloat(cursor.getColumnIndex("week"))));
                    sportGroup.setWeekDay(cursor.getInt(cursor.getColumnIndex("weekday")));
                    _list.add(sportGroup);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            HYLog.e("getDbData", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return _list;
    }

    public int getLastSportType(String userId) {
        // Stays 0 when the query yields no row.
        int sportType = 0;
        String sql = SQLUtil.genrateAllLastSport(userId);
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null && cursor.moveToFirst()) {
            sportType = cursor.getInt(cursor.getColumnIndex("sporttype"));
            int activityType = cursor.getInt(cursor.getColumnIndex("activityType"));
            HYLog.d("SportUnionDataSource",  "获取到的最近一次的运动相关数据，sportType:" + sportType + ",activityType:" + activityType + ",startDate:"+
            cursor.getString(cursor.getColumnIndex("startDate")));
            // activityType 1 overrides the stored sport type with 6. For example, a row with
            // sporttype 3 and activityType 1 returns 6.
            if (1 == activityType) {
                sportType = 6;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return sportType;
    }

    public ItemSportBean queryMergeSportStat(String userid, String watchId, String sportEventId,int sportType,boolean isTrack) {
        // Builds the merged statistics for the records that share sportEventId; isTrack and
        // sportType go to the SQL builder.
        String sql = SQLUtil.mergeSportStatSql(userid,watchId,sportEventId,sportType,isTrack);
        HYLog.d("queryMergeSportStat", sql);
        Cursor cursor = LitePal.findBySQL(sql);
        // Returned with default fields if the cursor is null, empty or fails to read.
        ItemSportBean sportBean = new ItemSportBean();

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    sportBean.setDistance(cursor.getInt(cursor.getColumnIndex("distance")));
                    sportBean.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                    sportBean.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                    sportBean.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
                    sportBean.setEndDate(cursor.getString(cursor.getColumnIndex("enddate")));
                    sportBean.setActivityTime(cursor.getString(cursor.getColumnIndex("activitytime")));
                    sportBean.setActivityDuration(cursor.getInt(cursor.getColumnIndex("activityduration")));
                    sportBean.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                    sportBean.setAvgFrequency(cursor.getInt(cursor.getColumnIndex("avgfrequency")));
                    sportBean.setAvgHeart(cursor.getInt(cursor.getColumnIndex("avgHeart")));
                    sportBean.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                    sportBean.setMaxSpeed(cursor.getInt(cursor.getColumnIndex("maxSpeed")));
                    sportBean.setMinSpeed(cursor.getInt(cursor.getColumnIndex("minSpeed")));
                    sportBean.setStepData(cursor.getString(cursor.getColumnIndex("stepData")));
                    sportBean.setSpeedData(cursor.getString(cursor.getColumnIndex("speedData")));
                    sportBean.setAvgSpeed(cursor.getInt(cursor.getColumnIndex("avgspeed")));
                    sportBean.setLapsData(cursor.getString(cursor.getColumnIndex("lapsData")));
                    sportBean.setHeartrateRangeData(cursor.getString(cursor.getColumnIndex("heartrateRangeData")));
                    sportBean.setHeartrateData(cursor.getString(cursor.getColumnIndex("heartrateData")));
                    sportBean.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
                    sportBean.setMaxFrequency(cursor.getInt(cursor.getColumnIndex("maxFrequency")));
                    sportBean.setAerobic(cursor.getInt(cursor.getColumnIndex("aerobic")));
                    sportBean.setAnaerobic(cursor.getInt(cursor.getColumnIndex("anaerobic")));
                    sportBean.setCalorieData(cursor.getString(cursor.getColumnIndex("calorieData")));
                    sportBean.setHeightData(cursor.getString(cursor.getColumnIndex("heightData")));
                    sportBean.setUpHeight(cursor.getInt(cursor.getColumnIndex("upHeight")));
                    sportBean.setDownHeight(cursor.getInt(cursor.getColumnIndex("downHeight")));
                    sportBean.setGpsData(cursor.getString(cursor.getColumnIndex("gpsData")));
                    sportBean.setSportScheduleIds(cursor.getString(cursor.getColumnIndex("sportScheduleIds")));
                    sportBean.setNumberCount(cursor.getInt(cursor.getColumnIndex("numberCount")));
                    sportBean.setActSegTime(cursor.getString(cursor.getColumnIndex("actSegTime")));
                    sportBean.setDistanceData(cursor.getString(cursor.getColumnIndex("distanceData")));
                }
            } catch (Exception exe) {
                HYLog.e("querySports", exe.getMessage());
            } finally {
                cursor.close();
            }

        }
        //根据总时长和总距离重新计算平均配速
        if (sportBean.getDistance() != 0) {
            // avgSpeed is recomputed as duration divided by distance/100000. For example, duration
            // 3600 with distance 1000000 gives 3600 / 10 = 360. The guard keeps zero distance away
            // from the division, and in that case the SQL avgspeed is kept.
            sportBean.setAvgSpeed((int) (sportBean.getActivityDuration() / (((float)sportBean.getDistance()) / 100000)));
        }
        // 取最后一次的主记录数据来展示类型等信息
        SportMainBean mainSportBeanTemp = LitePal.where("userid = ? and sportEventId = ?  ",userid,sportEventId).order("sportScheduleId desc").findFirst(SportMainBean.class);
        // The display fields come from the SportMainBean with the highest sportScheduleId for this
        // user and event. The lookup filters neither watchId nor sportType, and if no record is
        // found the bean keeps only the merged SQL values.
        if (null != mainSportBeanTemp) {
            // Always cleared to 0 here, whatever the source rows hold.
            sportBean.setHandAdd(0);
            sportBean.setWatchId(mainSportBeanTemp.getWatchId());
            sportBean.setSportType(mainSportBeanTemp.getSportType());
            sportBean.setCity(mainSportBeanTemp.getCity());
            sportBean.setWatchModelName(mainSportBeanTemp.getWatchModelName());
            sportBean.setHeartRateRecovery(mainSportBeanTemp.getHeartRateRecovery());
            sportBean.setLapsDistance(mainSportBeanTemp.getLapsDistance());
            sportBean.setActivityid(mainSportBeanTemp.getActivityId());
        }
        return sportBean;
    }

    public List<SportBean> queryMergeSportList(String userid, String watchId, String sportEventId,int sportType) {
        // Filters on user, event, watch and sport type, with the type passed as a string, and
        // orders the records by ascending sportScheduleId.
        List<SportMainBean> sportMainBeans = LitePal.where("userid = ? and sportEventId = ? and watchId = ? and sporttype = ? ",userid,sportEventId,watchId,"" + sportType).order("sportScheduleId asc").find(SportMainBean.class);
        if (sportMainBeans != null && sportMainBeans.size() > 0) {
            List<SportBean> sportBeans = new ArrayList<>();
            int size = sportMainBeans.size();
            for (int i = 0 ; i < size; i ++) {
                SportBean sportBean = new SportBean();
                sportMainBeans.get(i).parseToSportBean(sportBean);
                sportBeans.add(sportBean);
            }
            return sportBeans;
        } else {
            // Returns null, not an empty list, when nothing matches, so callers must check for
            // null.
            return null;
        }
    }

    public int queryMergeSportCount(String userid, String watchId, String sportEventId, int sportType) {
        // Counts with exactly the filter used by queryMergeSportList.
        return LitePal.where("userid = ? and sportEventId = ? and watchId = ? and sporttype = ? ",userid,sportEventId,watchId,"" + sportType).count(SportMainBean.class);
    }

    public int queryMergeTrackCount(String userid, String watchId, String sportEventId, int sportType) {
        // Same filter as queryMergeSportCount, but records whose createDateTime equals '1' are
        // left out.
        return LitePal.where("userid = ? and sportEventId = ? and watchId = ?  and createDateTime <> '1' and sporttype = ? ",userid,sportEventId,watchId,"" + sportType).count(SportMainBean.class);
    }

    public String getAllHeartrateRangeData(String userId, String watchId, String startDate, String endDate) {
        // Returned unchanged when the cursor is null, has no row or fails; a present row may still
        // give null from getString.
        String heartrateRangeData = "";
        String sql = SQLUtil.getAllHeartrateRangeData(userId, watchId,startDate,endDate);
        Cursor cursor = LitePal.findBySQL(sql);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    heartrateRangeData = cursor.getString(cursor.getColumnIndex("heartrateRangeData"));
                }
            } catch (Exception exe) {
                HYLog.e("querySports", exe.getMessage());
            } finally {
                cursor.close();
            }
        }
        return heartrateRangeData;
    }

    public ItemSportBean queryLastAnalysisItem(ItemSportBean item) {
        String sql ;
        // sportType 5 or 4 goes to the swim analysis builder and 2 to the ride builder. Every
        // other type except 6 uses the run builder, and all of them take the user id from HYApp
        // rather than from item.
        if (item.getSportType() == 5 || item.getSportType() == 4) {
            sql = SQLUtil.querySwimAnalysisSql(HYApp.getInstance().getmUserId(),item.getSportType(),item.getStartDate());
        } else if (item.getSportType() == 2) {
            sql = SQLUtil.queryRideAnalysisSql(HYApp.getInstance().getmUserId(),item.getSportType(),item.getStartDate());
        } else if (item.getSportType() == 6) {
            // Triathlon items get null with no query, while other types with no match get an empty
            // bean.
            return null;
        } else {
            sql = SQLUtil.queryRunAnalysisSql(HYApp.getInstance().getmUserId(),item.getSportType(),item.getStartDate());
        }
        HYLog.d("queryLastAnalysisItem", sql);
        Cursor cursor = LitePal.findBySQL(sql);
        ItemSportBean sportBean = new ItemSportBean();

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Replaces the empty bean, so fields not read here keep their defaults.
                    sportBean = new ItemSportBean();

                    sportBean.setWatchId(cursor.getString(cursor.getColumnIndex("watchid")));
                    sportBean.setActivityid(cursor.getInt(cursor.getColumnIndex("activityid")));
                    sportBean.setActivityDate(cursor.getString(cursor.getColumnIndex("activitydate")));
                    sportBean.setStartDate(cursor.getString(cursor.getColumnIndex("startdate")));
                    sportBean.setEndDate(cursor.getString(cursor.getColumnIndex("enddate")));
                    sportBean.setSportType(cursor.getInt(cursor.getColumnIndex("sporttype")));
                }
            } catch (Exception exe) {
                // Errors are logged, and whatever bean exists at that point is returned.
                HYLog.e("queryLastAnalysisItem", exe.getMessage());
            } finally {
                cursor.close();
            }

        }

        return sportBean;
    }
}
