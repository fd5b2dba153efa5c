/*
 * Static date and time helpers. They format and parse with the pattern constants, count the years,
 * months and days since a date, turn seconds into a clock string, time a span between two calls,
 * read the server time from an HTTP Date header on a background thread, and find the weekday. Each
 * format or parse builds a new SimpleDateFormat in the default locale and time zone, so no
 * formatter is shared between threads.
 */
package com.tordaren.base.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final String PATTERN_YMD_H = "yyyyMMddHH";
    public static final String PATTERN_YMD_HM = "yyyyMMddHHmm";
    public static final String PATTERN_YMD = "yyyyMMdd";
    public static final String PATTERNYMDHMS = "yyyyMMddHHmmss";
    public static final String PATTERN_YMD_HMS = "yyyyMMdd HH:mm:ss";
    public static final String PATTERN_HMS = "HHmmss";
    public static final String PATTERN_HM = "HH:mm";
    public static final String PATTERN_Y_M_D = "yyyy-MM-dd";
    public static final String PATTERN_Y_M_D_F1 = "yy-MM-dd";
    public static final String PATTERN_M_D = "MM/dd";
    public static final String PATTERN_M_D1 = "MM-dd";
    public static final String PATTERN_Y_M_D_HMS = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_M_D_HMS = "MM-dd HH:mm:ss";
    public static final String PATTERN_Y_M_D_HM = "yyyy-MM-dd HH:mm";


    public static String getDateString(long millis, String patternString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternString);
        return dateFormat.format(new Date(millis));
    }

    /**
     * Returns null when s does not match the pattern, because the ParseException is swallowed.
     */
    public static Date getDate(String s, String patternString) {
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternString);
        try {
            date = dateFormat.parse(s);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * 获取Date 转换成Long型
     */
    public static long getDataMillis(String s, String patternString) {
        // Returns -1 when parsing fails.
        long date = -1;
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternString);
        try {
            Date date1 = dateFormat.parse(s);
            date = date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

     /**
     * 计算输入日期距今已经过去的年、月、日数
     */
    public static int[] resultCalendarOfToday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month is zero-based as in Calendar (0 is January), and the time of day stays at the
        // current time.
        calendar.set(year, month, day);
        int[] ret = resultCalendarOfToday(calendar);

        return ret;
    }

    /**
     * 计算输入日期距今已经过去的年、月、日数
     */
    public static int[] resultCalendarOfToday(Calendar calendar) {
        //当前日期
        Calendar today = Calendar.getInstance();
        int today_Y = today.get(Calendar.YEAR); //年
        int today_M = today.get(Calendar.MONTH);    //月
        int today_D = today.get(Calendar.DAY_OF_MONTH); //日
        //需要判断的日期
        int year = today_Y - calendar.get(Calendar.YEAR);
        int month = today_M - calendar.get(Calendar.MONTH);
        //根据月份差算日差
        int monthMaxDay = calendar.getActualMaximum(Calendar.DATE); //当月到底多少天
        int days = today_D - calendar.get(Calendar.DAY_OF_MONTH);

        // Example: input month index 10, day 20, one year before today's month index 2, day 5:
        // year 1 and month -8 become year 0 and month 4; then days -15 with November's 30 days
        // give month 3 and days 15, so the result is {0, 3, 15}.
        if(month < 0) {
            if(year > 0) {
                //借一年
                year--;
                //给十二个月
                month+=12;
            }
        }

        // Negative days borrow one month; with no months left but years remaining, they borrow a
        // year instead, as 11 months plus one month of days.
        if(days < 0) {
            //先看月份差，先判断月
            if(month>0) {
                //借一个月得到天数
                month--;
                days+=monthMaxDay;
            } else {
                //再判断年份差
                if(year > 0 && month == 0) {
                    //借一年
                    year--;
                    //给十二个月
                    month = 11;	//从零开始
                    days+=monthMaxDay;
                }
            }
        }

        //如果年月天有负数，说明目标日期还未到
        if(year<0) {
            // A negative year means the input date is still in the future, so every field is
            // zeroed.
            year = month = days = 0;
        } else {
            if(month>=0) {
                if(days < 0) {
                    days=0;
                }
            } else {
                // A negative month with year 0 means the date is later this year, so months and
                // days are zeroed.
                days = month = 0;
            }
        }
        //返回相差的年月天数
        int[] ret = {year, month, days};

        return ret;
    }

    /**
     * Shared static start time set by LogStartTime; before any call it is 0, so logEndTime then
     * measures from the epoch.
     */
    private static long logStartTime;

    public static void LogStartTime() {
        logStartTime = System.currentTimeMillis();
    }

    /**
     * Integer division truncates, so 1999 ms reports 1.
     */
    public static long logEndTime(String msg) {

        // Returns the time elapsed since LogStartTime in seconds.
        long duration = (System.currentTimeMillis() - logStartTime) / 1000;
        return duration;
    }

    /**
     * 秒数转成 时:分:秒 字符串
     */
    public static String getTimeStr(int time) {
        String h_name = "";
        String m_name = "";
        String s_name = "";
        // Example: 3725 gives h 1 ("01:"), 125 seconds left, m 2 ("02:"), s 5, so "01:02:05";
        // under one hour the hour part is left out, as 125 gives "02:05", and hours of 10 or more
        // are not padded, as 36000 gives "10:00:00".
        int h = time / 3600;
        if (h >= 10) {
            h_name = h + ":";
        } else if (h > 0) {
            h_name = "0" + h + ":";
        }
        int secondsInHour = time % 3600;
        int m = secondsInHour / 60;
        if (m >= 10) {
            m_name = m + ":";
        } else {
            m_name = "0" + m + ":";
        }
        int s = secondsInHour % 60;
        if (s >= 10) {
            s_name = s + "";
        } else {
            s_name = "0" + s + "";
        }
        return h_name + m_name + s_name;
    }
    /**
     * The listener runs on a new thread, not the caller's, and receives epoch milliseconds from
     * the response's Date header, or -1 on any failure.
     */
    public static void getNetworkTime(final GetNetworkDateListener mListener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;//取得资源对象
                try {
                    url = new URL("http://www.qq.com/");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if(mListener !=null){
                        mListener.onFinsh(-1);
                    }
                    return;
                }
                URLConnection uc = null;//生成连接对象
                try {
                    uc = url.openConnection();
                    // Allows 2 s to connect and 1 s to read.
                    uc.setConnectTimeout(2000);
                    uc.setReadTimeout(1000);
                    if(uc == null){
                        if(mListener !=null){
                            mListener.onFinsh(-1);
                        }
                        return;
                    }
                    uc.connect(); //发出连接

                } catch (IOException e) {
                    e.printStackTrace();
                    // uc may still be null if openConnection threw; instanceof is false for null,
                    // so disconnect skips it.
                    disconnect(uc);
                    if(mListener !=null){
                        mListener.onFinsh(-1);
                    }
                    return;
                }
                if(mListener !=null){
                    // getDate returns 0 when the response has no Date header, which is reported as
                    // -1.
                    if(0 == uc.getDate()){
                        mListener.onFinsh(-1);
                    } else {
                        mListener.onFinsh(uc.getDate());
                    }

                }
                disconnect(uc);

            }
        }).start();

    }
    private static void disconnect(URLConnection uc) {
        if (uc instanceof HttpURLConnection) {
            ((HttpURLConnection) uc).disconnect();
        }
    }
    public interface GetNetworkDateListener{
        void onFinsh(long data);
    }
    /**
     * 通过输入日期，计算当前星期索引,1是周日
     */
    public static int getWeekIndexByDate(String inputTime) {
        // Parses a yyyy-MM-dd string and returns Calendar.DAY_OF_WEEK, from 1 up to 7 for
        // Saturday, or -1 when parsing fails.
        Calendar calendar = Calendar.getInstance();
        Date date = null;;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = format.parse(inputTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        if(date != null){
            calendar.setTime(new Date(date.getTime()));
        }
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        return week;
    }

}
