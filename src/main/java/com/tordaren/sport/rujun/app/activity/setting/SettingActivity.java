/*
 * Settings screen that sends taps on its rows to account binding, account deletion, push settings,
 * cache clearing and logout, and shows the size of the external cache. Logout runs in two steps:
 * logout() disables the button and asks AccountRepository to log out, and the result comes back
 * later as an EventAccount on the EventBus. handleRequestEvent then turns the button back on and
 * either wipes the stored user and opens the login screen, or shows the error. The activity
 * registers with the EventBus in onCreate and unregisters in onDestroy, so it only gets results
 * while it exists.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FileCacheUtils;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.account.AccountBondActivity;
import com.tordaren.sport.rujun.app.activity.account.DeleteAccountActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.app.push.activity.PushSettingActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 设置页面
 */
public class SettingActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    private RelativeLayout bindRl;
    private RelativeLayout clearnCacheRl;
    private RelativeLayout msgSettingRl;
    /**
     * Label filled by initCacheSize and refreshed after clearCache.
     */
    private TextView cleanSize;
    /**
     * Kept as a field because its clickability is switched off in logout() and back on in
     * handleRequestEvent.
     */
    private Button logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_setting, false);
        FitStateUI.setImmersionStateMode(this);
        // Must be registered before any logout request can be sent, or the EventAccount result
        // would never reach handleRequestEvent.
        EventBus.getDefault().register(this);
        // initView must run before initEvent, because initEvent attaches listeners to fields that
        // initView assigns; the other order would throw NullPointerException on bindRl.
        initView();
        initEvent();
    }

    public void initView() {
        setTitle(R.string.hy_setting_setting);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        bindRl = findViewById(R.id.bind_rl);
        clearnCacheRl = findViewById(R.id.clearn_cache_rl);
        msgSettingRl = findViewById(R.id.msg_setting_rl);
        cleanSize = findViewById(R.id.clean_cache_size);
        logoutBtn = findViewById(R.id.login_out);
        // Called after cleanSize is found, since initCacheSize writes into it.
        initCacheSize();
    }

    public void initEvent() {

        bindRl.setOnClickListener(this);
        clearnCacheRl.setOnClickListener(this);
        // The close-account row is not kept as a field; it is looked up only to attach this
        // listener.
        findViewById(R.id.setting_rl_close_account).setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        msgSettingRl.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {


        // All five rows share this one listener, so the action is chosen by the tapped view's id.
        switch (view.getId()) {

            case R.id.setting_rl_close_account:
                Navigator.overlay(this, DeleteAccountActivity.class);
                break;
            case R.id.bind_rl:
                // Binding needs the network: with none, a toast is shown and the method returns,
                // so no screen opens.
                if (!AndroidUtils.isNetworkAvailable(this)) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.hy_net_set_error));
                    return;
                }
                Navigator.overlay(this, AccountBondActivity.class);
                break;
            case R.id.clearn_cache_rl:
                // The cache is never cleared directly; the user must first confirm in the dialog.
                showCleanRemindDialog();
                break;
            case R.id.login_out:
                logout();
                break;
            case R.id.msg_setting_rl:
                if (!AndroidUtils.isNetworkAvailable(this)) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.hy_net_set_error));
                    return;
                }
                Navigator.overlay(this, PushSettingActivity.class);
                break;
            default:
                break;

        }
    }


    /**
     * The label shows the size of the external cache directory. Any exception from the size lookup
     * is logged, and the label keeps its previous text.
     */
    private void initCacheSize() {

        File cacheDir = getExternalCacheDir();
        File dir = getExternalFilesDir(Environment.DIRECTORY_ALARMS);
        try {
            String cacheSize = FileCacheUtils.getCacheSize(cacheDir);
            FileCacheUtils.getCacheSize(dir);
            cleanSize.setText(cacheSize);
        } catch (Exception e) {
            HYLog.e(this.getClass().getSimpleName(), e.getMessage());
        }

    }

    public void logout() {
        // The network check comes first, so the button stays clickable when no request is sent.
        if (!AndroidUtils.isNetworkAvailable(this)) {
            ToastUtil.toastShow(this, getResources().getString(R.string.hy_net_set_error));
            return;
        }
        // Disabled so that repeated taps cannot send more logout requests while one is pending;
        // only a LOGOUT event in handleRequestEvent turns it back on.
        logoutBtn.setClickable(false);
        AccountRepository.getInstance().logout();
    }

    //提醒弹窗
    private void showCleanRemindDialog() {
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_common_reminder);
        bean.content = getString(R.string.hy_clearn_cache_remind);
        // The left button is confirm and the right is cancel, which is why onLeftClick clears the
        // cache and onRightClick does nothing.
        bean.leftButtonText = getString(R.string.hy_common_sure_txt);
        bean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(this, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View view) {
                clearCache();
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    /**
     * Runs on the main thread because it changes views and may start a screen. Only LOGOUT events
     * are handled, and the button is turned back on for every outcome. A code other than SUCCESS
     * or FAIL changes nothing else. On FAIL, mParam is cast to String and used as the toast text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount event) {

        if (event.mType == EventAccount.LOGOUT) {
            logoutBtn.setClickable(true);
            if (event.mCode == EventAccount.SUCCESS) {
                clearAllData();
            } else if (event.mCode == EventAccount.FAIL) {
                ToastUtil.toastShow(this, (String) event.mParam);
            }
        }

    }


    //清除数据库中的登录用户信息并返回登录页
    public void clearAllData() {
        // Deletes every stored User row, then clears the in-memory user, before the login screen
        // is opened.
        LitePal.deleteAll(User.class);
        HYApp.getInstance().setmUser(null);
        Navigator.forward(this, LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in onCreate, so the bus holds no reference
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // The size is recomputed right after clearing so the label shows the new value.
        FileCacheUtils.cleanExternalCache(this);
        initCacheSize();
    }
}
