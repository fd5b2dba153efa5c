/*
 * Full-screen launch page that binds a logo, slogan and image URL, then after a one-second delay
 * asks the presenter to initialise and loads properties. A relaunch from the launcher into a task
 * where this page is not the root finishes it early. While it is open, it listens on EventBus for
 * the other-login event and passes that flag to the presenter. onDestroy cancels the pending task
 * and unregisters.
 */
package com.tordaren.sport.rujun.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.language.LangUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SplashPresenter;
import com.tordaren.sport.rujun.app.viewmodel.SplashViewModel;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.databinding.ImageUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * splash
 *
 */
public class SplashActivity extends MvpVMActivityWhite<SplashPresenter, SplashViewModel, ImageUrl> {


    private Handler mHandler;

    @Override
    protected boolean isFullWindow() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; finish() only marks the page to close, so the setup below
        // still runs once.
        isSplashExited(getIntent());
        super.onCreate(savedInstanceState, R.layout.hy_splash, true);

        FitStateUI.setImmersionStateMode(this);

        LangUtil.showLanguage(this);

        EventBus.getDefault().register(this);
        // onDestroy clears and nulls this page's handler, and the delayed task below checks for
        // that null.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Also skips the work if the view model was never created.
                if (mHandler == null || mViewModel == null) return;
                mPresenter.init();
                ProperUtil.getProperties();

            }
        }, 1000);
    }

    @Override
    protected SplashViewModel createViewModel(SplashPresenter presenter, ImageUrl dataBinding) {
        SplashViewModel viewModel = new SplashViewModel(this);
        viewModel.setPresenter(presenter);
        mDataBinding.setUrl(mPresenter.getUrl());
        mDataBinding.setMSplashViewModel(viewModel);
        mDataBinding.loadLogo.setBackgroundResource(R.mipmap.splashpage_slogan);
        mDataBinding.loading.setImageResource(R.mipmap.splashpage_logo);
        return viewModel;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }




    /**
     * 非任务根且由启动器再次启动时直接结束本页面
     * @param intent
     */
    private void isSplashExited(Intent intent) {
        //避免重复启动
        if (!isTaskRoot() && intent != null) {
            String action = intent.getAction();
            // Only an intent carrying both CATEGORY_LAUNCHER and ACTION_MAIN reaches finish(); any
            // other intent returns, and the page carries on. For example, tapping the launcher
            // icon while this page sits above other pages in its task closes it.
            if (!((intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)))) {
                return;
            }
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(TypeValueBean bean) {
        // 1013: 账号在其他地方登录
        if (bean.getTypeOfFrom() == 1013){
            // The event can arrive before the presenter exists; in that case it is dropped.
            if (mPresenter != null) {
                mPresenter.setOtherLogin(true);
            }
        }
    }
    @Override
    public void onDestroy() {
        // Nulling this page's handler stops the delayed init task from running after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }




}
