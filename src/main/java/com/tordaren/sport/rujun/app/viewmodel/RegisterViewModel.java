/*
 * Backs a data-bound screen that registers by email or phone, or binds a phone number, with
 * `typeOfFrom` (set once in the constructor) choosing the email or phone branch of every method.
 * The screen edits bindable input fields, and the `check*` methods turn that input into the two
 * enable flags for the buttons. `onSendVerifyCode` asks the presenter for a code and starts its
 * timer, and `onPerformRegister` validates input into a `RegistBodyBean` before handing it to the
 * repository or the bind dialog. Results come back as EventBus events on the main thread to the
 * two `handleRequestEvent` overloads, so `onCreate` must register before any request and
 * `onDestroy` must unregister.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.util.MatchUtil;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventSendCode;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.account.RegisterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterViewModel extends BaseViewModel<AccountPresenter> {

    /**
     * Context used for toasts, string resources and network checks, and cast to `Activity` when a
     * successful result closes the screen.
     */
    private Context mContext;

    private String PhoneNum;

    @Bindable
    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    private String registerEmail;

    @Bindable
    public String getRegisterEmail() {
        return registerEmail;
    }

    public void setRegisterEmail(String email) {
        this.registerEmail = email;
        notifyPropertyChanged(BR.registerEmail);
    }

    private String verifyCode;

    @Bindable
    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    private String registerPasswd;

    @Bindable
    public String getRegisterPasswd() {
        return registerPasswd;
    }

    public void setRegisterPasswd(String pwd) {
        this.registerPasswd = pwd;
    }

    private String btnSendTitle;

    @Bindable
    public String getBtnSendTitle() {
        return btnSendTitle;
    }

    public void setBtnSendTitle(String btnSendTitle) {
        this.btnSendTitle = btnSendTitle;
        notifyPropertyChanged(BR.btnSendTitle);
    }

    /**
     * Starts false, so the send button stays disabled until `checkSendEnable` finds well-formed
     * input.
     */
    private boolean sendEnable = false;

    @Bindable
    public boolean isSendEnable() {
        return sendEnable;
    }

    public void setSendEnable(boolean sendEnable) {
        this.sendEnable = sendEnable;
        notifyPropertyChanged(BR.sendEnable);
    }

    /**
     * Starts false; `checkRegistBtnEnable` sets it, and `onPerformRegister` clears it for the
     * length of a request.
     */
    private boolean registBtnEnable = false;

    @Bindable
    public boolean isRegistBtnEnable() {
        return registBtnEnable;
    }

    public void setRegistBtnEnable(boolean registBtnEnable) {
        this.registBtnEnable = registBtnEnable;
        notifyPropertyChanged(BR.registBtnEnable);
    }

    /**
     * Repository singleton that the email login-or-register and phone-binding requests go through.
     */
    private final AccountRepository mAccRepository;

    // 1: phone registration, 3: phone binding, 4: email registration/login
    private int typeOfFrom;

    /**
     * `mainBean` must be non-null; its `typeOfFrom` is read once here and never changes
     * afterwards.
     */
    public RegisterViewModel(Context context, TypeBean mainBean) {
        super(context);
        this.mContext = context;

        this.mAccRepository = AccountRepository.getInstance();
        this.typeOfFrom = mainBean.getTypeOfFrom();
    }

    /**
     * Requires an attached presenter whose view is a `RegisterActivity`; otherwise the cast or the
     * dereference throws.
     */
    public void hidePassword() {
        ((RegisterActivity) mPresenter.mView).hidePassword();
    }

    public void errorAreaTip() {
        ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_register_error_area));
    }

    /**
     * Does nothing without a presenter, and shows a toast without a network. The presenter's
     * `checkEmail`/`checkPhone` return null for bad input, and then only the send flag is
     * recomputed.
     */
    public void onSendVerifyCode() {
        if (mPresenter == null) return;

        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }

        if (typeOfFrom == 4) {
            String email = mPresenter.checkEmail(getRegisterEmail());
            if (email == null) {
                checkSendEmailEnable();
                return;
            }

            // Disables send before starting the countdown so a second tap cannot fire another
            // request; timer events then relabel the button.
            setSendEnable(false);
            mPresenter.startTime();
            String type = "registerOrLogin";
            AccountApi.SendEmailCodeBean bean = new AccountApi.SendEmailCodeBean(email, type);
            mPresenter.reqSmsEmailCode(bean);
        } else {
            String phone = mPresenter.checkPhone(getPhoneNum());
            if (phone == null) {
                checkSendEnable();
                return;
            }

            setSendEnable(false);
            mPresenter.startTime();
            String userId = HYApp.getInstance().getmUserId();
            // Any mode other than 1 sends `"bind_phone"`, so mode 3 requests a binding code; the
            // area code is fixed.
            String type = typeOfFrom == 1 ? "register" : "bind_phone";
            AccountApi.SendCodeBean bean = new AccountApi.SendCodeBean(userId, "86", phone, type);
            mPresenter.reqSmsCode(bean);
        }
    }

    /**
     * The flag is true only when the field is non-empty and also matches the email or mobile
     * pattern; for example, an empty phone field gives false.
     */
    public void checkSendEnable() {
        if (typeOfFrom == 4) {
            boolean email = !TextUtils.isEmpty(getRegisterEmail());
            if (!MatchUtil.isEmail(getRegisterEmail())) {
                email = false;
            }
            setSendEnable(email);
        } else {
            boolean phone = !TextUtils.isEmpty(getPhoneNum());
            if (!MatchUtil.isMobileNO(getPhoneNum())) {
                phone = false;
            }
            setSendEnable(phone);
        }
    }

    /**
     * Same rule as the email branch of `checkSendEnable`, but applied whatever `typeOfFrom` is.
     */
    public void checkSendEmailEnable() {
        boolean email = !TextUtils.isEmpty(getRegisterEmail());
        if (!MatchUtil.isEmail(getRegisterEmail())) {
            email = false;
        }
        setSendEnable(email);
    }

    /**
     * Every check ANDs into one flag. Email mode also needs a password within the length bounds
     * with legal characters, and both modes need a verify code of six digits. For example, the
     * code "12a456" passes the length check but fails `isDigital`, so the button stays disabled.
     */
    public void checkRegistBtnEnable() {
        boolean isEnable;

        if (typeOfFrom == 4) {
            isEnable = !TextUtils.isEmpty(getRegisterEmail());
            if (!MatchUtil.isEmail(getRegisterEmail())) {
                isEnable = false;
            }
            if (TextUtils.isEmpty(getRegisterPasswd())) {
                isEnable = false;
            }
            if (!MatchUtil.isLengthMaxLegal(getRegisterPasswd())) {
                isEnable = false;
            }
            if (!MatchUtil.isLengthMinLegal(getRegisterPasswd())) {
                isEnable = false;
            }
            if (!MatchUtil.isPwdLegal(getRegisterPasswd())) {
                isEnable = false;
            }
        } else {
            isEnable = !TextUtils.isEmpty(getPhoneNum());
            if (!MatchUtil.isMobileNO(getPhoneNum())) {
                isEnable = false;
            }
        }

        if (TextUtils.isEmpty(getVerifyCode())) {
            isEnable = false;
        }
        if (!MatchUtil.isLengthSix(getVerifyCode())) {
            isEnable = false;
        }
        if (!MatchUtil.isDigital(getVerifyCode())) {
            isEnable = false;
        }
        setRegistBtnEnable(isEnable);
    }

    public void onPerformRegister() {
        if (mPresenter == null) return;

        // Disabled first so repeated taps cannot resubmit; a failure event later recomputes it
        // through `checkRegistBtnEnable`.
        setRegistBtnEnable(false);

        AccountApi.RegistBodyBean bean;
        if (typeOfFrom == 4) {
            // Each validator shows a toast for the first failing rule and returns null.
            bean = checkRegisterInfoByEmail();
        } else {
            bean = checkRegisterInfo();
        }

        if (bean == null) {
            setRegistBtnEnable(false);
            return;
        }

        // Runs after validation, so input errors are reported before a network error.
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }

        if (typeOfFrom == 4) {
            // In email mode the bean's phone field carries the email address, as set in
            // `checkRegisterInfoByEmail`.
            mAccRepository.loginOrRegisterByEmail(bean.getPhone(), bean.getSmsCode(), bean.getPwd());
        } else {
            if (mPresenter != null) {
                // Phone modes send nothing here; the view shows a bind notice dialog holding the
                // validated bean.
                mPresenter.mView.showBindNoticeDialog(bean);
            }
        }
    }

    /**
     * Builds the bind request from the current user id and the bean, passing the verify code as
     * the token.
     */
    public void onBindPhone(AccountApi.RegistBodyBean bean) {
        String userId = HYApp.getInstance().getmUserId();
        String areaCode = bean.getAreaCode();
        String phone = bean.getPhone();
        String userName = bean.getUserName();
        String token = bean.getSmsCode();

        AccountApi.BindPhoneBean bodyBean = new AccountApi.BindPhoneBean(userId, areaCode, phone, userName, token);
        mAccRepository.bindPhone(bodyBean);
    }

    /**
     * Closes the screen by casting the presenter's view to `Activity`; `gotoLogin` below does the
     * same.
     */
    public void cancelLeft() {
        ((Activity) mPresenter.mView).finish();
    }

    public void gotoLogin() {
        ((Activity) mPresenter.mView).finish();
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        // Gives the send button its initial label before any countdown event arrives.
        setBtnSendTitle(mContext.getString(R.string.hy_send_code));
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no tick events arrive after the screen is gone.
        if (mPresenter != null) {
            mPresenter.stopTimer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 验证码请求返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSendCode event) {
        switch (event.mType) {
            // Restores the send label, recomputes the send flag from the current input and stops
            // the timer.
            case 1006:
                setBtnSendTitle(mContext.getString(R.string.hy_send_code));
                checkSendEnable();
                if (mPresenter != null) {
                    mPresenter.stopTimer();
                }
                break;
            case 1005:
                // countdown tick: message holds the remaining seconds
                setBtnSendTitle(event.message + "s");
                // Keeps send disabled for the whole countdown; for example, message "59" shows as
                // "59s".
                setSendEnable(false);
                break;
            // Stops the timer, shows the event's message, re-enables send according to input and
            // restores the label.
            case 1002:
                if (mPresenter != null) {
                    mPresenter.stopTimer();
                    mPresenter.mView.showToast(event.message);
                }
                checkSendEnable();
                setBtnSendTitle(mContext.getString(R.string.hy_send_code));
                break;
            // Stops the timer and recomputes the send flag, but leaves the button label as it was.
            case 1003:
                if (mPresenter != null) {
                    mPresenter.stopTimer();
                }
                checkSendEnable();
                break;
            default:
                break;
        }
    }

    /**
     * 请求返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount evtAccount) {
        // Only account events of type 4 are handled here; all others are ignored.
        if (evtAccount.mType != 4) return;

        if (evtAccount.mCode == EventAccount.SUCCESS) {
            // Modes 1 and 4 close the screen; any other mode shows the bind-success toast and
            // tells the presenter, passing the mode.
            if (typeOfFrom == 1 || typeOfFrom == 4) {
                ((Activity) mContext).finish();
            } else if (typeOfFrom == 3) {
                String toast = mContext.getString(R.string.hy_bind_succ);
                mPresenter.mView.showToast(toast);
                mPresenter.onBindSuccess(typeOfFrom);
            } else {
                String toast = mContext.getString(R.string.hy_bind_succ);
                mPresenter.mView.showToast(toast);
                mPresenter.onBindSuccess(typeOfFrom);
            }

        } else if (evtAccount.mCode == EventAccount.BEGIN) {
            if (mPresenter != null) {
                mPresenter.onLoginBegin();
            }
        } else {
            if (mPresenter != null) {
                // `mParam` must be a String when present, and null becomes "". The register flag
                // is then recomputed, because `onPerformRegister` cleared it.
                String mMsg = evtAccount.mParam != null ? (String) evtAccount.mParam : "";
                mPresenter.onLoginFail(evtAccount.mCode, mMsg);
                checkRegistBtnEnable();
            }
        }
    }

    /**
     * The emptiness checks run on the raw values, and the pattern checks run on the trimmed
     * values. The bean gets a fixed area code, an empty user name, the phone, and the code as its
     * SMS code.
     */
    private AccountApi.RegistBodyBean checkRegisterInfo() {
        if (TextUtils.isEmpty(getPhoneNum())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_phone_not_null));
            return null;
        }
        if (TextUtils.isEmpty(getVerifyCode())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_not_null));
            return null;
        }
        String phone = getPhoneNum().trim();
        String code = getVerifyCode().trim();
        if (!MatchUtil.isMobileNO(phone)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_legal_phone));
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

        AccountApi.RegistBodyBean bean = new AccountApi.RegistBodyBean();
        bean.setAreaCode("86");
        bean.setSmsCode(code);
        bean.setUserName("");
        bean.setPhone(phone);
        return bean;
    }

    /**
     * Checks run in this order: non-empty email, code and password; then email format, a six-digit
     * code, the password's maximum and minimum length, and its characters. The password-character
     * failure is shown through `ToastUtil` directly instead of the view.
     */
    private AccountApi.RegistBodyBean checkRegisterInfoByEmail() {
        if (TextUtils.isEmpty(getRegisterEmail())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_email_not_null));
            return null;
        }
        if (TextUtils.isEmpty(getVerifyCode())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_code_not_null));
            return null;
        }
        if (TextUtils.isEmpty(getRegisterPasswd())) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_pwd_not_null));
            return null;
        }

        String emailStr = getRegisterEmail().trim();
        String code = getVerifyCode().trim();
        String pwd = getRegisterPasswd().trim();

        if (!MatchUtil.isEmail(emailStr)) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_legal_email));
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

        AccountApi.RegistBodyBean bean = new AccountApi.RegistBodyBean();
        // Area code `"email"` marks the bean as email-based, and the email travels in the phone
        // field alongside the password.
        bean.setAreaCode("email");
        bean.setSmsCode(code);
        bean.setUserName("");
        bean.setPhone(emailStr);
        bean.setPwd(pwd);

        return bean;
    }

}
