/*
 * Builds SQLite query strings over the sport-session table (C.Table.SPORTBEAN) and the
 * daily-activity table (C.Table.DAILYSPORT) for lists, totals, charts, personal bests and analysis
 * screens. Each public builder starts from a base SELECT whose WHERE already filters by userid. It
 * then passes the string through the private appenders: setWhere for watch and date filters,
 * setTypeWhere and setGpsWhere for type and GPS rules, and initGroup for the chart bucket, before
 * any ORDER BY or LIMIT is added. The "Iron" builders UNION several per-type subqueries and group
 * them by activitydate, activityid and watchid, so that linked legs collapse into one row labelled
 * sporttype 6. The class holds no state; string values go through quote, and the caller runs the
 * returned SQL.
 */
package com.tordaren.sport.rujun.common;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;

/**
 * Only static builders live here; they return SQL text and never touch a database themselves.
 */
public class SQLUtil {
    /**
     * Each filter fragment begins with " and ", so setWhere can only extend a WHERE clause that
     * already exists; every caller's base query ends in a "where ... userid = ..." or "where 1=1"
     * condition for that reason.
     */
    private final static String W_WATCHID = " and watchid = ";
    private final static String W_START_DATE = " and activitydate >= ";
    private final static String W_END_DATE = " and activitydate <= ";

    /**
     * Lists sessions of one sportType, newest first when isOrder is set, in pages of 10 when
     * isPaging is set; the result has the same sixteen columns as the inner query of
     * generateIronItemSql, and generateIronStatSql nests it inside a UNION ALL.
     */
    public static String generateSingleSportItemSql(String userId, int page, boolean isPaging, String watchId, String start, String end, boolean isOrder, int sportType, boolean isTrackAdd) {
        // gpsdata is returned only when city is empty or NULL, otherwise ''. activityduration is
        // computed from the timestamps for watchmodel '3' or '', e.g. start 08:00:00 and end
        // 08:30:00 give 1800 seconds; for other models the stored acttime is used.
        String sql = "select id,handadd as handadd ,subjectiveevaluation,CASE WHEN city ='' or city is null THEN gpsdata ELSE '' END as gpsdata,delflag,city,watchid,activityid,distance,calories,date(activitydate) as activitydate,startdate,enddate,time(startdate) as activitytime, CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration," + sportType + " as sporttype from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userId) + " ";
        // Type and watch/date filters are all ANDed into the same WHERE, so the nesting order does
        // not change the result; they must be appended before ORDER BY and LIMIT.
        sql = setWhere(setTypeWhere(sql, sportType, isTrackAdd), watchId, start, end);
        if (isOrder) {
            sql += "order by startdate desc ";
        }
        if (isPaging) {
            // Page numbering starts at 0: page 0 reads rows 1-10 and page 3 gives "limit 10 offset
            // 30", i.e. rows 31-40.
            sql += "limit 10 offset " + 10 * page + " ";
        }
        return sql;
    }

    /**
     * Track-list variant of the single-sport list: it keeps only rows with handadd = 0, returns
     * watchmodel and raw gpsdata, and adds the GPS filter from setGpsWhere. Its eleven columns
     * line up with generateIronSingleTrackSportItemSql so both can be UNIONed in
     * generateTrackIronItemSql.
     */
    public static String generateSingleTrackSportItemSql(String userId, int page, boolean isPaging, String watchId, String start, String end, boolean isOrder, int sportType, boolean isTrackAdd) {
        String sql = "select id,city,watchmodel,watchid,activityid,distance,startdate,gpsdata as gpsdata,date(activitydate) as activitydate,CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration," + sportType + " as sporttype from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userId) + " and handadd = 0 ";
        sql = setTypeWhere(sql, sportType, isTrackAdd);
        sql = setWhere(sql, watchId, start, end);
        // The GPS condition is appended after the watch and date filters and before ORDER BY. For
        // types 1, 2 and 5 with isTrackAdd true it adds nothing, so legs without GPS still reach
        // the grouping in generateTrackIronItemSql.
        sql = setGpsWhere(sql, sportType, isTrackAdd);
        if (isOrder) {
            sql += "order by startdate desc ";
        }
        if (isPaging) {
            sql += "limit 10 offset " + 10 * page + " ";
        }
        return sql;
    }

    /**
     * Produces rows for sessions stored with the given sportType itself. Distance is a constant 0,
     * gpsData is NULL, startdate comes from startDateFirst, and duration is actTimeFirst +
     * actTimeSecond (0 for watchmodel '3' or ''). These placeholder columns keep the column count
     * and order equal to the other track subqueries.
     */
    public static String generateIronSingleTrackSportItemSql(String userId, int page, boolean isPaging, String watchId, String start, String end, boolean isOrder, int sportType, boolean isTrackAdd) {
        String sql = "select id,city,watchmodel,watchid,activityid,0 as distance,startDateFirst as startdate,null as gpsData,date(activitydate) as activitydate,CASE WHEN watchmodel = '3' OR watchmodel = '' THEN 0 ELSE  (actTimeFirst+actTimeSecond) END as activityduration," + sportType + " as sporttype from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userId) + " ";
        sql = setTypeWhere(sql, sportType, isTrackAdd);
        sql = setWhere(sql, watchId, start, end);
        // With isTrackAdd true, as generateTrackIronItemSql passes, no GPS condition is added;
        // those rows carry NULL gpsData, and the outer GPS filter would otherwise drop them.
        if (!isTrackAdd) {
            sql = setGpsWhere(sql, sportType, isTrackAdd);
        }
        if (isOrder) {
            sql += "order by startdate desc ";
        }
        if (isPaging) {
            sql += "limit 10 offset " + 10 * page + " ";
        }
        return sql;
    }

