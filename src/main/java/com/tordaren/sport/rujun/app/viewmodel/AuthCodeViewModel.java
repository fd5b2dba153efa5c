/*
 * Drives the SMS verification-code login screen: it requests a code for the entered phone number,
 * enables the submit button once enough characters are typed, and logs in through
 * AccountRepository. The login result arrives as an EventAccount on the main thread. The handler
 * re-enables the button, passes success or failure to the AccountPresenter, and calls the back
 * listener after success. In delete-account mode no code is sent or submitted, and the button also
 * depends on a checkbox. onCreate registers for the result event, and onDestroy unregisters it.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.util.Utils;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthCodeViewModel extends BaseViewModel<AccountPresenter> {
    /**
     * Minimum length the text watcher accepts; four or more characters enable submission.
     */
    public final int AUTH_CODE_LEN_MAX = 4;

    private String phoneNumber;
    private String timerTick;
    private boolean btnEnable;
    private boolean isCheck;
    private boolean deleteAccount;

    private String authCodeValue;
    private final AccountRepository mAccRepository;

    /**
     * Last requested button state before the checkbox rule is applied, kept so that toggling the
     * checkbox can recompute btnEnable.
     */
    private boolean codeSuccess;
    public boolean timerTickEnable;
    private Context mContext;

    public AuthCodeViewModel(Context context) {
        super(context);
        mContext = context;

        mAccRepository = AccountRepository.getInstance();
    }

    /**
     * Set by the hosting screen. onBack calls it with a null view, so the listener must not rely
     * on that argument.
     */
    public View.OnClickListener mBackOnClickListener;

    public void setBackOnClickListener(View.OnClickListener clickListener) {
        mBackOnClickListener = clickListener;
    }

    public void onBack() {
        if (mBackOnClickListener != null) {
            mBackOnClickListener.onClick(null);
        }
    }

    @Bindable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(BR.phoneNumber);
    }

    @Bindable
    public boolean isDeleteAccount() {
        return deleteAccount;
    }

    public void setDeleteAccount(boolean deleteAccount) {
        this.deleteAccount = deleteAccount;
        notifyPropertyChanged(BR.deleteAccount);
    }

    public void onSendVerifyCode() {
        // Without a presenter, the method returns before any network check or request.
        if (mPresenter == null) {
            return;
        }
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        if (!deleteAccount) {
            // The request uses the value returned by checkPhone rather than the raw phoneNumber,
            // and the presenter's countdown starts before the SMS request is issued.
            String phone = mPresenter.checkPhone(phoneNumber);
            mPresenter.startTime();
            String userId = HYApp.getInstance().getmUserId();
            AccountApi.SendCodeBean sendCodeBean = new AccountApi.SendCodeBean(userId, "86", phone, "registerOrLogin");
            mPresenter.reqSmsCode(sendCodeBean);
            mPresenter.mView.showDialog();
        } else {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_close_account));
        }
    }

    public String getAuthCodeValue() {
        return authCodeValue;
    }

    public void setAuthCodeValue(String authCodeValue) {
        this.authCodeValue = authCodeValue;
    }

    @Bindable
    public String getTimerTick() {
        return timerTick;
    }

    public void setTimerTick(String timerTick) {
        this.timerTick = timerTick;
        notifyPropertyChanged(BR.timerTick);
    }

    @Bindable
    public boolean isBtnEnable() {
        return btnEnable;
    }

    public void setBtnEnable(boolean btnEnable) {
        // codeSuccess records the raw value even in delete mode. For example, with a full code
        // typed and the box unchecked, setBtnEnable(true) leaves btnEnable false; onCheckBox then
        // sets isCheck true, and the same stored true enables the button.
        codeSuccess = btnEnable;
        if (deleteAccount) {
            this.btnEnable = btnEnable && isCheck;
        } else {
            this.btnEnable = btnEnable;
        }
        notifyPropertyChanged(BR.btnEnable);
    }

    @Bindable
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
        notifyPropertyChanged(67);
    }

    public void onCheckBox() {
        // The field is toggled directly, so no isCheck change notification is sent; only btnEnable
        // is recomputed and notified.
        isCheck = !isCheck;
        setBtnEnable(codeSuccess);
    }

    @Bindable
    public boolean isTimerTickEnable() {
        return timerTickEnable;
    }

    public void setTimerTickEnable(boolean timerTickEnable) {
        this.timerTickEnable = timerTickEnable;
        notifyPropertyChanged(BR.timerTickEnable);
    }

    public void submitAuthCode() {
        // The cast requires mContext to be an Activity.
        Utils.closeInputMethod((Activity) mContext);
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        // The button stays disabled until handleRequestEvent re-enables it on login success or
        // failure.
        setBtnEnable(false);
        if (deleteAccount) {
            // In delete mode, submitting only shows a toast and makes no request.
            mPresenter.mView.showToast("注销账户");
        } else {
            mAccRepository.loginByAuthCode("86", phoneNumber, authCodeValue);
        }
    }

    public void retryAuthCode() {
        onSendVerifyCode();
    }

    //region TextWatcher
    public TextWatcher EditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s,
                                      int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s,
                                  int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shorter text disables the button but leaves authCodeValue as it was. For example,
            // typing "1234" stores it, and deleting back to "123" disables submission while
            // authCodeValue still holds "1234".
            if (s.toString().length() < AUTH_CODE_LEN_MAX) {
                setBtnEnable(false);
            } else {
                setBtnEnable(true);
                setAuthCodeValue(s.toString());
            }
        }
    };
    //endregion TextWatcher

    //region EventBus
    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount evtAccount) {
        // Only LOGIN events are handled. BEGIN only notifies the presenter and leaves the button
        // disabled.
        if (evtAccount.mType == EventAccount.LOGIN) {
            if (evtAccount.mCode == EventAccount.SUCCESS) {
                setBtnEnable(true);
                if (mPresenter != null) {
                    mPresenter.onLoginSuccess();
                }

                // After success, the back listener is invoked as if the user had pressed back.
                onBack();
            } else if (evtAccount.mCode == EventAccount.BEGIN) {
                if (mPresenter != null) {
                    mPresenter.onLoginBegin();
                }
            } else {
                setBtnEnable(true);
                if (mPresenter != null) {
                    // A missing mParam becomes an empty message; a non-String mParam would fail
                    // the cast.
                    mPresenter.onLoginFail(evtAccount.mCode, (evtAccount.mParam != null) ? (String) evtAccount.mParam : "");
                }
            }
        }
    }
    //endregion EventBus
}
