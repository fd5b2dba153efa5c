/*
 * View model for a forgot-password screen that resets a password either by phone number or by
 * email, with findPwdByPhone choosing which. The bound fields hold the user's input.
 * checkSendEnable and checkRegistBtnEnable turn that input into the two button-enabled flags.
 * onSendVerifyCode asks the presenter to send a code and start a countdown, and resetAndLogin
 * validates the input and sends the reset through AccountRepository. Results arrive later as
 * EventBus events handled on the main thread, which update the send-button title, stop the timer
 * or close the screen. onCreate must register with EventBus before any of this works, and
 * onDestroy stops the timer and unregisters.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.util.MatchUtil;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.event.EventRstPwd;
import com.tordaren.business.event.EventSendCode;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.account.ForgetPwdV5Activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdViewModel extends BaseViewModel<AccountPresenter> {
    private static final int REQ_CODE_AREA_SEL = 7;
    private String PhoneNum;
    private String Passwd;
    private String verifyCode;
    private String btnSendTitle;
    private String findEmail;
    private boolean typeRegist;

    /**
     * Defaults to phone mode. The phone or email branch in onSendVerifyCode, resetAndLogin,
     * checkSendEnable and checkRegistBtnEnable is picked from this flag.
     */
    private boolean findPwdByPhone = true;

    /**
     * Both buttons start disabled and are enabled only by the check methods or by event handlers.
     */
    private boolean sendEnable = false;
    private boolean registBtnEnable = false;
    private Context mContext;
    private final AccountRepository mAccRepository;
    /**
     * Used only by hidePassword.
     */
    ForgetPwdV5Activity activity;

    /**
     * The repository is the shared singleton, so reset and bind requests go through the same
     * instance as the rest of the app.
     */
    public ForgetPwdViewModel(Context context, ForgetPwdV5Activity activity) {
        super(context);
        this.mContext = context;
        this.activity = activity;
        this.mAccRepository = AccountRepository.getInstance();

    }

    /**
     * Does not recompute the button flags, so they reflect the previous mode until checkSendEnable
     * or checkRegistBtnEnable runs again.
     */
    public void setFindPwdByPhone(boolean findPwdByPhone) {
        this.findPwdByPhone = findPwdByPhone;
    }

    @Bindable
    public String getPhoneNum() {
        return PhoneNum;
    }

    /**
     * Unlike setFindEmail, this setter and the password and code setters do not call
     * notifyPropertyChanged, so values set from code do not refresh bound views.
     */
    public void setPhoneNum(String phoneNum) {
        this.PhoneNum = phoneNum;
    }

    @Bindable
    public String getFindEmail() {
        return findEmail;
    }

    public void setFindEmail(String findEmail) {
        this.findEmail = findEmail;
        notifyPropertyChanged(BR.findEmail);
    }

    @Bindable
    public String getPasswd() {
        return Passwd;
    }

    public void setPasswd(String passwd) {
        this.Passwd = passwd;
    }

    @Bindable
    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Bindable
    public String getBtnSendTitle() {
        return btnSendTitle;
    }

    public void setBtnSendTitle(String btnSendTitle) {
        this.btnSendTitle = btnSendTitle;
        notifyPropertyChanged(BR.btnSendTitle);
    }

    @Bindable
    public boolean isSendEnable() {
        return sendEnable;
    }

    public void setSendEnable(boolean sendEnable) {
        this.sendEnable = sendEnable;
        notifyPropertyChanged(BR.sendEnable);
    }

    @Bindable
    public boolean isRegistBtnEnable() {
        return registBtnEnable;
    }

    public void setRegistBtnEnable(boolean registBtnEnable) {
        this.registBtnEnable = registBtnEnable;
        notifyPropertyChanged(BR.registBtnEnable);
    }


    @Bindable
    public boolean isTypeRegist() {
        return typeRegist;
    }


    public void hidePassword(int position) {
        activity.hidePassword(position);
    }

    /**
     * Returns without feedback when no presenter is attached, and shows a network toast when
     * offline. The send button is disabled and the countdown is started before the request goes
     * out. Only the send-failure events 1002, 1006 and 1003 re-enable the button early.
     */
    public void onSendVerifyCode() {
        if (mPresenter == null) return;
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        if (!findPwdByPhone) {
            // checkEmail yields null for unusable input, and then the button state is simply
            // recomputed.
            String checkEmail = mPresenter.checkEmail(getFindEmail());
            if (checkEmail != null) {
                setSendEnable(false);
                mPresenter.startTime();
                AccountApi.SendEmailCodeBean codeBean = new AccountApi.SendEmailCodeBean(checkEmail, "forget_pwd");
                mPresenter.reqSmsEmailCode(codeBean);
            } else {
                checkSendEmailEnable();
            }
        } else {
            String tel = mPresenter.checkPhone(getPhoneNum());
            // In phone mode the button is disabled before the check. An invalid number therefore
            // leaves it disabled unless checkSendEnable finds the field valid.
            setSendEnable(false);
            if (tel != null) {
                mPresenter.startTime();
                String userId = HYApp.getInstance().getmUserId();
                // The area code is fixed at "86", the same value checkRegisterInfo uses.
                AccountApi.SendCodeBean codeBean = new AccountApi.SendCodeBean(userId, "86", tel, "forget_pwd");
                mPresenter.reqSmsCode(codeBean);
            } else {
                checkSendEnable();
            }
        }

    }

    public void errorAreaTip() {
        ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_register_error_area));
    }

    /**
     * The reset button is disabled up front. If validation fails and returns null, it stays
     * disabled until the next checkRegistBtnEnable call or an EventRstPwd failure re-enables it.
     */
    public void resetAndLogin() {
        if (mPresenter == null) return;
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        setRegistBtnEnable(false);
        if (findPwdByPhone) {
            AccountApi.Register registerInfo = checkRegisterInfo();
            if (registerInfo != null) {
                mAccRepository.resetPwd(registerInfo);
            }
        } else {
            AccountApi.RegisterEmail registerEmail = checkEmailRegisterInfo();
            if (registerEmail != null) {
                mAccRepository.resetPwdForEmail(registerEmail);
            }
        }
    }

    /**
     * Copies the body bean into a BindPhoneBean with the current user id. The bean's user name is
     * passed in the email position.
     */
    public void onBindPhone(AccountApi.RegistBodyBean registBodyBean) {
        String userId = HYApp.getInstance().getmUserId();
        String areaCode = registBodyBean.getAreaCode();
        String phone = registBodyBean.getPhone();
        String email = registBodyBean.getUserName();
        String code = registBodyBean.getSmsCode();
        mAccRepository.bindPhone(new AccountApi.BindPhoneBean(userId, areaCode, phone, email, code));
    }


    /**
     * Requires an attached presenter whose view is an Activity. Otherwise the cast or the
     * dereference throws.
     */
    public void cancelLeft() {
        ((Activity) mPresenter.mView).finish();
    }

    /**
     * Code 1001 means success: it shows a toast and finishes mContext, which must be an Activity.
     * Any other code goes to the presenter's onLoginFail with a null message replaced by "", and
     * the reset button is re-enabled. Without a presenter the failure is ignored and the button
     * stays disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRstPwd evtAccount) {
        switch (evtAccount.mType) {
            case 1001:
                ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_pwd_change_succ));
                ((Activity) mContext).finish();

                break;
            default:
                if (mPresenter != null) {
                    mPresenter.onLoginFail(evtAccount.mType, evtAccount.message != null ? evtAccount.message : "");
                    setRegistBtnEnable(true);
                }
                break;
        }
    }


    /**
     * 1002 stops the timer, shows the message and restores the default title and the enabled
     * state. 1006 does the same without a toast. 1003 stops the timer and rechecks the button but
     * leaves the title as the last countdown text. 1005 is a tick. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSendCode event) {
        switch (event.mType) {
            case 1002:
                if (mPresenter != null) {
                    mPresenter.stopTimer();
                    mPresenter.mView.showToast(event.message);
                }

                checkSendEnable();
                setBtnSendTitle(mContext.getString(R.string.hy_get_identifying_code));
                break;
            case 1006:
                setBtnSendTitle(mContext.getString(R.string.hy_get_identifying_code));
                checkSendEnable();
                if (mPresenter != null) {
                    mPresenter.stopTimer();
                }
                break;
            case 1003:
                if (mPresenter != null) {
                    mPresenter.stopTimer();
                }
                checkSendEnable();
                break;
            case 1005:
                // countdown tick: message carries the remaining seconds
                setBtnSendTitle(event.message + "s");
                // Forcing the button off on every tick overrides any checkSendEnable call made by
                // input edits during the countdown. For example, message "42" gives the title
                // "42s" and a disabled button.
                setSendEnable(false);
                break;

        }
    }

    /**
     * Each check toasts its own message and returns null at the first failure. Emptiness is tested
     * on the raw values, and format on the trimmed ones. For example, a phone of three spaces
     * passes isEmpty and then reaches isMobileNO as "". The password-character failure toasts
     * through ToastUtil, while the other failures go through the view.
     */
    private AccountApi.Register checkRegisterInfo() {
        String aera = "86";
        if (TextUtils.isEmpty(getPhoneNum())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_phone_not_null));
            return null;
        }
        if (TextUtils.isEmpty(getPasswd())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_pwd_not_null));
            return null;
        }

        if (TextUtils.isEmpty(getVerifyCode())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_not_null));
            return null;
        }

        String phone = getPhoneNum().trim();
        String pwd = getPasswd().trim();
        String code = getVerifyCode().trim();

        if (!MatchUtil.isMobileNO(phone)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_legal_phone));
            return null;
        }

        if (!MatchUtil.isLengthMaxLegal(pwd)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_pwd_length_legal_max));
            return null;
        }

        if (!MatchUtil.isLengthMinLegal(pwd)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_pwd_length_legal_min));
            return null;
        }

        if (!MatchUtil.isPwdLegal(pwd)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_pwd_char_legal));
            return null;
        }

        if (!MatchUtil.isLengthSix(code)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_length_only_six));
            return null;
        }
        if (!MatchUtil.isDigital(code)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_only_digtal));
            return null;
        }
        AccountApi.Register register = new AccountApi.Register();
        register.setArea(aera);
        register.setCode(code);
        register.setPhone(phone);
        register.setPwd(pwd);
        return register;
    }

    /**
     * Mirrors checkRegisterInfo for email. The empty-email and invalid-email cases reuse the phone
     * message resources, and the local named phone holds the trimmed email.
     */
    private AccountApi.RegisterEmail checkEmailRegisterInfo() {
        if (TextUtils.isEmpty(getFindEmail())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_phone_not_null));
            return null;
        }
        if (TextUtils.isEmpty(getPasswd())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_pwd_not_null));
            return null;
        }

        if (TextUtils.isEmpty(getVerifyCode())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_not_null));
            return null;
        }

        String phone = getFindEmail().trim();
        String pwd = getPasswd().trim();
        String code = getVerifyCode().trim();

        if (!MatchUtil.isEmail(phone)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_legal_phone));
            return null;
        }

        if (!MatchUtil.isLengthMaxLegal(pwd)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_pwd_length_legal_max));
            return null;
        }

        if (!MatchUtil.isLengthMinLegal(pwd)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_pwd_length_legal_min));
            return null;
        }

        if (!MatchUtil.isPwdLegal(pwd)) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_pwd_char_legal));
            return null;
        }

        if (!MatchUtil.isLengthSix(code)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_length_only_six));
            return null;
        }
        if (!MatchUtil.isDigital(code)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_only_digtal));
            return null;
        }
        AccountApi.RegisterEmail registerEmail = new AccountApi.RegisterEmail();
        registerEmail.setEmail(phone);
        registerEmail.setCode(code);
        registerEmail.setPwd(pwd);
        return registerEmail;
    }


    /**
     * Enabled only when the active field is non-empty and passes the matching format check. The
     * non-short-circuit & means MatchUtil is still called when the field is null or empty.
     */
    public void checkSendEnable() {
        boolean enable;
        if (!findPwdByPhone) {
            enable = !TextUtils.isEmpty(getFindEmail());
            enable = enable & MatchUtil.isEmail(getFindEmail());
        } else {
            enable = !TextUtils.isEmpty(getPhoneNum());
            enable = enable & MatchUtil.isMobileNO(getPhoneNum());
        }
        setSendEnable(enable);
    }

    /**
     * Always evaluates the email field, whatever findPwdByPhone says. It is called from the email
     * branch of onSendVerifyCode.
     */
    public void checkSendEmailEnable() {
        boolean enable;
        enable = !TextUtils.isEmpty(getFindEmail());
        enable = enable & MatchUtil.isEmail(getFindEmail());
        setSendEnable(enable);
    }

    /**
     * Applies the same rules as the two check methods used by resetAndLogin, but silently and on
     * untrimmed values. Every test runs with no early exit, so MatchUtil also sees null fields.
     * Input with surrounding spaces can therefore be judged differently here than at submit time.
     */
    public void checkRegistBtnEnable() {
        boolean enable = true;
        if (!findPwdByPhone) {
            enable = !TextUtils.isEmpty(getFindEmail());
            if (!MatchUtil.isEmail(getFindEmail()))
                enable = false;
        } else {
            enable = !TextUtils.isEmpty(getPhoneNum());
            if (!MatchUtil.isMobileNO(getPhoneNum()))
                enable = false;
        }


        if (TextUtils.isEmpty(getVerifyCode())) {
            enable = false;
        }
        if (!MatchUtil.isLengthSix(getVerifyCode())) {
            enable = false;
        }
        if (!MatchUtil.isDigital(getVerifyCode())) {
            enable = false;
        }
        if (TextUtils.isEmpty(getPasswd())) {
            enable = false;
        }
        if (!MatchUtil.isLengthMaxLegal(getPasswd())) {
            enable = false;
        }
        if (!MatchUtil.isLengthMinLegal(getPasswd())) {
            enable = false;
        }

        if (!MatchUtil.isPwdLegal(getPasswd())) {
            enable = false;
        }
        setRegistBtnEnable(enable);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        setBtnSendTitle(mContext.getString(R.string.hy_get_identifying_code));
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.stopTimer();
        }
        EventBus.getDefault().unregister(this);
    }

}
