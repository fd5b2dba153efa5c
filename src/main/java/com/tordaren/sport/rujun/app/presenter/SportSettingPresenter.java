/*
 * Routes a settings tap to one of two detail screens, chosen by whether the BLE manager reports a
 * Cosmo7 device. It also exposes the BLE connection state.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.Navigator;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.sport.rujun.app.activity.setting.SportSettingDetail7Activity;
import com.tordaren.sport.rujun.app.activity.setting.SportSettingDetailActivity;

public class SportSettingPresenter extends BasePresenter {

    public SportSettingPresenter(Context context) {
        super(context);
    }

    /**
     * The tapped position is wrapped in a TypeBean and passed to whichever screen is opened.
     */
    public void onSettingClick(int position) {
        if (BleManager.getInstance().isCosmo7()) {
            Navigator.overlay(mContext, SportSettingDetail7Activity.class, new TypeBean(position));
        } else {
            Navigator.overlay(mContext, SportSettingDetailActivity.class, new TypeBean(position));
        }
    }

    public boolean isConnect(){
        return BleManager.getInstance().getConnectedState();
    }



}
