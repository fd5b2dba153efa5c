/*
 * Opens the app's version-check screens, the update download service and user profile pages, each
 * through an explicit Intent built from the caller's Context. The two version-aware overloads
 * first ask ActivityManager for the top activity of the most recent task and skip the launch when
 * that activity is already the target, so repeated calls do not stack duplicate screens. Both are
 * static synchronized, so they share the class lock and concurrent callers check and launch one at
 * a time. Update data reaches each target under the "version" extra.
 */
package com.tordaren.sport.rujun.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.tordaren.business.bean.Version;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.CheckVersionActivity;
import com.tordaren.sport.rujun.app.activity.setting.CheckVersionWatchActivity;
import com.tordaren.sport.rujun.app.activity.social.PersonalActivity2;
import com.tordaren.sport.rujun.app.service.UpdateVersionService;
import com.tordaren.sport.rujun.community.app.personal.PersonalActivity;

import java.util.List;

/**
 * 用于Activity间的跳转和service跳转
 */

public class IntentUtils {

    /**
     * 跳转个人设置里面的检查更新
     *
     * @param context
     */
    public static void goCheckVersion(Context context) {
        Intent intent = new Intent(context, CheckVersionActivity.class);
        // The component is already explicit; setPackage also restricts resolution to this package
        // name.
        intent.setPackage("com.tordaren.sport.rujun");
        context.startActivity(intent);
    }

    /**
     * 先判断当前界面是否为检查版本界面，不是的话则跳转
     */
    public static synchronized void goCheckVersionWatch(final Context context, final Version version) {
        // The check and the launch sit inside the synchronized method so a second caller sees the
        // result of the first before deciding.
        if(!checkCurrentActivityIsShow(context, CheckVersionWatchActivity.class)) {
            Intent intent = new Intent(context, CheckVersionWatchActivity.class);
            intent.setPackage("com.tordaren.sport.rujun");
            intent.putExtra("version", version);
            context.startActivity(intent);
        }
    }

    /**
     * 先判断当前界面是否为检查版本界面，不是的话则跳转
     */
    public static synchronized void goCheckVersion(final Context context, final Version version) {

        if(!checkCurrentActivityIsShow(context, CheckVersionActivity.class)) {
            Intent intent = new Intent(context, CheckVersionActivity.class);
            intent.setPackage("com.tordaren.sport.rujun");
            intent.putExtra("version", version);
            context.startActivity(intent);
        }

    }

    /**
     * @param context
     * @param version 升级包，包含接口返回的服务器信息
     */
    public static void downApp(Context context, Version version) {
        // The service starts only when FileDeskAllocator reports a card; otherwise a toast with
        // hy_SDCAR_ERR is shown and nothing is downloaded.
        if (FileDeskAllocator.isCardExist()) {
            Intent intent = new Intent(context, UpdateVersionService.class);
            intent.putExtra("version", version);
            // Passes false for the service's "install_comd" flag.
            intent.putExtra("install_comd", false);
            context.startService(intent);
        } else {
            ToastUtil.toastShow(context, context.getString(R.string.hy_SDCAR_ERR));
        }

    }

    /**
     * 跳转到用户信息
     *
     * @param context
     * @param userId  用户id
     */
    public static void jumpToUser2(Context context, String userId) {
        Intent intent = new Intent(context, PersonalActivity2.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * 新版个人中心
     *
     * @param context
     * @param userId  用户id
     */
    public static void jumpToUser(Context context, String userId) {
        // Delegates to PersonalActivity's own starter, unlike jumpToUser2, which builds the Intent
        // here.
        PersonalActivity.startActivity(context, userId);
    }

    /**
     * 判断当前栈顶activity是否为指定界面
     *
     * @return
     */
    private static boolean checkCurrentActivityIsShow(Context context, Class<?> cls) {
        String activityName = cls.getName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent, and reads only its top activity; recent
        // Android versions return only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        // A null or empty list yields false, so the caller goes ahead and launches.
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            return activityName.equals(runningTaskInfos.get(0).topActivity.getClassName());
        }
        return false;
    }
}
