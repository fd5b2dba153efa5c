/*
 * Decides where the splash screen goes next and schedules that navigation on the main thread after
 * a fixed two-second delay. init checks the stored user and saved flags in order: no user or a
 * logged-out flag leads to login, a new user leads to the sex setup screen, and anyone else goes
 * home. Every path also requests a desktop shortcut, which is sent only once per stored
 * preferences. getUrl supplies a local launch image only when one is configured, present and
 * readable. onDestroy cancels any pending navigation, and the presenter cannot be used afterwards.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.Navigator;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.SplashActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.app.activity.account.RegisterActivity;
import com.tordaren.sport.rujun.app.activity.setting.SetSexActivity;
import com.tordaren.sport.rujun.app.control.LaunchControl;

import java.io.File;

public class SplashPresenter extends BasePresenter {
    private Handler mHandler;

    private static final long SPLASH_DELAY_MILLIS = 2000;

    /**
     * Read when goHome's runnable fires, not when it is posted, so setOtherLogin called during the
     * delay still sends the user to LoginActivity.
     */
    private boolean isOtherLogin = false;

    LaunchControl control;

    public SplashPresenter(Context context) {
        super(context);
        // Bound to the main looper so the delayed navigation runs on the UI thread, whichever
        // thread builds the presenter.
        mHandler = new Handler(mContext.getMainLooper());
        control = new LaunchControl();
    }

    private void addShortcutToDesktop() {
        // The stored flag is set only after the broadcast is sent, so the launcher is asked once
        // per stored preferences whether or not it honors the request.
        boolean addShortCuts = (boolean) SPfUtils.getInstance().getValue("short_cuts", false);
        if (!addShortCuts) {
            Intent shortCutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            //不允许重复创建
            shortCutIntent.putExtra("duplicate", false);
            ComponentName comp = new ComponentName(mContext.getPackageName(), SplashActivity.class.getName());
            shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));
            //快捷方式的标题
            shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mContext.getString(R.string.app_name));
            //快捷方式的图标
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(mContext, R.mipmap.ic_launcher);
            shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            mContext.sendBroadcast(shortCutIntent);
            SPfUtils.getInstance().setValue("short_cuts", true);
        }
    }

    private void goSetInfo() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TypeBean typeBean = new TypeBean(2);
                Navigator.forward(mContext, RegisterActivity.class,typeBean);
            }
        }, SPLASH_DELAY_MILLIS);
    }

    /**
     * Despite its name, this opens SetSexActivity with TypeBean(1) once the delay has passed.
     */
    private void goSetNickName() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TypeBean tb = new TypeBean(1);
                Navigator.forward(mContext, SetSexActivity.class, tb);
            }
        }, SPLASH_DELAY_MILLIS);
    }

    /**
     * Chooses the destination inside the runnable, so the isOtherLogin value at firing time
     * decides between MainActivity and LoginActivity.
     */
    private void goHome() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isOtherLogin) {
                    Navigator.forward(mContext, MainActivity.class);
                }else {
                    Navigator.forward(mContext, LoginActivity.class);
                }
            }
        }, SPLASH_DELAY_MILLIS);
    }

    private void goLogin() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Navigator.forward(mContext, LoginActivity.class, 1);
            }
        }, SPLASH_DELAY_MILLIS);
    }

    /**
     * Returns a file URL for the stored launch image, or null in any of these cases: no launch vid
     * is set (<= 0), the file is missing, or on Android 6.0 and later the storage read permission
     * has not been granted.
     */
    public String getUrl(){
        if (control.getLaunchVid() <= 0){
            return null;
        }
        File file = new File(C.Launch.FILE_PATH+"launch.jpg");
        if (file.exists()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    return "file:///"+file.getPath();
                }
            }else {
                return "file:///"+file.getPath();
            }
        }
        return null;
    }

    /**
     * Delegates click setup to LaunchControl; control is null after onDestroy, so this must be
     * called before then.
     */
    public void initJumpOnClick(Context context){
        control.initJumpOnClick(context);
    }

    private void log(String log) {
        HYLog.d(getClass().getSimpleName(), log);
    }


    /**
     * Each call posts exactly one navigation, so calling init twice would post two. Both early
     * returns still request the shortcut before leaving.
     */
    public void init(){
        User user = HYApp.getInstance().getmUser();
        if(user == null){
            goLogin();
            addShortcutToDesktop();
            return;
        }
        boolean isLogout = (boolean)SPfUtils.getInstance().getValue("is_logout",false);
        if(isLogout){
            goLogin();
            addShortcutToDesktop();
            return;
        }

        // ShareSDK's policy grant result is submitted only when the stored USER_PRI_ARR flag is
        // true.
        boolean priArr = (boolean)SPfUtils.getInstance().getValue("USER_PRI_ARR",false);
        if(priArr){
            ShareSDKCfg.submitPolicyGrantResult();
        }
        // getNewUser() must be non-null. Any value other than "y" is treated as an existing user
        // and goes home.
        if(user.getNewUser().equals("y")){
            goSetNickName();
        }else {
            goHome();
        }
        addShortcutToDesktop();
    }

    public boolean isOtherLogin() {
        return isOtherLogin;
    }

    public void setOtherLogin(boolean otherLogin) {
        isOtherLogin = otherLogin;
    }

    /**
     * Clearing all callbacks cancels a navigation still waiting out the delay. With mHandler and
     * control nulled, init, getUrl and initJumpOnClick would throw if called afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        control = null;
    }
}
