/*
 * Drives the main login screen: phone entry for code login, links to password login and email
 * registration, and third-party login buttons, all gated by a privacy-consent flag. Typing a phone
 * number updates the clear icon and the login button. Each entry point first checks the consent
 * flag and shows showPrivacyDialog when it is false. Consent comes either from the checkbox
 * toggle, which also saves it, or from the dialog's agree button. Login results arrive as
 * EventAccount on the EventBus between onCreate and onDestroy and are forwarded to the presenter.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.MatchUtil;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.account.AuthCodeActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginActivity;
import com.tordaren.sport.rujun.app.activity.account.LoginByAccountActivity;
import com.tordaren.sport.rujun.app.activity.account.RegisterActivity;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.view.AgreementView;
import com.tordaren.sport.rujun.app.viewmodel.vo.LoadUrlTypeBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：登录相关
 */
public class LoginViewModel extends BaseViewModel<AccountPresenter> {
    private final AccountRepository mAccRepository;
    private boolean loginBtnEnable = true;
    /**
     * Set through setFromSplash. It is read only in onCreate, so it must be set before that call.
     */
    private boolean isFromSplash;
    /**
     * Consent flag, false at start. It gates onLoginByAuthCode, onLoginByPasswd, onRegisterByEmail
     * and each third-party login.
     */
    private boolean isCheck;
    /**
     * Holds View.GONE or View.VISIBLE, chosen in setPhoneNum.
     */
    private int phoneDelVisible;
    private static final int REQ_CODE_AREA_SEL = 1;
    /**
     * Used as the length at which the login button turns on, not as a cap on input.
     */
    public final int PHONE_NUMBER_LEN_MAX = 11;

    @Bindable
    public int visibilityFacebookBtn;

    @Bindable
    public int visibilityQQBtn;

    @Bindable
    public int visibilityRoozym;

    @Bindable
    public int visibilityRoozymGoogle;

    @Bindable
    public int visibilityWechatBtn;

    @Bindable
    public int visibilityWeiboBtn;


    public LoginViewModel(Context ctx) {
        super(ctx);
        mAccRepository = AccountRepository.getInstance();
    }

    @Bindable
    public int getPhoneDelVisible() {
        return phoneDelVisible;
    }

    public void setPhoneDelVisible(int phoneDelVisible) {
        this.phoneDelVisible = phoneDelVisible;
        notifyPropertyChanged(BR.phoneDelVisible);
    }

    /**
     * Goes through setPhoneNum so the clear icon hides and the login button turns off along with
     * the text.
     */
    public void clearPhoneNum() {
        setPhoneNum("");
    }

    private String PhoneNum;
    private String Passwd;


