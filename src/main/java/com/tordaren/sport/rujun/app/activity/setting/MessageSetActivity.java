/*
 * Message push settings screen built on the presenter and view-model base activity. The factory
 * hooks create the presenter, then a view model seeded from the current user and bound to the
 * layout. Leaving through the title back icon or the back key calls saveUser. saveUser compares
 * four push toggles with the user's stored 0/1 flags, writes any that changed onto the in-memory
 * user, and saves through AccountRepository only if something changed.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.MsgPushPresenter;
import com.tordaren.sport.rujun.app.viewmodel.MsgPushViewModel;
import com.tordaren.sport.rujun.databinding.PushStateDataBinding;

/**
 * 描述: //消息推送功能界面
 */
public class MessageSetActivity extends MvpVMActivityWhite<MsgPushPresenter, MsgPushViewModel, PushStateDataBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_item_setting_layout_msg, false);
        FitStateUI.setImmersionStateMode(this);
        setupTitle();
    }

    private void setupTitle() {
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs before finish, so toggles changed on this screen are stored when it
                // is left through the back icon.
                saveUser();
                finish();
            }
        }, null);
        setTitle(R.string.hy_msg_setting_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key saves and reaches the base handler. Every other key returns false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveUser();
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    @Override
    protected MsgPushViewModel createViewModel(MsgPushPresenter presenter, PushStateDataBinding dataBinding) {
        MsgPushViewModel msgPushViewModel = new MsgPushViewModel(mContext);
        // The view model takes its starting toggle states from the current user when it is
        // created.
        msgPushViewModel.setData(HYApp.getInstance().getmUser());
        msgPushViewModel.setPresenter(presenter);
        dataBinding.setPushMsgState(msgPushViewModel);
        dataBinding.ntfServiceErrorLong.setText(R.string.hy_ntf_service_error_long);
        return msgPushViewModel;
    }

    @Override
    protected MsgPushPresenter createPresenter() {
        return new MsgPushPresenter(mContext);
    }

    private void saveUser() {
        User user = HYApp.getInstance().getmUser();
        // Set when any of the four flags differs, so leaving the screen produces at most one save
        // and none if nothing changed.
        boolean flag = false;//是否需要更新数据
        // Each toggle maps to 1 or 0. For example, a switched-on toggle against a stored 0 sets
        // the field to 1 and marks the user for saving.
        int incall = mViewModel.isIncallPush()?1:0;
        if (user.getUserPhonePush() != incall) {
            user.setUserPhonePush(incall);
            flag = true;
        }

        int qq = mViewModel.isQqPush()?1:0;
        if (user.getUserQQPush() != qq) {
            user.setUserQQPush(qq);
            flag = true;
        }

        int msg = mViewModel.isMsgPush()?1:0;
        if (user.getUserMessagePush() != msg) {
            user.setUserMessagePush(msg);
            flag = true;
        }

        int wechat = mViewModel.isWechatPush()?1:0;
        if (user.getUserWechatPush() != wechat) {
            user.setUserWechatPush(wechat);
            flag = true;
        }
        if (flag) AccountRepository.getInstance().saveUser(user);
    }

}
