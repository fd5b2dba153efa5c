/*
 * Sets up one phone or e-mail entry layout for several account flows, chosen by the type read from
 * the launching intent, and hands validation and submission to RegisterViewModel and
 * AccountPresenter, which the two factory methods build. A single text watcher reruns the view
 * model's enable checks after any edit. EventSendCode events from the bus record whether the
 * entered phone already belongs to a user, and showBindNoticeDialog uses that record to ask before
 * binding. The bus registration made in onCreate is released in onDestroy.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventSendCode;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.setting.SetNickActivity;
import com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel;
import com.tordaren.sport.rujun.databinding.RegisterDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone entry screen shared by several flows, selected by typeBean.getTypeOfFrom(). 3 is the
 * change-binding flow, 2 the bind-phone flow, and 4 shows the e-mail and password fields. Other values keep
 * the default title and text.
 */
public class RegisterActivity extends MvpVMActivityWhite<AccountPresenter, RegisterViewModel, RegisterDataBinding> implements IAccountView {
    /**
     * Flow type from the intent extra; onBackPressed and the layout choices in onCreate both
     * branch on its getTypeOfFrom().
     */
    private TypeBean typeBean;
    /**
     * Set only by the 1001 event; when true, showBindNoticeDialog asks before binding instead of
     * binding at once.
     */
    private boolean phoneExist = false;
    /**
     * User name that already owns the phone, formatted into the bind notice; cleared to "" when
     * the phone is free.
     */
    private String phoneExistUserName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_register, false);
        FitStateUI.setImmersionStateMode(this);
        // Registered before any event can arrive, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        typeBean = Navigator.getParcelableExtra(getIntent());

        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tipView = (TextView) findViewById(R.id.ly_acount_reqister_txt_tip);
        TextView btnRegister = (TextView) findViewById(R.id.btn_register);
        // Hidden by default; only type 4 makes the password block visible below.
        mDataBinding.registerPasswordLayout.setVisibility(View.GONE);
        if (3 == typeBean.getTypeOfFrom()) {
            setTitle(R.string.hy_change_bind);
            tipView.setText(R.string.hy_input_new_phonenumber);
            btnRegister.setText(R.string.hy_common_sure_txt);
        } else if (2 == typeBean.getTypeOfFrom()) {
            setTitle(R.string.hy_bind_phonenumber);
        } else if(4 == typeBean.getTypeOfFrom()){
            mDataBinding.registerPasswordLayout.setVisibility(View.VISIBLE);
        }

        // Type 4 registers or logs in by e-mail: the e-mail field takes the place of the area and phone.
        boolean byEmail = 4 == typeBean.getTypeOfFrom();
        // In every flow the icon variants are hidden and the text labels shown instead.
        mDataBinding.registerEmailAreaIcon.setVisibility(View.GONE);
        mDataBinding.tvArea.setVisibility(byEmail ? View.GONE : View.VISIBLE);
        mDataBinding.etMobile.setVisibility(byEmail ? View.GONE : View.VISIBLE);
        mDataBinding.etEmail.setVisibility(byEmail ? View.VISIBLE : View.GONE);
        mDataBinding.registerSendCodeIcon.setVisibility(View.GONE);
        mDataBinding.tvSendCodeTxt.setVisibility(View.VISIBLE);
        mDataBinding.registerPasswordPwdIcon.setVisibility(View.GONE);
        mDataBinding.loginPwTxt.setVisibility(View.VISIBLE);

        // One watcher serves all four fields, so an edit to any of them reruns both the
        // submit-button check and the send-code check.
        TextWatcher  enableListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.checkRegistBtnEnable();
                mViewModel.checkSendEnable();
            }
        };
        mDataBinding.etMobile.addTextChangedListener(enableListener);
        mDataBinding.etEmail.addTextChangedListener(enableListener);
        mDataBinding.etCode.addTextChangedListener(enableListener);
        mDataBinding.etPwd.addTextChangedListener(enableListener);
    }

    @Override
    protected RegisterViewModel createViewModel(AccountPresenter presenter, RegisterDataBinding dataBinding) {
        // Reads the same intent extra that onCreate stores, so the view model is built with the
        // flow type and the field is filled as well.
        typeBean = Navigator.getParcelableExtra(getIntent());
        RegisterViewModel registerViewModel = new RegisterViewModel(this, typeBean);
        registerViewModel.setPresenter(presenter);
        dataBinding.setRegisterModel(registerViewModel);
        return registerViewModel;
    }

    @Override
    protected AccountPresenter createPresenter() {
        AccountPresenter presenter = new AccountPresenter(this);
        // The presenter reports back through this activity's IAccountView methods, such as
        // showBindNoticeDialog and showToast.
        presenter.setView(this);
        return presenter;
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

    public void hidePassword() {
        // Toggle: when the input type equals 129 the text switches to visible; any other type,
        // including the visible one set here, switches back to hidden. Setting the selection to
        // the text length keeps the cursor after the last character once the type changes, and the
        // icon follows the new state.
        if (mDataBinding.etPwd.getInputType() == 129) {
            mDataBinding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mDataBinding.etPwd.setSelection(mDataBinding.etPwd.getText().length());
            mDataBinding.registerHidePswdBtn.setImageResource(R.mipmap.common_icon_openpassword);
        } else {
            mDataBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mDataBinding.etPwd.setSelection(mDataBinding.etPwd.getText().length());
            mDataBinding.registerHidePswdBtn.setImageResource(R.mipmap.common_icon_closepassword);
        }
    }
    private void passPerfectInfo(){
        User user = HYApp.getInstance().getmUser();
        // The profile counts as incomplete if the user is flagged new or any of weight, height or
        // target weight is 0; e.g. a user with height 0 goes to SetNickActivity, while one who is
        // not new and has all three set goes to MainActivity.
        if (user.getNewUser().equals("y") ||user.getUserWeight() == 0 || user.getUserHeight() == 0 || user.getUserTargetWeight() == 0) {
        // This branch leaves the current screen open; only the MainActivity branch finishes it.
        Navigator.forward(mContext, SetNickActivity.class);
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
    /**
     * 处理请求事件
     *
     * @param evt 请求事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventSendCode evt) {
        // MAIN mode runs this on the main thread. Type 1001 reports whether the phone is
        // taken, and message then holds the existing user name. Type 1002 only rechecks the
        // button, and other types are ignored.
        if(evt.mType == 1001) {
            if(evt.phoneExist == 1) {
                phoneExist = true;
                phoneExistUserName = evt.message;
            } else {
                phoneExist = false;
                phoneExistUserName = "";
            }
            if(mViewModel != null) {
                mViewModel.checkRegistBtnEnable();
            }
            return ;
        }else if(evt.mType == 1002) {
            if(mViewModel != null) {
                mViewModel.checkRegistBtnEnable();
            }
            return ;
        }
    }

    @Override
    public void showBindNoticeDialog(final AccountApi.RegistBodyBean register) {
        // phoneExist holds the result of the last 1001 event, so this reflects the most recent
        // check of the entered number.
        if(phoneExist) {
            AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
            bean.title = mContext.getString(R.string.hy_bind_phone_notice_title);
            // The existing owner's name is inserted into the notice text through the format
            // string.
            bean.content = String.format(mContext.getString(R.string.hy_bind_phone_notice_content), phoneExistUserName);
            bean.leftButtonText = mContext.getString(R.string.hy_bind_phone_continue);
            bean.rightButtonText = mContext.getString(R.string.hy_bind_phone_return);

            AlertDialogUtil.BtnClick btnClick = new AlertDialogUtil.BtnClick() {

                @Override
                public void onRightClick(View view) {
                    // Declining does not bind; it only re-evaluates the button so the user can
                    // edit the number.
                    mViewModel.checkRegistBtnEnable();
                }

                @Override
                public void onLeftClick(View view) {
                    // Continuing binds the number even though another user holds it.
                    mViewModel.onBindPhone(register);
                }};

            // No dialog is shown once the activity is finishing, and in that case nothing is
            // bound.
            if (!RegisterActivity.this.isFinishing()) {
                AlertDialogUtil.showNormalDialog(mContext, bean, btnClick);
            }
        } else {
            // A free number binds straight away without asking.
            mViewModel.onBindPhone(register);
        }
    }

    @Override
    public void onBackPressed() {
        // In the bind-phone flow, back does not return to the previous screen; it goes on to
        // profile completion or the main screen through passPerfectInfo.
        if(typeBean.getTypeOfFrom() == 2) {
            passPerfectInfo();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showDialog() {

    }
}
