/*
 * Starts the WeChat authorization request for the current user and the last saved device address.
 * The result goes out on the default EventBus as an EventWechat: code 1 with the returned object
 * on success, and code 2 with the error text on failure.
 */
package com.tordaren.sport.rujun.data.source;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.base.util.DataSource;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.data.remote.WechatRemoteDataSource;
import com.tordaren.sport.rujun.event.EventWechat;

import org.greenrobot.eventbus.EventBus;

public class WechatAuthorizeRepository {
    /**
     * Created with the application context when this repository is constructed.
     */
    private WechatRemoteDataSource remoteDataSource = WechatRemoteDataSource.getInstance(HYApp.getContext());

    public void wechatAuthorize(){
        String userId = HYApp.getInstance().getmUserId();
        String devAddr = HYProtoCfg.readLastDeviceAddress();

        remoteDataSource.wechatAuthorize(userId,devAddr, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object o) {
                EventBus.getDefault().post(new EventWechat(1,o));
            }

            @Override
            public void onFail(int errCode, String errDesc) {
                EventBus.getDefault().post(new EventWechat(2,errDesc));
            }
        });


    }



}