    /**
     * Merges activitytype = 1 rows of every type except 6 into one row per (activitydate,
     * activityid, watchid). Distance, calories and duration are summed; the earliest start and
     * latest end are kept; gpsdata values are joined with commas. Every merged row is labelled
     * sporttype '6'.
     */
    public static String generateIronItemSql(String userId, int page, boolean isPaging, String watchId, String start, String end, boolean isOrder) {
        String sql = "select id,handadd,subjectiveevaluation,group_concat(gpsdata) as gpsdata,delflag," +
                "city,watchid,activityid,sum(distance) as distance," +
                "sum(calories) as calories, date(activitydate) as activitydate,min(startdate) as startdate," +
                "max(enddate) as enddate,time(min(startdate)) as activitytime, sum(activityduration) as activityduration,'6' as sporttype" +
                " from ( ";
        // The inner query already aliases date(activitydate) as activitydate, so the outer GROUP
        // BY buckets by calendar day, and watch/date filters apply to each leg before merging.
        sql += setWhere("select id,handadd as handadd,subjectiveevaluation,CASE WHEN city ='' or city is null  THEN gpsdata ELSE '' END as gpsdata,delflag,city,watchid,activityid,distance,calories,date(activitydate) as activitydate,startdate,enddate,time(startdate) as activitytime, CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration,sporttype as sporttype from " + C.Table.SPORTBEAN + " where activitytype = 1 and sporttype <> 6 and userid = " + quote(userId) + " ", watchId, start, end);
        // "where 1=1" gives later fragments a condition to attach to; rows sharing the three keys
        // become one group, e.g. three legs of 10, 40 and 5 units of distance produce one row with
        // distance 55.
        sql += ") a where 1=1 GROUP BY activitydate, activityid, watchid ";

        if (isOrder) {
            sql += "order by startdate desc ";
        }
        if (isPaging) {
            sql += "limit 10 offset " + 10 * page + " ";
        }
        return sql;
    }

    /**
     * Track-list form of the merged sessions: it UNIONs the track rows of types 1, 2 and 5 plus
     * the type-6 row, then groups them like generateIronItemSql. Each subquery is built without
     * its own ordering or paging, so the LIMIT is applied only to the grouped result.
     */
    public static String generateTrackIronItemSql(String userId, int page, boolean isPaging, String watchId, String start, String end, boolean isOrder) {
        String sql = "select id,city,watchmodel,watchid,activityid,sum(distance) as distance, min(startdate) as startdate, group_concat(gpsdata) as gpsdata,date(activitydate) as activitydate,sum(activityduration) as activityduration,'6' as sporttype" +
                " from ( ";
        // The last argument true makes setTypeWhere add "activitytype = 1" for these types, so
        // only linked legs are taken here.
        sql += generateSingleTrackSportItemSql(userId, 0, false, watchId, start,
                end, false, 1, true);
        sql += " union all " + generateSingleTrackSportItemSql(userId, 0, false, watchId, start,
                end, false, 2, true)
                + " union all " + generateSingleTrackSportItemSql(userId, 0, false, watchId, start,
                end, false, 5, true)
                + " union all " + generateIronSingleTrackSportItemSql(userId, 0, false, watchId, start,
                end, false, 6, true);
        // group_concat skips the NULL gpsData of the type-6 row but keeps empty strings, so legs
        // without a track yield values such as ',' or ',,'. generateAllTrackSportItemSql filters
        // those out.
        sql += ") a where 1=1  GROUP BY activitydate, activityid, watchid ";

        if (isOrder) {
            sql += "order by startdate desc ";
        }
        if (isPaging) {
            sql += "limit 10 offset " + 10 * page + " ";
        }
        return sql;
    }

    /**
     * 运动列表
     *
     * @param userId   用户ID
     * @param page     分页
     * @param isPaging 是否分页
     * @param watchId  手表ID
     * @param start    筛选开始日期
     * @param end      筛选结束日期
     * @param isOrder  是否排序
     * @return 返回拼好的SQL语句
     */
    public static String generateAllSportItemSql(String userId, int page, boolean isPaging, String watchId, String start, String end, boolean isOrder) {
        // The outer SELECT * wrapper lets one ORDER BY and LIMIT apply across both halves of the
        // UNION ALL.
        String sql = "select * from ( ";
        // The first half lists standalone sessions (activityType = 0, sporttype not 6). Its
        // sixteen columns must stay in the same order as the merged half, because UNION ALL
        // matches columns by position.
        sql += setWhere("select id,handadd as handadd,subjectiveevaluation,CASE WHEN city ='' or city is null  THEN gpsdata ELSE '' END as gpsdata,delflag,city,watchid,activityid,distance,calories,date(activitydate) as activitydate,startdate,enddate,time(startdate) as activitytime, CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration, sporttype as sporttype from " + C.Table.SPORTBEAN + " where activityType = 0 and sporttype <> 6 and userid = " + quote(userId) + " ", watchId, start, end);
        // The merged half is built without its own ordering or paging so that the outer query can
        // sort and page the combined list.
        sql += " union all " + generateIronItemSql(userId, 0, false, watchId, start, end, false);
        sql += ") where 1=1 ";

        if (isOrder) {
            sql += "order by startdate desc ";
        }
        if (isPaging) {
            sql += "limit 10 offset " + 10 * page + " ";
        }
        log(sql);
        return sql;
    }

    /**
     * Track-list counterpart of generateAllSportItemSql: standalone sessions with a usable track,
     * plus merged sessions from generateTrackIronItemSql, sorted and paged together.
     */
    public static String generateAllTrackSportItemSql(String userId, int page, boolean isPaging, String watchId, String start, String end, boolean isOrder) {
        String sql = "select id,city,watchmodel,watchid,activityid,distance,startdate,gpsdata as gpsdata,date(activitydate) as activitydate,CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration,sportType as sporttype from " + C.Table.SPORTBEAN + " where activitytype = 0 and sporttype <> 6 and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        // This filter touches only the standalone half, because it is appended before the string
        // is wrapped and joined.
        sql += "and gpsData is not NULL  and gpsdata <> '' and gpsdata <> '0' ";

        sql = "select * from ( " + sql;
        // Wrapping the standalone query first keeps its WHERE clause closed off before " union all
        // " is appended.
        sql += " union all " + generateTrackIronItemSql(userId, 0, false, watchId, start, end, false);
        sql += ") where 1=1 ";
        // The outer filter also covers the merged rows; ',' and ',,' are what group_concat
        // produces from two or three legs whose gpsdata is ''.
        sql += "and gpsData is not NULL  and gpsdata <> '' and gpsdata <> '0' and gpsdata <> ',' and gpsdata <> ',,' ";

        if (isOrder) {
            sql += "order by startdate desc ";
        }
        if (isPaging) {
            sql += "limit 10 offset " + 10 * page + " ";
        }
        log(sql);
        return sql;
    }

    /**
     * One row per day that has daily-activity data, kept only when that day's highest activitycnt
     * is above 0, in ascending date order.
     */
    public static String generateHasSportDateSql(String userId, String watchId, String start, String end) {
        String sql = "select watchid,date(activitydate) as activitydate,max(activitycnt) as cnt from " +
                C.Table.DAILYSPORT
                + " where 1=1 and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        // The HAVING clause uses the cnt alias, so days whose maximum activitycnt is 0 or NULL are
        // dropped.
        sql += "group by activitydate having cnt > 0 order by activitydate asc ";
        log(sql);
        return sql;
    }

