/*
 * Runs account deletion behind two gates: a network check that shows a toast and stops when
 * offline, then a confirmation dialog. Only the dialog's left (confirm) button calls the
 * repository's deleteAccount. The repository is the shared singleton from
 * AccountRepository.getInstance().
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.DeleteAccountPresenter;

public class DeleteAccountViewModel extends BaseViewModel<DeleteAccountPresenter> {
    private AccountRepository mAccRepository = AccountRepository.getInstance();

    public DeleteAccountViewModel(Context context) {
        super(context);
    }

    public void onDeleteAccount(){
        // Stops before any dialog is shown when there is no network, showing the network-error
        // toast instead.
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext,mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        showDialog();
    }

    private void showDialog(){
        AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.content=mContext.getString(R.string.logout_dialog_content);
        dialogBean.leftButtonText = mContext.getString(R.string.hy_common_sure_txt);
        dialogBean.rightButtonText = mContext.getString(R.string.logout_dialog_cancel);
        AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                // The left button is the one labelled with the confirm text, so deletion happens
                // only after explicit confirmation.
                mAccRepository.deleteAccount();
            }

        });
    }

    private void requestBindinfo() {
        // Builds the bind-info request from the current user id held by the application instance.
        AccountApi.RequestBindBean bindBean = new AccountApi.RequestBindBean(HYApp.getInstance().getmUserId());
        mAccRepository.requestBindInfo(bindBean);
    }


}
