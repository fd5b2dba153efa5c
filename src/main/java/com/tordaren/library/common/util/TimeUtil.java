/*
 * Static helpers that convert between epoch milliseconds, Date objects and date strings in a
 * shared set of SimpleDateFormat patterns, and that do calendar arithmetic on those strings. Most
 * methods build a fresh SimpleDateFormat in the default locale and time zone, parse or format
 * once, and on a parse failure log it and return a fallback such as null, an empty string, 0 or a
 * default flag. Higher-level helpers such as getDateArea, getAfterDateArea, getDescDate and
 * getChatTime chain the lower ones: they cut the yyyy-MM-dd prefix from a full timestamp, look up
 * its day of week or month, then shift the date through calcOffset. Many string helpers read fixed
 * character positions, so they expect input that starts with a yyyy-MM-dd date.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;
import com.tordaren.library.common.bean.ActivityDescDate;
import com.tordaren.library.common.bean.HourMinute;
import com.tordaren.library.common.bean.YearCalculation;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.Constants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtil {

    /**
     * Pattern strings shared by the methods below; they are public and non-final, so a caller that
     * reassigns one changes every method that reads it.
     */
    public static String format15 = "yyyy年";
    public static String FORMAT00 = "yyyy.MM.dd";
    public static String FORMAT01 = "MM月dd日 HH:mm";
    public static String FORMAT02 = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT03 = "yyyy-MM-dd HH:mm:ss:SSS";
    public static String FORMAT04 = "yyyy/MM/dd HH:mm";
    public static String FORMAT05 = "yyyy-MM-dd HH:mm";
    public static String FORMAT06 = "yyyy-MM-dd";
    public static String FORMAT07 = "MM-dd HH:mm";
    public static String FORMAT08 = "MM/dd HH:mm";
    public static String FORMAT09 = "MM-dd HH:mm:ss";
    public static String FORMAT10 = "HH:mm";
    public static String FORMAT11 = "yyyyMMdd";
    public static String FORMAT12 = "MM月dd日";
    public static String FORMAT13 = "yyyy年MM月dd日";
    public static String FORMAT14 = "yyyy年MM月";
    public static String FORMAT16 = "MM/dd";
    public static String FORMAT17 = "MM-dd";
    /**
     * FORMAT18 and FORMAT19 are String.format templates of zero-padded integers, not
     * SimpleDateFormat patterns.
     */
    public static String FORMAT18 = "%02d:%02d:%02d";
    public static String FORMAT19 = "%02d:%02d";
    public static String FORMAT20 = "yyyy";
    public static String FORMAT21 = "MM";
    public static String FORMAT22 = "dd HH:mm";
    public static String FORMAT23 = "dd";
    public static String FORMAT24 = "MM.dd";
    public static String FORMAT25 = "yyyy.MM";


    /**
     * Formats epoch milliseconds in the default time zone as MM/dd HH:mm, the same output as
     * getTimeMD.
     */
    public static String getTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT08);
        Date d1 = new Date(time);
        return format.format(d1);

    }

    /**
     * Unlike the other formatters, this one catches any exception, so a null or invalid pattern
     * yields an empty string instead of throwing.
     */
    public static String getTime(long time, String farmat) {
        try {

            SimpleDateFormat format = new SimpleDateFormat(farmat);
            Date d1 = new Date(time);
            return format.format(d1);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Splits a second count into hours, minutes and seconds, e.g. 3725 gives 1, 2 and 5, printed
     * as 01:02:05; hours are not wrapped at 24, so 90000 gives 25:00:00.
     */
    public static String getHMSTime(long second) {
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long second2 = (second % 3600) % 60;
        return String.format(Locale.getDefault(), FORMAT18, hour, minute, second2);
    }

    /**
     * Same computation and output as getHMSTime.
     */
    public static String getFormatDuration(long second) {
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long second2 = (second % 3600) % 60;
        return String.format(Locale.getDefault(), FORMAT18, hour, minute, second2);
    }


    public static String getTimeMD(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT08);
        Date d1 = new Date(time);
        return format.format(d1);

    }

    /**
     * The output includes hours and minutes as well as the date, in yyyy/MM/dd HH:mm.
     */
    public static String getTimeYMD(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT04);
        Date d1 = new Date(time);
        return format.format(d1);

    }

    /**
     * Date only, as yyyy-MM-dd in the default time zone.
     */
    public static String getTimeNearPerson(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT06);
        Date d = new Date(time);
        return format.format(d);
    }

    /**
     * Month, day and full time without the year, as MM-dd HH:mm:ss.
     */
    public static String getTimes(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT09);
        Date d1 = new Date(time);
        return format.format(d1);

    }

    public static String getTimesOutSeconds(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT05);
        Date d1 = new Date(time);
        return format.format(d1);

    }

    /**
     * Full yyyy-MM-dd HH:mm:ss text; getTransactionTime relies on it to reformat parsed strings.
     */
    public static String getTimesIM(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT02);
        Date d1 = new Date(time);
        return format.format(d1);

    }

    /**
     * 24-hour HH:mm; getChatTime uses it for same-day and recent labels.
     */
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT10);
        Date d1 = new Date(time);
        return format.format(d1);
    }

    /**
     * Parses a yyyy-MM-dd string to local midnight of that day and returns null when parsing
     * fails, so callers must check. DateFormat.parse reads only the leading text it needs and is
     * lenient by default, so 2024-01-15 10:00 still parses as the 15th and 2024-13-01 rolls into
     * the next January.
     */
    public static Date getStringToDate(String time) {
        HYLog.d("TimeUtil", "time:" + time + " format: " + FORMAT06);
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT06);
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            HYLog.e("getStringToDate", e.getMessage());
        }
        return date;
    }

    /**
     * Current local time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurDateTime() {
        return getCurrentDay(FORMAT02);
    }

    /**
     * Moves only the year field back by one; on February 29 the lenient Calendar resolves the
     * missing date to March 1 of the previous year. The output pattern comes from
     * Constants.TimeForm.YMD_HMS.
     */
    public static String getLastYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
        Date lastYear = new Date(calendar.getTimeInMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constants.TimeForm.YMD_HMS);
        return simpleDateFormat.format(lastYear);
    }

    /**
     * Current day in compact form, e.g. 20240115.
     */
    public static String getCurrentDay() {
        return getCurrentDay(FORMAT11);
    }


    /**
     * Builds a new formatter on each call, so no formatter instance is shared between calls.
     */
    public static String getCurrentDay(String format) {
        String dateString = "";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date curDate = new Date();
        dateString = formatter.format(curDate);
        return dateString;
    }

    /**
     * Shifts the current moment by whole 24-hour blocks, working in seconds so the millisecond
     * part is dropped.
     */
    public static String getNewData(String format, int day) {
        String dateString = "";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date curDate = new Date();
        // day * 24 * 3600 is int arithmetic, so it overflows once day is above 24855 or below
        // -24855; a daylight-saving change in the span moves the local clock time by an hour.
        long dateLong = curDate.getTime() / 1000 + day * 24 * 3600;
        curDate.setTime(dateLong * 1000);

        dateString = formatter.format(curDate);
        return dateString;
    }

    /**
     * Mirror of getNewData(format, day) that subtracts the days, with the same int overflow bound.
     */
    public static String getDataBefore(String format, int day) {
        String dateString = "";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date curDate = new Date();
        long dateLong = curDate.getTime() / 1000 - day * 24 * 3600;
        curDate.setTime(dateLong * 1000);

        dateString = formatter.format(curDate);
        return dateString;
    }


    /**
     * Parses oldData with format, adds day whole 24-hour periods and formats back with the same
     * pattern; returns null when parsing fails.
     */
    public static String getNewData(String oldData, String format, int day) {
        String dateString = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date oldDate = formatter.parse(oldData);
            long dateLong = oldDate.getTime() / 1000 + day * 24 * 3600;
            oldDate = new Date();
            oldDate.setTime(dateLong * 1000);
            dateString = formatter.format(oldDate);
        } catch (ParseException e) {
            HYLog.e("getNewData", e.getMessage());
        }
        return dateString;
    }

    /**
     * Parses a full yyyy-MM-dd HH:mm:ss string, returning null on failure.
     */
    public static Date getStringToDates(String time) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT02);
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            HYLog.e("getStringToDates", e.getMessage());
        }
        return date;
    }

    /**
     * Same as getStringToDate(String) but with a caller-supplied pattern.
     */
    public static Date getStringToDate(String date, String format) {

        Date dt = null;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            dt = formatter.parse(date);
        } catch (ParseException e) {
            HYLog.e("getStringToDate", e.getMessage());
        }
        return dt;
    }


    /**
     * Reduces a yyyy-MM-dd HH:mm:ss string to midnight of its day, e.g. 2024-01-15 13:45:00
     * becomes 2024-01-15 00:00:00. When parsing fails getStringToDates returns null, and
     * formatting that null throws.
     */
    public static String getDayString(String uTime) {
        String dateFormat = dateToStringFormat(getStringToDates(uTime));
        return dateFormat + " 00:00:00";
    }

    /**
     * Reformats yyyy-MM-dd HH:mm:ss text to yyyy/MM/dd HH:mm, dropping the seconds; returns an
     * empty string on a parse failure.
     */
    public static String parseTime(String uTime) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat(FORMAT02);
        SimpleDateFormat format2 = new SimpleDateFormat(FORMAT04);
        try {
            time = format2.format(format.parse(uTime));
        } catch (ParseException e) {
            HYLog.e("parseTime", e.getMessage());
        }
        return time;

    }

    /**
     * Builds the output pattern as yyyy, splitChar, MM, splitChar, then dd HH:mm, so a dot turns
     * 2024-01-15 13:45:00 into 2024.01.15 13:45. splitChar goes into the pattern unquoted, so a
     * letter there is read as a pattern letter rather than as literal text.
     */
    public static String parseTime(String uTime, String splitChar) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat(FORMAT02);
        SimpleDateFormat format2 = new SimpleDateFormat(FORMAT20 + splitChar + FORMAT21 + splitChar + FORMAT22);
        try {
            time = format2.format(format.parse(uTime));
        } catch (ParseException e) {
            HYLog.e("parseTime", e.getMessage());
        }
        return time;

    }

    /**
     * Both dates are cut to local midnight by formatting and then reparsing them as yyyy-MM-dd, so
     * temp counts calendar days rather than elapsed 24-hour spans; Math.round absorbs the one-hour
     * gap a daylight-saving change leaves between two midnights.
     */
    public static String getChatTime(long timesamp, Context mContext) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        Date today = new Date(System.currentTimeMillis());
        Date otherDay = new Date(timesamp);
        // temp is the number of calendar days between the two dates, e.g. today the 15th and the
        // timestamp on the 14th gives 1, which is labelled yesterday.
        int temp = (int) Math.round((getStringToDate(sdf.format(today), FORMAT06).getTime()
                - getStringToDate(sdf.format(otherDay), FORMAT06).getTime()) / 86400000.0);
        // The same day shows only HH:mm, one and two days back get a localized prefix, and
        // anything else, including a future timestamp that gives a negative temp, falls back to
        // MM/dd HH:mm.
        switch (temp) {
            case 0:
                result += getHourAndMin(timesamp);
                break;
            case 1:
                result = mContext.getResources().getString(R.string.hy_common_yesterday) + " " + getHourAndMin(timesamp);
                break;
            case 2:
                result = mContext.getResources().getString(R.string.hy_common_before_yesterday) + " " + getHourAndMin(timesamp);
                break;
            default:
                result = getTime(timesamp);
                break;
        }
        return result;
    }

    /**
     * Returns true only when DATE1 is strictly later than DATE2 at second precision. Equal times
     * give false, and a parse failure of either string returns true.
     */
    public static boolean compare_date(String DATE1, String DATE2) {
        HYLog.d("TimeUtil", "compareDate firstDate:" + DATE1 + ", secondDate:" + DATE2);
        DateFormat df = new SimpleDateFormat(FORMAT02);
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                HYLog.d("TimeUtil", "compare_date result:true");
                return true;
            } else {
                HYLog.d("TimeUtil", "compare_date result:false");
                return false;
            }
        } catch (Exception exception) {
            HYLog.d("TimeUtil", "compare_date exception and result:true");
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Uses a caller-supplied pattern and >=, so equal times return true; unparseable input also
     * returns true.
     */
    public static boolean compare_date(String currentDatime, String saveTime, String formate) {

        DateFormat df = new SimpleDateFormat(formate);

        try {

            Date dt1 = df.parse(currentDatime);
            Date dt2 = df.parse(saveTime);
            if (dt1.getTime() >= dt2.getTime()) {

                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return true;
    }

    /**
     * Returns the absolute gap as mm:ss through diffTime3. Minutes are not wrapped into hours, so
     * a two-hour gap gives 120:00, and any failure gives 00:00.
     */
    public static String getDifferTime(String currentTime, String savetime) {
        DateFormat df = new SimpleDateFormat(FORMAT02);
        try {

            Date d1 = df.parse(currentTime);
            Date d2 = df.parse(savetime);
            long diff = d1.getTime() - d2.getTime();
            // Dividing by 1000 truncates toward zero before Math.abs, so sub-second remainders are
            // dropped in either direction.
            long seconds = Math.abs(diff / 1000);
            return diffTime3(seconds);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "00:00";
    }

    /**
     * The same absolute second count as getDifferTime, returned as an int. The cast truncates gaps
     * beyond Integer.MAX_VALUE seconds, which is roughly 68 years, and a failure returns 0.
     */
    public static int getDivTime(String currentTime, String savetime) {
        DateFormat df = new SimpleDateFormat(FORMAT02);

        try {

            Date d1 = df.parse(currentTime);
            Date d2 = df.parse(savetime);
            long diff = d1.getTime() - d2.getTime();
            long seconds = Math.abs(diff / 1000);
            return (int) seconds;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return 0;
    }


    /**
     * Returns savetime minus currentTime in whole days, so a later savetime is positive, e.g.
     * 2024-01-10 and 2024-01-15 give 5. Integer division truncates, so a span shortened to 23
     * hours by a daylight-saving change counts one day less; a failure gives 0.
     */
    public static int getDifferDay(String currentTime, String savetime) {
        DateFormat df = new SimpleDateFormat(FORMAT06);
        int diff = 0;
        try {

            Date d1 = df.parse(currentTime);
            Date d2 = df.parse(savetime);
            diff = (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception exception) {
            HYLog.e("getDifferDay", exception.getMessage());
        }

        return diff;
    }

    /**
     * Both arguments pass through getStringToDates and dateToStringFormat, so each must be a full
     * yyyy-MM-dd HH:mm:ss string; an unparseable one becomes null, and formatting null throws.
     */
    public static int getDifferMonth(String currentTime, String savetime) {
        String startTime = dateToStringFormat(getStringToDates(currentTime));
        String endTime = dateToStringFormat(getStringToDates(savetime));
        int start = getMonth(startTime);
        int end = getMonth(endTime);
        // Counts months inclusively from the two years and month numbers, e.g. March to May gives 3.
        int month = (getYear(endTime) - getYear(startTime)) * 12 + end - start;
        // The +1 makes a same-month pair count as 1; across a year boundary, 2023-11 to 2024-02
        // gives 12 + 2 - 11 + 1 = 4.
        return month + 1;
    }

    /**
     * Same whole-day difference as getDifferDay(String, String), but parsed with a caller-supplied
     * pattern.
     */
    public static int getDifferDay(String currentTime, String savetime, String formate) {
        DateFormat df = new SimpleDateFormat(formate);
        int diff = 0;
        try {

            Date d1 = df.parse(currentTime);
            Date d2 = df.parse(savetime);
            diff = (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
        } catch (Exception exception) {
            HYLog.e("getDifferDay", exception.getMessage());
        }

        return diff;
    }


    /**
     * Compares at day precision with yyyy-MM-dd, so two times on the same day return 1.
     */
    public static int compareDate(String currentDatime, String saveTime) {
        return compareDate(currentDatime, saveTime, FORMAT06);
    }

    /**
     * Compares at second precision with yyyy-MM-dd HH:mm:ss.
     */
    public static int compareDateWithDefFormat(String currentDatime, String saveTime) {
        return compareDate(currentDatime, saveTime, FORMAT02);
    }

    // Returns 0 if the first date is later (or parsing fails), 1 if equal, 2 if earlier, 3 if either is empty.
    public static int compareDate(String currentDatime, String saveTime, String formate) {
        // TextUtils.isEmpty treats null and empty alike, so a null argument returns 3 without any
        // parsing.
        if (TextUtils.isEmpty(currentDatime) || TextUtils.isEmpty(saveTime)) {
            return 3;
        }
        DateFormat df = new SimpleDateFormat(formate);
        int result = 0;
        try {

            Date dt1 = df.parse(currentDatime);
            Date dt2 = df.parse(saveTime);
            if (dt1.getTime() > dt2.getTime()) {
                result = 0;
            } else if (dt1.getTime() < dt2.getTime()) {
                result = 2;
            } else if (dt1.getTime() == dt2.getTime()) {
                result = 1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text and hands the millis to getChatTime for a relative label;
     * returns an empty string when parsing fails.
     */
    public static String getGossipTime(String old, Context mContext) {
        String time = "";
        DateFormat df = new SimpleDateFormat(FORMAT02);
        long ago = 0L;
        try {
            Date d1 = df.parse(old);
            ago = d1.getTime();
            time = getChatTime(ago, mContext);
        } catch (ParseException e) {
            HYLog.e("getGossipTime", e.getMessage());
        }
        return time;
    }

    /**
     * Epoch millis of a yyyy-MM-dd HH:mm:ss string, or 0 when parsing fails.
     */
    public static long getTime(String old) {
        long ago = 0L;
        DateFormat df = new SimpleDateFormat(FORMAT02);
        try {
            Date d1 = df.parse(old);
            ago = d1.getTime();
        } catch (ParseException e) {
            HYLog.e("getTime", e.getMessage());
        }
        return ago;
    }


    /**
     * Same as getTime(String) but with a caller-supplied pattern.
     */
    public static long getTime(String old, String formate) {
        long ago = 0L;
        DateFormat df = new SimpleDateFormat(formate);
        try {
            Date d1 = df.parse(old);
            ago = d1.getTime();
        } catch (ParseException e) {
            HYLog.e("getTime", e.getMessage());
        }
        return ago;
    }


    /**
     * Parses and then reformats with the same yyyy-MM-dd HH:mm:ss pattern, so valid text comes
     * back normalized; the lenient parser turns 2024-01-32 00:00:00 into 2024-02-01 00:00:00.
     */
    public static String getTransactionTime(String old) {
        String time = "";
        DateFormat df = new SimpleDateFormat(FORMAT02);
        try {
            Date d1 = df.parse(old);
            long ago = d1.getTime();

            time = TimeUtil.getTimesIM(ago);
        } catch (Exception e) {
            HYLog.e("getTransactionTime", e.getMessage());
        }
        return time;
    }


    /**
     * Adds milliseconds after a colon, as yyyy-MM-dd HH:mm:ss:SSS.
     */
    public static String dateToStringWithMilliSecond(Date time) {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT03);
        return df.format(time);
    }

    public static String dateToString(Date time) {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT02);
        return df.format(time);
    }

    /**
     * yyyy-MM-dd only; getDayString and getDifferMonth use it to drop the time part.
     */
    public static String dateToStringFormat(Date time) {
        SimpleDateFormat df = new SimpleDateFormat(FORMAT06);
        return df.format(time);
    }

    public static String dateToStringFormat(Date time, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(time);
    }


    /**
     * Returns the text before the first space, e.g. 2000-05-06 00:00:00 gives 2000-05-06. A string
     * with no space, as well as null or empty input, gives an empty string rather than the input.
     */
    public static String getBrithday(String time) {
        String result = "";
        if (time != null && !"".equals(time)) {
            try {
                if (time.contains(" ")) {
                    result = time.split(" ")[0];
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Reads the hour and minute through the Date getters in the default time zone. Only a zero
     * minute is padded, so 14:00 stays 14:00 while 09:05 becomes 9:5.
     */
    public static String getHourMinutes(String currentDate) {
        String result = "";
        DateFormat df = new SimpleDateFormat(FORMAT02);
        try {
            Date currentDatime = df.parse(currentDate);
            String minute = currentDatime.getMinutes() == 0 ? "00"
                    : currentDatime.getMinutes() + "";
            result = currentDatime.getHours() + ":" + minute;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Defaults to the yyyy-MM-dd HH:mm pattern.
     */
    public static HourMinute getTimesHour(String startDate) {
        return getTimesHour(startDate, FORMAT05);
    }


    /**
     * Fills a HourMinute with the 24-hour hour and the minute. On a parse failure the object is
     * returned without either setter having been called, so it keeps whatever values HourMinute
     * starts with.
     */
    public static HourMinute getTimesHour(String startDate, String sample) {
        SimpleDateFormat df = new SimpleDateFormat(sample);
        HourMinute hm = new HourMinute();
        try {

            Date date = df.parse(startDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            hm.setHour(c.get(Calendar.HOUR_OF_DAY));
            hm.setMinute(c.get(Calendar.MINUTE));
        } catch (ParseException e) {
            HYLog.e("getTimesHour", e.getMessage());
        }
        return hm;
    }

    /**
     * Same as getTimesHour but for strings that carry seconds.
     */
    public static HourMinute getTimesHourCoverSecond(String startDate) {
        return getTimesHour(startDate, FORMAT02);
    }


    /**
     * Defaults both the input and the output pattern to yyyy-MM-dd HH:mm:ss, so the time of day is
     * kept.
     */
    public static String calcOffsetDate(String startdate, int day) {
        return calcOffsetDate(startdate, day, FORMAT02);
    }

    public static String calcOffsetDate(String startdate, int day, String format) {
        return calcOffsetDate(startdate, day, format, null);
    }

    /**
     * A null or empty returnFormat means the result uses the input pattern.
     */
    public static String calcOffsetDate(String startdate, int day, String format,
                                        String returnFormat) {
        return calcOffset(startdate, day, format, returnFormat, Calendar.DAY_OF_MONTH);
    }


    /**
     * Adds offSet units of the given Calendar field, and Calendar.add carries over into larger
     * fields, so 2024-01-31 plus one DAY_OF_MONTH gives 2024-02-01, while plus one MONTH clamps
     * the day to give 2024-02-29. Returns null on any failure.
     */
    public static String calcOffset(String startdate, int offSet, String format, String returnFormat, int calendarType) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse);
            cal.add(calendarType, offSet);
            SimpleDateFormat simpleDateFormat;
            if (!TextUtils.isEmpty(returnFormat)) {
                simpleDateFormat = new SimpleDateFormat(returnFormat);
            } else {
                simpleDateFormat = sdf;
            }
            return simpleDateFormat.format(cal.getTime());
        } catch (Exception e) {
            HYLog.e("calcOffsetDate", e.getMessage());
        }
        return null;
    }

    /**
     * Second-level offset on a yyyy-MM-dd HH:mm:ss string, e.g. 23:59:30 plus 45 seconds rolls
     * into 00:00:15 of the next day.
     */
    public static String calcOffSetSecond(String startdate, int offSet) {
        return calcOffset(startdate, offSet, FORMAT02, null, Calendar.SECOND);
    }

    /**
     * Parses yyyy-MM-dd, adds the days and returns only the FORMAT12 month-and-day text, without
     * the year; returns null on failure.
     */
    public static String calculateEndDate2(String startdate, int day) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        SimpleDateFormat sdf2 = new SimpleDateFormat(FORMAT12);
        String returnEndDate = null;
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse);
            cal.add(Calendar.DAY_OF_MONTH, day);
            returnEndDate = sdf2.format(cal.getTime());
        } catch (Exception e) {
            HYLog.e("calculateEndDate2", e.getMessage());
        }
        return returnEndDate;
    }


    /**
     * Only the first 10 characters are read, so fiscaldate must be at least that long. DAY_OF_WEEK
     * runs from 1 for Sunday to 7 for Saturday, and the switch remaps it to a Monday-first array:
     * Monday reads index 0 and Sunday reads index 6. A parse failure yields 1 and so the Sunday
     * entry, and the array needs at least seven entries.
     */
    public static String getWeekend(String fiscaldate, Context mContext) {
        String weekend = "";
        int offsetDayOfWeek = getDayOfWeekOrMonthOrYear(fiscaldate.substring(0, 10), 1);
        String[] week_array = mContext.getResources().getStringArray(R.array.hy_common_week_new);

        switch (offsetDayOfWeek) {
            case 1:
                weekend = week_array[6];
                break;
            case 2:
                weekend = week_array[0];
                break;
            case 3:
                weekend = week_array[1];
                break;
            case 4:
                weekend = week_array[2];
                break;
            case 5:
                weekend = week_array[3];
                break;
            case 6:
                weekend = week_array[4];
                break;
            case 7:
                weekend = week_array[5];
                break;
        }
        return weekend;
    }

    /**
     * Fills the day, month and year texts from a yyyy-MM-dd date, plus a week text made of the
     * year and the Sunday-to-Saturday span. On any failure the remaining setters are skipped.
     */
    public static ActivityDescDate getDescDate(String calculationTime) {
        ActivityDescDate activityDescDate = new ActivityDescDate();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        SimpleDateFormat sdfDay = new SimpleDateFormat(FORMAT13);
        SimpleDateFormat sdfMonth = new SimpleDateFormat(FORMAT14);
        SimpleDateFormat yearForm = new SimpleDateFormat(format15);
        try {
            final Date parse = sdf.parse(calculationTime);
            activityDescDate.setDayDesc(sdfDay.format(parse));
            activityDescDate.setMonthDesc(sdfMonth.format(parse));
            String yearSt = yearForm.format(parse);
            activityDescDate.setYearDesc(yearSt);

            int offsetDayOfWeek = getDayOfWeekOrMonthOrYear(calculationTime, 1);
            // With DAY_OF_WEEK d, going back d - 1 days reaches Sunday and forward 7 - d reaches
            // Saturday; for Wednesday 2024-01-17, d is 4, giving the 14th to the 20th. weekEndstr
            // holds the start of the span and weekStartstr the end.
            String weekEndstr = calculateEndDate2(calculationTime, -(offsetDayOfWeek - 1));
            String weekStartstr = calculateEndDate2(calculationTime, 7 - offsetDayOfWeek);
            activityDescDate.setWeekDesc(yearSt + "(" + weekEndstr + "-" + weekStartstr + ")");
        } catch (Exception e) {
            HYLog.e("getDescDate", e.getMessage());
        }

        return activityDescDate;
    }

    /**
     * type 1 reads DAY_OF_WEEK, 0 reads DAY_OF_MONTH and 2 reads DAY_OF_YEAR. Any other type, as
     * well as a parse failure, returns 1, which is also a valid answer for each type.
     */
    public static int getDayOfWeekOrMonthOrYear(String startdate, int type) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        int weekDay = 1;
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse);
            if (type == 1) {
                weekDay = cal.get(Calendar.DAY_OF_WEEK);
            } else if (type == 0) {
                weekDay = cal.get(Calendar.DAY_OF_MONTH);
            } else if (type == 2) {
                weekDay = cal.get(Calendar.DAY_OF_YEAR);
            }
        } catch (Exception e) {
            HYLog.e("getDayOfWeekOrMonthOrYear", e.getMessage());
        }
        return weekDay;
    }


    /**
     * Weeks start on Monday, and with a minimum of one day the week holding January 1 is always
     * week 1, so 2024-12-31, a Tuesday sharing its week with 2025-01-01, reports week 1. Both
     * settings are applied before get so that the computation uses them.
     */
    public static int getWeekOfYear(String startdate, String format) {
        int weekOfYear = 1;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setMinimalDaysInFirstWeek(1);
            cal.setTime(parse);
            weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
        } catch (Exception e) {
            HYLog.e("getWeekOfYear", e.getMessage());
        }
        return weekOfYear;
    }

    /**
     * Thin wrappers that pick the type code for getDayOfWeekOrMonthOrYear; all three read only a
     * yyyy-MM-dd prefix.
     */
    public static int getOffsetDayOfYear(String startdate) {
        return getDayOfWeekOrMonthOrYear(startdate, 2);
    }

    public static int getOffsetDayOfMonth(String startdate) {
        return getDayOfWeekOrMonthOrYear(startdate, 0);
    }

    public static int getOffsetDayOfWeek(String startdate) {
        return getDayOfWeekOrMonthOrYear(startdate, 1);
    }


    /**
     * Calendar.MONTH is zero-based, so January gives 0 and December gives 11; a parse failure also
     * returns 0.
     */
    public static int getMonthOfYear(String startdate) {
        int weekDay = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse);
            weekDay = cal.get(Calendar.MONTH);
        } catch (Exception e) {
            HYLog.e("getMonthOfYear", e.getMessage());
        }
        return weekDay;
    }


    /**
     * Sets have to true when startDate is strictly before hasDate, then stores hasDate moved by
     * chargeDate days as yyyy-MM-dd. Both dates are parsed before either setter runs, so if either
     * fails the YearCalculation comes back with no setter called.
     */
    public static YearCalculation calculateRegisterDate(String hasDate, String startDate, int chargeDate) {
        YearCalculation yearCalculation = new YearCalculation();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        try {
            final Date parse = sdf.parse(hasDate);
            final Date parse1 = sdf.parse(startDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse);
            if (parse1.getTime() < cal.getTimeInMillis()) {
                yearCalculation.setHave(true);
            } else {
                yearCalculation.setHave(false);
            }

            cal.add(Calendar.DAY_OF_MONTH, chargeDate);
            yearCalculation.setCalculationTime(sdf.format(cal.getTime()));
        } catch (Exception e) {
            HYLog.e("calculateRegisterDate", e.getMessage());
        }
        return yearCalculation;
    }

    /**
     * Returns a Calendar at local midnight of a yyyy-MM-dd date, or null when parsing fails.
     */
    public static Calendar getCalendar(String startdate) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse);
            return cal;
        } catch (Exception e) {
            HYLog.e("getCalendar", e.getMessage());
        }
        return null;
    }

    /**
     * Same as getCalendar(String) but parsed with a caller-supplied pattern.
     */
    public static Calendar getCalendar(String startdate, String formate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formate);
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parse);
            return cal;
        } catch (Exception e) {
            HYLog.e("getCalendar", e.getMessage());
        }
        return null;
    }


    /**
     * Returns the 30 days before startdate, oldest first and not including startdate itself: index
     * 0 is 30 days earlier and index 29 is the previous day. The calendar is reset to the parsed
     * date on each pass so that offsets don't build up, and a parse failure before the loop leaves
     * every entry null.
     */
    public static String[] getDateList(String startdate) {
        String[] reArray = new String[30];
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT06);
        try {
            final Date parse = sdf.parse(startdate);
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < 30; i++) {
                cal.setTime(parse);
                cal.add(Calendar.DAY_OF_MONTH, i - 30);
                reArray[i] = sdf.format(cal.getTime());
            }
        } catch (Exception e) {
            HYLog.e("getDateList", e.getMessage());
        }
        return reArray;
    }

    /**
     * Reformats yyyy-MM-dd HH:mm:ss text to the FORMAT12 month-and-day form; returns an empty
     * string on failure.
     */
    public static String CustomFormat(String sourceTime) {

        String returnStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT02);
        SimpleDateFormat sdf1 = new SimpleDateFormat(FORMAT12);
        try {
            final Date parse = sdf.parse(sourceTime);
            returnStr = sdf1.format(parse);
        } catch (Exception e) {
            HYLog.e("CustomFormat", e.getMessage());
        }
        return returnStr;
    }


    /**
     * Reformats yyyy-MM-dd HH:mm:ss text to MM/dd HH:mm; returns an empty string on failure.
     */
    public static String CustomFormat2(String sourceTime) {

        String returnStr = "";
        SimpleDateFormat sdf2 = new SimpleDateFormat(FORMAT02);
        SimpleDateFormat sdf3 = new SimpleDateFormat(FORMAT08);
        try {
            final Date parse = sdf2.parse(sourceTime);
            returnStr = sdf3.format(parse);
        } catch (Exception e) {
            HYLog.e("CustomFormat2", e.getMessage());
        }
        return returnStr;
    }


    /**
     * General pattern-to-pattern conversion that returns an empty string when the source does not
     * parse.
     */
    public static String CustomFormat(String sourceTime, String sourceFormat, String destFormat) {

        String returnStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
        SimpleDateFormat sdf1 = new SimpleDateFormat(destFormat);
        try {
            final Date parse = sdf.parse(sourceTime);
            returnStr = sdf1.format(parse);
        } catch (Exception e) {
            HYLog.e("CustomFormat", e.getMessage());
        }
        return returnStr;
    }


    /**
     * Breaks seconds into days, hours, minutes and seconds and appends each nonzero part with its
     * unit suffix, skipping zero parts, so 90061 gives four parts of 1 each and 3600 gives only
     * the hour part. Input 0 yields an empty string; for negative input every part is zero or
     * below, so only the zero-seconds suffix is appended.
     */
    public static String diffTime(int difftime) {
        StringBuffer sb = new StringBuffer();
        long day = difftime / (24 * 60 * 60);
        long hour = (difftime - (day * (24 * 60 * 60))) / (60 * 60);
        long minute = (difftime - (day * (24 * 60 * 60)) - (hour * (60 * 60))) / 60;
        long second = difftime % 60;
        if (day > 0) {
            sb.append(day);
            sb.append("天");
        }
        if (hour > 0) {
            sb.append(hour);
            sb.append("时");
        }
        if (minute > 0) {
            sb.append(minute);
            sb.append("分");
        }
        if (second > 0) {
            sb.append(second);
            sb.append("秒");
        }
        if (difftime < 0) {
            sb.append("0秒");
        }
        return sb.toString();

    }

    /**
     * Whole minutes, truncated toward zero, with negative results shown as 0: 125 gives 2 min and
     * -90 gives 0 min.
     */
    public static String diffTime2(int difftime) {
        StringBuffer sb = new StringBuffer();
        long minute = (difftime) / (60);
        sb.append(minute < 0 ? 0 : minute).append(" min");
        return sb.toString();

    }

    /**
     * Formats seconds as mm:ss with both parts padded to two digits. Minutes are not capped, so
     * 3725 gives 62:05.
     */
    public static String diffTime3(long difftime) {
        StringBuffer sb = new StringBuffer();
        long minute = (difftime) / (60);
        long second = difftime % 60;
        sb.append(minute >= 10 ? minute : ("0" + minute)).append(":")
                .append(second >= 10 ? second : ("0" + second));
        return sb.toString();

    }

    /**
     * Builds a range that starts at startdate for the given period type. startdate must be a full
     * timestamp longer than 10 characters, because startYMD keeps only its date part for the week
     * and month helpers and stays empty otherwise.
     */
    public static DateArea getAfterDateArea(C.DateType type, String startdate) {
        DateArea dateArea = new DateArea();
        if (TextUtils.isEmpty(startdate)) {
            return dateArea;
        }

        dateArea.start = startdate;
        String startYMD = "";
        if (startdate.length() > 10) {
            startYMD = startdate.substring(0, 10);
        }
        switch (type) {
            case DAY:
                dateArea.end = startdate;
                break;
            // Ends on the Sunday of startdate's Monday-based week: for a Wednesday
            // getWeeksEndDateDays gives 5, minus 1 is 4 days ahead, and a Sunday gives 0. The time
            // of day of startdate is kept.
            case WEEK:
                dateArea.end = calcOffsetDate(startdate, getWeeksEndDateDays(startYMD, 0) - 1, FORMAT02);
                break;
            // Month end is rebuilt as text at midnight, so the time part of startdate is replaced.
            case MONTH:
                dateArea.end = getMonthLastDay(startYMD);
                dateArea.month = getMonth(startYMD);
                dateArea.year = getYear(startYMD);
                break;
            // Unlike WEEK there is no -1, so the end lands on the Monday 13 weeks after the Monday
            // of startdate's week; SIXMON does the same with 26 weeks.
            case THREEMON:
                dateArea.end = calcOffsetDate(startdate, getWeeksEndDateDays(startYMD, 12), FORMAT02);
                break;
            case SIXMON:
                dateArea.end = calcOffsetDate(startdate, getWeeksEndDateDays(startYMD, 25), FORMAT02);
                break;
            case YEAR:
                dateArea.end = getYearOfLastDay(startYMD);
                dateArea.year = getYear(startYMD);
                break;
            default:
                dateArea.end = startdate;
                break;
        }
        return dateArea;
    }


    /**
     * Mirror of getAfterDateArea that keeps enddate as the end and derives the start; enddate must
     * likewise be longer than 10 characters.
     */
    public static DateArea getDateArea(C.DateType type, String enddate) {
        DateArea dateArea = new DateArea();
        if (TextUtils.isEmpty(enddate)) {
            return dateArea;
        }
        dateArea.end = enddate;
        String endDateYMD = "";
        if (enddate.length() > 10) {
            endDateYMD = enddate.substring(0, 10);
        }
        switch (type) {
            case DAY:
                dateArea.start = enddate;
                break;
            case WEEK:
                // Goes back to the Monday of enddate's week: 2 days for a Wednesday and 6 for a
                // Sunday. Month and year are read from fixed positions of enddate.
                dateArea.start = calcOffsetDate(enddate, -getWeeksStartDateDays(endDateYMD, 0), FORMAT02);
                dateArea.month = getMonth(enddate);
                dateArea.year = getYear(enddate);
                break;
            case MONTH:
                // Going back day-of-month minus 1 days reaches the 1st, so the 15th goes back 14
                // days while keeping its time of day.
                dateArea.start = calcOffsetDate(enddate, -getOffsetDayOfMonth(endDateYMD) + 1, FORMAT02);
                dateArea.month = getMonth(enddate);
                dateArea.year = getYear(enddate);
                break;
            case THREEMON:
                // The start is the Monday 12 weeks before the Monday of enddate's week; SIXMON
                // uses 25 weeks.
                dateArea.start = calcOffsetDate(enddate, -getWeeksStartDateDays(endDateYMD, 12), FORMAT02);
                break;
            case SIXMON:
                dateArea.start = calcOffsetDate(enddate, -getWeeksStartDateDays(endDateYMD, 25), FORMAT02);
                break;
            case YEAR:
                // Going back day-of-year minus 1 days reaches January 1.
                dateArea.start = calcOffsetDate(enddate, -getOffsetDayOfYear(endDateYMD) + 1, FORMAT02);
                dateArea.year = getYear(enddate);
                break;
            default:
                dateArea.start = enddate;
                break;
        }
        return dateArea;
    }

    // Days from the given date to the end of its Monday-based week, plus the given number of whole weeks.
    private static int getWeeksEndDateDays(String startYMD, int weeks) {
        int days = 0;
        int tempDay = getOffsetDayOfWeek(startYMD);
        if (tempDay == 1) {
            // Sunday is DAY_OF_WEEK 1 but the last day of a Monday-based week, so it gets 1 day to
            // the next Monday instead of the 8 the general formula would give; a Wednesday (4)
            // gives 7 - 2 = 5.
            days = 7 - 6 + weeks * 7;
        } else {
            days = 7 - (tempDay - 2) + weeks * 7;
        }
        return days;
    }

    // Days back from the given date to the Monday of its week, plus the given number of whole weeks.
    private static int getWeeksStartDateDays(String startYMD, int weeks) {
        int days = 0;
        int tempDay = getOffsetDayOfWeek(startYMD);
        if (tempDay == 1) {
            // Sunday is 6 days after Monday; every other day is d - 2 days after it, so Monday
            // itself gives 0.
            days = 6 + weeks * 7;
        } else {
            days = tempDay - 2 + weeks * 7;
        }
        return days;
    }

    /**
     * Reads the month from characters 5 and 6 and the year from 0 to 3, so the input must start
     * with yyyy-MM; 2024-08-20 gives 2024-07-01.
     */
    private static String getCurrentQuarterStartDate(String currentdate) {
        String date = "";
        int currentMonth = ParseUtil.StrToInt(currentdate.substring(5, 7));
        int currentYear = ParseUtil.StrToInt(currentdate.substring(0, 4));
        if (currentMonth <= 3) {
            date = currentYear + "-01-01";
        } else if (currentMonth <= 6) {
            date = currentYear + "-04-01";
        } else if (currentMonth <= 9) {
            date = currentYear + "-07-01";
        } else {
            date = currentYear + "-10-01";
        }
        return date;
    }

    /**
     * Fixed-position reads that expect the yyyy-MM prefix at the start of the string.
     */
    private static int getMonth(String currentdate) {
        return ParseUtil.StrToInt(currentdate.substring(5, 7));
    }

    private static int getYear(String currentdate) {
        return ParseUtil.StrToInt(currentdate.substring(0, 4));
    }

    /**
     * Keeps the first 8 characters (yyyy-MM-) and appends the month's length and a midnight time;
     * 2024-02-10 gives 2024-02-29 00:00:00 because 2024 is divisible by 4 and not by 100, while
     * 1900 gets 28 and 2000 gets 29. A month number outside 1 to 12 keeps the default 31.
     */
    public static String getMonthLastDay(String currentdate) {
        String date = "";
        int currentMonth = ParseUtil.StrToInt(currentdate.substring(5, 7));
        int currentYear = ParseUtil.StrToInt(currentdate.substring(0, 4));
        String day = "31";
        boolean isYear = (currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0);
        switch (currentMonth) {
            case 1:
                day = "31";
                break;
            case 2:
                day = "28";
                if (isYear) {
                    day = "29";
                }
                break;
            case 3:
                day = "31";
                break;
            case 4:
                day = "30";
                break;
            case 5:
                day = "31";
                break;
            case 6:
                day = "30";
                break;
            case 7:
                day = "31";
                break;
            case 8:
                day = "31";
                break;
            case 9:
                day = "30";
                break;
            case 10:
                day = "31";
                break;
            case 11:
                day = "30";
                break;
            case 12:
                day = "31";
                break;
            default:
                break;
        }
        date = currentdate.substring(0, 8) + day + " 00:00:00";
        return date;
    }

    /**
     * Always December 31 of the given year, at midnight.
     */
    private static String getYearOfLastDay(String currentdate) {
        String date = "";
        int currentYear = ParseUtil.StrToInt(currentdate.substring(0, 4));
        date = currentYear + "-12-31" + " 00:00:00";
        return date;
    }

    /**
     * First day of the half-year as yyyy-MM-dd: months 1 to 6 map to January 1 and later months to
     * July 1.
     */
    private static String getHalfYearStartDate(String currentdate) {
        String date = "";
        int currentMonth = ParseUtil.StrToInt(currentdate.substring(5, 7));
        int currentYear = ParseUtil.StrToInt(currentdate.substring(0, 4));
        if (currentMonth <= 6) {
            date = currentYear + "-01-01";
        } else {
            date = currentYear + "-07-01";
        }
        return date;
    }

    /**
     * The parts are read back as ints, so leading zeros drop: 2024-03-05 gives 2024-3.
     */
    public static String getYearAndMonth(String time) {
        int currentMonth = ParseUtil.StrToInt(time.substring(5, 7));
        int currentYear = ParseUtil.StrToInt(time.substring(0, 4));
        return currentYear + "-" + currentMonth;
    }

    /**
     * Same unpadded style, so 2024-03-05 gives 3-5.
     */
    public static String getMonthAndDay(String time) {
        int currentMonth = ParseUtil.StrToInt(time.substring(5, 7));
        int currentDay = ParseUtil.StrToInt(time.substring(8, 10));
        return currentMonth + "-" + currentDay;
    }

    /**
     * displayDay adds a leading zero when the month reads below 10, and checkDailyDate appends
     * midnight, so 2024-03-18 gives 2024-03-01 00:00:00.
     */
    public static String getMonthFirstDay(String time) {
        int currentMonth = ParseUtil.StrToInt(time.substring(5, 7));
        int yearMonth = ParseUtil.StrToInt(time.substring(0, 4));
        String currentMonthStrs = "" + currentMonth;
        return checkDailyDate(yearMonth + "-" + displayDay(currentMonthStrs) + "-01");
    }

    /**
     * Returns card1 + 1 Monday labels in MM/dd, oldest first: the last entry is the Monday of
     * dailystart's week and entry i lies card1 - i weeks before it. With card1 2 and Wednesday
     * 2024-01-17 the result is 01/01, 01/08, 01/15.
     */
    public static String[] getMondayDates(String dailystart, int card1) {
        String[] date1 = new String[card1 + 1];
        int dailystartLeft = -getWeeksStartDateDays(dailystart, 0);
        // The last slot first holds the full yyyy-MM-dd Monday so that the loop can parse and
        // offset from it.
        date1[card1] = calcOffsetDate(dailystart, dailystartLeft, FORMAT06);
        for (int i = 0; i < card1; i++) {
            int j = (card1 - i) * 7;
            date1[i] = calcOffsetDate(date1[card1], -j, FORMAT06, FORMAT16);
        }
        // Overwrites the last slot with its MM/dd form only after the loop has used the yyyy-MM-dd
        // value.
        date1[card1] = calcOffsetDate(dailystart, dailystartLeft, FORMAT06, FORMAT16);
        return date1;
    }


    /**
     * Returns dateCountNum consecutive days from dateStarted, which must be yyyy-MM-dd HH:mm:ss,
     * as MM-dd; a count of zero or less gives an empty list, and an unparseable start fills the
     * list with nulls because calcOffset returns null.
     */
    public static List<String> getWeekDates(String dateStarted, int dateCountNum) {
        List<String> dates = new ArrayList<String>();
        for (int i = 0; i < dateCountNum; i++) {
            dates.add(calcOffsetDate(dateStarted, i, FORMAT02, FORMAT17));
        }

        return dates;
    }

    /**
     * Same as the two-argument form but with a caller-supplied output pattern.
     */
    public static List<String> getWeekDates(String dateStarted, int dateCountNum, String formate) {
        List<String> dates = new ArrayList<String>();
        for (int i = 0; i < dateCountNum; i++) {
            dates.add(calcOffsetDate(dateStarted, i, FORMAT02, formate));
        }

        return dates;
    }


    /**
     * Absolute difference in whole seconds; a parse failure returns 0, the same as two equal
     * times.
     */
    public static long difSecond(String startTime, String endTime, String format) {
        SimpleDateFormat sd = new SimpleDateFormat(format);

        try {
            final Date startD = sd.parse(startTime);
            final Date endD = sd.parse(endTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startD);
            long startTimeInMillis = cal.getTimeInMillis();
            cal.setTime(endD);
            long endTimeInMillis = cal.getTimeInMillis();
            return Math.abs(startTimeInMillis - endTimeInMillis) / 1000;
        } catch (ParseException e) {
            HYLog.d("TimeUtil", e.toString());
        }
        return 0;
    }


    /**
     * Chooses a relative label from the age of a timestamp parsed with Constants.TimeForm.YMD_HMS.
     * Under 3 minutes it is the just-now text, then whole minutes up to an hour, whole hours up to
     * a day (150 minutes gives 2), and a fixed one-day label up to 48 hours. Older times show
     * MM-dd HH:mm:ss within the current calendar year, and the input string otherwise.
     */
    public static String timeFormat(String dateStr) {
        long l = dateToMiles(dateStr, Constants.TimeForm.YMD_HMS);
        // A future timestamp gives a negative interval and lands in the first branch; a parse
        // failure makes l 0, far in the past, so dateStr comes back unchanged.
        long interval = System.currentTimeMillis() - l;
        String resultTime;
        if (interval < TimeUnit.MINUTES.toMillis(3)) {
            return CommonApp.getInstance().getString(R.string.hy_just_now);
        } else if (interval >= TimeUnit.MINUTES.toMillis(3) && interval < TimeUnit.MINUTES.toMillis(60)) {
            long min = TimeUnit.MILLISECONDS.toMinutes(interval);
            return CommonApp.getInstance().getString(R.string.hy_minute_ago, min);
        } else if (interval >= TimeUnit.MINUTES.toMillis(60) && interval < TimeUnit.HOURS.toMillis(24)) {
            long hor = TimeUnit.MILLISECONDS.toHours(interval);
            return CommonApp.getInstance().getString(R.string.hy_hour_ago, hor);
        } else if (interval >= TimeUnit.HOURS.toMillis(24) && interval < TimeUnit.DAYS.toMillis(2)) {
            return CommonApp.getInstance().getString(R.string.hy_day_ago, 1);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(l);
            Calendar curCalendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int curYear = curCalendar.get(Calendar.YEAR);

            if (year == curYear) {
                resultTime = getTimes(l);
            } else {
                resultTime = dateStr;
            }

            return resultTime;
        }
    }

    /**
     * Parses with Constants.TimeForm.YMD and returns 0 when parsing fails.
     */
    public static long dateToMiles(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constants.TimeForm.YMD);
        long l = 0;
        try {
            l = simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    public static long dateToMiles(String dateStr, String dateFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        long l = 0;
        try {
            l = simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * True when indate, read with Constants.TimeForm.YMD, is strictly after the moment exactly N
     * days before now; the cutoff keeps the current time of day. Null or empty input returns
     * false.
     */
    public static boolean isLatestN(String indate, int N) {
        if (TextUtils.isEmpty(indate)) {
            return false;
        }
        Date stringToDate = getStringToDate(indate, Constants.TimeForm.YMD);
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Constants.TimeForm.YMD);
        String format = simpleDateFormat.format(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -N);
        Date time = calendar.getTime();
        if (time.getTime() < stringToDate.getTime()) {
            return true;
        }
        return false;
    }


    /**
     * Splits on '-' and, only when there are exactly three parts, returns the year, the month and
     * the first two characters of the third part, so 2024-01-15 10:00:00 gives 2024, 01 and 15.
     * Any other shape returns an empty list.
     */
    public static List<String> parseDate(String myDate) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(myDate)) {
            return result;
        }
        String[] serverBirthdays = myDate.split("-");
        if (serverBirthdays != null && serverBirthdays.length == 3) {
            result.add(serverBirthdays[0]);
            result.add(serverBirthdays[1]);
            if (serverBirthdays[2].length() >= 2) {
                String day = serverBirthdays[2].substring(0, 2);
                result.add(day);
            } else {
                result.add(serverBirthdays[2]);
            }
        }
        return result;
    }

    /**
     * Normalizes to midnight of the leading date by keeping 10 characters and appending 00:00:00,
     * e.g. 2024-01-15 13:45:00 gives 2024-01-15 00:00:00. Shorter non-empty input returns null,
     * and null or empty input comes back unchanged.
     */
    public static String checkDailyDate(String daily) {
        if (!TextUtils.isEmpty(daily)) {
            if (daily.length() < 10) {
                return null;
            }
            daily = daily.substring(0, 10) + " 00:00:00";
        }
        return daily;
    }

    /**
     * The first regex requires exactly yyyy-MM-dd with a year from 1900 to 2099, a month from 01
     * to 12 and a day from 01 to 31.
     */
    public static boolean valiDateFormat(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }

        boolean formatFlag = false;
        Pattern pattern = Pattern.compile("((19|20)[0-9]{2})-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|3[01])");

        Matcher matcher = pattern.matcher(date);
        if (matcher.matches()) {
            pattern = Pattern.compile("(\\d{4})-(\\d+)-(\\d+).*");

            matcher = pattern.matcher(date);
            if (matcher.matches()) {
                int y = Integer.valueOf(matcher.group(1));
                int m = Integer.valueOf(matcher.group(2));
                int d = Integer.valueOf(matcher.group(3));

                // For days above 28 the month's actual length decides, so 2023-02-29 fails and
                // 2024-02-29 passes; c.set fixes the year, month and day, which are all
                // getActualMaximum needs.
                if (d > 28) {
                    Calendar c = Calendar.getInstance();
                    c.set(y, m - 1, 1);
                    return (c.getActualMaximum(Calendar.DAY_OF_MONTH)) >= d;
                }
            }

            formatFlag = true;
        }

        return formatFlag;
    }

    /**
     * Adds a leading zero when SportUtil.parseInt of the text is below 10.
     */
    private static String displayDay(String currentDay) {
        String displayDay = "";
        if (SportUtil.parseInt(currentDay) < 10) {
            displayDay = "0" + currentDay;
        } else {
            displayDay = currentDay;
        }
        return displayDay;
    }

    /**
     * Pads to two digits, so 7 gives 07 and 12 stays 12; any value below 10, negatives included,
     * gets the zero prefix.
     */
    public static String displayTime(int time) {
        String displayTime = "";
        if (time < 10) {
            displayTime = "0" + time;
        } else {
            displayTime = String.valueOf(time);
        }
        return displayTime;
    }

    // Builds a number from array entries picked by dCnt % 2 and dCnt % 3.
    public static long getNkkc(long[] arr, int dCnt) {
        // For non-negative dCnt both dCnt % 2 picks resolve to 1, and the dCnt % 3 pick is index 1
        // when the remainder is 0 and index 2 otherwise; dCnt 4 gives (arr[1] * 10 + 1) * 1000 +
        // arr[2] * 1000000, so arr needs at least three elements.
        return ((arr[dCnt % 2 >= 1 ? dCnt % 2 : dCnt % 2 + 1] * 10 + (dCnt % 2 < 1 ? dCnt % 2 + 1 : dCnt % 2)) * 1000)
                + arr[dCnt % 3 < 2 ? dCnt % 3 + 1 : dCnt % 3] * 1000000;
    }
    /**
     * Lists yyyy-MM-dd days from startDate through endDate inclusive, padded to at least 7
     * entries; 2024-01-01 to 2024-01-10 gives 10. If endDate comes before startDate, or either
     * fails to parse, the count drops below 7 and the list is the 7 days from startDate.
     */
    public static List<String>getDates(String startDate,String endDate){
        List<String>dates=new ArrayList<>();
        int differDay=getDifferDay(startDate,endDate);
        differDay=differDay+1;
        if (differDay<7){
            differDay=7;
        }
        for (int i=0;i<differDay;i++){
            String daily = TimeUtil.checkDailyDate(startDate);
            // checkDailyDate hands over a full-timestamp string, but calcOffset parses it with
            // yyyy-MM-dd, which reads only the leading date.
            String date = TimeUtil.calcOffsetDate(daily, i, TimeUtil.FORMAT06, TimeUtil.FORMAT06);
            dates.add(date);
        }
        return dates;
    }


    /**
     * Bounds of a period as strings. month and year are filled only by some branches of
     * getDateArea and getAfterDateArea and otherwise stay 0.
     */
    public static class DateArea {
        public String start;
        public String end;
        public int month;
        public int year;

        @Override
        public String toString() {
            // Prints only the bounds; month and year are left out.
            return "start:" + start + ",end:" + end;
        }
    }
}
