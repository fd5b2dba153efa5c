/*
 * Offers three product-support actions that depend on the watch series string read from
 * BleManager. jumpToUserHelp opens a manual through a VIEW intent and picks one of three fixed
 * documents by BleManager.isCosmo7() and the series text. When no series is stored, it shows a
 * toast instead. jumpToFeedback and jumpToAfterSale build an address from C.BASE_WAP plus a string
 * resource filled with the series and the current user id. They then open that address in
 * BrowserActivity with a title.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.browser.BrowserActivity;
import com.tordaren.sport.rujun.app.viewmodel.vo.LoadUrlTypeBean;

/**
 * 产品支持
 */
public class ProductSupportViewModel  extends BaseViewModel<BasePresenter> {
    public ProductSupportViewModel(Context context) {
        super(context);
    }
    public void jumpToUserHelp(){
        // With an empty series string no document can be chosen, so only the toast from
        // hy_product_user_manual is shown.
        if(BleManager.getInstance().readWatchSeries().isEmpty()){
            ToastUtil.toastShow(mContext,mContext.getString(R.string.hy_product_user_manual));
            return;
        }
        Intent action = new Intent();
        // This action string is Intent.ACTION_VIEW, so the system picks an app able to show the
        // document URI.
        action.setAction("android.intent.action.VIEW");
        if(BleManager.getInstance().isCosmo7()){
            final String series = BleManager.getInstance().readWatchSeries();
            // When isCosmo7 is true, the upper-cased series text chooses between two documents;
            // otherwise the third is used.
            if(series.toUpperCase().contains("COSMO7")){
                Uri content_url = Uri.parse("https://docs.example/cosmo7.pdf");
                action.setData(content_url);
            }else{
                Uri content_url = Uri.parse("https://docs.example/inrcer7.pdf");
                action.setData(content_url);
            }
        }else{
            Uri content_url = Uri.parse("https://docs.example/cosmo6.pdf");
            action.setData(content_url);
        }
        mContext.startActivity(action);
    }
    public void jumpToFeedback(){
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        // The resource is a format string; the series and the user id fill its first and second
        // arguments, and the result is appended to the base address.
        bean.setUrl(C.BASE_WAP + mContext.getString(R.string.hy_user_feedback,
                BleManager.getInstance().readWatchSeries(),
                HYApp.getInstance().getmUserId()));
        bean.setTitle(mContext.getString(R.string.hy_setting_feedback));
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }

    public void jumpToAfterSale(){
        LoadUrlTypeBean bean = new LoadUrlTypeBean();
        // Built the same way as the feedback address, but from the after-sale resource and with
        // its own title.
        bean.setUrl(C.BASE_WAP + mContext.getString(R.string.hy_user_after_sale,
                BleManager.getInstance().readWatchSeries(),
                HYApp.getInstance().getmUserId()));
        bean.setTitle(mContext.getString(R.string.hy_setting_after_sale));
        bean.setVisibility(View.VISIBLE);
        Navigator.overlay(mContext, BrowserActivity.class, bean);
    }
}
