/*
 * Static helpers that turn stored sport-record strings and arrays into chart series, statistics
 * and display text, and build a combined multi-leg route. The parsers split comma-separated text
 * into int or float arrays and lists, replacing any unparsable token with 0. The statistics
 * methods feed on those results and return 0 for null or empty input. The formatters turn seconds,
 * minutes, paces, distances, calories and speeds into labels. initIronTrackString calls
 * explainNavi once per leg and then addNaviPoint and addNaviPoints to append DetailPoint entries
 * tagged 0 to 4 in route order; no state is kept between calls.
 */
package com.tordaren.library.common.util;

import android.text.TextUtils;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.R;
import com.tordaren.library.common.bean.DetailPoint;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.table.SportBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SportUtil {
    /**
     * Codes returned by getSportType for exact distances in metres; any other distance maps to 0,
     * which none of these constants use.
     */
    public static final int PRE_SCORE_TYPE_10000 = 4;
    public static final int PRE_SCORE_TYPE_15000 = 5;
    public static final int PRE_SCORE_TYPE_21000 = 6;
    public static final int PRE_SCORE_TYPE_3000 = 1;
    public static final int PRE_SCORE_TYPE_3200 = 2;
    public static final int PRE_SCORE_TYPE_42000 = 7;
    public static final int PRE_SCORE_TYPE_5000 = 3;

    /**
     * 把String型转int[n]型
     *
     * @param arrInt    分割的Int
     * @param arrayMAxt 数组最大值
     */
    public static int[] parseCompsiteStringData(String arrInt, int arrayMAxt) {
        int[] returnArrInt;
        // A negative size is clamped to 0, and 0 means the length follows the token count. A null
        // or empty string returns the zero-filled array of this size untouched.
        if (arrayMAxt < 0) arrayMAxt = 0;
        returnArrInt = new int[arrayMAxt];
        if (!TextUtils.isEmpty(arrInt)
                && arrInt.contains(",")) {
            String[] temp = arrInt.split(",");
            if (temp != null
                    && temp.length > 0) {
                // Only an explicit size of 0 lets the token count set the length, so "4,5,6" with
                // size 0 gives {4,5,6}.
                if (arrayMAxt == 0) {//若无定义初始数组长度，则数组长度随temp长度动态变化。
                    returnArrInt = new int[temp.length];
                    arrayMAxt = temp.length;
                }
                // With a fixed size, the loop always runs to that size. If there are fewer tokens,
                // temp[i] throws ArrayIndexOutOfBoundsException, which the catch turns into 0:
                // "5,6" with size 4 gives {5,6,0,0}. Extra tokens are ignored: "1,2,3" with size 2
                // gives {1,2}.
                for (int i = 0; i < returnArrInt.length; i++) {
                    if (i < arrayMAxt)
                        try {
                            // Integer.valueOf rejects empty or spaced tokens, so "1,,3" gives
                            // {1,0,3}. String.split drops trailing empty tokens, so "1,2," yields
                            // only two tokens.
                            returnArrInt[i] = Integer.valueOf(temp[i]);
                        } catch (Exception e) {
                            returnArrInt[i] = 0;
                        }
                }
            }
        } else if (!TextUtils.isEmpty(arrInt) && !arrInt.contains(",")) {
            // A single value with no comma ignores the requested size and always yields a
            // one-element array: "7" with size 5 gives {7}.
            returnArrInt = new int[1];
            try {
                returnArrInt[0] = Integer.valueOf(arrInt);
            } catch (NumberFormatException e) {
                returnArrInt[0] = 0;
            }
        }
        return returnArrInt;
    }

    /**
     * 把String型转float型
     **/
    public static float[] parseCompsiteStringData(String arrInt) {
        // Unlike the int overload, null or empty input returns null rather than an array, so
        // callers must check for null.
        float[] returnArrInt = null;
        if (!TextUtils.isEmpty(arrInt)
                && arrInt.contains(",")) {
            String[] temp = arrInt.split(",");
            if (temp != null) {
                // The length always equals the token count, and each bad token becomes 0: "1.5,x"
                // gives {1.5, 0}.
                returnArrInt = new float[temp.length];
                for (int i = 0; i < returnArrInt.length; i++) {
                    try {
                        returnArrInt[i] = Float.valueOf(temp[i]);
                    } catch (Exception e) {
                        returnArrInt[i] = 0;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(arrInt) && !arrInt.contains(",")) {
            returnArrInt = new float[1];
            try {
                returnArrInt[0] = Float.valueOf(arrInt);
            } catch (NumberFormatException e) {
                returnArrInt[0] = 0;
            }
        }
        return returnArrInt;
    }

    /**
     * 把String型转float list型
     **/
    public static List<Float> parseStringData(String arrInt) {
        // Same parsing rules as the float[] overload, but null or empty input yields an empty list
        // instead of null.
        List<Float> list = new ArrayList<>();
        if (!TextUtils.isEmpty(arrInt)
                && arrInt.contains(",")) {
            String[] temp = arrInt.split(",");
            if (temp != null) {
                for (int i = 0; i < temp.length; i++) {
                    try {
                        list.add(Float.valueOf(temp[i]));
                    } catch (Exception e) {
                        list.add((float) 0);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(arrInt) && !arrInt.contains(",")) {
            try {
                list.add(Float.valueOf(arrInt));
            } catch (NumberFormatException e) {
                list.add((float) 0);
            }
        }
        return list;
    }

    /**
     * 卡路里特定换成Float型
     */
    public static List<Float> asCalList(int[] arrCal) {
        List<Float> list = new ArrayList<>();
        // A null array yields an empty list rather than null.
        if (arrCal == null) return list;
        for (int i = 0; i < arrCal.length; i++) {
            // Each value is scaled down by 1000 with float division, so 2500 becomes 2.5.
            list.add(arrCal[i] / 1000.0f);
        }
        return list;
    }

    /**
     * 距离特定换成Float型
     */
    public static List<Float> asDistList(int[] arrDist) {
        List<Float> list = new ArrayList<>();
        if (arrDist == null) return list;
        for (int i = 0; i < arrDist.length; i++) {
            // The first division is integer division and drops anything below 100 before the float
            // scaling: 123456 gives 1234, then 1.234.
            list.add(arrDist[i] / 100 / 1000.0f);
        }
        return list;
    }

    /**
     * 步数特定换成Float型
     */
    public static List<Float> asStepList(int[] arrStep) {
        List<Float> list = new ArrayList<>();
        if (arrStep == null) return list;
        for (int i = 0; i < arrStep.length; i++) {
            list.add(arrStep[i] * 1.0f);
        }
        return list;
    }

    /**
     * 初始化配速数据
     *
     * @param arrSpeed
     * @return
     */
    public static int[] initPaceData(int[] arrSpeed) {
        // Null or empty input returns null, not an empty array.
        int[] arrPace = null;
        if (arrSpeed != null
                && arrSpeed.length > 0) {
            arrPace = new int[arrSpeed.length];
            for (int i = 0; i < arrSpeed.length; i++) {
                // Zero entries are skipped and stay 0. Each other entry becomes 36000 divided by
                // the speed, truncated: 120 gives 300 and 7 gives 5142. speedToPace gives the same
                // numbers.
                if (arrSpeed[i] != 0)
                    arrPace[i] = 3600 * 10 / arrSpeed[i];
            }
        }
        return arrPace;
    }

    /**
     * 获取总和
     *
     * @param arrInt
     * @return
     */
    public static int getSumValue(int[] arrInt) {
        int sum = 0;
        // The enhanced for loop needs a non-null array. The int sum wraps silently if it passes
        // Integer.MAX_VALUE.
        for (int i : arrInt) {
            sum += i;
        }
        return sum;
    }

    /**
     * 最大值
     **/

    public static float getMaxValue(float[] arrInt) {
        float max = 0;
        if (arrInt != null
                && arrInt.length > 0) {
            // The loop starts from -Float.MAX_VALUE so that all-negative arrays still return their
            // true maximum.
            max = -Float.MAX_VALUE;
            for (int i = 0; i < arrInt.length; i++) {
                if (max < arrInt[i]) {
                    max = arrInt[i];
                }
            }
        }
        // If nothing beat the starting value (for example, every entry is NaN), the result is
        // mapped back to 0.
        return max != -Float.MAX_VALUE ? max : 0f;
    }

    /**
     * 最大值
     *
     * @param arrInt
     * @return
     */
    public static float getMaxValue(List<Float> arrInt) {
        float max = 0;
        if (arrInt != null
                && arrInt.size() > 0) {
            // Same scan as the array overload. Each element is unboxed, so a null element throws
            // NullPointerException.
            max = -Float.MAX_VALUE;
            for (int i = 0; i < arrInt.size(); i++) {
                if (max < arrInt.get(i)) {
                    max = arrInt.get(i);
                }
            }
        }
        return max != -Float.MAX_VALUE ? max : 0f;
    }

    /**
     * 求最大值
     *
     * @param arrInt
     * @param exceptZero 排除0的情况
     * @return
     */
    public static Float getMaxValue(List<Float> arrInt, boolean exceptZero) {
        float max = 0;
        if (arrInt != null
                && arrInt.size() > 0) {
            max = -Float.MAX_VALUE;
            for (int i = 0; i < arrInt.size(); i++) {
                if (max < arrInt.get(i)) {
                    // With exceptZero, zeros are passed over even when they are the largest value:
                    // {-3, 0, -1} gives -1, while without the flag it gives 0. A list of only
                    // zeros returns 0 through the final mapping.
                    if (exceptZero) {
                        if (arrInt.get(i) != 0) {
                            max = arrInt.get(i);
                        }
                    } else {
                        max = arrInt.get(i);
                    }
                }
            }
        }
        return max != -Float.MAX_VALUE ? max : 0f;
    }

    /**
     * 获取float[] 的平均值
     *
     * @param arrInt
     * @return
     */
    public static float getAvgValue(float[] arrInt) {
        float avg = 0;
        if (arrInt != null
                && arrInt.length > 0) {
            for (int i = 0; i < arrInt.length; i++) {
                avg += arrInt[i];
            }
            // The total is built in float and divided by the full length, zeros included.
            avg = avg / arrInt.length;
        }
        return avg;
    }

    /**
     * 获取List<Float>/ 的平均值
     *
     * @param arrInt
     * @return
     */
    public static float getAvgValue(List<Float> arrInt) {
        float avg = 0;
        if (arrInt != null
                && arrInt.size() > 0) {
            for (int i = 0; i < arrInt.size(); i++) {
                avg += arrInt.get(i);
            }
            avg = avg / arrInt.size();
        }
        return avg;
    }

    /**
     * 获取最大值
     *
     * @param arrInt
     * @return
     */
    public static int getMaxValue(int[] arrInt) {
        int max = 0;
        if (arrInt != null
                && arrInt.length > 0) {
            // Starting from Integer.MIN_VALUE means a non-empty array always returns one of its
            // own elements, so no mapping back is needed.
            max = Integer.MIN_VALUE;
            for (int i = 0; i < arrInt.length; i++) {
                if (max < arrInt[i]) {
                    max = arrInt[i];
                }
            }
        }
        return max;
    }

    /**
     * 获取int[] 的平均值
     *
     * @param arrInt
     * @return
     */
    public static int getAvgValue(int[] arrInt) {
        int sum = 0;
        int avg = 0;
        if (arrInt != null
                && arrInt.length > 0) {
            for (int i = 0; i < arrInt.length; i++) {
                sum += arrInt[i];
            }
            // Integer division truncates toward zero, so {1,2} averages to 1.
            avg = sum / arrInt.length;
        }
        return avg;
    }

    /**
     * 获取int[] 的平均值
     *
     * @param arrInt
     * @param exceptZero 排除数据为0的情况
     * @return
     */
    public static int getAvgValue(int[] arrInt, boolean exceptZero) {
        int sum = 0;
        int count = 0;
        int avg = 0;
        if (arrInt != null
                && arrInt.length > 0) {
            for (int i = 0; i < arrInt.length; i++) {
                // The flag decides whether zeros count toward the divisor: {0,4,6} gives 10/2 = 5
                // with the flag and 10/3 = 3 without it.
                if (exceptZero) {
                    if (arrInt[i] != 0) {
                        sum += arrInt[i];
                        count++;
                    }
                } else {
                    sum += arrInt[i];
                    count++;
                }
            }
            // When every entry is 0 and excluded, count stays 0; this check returns 0 instead of
            // dividing by zero.
            if (sum != 0 && count != 0)
                avg = sum / count;
        }
        return avg;
    }

    /**
     * 获取最小值
     *
     * @param arrInt
     * @return
     */
    public static int getMinValue(int[] arrInt) {
        int min = 0;
        if (arrInt != null && arrInt.length > 0) {
            min = Integer.MAX_VALUE;
            for (int i = 0; i < arrInt.length; i++) {
                // Zeros are always skipped here, even without a flag: {0,5,3} gives 3.
                if (min > arrInt[i] && arrInt[i] != 0) {
                    min = arrInt[i];
                }
            }
            // The start value means no non-zero entry was found, as with an all-zero array, so 0
            // is returned.
            if (min == Integer.MAX_VALUE) {
                min = 0;
            }
        }
        return min;
    }

    /**
     * 获取最小值
     *
     * @param arrInt
     * @return
     */
    public static Float getMinValue(List<Float> arrInt, boolean exceptZero) {
        Float min = 0f;
        if (arrInt != null && arrInt.size() > 0) {
            min = Float.MAX_VALUE;
            for (int i = 0; i < arrInt.size(); i++) {
                // The boxed Float min is unboxed for each comparison. Entries larger than the
                // running minimum never replace it.
                if (min > arrInt.get(i)) {
                    if (exceptZero) {
                        if (arrInt.get(i) != 0) {
                            min = arrInt.get(i);
                        }
                    } else {
                        min = arrInt.get(i);
                    }
                }
            }
        }
        // Comparing the boxed Float with the primitive unboxes it, so this is a numeric test. An
        // all-zero list with the flag set returns 0.
        return min != Float.MAX_VALUE ? min : 0f;
    }

    /**
     * 获取最小值
     *
     * @param arrInt
     * @return
     */
    public static Float getMinValue(float[] arrInt) {
        Float min = 0f;
        if (arrInt != null
                && arrInt.length > 0) {
            // No zero filtering and no mapping back: zeros can be the minimum, and only null or
            // empty input returns 0.
            min = Float.MAX_VALUE;
            for (int i = 0; i < arrInt.length; i++) {
                if (min > arrInt[i]) {
                    min = arrInt[i];
                }
            }
        }
        return min;
    }

    /**
     * 获取最小值
     *
     * @param arrInt
     * @param except 排除数据
     * @return
     */
    public static Float getMinValue(float[] arrInt, boolean except) {
        Float min = 0f;
        if (arrInt != null
                && arrInt.length > 0) {
            min = Float.MAX_VALUE;
            for (int i = 0; i < arrInt.length; i++) {
                // With except set, zeros are skipped: {0, 4, 2} gives 2. If every entry is 0, the
                // start value is mapped back to 0 on return.
                if (min > arrInt[i]) {
                    if (except) {
                        if (arrInt[i] != 0) {
                            min = arrInt[i];
                        }
                    } else {
                        min = arrInt[i];
                    }
                }
            }
        }
        return min != Float.MAX_VALUE ? min : 0f;
    }

    /**
     * Returns the smallest element, zeros included, or 0 for null or empty input.
     */
    public static Float getMinValue(List<Float> arrInt) {
        Float min = 0f;
        if (arrInt != null
                && arrInt.size() > 0) {
            min = Float.MAX_VALUE;
            for (int i = 0; i < arrInt.size(); i++) {
                if (min > arrInt.get(i)) {
                    min = arrInt.get(i);
                }
            }
        }
        return min;
    }

    /**
     * 获取速度
     *
     * @param time     运动时间（秒）
     * @param distance 运动距离（米）
     * @return 速度（千米/小时）
     */
    public static float getSpeed(int time, float distance) {
        // Float division by zero would give Infinity or NaN rather than throw, so a zero time
        // returns 0 up front.
        if (time == 0) {
            return 0;
        } else {
            // Metres per second times 3600, over 1000, gives km/h: 1000 m in 300 s gives 12.0,
            // which is then passed through NumberUtil.keep1.
            float result = distance * 3600 / time / 1000;
            return NumberUtil.keep1(result);
        }
    }

    /**
     * The argument is read as minutes, and the seconds field is always "00". Hours appear only
     * from 60 minutes up and are not padded: 75 gives "1:15:00" and 5 gives "05:00".
     */
    public static String formatTime5(int min) {
        StringBuffer buffer = new StringBuffer();
        int hHour = min / 60;//h
        if (hHour > 0) {
            buffer.append(hHour);
            buffer.append(":");
        }
        int mMin = min % 60;
        if (mMin >= 10) {
            buffer.append(mMin);
            buffer.append(":");
            buffer.append("00");
        } else {
            buffer.append("0");
            buffer.append(mMin);
            buffer.append(":");
            buffer.append("00");
        }
        return buffer.toString();
    }

    /**
     * 把时间格式转化为：00：00：00
     *
     * @param float time 时间（分）
     */
    public static String formatTime8(float min) {
        StringBuffer buffer = new StringBuffer();
        // The value is rounded to whole seconds first, so 62.5 minutes gives 62 minutes, 30 seconds and
        // "1:02:30".
        int intMin = Math.round(min * 60) / 60;//分钟取整

        // The hour prefix appears only from 60 whole minutes up and is not zero-padded.
        int hHour = intMin / 60;//h
        if (hHour > 0) {
            buffer.append(hHour);
            buffer.append(":");
        }

        int mMin = intMin % 60;
        if (mMin >= 10) {
            buffer.append(mMin);
            buffer.append(":");
        } else {
            buffer.append("0");
            buffer.append(mMin);
            buffer.append(":");
        }

        // Seconds come from the same rounded total as the minutes, so a carry stays consistent:
        // 0.999 rounds to 60 seconds and prints "01:00", not "00:60".
        int sToal = Math.round(min * 60) % 60;
        if (sToal < 10) {
            buffer.append("0");
            buffer.append(sToal);
        } else {
            buffer.append(sToal);
        }

        return buffer.toString();
    }

    /**
     * @param int time 时间 （秒）
     * @return 格式：mm'ss"
     */
    public static String formatTime3(int time) {
        // Minutes are not padded and do not roll into hours, while seconds always take two digits:
        // 125 gives 2'05" and 3725 gives 62'05".
        StringBuffer buffer = new StringBuffer();
        buffer.append(time / 60);
        buffer.append("'");
        if (time % 60 >= 10) {
            buffer.append(time % 60);
            buffer.append("\"");
        } else {
            buffer.append("0");
            buffer.append(time % 60);
            buffer.append("\"");
        }
        return buffer.toString();
    }

    /**
     * 把秒格式化为：hh：mm：ss
     */
    public static String formatTime2(int second) {
        StringBuffer buffer = new StringBuffer();
        // The hour field is always present, but it is padded only when zero: 65 gives "00:01:05",
        // while 3725 gives "1:02:05".
        if (second / 3600 > 0) {
            buffer.append(second / 3600);
            buffer.append(":");
        } else {
            buffer.append("00");
            buffer.append(":");
        }
        if ((second % 3600) / 60 >= 10) {
            buffer.append((second % 3600) / 60);
            buffer.append(":");
        } else {
            buffer.append("0");
            buffer.append((second % 3600) / 60);
            buffer.append(":");
        }
        if (second % 60 >= 10) {
            buffer.append(second % 60);
        } else {
            buffer.append("0");
            buffer.append(second % 60);
        }
        return buffer.toString();
    }

    /**
     * 把秒格式化为：$小时$分钟$秒
     *
     * @param second
     * @return
     */
    public static String formatTime6(int second) {
        StringBuffer buffer = new StringBuffer();
        // Each unit label comes from the app's string resources, so this needs CommonApp to be
        // initialised. Hours and minutes are printed only when non-zero.
        if (second / 3600 >= 1) {
            buffer.append(second / 3600);
            buffer.append(CommonApp.getInstance().getString(R.string.hy_common_hour));
            second = second % 3600;
        }
        if (second / 60 >= 1) {
            buffer.append(second / 60);
            buffer.append(CommonApp.getInstance().getString(R.string.hy_common_miniute));
            second = second % 60;
        }
        // Seconds are always printed for non-negative input, so 3600 gives one hour followed by 0
        // seconds. A negative input yields an empty string.
        if (second >= 0) {
            buffer.append(second);
            buffer.append(CommonApp.getInstance().getString(R.string.hy_common_second));
        }
        return buffer.toString();
    }

    /**
     * 把秒格式化为：hh：mm：ss
     */
    public static String[] formatTime7(int second) {
        // Returns hh, mm and ss as three separate strings, each padded to at least two digits:
        // 3725 gives {"01","02","05"}. Hours are not capped, so 360000 gives "100".
        String[] result = new String[3];
        int hour = second / 3600;
        if (hour < 10) {
            result[0] = "0" + hour;
        } else {
            result[0] = String.valueOf(hour);
        }
        int min = (second % 3600) / 60;
        if (min < 10) {
            result[1] = "0" + min;
        } else {
            result[1] = String.valueOf(min);
        }

        int mSec = second % 60;
        if (mSec < 10) {
            result[2] = "0" + mSec;
        } else {
            result[2] = String.valueOf(mSec);
        }
        return result;
    }

    /**
     * @param int value 2位小数
     * @return value＜10000000保留2位小数 | 否则取整
     */
    public static String formatDis(int value) {
        StringBuffer buffer = new StringBuffer();
        // Both branches scale by 100000. Below 10,000,000 the result keeps two decimals from float
        // division: 123456 gives "1.23". At or above it, the result is a whole number: 12,345,678
        // gives "123".
        if (value < 10000000) {
            buffer.append(Math.round(value / 1000f) / 100f);
        } else {
            buffer.append((Math.round(value / 100000f)));
        }
        return buffer.toString();
    }

    /**
     * @param int value 2位小数 //万卡以上显示1为小数
     * @return value10000保留1位小数 | value>10000保留0位小数
     */
    public static String formatCal(int value) {
        StringBuffer buffer = new StringBuffer();
        // Three bands. Below 100000, one decimal: 12345 gives "12.3". From 100000 to 9,999,999,
        // whole numbers: 123456 gives "123". From 10,000,000 up, one decimal with a "w" suffix:
        // 12,345,678 gives "1.2w".
        if (value < 100000) {
            buffer.append((Math.round(value / 100f)) / 10f);
        } else if (value >= 10000000) {//大于1万卡小数点一位
            buffer.append((Math.round(value / 1000000f)) / 10f);
            buffer.append("w");
        } else
            buffer.append((Math.round(value / 1000f)));
        return buffer.toString();
    }

    /**
     * @param int value 1位小数 //万卡以上显示1为小数
     * @return value10000保留1位小数 | value>10000保留0位小数
     */
    public static String formatCal1(int value) {
        StringBuffer buffer = new StringBuffer();
        // At or above 10,000,000, the value is divided by 10,000,000 and printed with one decimal
        // and a "w" suffix: 12,345,678 gives "1.2w". DecimalFormat uses the default locale's
        // decimal separator.
        if (value >= 10000000) {//大于1万卡小数点一位
            buffer.append(new DecimalFormat("##0.0").format(value / 10000000f));
            buffer.append("w");
        } else
            buffer.append(value / 1000);
        return buffer.toString();
    }

    public static String formatSwinSpeed(int value) {
        StringBuffer buffer = new StringBuffer();
        // The pattern always keeps one decimal and a leading zero: 123 gives "12.3" and 5 gives
        // "0.5".
        buffer.append(new DecimalFormat("##0.0").format(value / 10f));
        return buffer.toString();
    }

    /**
     * 格式化时间
     *
     * @param int second 时间 （秒）
     * @return 格式：[h:]mm:ss
     */
    public static String formatTime4(int second) {
        StringBuffer buffer = new StringBuffer();

        // Hours are omitted below one hour, but minutes are always padded: 65 gives "01:05" and
        // 3725 gives "1:02:05".
        if (second / 3600 > 0) {
            buffer.append(second / 3600);
            buffer.append(":");
        }
        if ((second % 3600) / 60 >= 10) {
            buffer.append((second % 3600) / 60);
            buffer.append(":");
        } else {
            buffer.append("0");
            buffer.append((second % 3600) / 60);
            buffer.append(":");
        }
        if (second % 60 >= 10) {
            buffer.append(second % 60);
        } else {
            buffer.append("0");
            buffer.append(second % 60);
        }

        return buffer.toString();
    }

    /**
     * 格式化x轴坐标时间
     *
     * @param int second 时间 （秒）
     * @return 格式：mm:ss
     */
    public static String formatTime(int second) {
        StringBuffer buffer = new StringBuffer();

        // Minutes are neither padded nor rolled into hours: 65 gives "1:05" and 3600 gives
        // "60:00".
        buffer.append(second / 60); //分
        buffer.append(":");
        if (second % 60 < 10) {
            buffer.append("0");
        }
        buffer.append(second % 60); //秒

        return buffer.toString();
    }

    /**
     * @param int second 时间 （秒）
     * @return 格式：mm'ss\"
     */
    public static String formatPaceTime(int second) {
        StringBuffer buffer = new StringBuffer();

        // Minutes are unpadded here, while the float overload goes through formatPace and pads
        // them: 335 gives 5'35" here but 05'35" there.
        buffer.append(second / 60); //分
        buffer.append("'");
        if (second % 60 < 10) {
            buffer.append("0");
        }
        buffer.append(second % 60); //秒
        buffer.append("\"");

        return buffer.toString();
    }

    public static List<Float> formatIntArr(int[] inputArr) {
        List<Float> outputArr = new ArrayList<>();
        if (inputArr != null) {
            for (int i = 0; i < inputArr.length; i++) {
                // Widens each int to float with no scaling, so null gives an empty list.
                outputArr.add(inputArr[i] * 1.0f);
            }
        }
        return outputArr;
    }

    /**
     * 生成格式化的Ｘ轴坐标
     *
     * @param int arrInt X轴最大值
     * @return 结果
     */
    public static ArrayList<String> genFormatXDatas(int arrInt, int differ) {
        ArrayList<String> returnArrStr = new ArrayList<>();
        // Labels are made for positions 1 to arrInt. A zero or negative count gives an empty list.
        if (arrInt == 0)
            return returnArrStr;
        String temp = "";
        // With a step, each label passes i times differ to formatTime5 as minutes: count 3 with
        // step 10 gives "10:00", "20:00", "30:00". With no step, the labels are formatTime2
        // seconds: "00:00:01", "00:00:02" and so on.
        if (differ != 0) {
            for (int i = 1; i <= arrInt; i++) {
                temp = formatTime5(i * differ);
                returnArrStr.add(temp);
            }
        } else {
            for (int i = 1; i <= arrInt; i++) {
                temp = formatTime2(i);
                returnArrStr.add(temp);
            }
        }

        return returnArrStr;
    }

    /**
     * 从字符串得到秒数
     *
     * @param timeStr 形式 例 12:09:02.001， 需要秒的部分
     */
    public static long getTimeValue(String timeStr) {
        long time;
        // A null string throws NullPointerException. Split drops a trailing empty token, so "5:"
        // is read as 5 seconds.
        String[] timeValue = timeStr.split(":");
        // Two parts are read as m:ss and three as h:mm:ss: "12:09:02.001" gives 12*3600 + 9*60 + 2
        // = 43742. Any fraction of a second is dropped by getSecond.
        if (timeValue.length == 2) {
            //分
            time = parseLong(timeValue[0]) * 60;
            //秒
            time = time + getSecond(timeValue[1]);
        } else if (timeValue.length == 3) {
            //小时
            time = parseLong(timeValue[0]) * 3600;
            //分
            time += parseLong(timeValue[1]) * 60;
            //秒
            time += getSecond(timeValue[2]);
        } else if (timeValue.length == 1) {
            // A single part is read as plain seconds, and an empty string parses to 0 through
            // parseLong.
            time = getSecond(timeValue[0]);
        } else {
            // Four or more parts reach here, and the whole string fails to parse, so the result is
            // 0.
            time = parseLong(timeStr);
        }
        return time;
    }

    /**
     * 从带毫秒的字符串得到秒
     *
     * @param secondStr 格式例 12:09:02.001
     * @return
     */
    public static long getSecond(String secondStr) {
        long second;
        // The dot is escaped because split takes a regex. The fraction is dropped, not rounded:
        // "02.999" gives 2. More than one dot leaves the full string to parseLong, which returns
        // 0.
        String[] secondStrs = secondStr.split("\\.");
        if (secondStrs.length == 1) {
            second = parseLong(secondStrs[0]);
        } else if (secondStrs.length == 2) {
            second = parseLong(secondStrs[0]);
        } else {
            second = parseLong(secondStr);
        }
        return second;
    }

    /**
     * 判断图表是否显示
     */
    public static boolean checkViewShow(float[] arrFloat) {
        boolean bShow = false;
        // True as soon as any entry is non-zero; null, empty or all-zero input gives false.
        if (arrFloat == null || arrFloat.length <= 0)
            return false;
        for (Float f : arrFloat) {
            if (Float.valueOf(f) != 0) {
                bShow = true;
                break;
            }
        }
        return bShow;
    }

    /**
     * 判断图表是否显示
     */
    public static boolean checkViewShow(List<Float> arr) {
        boolean bShow = false;
        // Each Float is unboxed for the test, so a null element throws NullPointerException.
        if (arr == null || arr.size() <= 0) return false;
        for (Float f : arr) {
            if (f != 0) {
                bShow = true;
                break;
            }
        }
        return bShow;
    }

    /**
     * 判断图表是否显示
     */
    public static boolean checkViewShow(int[] arrInt) {
        boolean bShow = false;
        if (arrInt == null || arrInt.length <= 0) return false;
        for (int i : arrInt) {
            if (i != 0) {
                bShow = true;
                break;
            }
        }
        return bShow;
    }

    /**
     * 字符转long
     */
    public static long parseLong(String str) {
        long strLong;
        try {
            // A null or unparsable string throws NumberFormatException, which is caught here: the
            // method returns 0 and passes the message to HYLog.e.
            strLong = Long.parseLong(str);
        } catch (NumberFormatException e) {
            strLong = 0;
            HYLog.e("parseLong error", e.getMessage());
        }
        return strLong;
    }

    /**
     * 字符转int
     */
    public static int parseInt(String str) {
        int strInt;
        try {
            // As in parseLong, null and bad input both return 0 after logging.
            strInt = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            strInt = 0;
            HYLog.e("parseInt error", e.getMessage());
        }
        return strInt;
    }

    /**
     * 字符转float
     */
    public static float parseFloat(String str) {
        float strFloat;
        try {
            // A bad string returns 0, but Float.parseFloat(null) throws NullPointerException,
            // which this catch does not handle.
            strFloat = Float.parseFloat(str);
        } catch (NumberFormatException e) {
            strFloat = 0;
            HYLog.e("parseInt error", e.getMessage());
        }
        return strFloat;
    }


    /**
     * 转化成pace
     *
     * @param pace 单位为秒/100M
     * @return
     */
    public static String formatPaceTime(float pace) {
        // The cast truncates toward zero, so 335.9 is formatted as 335, which gives 05'35".
        return formatPace((int) pace);
    }

    /**
     * 格式化Pace的方法，pace的单位是秒/100M。如5'35",pace= 335
     *
     * @param pace 单位秒/100M
     */
    public static String formatPace(int pace) {
        StringBuilder builder = new StringBuilder();
        // The sign is printed in front and the absolute value is formatted, so -65 gives -01'05".
        // Minutes are padded to at least two digits: 725 gives 12'05".
        if (pace < 0) {
            pace = Math.abs(pace);
            builder.append("-");
        }
        if (pace / 60 >= 10) {
            builder.append(pace / 60);
            builder.append("'");
        } else {
            builder.append("0");
            builder.append(pace / 60);
            builder.append("'");
        }

        if (pace % 60 >= 10) {
            builder.append(pace % 60);
            builder.append("\"");
        } else {
            builder.append("0");
            builder.append(pace % 60);
            builder.append("\"");
        }
        return builder.toString();
    }

    public static String formatPaceDiffer(int paceDiffer) {

        StringBuilder builder = new StringBuilder();
        // Zero and positive values get an explicit "+", so 0 gives +00'00" and -65 gives -01'05".
        if (paceDiffer < 0) {//负值
            paceDiffer = Math.abs(paceDiffer);
            builder.append("-");
        } else {
            builder.append("+");
        }
        if (paceDiffer / 60 >= 10) {
            builder.append(paceDiffer / 60);
            builder.append("'");
        } else {
            builder.append("0");
            builder.append(paceDiffer / 60);
            builder.append("'");
        }
        if (paceDiffer % 60 >= 10) {
            builder.append(paceDiffer % 60);
            builder.append("\"");
        } else {
            builder.append("0");
            builder.append(paceDiffer % 60);
            builder.append("\"");
        }

        return builder.toString();
    }

    /**
     * 格式化速度(km/h)的差值的方法
     *
     * @param speedDiffer 单位是cm/s
     */
    public static String formatSpeedKm(int speedDiffer) {
        // Multiplying by 3600 turns per-second into per-hour before NumberUtil.cmToKm. Inputs
        // above 596523 in magnitude overflow the int product.
        int speed = speedDiffer * 3600;
        return NumberUtil.cmToKm(speed);
    }

    /**
     * 格式化速度(m/h)的差值的方法
     */
    public static String formatSpeedM(int speedDiffer) {
        int speed = speedDiffer * 3600;
        // cm/s times 3600, over 100, gives m/h with truncation: 10 gives "360".
        return String.valueOf(speed / 100);
    }

    /**
     * 格式化速度的差值的方法。
     * 单位可以是米/小时或者千米/小时
     *
     * @param speedDiffer 代表的是cm/s
     * @param isKM        是否使用公里（千米）
     */
    public static String formatSpeedDiffer(int speedDiffer, boolean isKM) {
        int speed = speedDiffer * 3600;
        StringBuilder builder = new StringBuilder();
        // The sign follows the input, zero included as "+", and the magnitude is formatted on its
        // own: -10 in metres gives "-360".
        if (speedDiffer < 0) {
            speed = Math.abs(speed);
            builder.append("-");
        } else {
            builder.append("+");
        }
        if (isKM) { //公里单位
            builder.append(NumberUtil.cmToKm(speed));
        } else {//米单位
            builder.append(speed / 100);
        }
        return builder.toString();
    }

    /**
     * 组合路线的数据【泳骑跑】
     *
     * @param swimData 游泳数据
     * @param rideData 骑行数据
     * @param runData  跑步数据
     * @return
     */
    public static LinkedList<DetailPoint> initIronTrackString(
            SportBean tranSwim
            , SportBean swimData
            , SportBean rideData
            , SportBean runData) {
        // Entry types follow route order. Type 0 is swim points. Type 1 is the swim end, the first
        // transition and the first ride point. Type 2 is ride points. Type 3 is the ride end (or
        // the swim end if there is no ride), the second transition and the first run point. Type 4
        // is run points.
        LinkedList<DetailPoint> detailPoints = new LinkedList<>();
        /** 游泳数据 **/
        LinkedList<GpsPoint> iSwimnavis = new LinkedList<>();
        /** 骑行数据 **/
        LinkedList<GpsPoint> iRidenavis = new LinkedList<>();
        //游泳数据
        GpsPoint pauseSwimPoint = null;
        if (swimData != null) {
            iSwimnavis = SportUtil.explainNavi(
                    swimData.getGpsData()
                    , swimData.getPauseTimeData()
                    , true
                    , 0
            );

            if (iSwimnavis != null
                    && iSwimnavis.size() > 0) {
                // The whole swim track is added as type 0, and its last point is kept as the
                // anchor for the first transition.
                addNaviPoints(detailPoints, 0, iSwimnavis);
                /** 暂停点 **/
                pauseSwimPoint = iSwimnavis.getLast();
            }
        }
        // Clearing the list leaves the kept last point alone, since only the list is emptied, and
        // readies the list for reuse on the transition track.
        if (iSwimnavis != null) iSwimnavis.clear();

        if (pauseSwimPoint != null) {
            pauseSwimPoint.setPausePoint(true);
            // addNaviPoint skips this entry if DetailPoint.equals matches one already in the list.
            addNaviPoint(detailPoints, 1, pauseSwimPoint);
            if (tranSwim != null) {
                // Transition tracks are parsed without pause data, and every point on them is
                // flagged as a pause point. The first transition is drawn only when a swim end
                // point exists.
                iSwimnavis = SportUtil.explainNavi(
                        tranSwim.getGpsDataFirst()
                        , null
                        , true
                        , 0
                );
                if (iSwimnavis != null && iSwimnavis.size() > 0) {
                    for (GpsPoint gpsPoint : iSwimnavis) {
                        gpsPoint.setPausePoint(true);
                    }
                    addNaviPoints(detailPoints, 1, iSwimnavis);
                }
            }
        }
        if (iSwimnavis != null) iSwimnavis.clear();

        /** 上一段的暂停点，有骑行数据时为骑行暂停点 **/
        GpsPoint airRideNavi = pauseSwimPoint;
        // Starts from the swim end, so if there is no usable ride track, the swim end also serves
        // as the type 3 anchor.
        if (rideData != null) {
            /** 骑行点 **/
            iRidenavis = SportUtil.explainNavi(
                    rideData.getGpsData()
                    , rideData.getPauseTimeData()//骑行
                    , true
                    , 0
            );
            if (iRidenavis != null
                    && iRidenavis.size() > 0) {
                if (pauseSwimPoint != null) {
                    // The first ride point is flagged and added as type 1, joining the transition
                    // only when a swim end exists; it is then added again with the rest of the
                    // ride as type 2.
                    iRidenavis.getFirst().setPausePoint(true);
                    addNaviPoint(detailPoints, 1, iRidenavis.getFirst());
                }
                addNaviPoints(detailPoints, 2, iRidenavis);
                /** 暂停点 **/
                airRideNavi = iRidenavis.getLast();
            }
        }
        if (iRidenavis != null) iRidenavis.clear();

        /** 暂停点 **/
        if (airRideNavi != null) {
            // This runs whenever any earlier leg produced an end point, even with no ride data.
            // The second transition is drawn from tranSwim.getGpsDataSecond() after it.
            airRideNavi.setPausePoint(true);
            addNaviPoint(detailPoints, 3, airRideNavi);
            /** 转场路线【跑步】 **/
            if (tranSwim != null) {
                iRidenavis = SportUtil.explainNavi(
                        tranSwim.getGpsDataSecond()
                        , null
                        , true
                        , 0
                );
                if (iRidenavis != null
                        && iRidenavis.size() > 0) {
                    for (GpsPoint gpsPoint : iRidenavis) {
                        gpsPoint.setPausePoint(true);
                    }
                    addNaviPoints(detailPoints, 3, iRidenavis);
                }
            }
        }
        if (iRidenavis != null) iRidenavis.clear();

        LinkedList<GpsPoint> tempEt = new LinkedList<>();
        if (runData != null) {
            tempEt = SportUtil.explainNavi(
                    runData.getGpsData()
                    , runData.getPauseTimeData()
                    , true
                    , 0
            );
            if (tempEt != null
                    && tempEt.size() > 0) {
                //跑步暂停点添加
                if (airRideNavi != null) {
                    // As with the ride, the first run point is added as type 3 to join the
                    // previous leg, and then again with the run as type 4.
                    tempEt.getFirst().setPausePoint(true);
                    addNaviPoint(detailPoints, 3, tempEt.getFirst());
                }
                addNaviPoints(detailPoints, 4, tempEt);
            }
        }
        return detailPoints;
    }

    /**
     * 组合路线的数据【骑跑】
     *
     * @param naviString 字符串
     * @return
     */
    public static LinkedList<GpsPoint> explainNavi(
            String naviString
            , String pauseTime
            , boolean isComparse
            , int type) {
        // The raw GPS and pause strings are converted by AMapUtil.translateToLatlng and then
        // processed by AMapUtil.explainNavi with the flag and type passed through. Every call in
        // this file passes true and 0.
        LinkedList<GpsPoint> retLs = AMapUtil.explainNavi(
                AMapUtil.translateToLatlng(naviString, pauseTime)
                , isComparse
                , type
        );
        return retLs;
    }

    /**
     * 添加路线数据
     *
     * @param detailPoints
     * @param type
     * @param navi
     */
    public static void addNaviPoint(LinkedList<DetailPoint> detailPoints
            , int type
            , GpsPoint navi) {
        DetailPoint detailPoint = new DetailPoint(type, navi);
        // The duplicate check relies on DetailPoint.equals and scans the whole linked list, so
        // each call grows linearly with the route length.
        if (!detailPoints.contains(detailPoint))
            detailPoints.add(detailPoint);
    }

    /**
     * 添加路线数据
     *
     * @param detailPoints
     * @param type
     */
    public static void addNaviPoints(LinkedList<DetailPoint> detailPoints
            , int type
            , List<GpsPoint> naviPoints) {
        // Unlike addNaviPoint, this adds every point without a duplicate check. Null or empty
        // input is a no-op.
        if (naviPoints != null && naviPoints.size() != 0) {
            int len = naviPoints.size();
            for (int i = 0; i < len; i++) {
                detailPoints.add(new DetailPoint(type, naviPoints.get(i)));
            }
        }
    }

    /**
     * 分段数据+摆频
     */
    public static String addSwolfData(SportBean sportBean) {
        // Only sport type 4 is handled; every other type, or a null bean, returns "".
        if (sportBean != null
                && sportBean.getSportType() == 4) {
            String lapsData = sportBean.getLapsData();
            if (TextUtils.isEmpty(lapsData)
                    || TextUtils.isEmpty(sportBean.getStrokeData())) return "";
            // With size 0, a value without commas parses to a single element, so a one-lap record
            // returns "" at the next check.
            int[] arrLaps = parseCompsiteStringData(lapsData, 0);
            int[] arrStep = parseCompsiteStringData(sportBean.getStrokeData(), 0);
            if (arrLaps.length <= 1) {
                return "";
            }
            int[] arrTemp = null;
            // Laps and strokes are summed element by element only when both have the same count:
            // laps "30,32" and strokes "18,20" give "48,52". A count mismatch returns "".
            if (arrLaps.length == arrStep.length) {//两组数据结果一致才可以正确显示
                arrTemp = new int[arrLaps.length];
                for (int i = 0, len = arrLaps.length; i < len; i++) {
                    arrTemp[i] = arrLaps[i] + arrStep[i];
                }
                return joinInt(arrTemp, ",");
            }
        }
        return "";
    }

    /**
     * 将int数组拼接成string
     *
     * @param array
     * @param sep   分隔符
     * @return
     */
    public static String joinInt(int[] array, String sep) {
        // Null or empty input gives "". Otherwise the separator goes only between elements:
        // {1,2,3} with "," gives "1,2,3".
        if (array == null || array.length == 0)
            return "";
        int len = array.length;
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                buf.append(sep);
            }
            buf.append(array[i]);
        }
        return buf.toString();
    }

    /**
     * @param min     最小值
     * @param max     最大值
     * @param compare 最小单位1/10
     * @return
     */
    public static float[] getMinAndMaxValue(float min, float max, int compare) {
        float[] temp = new float[2];
        // Returns {0,0} when min is Float.MAX_VALUE or when max is Float.MIN_VALUE, the smallest
        // positive float.
        if (min == Float.MAX_VALUE || max == Float.MIN_VALUE) {
            return temp;
        }
        int startTemp = 0;
        int endTemp = 0;
        startTemp = (int) Math.floor(min);
        endTemp = (int) Math.ceil(max);

        //最大值与最小值一样时，以该值为中心取3个最小单位的范围
        if (min == max) {
            // With equal bounds, the start is moved down 1.5 units and truncated, and the end is
            // three units above it. For unit 1 and a value of 5, this gives {3,6}. For unit 10 and
            // a value of 47, the start floors to 40, giving {25,55}.
            if (compare == 1) {
                startTemp = (int) Math.floor(min);

            } else if (compare == 10) {
                startTemp = (int) (min / 10) * 10;
            }
            startTemp = (int) ((startTemp - compare * 1.5));
            endTemp = startTemp + compare * 3;
            temp[0] = startTemp;
            temp[1] = endTemp;
            return temp;
        }
        float differ = (max - min) / 3;
        // Any unit other than 1 or 10 keeps floor(min) and ceil(max): unit 5 with 2.3 and 9.1
        // gives {2,10}.
        if (compare == 1) {
            startTemp = (int) Math.floor(min);
            // min 2.3 and max 9.1 give start 2, step 3 and end 11, so the range splits into
            // three whole steps.
            endTemp = startTemp + (int) Math.ceil((max - startTemp) / 3) * 3;
        } else if (compare == 10) {
            // A spread under one unit per step falls back to unit 1: min 12 and max 14 give
            // {12,15}.
            if (differ > -1 && differ < 1) {//以0-4为刻度
                return getMinAndMaxValue(min, max, 1);
            } else {
                differ = (max - (int) (min / 10) * 10) / 3;
                startTemp = (int) (min / 10) * 10;
                // differ is rounded up to a multiple of 10 unless it already is one.
                // min 12 and max 95 give differ 28.33, raised to 30, so start is 10 and end is
                // 100.
                if (differ % 10 != 0) {
                    differ = ((int) (differ / 10) + 1) * 10;
                } else {
                    differ = (int) differ;
                }
                endTemp = startTemp + (int) differ * 3;
            }
        }
        temp[0] = startTemp;
        temp[1] = endTemp;

        return temp;
    }

    public static int getPace(int currentTime, float currentDisM) {
        // Seconds per 1000 units of distance: 300 s over 1000 m gives 300. A zero distance makes
        // the quotient infinite, and the cast yields Integer.MAX_VALUE, or 0 when time is also 0
        // and the quotient is NaN.
        return (int) (currentTime / (currentDisM / 100f / 10f));
    }


    /**
     * 计算配速  秒/100米
     *
     * @param currentTime 当前时间 秒
     * @param currentDisM 当前距离 米
     */
    public static int getPace100(int currentTime, float currentDisM) {
        // Seconds per 100 m: 300 s over 500 m gives 60. A zero distance hits the same float-to-int
        // cast as getPace.
        return (int) (currentTime / (currentDisM / 100f));
    }

    public static int getSportType(int disM){
        // Only these exact metre values match, so 3001 and 0 both return 0.
        if(disM == 3000) return PRE_SCORE_TYPE_3000;
        if(disM == 3200) return PRE_SCORE_TYPE_3200;
        if(disM == 5000) return PRE_SCORE_TYPE_5000;
        if(disM == 10000) return PRE_SCORE_TYPE_10000;
        if(disM == 15000) return PRE_SCORE_TYPE_15000;
        if(disM == 21000) return PRE_SCORE_TYPE_21000;
        if(disM == 42000) return PRE_SCORE_TYPE_42000;
        return 0;
    }

    /**
     * 速度转换为配速
     * @param speed
     * @return
     */
    public static int speedToPace(int speed) {
        // Same result as initPaceData for one value: 3600 over speed/10, truncated, so 120 gives
        // 300. A zero speed returns 0.
        return speed == 0 ? 0 : (int) (3600f / (speed / 10f));
    }



}
