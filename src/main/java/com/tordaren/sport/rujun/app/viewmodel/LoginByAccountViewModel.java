/*
 * Drives the account-and-password login screen: it holds the phone, email and password as
 * data-binding properties and starts a login through AccountRepository. onLoginByPhone and
 * onLoginByEmail check the network, validate the fields with checkLoginInfo or checkLoginEmail,
 * disable the login button and pass the trimmed values to the repository. The result comes back as
 * an EventAccount on the EventBus. That means onCreate must have registered this object before a
 * login starts, and onDestroy unregisters it. handleRequestEvent then turns the button back on and
 * forwards success, start or failure to the presenter.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.MatchUtil;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.account.ForgetPwdV5Activity;
import com.tordaren.sport.rujun.app.activity.account.LoginByAccountActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：登录相关
 */
public class LoginByAccountViewModel extends BaseViewModel<AccountPresenter> {
    /**
     * Shared singleton taken in the constructor; both login paths go through it.
     */
    private final AccountRepository mAccRepository;
    /**
     * Starts true. It is turned off while a request is in flight and turned back on by
     * handleRequestEvent on a success or failure event, but not on the start event.
     */
    private boolean loginBtnEnable = true;

    private static final int REQ_CODE_AREA_SEL = 1;

    public LoginByAccountViewModel(Context ctx) {
        super(ctx);
        mAccRepository = AccountRepository.getInstance();
    }

    private String PhoneNum;
    private String Passwd;
    private String loginEmail;
    public View.OnClickListener mBackOnClickListener;


    /**
     * onBack invokes this listener with a null view, so the listener must not rely on its View
     * argument.
     */
    public void setBackOnClickListener(View.OnClickListener ol) {
        this.mBackOnClickListener = ol;
    }

    public void onBack() {
        if (mBackOnClickListener != null) {
            mBackOnClickListener.onClick(null);
        }
    }

    @Bindable
    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
        notifyPropertyChanged(BR.phoneNum);
    }

    @Bindable
    public String getLoginEmail() {
        return loginEmail;
    }
    public void setLoginEmail(String email) {
        loginEmail = email;
        notifyPropertyChanged(BR.loginEmail);
    }

    @Bindable
    public String getPasswd() {
        return Passwd;
    }

    public void setPasswd(String passwd) {
        Passwd = passwd;
        notifyPropertyChanged(BR.passwd);
    }

    public void onLoginBySms() {
    }

    @Bindable
    public boolean isLoginBtnEnable() {
        return loginBtnEnable;
    }

    public void setLoginBtnEnable(boolean loginBtnEnable) {
        this.loginBtnEnable = loginBtnEnable;
        notifyPropertyChanged(BR.loginBtnEnable);
    }

    @Override
    public void onCreate() {
        // Lets handleRequestEvent receive the account events posted after a login call; it stays
        // registered until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    // type 0 is a login request; code -1 means success, -2 means the request started
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount evtAccount) {
        if (evtAccount.mType == EventAccount.LOGIN) {
            if (evtAccount.mCode == EventAccount.SUCCESS) {
                setLoginBtnEnable(true);
                if (mPresenter != null) mPresenter.onLoginSuccess();
            } else if (evtAccount.mCode == EventAccount.BEGIN) {
                if (mPresenter != null) mPresenter.onLoginBegin();
            } else {
                // Any code other than success or start counts as failure. mParam is cast to
                // String, and an empty string is passed when it is null.
                setLoginBtnEnable(true);
                if (mPresenter != null)
                    mPresenter.onLoginFail(evtAccount.mCode, evtAccount.mParam != null ? (String) evtAccount.mParam : "");
            }
        }
    }

    public void onForgetPasswd() {
        // Without a network the user only gets a toast and no screen opens.
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
        } else {
            Navigator.overlay(mContext, ForgetPwdV5Activity.class);
        }
    }

    private void log(String msg) {
        HYLog.d(LoginViewModel.class.getSimpleName(), msg);
    }

    /**
     * Casts the presenter's view to LoginByAccountActivity, so it works only while that activity
     * is the presenter's view.
     */
    public void hidePassword() {
        ((LoginByAccountActivity) mPresenter.mView).hidePassword();
    }

    public void errorAreaTip() {
        ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_register_error_area));
    }

    public void onLoginByPhone() {
        // Closing the keyboard casts mContext to Activity, so this view model must be built with
        // an Activity context.
        Utils.closeInputMethod((Activity) mContext);
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        // checkLoginInfo shows its own toast and returns null on any invalid field, in which case
        // nothing else happens.
        AccountApi.Register register = checkLoginInfo();
        if (register != null) {
            // Disabled before the request to block repeated taps until handleRequestEvent sees a
            // result.
            setLoginBtnEnable(false);
            // The trimmed phone and password go out with a fixed "86" first argument.
            mAccRepository.login("86", register.getPhone(),
                    register.getPwd());
        }
    }

    public void onLoginByEmail() {
        Utils.closeInputMethod((Activity) mContext);
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        AccountApi.Register register = checkLoginEmail();
        if (register != null) {
            setLoginBtnEnable(false);
            // The email travels in the Register phone slot, as filled by checkLoginEmail.
            mAccRepository.loginByEmail(register.getPhone(),
                    register.getPwd());
        }
    }

    /**
     * Checks in order: empty phone, empty password, phone format, password maximum length, then
     * minimum length. It stops at the first failure with a toast and null. The empty checks see
     * the raw text and the later checks the trimmed text, so "  ab  " is length-checked as "ab".
     */
    private AccountApi.Register checkLoginInfo() {
        if (TextUtils.isEmpty(getPhoneNum())) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_phone_not_null));
            return null;
        } else if (TextUtils.isEmpty(getPasswd())) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_pwd_not_null));
            return null;
        }
        String phone = getPhoneNum().trim();
        String pwd = getPasswd().trim();
        if (!MatchUtil.isMobileNO(phone)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_legal_phone));
            return null;
        } else if (!MatchUtil.isLengthMaxLegal(pwd)) {
            ToastUtil.toastShow(mContext, R.string.hy_pwd_length_legal_max);
            return null;
        } else if (!MatchUtil.isLengthMinLegal(pwd)) {
            ToastUtil.toastShow(mContext, R.string.hy_pwd_length_legal_min);
            return null;
        }
        AccountApi.Register register = new AccountApi.Register();
        register.setPhone(phone);
        register.setPwd(pwd);
        return register;
    }

    /**
     * Same order as checkLoginInfo, with MatchUtil.isEmail in place of the phone check. The
     * trimmed email is stored with setPhone because onLoginByEmail reads it from there.
     */
    private AccountApi.Register checkLoginEmail() {
        if (TextUtils.isEmpty(getLoginEmail())) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_phone_not_null));
            return null;
        } else if (TextUtils.isEmpty(getPasswd())) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_pwd_not_null));
            return null;
        }
        String email = getLoginEmail().trim();
        String pwd = getPasswd().trim();
        if (!MatchUtil.isEmail(email)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_legal_email));
            return null;
        } else if (!MatchUtil.isLengthMaxLegal(pwd)) {
            ToastUtil.toastShow(mContext, R.string.hy_pwd_length_legal_max);
            return null;
        } else if (!MatchUtil.isLengthMinLegal(pwd)) {
            ToastUtil.toastShow(mContext, R.string.hy_pwd_length_legal_min);
            return null;
        }
        AccountApi.Register register = new AccountApi.Register();
        register.setPhone(email);
        register.setPwd(pwd);
        return register;
    }

}
