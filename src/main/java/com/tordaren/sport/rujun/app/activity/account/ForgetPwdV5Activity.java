/*
 * Password-reset screen that sets its layout through DataBindingUtil and uses no base title bar. A
 * ForgetPwdViewModel is created with an AccountPresenter bound to this view and attached to the
 * binding. The layout is forced into phone-number mode. One shared TextWatcher re-checks both
 * button states after every edit in the four input fields. hidePassword toggles the password field
 * between masked and visible. onDestroy forwards teardown to the view model.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.tordaren.business.api.AccountApi;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel;
import com.tordaren.sport.rujun.databinding.FegetPwdDataBinding;

/**
 * 忘记密码
 */
public class ForgetPwdV5Activity extends CustTitleWhiteActivity implements IAccountView {
    private ForgetPwdViewModel forgetPwdViewModel;
    private FegetPwdDataBinding fegetPwdDataBinding;
    private static final int REQ_CODE_AREA_SEL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fegetPwdDataBinding = DataBindingUtil.setContentView(this, R.layout.ht_activity_find_pwd);
        forgetPwdViewModel = new ForgetPwdViewModel(this,this);
        forgetPwdViewModel.onCreate();
        AccountPresenter accountPresenter = new AccountPresenter(this);
        accountPresenter.setView(this);
        forgetPwdViewModel.setPresenter(accountPresenter);
        fegetPwdDataBinding.setRegisterModel(forgetPwdViewModel);
        //手机号模式
        fegetPwdDataBinding.findPwdEmailAreaIcon.setVisibility(View.GONE);
        fegetPwdDataBinding.tvArea.setVisibility(View.VISIBLE);
        fegetPwdDataBinding.etMobile.setVisibility(View.VISIBLE);
        fegetPwdDataBinding.etEmail.setVisibility(View.GONE);
        fegetPwdDataBinding.findPwdSendCodeIcon.setVisibility(View.GONE);
        fegetPwdDataBinding.tvSendCodeTxt.setVisibility(View.VISIBLE);
        fegetPwdDataBinding.findPwdPwdIcon.setVisibility(View.GONE);
        fegetPwdDataBinding.etPwdTxt.setVisibility(View.VISIBLE);

        // A single watcher is shared by all four fields, and only afterTextChanged does work.
        TextWatcher mEditTextChange = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both the submit and send-code button states are recomputed on every keystroke,
                // whichever field changed.
                forgetPwdViewModel.checkRegistBtnEnable();
                forgetPwdViewModel.checkSendEnable();
            }
        };
        //添加输入监听
        fegetPwdDataBinding.etMobile.addTextChangedListener(mEditTextChange);
        // The email field is watched even though it is hidden in phone mode.
        fegetPwdDataBinding.etEmail.addTextChangedListener(mEditTextChange);
        fegetPwdDataBinding.etPwd.addTextChangedListener(mEditTextChange);
        fegetPwdDataBinding.etCode.addTextChangedListener(mEditTextChange);
        // The layout's own left title button goes through onBackPressed, so it behaves like the
        // hardware back key.
        findViewById(R.id.titlebar_left_button_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 是否隐藏显示密码
     *
     * @param position
     */
    public void hidePassword(int position) {
        // Only position 1 is handled; any other value leaves the field unchanged.
        if (position == 1) {
            // Example trace: a masked field (TEXT | PASSWORD) becomes visible with the open icon.
            // On the next call its type no longer equals TEXT | PASSWORD, so it is masked again
            // with the closed icon. setSelection puts the caret back at the end after each
            // input-type change.
            if (fegetPwdDataBinding.etPwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                fegetPwdDataBinding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                fegetPwdDataBinding.etPwd.setSelection(fegetPwdDataBinding.etPwd.getText().length());
                fegetPwdDataBinding.registHidePswdBtn.setBackgroundResource(R.mipmap.common_icon_openpassword);
            } else {
                fegetPwdDataBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                fegetPwdDataBinding.etPwd.setSelection(fegetPwdDataBinding.etPwd.getText().length());
                fegetPwdDataBinding.registHidePswdBtn.setBackgroundResource(R.mipmap.common_icon_closepassword);
            }
        }
    }

    @Override
    protected boolean isNoTitle() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model is torn down after the activity's own onDestroy.
        forgetPwdViewModel.onDestroy();
    }

    /**
     * This screen shows no progress UI, so setProgressMessage, showDialog, dismissDialog and
     * showBindNoticeDialog do nothing.
     */
    @Override
    public void setProgressMessage(String msg) {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void showToast(String content) {
        ToastUtil.toastShow(this, content);
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showBindNoticeDialog(AccountApi.RegistBodyBean bean) {

    }
}