    @Bindable
    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
        // The clear icon follows whether any text is present: "" gives GONE and "1" gives VISIBLE.
        if (TextUtils.isEmpty(phoneNum)) {
            setPhoneDelVisible(View.GONE);
        } else {
            setPhoneDelVisible(View.VISIBLE);
        }
        // Only the length counts here. "1234567" (7 chars) keeps the button off, while any
        // 11-character string turns it on before its format is checked; the password plays no
        // part.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < PHONE_NUMBER_LEN_MAX) {
            setLoginBtnEnable(false);
        } else {
            setLoginBtnEnable(true);
        }
        notifyPropertyChanged(BR.phoneNum);
    }

    @Bindable
    public String getPasswd() {
        return Passwd;
    }

    public void setPasswd(String passwd) {
        Passwd = passwd;
        notifyPropertyChanged(BR.passwd);
    }


    @Bindable
    public boolean isLoginBtnEnable() {
        return loginBtnEnable;
    }

    public void setLoginBtnEnable(boolean loginBtnEnable) {
        this.loginBtnEnable = loginBtnEnable;
        notifyPropertyChanged(BR.loginBtnEnable);
    }

    public void setFromSplash(boolean fromSplash) {
        isFromSplash = fromSplash;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        // The dialog opens by itself only when the screen comes from the splash and consent is
        // false at this moment. Any earlier consent must therefore be applied with setCheck before
        // onCreate.
        if (isFromSplash && !isCheck()) {
            showPrivacyDialog();
        }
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
                // A failure turns the button back on and passes mParam, cast to String, as the
                // message, or "" when it is null. The start event leaves the button unchanged.
                setLoginBtnEnable(true);
                if (mPresenter != null)
                    mPresenter.onLoginFail(evtAccount.mCode, evtAccount.mParam != null ? (String) evtAccount.mParam : "");
            }
        }
    }


    public void onLoginByAuthCode() {
        // The untrimmed field is format-checked before consent, so an invalid number gets the
        // toast even without consent. Only a valid number with consent opens AuthCodeActivity,
        // which receives the number under "HY_PHONE".
        if (!MatchUtil.isMobileNO(PhoneNum)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_legal_phone));
        } else if (!isCheck) {
            showPrivacyDialog();
        } else {
            Intent intent = new Intent(mContext, AuthCodeActivity.class);
            intent.putExtra("HY_PHONE", getPhoneNum());
            mContext.startActivity(intent);
        }
    }

    public void onLoginByPasswd() {
        if (!isCheck) {
            showPrivacyDialog();
        } else {
            Intent intent = new Intent(mContext, LoginByAccountActivity.class);
            mContext.startActivity(intent);
        }
    }

    private void log(String msg) {
        HYLog.d(LoginViewModel.class.getSimpleName(), msg);
    }

    /**
     * Casts the presenter's view to LoginActivity, so it works only while that activity is the
     * presenter's view.
     */
    public void hidePassword() {
        ((LoginActivity) mPresenter.mView).hidePassword();
    }

    public void errorAreaTip() {
        ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_register_error_area));
    }

    public void onLoginByPhone() {
        // Casting mContext to Activity means this view model needs an Activity context.
        Utils.closeInputMethod((Activity) mContext);
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        AccountApi.Register register = checkLoginInfo();
        if (register != null) {
            // Stays off until handleRequestEvent sees a success or failure event.
            setLoginBtnEnable(false);
            mAccRepository.login("86", register.getPhone(),
                    register.getPwd());
        }
    }

    /**
     * Once consent is given, each third-party login passes its own integer to the presenter: 0
     * here, then 1, 2 and 6 below. Without consent only the dialog appears.
     */
    public void onLoginByMM() {
        if (!isCheck) {
            showPrivacyDialog();
        } else {
            if (mPresenter != null) {
                mPresenter.login(0);
            }
        }
    }

    public void onLoginByQQ() {
        if (!isCheck()) {
            showPrivacyDialog();
        } else {
            if (mPresenter != null) {
                mPresenter.login(1);
            }
        }

    }

    public void setVisibilityWechatBtn(boolean visibilityState) {
        // true maps to VISIBLE and false to GONE, so a hidden button takes no layout space.
        this.visibilityWechatBtn = visibilityState ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.visibilityWechatBtn);
    }

    public void setVisibilityQQBtn(boolean visibilityState) {
        this.visibilityQQBtn = visibilityState ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.visibilityQQBtn);
    }

    public void setVisibilityWeiboBtn(boolean visibilityState) {
        this.visibilityWeiboBtn = visibilityState ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.visibilityWeiboBtn);
    }

    public void setVisibilityFacebookBtn(boolean visibilityState) {
        this.visibilityFacebookBtn = visibilityState ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.visibilityFacebookBtn);
    }

    public void setVisibilityRoozym(boolean visibilityState) {
        this.visibilityRoozym = visibilityState ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.visibilityRoozym);
    }

    public void setVisibilityRoozymGoogle(boolean visibilityState) {
        this.visibilityRoozymGoogle = visibilityState ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.visibilityRoozymGoogle);
    }

    public void onLoginByWeibo() {
        if (!isCheck()) {
            showPrivacyDialog();
        } else {
            if (mPresenter != null) {
                mPresenter.login(2);
            }
        }
    }

    public void onLoginByFacebook() {
        if (!isCheck()) {
            showPrivacyDialog();
        } else {
            if (mPresenter != null) {
                mPresenter.login(6);
            }
        }
    }

    @Bindable
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Updates the field and notifies the binding; the value is saved under "USER_PRI_ARR" only in
     * onCheckBox.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        notifyPropertyChanged(BR.check);
    }

    public void onCheckBox() {
        // Flips the field directly without notifyPropertyChanged, then saves the new value under
        // "USER_PRI_ARR". The grant goes to ShareSDKCfg only when the box becomes checked, not
        // when it is cleared.
        isCheck = !isCheck;
        SPfUtils.getInstance().setValue("USER_PRI_ARR", isCheck);
        if (isCheck) {
            ShareSDKCfg.submitPolicyGrantResult();
        }
    }

    /**
     * Checks in order: empty phone, empty password, phone format, password maximum length, then
     * minimum length, each failing with its own toast and null. The empty checks use the raw text
     * and the rest the trimmed text, so "  abc " is length-checked as "abc".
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


    //修改服务器入口
    public void changeServer() {
        // Does nothing when no presenter is attached.
        if (mPresenter != null) {
            mPresenter.changeByMoreClick(20);
        }
    }

    public void showPrivacyDialog() {
        AlertDialogUtil.DialogBean mDialogBean = new AlertDialogUtil.DialogBean();
        mDialogBean.title = mContext.getString(R.string.hy_set_privacy_policy);
        mDialogBean.leftButtonText = mContext.getString(R.string.hy_common_reminder_agree);
        mDialogBean.rightButtonText = mContext.getString(R.string.hy_common_reminder_noagree);
        // The left button agrees: it sets consent through setCheck, which updates the binding, and
        // submits the grant. The right button declines and calls the presenter's onBindSuccess
        // with 3.
        AlertDialogUtil.BtnClick listener = new AlertDialogUtil.BtnClick() {
            @Override
            public void onRightClick(View v) {
                mPresenter.onBindSuccess(3);
            }

            @Override
            public void onLeftClick(View v) {
                setCheck(true);
                ShareSDKCfg.submitPolicyGrantResult();
            }
        };
        // The custom dialog body has two links: the first opens the privacy policy and the second
        // the user agreement.
        AgreementView agreementView = new AgreementView(mContext);
        agreementView.setAgreementListener(new AgreementView.AgreementListener() {
            @Override
            public void clickTxt1() {
                jumpToPrivacyPolicy();
            }

            @Override
            public void clickTxt2() {
                jumpToUserAgreement();
            }
        });
        AlertDialogUtil.showCustomViewDialog(mContext, mDialogBean, agreementView, listener);
    }

    /**
     * Opens C.LOAD_SERVICE_URL in BrowserActivity under the privacy-policy title, with
     * View.VISIBLE passed along in the LoadUrlTypeBean.
     */
    public void jumpToPrivacyPolicy() {
        LoadUrlTypeBean loadUrlTypeBean = new LoadUrlTypeBean();
        loadUrlTypeBean.setUrl(C.LOAD_SERVICE_URL);
        loadUrlTypeBean.setTitle(mContext.getString(R.string.hy_set_privacy_policy));
        loadUrlTypeBean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, loadUrlTypeBean);
    }

    /**
     * Same as jumpToPrivacyPolicy, but with C.USER_AGREEMENT_URL and the user-agreement title.
     */
    public void jumpToUserAgreement() {
        LoadUrlTypeBean userAgreement = new LoadUrlTypeBean();
        userAgreement.setUrl(C.USER_AGREEMENT_URL);
        userAgreement.setTitle(mContext.getString(R.string.hy_set_user_agreement));
        userAgreement.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, userAgreement);
    }


    /**
     * With consent, opens RegisterActivity with a TypeBean built from 4; without it, only the
     * privacy dialog appears.
     */
    public void onRegisterByEmail() {
        if (!isCheck) {
            showPrivacyDialog();
        } else {
            TypeBean typeBean = new TypeBean(4);
            Navigator.overlay(mContext, RegisterActivity.class, typeBean);
        }

    }

    public void onLoginBySms() {
    }

}
