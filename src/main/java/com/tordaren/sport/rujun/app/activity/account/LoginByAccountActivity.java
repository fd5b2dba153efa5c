/*
 * Drives the password login screen, built on the same AccountPresenter and IAccountView contract
 * as the main login screen. Missing location and storage permissions are requested straight from
 * onCreate, with no explaining dialog first. createViewModel wires a back button that finishes the
 * activity. It also adds a password watcher that enables the login button only at six or more
 * characters, and shows the mobile/area inputs while hiding email. hidePassword toggles the
 * password field between masked and visible input. EventBus registration spans onCreate to
 * onDestroy, so version events can open the version check screen.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.tordaren.business.api.AccountApi;
import com.tordaren.business.bean.Version;
import com.tordaren.business.event.EventVersion;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.LoginByAccountViewModel;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.databinding.LoginByAccountDataBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录
 */
public class LoginByAccountActivity extends MvpVMActivityWhite<AccountPresenter, LoginByAccountViewModel, LoginByAccountDataBinding> implements IAccountView {
    /**
     * Request code for the area picker.
     */
    private static final int REQ_CODE_AREA = 1;
    private static final int RESULT_ALL_PERMISSION = 15;
    private ProgressDialog progressDialog = null;
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holds only the permissions still denied at the last checkPermission run; it is reused and
     * cleared on each run.
     */
    private List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_login_password, true);
        EventBus.getDefault().register(this);
        // Runs after the layout and EventBus registration, so the system permission prompt appears
        // as soon as the screen opens.
        checkPermission();
    }

    @Override
    protected LoginByAccountViewModel createViewModel(AccountPresenter presenter, LoginByAccountDataBinding dataBinding) {
        LoginByAccountViewModel vmLogin = new LoginByAccountViewModel(this);
        // The back control simply finishes this activity, returning to whatever screen started it.
        vmLogin.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Starts disabled because the password field begins empty; the watcher below re-evaluates
        // it on every edit.
        vmLogin.setLoginBtnEnable(false);
        vmLogin.setPresenter(presenter);
        dataBinding.setLoginByAccountModel(vmLogin);
        dataBinding.etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                //密码不能小于6位
                if (!TextUtils.isEmpty(txt) && txt.length() >= 6) {
                    vmLogin.setLoginBtnEnable(true);
                } else {
                    vmLogin.setLoginBtnEnable(false);
                }
            }
        });

        // These visibility calls select the mobile-number variant of the form: area code and
        // mobile field shown, email field and icons hidden.
        mDataBinding.loginPasswordAreaIcon.setVisibility(View.GONE);
        mDataBinding.tvArea.setVisibility(View.VISIBLE);
        mDataBinding.etMobile.setVisibility(View.VISIBLE);
        mDataBinding.etEmail.setVisibility(View.GONE);
        mDataBinding.loginPasswordPwdIcon.setVisibility(View.GONE);
        mDataBinding.loginPwTxt.setVisibility(View.VISIBLE);

        return vmLogin;
    }

    @Override
    protected AccountPresenter createPresenter() {
        AccountPresenter presenter = new AccountPresenter(this);
        // The presenter reports back to this activity through the IAccountView methods below.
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
        // Created lazily once and reused for later show and dismiss calls.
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
        // The else branch sets 128 + 1 = 129 (TYPE_TEXT_VARIATION_PASSWORD plus TYPE_CLASS_TEXT),
        // so 129 means the field is currently masked and the click should reveal it.
        if (mDataBinding.etPwd.getInputType() == 129) {
            mDataBinding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type resets the cursor, so the selection is moved back to the end
            // of the text.
            mDataBinding.etPwd.setSelection(mDataBinding.etPwd.getText().length());
            mDataBinding.loginHidePswdBtn.setImageResource(R.mipmap.common_icon_openpassword);
        } else {
            mDataBinding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
            mDataBinding.etPwd.setSelection(mDataBinding.etPwd.getText().length());
            mDataBinding.loginHidePswdBtn.setImageResource(R.mipmap.common_icon_closepassword);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Skipped below API 23 (M), where runtime permission requests do not apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionList.clear();//清空没有通过的权限
            //逐个判断你要的权限是否已经通过
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mContext, permissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    HYLog.d("LoginByAccountActivity", "add " + permissions[i]);
                    mPermissionList.add(permissions[i]);//添加还未授予的权限到mPermissionList中
                }
            }
            // Nothing is requested when every permission is already granted.
            if (mPermissionList != null && mPermissionList.size() > 0) {
                ActivityCompat.requestPermissions(this,
                        mPermissionList.toArray(new String[mPermissionList.size()]), RESULT_ALL_PERMISSION);
            }
        }
    }

    /**
     * 响应权限申请的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RESULT_ALL_PERMISSION:
                // Only logged; grantResults is not checked, so a denied permission does not block
                // login here.
                HYLog.d("LoginByAccountActivity", requestCode);
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventVersion event) {
        switch (event.mType) {
            case EventVersion.TYPE_APP:
                // Acts only on successful app-version events; other types or statuses are ignored.
                if (event.mStatues == EventVersion.STATUES_SUCC) {
                    Version version = (Version) event.mParam;
                    if (version.hasNewVersion()) {
                        // A true preference under the version name skips the prompt for that
                        // version only; a newer name with no stored flag is prompted again.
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
        // The version result returns as an EventVersion, which handleRequestEvent receives on the
        // main thread.
        versionRepository.requestAppVersion(AndroidUtils.getVersion(this));
    }

    @Override
    public void showBindNoticeDialog(AccountApi.RegistBodyBean registBodyBean) {

    }
}
