/*
 * Verification-code screen used both for login and for confirming account deletion, chosen by the
 * HY_DELETE_ACCOUNT intent extra. The view model gets the phone from HY_PHONE and asks for a code
 * as soon as it is built. EventSendCode events posted on the EventBus then drive the countdown
 * text and the retry button. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, where it also stops the presenter's timer.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.tordaren.base.AppManager;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.event.EventSendCode;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel;
import com.tordaren.sport.rujun.databinding.AuthCodeDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证码登录
 *
 */
public class AuthCodeActivity extends MvpVMActivityWhite<AccountPresenter, AuthCodeViewModel, AuthCodeDataBinding> implements IAccountView {
    /**
     * Lazily created, non-cancelable dialog, used only by showDialog and dismissDialog in this
     * class.
     */
    private ProgressDialog progressDialog = null;
    private AuthCodeViewModel mAuthCodeViewModel;
    private boolean isDeleteAccount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_authcode,true);
        FitStateUI.setImmersionStateMode(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected AuthCodeViewModel createViewModel(AccountPresenter presenter, AuthCodeDataBinding mBinding) {
        mAuthCodeViewModel = new AuthCodeViewModel(this);
        mAuthCodeViewModel.setPresenter(presenter);
        String phoneNumber = getIntent().getStringExtra("HY_PHONE");
        // A missing extra means false, i.e. login mode.
        isDeleteAccount = getIntent().getBooleanExtra("HY_DELETE_ACCOUNT", false);
        mAuthCodeViewModel.setDeleteAccount(isDeleteAccount);
        // Delete mode shows the logout button, checkbox and title and hides the login button;
        // login mode is the exact inverse.
        if(isDeleteAccount){
            mBinding.authcodeBtnLogin.setVisibility(View.GONE);
            mBinding.authcodeBtnLogout.setVisibility(View.VISIBLE);
            mBinding.authcodeCheckboxView.setVisibility(View.VISIBLE);
            mBinding.authcodeTitle.setVisibility(View.VISIBLE);
        }else {
            mBinding.authcodeBtnLogin.setVisibility(View.VISIBLE);
            mBinding.authcodeBtnLogout.setVisibility(View.GONE);
            mBinding.authcodeCheckboxView.setVisibility(View.GONE);
            mBinding.authcodeTitle.setVisibility(View.GONE);
        }
        mAuthCodeViewModel.setPhoneNumber(phoneNumber);
        mAuthCodeViewModel.setBackOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initial countdown text formatted with "60", before any tick event arrives.
        mAuthCodeViewModel.setTimerTick(getString(R.string.hy_login_authcode_timertick_txt, "60"));
        //默认第一次打开,主动发送验证码
        mAuthCodeViewModel.onSendVerifyCode();
        mBinding.setAuthCodeModel(mAuthCodeViewModel);
        return mAuthCodeViewModel;
    }

    @Override
    protected AccountPresenter createPresenter() {
        AccountPresenter presenter = new AccountPresenter(this);
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void showDialog() {
        // The dialog is created once and reused for later calls.
        if(progressDialog == null) {
            progressDialog = MyProgressDialog.getNoCancelProgressDialog(this);
        }
        if(progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.toastShow(this, message);
    }

    @Override
    public void dismissDialog() {
        if(progressDialog != null)
            progressDialog.dismiss();
    }
    @Override
    public void setProgressMessage(String msg) {
        ToastUtil.toastShow(this,"progress message:"+msg);
    }
    @Override
    public void onBackPressed() {
        // In login mode, back exits the whole app through AppManager before the normal back
        // handling. In delete mode it only returns to the previous screen.
        if(!isDeleteAccount){
            AppManager.getAppManager().appExit();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Guards against teardown before createViewModel ran or before a presenter was set.
        if(mAuthCodeViewModel != null && mAuthCodeViewModel.mPresenter != null) {
            mAuthCodeViewModel.mPresenter.stopTimer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSendCode bean) {
        // 1005 shows the remaining count carried in bean.message and disables the send button
        // while counting.
        if(bean.mType == 1005) {
            mAuthCodeViewModel.setTimerTick(getString(R.string.hy_login_authcode_timertick_txt, bean.message));
            mAuthCodeViewModel.setTimerTickEnable(false);
        }else if(bean.mType == 1006){
            mAuthCodeViewModel.mPresenter.stopTimer();
            mAuthCodeViewModel.setTimerTick(getString(R.string.hy_login_authcode_retry_txt));
            mAuthCodeViewModel.setTimerTickEnable(true);
            dismissDialog();
        }else if(bean.mType == 1001){
            dismissDialog();
        }else if(bean.mType == 1002) {
            mAuthCodeViewModel.mPresenter.stopTimer();
            mAuthCodeViewModel.setTimerTick(getString(R.string.hy_login_authcode_retry_txt));
            mAuthCodeViewModel.setTimerTickEnable(true);
            dismissDialog();
            mPresenter.mView.showToast(bean.message);
        }

    }

    @Override
    public void showBindNoticeDialog(AccountApi.RegistBodyBean bean) {

    }


}
