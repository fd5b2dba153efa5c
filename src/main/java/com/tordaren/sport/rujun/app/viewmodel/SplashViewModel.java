/*
 * Splash-screen view model: a static image-binding helper and a click handler that hands
 * navigation to the presenter.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tordaren.base.BaseViewModel;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.presenter.SplashPresenter;

public class SplashViewModel extends BaseViewModel<SplashPresenter> {


    public SplashViewModel(Context context) {
        super(context);
    }

    /**
     * Ignores null URLs; otherwise it loads through `GlideUtils` with the application instance as
     * context.
     */
    public static void imageLoader(ImageView view, String url) {
        if (url != null) {
            GlideUtils.displayImage(HYApp.getInstance(), view, url);
        }
    }

    public void jumpToWebview(View view) {
        mPresenter.initJumpOnClick(mContext);
    }

}
