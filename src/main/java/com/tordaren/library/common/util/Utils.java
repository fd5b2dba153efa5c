/*
 * Static helpers: a readable report of an AMap location fix, showing and hiding the soft keyboard,
 * copying public fields between two objects of one class, stream and string conversion, a crash
 * report map, string sizing in one- and two-unit chars, number and distance formatting, shrinking
 * TextView text to fit, cropping bitmaps to 9:16, and coloring every case-insensitive match of a
 * keyword. The methods keep no state of their own; each works on its arguments plus the app
 * context and system services.
 */
package com.tordaren.library.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.tordaren.library.common.CommonApp;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Utils {

    public static final int MSG_LOCATION_START =  0;
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_STOP =   2;

    /**
     * Null input returns null. Error code 0 selects the success branch with coordinates; any other
     * code selects the failure branch with code, info and detail.
     */
    public synchronized static String getLocationStr(AMapLocation location) {
        if(null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if(location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            // Speed, bearing and satellite count are only added for GPS fixes, the count taken
            // from the extras bundle with 0 when absent; other providers get the address fields
            // instead.
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + location.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : "
                        + location.getExtras().getInt("satellites", 0) + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家    : " + location.getCountry() + "\n");
                sb.append("省            : " + location.getProvince() + "\n");
                sb.append("市            : " + location.getCity() + "\n");
                sb.append("区            : " + location.getDistrict() + "\n");
                sb.append("地    址    : " + location.getAddress() + "\n");
            }
        } else {
            //定位失败
            sb.append("定位为失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }

        return sb.toString();
    }


//    --------------------------输入法相关操作-------------------------------//

    /**
     * 关闭输入法
     */
    public static void closeInputMethod(Activity context) {
        // peekDecorView returns null until the window's decor exists, and then there is no window
        // token, so nothing is hidden.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 打开输入法
     */
    public static void openInputMethod(Activity context) {
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the current state, so if the keyboard is already showing this
            // call hides it.
            inputManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 通过反射将targetobj中不为null的属性赋值给sourceobj中为null或空串的同名属性
     *
     * @param sourceobj 源类对象
     * @param targetobj 目标类对象
     */
    public static void copyFieldsByReflection(Object sourceobj, Object targetobj) {
        // Only objects of exactly the same runtime class are merged; a subclass paired with its
        // parent is rejected and nothing changes.
        boolean isFalse = sourceobj.getClass().equals(targetobj.getClass());
        if(!isFalse){
            return;
        }
        Class sc = sourceobj.getClass();


        // getFields returns public fields only, inherited ones included, so private and protected
        // fields are never copied.
        Field[] fields = sc.getFields();
        // An exception stops the loop at the failing field and is logged; fields copied before it
        // stay copied.
        try {
            for(Field f : fields) {
                Object obj = f.get(targetobj);
                if(obj != null) {//target属性值不为null的属性替换source对应的属性值
                    Object obf = f.get(sourceobj);
                    // A source value is replaced only when it is null or equals "", e.g. source ""
                    // and target "abc" leave source "abc", while a non-empty source value is kept.
                    if(obf == null || obf.equals("")){
                        f.set(sourceobj, obj);
                    }

                }
            }
        } catch(IllegalArgumentException e) {
            HYLog.e("copyFieldsByReflection",e.getMessage());

        } catch(Exception e) {
            HYLog.e("copyFieldsByReflection",e.getMessage());

        }

    }

    //---------------------------- 以下是 数据转换操作 -------------------------------//

    /**
     * 将输入流转成字符串，按行连接
     */
    public static String ReadStreamLineToString(InputStream in){
        StringBuilder result = new StringBuilder();

        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        try {
            String sx = null;
            // readLine strips line endings and no separator is added, so "a\nb" becomes "ab"; the
            // reader decodes with the platform default charset.
            while ((sx = br.readLine())!= null){
                result.append(sx);
            }
        } catch (IOException e) {
            HYLog.e("ReadStreamLineToString",e.getMessage());

        }finally {
            try {
                // The caller's stream is closed here even when reading fails, so it can't be read
                // again afterwards.
                in.close();
            } catch (IOException e) {
                HYLog.e("ReadStreamLineToString",e.getMessage());

            }
        }
        return result.toString();
    }

    /**
     * 将字符串转成字节流
     */
    public static InputStream String2InputStream(String str){
        // getBytes() encodes with the platform default charset, the same one
        // ReadStreamLineToString decodes with.
        return new ByteArrayInputStream(str.getBytes());
    }

//--------------------------------以下是工具类的操作---------------------------------------//


    /**
     * 获得系统的sdk int 版本号
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Returns Build.VERSION.SDK_INT and logs it under the tag sdkVersion.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK_INT);
        } catch(NumberFormatException e) {
            sdkVersion = 0;
        }

        HYLog.d("sdkVersion",sdkVersion);
        return sdkVersion;
    }

    /**
     * 判断 sdk 版本号是否不小于 5
     * @return boolean
     */
    public static boolean isBigThanFiveVersion() {
        return getSDKVersionNumber() >= 5;
    }

    /**
     * Each character is drawn independently from 36 lowercase letters and digits; a length of 0 or
     * less gives an empty string.
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        String seeds = "abcdefghijklmnopqrstuvwxyz" + "0123456789";
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < length; i++) {
            int x = random.nextInt(seeds.length());
            sb.append(seeds.charAt(x));
        }
        return sb.toString();
    }


    /**
     * 解析惊群异常数据
     * @param errDesc 异常描述信息
     * @param errStack 异常堆栈详细信息
     * @return Map<String, String> 返回异常信息集合
     */
    public static Map<String, String> initErrorData(Context mContext, String errTime, String errDesc, String termType, String errStack) throws PackageManager.NameNotFoundException {
        // Fills eight string entries: userId, version, termType, termModel, termVersion (release
        // name and SDK level joined by an underscore), errTime, errDesc cut to its first 200
        // characters, and errStack.
        Map<String, String> map = new HashMap<String, String>();
        // A package lookup failure is thrown to the caller before any entry is added.
        PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);

        //用户账号
        map.put("userId", CommonApp.getInstance().getmUserId());

        //当前版本
        map.put("version", packInfo.versionName + "");

        //终端类型 ios,android，windows，windowsphone，s30p，ap
        map.put("termType", termType);

        //终端型号 华为H30-U10
        map.put("termModel", Build.MODEL);

        //终端系统版本
        map.put("termVersion", android.os.Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);

        //异常时间
        map.put("errTime", errTime);

        //异常描述
        map.put("errDesc", errDesc.length() > 200 ? errDesc.substring(0, 200) : errDesc);

        //异常堆栈详细信息
        map.put("errStack", errStack);

        return map;
    }

    // 得到字符的byte大小，中文汉字占2个字节，英文数字占1个字节
    private static int getCharSize(char c){
        // Chars above 255 count as two units and all others as one, e.g. 'a' is 1 and '中' is 2.
        return (c > 255 ? 2 : 1);
    }

    //得到字符串中最后一个字符的byte大小
    public static int getLastCharSize(final String str, int limit){
        // Sums unit sizes left to right: returns the size of the char that lands exactly on limit,
        // 1 if a char overshoots it, or the last char's size if the string ends first (0 when
        // empty). E.g. "a中" with limit 3 returns 2, with limit 2 returns 1.
        int count = 0;
        int temp = 0;
        for(int i=0;i<str.length();i++){
            temp = getCharSize(str.charAt(i));
            count += temp;

            if(count == limit) return temp;
            else if(count > limit) return 1;
        }
        return temp;
    }

    public static int getLastCharSize(final byte[] bytes, int limit){
        int count = 0;
        int temp = 0;
        for(int i=0;i<bytes.length;i++) {
            // Non-negative bytes count as one unit and negative ones, with the high bit set, as
            // two; the rest matches the String version.
            if(bytes[i] >= 0 && bytes[i] < 256) temp = 1;
            else temp = 2;
            count += temp;

            if(count == limit) return temp;
            else if(count > limit) return 1;
        }
        return temp;
    }

    //得到屏幕的宽度
    public static int getScreenWidth(Context context){
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static String getValue(int value) {
        // Values under 10000, negatives included, are shown as they are; larger ones are divided
        // by 10000 and shown with one decimal and a w suffix, e.g. 12345 gives "1.2w", with the
        // decimal mark of the default locale.
        if (value < 10000) {
            return String.valueOf(value);
        } else {
            float wan = value / 10000f;
            String res = String.format(Locale.getDefault(), "%.1f", wan);
            return res + "w";
        }
    }

    public static String cmToKm(int cm) {
        // 100000 cm make one km, so 150000 gives "1.50", always with two decimals.
        float km = cm / 100000f;
        return String.format(Locale.getDefault(), "%.2f", km);
    }

    public static void reSizeTextView(TextView textView, String string, float width, int miniSp) {
        float strWidth = textView.getPaint().measureText(string);
        // Text that already fits keeps its size; otherwise sizes run from miniSp down to 1 sp and
        // stop at the first that fits, so text that never fits ends at 1 sp.
        if (strWidth > width) {
            // 从给定字号开始逐步缩小，直到文字宽度不超过 width
            for (int i = miniSp; i > 0; i--) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
                if (textView.getPaint().measureText(string) <= width) {
                    break;
                }
            }
        }
        textView.invalidate();
    }


    public static Bitmap cropBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        // Height is 16/9 of the width, e.g. 1080 wide gives 1920, cut from the top-left; the
        // source must be at least that tall or createBitmap throws IllegalArgumentException.
        int height = width * 16 / 9;
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, null, false);
    }

    public static CharSequence changeKeyString(String allString, String keyString, int colorId){
        // An empty key would match at every position without advancing the search, so the text is
        // returned unstyled.
        if (keyString.isEmpty()) {
            return new SpannableStringBuilder(allString);
        }
        List<Integer> indexList = new ArrayList<>();
        String sub = allString;
        int offset = 0;
        int subLength = keyString.length();
        int index;
        do {
            // Both sides are lowercased, so "Abab" with key "ab" matches at 0 and 2; each search
            // resumes just past the previous match, so overlapping matches are not marked.
            index = sub.toLowerCase().indexOf(keyString.toLowerCase());
            if(index != -1){
                // index is relative to sub, so adding offset turns it into a position in
                // allString.
                index += offset;
                indexList.add(index);

                offset = index + subLength;
                sub = allString.substring(offset);
            }
        }while (index != -1);

        SpannableStringBuilder spannableBuilder=new SpannableStringBuilder(allString);
        for (Integer i : indexList) {
            // Each span colors keyString.length() chars from a match start with colorId.
            spannableBuilder.setSpan(new ForegroundColorSpan(colorId),i,i + subLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableBuilder;
    }

}
