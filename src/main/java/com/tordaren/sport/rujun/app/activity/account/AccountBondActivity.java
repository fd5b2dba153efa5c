/*
 * Account-binding prompt screen built on the MVP/view-model base activity. The presenter is
 * created bound to this view, so its progress and toast callbacks land here. The view model is
 * attached to the data binding and shows the notice text and the Weibo button. Both the title's
 * back icon and the back key call saveEmail instead of closing the screen directly. Leaving the
 * screen dismisses any open progress dialog.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.iview.IAccountView;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView;
import com.tordaren.sport.rujun.databinding.AccountBindDataBinding;

/**
 * 绑定账号提示
 */
public class AccountBondActivity extends MvpVMActivityWhite<AccountPresenter,AccountBindModelView,AccountBindDataBinding> implements IAccountView {
    private  final String TAG = AccountBondActivity.class.getCanonicalName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_account_bond);
        FitStateUI.setImmersionStateMode(this);
        setTitle(getString(R.string.hy_account_bond));
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存绑定信息
                mViewModel.saveEmail();
            }
        });
    }

    @Override
    protected AccountBindModelView createViewModel(AccountPresenter presenter, AccountBindDataBinding mBinding) {
        AccountBindModelView accountBindModelView = new AccountBindModelView(this);
        accountBindModelView.setPresenter(presenter);
        // The model is set on the binding first, so the notice text and Weibo button visibility
        // set afterwards apply to a bound layout.
        mBinding.setModel(accountBindModelView);
        mBinding.rlBondPhoneTxt.setText(R.string.hy_bond_notice);
        accountBindModelView.setVisibilityWeiboBtn(View.VISIBLE);
        return accountBindModelView;
    }

    @Override
    protected AccountPresenter createPresenter() {
        AccountPresenter presenter = new AccountPresenter(this);
        // Binding the view lets presenter callbacks such as showDialog and showToast reach this
        // activity.
        presenter.setView(this);
        return presenter;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts, because held-key repeats have a non-zero repeat count.
        // Returning true consumes it, so the activity is not finished here. Any other key returns
        // false without calling super, so the base class never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //保存绑定信息
            mViewModel.saveEmail();
            return true;
        }
        return false;
    }
    @Override
    public void onPause() {
        super.onPause();
        // progressDialog is inherited from the base activity. Dismissing it here stops a spinner
        // from staying up while the screen is paused.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        showOrDismissProgress(true);
    }



    @Override
    public void dismissDialog() {
        showOrDismissProgress(false);
    }

    @Override
    public void showToast(String content) {
        ToastUtil.toastShow(this, content);
    }


    /**
     * This screen shows no progress text and no bind notice, so these two callbacks do nothing.
     */
    @Override
    public void setProgressMessage(String msg) {

    }

    @Override
    public void showBindNoticeDialog(AccountApi.RegistBodyBean bean) {

    }
}
