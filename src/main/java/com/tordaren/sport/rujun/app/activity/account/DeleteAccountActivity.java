/*
 * Account deletion screen driven by EventBus events handled on the main thread. EventBindInfo 1001
 * opens AuthCodeActivity in delete mode with the bound phone number. EventAccount DELETE_ACCOUNT
 * events show progress on BEGIN and toast the message on FAIL. On SUCCESS they wipe local user
 * data and move to the login screen. The activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.tordaren.sport.rujun.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.bean.BleU2S;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.event.EventBindInfo;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.event.EventAccount;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.DeleteAccountPresenter;
import com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel;
import com.tordaren.sport.rujun.databinding.DeleteAccountDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DeleteAccountActivity extends MvpVMActivityWhite<DeleteAccountPresenter,DeleteAccountViewModel,DeleteAccountDataBinding>{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_delete_account,false);
        FitStateUI.setImmersionStateMode(this);
        EventBus.getDefault().register(this);
        setupTitle();
    }

    private void setupTitle() {
        // The back icon simply finishes the activity, and the title text is left empty.
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },null);
        setTitle("");
    }

    @Override
    protected DeleteAccountViewModel createViewModel(DeleteAccountPresenter presenter,DeleteAccountDataBinding binding) {
        DeleteAccountViewModel viewModel = new DeleteAccountViewModel(mContext);
        viewModel.setPresenter(presenter);
        binding.setModel(viewModel);
        return viewModel;
    }

    @Override
    protected DeleteAccountPresenter createPresenter() {
        return new DeleteAccountPresenter(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventAccount bean){
        if(bean.mType == EventAccount.DELETE_ACCOUNT){
         if(bean.mCode == EventAccount.BEGIN){
             showOrDismissProgress(true);
         }else if(bean.mCode == EventAccount.SUCCESS){
             showOrDismissProgress(false);
             clearAllData();
         }else if (bean.mCode == EventAccount.FAIL){
             showOrDismissProgress(false);
             // FAIL events must carry a String in mParam; any other type throws ClassCastException
             // here.
             showShortToast((String)bean.mParam);
         }
        }
    }
    /**
     * The steps run in this order: stored users are deleted, the in-memory user is cleared, BLE
     * disconnect command is sent with no payload, then the login screen opens.
     */
    public void clearAllData(){
        LitePal.deleteAll(User.class);
        HYApp.getInstance().setmUser(null);
        BleManager.getInstance().U2SCommand(BleU2S.DISCONNECT, null);
        Navigator.forward(this,LoginActivity.class);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBindInfo bean) {
        // Only case 1001 assigns and uses the intent.
        Intent intent = null;
        switch (bean.mType) {
            case 1000:
                showOrDismissProgress(true);
                break;
            case 1001:
                showOrDismissProgress(false);
                //页面跳转
                intent = new Intent(mContext, AuthCodeActivity.class);
                // A 1001 event must carry non-null bindinfo. The phone and the delete flag put
                // AuthCodeActivity into its delete-account layout.
                intent.putExtra("HY_PHONE", bean.bindinfo.getPhone());
                intent.putExtra("HY_DELETE_ACCOUNT",true);
                mContext.startActivity(intent);
                break;
            // 1002 hides progress and toasts bean.msg.
            case 1002:
                showOrDismissProgress(false);
                showShortToast(bean.msg);
                break;
            // Unknown types are ignored.
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
