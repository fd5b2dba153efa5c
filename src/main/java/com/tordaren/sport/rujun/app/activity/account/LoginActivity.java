/*
 * Drives the main login screen: createViewModel builds the LoginViewModel, links it to the
 * AccountPresenter from createPresenter, picks which login buttons are visible and attaches the
 * click and checkbox listeners. Ticking the protocol checkbox starts a permission flow. That flow
 * collects the location and storage permissions not yet granted, explains them in a dialog and
 * requests them under code 15. The activity stays registered on EventBus for its lifetime, so a
 * successful app-version event can open the version check screen. It is also the IAccountView the
 * presenter reports to, through long toasts and a non-cancelable progress dialog.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.tordaren.base.AppManager;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.bean.Version;
import com.tordaren.business.event.EventVersion;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.LoginViewModel;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.databinding.LoginDataBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends MvpVMActivityWhite<AccountPresenter, LoginViewModel, LoginDataBinding>
        implements IAccountView {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult;
     * both places must use this same value.
     */
    private static final int RESULT_ALL_PERMISSION = 15;
    private ProgressDialog progressDialog = null;
    /**
     * Full set of permissions checked on each run; only the ones not yet granted are copied into
     * mPermissionList.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Filled by checkPermission and read later by the dialog's left-button callback, so the
     * callback requests whatever the list holds at click time.
     */
    private List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_login, true);
        FitStateUI.setImmersionStateMode(this);
        // Registration here is paired with the unregister in onDestroy; handleRequestEvent only
        // receives version events between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected LoginViewModel createViewModel(AccountPresenter presenter, LoginDataBinding dataBinding) {
        LoginViewModel vmLogin = new LoginViewModel(this);
        vmLogin.setPresenter(presenter);
        vmLogin.setLoginBtnEnable(false);
        vmLogin.setCheck(false);
        dataBinding.setLoginModel(vmLogin);
        // The protocol text is set through the activity's binding field rather than the
        // dataBinding parameter.
        mDataBinding.loginProtocolText.setText(R.string.hy_private_protocol_txt);

        // Visibility flags on the view model pick the login options shown: Wechat, QQ and Weibo
        // are shown, while Facebook and the Google variant are hidden.
        vmLogin.setVisibilityRoozym(true);
        vmLogin.setVisibilityRoozymGoogle(false);
        vmLogin.setVisibilityWechatBtn(true);
        vmLogin.setVisibilityQQBtn(true);
        vmLogin.setVisibilityWeiboBtn(true);
        vmLogin.setVisibilityFacebookBtn(false);

        // Preference "DEBUG_SWITCH_SERVICE" defaults to false, so on a fresh install both debug
        // labels are GONE with empty text; when true, both show "DEBUG".
        boolean debug = (boolean) SPfUtils.getInstance().getValue("DEBUG_SWITCH_SERVICE", false);
        mDataBinding.loginIsdebug.setVisibility(debug ? View.VISIBLE : View.GONE);
        mDataBinding.loginIsdebug.setText(debug ? "DEBUG" : "");
        mDataBinding.loginGoogleIsdebug.setVisibility(debug ? View.VISIBLE : View.GONE);
        mDataBinding.loginGoogleIsdebug.setText(!debug ? "" : "DEBUG");
        HYApp.getInstance().doSwitchDebugInit();
        // Both logos call the same doSwitchDebug hook with the activity's context.
        mDataBinding.loginLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HYApp.getInstance().doSwitchDebug(mContext);
            }
        });
        mDataBinding.loginGoogleLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HYApp.getInstance().doSwitchDebug(mContext);
            }
        });
        mDataBinding.loginCheckboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a change to checked starts the permission check; unchecking does nothing,
                // and checking again re-runs it with a fresh list.
                if (b) {
                    checkPermission();
                }
            }
        });
        // A missing "extra_data" extra reads as 0, so isFromSplash is true only when the caller
        // put exactly 1.
        boolean isFromSplash = getIntent().getIntExtra("extra_data", 0) == 1;
        vmLogin.setFromSplash(isFromSplash);
        return vmLogin;
    }

    @Override
    protected AccountPresenter createPresenter() {
        AccountPresenter presenter = new AccountPresenter(this);
        // The presenter is given this activity as its view, so presenter callbacks land in
        // showToast, showDialog and the other IAccountView methods here.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.toastShow(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showDialog() {
        // The dialog is created once and reused; the second null check skips show() if the factory
        // returned null.
        if (progressDialog == null) progressDialog = MyProgressDialog.getNoCancelProgressDialog(this);
        if (progressDialog != null) progressDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void setProgressMessage(String msg) {
        ToastUtil.toastShow(this, "progress message:" + msg);
    }

    public void hidePassword() {
    }

    @Override
    public void showBindNoticeDialog(AccountApi.RegistBodyBean registBodyBean) {

    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Runtime permission checks apply from API 23 (M) upward; on older devices nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Cleared first so permissions granted since the last check are not requested again.
            mPermissionList.clear();//清空没有通过的权限
            //逐个判断你要的权限是否已经通过
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mContext, permissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    HYLog.d("LoginActivity", "add " + permissions[i]);
                    mPermissionList.add(permissions[i]);//添加还未授予的权限到mPermissionList中
                }
            }
            // If every permission is already granted, no dialog is shown.
            if (mPermissionList != null && mPermissionList.size() > 0) {
                showReqPermissionDialog();
            }
        }
    }

    private void showReqPermissionDialog() {
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = getString(R.string.hy_req_permission_loc_title_tip);
        dialogBean.content = getString(R.string.hy_req_permission_loc_msg_tip);
        dialogBean.leftButtonText = getString(R.string.hy_common_sure_txt);
        dialogBean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(this, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                // The array is sized from the list, so it holds exactly the missing permissions
                // collected by checkPermission.
                ActivityCompat.requestPermissions(LoginActivity.this,
                        mPermissionList.toArray(new String[mPermissionList.size()]), RESULT_ALL_PERMISSION);
            }

            @Override
            public void onRightClick(View v) {

            }
        }, false);
    }

    /**
     * 响应权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result for code 15 is only logged; grantResults is not inspected, so a denial
        // changes nothing on this screen.
        switch (requestCode) {
            case RESULT_ALL_PERMISSION:
                HYLog.d("LoginActivity", requestCode);
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // appExit runs before super, so the whole app is shut down rather than returning to a
        // previous screen.
        AppManager.getAppManager().appExit();
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventVersion event) {
        switch (event.mType) {
            case EventVersion.TYPE_APP:
                // Only successful TYPE_APP events are handled; other types and failed statuses
                // fall through with no action.
                if (event.mStatues == EventVersion.STATUES_SUCC) {
                    Version version = (Version) event.mParam;
                    if (version.hasNewVersion()) {
                        // A preference stored as true under the version name suppresses the
                        // prompt. For example, a stored "2.0.1" = true means a newer 2.0.1 opens
                        // nothing.
                        if ((boolean) SPfUtils.getInstance().getValue(version.getVersionName(), false)) {
                            return;
                        }
                        IntentUtils.goCheckVersion(this, version);
                    }
                }
                break;
        }
    }

    private void requestVersionUpdate() {
        VersionRepository versionRepository = new VersionRepository();
        // The result arrives asynchronously as an EventVersion, which handleRequestEvent receives
        // on the main thread.
        versionRepository.requestAppVersion(AndroidUtils.getVersion(this));
    }
}
