/*
 * Hosts one modal dialog chosen by an integer "type" extra: a GPS-off prompt, a
 * location-permission prompt, a logged-in-elsewhere notice or a find-phone alert. Unknown types
 * finish at once. startMe launches it in a new task from any context, and onCreate dispatches on
 * the type. The settings screens opened from the GPS dialogs report back through onActivityResult,
 * using the same numbers as the types. EventBus events for a BLE disconnect or a find-phone stop
 * also close the page, and onDestroy clears shared GPS flags, dismisses every dialog and
 * unregisters.
 */
package com.tordaren.sport.rujun.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.bean.EventFoundPhone;
import cn.com.vallavo.even.EventBleState;

import com.tordaren.base.AppManager;
import com.tordaren.base.BaseActivity;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.PermissionPageUtils;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.event.EventGps;
import com.tordaren.sport.rujun.event.EventPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 二次弹出的dialog
 **/
public class AlertActivity extends BaseActivity {

    /**
     * Closes the passkey dialog and the page, but only while the static mHandler is set, that is,
     * between onCreate and onDestroy.
     */
    private Runnable cancelPasskeyRun = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null) {
                cancelPasskeyDialog();
            }
        }
    };
    private AlertDialog mGpsDialog = null;
    private AlertDialog mOtherLoginDialog = null;
    /**
     * Static, so it is shared by every instance; onCreate replaces it and onDestroy clears and
     * nulls it.
     */
    private static Handler mHandler;
    private DialogInterface dlgPhone;
    /**
     * Static flag that is only ever cleared in dismissPasskeyDlg and read for logging on
     * disconnect.
     */
    private static boolean isPreparing;
    private AlertDialog passkeyDlg;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities start this page; the alertType
     * picks the dialog in onCreate.
     */
    public static void startMe(Context context, int alertType) {
        Intent intent = new Intent();
        intent.setClass(context, AlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", alertType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(this.getMainLooper());
        log("run onCreate");
        int type = getIntent().getIntExtra("type", -1);
        // 10001 is also the request code used when the location settings screen is opened, and
        // 15002 the one passed to the permission page, so onActivityResult matches them back to
        // these branches.
        if (10001 == type) {//GPS开启权限或者GPS
            showGpsDialog();
        } else if (15002 == type) {
            showGpsPermissionDialog();
        } else if (2 == type) {//另一地方登录
            log("run ALERT_TYPE_OTHER_LOGIN");
            mOtherLoginDialog = AlertDialogUtil.showHintDialog(mContext, getString(R.string.hy_common_reminder), getString(R.string.hy_longin_on_other), getString(R.string.hy_common_sure_txt), new AlertDialogUtil.OnClickListener() {
                @Override
                public void onClick() {
                    // The stored User rows, the in-memory user and the is_logout flag are all
                    // cleared before LoginActivity starts, so the login page sees a logged-out
                    // state.
                    LitePal.deleteAll(User.class);
                    HYApp.getInstance().setmUser(null);
                    SPfUtils.getInstance().setValue("is_logout", true);
                    AppManager appManager = AppManager.getAppManager();
                    appManager.finishActivity(AlertActivity.this);
                    if (!this.getClass().equals(MainActivity.class)) {
                        appManager.finishAllActivity();//结束所有页面 到达登录页面
                    }
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });
        } else if (3 == type) {//输入passkey
            log("run ALERT_TYPE_PASSKEY");
            showPassKeyDialog();
        } else if (4 == type) {//找手机
            showFindPhoneDlg();
        } else {
            finish();
        }
        // Registration also happens in the unknown-type branch that has already called finish(),
        // because finish() does not destroy the page at once; onDestroy then unregisters.
        EventBus.getDefault().register(this);
    }

    private void cancelPasskeyDialog() {
        dismissPasskeyDlg();
        finish();
    }




    /**
     * Does nothing when no passkey dialog exists; nulling the field makes repeated calls from the
     * disconnect handler and onDestroy harmless.
     */
    private void dismissPasskeyDlg() {
        if (null != passkeyDlg) {
            isPreparing = false;
            passkeyDlg.dismiss();
            passkeyDlg = null;
        }
    }

    private void showGpsDialog() {
        HYLog.d(getClass().getSimpleName(), "showGpsDialog");
        // Dismissing any earlier GPS dialog first keeps just one in mGpsDialog, which matters when
        // onActivityResult shows it again while GPS is still off.
        dismissGpsDialog();
        mGpsDialog = new AlertDialog.Builder(mContext).create();
        mGpsDialog.setCancelable(false);
        mGpsDialog.show();
        Window window = mGpsDialog.getWindow();
        // The custom layout is set on the window only after show(), so it replaces the dialog's
        // default content.
        window.setContentView(R.layout.dialog_open_gps);
        window.setGravity(Gravity.CENTER);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int w = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams attributes = mGpsDialog.getWindow().getAttributes();
        // Stretches the dialog to the full default display width.
        attributes.width = w;
        window.setAttributes(attributes);

        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText(R.string.hy_gps_connection_error);

        TextView des = (TextView) window.findViewById(R.id.description);
        des.setText(R.string.hy_gps_connection_warning);

        window.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The result comes back in onActivityResult under 10001, where the GPS provider is
                // checked again.
                AlertActivity.this.startActivityForResult(settingsIntent, 10001);
            }
        });
        window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the page without posting EventGps, so subscribers hear
                // nothing.
                mGpsDialog.dismiss();
                finish();
            }
        });
    }

    private void showGpsPermissionDialog() {
        HYLog.d(getClass().getSimpleName(), "showGpsPermissionDialog");
        dismissGpsDialog();
        mGpsDialog = AlertDialogUtil.showHintDialog(
                mContext,
                getString(R.string.hy_open_gps_permission_title),
                getString(R.string.hy_open_gps_permission_des),
                getString(R.string.hy_go_setting),
                new AlertDialogUtil.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Request code 15002 routes the return to onActivityResult, which posts
                        // EventPermission whatever the user did on that page.
                        new PermissionPageUtils(AlertActivity.this).jumpPermissionPage(15002);
                    }
                });

    }
    /**
     * Does nothing when no GPS dialog exists; it is called before every reshow, on a settings
     * result and in onDestroy.
     */
    private void dismissGpsDialog() {
        log("dismissGpsDialog run1");
        if (null != mGpsDialog) {
            log("dismissGpsDialog run2");
            mGpsDialog.dismiss();
            mGpsDialog = null;
        }
    }
    private void showFindPhoneDlg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hy_home_found_phone));
        builder.setPositiveButton(getString(R.string.hy_common_sure_txt),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // State 2 also reaches this page's own
                        // handleRequestEvent(EventFoundPhone), which dismisses dlgPhone and
                        // finishes, the same path taken when the stop comes from elsewhere.
                        EventBus.getDefault().post( new EventFoundPhone(2));
                        // 通知手环停止找手机
                        HYBlePrivSDK.getInstance().requestPauseFindPhone();
                        finish();
                    }
                }
        );
        // With the dialog not cancelable, back and outside taps do not cancel it, so the
        // OnCancelListener below only runs if cancel() is called on it directly.
        builder.setCancelable(false);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // builder.show() returns the shown dialog; keeping it lets dismissFindPhoneDlg and
        // onDestroy close it.
        dlgPhone = builder.show();
    }
    private void dismissFindPhoneDlg() {
        if (null != dlgPhone) {
            dlgPhone.dismiss();
            dlgPhone = null;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10001:
                log("onActivityResult run!");
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // If GPS is still off, the same dialog is shown again, so the user cycles between
                // it and the settings screen until GPS is on or they press cancel.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    log("LocationManager.GPS_PROVIDER!");
                    // On success the shared tip limit is set back to 3, and EventGps(0) is posted
                    // before the dialog and page close.
                    HYGblData.gpsPermissionTipLimited = 3;
                    EventBus.getDefault().post(new EventGps(0));
                    dismissGpsDialog();
                    finish();
                } else {
                    log("not LocationManager.GPS_PROVIDER!");
                    showGpsDialog();
                }
                break;
            case 15002:
                log("onActivityResult run!");
                dismissGpsDialog();
                // Posts the coarse-location permission event without checking resultCode, then
                // closes the page.
                EventBus.getDefault().post(new EventPermission(Manifest.permission.ACCESS_COARSE_LOCATION));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back finishes the page, and returning false for every key reports none of them as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            back();
        }
        return false;
    }

    private void back() {
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        // A BLE disconnect closes the page whichever dialog type is showing, not only the passkey
        // one.
        if (event.state == BleState.DISCONNECTED) {
            log("PasskeyDialog is running. isPreparing = " + isPreparing);
            dismissPasskeyDlg();
            finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventFoundPhone evt) {
        // Only state 2, the value the find-phone confirm button posts, closes this dialog; other
        // states are ignored.
        if (evt.state == 2) {
            dismissFindPhoneDlg();
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // These shared flags are reset whichever dialog type was shown.
        HYGblData.gpsIsShow = false;
        HYGblData.gpsPermissionIsShow = false;
        // Clearing and nulling the static handler drops any pending callbacks and stops
        // cancelPasskeyRun from acting afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        dismissFindPhoneDlg();
        dismissPasskeyDlg();
        dismissGpsDialog();
        if(mOtherLoginDialog!=null){
            mOtherLoginDialog.dismiss();
            mOtherLoginDialog = null;
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    private void log(String log) {
        HYLog.d(getClass().getSimpleName(), log);
    }

    private void showPassKeyDialog() {
    }
}
