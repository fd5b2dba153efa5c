/*
 * Shows an app-update dialog for the Version passed in the "version" extra and drives its download
 * and install. The OK button checks the unknown-sources install permission on Android O and later,
 * then starts the download through IntentUtils.downApp. Download progress arrives as EvenDLProcess
 * events on the main thread and switches the dialog between its info layout and its progress
 * layout. After success the OK button is rebound to start UpdateVersionService in install mode.
 * When forceUpgrade is 1, the cancel button is hidden and the back key is consumed.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.Version;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EvenDLProcess;
import com.tordaren.sport.rujun.app.service.UpdateVersionService;
import com.tordaren.sport.rujun.common.IntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckVersionActivity extends CustTitleWhiteActivity {
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches on it.
     */
    private static final int UPDATE_APP_RESULT = 0;

    View mInfoLy;
    View mProgressBarLy;
    TextView mProgressBarText;
    ProgressBar mProgressBar;
    TextView mTitleView;
    TextView mDesView;
    View mLineView;
    TextView mCancelBtn;
    TextView mOkBtn;

    /**
     * Read without a null check in initViews, so the "version" extra must be present or creation
     * fails.
     */
    private Version version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_app_update_alert_dialog, true);
        FitStateUI.setImmersionStateMode(this);
        // Registered here and unregistered in onDestroy, so download events update the UI only
        // while this activity exists.
        EventBus.getDefault().register(this);
        version = getIntent().getParcelableExtra("version");
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        mInfoLy = findViewById(R.id.dl_into_ly);
        mProgressBarLy = findViewById(R.id.dl_progress_ly);
        mProgressBarText = (TextView) findViewById(R.id.dl_progress_txt);
        mProgressBar = (ProgressBar) findViewById(R.id.dl_progress_bar);
        // A maximum of 100 lets the percent value from each event be used directly; for example,
        // 42 fills 42/100 of the bar and shows "42%".
        mProgressBar.setMax(100);
        mTitleView = (TextView) findViewById(R.id.title);
        mDesView = (TextView) findViewById(R.id.description);
        mDesView.setText(version.getVersionDec());
        mLineView = findViewById(R.id.btn_cancel_ok_line);

        mOkBtn = (TextView) findViewById(R.id.btn_ok);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPermission()) {
                    // The download starts here only if the permission is already granted;
                    // otherwise it restarts from onActivityResult.
                    IntentUtils.downApp(mContext, version);
                }
            }
        });
        mCancelBtn = (TextView) findViewById(R.id.btn_cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A forced upgrade (value 1) hides the cancel button and its divider, so the dialog can
        // only move forward.
        if (1 == version.getForceUpgrade()) {
            mLineView.setVisibility(View.GONE);
            mCancelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Below O this always returns true. On O and later it returns true when installs are already
     * allowed. Otherwise it opens the settings screen and returns false, and the download restarts
     * from onActivityResult once installs are allowed.
     */
    private boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                return true;
            } else {
                int permissionType = ContextCompat.checkSelfPermission(this, Manifest.permission.REQUEST_INSTALL_PACKAGES);
                Log.i("HY_APP_DL_LOG", "checkPermission canInstall:" + hasInstallPermission + ",permissionType=" + permissionType);
                if (!hasInstallPermission) {
                    startInstallPermissionSettingActivity();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 开启设置应用未知来源安装的界面
     */
    private void startInstallPermissionSettingActivity() {

        // The "package:" URI opens the settings page for this app only.
        Uri packageURI = Uri.parse("package:" + getPackageName());

        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);

        startActivityForResult(intent, UPDATE_APP_RESULT);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EvenDLProcess bean) {
        // START and DLING show progress; ERROR and ERROR_CRC show the retry layout, and CRC errors
        // also toast; SUCES shows the install layout. Any other state is ignored.
        switch (bean.state) {
            case EvenDLProcess.DL_STATE_START: {
                refreshUiStart();
            }
            break;
            case EvenDLProcess.DL_STATE_DLING: {
                refreshUiDling(bean.process);
            }
            break;
            case EvenDLProcess.DL_STATE_ERROR: {
                refreshUiError();
            }
            break;
            case EvenDLProcess.DL_STATE_SUCES: {
                refreshUiSuccess();
            }
            break;
            case EvenDLProcess.DL_STATE_ERROR_CRC: {
                refreshUiError();
                ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_error_appcrc));
            }
            break;
        }
    }

    private void refreshUiStart() {
        mInfoLy.setVisibility(View.GONE);
        mProgressBarLy.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mTitleView.setText(mContext.getString(R.string.hy_downloading));
    }

    private void refreshUiDling(int process) {
        mProgressBar.setProgress(process);
        mProgressBarText.setText(String.valueOf(process) + "%");
        mTitleView.setText(mContext.getString(R.string.hy_downloading));
    }

    private void refreshUiError() {
        mInfoLy.setVisibility(View.VISIBLE);
        mProgressBarLy.setVisibility(View.GONE);
        mDesView.setVisibility(View.GONE);
        // Cancel is shown again only when forceUpgrade is 0, so a forced upgrade still cannot be
        // dismissed after an error.
        if (version.getForceUpgrade() == 0) {
            mCancelBtn.setVisibility(View.VISIBLE);
        }
        // Only the label changes; the OK listener from initViews is kept, so tapping it runs the
        // permission check and download again.
        mOkBtn.setText(mContext.getString(R.string.hy_redownloader));
        mTitleView.setText(mContext.getString(R.string.hy_redownloader_err));
    }

    private void refreshUiSuccess() {

        mInfoLy.setVisibility(View.VISIBLE);
        mProgressBarLy.setVisibility(View.GONE);
        mDesView.setVisibility(View.GONE);
        mTitleView.setText(mContext.getString(R.string.hy_redownloader_sec_install));

        mLineView.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
        mOkBtn.setText(mContext.getString(R.string.hy_do_install));
        // Replaces the download listener: from now on OK starts UpdateVersionService with
        // install_comd set to true instead of downloading again.
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdateVersionService.class);
                intent.putExtra("version", version);
                intent.putExtra("install_comd", true);
                mContext.startService(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key only for a forced upgrade; version is null-checked here,
            // unlike in initViews.
            if (null != version && version.getForceUpgrade() == 1) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("HY_APP_DL_LOG", "onRequestPermissionsResult requestCode:" + requestCode + ",resultCode:" + resultCode);
        if (requestCode == UPDATE_APP_RESULT) {
            // The download starts only when installs are now allowed. Otherwise the permission
            // hint is shown and the call falls through to super.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls()) {
                IntentUtils.downApp(mContext, version);
                return;
            } else {
                ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_permission_tip));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
