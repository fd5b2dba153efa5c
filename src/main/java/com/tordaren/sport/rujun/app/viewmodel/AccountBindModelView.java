/*
 * Manages linking and unlinking third-party sign-in accounts and a phone number for the current
 * user, and edits the stored email. A click on a platform either starts ShareSDK authorization,
 * when no id is bound, or offers an unbind dialog. Authorization callbacks are reposted through
 * EventBus as EventShareAuther, and the successful case opens a bind confirmation that calls
 * AccountRepository. Repository replies arrive as EventBindInfo and refresh the bindable bindInfo.
 * The instance must stay registered with EventBus between onCreate and onDestroy for both
 * subscriber methods to receive events.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.MatchUtil;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventBindInfo;
import com.tordaren.business.presenter.AccountPresenter;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.account.RegisterActivity;
import com.tordaren.sport.rujun.app.activity.account.SetNewPwActivity;
import com.tordaren.sport.rujun.event.EventShareAuther;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 第三方账号绑定
public class AccountBindModelView extends BaseViewModel<AccountPresenter> implements PlatformActionListener {

    /**
     * Bound flag flipped by changeMoreOpenState.
     */
    private boolean isEmailShow = false;

    /**
     * Null until the first EventBindInfo of type 1001 arrives; the click handlers treat null like
     * an unbound account and start binding.
     */
    private AccountApi.BindInfo bindInfo;
    private String email;

    /**
     * Its calls here return nothing that is used; their results are read in the EventBindInfo
     * subscriber.
     */
    private AccountRepository repository = AccountRepository.getInstance();

    @Bindable
    public int visibilityWeiboBtn;

    @Bindable
    public boolean isEmailShow() {
        return isEmailShow;
    }

    public void setEmailShow(boolean emailShow) {
        isEmailShow = emailShow;
        notifyPropertyChanged(BR.emailShow);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public AccountApi.BindInfo getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(AccountApi.BindInfo bindInfo) {
        this.bindInfo = bindInfo;
        notifyPropertyChanged(BR.bindInfo);
    }

    public AccountBindModelView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes before the first request, so the reply to that request can be
        // delivered to this instance.
        EventBus.getDefault().register(this);
        requestBindinfo();
        // The email field starts from the locally stored user, not from the server reply.
        setEmail(HYApp.getInstance().getmUser().getUserEmail());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requesting on resume refreshes bindInfo after the user returns from the authorization
        // flow or the phone binding screen.
        requestBindinfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onQQClick() {
        // An empty QQ id means unbound, so the click authorizes; otherwise it offers unbinding
        // with type code 1. The WeChat, Weibo and phone handlers follow the same rule with codes
        // 0, 2 and 3.
        if (null == bindInfo || TextUtils.isEmpty(bindInfo.getQQ())) {
            authorize(ShareSDKCfg.QQ_NAME);
        } else {
            showUnbindAccountDialog(1);
        }
    }

    public void onWechatClick() {
        if (null == bindInfo || TextUtils.isEmpty(bindInfo.getWexin())) {
            authorize(ShareSDKCfg.WECHAT_NAME);
        } else {
            showUnbindAccountDialog(0);
        }
    }

    public void setVisibilityWeiboBtn(int visibilityWeiboBtn) {
        this.visibilityWeiboBtn = visibilityWeiboBtn;
        notifyPropertyChanged(BR.visibilityWeiboBtn);
    }

    public void onWeiboClick() {
        if (null == bindInfo || TextUtils.isEmpty(bindInfo.getWebo())) {
            authorize(ShareSDKCfg.SINAWEIBO_NAME);
        } else {
            showUnbindAccountDialog(2);
        }
    }

    public void onPhoneClick() {
        // Here the network check runs before the bound test, so unbinding the phone also needs a
        // connection. The platform handlers check the network only inside authorize.
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }
        if (null == bindInfo || TextUtils.isEmpty(bindInfo.getPhone())) {
            jumpToBondPhone();
        } else {
            showUnbindAccountDialog(3);
        }
    }

    public void onModifyPassword(String phoneNumber) {
        Navigator.overlay(mContext, SetNewPwActivity.class, phoneNumber);
    }

    public void changeMoreOpenState() {
        setEmailShow(!isEmailShow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBindInfo event) {
        // The progress dialog is dismissed for every EventBindInfo, including types other than
        // 1001 and 1002.
        mPresenter.mView.dismissDialog();

        switch (event.mType) {
            case 1001:
                setBindInfo(event.bindinfo);
                break;

            case 1002:
                mPresenter.mView.showToast(event.msg);
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventShareAuther event) {
        // Only type 4, posted by onComplete, leads to binding. Types 3 and 2, from onError and
        // onCancel, are ignored here.
        if (event.mType == 4) {
            Platform plam = event.platform;
            // The account type and the third-party user id both come from the authorized platform;
            // the user name is used only in the dialog text.
            String accType = ShareUtil.getPlamTtpe(plam.getName());
            PlatformDb db = plam.getDb();
            String userName = db.getUserName();
            String uid = db.getUserId();
            showBindAccountDialog(accType, userName, uid);
        }
    }

    /**
     * 绑定第三方账号
     *
     * @param accType 账号类型
     * @param thirdId 第三方用户id
     */
    private void bindThird(String accType, String thirdId) {
        String user_id = HYApp.getInstance().getmUserId();
        AccountApi.BindThirdBean bean = new AccountApi.BindThirdBean(user_id, thirdId, accType);
        repository.bindThird(bean);
    }

    private void requestBindinfo() {
        AccountApi.RequestBindBean bean = new AccountApi.RequestBindBean(HYApp.getInstance().getmUserId());
        repository.requestBindInfo(bean);
    }

    /**
     * 解绑
     */
    private void unbind(int type) {
        // The type code is sent as a string, so the phone unbind sends "3".
        AccountApi.UnbindBean bean = new AccountApi.UnbindBean(HYApp.getInstance()
                .getmUserId(), type + "");

        repository.unbind(bean);
    }

    /**
     * 保存邮箱地址
     */
    public void saveEmail() {
        // Surrounding whitespace is trimmed, and null or empty input becomes "", which
        // MatchUtil.isEmail then judges.
        String localEmail = HYApp.getInstance().getmUser().getUserEmail();
        String email = "";
        if (!TextUtils.isEmpty(getEmail())) {
            email = getEmail().trim();
        }

        boolean isEmail = MatchUtil.isEmail(email);
        // Only a valid address that differs from the stored one is written and saved. Any other
        // case, including an unchanged address, finishes the hosting screen, which requires
        // mContext to be an Activity.
        if (isEmail && !email.equals(localEmail)) {
            HYApp.getInstance().getmUser().setUserEmail(email);
            HYApp.getInstance().getmUser().save();
        } else {
            ((Activity) mContext).finish();
        }
    }

    /**
     * 解绑提示对话框
     */
    private void showUnbindAccountDialog(final int accType) {

        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();

        bean.title = mContext.getString(R.string.hy_unbind_title);
        bean.content = mContext.getString(R.string.hy_unbind_content);
        bean.leftButtonText = mContext.getString(R.string.hy_relieve_bond);
        bean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);

        // Only onLeftClick is overridden, so the right (cancel) button triggers no unbind.
        AlertDialogUtil.showNormalDialog(mContext, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View view) {
                unbind(accType);
            }
        });

    }

    /**
     * 绑定提示对话框
     */
    private void showBindAccountDialog(final String accType, String thirdUserName, final String thirdUserId) {

        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();

        bean.title = mContext.getString(R.string.hy_bind_title);
        // The platform user name fills the format placeholder in the bind message.
        bean.content = String.format(mContext.getString(R.string.hy_bind_content), thirdUserName);
        bean.leftButtonText = mContext.getString(R.string.hy_bounding);
        bean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);

        AlertDialogUtil.showNormalDialog(mContext, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View view) {
                // The progress dialog shown here is dismissed when the repository's EventBindInfo
                // reply arrives.
                mPresenter.mView.showDialog();
                bindThird(accType, thirdUserId);
            }
        });

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Callbacks with any action code other than 8 are dropped. The three callbacks differ only
        // in the event type they post: 4 for completion, 3 for error and 2 for cancel.
        if (i == 8) {
            // Posting an event instead of acting directly lets the MAIN-mode subscriber build the
            // dialog on the main thread, whatever thread the callback runs on.
            EventShareAuther event = new EventShareAuther(4, "", platform);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == 8) {
            EventShareAuther event = new EventShareAuther(3, "", platform);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == 8) {
            EventShareAuther event = new EventShareAuther(2, "", platform);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 授权验证
     */
    private void authorize(String platName) {
        // With no connection, a toast is shown and the flow ends before ShareSDK is touched.
        if (!AndroidUtils.isNetworkAvailable(mContext)) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.hy_net_set_error));
            return;
        }

        Platform plat = ShareSDK.getPlatform(platName);
        // An unknown platform name yields null, and the click silently does nothing.
        if (plat == null) {
            return;
        }

        if (plat.isAuthValid()) {
            // Any stored authorization is removed first, so showUser starts from an unauthorized
            // platform.
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // The outcome comes back through this object's onComplete, onError or onCancel, registered
        // just above.
        plat.showUser(null);
    }

    /**
     * 跳转到绑定手机页面
     */
    private void jumpToBondPhone() {
        TypeBean bean = new TypeBean(3);
        Navigator.overlay(mContext, RegisterActivity.class, bean);
    }
}
