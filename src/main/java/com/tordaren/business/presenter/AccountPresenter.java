/*
 * Drives the account screen: third-party sign-in through ShareSDK, phone or email checks,
 * verification-code requests and a resend countdown. ShareSDK results reach this presenter through
 * the PlatformActionListener callbacks and are re-posted to a main-looper Handler, so
 * onAuthComplete runs there and hands the profile to AccountRepository.login. The repository's
 * outcome comes back through the public onLoginBegin, onLoginSuccess, onLoginFail and
 * onBindSuccess methods, which update the view and open the next screen. The countdown runs on a
 * java.util.Timer thread and reports through EventBus. onDestroy nulls the shared Handler, and
 * every callback and timer tick checks it first.
 */
package com.tordaren.business.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.MatchUtil;
import com.tordaren.business.R;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventSendCode;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AccountPresenter extends BasePresenter<IAccountView>
        implements PlatformActionListener {

    /**
     * Bound to the context's main looper; it is null after onDestroy, so later ShareSDK results
     * and timer ticks are dropped.
     */
    private Handler mHandler;

    private final AccountRepository mAccRepository;

    /**
     * Seconds left in the code countdown; reset to 60 by startTime and decremented on the Timer
     * thread.
     */
    private int mTimerPeriod = 60;
    private Timer timer = null;

    public AccountPresenter(Context context) {
        super(context);
        mHandler = new Handler(context.getMainLooper());
        mAccRepository = AccountRepository.getInstance();
    }

    /**
     * Re-posts to the main-looper handler so that the repository login starts on the main thread.
     */
    @Override
    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
        log("onComplete of login:" + platform.toString() + " i:" + i);
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAuthComplete(platform);
                }
            });
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        log("onError of login:" + platform.toString() + " i:" + i + ",Throwable:" + throwable.getMessage());
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAuthEnd();
                }
            });
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        log("onCancel of login:" + platform.toString() + " i:" + i);
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onAuthEnd();
                }
            });
        }
    }

    private void log(String msg) {
        HYLog.d(AccountPresenter.class.getSimpleName(), msg);
    }

    private void onAuthBegin() {
    }

    /**
     * Maps ShareSDK profile data onto the repository login. An empty gender counts as "m", which
     * is sent as "1"; any other value, such as "f", is sent as "0". A name over 10 characters
     * keeps its first 9 plus an ellipsis, so a 12-character name becomes 10 characters.
     */
    private void onAuthComplete(final Platform platform) {
        log("onAuthComplete");
        PlatformDb platdb = platform.getDb();
        String gender = platdb.getUserGender();
        if(TextUtils.isEmpty(gender)){
            gender = "m";
        }
        String name = platdb.getUserName();
        if(!TextUtils.isEmpty(name)){
            if(name.length() > 10){
                name = name.substring(0,9) + "…";
            }
        }
        mAccRepository.login(platdb.getUserId(), name,
                platdb.getUserIcon(), ShareUtil.getPlamTtpe(platform.getName()), (gender.equalsIgnoreCase("m") ? "1" : "0"));
    }

    private void onAuthEnd() {
    }

    public void onLoginBegin() {
        if (mView != null) {
            mView.showDialog();
        }
    }

    /**
     * Uses the user already stored in CommonApp, so it must be called after the repository has
     * saved it. A new user ("y") goes to sex setup with TypeBean(1); anyone else gets an
     * ACTION_VIEW intent for the roozym: scheme.
     */
    public void onLoginSuccess() {
        if (mView != null) {
            mView.dismissDialog();
        }
        SPfUtils.getInstance().setValue("is_logout", false);
        User user = CommonApp.getInstance().getmUser();
        Uri uri;
        Intent intent;
        log("onLoginSuccess user = " + user.toString());
        if (user.getNewUser().equals("y")) {
            Navigator.forward(mContext, "com.tordaren.sport.rujun.action.SetSexActivity", new TypeBean(1));
        } else {
            uri = Uri.parse("roozym:");
            log("onLoginSuccess uri = " + uri.toString());
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            mContext.startActivity(intent);
        }
    }

    /**
     * typeFrom 3 finishes the host, so mContext must then be an Activity. typeFrom 2 sends a new
     * user, or one with zero weight, height or target weight, to nickname setup. Any other value
     * only dismisses the dialog.
     */
    public void onBindSuccess(int typeFrom) {
        if (mView != null) {
            mView.dismissDialog();
        }
        if (typeFrom == 3) {
            ((Activity) mContext).finish();
        } else if (typeFrom == 2) {
            User user = CommonApp.getInstance().getmUser();
            if (user.getNewUser().equals("y")
                    || user.getUserWeight() == 0 || user.getUserHeight() == 0 || user.getUserTargetWeight() == 0) {
                Navigator.forward(mContext, "com.tordaren.sport.rujun.action.SetNickActivity");
            } else {
                Uri uri = Uri.parse("roozym:");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                mContext.startActivity(intent);
            }
        }
    }

    public void onLoginFail(int code, String msg) {
        if (mView != null) {
            mView.dismissDialog();
            mView.showToast(msg);
        }
    }

    /**
     * Checks the network before anything else. Flag 0, 1, 2 and 6 pick WeChat, QQ, Sina Weibo and
     * Facebook; any other flag passes an empty name to authorize.
     */
    public void login(int flag) {
        boolean bNetWorkOn = AndroidUtils.isNetworkAvailable(mContext);
        if (!bNetWorkOn) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        String platName = flag == 0 ? ShareSDKCfg.WECHAT_NAME
                : (flag == 1 ? ShareSDKCfg.QQ_NAME :
                (flag == 2 ? ShareSDKCfg.SINAWEIBO_NAME : (flag == 6? ShareSDKCfg.FACEBOOK_NAME : "")));
        authorize(platName);
    }

    /**
     * A platform that ShareSDK cannot resolve is ignored without feedback.
     */
    private void authorize(String platName) {
        Platform platform = ShareSDK.getPlatform(platName);
        if (platform == null) {
            return;
        }
        Log.i("dk_authorize", "authorize -> platName:" + platName + ",isClientValid:" + platform.isClientValid());
        if (!platform.isClientValid()) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_app_invalad));
        } else {
            // Removes an existing authorization so that showUser always goes through a fresh
            // sign-in and returns current profile data.
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            // The outcome arrives later through onComplete, onError or onCancel on this listener.
            platform.showUser(null);
        }
    }

    /**
     * The first tick comes after 1 s, then one tick per second. Ticks 1 to 60 post event 1005 with
     * 59 down to 0 seconds left. From tick 61 on, event 1006 is posted every second until
     * stopTimer is called.
     */
    public void startTime() {
        mTimerPeriod = 60;
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                final Handler handler = mHandler;
                if (null == handler) {
                    return;
                }
                // Runs on the Timer thread, not the main thread.
                mTimerPeriod -= 1;
                Message message = handler.obtainMessage();
                if (mTimerPeriod >= 0) {
                    EventBus.getDefault().post(new EventSendCode(1005, mTimerPeriod + ""));
                }else{
                    EventBus.getDefault().post(new EventSendCode(1006, ""));
                }
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Cancelling also stops a countdown that has reached zero; that countdown would otherwise keep
     * posting 1006.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 监测手机号合法性
    public String checkPhone(String phonenum) {
        if (TextUtils.isEmpty(phonenum)) {
            mView.showToast(mContext.getString(R.string.hy_phone_not_null));
            return null;
        }
        if (!MatchUtil.isMobileNO(phonenum)) {
            mView.showToast(mContext.getString(R.string.hy_legal_phone));
            return null;
        }
        return phonenum;
    }

    // 监测邮箱有效性
    public String checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            mView.showToast(mContext.getString(R.string.hy_email_not_null));
            return null;
        }
        if (!MatchUtil.isEmail(email)) {
            mView.showToast(mContext.getString(R.string.hy_legal_email));
            return null;
        }
        return email;
    }

    //获取短信验证码
    public void reqSmsCode(AccountApi.SendCodeBean order) {
        mAccRepository.reqSmsCode(order);
    }

    //获取邮件验证码
    public void reqSmsEmailCode(AccountApi.SendEmailCodeBean order) {
        mAccRepository.reqSmsEmailCode(order);
    }

    /**
     * Drops pending posts so that no auth result or tick reaches a destroyed view.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Tap counter for changeByMoreClick; it persists between calls.
     */
    int clickCount = 0;
    private long lastClickTime = 0;
    /**
     * Each tap within 1000 ms of the last counted tap adds one. A slower tap resets the count to 0
     * and is not counted. The first tap counts, since lastClickTime is set to now. With clickTimes
     * 5, five taps about 300 ms apart reach 5 and flip the setting.
     */
    public void changeByMoreClick(int clickTimes){
        long now = System.currentTimeMillis();
        if (clickCount == 0) {
            lastClickTime = now;
        }
        if ((now - lastClickTime) < 1000) {
            clickCount++;
            lastClickTime = now;
        }  else {
            clickCount = 0;
        }
        // 连续点击达到指定次数时切换服务器环境
        if (clickCount == clickTimes) {
            clickCount = 0;
            if(mView != null){
                if(!HYGblData.CONFIG_DEBUG){
                    mView.showToast("进入测试环境，退出杀掉进程重启！");
                }else{
                    mView.showToast("进入生产环境，退出杀掉进程重启！");
                }
            }
            // Stores the inverse of the current CONFIG_DEBUG and clears the cached C.GLOBAL_CONFIG
            // value. The toast above asks the user to kill and restart the app, because the change
            // does not apply to the running process.
            SPfUtils.getInstance().setValue("superpermission", !HYGblData.CONFIG_DEBUG);
            SPfUtils.getInstance().setValue(C.GLOBAL_CONFIG, "");
        }
    }
}