    /**
     * Totals for one sportType in a single row: count, distance, calories and duration. It always
     * adds totalhight and maxswolf columns, filled with 0 when they don't apply, so every type
     * returns the same column set.
     */
    public static String generateSportStatSql(int sportType, boolean isTrackAdd, String userId, String watchId, String start, String end) {
        String sql = "select count(0) as total,sum(distance) as totaldis,sum(calories) as totalCal,sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END ) as totalusertime ";
        // The height column is appended before the swolf column, and both go before FROM; the
        // SELECT list must be complete before the FROM clause is added.
        sql = setHightSelect(sql, sportType);
        sql = setSwolfSelect(sql, sportType);
        sql += "from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        // setTypeWhere appends after the date filters; both are ANDed, so only types 1, 2 and 5
        // get an activitytype condition here.
        sql = setTypeWhere(sql, sportType, isTrackAdd);
        log(sql);
        return sql;
    }

    /**
     * 全部运动统计
     *
     * @param userId  用户指定
     * @param watchId 手表指定
     * @param start   开始日期
     * @param end     结束日期
     * @return 返回SQL语句
     */
    public static String generateAllSportStatSql(String userId, String watchId, String start, String end) {
        String sql = "";
        // The first branch takes standalone sessions row by row; the opening "from (" is closed at
        // the end of the GROUP BY branch below.
        sql += "select count(0) as total,sum(step) as totalstep,sum(distance) as totaldis,sum(calories) as totalCal,sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END ) as totalusertime from (  select step,distance,calories,watchmodel,startdate,enddate,acttime from " + C.Table.SPORTBEAN + " where sporttype <> 6 and activitytype = 0 and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        // The second branch collapses each linked group into one pseudo-session, with sums and
        // first start/last end, so the outer count(0) counts a merged session once. Plain UNION
        // removes result rows that are equal in all seven columns.
        sql += " union SELECT sum(step) as step,sum(distance) as distance,sum(calories) as calories,watchmodel, min(startdate) as startdate,max(enddate) as enddate,sum(acttime) as acttime from " + C.Table.SPORTBEAN + " where  activitytype = 1 and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        // This GROUP BY belongs to the second branch only and also closes the subquery started in
        // the first SELECT.
        sql += " group by activitydate, activityid, watchid )";

        log(sql);
        return sql;
    }

    /**
     * Single-row totals for linked sessions of types 1, 2 and 5: it groups the legs per
     * (activitydate, activityid, watchid) and then counts and sums the groups. It returns
     * totalhight and maxswolf as 0 so the result matches the columns of generateSportStatSql.
     */
    public static String generateIronStatSql(String userId, String watchId, String start, String end) {
        String sql = "select activitydate, activityid, watchid ,sum(distance) as distance,sum(calories) as calories, sum(activityduration) as activityduration from ( ";
        sql += generateSingleSportItemSql(userId, 0, false, watchId, start,
                end, false, 1, true);
        sql += " union all " + generateSingleSportItemSql(userId, 0, false, watchId, start,
                end, false, 2, true);
        sql += " union all " + generateSingleSportItemSql(userId, 0, false, watchId, start,
                end, false, 5, true);
        sql += ") a where 1=1 GROUP BY activitydate, activityid, watchid ";
        // The grouped query is wrapped again, so count(0) counts merged sessions, not legs; for
        // example, two sessions of three legs each give total 2.
        sql = "select count(0) as total,sum(distance) as totaldis,sum(calories) as totalCal,sum(activityduration) as totalusertime,0 as totalhight,0 as maxswolf from( " + sql + " )";
        return sql;
    }

    /**
     * Chart data for one sportType: each row carries day, month, weekday, week and day-of-month
     * fields taken from startdate, which groupType can bucket by through initGroup. isCommonValue
     * adds one extra commonValue column.
     */
    public static String generateSportStatSql(String userId, int sportType, String watchId, String start, String end, int groupType, boolean isTrackAdd, boolean isCommonValue) {

        String sql = "select date(activitydate) as activitydate,strftime('%m',startdate) as mon,strftime('%w',startdate) as weekday, " +
                " strftime('%W',startdate) as week," +
                "strftime('%d',startdate) as monday," +
                "sum(distance) as totaldis, " +
                " sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END ) as totalusertime, " +
                " count(0) as totalnum ";
        // When isCommonValue is false no commonValue column exists at all, so callers must not
        // read it in that case.
        sql = setCommonValue(sql, sportType, isCommonValue);
        sql += "from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql = setTypeWhere(sql, sportType, isTrackAdd);

        // Grouping is appended after all WHERE conditions and before ORDER BY; a groupType other
        // than 0, 1 or 2 adds nothing, and the aggregates then return one row for the whole range.
        sql = initGroup(sql, groupType);

        sql += " order by activitydate asc ";

        log(sql);

        return sql;
    }

    public static String generateALLSportStatSql(String userId, String watchId, String start, String end, int groupType) {
        String sql = "select date(activitydate) as activitydate,strftime('%m',startdate) as mon,strftime('%w',startdate) as weekday, " +
                " strftime('%W',startdate) as week," +
                "strftime('%d',startdate) as monday," +
                "sum(distance) as totaldis, " +
                " sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END ) as totalusertime, " +
                " count(0) as totalnum from (  ";
        // The first branch takes standalone sessions; setWhere runs before the activitytype
        // condition here, which is fine because both are ANDed.
        String sqlOne = "select activitydate,startdate,distance,enddate,watchmodel,acttime from " + C.Table.SPORTBEAN + " where " +
                " userid = " + quote(userId) + " ";
        sqlOne = setWhere(sqlOne, watchId, start, end);
        sqlOne += " and activitytype = 0 and sporttype <> 6";
        // The second branch adds one merged row per linked group. Its sum(acttime) has no alias,
        // but a compound SELECT takes its column names from the first branch, so the outer query
        // still reads it as acttime.
        sqlOne += " union SELECT activitydate,min(startdate) as startdate,sum(distance) as distance,max(enddate) as enddate,watchmodel,sum(acttime) from " + C.Table.SPORTBEAN + " where " +
                " userid = " + quote(userId) + " ";
        sqlOne = setWhere(sqlOne, watchId, start, end);
        sqlOne += " and activitytype = 1 group by activitydate, activityid, watchid ) ";
        sql += sqlOne;
        sql = initGroup(sql, groupType);

        sql += " order by activitydate asc ";

        log(sql);

        return sql;
    }

