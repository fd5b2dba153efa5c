/*
 * Loads a SportBean for a stat item, fills it with the current user's name and avatar, the item's
 * sport type and a sport-day count, and posts it on EventBus. It also maps sleep item numbers to
 * display strings.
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

public class CoachSleepPresenter extends BasePresenter {

    public CoachSleepPresenter(Context context) {
        super(context);
    }

    public void loadData(final ItemSportBean item) {
        // The dialog is dismissed in both callbacks, so it closes whether loading succeeds or
        // fails.
        mView.showDialog();

        SportSupportManager.getInstance().loadSportBean(new DataSource.DataSourceCallback<SportBean>() {
            @Override
            public void onSuccess(SportBean T) {
                mView.dismissDialog();
                User user = HYApp.getInstance().getmUser();
                T.setUserName(user.getUserName());
                T.setUserAvatar(user.getUserAvatar());
                T.setSportType(item.getSportType());
                // Stores the value that getDifferFromRegister returns for the item's start date as
                // the user's sport days.
                T.setUserSportDays(HYApp.getInstance().getmUser().getDifferFromRegister(item.getStartDate()));
                // Listeners receive the filled bean wrapped in an EventSportBean, and nothing is
                // posted on failure.
                EventBus.getDefault().post(new EventSportBean(T));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mView.dismissDialog();
            }
        }, item);
    }

    public String getValueTypeContent(int itemNum) {
        // Numbers 1 to 4 select sober, REM, light and deep sleep strings; any other number, 0
        // included, keeps this actual-sleep default.
        String tempTypeContent = mContext.getString(R.string.hy_home_sleep_actual);
        switch (itemNum) {
            case 1:
                tempTypeContent = mContext.getString(R.string.hy_sport_sleep_sober);
                break;
            case 2:
                tempTypeContent = mContext.getString(R.string.hy_sport_sleep_rem);
                break;
            case 3:
                tempTypeContent = mContext.getString(R.string.hy_sport_sleep_light);
                break;
            case 4:
                tempTypeContent = mContext.getString(R.string.hy_sport_sleep_deep);
                break;
        }
        return tempTypeContent;
    }
}
