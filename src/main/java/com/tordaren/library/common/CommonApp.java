/*
 * Application subclass, built on LitePal's application base, that stores itself in a static field
 * during onCreate and is the process-wide access point for a context, toasts and the signed-in
 * user. A Handler created in onCreate, which runs on the main thread, lets both showToast methods
 * be called from any thread. The user is read lazily from the first stored User row and cached
 * until replaced through setmUser. A test flag swaps in a fixed id and session.
 */
package com.tordaren.library.common;

import android.content.Context;
import android.os.Handler;

import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;

public class CommonApp extends LitePalApplication {

    /**
     * Assigned in onCreate, so getInstance returns null before that.
     */
    private static CommonApp instance;
    public Context context;
    private Handler handler;

    private boolean isTest;
    private User mUser = null;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        context = getBaseContext();
        handler = new Handler();

        HYGblData.initPkgInfo();
    }

    public static CommonApp getInstance() {
        return instance;
    }

    public void showToast(final String text) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow(getInstance(), text);
            }
        });
    }

    public void showToast(final String msg, final int showType) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow(getInstance(), msg, showType);
            }
        });
    }

    public void setmUser(User user) {
        this.mUser = user;
    }

    public User getmUser() {
        if (mUser == null) {
            mUser = loadLocUser(); // 如果没有初始化过就从数据库读取生成 user 对象
        }
        return mUser;
    }

    public void setTestUserInfo(boolean bTest) {
        isTest = bTest;
    }

    public String getmUserId() {

        if (isTest) {
            return "363100060705230848";
        }

        return (getmUser() != null) ? getmUser().getUserId() : "";
    }

    public String getmUserSession() {

        if (isTest) {
            return "TEST_USER_SESSION_PLACEHOLDER";
        }

        return (getmUser() != null) ? getmUser().getUserSession() : "";
    }

    private User loadLocUser() {

        User locUser = null;

        // Only the first row from findAll is used. On an empty table this returns null, the cache
        // stays null, and the next getmUser queries again.
        List<User> res = LitePal.findAll(User.class);
        if (res != null && res.size() > 0) {
            locUser = res.get(0);
        }

        if (locUser != null)
            HYLog.d(getClass().getSimpleName(), locUser.toString());

        return locUser;
    }

    @Override
    public String getPackageName() {
        return BuildConfig.ROOZYM_SPORT_PACKAGENAME;
    }
}
