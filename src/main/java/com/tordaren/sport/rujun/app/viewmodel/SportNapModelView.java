/*
 * Shows one nap record. When an `EventSportBean` arrives on the main thread, it formats the
 * duration into hour and minute strings and the start and end into two-line labels, each updating
 * its bound view. Events arrive only between `onCreate` registration and `onDestroy`
 * unregistration.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.databinding.Bindable;

import com.tordaren.base.BaseViewModel;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventSportBean;
import com.tordaren.sport.rujun.app.presenter.SportNapPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportNapModelView extends BaseViewModel<SportNapPresenter> {

    private String sleepTimeHour;

    @Bindable
    public String getSleepTimeHour() {
        return sleepTimeHour;
    }

    public void setSleepTimeHour(String sleepTimeHour) {
        this.sleepTimeHour = sleepTimeHour;
        notifyPropertyChanged(BR.sleepTimeHour);
    }

    private String sleepTimeMinute;

    @Bindable
    public String getSleepTimeMinute() {
        return sleepTimeMinute;
    }

    public void setSleepTimeMinute(String sleepTimeMinute) {
        this.sleepTimeMinute = sleepTimeMinute;
        notifyPropertyChanged(BR.sleepTimeMinute);
    }

    private String sleepStart;

    @Bindable
    public String getSleepStart() {
        return sleepStart;
    }

    public void setSleepStart(String sleepStart) {
        this.sleepStart = sleepStart;
        notifyPropertyChanged(BR.sleepStart);
    }

    private String sleepEnd;

    @Bindable
    public String getSleepEnd() {
        return sleepEnd;
    }

    public void setSleepEnd(String sleepEnd) {
        this.sleepEnd = sleepEnd;
        notifyPropertyChanged(BR.sleepEnd);
    }

    private SportBean mSportBean;

    public SportNapModelView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSportBean event) {
        // `mParam` must be a `SportBean`, or the cast throws. The first two elements returned by
        // `formatTime7` are used as hours and minutes.
        mSportBean = (SportBean) event.mParam;
        String[] sportTimes = SportUtil.formatTime7(mSportBean.getActTime());

        setSleepTimeHour(sportTimes[0]);
        setSleepTimeMinute(sportTimes[1]);

        String startDate = mSportBean.getStartDate();
        // Dates must look like "YYYY-MM-DD hh:mm:ss". Splitting on the space gives date and time,
        // and splitting the date on "-" gives year, month and day, so index 1 is the month and
        // index 2 is the day.
        String[] startDateTime = startDate.split(" ", -1);
        String[] startTime = startDateTime[0].split("-", -1);

        String endDate = mSportBean.getEndDate();
        String[] endDateTime = endDate.split(" ", -1);
        String[] endTime = endDateTime[0].split("-", -1);

        // Builds "MM.DD", a newline, the start label, then "hh:mm" (the first five characters of
        // the time part, which must be at least that long).
        setSleepStart(startTime[1] + "." + startTime[2] + "\n" + mContext.getString(R.string.hy_sport_nap_date_start) + startDateTime[1].substring(0, 5));
        // Same layout as the start line, using the end label and the end date.
        setSleepEnd(endTime[1] + "." + endTime[2] + "\n" + mContext.getString(R.string.hy_sport_nap_date_end) + endDateTime[1].substring(0, 5));
    }


}
