/*
 * Resets an account password by SMS code for the phone number passed in the intent. Tapping the
 * code link asks the repository for a "forget_pwd" code; a 1001 EventSendCode then starts a
 * java.util.Timer whose task posts 1005 ticks and a final 1006 back through EventBus, and the
 * MAIN-mode handler updates the link on the main thread. Three text watchers copy the code and
 * both passwords into string fields and recheck the submit button, and submit validates those
 * fields before calling resetPwd. The EventRstPwd handler closes the screen on type 1001 or shows
 * the message otherwise, and onDestroy stops the timer and unregisters from the bus.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.event.EventRstPwd;
import com.tordaren.business.event.EventSendCode;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.MaxLengthEditText;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetNewPwActivity extends CustTitleWhiteActivity implements IAccountView {
    private Button mSubmitButton;
    private MaxLengthEditText mAgainPwEditView;
    private ImageView mAgainPwIconView;
    private MaxLengthEditText mPwEditView;
    private ImageView mPwIconView;
    /**
     * Both flags start false in onCreate, and true means the matching field is in the visible-text
     * state.
     */
    private boolean mAgainPwIsHide;
    private boolean mPwIsHide;
    /**
     * The three strings stay null until their field is first edited, which is why every check goes
     * through TextUtils.isEmpty.
     */
    private String mAginPwStr;
    private String mPwStr;
    private String mAuthCodeStr;
    private MaxLengthEditText mAuthCodeEditView;
    private TextView mAuthCodeView;
    /**
     * Seconds left in the countdown; reset to 60 by startTime and decremented once per timer tick.
     */
    private int mTimerPeriod = 60;
    /**
     * Null when no countdown runs; stopTimer cancels it and clears it.
     */
    private Timer timer = null;
    /**
     * Phone number from the "extra_data" extra, used both for the code request and for the reset
     * request.
     */
    private String mPhoneNumber;
    private Context mContext;
    private AccountRepository mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_setnew_pw, true);
        FitStateUI.setImmersionStateMode(this);
        // Registered before any request is sent, because the countdown ticks and the request
        // results reach this screen only through the two @Subscribe handlers.
        EventBus.getDefault().register(this);
        mPwIsHide = false;
        mAgainPwIsHide = false;
        mContext = this;
        mRepository = AccountRepository.getInstance();
        findViewById(R.id.titlebar_left_button_ly).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The title bar's back button follows the same path as the system back key.
                onBackPressed();
            }
        });

        mPhoneNumber = getIntent().getStringExtra("extra_data");

        mAuthCodeView = (TextView) this.findViewById(R.id.setnew_pw_authcode_txt);
        mAuthCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the request; the link stays enabled until a 1005 tick disables it.
                showDialog();
                reqSmsCode();
            }
        });
        mAuthCodeEditView = (MaxLengthEditText) this.findViewById(R.id.setnew_pw_authcode_edit);
        mAuthCodeEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher mirrors its field into a string field, and checkBtnEnable reads
                // only those fields.
                mAuthCodeStr = s.toString();
                checkBtnEnable();
            }
        });
        mPwIconView = (ImageView) this.findViewById(R.id.setnew_pw_icon);
        mPwIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshPwHideView();
            }
        });
        mPwEditView = (MaxLengthEditText) this.findViewById(R.id.setnew_pw_edit);
        mPwEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPwStr = s.toString();
                checkBtnEnable();
            }
        });
        mAgainPwIconView = (ImageView) findViewById(R.id.setnew_pw_again_icon);
        mAgainPwIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAgainPwHideView();
            }
        });
        mAgainPwEditView = (MaxLengthEditText) findViewById(R.id.setnew_pw_again_edit);
        mAgainPwEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAginPwStr = s.toString();
                checkBtnEnable();
            }
        });
        mSubmitButton = (Button) this.findViewById(R.id.setnew_btn_sure);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order, and the first failure shows a toast and stops: code
                // exactly 6 characters, confirmation at least 6, password at least 6, equal
                // lengths, equal text. Only the lower bound of "6-20" is checked here.
                if(TextUtils.isEmpty(mAuthCodeStr) || mAuthCodeStr.length() != 6) {
                    ToastUtil.toastShow(mContext, getString(R.string.hy_input_code_tip,6));
                    return;
                }
                if(TextUtils.isEmpty(mAginPwStr) || mAginPwStr.length() < 6) {
                    ToastUtil.toastShow(mContext, getString(R.string.hy_setnew_pw_lenth_txt,"6-20"));
                    return;
                }
                if(TextUtils.isEmpty(mPwStr) || mPwStr.length() < 6) {
                    ToastUtil.toastShow(mContext, getString(R.string.hy_setnew_again_pw_lenth_txt,"6-20"));
                    return;
                }
                if(mPwStr.length() != mAginPwStr.length()) {
                    ToastUtil.toastShow(mContext, getString(R.string.hy_setnew_again_pw_lenth_err_txt));
                    return;
                }
                if(!mPwStr.equals(mAginPwStr)) {
                    ToastUtil.toastShow(mContext, getString(R.string.hy_setnew_again_pw_err_txt));
                    return;
                }
                showDialog();
                AccountApi.Register register = new AccountApi.Register();
                // The area code is fixed at "86" and the phone comes from the intent, not from any
                // field on this screen.
                register.setArea("86");
                register.setCode(mAuthCodeStr);
                register.setPhone(mPhoneNumber);
                register.setPwd(mPwStr);
                // The outcome is handled in the EventRstPwd handler, which also dismisses the
                // dialog opened just above.
                mRepository.resetPwd(register);
            }
        });
    }

    private void checkBtnEnable() {
        // This enables the button for codes of 6 or more characters, but submit accepts exactly 6,
        // so a 7-character code enables the button and then fails with a toast.
        if(TextUtils.isEmpty(mAuthCodeStr) || mAuthCodeStr.length() < 6){
            mSubmitButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(mAginPwStr) || mAginPwStr.length() < 6){
            mSubmitButton.setEnabled(false);
            return;
        }
        if(TextUtils.isEmpty(mPwStr) || mPwStr.length() < 6){
            mSubmitButton.setEnabled(false);
            return;
        }
        // Reached only when the code and both passwords each have at least 6 characters; whether
        // the two passwords match is checked on submit.
        mSubmitButton.setEnabled(true);
    }

    private void refreshPwHideView() {
        // The flag flips first, so the first tap (false to true) shows the password and the next
        // tap hides it again.
        mPwIsHide = !mPwIsHide;
        if(mPwIsHide) {
            //显示密码
            mPwIconView.setBackgroundResource(R.mipmap.common_icon_openpassword);
            // Setting the text fires the watcher, which stores the same text in mPwStr and reruns
            // checkBtnEnable before the input type changes.
            mPwEditView.setText(mPwStr);
            mPwEditView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏密码
            mPwIconView.setBackgroundResource(R.mipmap.common_icon_closepassword);
            mPwEditView.setText(mPwStr);
            mPwEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void refreshAgainPwHideView() {
        // Same toggle as refreshPwHideView, for the confirmation field and its own flag.
        mAgainPwIsHide = !mAgainPwIsHide;
        if(mAgainPwIsHide) {
            //显示密码
            mAgainPwIconView.setBackgroundResource(R.mipmap.common_icon_openpassword);
            mAgainPwEditView.setText(mAginPwStr);
            mAgainPwEditView.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏密码
            mAgainPwIconView.setBackgroundResource(R.mipmap.common_icon_closepassword);
            mAgainPwEditView.setText(mAginPwStr);
            mAgainPwEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * 处理响应事件
     *
     * @param bean 响应事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSendCode bean) {
        // 1005 carries the seconds left as text in message; the link shows that text and stays
        // disabled while counting.
        if (bean.mType == 1005) {
            mAuthCodeView.setText(SetNewPwActivity.this.getString(R.string.hy_login_authcode_timertick_txt, bean.message));
            mAuthCodeView.setEnabled(false);
            mAuthCodeView.setTextColor(getResources().getColor(R.color.hy_font_assistant_col));
            return;
        } else if(bean.mType == 1006 ||
                bean.mType == 1002) {
            // 1006, posted when the countdown passes zero, and 1002 both cancel the timer and
            // re-enable the link with the retry text.
            stopTimer();
            mAuthCodeView.setText(SetNewPwActivity.this.getString(R.string.hy_login_authcode_retry_txt));
            mAuthCodeView.setEnabled(true);
            mAuthCodeView.setTextColor(getResources().getColor(R.color.hy_font_leve4_col));
            dismissDialog();
            return;
        }else if(bean.mType == 1001) {
            // 1001 starts a fresh 60-second countdown.
            dismissDialog();
            //开启倒计时
            startTime();
        }
    }

    /**
     * 处理请求事件
     *
     * @param evtAccount 请求事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventRstPwd evtAccount) {
        dismissDialog();
        // Type 1001 counts as success: a fixed message is shown and the screen closes; any other
        // type shows the event's message, or an empty string if it is null.
        if (evtAccount.mType == 1001) {
            showToast(mContext.getString(R.string.hy_pwd_change_succ));
            finish();
        } else {
            showToast(evtAccount.message != null ? evtAccount.message: "");
        }
    }

    @Override
    public void showBindNoticeDialog(AccountApi.RegistBodyBean register) {

    }
    private void reqSmsCode() {
        String userId = HYApp.getInstance().getmUserId();
        // The user id comes from the app instance; "86" and "forget_pwd" are passed with the phone
        // from the intent.
        AccountApi.SendCodeBean bean = new AccountApi.SendCodeBean(userId, "86", mPhoneNumber, "forget_pwd");
        // Nothing is returned here; this screen reacts only to the EventSendCode events it
        // receives.
        mRepository.reqSmsCode(bean);
    }
    public void startTime() {
        // Each call restarts at 60 and creates a new Timer.
        mTimerPeriod =  60;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
               // Runs on the Timer's own thread, so it changes no views and posts events for the
               // main-thread handler instead.
               mTimerPeriod--;
                // Worked sequence: the first tick, 1000 ms after scheduling, takes 60 to 59 and
                // posts "59"; the sixtieth tick posts "0"; the sixty-first takes it to -1 and
                // posts 1006, whose handler cancels the timer.
                if (mTimerPeriod >= 0) {
                    EventBus.getDefault().post(new EventSendCode(1005,mTimerPeriod+""));
                } else {
                    //倒计时结束
                    EventBus.getDefault().post(new EventSendCode(1006,""));
                }
            }
        };
        // First run after 1000 ms, then every 1000 ms until cancelled.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void stopTimer(){
        // The null check lets this run twice, from the 1006 handler and from onDestroy, without
        // error.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the background timer before unregistering, so it no longer posts ticks for this
        // screen.
        stopTimer();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void setProgressMessage(String msg){

    }
    @Override
    public void showToast(String message) {
        ToastUtil.toastShow(this, message);
    }

    @Override
    public void dismissDialog() {

    }

    public void hidePassword(int position) {

    }

    @Override
    public void showDialog() {

    }
}
