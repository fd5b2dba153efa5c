package com.tordaren.sport.rujun.app;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.daily.StatHrActivity;

import cn.com.vallavo.HYBlePrivSDK;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import watch.WatchStandIn;

/** What the watch measured through the day reaches the app's day screens at a sync. */
@RunWith(RobolectricTestRunner.class)
public class WatchDayTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void disconnect() {
        AppRule.disconnectWatch();
    }

    @Test
    public void theRestingHeartRateTheWatchMeasuredShowsOnTheHeartRateScreen() {
        Backend.signIn("13800000009");
        WatchStandIn watch = AppRule.connectWatch();
        Calendar night = Calendar.getInstance();
        night.set(Calendar.HOUR_OF_DAY, 0);
        watch.firmware().addRestingHeartRate(night, 58);
        night.set(Calendar.HOUR_OF_DAY, 1);
        // The day's resting heart rate is the last one measured.
        watch.firmware().addRestingHeartRate(night, 61);

        // As Home's sync button does, once the link is idle.
        AppRule.await(() -> !HYBlePrivSDK.getInstance().isWorking());
        EventBus.getDefault().post(new EventSyncSport(2));
        AppRule.await(() -> LitePal.where("basicHeartrate > 0").count(DayActivity.class) == 1);

        View heartRate = Backend.open(StatHrActivity.class, new Intent()).findViewById(android.R.id.content);
        AppRule.await(() -> "61".equals(((TextView) heartRate.findViewById(R.id.sport_common_view_hr_avg)
                .findViewById(R.id.tv_value)).getText().toString()));
    }
}