    /**
     * Builds one leg subquery for generateIronStatSql. The leg's distance goes into exactly one of
     * rundistance, ridedistance or swimdistance, and the other two are 0, so the legs can be
     * summed per discipline after the UNION ALL.
     */
    private static String generateIronCategorySql(String userId, int sportType, String watchId, String start, String end) {
        String sql = "select activityid, watchid,activitydate,watchmodel,startdate,enddate,acttime  ";
        // Type 5 fills rundistance, 2 fills ridedistance and 1 fills swimdistance. Any other type
        // adds no distance columns, which would break the column count of the UNION.
        sql += sportType == 5 ? ",distance as rundistance,0 as ridedistance,0 as swimdistance "
                : sportType == 2 ? ",0 as rundistance,distance as ridedistance,0 as swimdistance "
                : sportType == 1 ? ",0 as rundistance,0 as ridedistance,distance as swimdistance " : "";
        sql += " from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql = setTypeWhere(sql, sportType, true);
        return sql;
    }

    /**
     * Chart data for linked sessions. The inner query collapses legs into one row per
     * (activitydate, activityid, watchid) with per-discipline distances and the summed duration;
     * the outer query then counts sessions and sums the three distances per bucket. Its date
     * fields come from activitydate, not startdate.
     */
    public static String generateIronStatSql(String userId, String watchId, String start, String end, int groupType) {
        String sql = "select count(0) as totalnum,date(activitydate) as activitydate,strftime('%m',activitydate) as mon,strftime('%w',activitydate) as weekday," +
                "strftime('%W',activitydate) as week," +
                "strftime('%d',activitydate) as monday," +
                "sum(rundistance) as sumrundistance,sum(ridedistance) as sumridedistance,sum(swimdistance) as sumswimdistance," +
                " sum(totalusertime) as totalusertime from ( " +
                "select sum(rundistance) as rundistance,sum(ridedistance) as ridedistance,sum(swimdistance) as swimdistance,activityid,watchid,activitydate,watchmodel,startdate,enddate," +
                "sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END ) as totalusertime from ( ";
        // The three leg queries are fixed to activitytype = 1 by generateIronCategorySql, so
        // standalone sessions of the same types are not mixed in.
        sql += generateIronCategorySql(userId, 1, watchId, start, end);
        sql += " union all " + generateIronCategorySql(userId, 2, watchId, start, end);
        sql += " union all " + generateIronCategorySql(userId, 5, watchId, start, end);
        // This closes both nested subqueries; the outer WHERE-less query then gets its GROUP BY
        // directly from initGroup.
        sql += " )  GROUP BY activitydate, activityid, watchid )";

        // For example, groupType 1 buckets by the %W week number, so a session on Tuesday and one
        // on Friday of the same week add to one row with totalnum 2.
        sql = initGroup(sql, groupType);
        sql += " order by activitydate asc ";
        log(sql);
        return sql;
    }

    /**
     * No GROUP BY, so this returns a single row of aerobic and anaerobic minute totals over the
     * whole filtered range, with activitydate taken from one of the matching rows.
     */
    public static String genDailyAerobicSql(String userId, String watchId, String start, String end) {
        String sql = "select activitydate,sum(aerobicexerciseintensityminutes) as daytotalAerobic,sum(anaerobicexerciseintensityminutes) as daytotalAnaerobic from " +
                C.Table.DAILYSPORT +
                " where userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql += " order by activitydate asc ";
        log(sql);
        return sql;
    }

    /**
     * Per-day version of the aerobic totals: one row per activitydate in ascending order.
     */
    public static String getDailyAerobicSql(String userId, String watchId, String start, String end) {
        String sql = "select activitydate,sum(aerobicexerciseintensityminutes) as totalAerobic,sum(anaerobicexerciseintensityminutes) as totalAnaerobic from " +
                C.Table.DAILYSPORT +
                " where userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql += " group by activitydate order by activitydate asc ";
        log(sql);
        return sql;
    }

    /**
     * Returns up to two totals, the most recent day before the current local time and the one
     * before it; a caller can compare them for last-versus-previous values.
     */
    public static String genLastAndPreviewValue(String userid, String watchid, int valueType) {
        String selectType;
        // valueType 0 selects steps and 1 calories; any other value falls through to distance.
        // Each total adds the activity part to the base value.
        if (valueType == 0)
            selectType = "step + activityStep";
        else if (valueType == 1)
            selectType = "calories + activityCalories";
        else
            selectType = "distance + activityDistance";
        // "limit 2" after the descending sort keeps only the two newest rows; fewer rows come back
        // when the user has less history.
        String sql = "select (" + selectType + ") as totalValue from dayActivity where userid = " + quote(userid) + " and watchid = " + quote(watchid) + " and activitydate < datetime('now', 'localtime') order by activityDate desc limit 2";
        return sql;
    }

    /**
     * 日常活动列表
     *
     * @param userId   用户指定
     * @param watchId  手表指定
     * @param start    开始
     * @param end      结束
     * @param group    分组 0 = 日，1 = 周，2 = 月
     * @param isMapState 为 false 时排除步数为 0 的记录
     * @return 语句
     */
    public static String genDailySql(String userId, String watchId, String start, String end, int group, boolean isMapState) {
        String sql = "select strftime('%W',activitydate) as week,strftime('%w',activitydate) as weekday,strftime('%d',activitydate) as monthday,strftime('%m',activitydate) as mon,activitydate," +
                "sum(step+activitystep) as totalstep,sum(calories+activitycalories) as totalcalories,sum(distance+activitydistance) as totaldistance, " +
                "avg(step+activitystep) as avgstep,avg(calories+activitycalories) as avgcalories,avg(distance+activitydistance) as avgdistance, " +
                "sum(aerobicexerciseintensityminutes) as totalaerobic,sum(anaerobicexerciseintensityminutes) as totalanaerobic, " +
                "avg(aerobicexerciseintensityminutes) as avgaerobic,avg(anaerobicexerciseintensityminutes) as avganaerobic from " +
                C.Table.DAILYSPORT + " where " +
                "userid = " + quote(userId) + " ";
        if (!isMapState)
            sql += "and (step+activitystep) <> 0 ";
        sql = setWhere(sql, watchId, start, end);
        // Grouping goes after setWhere, because GROUP BY must follow every WHERE condition.
        sql = initGroup(sql, group);
        sql += " order by activitydate asc ";

        log(sql);
        return sql;
    }

