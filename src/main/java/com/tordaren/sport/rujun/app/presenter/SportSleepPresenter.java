/*
 * Loads a sleep sport record for a list item and publishes it, and maps sleep value types to
 * display strings. loadData shows a dialog and asks SportSupportManager for the record. On success
 * it fills in the user's name and avatar, the item's sport type and a day count from
 * getDifferFromRegister, then posts it on EventBus. On failure it only dismisses the dialog.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventSportBean;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import org.greenrobot.eventbus.EventBus;

public class SportSleepPresenter extends BasePresenter {

    public SportSleepPresenter(Context context) {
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

    /**
     * Types 1 to 4 map to sober, REM, light and deep sleep strings, while 0 and any value outside
     * 0 to 4 keep the actual-sleep string.
     */
    public String getValueTypeContent(int valueType) {
        String content = mContext.getString(R.string.hy_home_sleep_actual);
        switch (valueType) {
            case 0:
                break;
            case 1:
                content = mContext.getString(R.string.hy_sport_sleep_sober);
                break;
            case 2:
                content = mContext.getString(R.string.hy_sport_sleep_rem);
                break;
            case 3:
                content = mContext.getString(R.string.hy_sport_sleep_light);
                break;
            case 4:
                content = mContext.getString(R.string.hy_sport_sleep_deep);
                break;
        }
        return content;
    }
}
