/*
 * Loads the full sport record for a list item through SportSupportManager while a dialog is shown.
 * On success it stamps the record with the current user's name, avatar, the item's sport type and
 * a day count from getDifferFromRegister, then posts it on EventBus. On failure it only closes the
 * dialog and posts nothing.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.app.event.EventSportBean;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import org.greenrobot.eventbus.EventBus;

public class SportNapPresenter extends BasePresenter {

    public SportNapPresenter(Context context) {
        super(context);
    }

    public void loadData(final ItemSportBean sportBase){
        mView.showDialog();
        SportSupportManager.getInstance().loadSportBean(new DataSource.DataSourceCallback<SportBean>() {
            @Override
            public void onSuccess(SportBean data) {
                mView.dismissDialog();
                User user = HYApp.getInstance().getmUser();
                data.setUserName(user.getUserName());
                data.setUserAvatar(user.getUserAvatar());
                data.setSportType(sportBase.getSportType());
                // The day count is taken from the current user and the item's start date.
                data.setUserSportDays(HYApp.getInstance().getmUser().getDifferFromRegister(sportBase.getStartDate()));

                EventBus.getDefault().post(new EventSportBean(data));
            }

            @Override
            public void onFail(int errorCode, String meg) {
                mView.dismissDialog();
            }
        },sportBase);
    }

}