    /**
     * The same sums and averages as genDailySql but without grouping, so it gives one row for the
     * whole range; isMapState false again skips days with no steps.
     */
    public static String genDailyStatSql(String userId, String watchId, String start, String end, boolean isMapState) {
        String sql = "select " +
                "sum(step+activitystep) as totalstep,sum(calories+activitycalories) as totalcalories,sum(distance+activitydistance) as totaldistance, " +
                "avg(step+activitystep) as avgstep,avg(calories+activitycalories) as avgcalories,avg(distance+activitydistance) as avgdistance, " +
                "sum(aerobicexerciseintensityminutes) as totalaerobic,sum(anaerobicexerciseintensityminutes) as totalanaerobic, " +
                "avg(aerobicexerciseintensityminutes) as avgaerobic,avg(anaerobicexerciseintensityminutes) as avganaerobic from " +
                C.Table.DAILYSPORT + " where " +
                "userid = " + quote(userId) + " ";
        if (!isMapState)
            sql += "and (step+activitystep) <> 0 ";
        sql = setWhere(sql, watchId, start, end);
        log(sql);
        return sql;
    }

    /**
     * Single-row total duration for one sportType, labelled with that type so it can be combined
     * with rows of other types.
     */
    public static String generateSingleSportUseTimeSql(int sportType, String userId, String start, String end, String watchId, boolean isTrackAdd) {
        String sql = "select sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END) as duration," + sportType + " as sporttype from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userId) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql = setTypeWhere(sql, sportType, isTrackAdd);
        return sql;
    }

    /**
     * sportType is used only as the label of the output row. The inner query sums every
     * activitytype = 1 row regardless of its stored sporttype.
     */
    public static String generateIronUseTimeSportSql(int sportType, String userId, String start, String end, String watchId) {
        String sql = "select sum(duration) as duration," + sportType + " as sporttype from ( ";
        // The inner aggregate has no GROUP BY, so it yields exactly one row; the outer sum then
        // passes that value through under the duration name.
        sql += setWhere("select sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END) as duration, " + "sporttype as sporttype from " + C.Table.SPORTBEAN + " where" + " activitytype = 1 " + " and userid = " + quote(userId) + " ", watchId, start, end);
        sql += ") ";
        return sql;
    }


    /**
     * Duration per sport for a date range across all watches, largest first; merged linked
     * sessions appear as one extra row labelled 6.
     */
    public static String generateSportUseTimeSql(String userId, String start, String end) {
        String sql = "select sum(CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END) as duration,sporttype as sporttype from " + C.Table.SPORTBEAN +
                " where activitytype = 0 and sporttype <> 6 and userid = " + quote(userId) + " ";
        // Passing null for watchId makes setWhere skip the watch condition, since
        // TextUtils.isEmpty is true for null.
        sql = setWhere(sql, null, start, end);
        sql += " group by sporttype ";

        // "duration > 0" drops types whose total is 0 or NULL, for example the type-6 row when
        // there are no linked sessions.
        sql = "select duration,sporttype from (" + sql + "union " + generateIronUseTimeSportSql(6, userId, start, end, null)
                + ") where duration > 0 order by duration desc ";

        return sql;

    }

    public static String generateSportType(String userId) {
        // The second branch always yields one row with type 6; when no linked session exists, its
        // max(startdate) is NULL and the outer "startdate is not null" removes it. The result is
        // one row per sport type, ordered by startdate descending.
        String sql = "SELECT sporttype,startdate  from (" +
                " select sporttype ,startdate from " + C.Table.SPORTBEAN
                + " where activitytype = 0 " + " and userid = " + quote(userId) +
                " union " +
                "SELECT 6 as sporttype,max(startdate) as startdate FROM " + C.Table.SPORTBEAN + "  where activitytype = 1 " + " and userid = " + quote(userId) +
                "  ) WHERE startdate is not null group by sporttype ORDER BY startdate desc ";
        return sql;
    }

    /**
     * Same as generateSportType, but limited to rows with createDateTime other than '0', and, for
     * standalone sessions, to handadd = 0.
     */
    public static String generateRankSportType(String userId) {
        String sql = "SELECT sporttype,startdate  from (" +
                " select sporttype ,startdate from " + C.Table.SPORTBEAN
                + " where activitytype = 0 " + " and userid = " + quote(userId) +
                " and handadd = 0 and createDateTime <> '0'" +
                " union " +
                "SELECT 6 as sporttype,max(startdate) as startdate FROM " + C.Table.SPORTBEAN + "  where activitytype = 1 " + " and userid = " + quote(userId) +
                " and createDateTime <> '0' " +
                " ) WHERE startdate is not null group by sporttype ORDER BY startdate desc ";
        return sql;
    }

    public static String generateDuringSportType(String userId, String start, String end) {
        // Passing "" as watchId skips the watch filter in setWhere, so only the start/end date
        // range narrows both branches.
        String sql = "SELECT sporttype,startdate  from (" +
                setWhere(" select sporttype ,startdate from " + C.Table.SPORTBEAN
                        + " where activitytype = 0 " + " and userid = " + quote(userId) + " ", "", start, end) + "union "
                + setWhere("SELECT 6 as sporttype,max(startdate) as startdate FROM " + C.Table.SPORTBEAN + "  where activitytype = 1 " + " and userid = " + quote(userId) + " ", "", start, end) +
                " ) WHERE startdate is not null group by sporttype ORDER BY startdate desc ";
        return sql;
    }

    /**
     * Lists days whose basicheartrate is non-zero, newest first, with an "%m-%d" label plus
     * weekday and day-of-month fields for chart axes.
     */
    public static String genBasicHeartrateSql(String userId, String start, String end, String watchId) {
        String sql = "select activitydate,strftime('%m-%d', activitydate) as date,basicheartrate,strftime('%w',activitydate) as weekday,strftime('%d',activitydate) as monthday from " + C.Table.DAILYSPORT + " where userid = " + quote(userId) + " and basicheartrate <> 0 ";
        sql = setWhere(sql, watchId, start, end);
        sql += " order by activitydate desc";
        return sql;
    }

    public static String genDayBestStepSql(String userId, String watchId) {
        String sql = null;
        // Returns null when either id is null; empty strings still produce a query. With a single
        // max() aggregate, SQLite takes datestr from the row holding that maximum, so the date
        // belongs to the best day.
        if (userId != null && watchId != null)
            sql = "select max(step+IFNULL(activityStep,0)) as maxstep,strftime('%Y.%m.%d',activityDate) as datestr from " +
                    C.Table.DAILYSPORT + " where" +
                    " userid = " + quote(userId) +
                    " and watchid = " + quote(watchId) + " " +
                    " and (step+activitystep) <> 0 ";
        return sql;
    }

