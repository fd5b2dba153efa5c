/*
 * Decides whether a watch firmware version string meets a minimum version. The one-argument
 * isSupport reads the watch version from HYGblData.apollo_app_version and hands it to the
 * two-argument form. That form strips the leading character and splits the rest at "B" into a
 * dotted three-part version and a build number. It then compares these field by field, and any
 * parsing failure is logged and treated as unsupported.
 */
package com.tordaren.library.common.util;

import android.text.TextUtils;

import com.tordaren.library.common.data.HYGblData;

public class VersionUtil {
    private static final String TAG = "VersionUtil";
    private VersionUtil() {
    }

    /**
     * Only the required version is checked here; an empty watch version is rejected by the
     * two-argument overload.
     */
    public static boolean isSupport(String currentVersion) {
        String watchVersion = HYGblData.apollo_app_version;
        if(TextUtils.isEmpty(currentVersion) ) {
            return false;
        }
        return isSupport(watchVersion, currentVersion);
    }
    /**
     * apolloVersion>=currentVersion
     * @param watchVersion 手表当前的版本
     * @param minVersion 版本兼容的最低版本
     * @return 手表是否支持 当前version
     */
    public static boolean isSupport(String watchVersion, String minVersion)
    {
        HYLog.i(TAG, "watchVersion = " + watchVersion);
        HYLog.i(TAG, "version = " + minVersion);

        try
        {
            if (TextUtils.isEmpty(watchVersion) || TextUtils.isEmpty(minVersion))
            {
                return false;
            }
            // Both strings need one prefix character before the digits, e.g. "V1.2.3B10" becomes
            // "1.2.3B10".
            watchVersion = watchVersion.substring(1);//去掉V
            minVersion = minVersion.substring(1);//去掉V

            String[] watchs = watchVersion.split("B");//获得大版本号
            String[] mins = minVersion.split("B");//获得大版本号

            String[] watchSmall = watchs[0].split("\\.");//获得小版本号
            String[] minSmall = mins[0].split("\\.");

            //判断大版本号
            if (Integer.parseInt(watchSmall[0]) > Integer.parseInt(minSmall[0]))
            {
                return true;
            }

            // Fields are compared in order: a higher major wins outright, otherwise an equal major
            // with a higher minor, then an equal major and minor with a higher patch.
            if ((Integer.parseInt(watchSmall[0]) == Integer.parseInt(minSmall[0])) && (Integer.parseInt(watchSmall[1]) > Integer.parseInt(minSmall[1])))
            {
                return true;
            }

            if ((Integer.parseInt(watchSmall[0]) == Integer.parseInt(minSmall[0])) && (Integer.parseInt(watchSmall[1]) == Integer.parseInt(minSmall[1])) && (Integer.parseInt(watchSmall[2]) > Integer.parseInt(minSmall[2])))
            {
                return true;
            }


            // Equal versions pass because the build number uses >=; e.g. "V1.2.3B10" against
            // "V1.2.3B5" gives 10 >= 5, so true. When a dotted field or the "B" part is missing
            // and that index is read, the exception ends in the catch and the method returns
            // false.
            if ((Integer.parseInt(watchSmall[0]) == Integer.parseInt(minSmall[0])) && (Integer.parseInt(watchSmall[1]) == Integer.parseInt(minSmall[1])) && (Integer.parseInt(watchSmall[2]) == Integer.parseInt(minSmall[2])) && (Integer.parseInt(watchs[1]) >= Integer.parseInt(mins[1])))
            {
                return true;
            }

        }
        catch (Exception e)
        {

            HYLog.e(TAG, "Exception:" + e.getMessage());
        }

        return false;
    }
}