    public static String genWeekBestStepSql(String userId, String watchId) {
        String sql = null;
        // The inner query sums steps per (year, %W week). Because %W weeks start on Monday, any
        // day of the week gives the same label. A Monday already equals its 'weekday 1' date and
        // is labelled Monday to Monday+6. Any other day is moved forward to the next Monday, so
        // minus 7 days and minus 1 day give that week's Monday and Sunday; for a Wednesday, this
        // is the Monday two days before and the Sunday four days after.
        if (userId != null && watchId != null)
            sql = "SELECT MAX(weekstep) as maxstep,CASE WHEN activityDate = date(activitydate,'weekday 1')" +
                    " THEN strftime('%Y.%m.%d',activitydate,'weekday 1') || '-' || strftime('%Y.%m.%d',activitydate,'weekday 1', '+6 day')" +
                    " ELSE strftime('%Y.%m.%d',activitydate,'weekday 1','-7 day') || '-' || strftime('%Y.%m.%d',activitydate,'weekday 1', '-1 day')" +
                    " END as datestr FROM ( SELECT SUM(step+activitystep) as weekstep, strftime('%Y',activitydate) as yearindex, " +
                    "strftime('%W',activitydate) as yearweekindex,date(activitydate) as activityDate FROM " +
                    C.Table.DAILYSPORT + " WHERE userid = " + quote(userId) + " and watchid = " + quote(watchId) + " " +
                    "and (step+activitystep) <> 0 " +
                    " GROUP BY yearindex, yearweekindex)";
        return sql;
    }

    public static String genMonthBestStepSql(String userId, String watchId) {
        String sql = null;
        // Unlike the day and week builders, this also returns null for empty strings, because
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(watchId)) return null;
        sql = "SELECT MAX(monthstep) as maxstep,strftime('%Y.%m',activitydate) as datestr FROM (" +
                "SELECT SUM(step+activitystep) as monthstep, strftime('%Y',activitydate) as yearindex, " +
                "strftime('%m',activitydate) as monthindex,activitydate FROM " +
                C.Table.DAILYSPORT + " WHERE userid = " + quote(userId) + " and watchid = " + quote(watchId) + " " +
                "and (step+activitystep) <> 0 " +
                " GROUP BY yearindex, monthindex)   ";
        return sql;
    }

    /**
     * Returns the best value of the given column for one sport, with the date of that row. For
     * sportType 4 the best is the smallest positive value; for any other type it is the largest.
     * The column is still aliased maxvalue in both cases.
     */
    public static String genMaxValueSql(String userid, int sportType, String field) {
        String sql = null;
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(field)) return null;
        // "field > 0" keeps zero and negative values out of the minimum; without it, an unset 0
        // would always win.
        if (sportType == 4) {
            sql = "select min(" + field + ") as maxvalue,strftime('%Y.%m.%d',activityDate) as datestr from " +
                    C.Table.SPORTBEAN + " where" +
                    " sporttype = " + sportType + " and userid = " + quote(userid) + " and " + field + " > 0 ";
        } else {
            sql = "select max(" + field + ") as maxvalue,strftime('%Y.%m.%d',activityDate) as datestr from " +
                    C.Table.SPORTBEAN + " where" +
                    " sporttype = " + sportType + " and userid = " + quote(userid);
        }
        return sql;
    }

    /**
     * Finds, among sessions longer than limit with a positive avgspeed and non-empty distancedata,
     * the smallest avgspeed (aliased maxavgspeed) together with that row's distancedata and date,
     * plus how many sessions qualified.
     */
    public static String genFindDistanceDataWithMaxAvgSpeed(String userid, int sportType, int limit) {
        if (TextUtils.isEmpty(userid)) return null;
        String sql = "select count(0) as times,min(avgspeed) as maxavgspeed,distancedata,strftime('%Y.%m.%d',activityDate) as datestr from " +
                C.Table.SPORTBEAN + " where" +
                " sporttype = " + sportType + " and userid = " + quote(userid) + " and distance > " + limit + " and avgspeed > 0 and distancedata <> ''";
        return sql;
    }

    /**
     * Chart buckets of the highest vo2max per day, week or month, as chosen by groupType through
     * initGroup, in ascending date order; returns null for an empty userid.
     */
    public static String genVo2maxStatSql(String userid, String start, String end, String watchId, int groupType) {
        if (TextUtils.isEmpty(userid)) return null;
        String sql = "select strftime('%W',activitydate) as week,strftime('%w',activitydate) as weekday,strftime('%m',activitydate) as mon,strftime('%d',activitydate) as monthday,activitydate,max(vo2max) as vo2max from " + C.Table.DAILYSPORT +
                " where " +
                "userid = " + quote(userid) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql = initGroup(sql, groupType);
        sql += "order by activitydate asc";
        return sql;
    }

    /**
     * Chart buckets of the highest lactate-threshold heart rate and speed; the two maxima are
     * computed independently, so within one bucket they may come from different days.
     */
    public static String genThresholdStatSql(String userid, String start, String end, String watchId, int groupType) {
        if (TextUtils.isEmpty(userid)) return null;
        String sql = "select strftime('%W',activitydate) as week,strftime('%w',activitydate) as weekday,strftime('%m',activitydate) as mon,strftime('%d',activitydate) as monthday,activitydate,max(lactateThresholdHeartrate) as lactateThresholdHeartrate,max(lactateThresholdSpeed) as lactateThresholdSpeed from " + C.Table.DAILYSPORT +
                " where " +
                "userid = " + quote(userid) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql = initGroup(sql, groupType);
        sql += "order by activitydate asc";
        return sql;
    }

    public static String genCaloriesStatSql(String userid, String start, String end, String watchId, int groupType) {
        if (TextUtils.isEmpty(userid)) return null;
        // Calories are summed per bucket and divided by 1000 inside SQL, so callers receive the
        // scaled value.
        String sql = "select strftime('%W',activitydate) as week,strftime('%w',activitydate) as weekday,strftime('%m',activitydate) as mon,strftime('%d',activitydate) as monthday,activitydate,sum(calories)/1000 as sumcalories from " +
                C.Table.DAILYSPORT +
                " where " +
                "userid = " + quote(userid) + " ";
        sql = setWhere(sql, watchId, start, end);
        sql = initGroup(sql, groupType);
        sql += "order by activitydate asc";
        return sql;
    }

    public static String genrateAllLastSport(String userid) {

        // Each single-sport subquery is an aggregate without GROUP BY and always returns one row,
        // possibly with a NULL startDate. The outer max(startDate) then picks the most recent of
        // the ten listed types, and SQLite takes sporttype and activityType from that same row.
        String sql = "select max(startDate) as startDate,sporttype,activityType from (" + SQLUtil.generateSingleLastSport(0, userid)
                + " union all " + SQLUtil.generateSingleLastSport(1, userid)
                + " union all " + SQLUtil.generateSingleLastSport(2, userid)
                + " union all " + SQLUtil.generateSingleLastSport(3, userid)
                + " union all " + SQLUtil.generateSingleLastSport(4, userid)
                + " union all " + SQLUtil.generateSingleLastSport(5, userid)
                + " union all " + SQLUtil.generateSingleLastSport(8, userid)
                + " union all " + SQLUtil.generateSingleLastSport(10, userid)
                + " union all " + SQLUtil.generateSingleLastSport(11, userid)
                + " union all " + SQLUtil.generateSingleLastSport(12, userid)
                + " ) ";
        return sql;
    }

    public static String generateSingleLastSport(int sportType, String userid) {

        String sql = "";
        // Only types 1, 2 and 5 report their stored activityType, taken from the row with the
        // latest startDate; every other type reports the constant '0'.
        if (sportType == 2
                || sportType == 1
                || sportType == 5) {
            sql = "select max(startDate) as startDate," + sportType + " as sporttype,activityType from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userid);
        } else {
            sql = "select max(startDate) as startDate," + sportType + " as sporttype,'0' as activityType from " + C.Table.SPORTBEAN + " where sporttype = " + sportType + " and userid = " + quote(userid);
        }
        return sql;
    }

    public static String mergeSportStatSql(String userid, String watchId, String sportEventId, int sportType, boolean isRanatime) {
        // Merges all segments of one sportEventId for a user, watch and type into a single session
        // row: numbers are summed, averaged or reduced with min/max, and per-segment data is
        // joined with commas. For example, acttime values 600 and 900 give activityduration 1500
        // and actSegTime '600,900'. isRanatime excludes rows with createDateTime '1'.
        String sql = "select " +
                "sum(distance) as distance," +
                "sum(step) as step," +
                "sum(calories) as calories," +
                "min(date(activitydate)) as activitydate," +
                "min(startdate) as startdate," +
                "max(enddate) as enddate," +
                "time(min(startdate)) as activitytime," +
                "avg(avgHeart) as avgHeart," +
                "avg(avgFrequency) as avgfrequency," +
                "min(maxSpeed) as maxSpeed," +
                "max(maxSpeed) as minSpeed," +
                "group_concat(stepData) as stepData," +
                "group_concat(speedData) as speedData," +
                "avg(avgspeed) as avgspeed," +
                "group_concat(sportScheduleId) as sportScheduleIds," +
                "group_concat(lapsData) as lapsData," +
                "group_concat(heartrateRangeData) as heartrateRangeData," +
                "group_concat(heartrateData) as heartrateData," +
                "max(maxHeart) as maxHeart," +
                "max(maxFrequency) as maxFrequency," +
                "sum(aerobic) as aerobic," +
                "sum(anaerobic) as anaerobic," +
                "group_concat(gpsData) as gpsData," +
                "group_concat(distanceData) as distanceData," +
                "group_concat(calorieData) as calorieData," +
                "group_concat(heightData) as heightData," +
                "sum(upHeight) as upHeight," +
                "sum(downHeight) as downHeight," +
                "count(0) as numberCount," +
                "sum(acttime) as activityduration," +
                "group_concat(acttime) as actSegTime" +
                " from ( " +
                "select *  from " + C.Table.SPORTBEAN +
                " where sportEventId = " + quote(sportEventId) + " and userid = " + quote(userid) +
                " and watchid = " + quote(watchId) + " and sporttype = " + sportType
                + (isRanatime ? " and createDateTime <> '1' " : "")
                + " ORDER BY sportScheduleId asc ) GROUP BY sportEventId";
        return sql;
    }

    public static String queryRunAnalysisSql(String userid, int sporttype, String date) {
        // Candidate runs for analysis: non-manual sessions of the given type that started before
        // date, with activityduration above 900 and distance above 300000.
        String sql = "select watchid,activityid,distance,activitydate as activitydate,startdate,enddate," +
                "CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration," +
                "sporttype as sporttype" +
                " from " + C.Table.SPORTBEAN + " where handadd = 0 " +
                "AND  startdate <  " + quote(date) + " " +
                "and userid = " + quote(userid) + " " + "and sporttype = " + sporttype + " " +
                "AND activityduration > 900 AND distance > 300000";
        return sql;
    }

    public static String queryRideAnalysisSql(String userid, int sporttype, String date) {
        // Same selection as queryRunAnalysisSql, with the distance threshold raised to 500000.
        String sql = "select watchid,activityid,distance,activitydate as activitydate,startdate,enddate,CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration,sporttype as sporttype from " + C.Table.SPORTBEAN + " where handadd = 0 AND  startdate <  " + quote(date) + " " +
                "and userid = " + quote(userid) + " " + "and sporttype = " + sporttype + " " +
                "AND activityduration > 900 AND distance > 500000";
        return sql;
    }

    public static String querySwimAnalysisSql(String userid, int sporttype, String date) {
        // Same selection as queryRunAnalysisSql, with the distance threshold lowered to 20000.
        String sql = "select watchid,activityid,distance,activitydate as activitydate,startdate,enddate,CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration,sporttype as sporttype from " + C.Table.SPORTBEAN + " where handadd = 0 AND  startdate <  " + quote(date) + " " +
                "and userid = " + quote(userid) + " " + "and sporttype = " + sporttype + " " +
                "AND activityduration > 900 AND distance > 20000";
        return sql;
    }

    public static String queryIronAnalysisSql(String userid, int sporttype, String date) {
        // Each of the three branches reads activitytype = 1 legs of one type and puts that leg's
        // distance into its own column, with '0' in the other two; the outer WHERE conditions
        // apply to these leg rows before GROUP BY merges them per (activitydate, activityid,
        // watchid), newest first.
        String sql = "select watchid,activityid,sum(rundistance) as rundistance,sum(ridedistance) as ridedistance," +
                "sum(swindistance) as swindistance, activitydate as activitydate,min(startdate) as startdate,max(enddate) as enddate," +
                "time(min(startdate)) as activitytime, sum(activityduration) as activityduration," +
                "'6' as sporttype" +
                " from (  " +
                " select watchid,activityid,distance as rundistance,'0' as ridedistance,'0' as swindistance,activitydate,startdate,enddate," +
                "time(startdate) as activitytime, " +
                "CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration," +
                "sporttype as sporttype " +
                " from " + C.Table.SPORTBEAN +
                " where activitytype = 1 and sporttype = 1 and userid = " + quote(userid) + " and startdate < " + quote(date) + " " +
                " union all " +
                " select watchid,activityid,'0' as rundistance,distance as ridedistance,'0' as swindistance,activitydate,startdate,enddate," +
                "time(startdate) as activitytime, " +
                "CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration," +
                "sporttype as sporttype " +
                " from " + C.Table.SPORTBEAN +
                " where activitytype = 1 and sporttype = 2  and userid = " + quote(userid) + " and  startdate < " + quote(date) + " " +
                " union all " +
                " select watchid,activityid,'0' as rundistance,'0' as ridedistance,distance as swindistance,activitydate,startdate,enddate," +
                "time(startdate) as activitytime, " +
                "CASE WHEN watchmodel = '3' OR watchmodel = '' THEN (strftime('%s',enddate) - strftime('%s',startdate)) ELSE acttime END as activityduration," +
                "sporttype as sporttype " +
                " from " + C.Table.SPORTBEAN +
                " where activitytype = 1 and sporttype = 5  and userid = " + quote(userid) + " and  startdate < " + quote(date) +
                " ) a where 1=1 " +
                "and activityduration> 900 " +
                "and swindistance > 20000 " +
                "and ridedistance > 500000 " +
                "and rundistance > 300000 " +
                " GROUP BY activitydate, activityid, watchid " +
                "order by startdate desc";
        return sql;
    }

    public static String getAllHeartrateRangeData(String userid, String watchid, String start, String end) {
        // Returns one row whose single value joins every non-empty heartrateRangeData in the
        // filter with commas; with no matching rows the value is NULL.
        String sql = "select group_concat(heartrateRangeData) as heartrateRangeData from " + C.Table.SPORTBEAN + " where " +
                " userid = " + quote(userid) + " " +
                "and heartrateRangeData is not NULL  and heartrateRangeData <> '' ";
        sql = setWhere(sql, watchid, start, end);
        return sql;
    }

    /**
     * Always appends a maxswolf column, real for sportType 4 and 0 otherwise, so the statistics
     * row has the same shape for every type.
     */
    private static String setSwolfSelect(String sql, int sporttype) {
        if (sporttype == 4) {
            sql += ",max(swolf) as maxswolf ";
        } else {
            sql += ",0 as maxswolf ";
        }
        return sql;
    }

    private static String setCommonValue(String sql, int sporttype, boolean isCommonValue) {
        if (isCommonValue) {
            if (sporttype == 3) {
                sql += ",sum(maxheight) as commonValue ";
            } else if (sporttype == 4) {
                sql += ",max(swolf) as commonValue ";
            } else if (sporttype == 1 || sporttype == 11 || sporttype == 12
                    || sporttype == 2 || sporttype == 0 || sporttype == 8) {
                // Distance-weighted average speed: for example, 1000 at speed 4 plus 3000 at speed
                // 8 gives (4000 + 24000) / 4000 = 7.
                sql += ",sum(distance*avgspeed)/sum(distance) as commonValue ";
            } else {
                sql += ",0 as commonValue ";
            }
        }

        return sql;
    }

    /**
     * Always appends a totalhight column: the sum of maxheight for sportType 3 and 0 for any other
     * type.
     */
    private static String setHightSelect(String sql, int sporttype) {
        if (sporttype == 3) {
            sql += ",sum(maxheight) as totalhight ";
        } else {
            sql += ",0 as totalhight ";
        }
        return sql;
    }

    private static String setWhere(String sql, String watchId, String start, String end) {
        // Each filter is added only when its value is non-null and non-empty; dates compare as
        // quoted strings against activitydate, and start and end are both inclusive.
        if (!TextUtils.isEmpty(watchId))
            sql += W_WATCHID + quote(watchId) + " ";
        if (!TextUtils.isEmpty(start))
            sql += W_START_DATE + quote(start) + " ";
        if (!TextUtils.isEmpty(end))
            sql += W_END_DATE + quote(end) + " ";
        return sql;
    }

    /**
     * Only types 1, 2 and 5 get an activitytype condition: 1 selects linked legs when isTrackAdd
     * is true and 0 selects standalone sessions otherwise. Every other type is left unfiltered by
     * activitytype.
     */
    private static String setTypeWhere(String sql, int sporttype, boolean isTrackAdd) {
        if (sporttype == 1 || sporttype == 2 || sporttype == 5) {
            if (isTrackAdd) {
                sql += "and activitytype = 1 ";
            } else {
                sql += "and activitytype = 0 ";
            }
        }
        return sql;
    }

    /**
     * Requires a non-empty gpsData other than '0' for every type, except types 1, 2 and 5 when
     * isTrackAdd is true.
     */
    private static String setGpsWhere(String sql, int sporttype, boolean isTrackAdd) {
        if (sporttype == 1 || sporttype == 2 || sporttype == 5) {
            if (!isTrackAdd) {
                sql += "and gpsData is not NULL  and gpsdata <> '' and gpsdata <> '0' ";
            }
        } else {
            sql += "and gpsData is not NULL  and gpsdata <> '' and gpsdata <> '0' ";
        }
        return sql;
    }

    private static String initGroup(String sql, int groupType) {
        // 0 groups by day, 1 by the "week" alias and 2 by the "mon" alias, so the calling SELECT
        // must define those aliases; any other value leaves the query ungrouped.
        switch (groupType) {
            case 0:
                sql += "group by activitydate ";
                break;
            case 1:
                sql += "group by week ";
                break;
            case 2:
                sql += "group by mon ";
                break;
        }
        return sql;
    }

    private static String quote(String value) {
        // sqlEscapeString wraps the value in single quotes and doubles any quotes inside it.
        // String.valueOf turns null into the text "null", so a null id becomes the literal 'null'
        // and matches no real id rather than causing a crash.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private static void log(String sql) {
        // Writes the finished SQL to the debug log under the tag "SQLUtil"; it is called only by
        // some of the builders.
        HYLog.d("SQLUtil", sql);
    }
}
