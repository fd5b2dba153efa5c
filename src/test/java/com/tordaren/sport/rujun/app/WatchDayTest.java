package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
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

    @Test
    public void twoWorkoutsInTwoHoursAddUpOnHomeAndInTheUploadedDay() {
        Backend.signIn("13800000010");
        WatchStandIn watch = AppRule.connectWatch();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 8);
        start.set(Calendar.MINUTE, 5);
        watch.firmware().addWorkout(161, start, 1800, 4300, 500000, 250000, 150, 172);
        start.set(Calendar.HOUR_OF_DAY, 9);
        start.set(Calendar.MINUTE, 40);
        watch.firmware().addWorkout(167, start, 3600, 5400, 400000, 310000, 120, 140);

        // Home's sync icon: the day's record holds both workouts and reaches the back end, whose
        // day sums Home shows.

        MainActivity main = Backend.open(MainActivity.class, new Intent());
        AppRule.passGuides(main);
        AppRule.await(() -> !HYBlePrivSDK.getInstance().isWorking());
        AppRule.touch(main.findViewById(R.id.iv_sync));
        // (The link's own sync at the connect may have uploaded the day before the workouts: it waits for a day with steps.)
        DayActivity[] day = new DayActivity[1];
        AppRule.await(() -> (day[0] = LitePal.where("synSuccessful = ? and activityStep > 0", "1").findFirst(DayActivity.class)) != null);
        assertEquals(9700, day[0].getStep() + day[0].getActivityStep());
        assertEquals(560000, day[0].getCalories() + day[0].getActivityCalories());
        assertEquals(900000, day[0].getDistance() + day[0].getActivityDistance());

        MainActivity home = Backend.open(MainActivity.class, new Intent());
        AppRule.await(() -> "9700".contentEquals(((TextView) home.findViewById(R.id.tv_center)).getText()));
        assertEquals("560", ((TextView) home.findViewById(R.id.tv_cal)).getText().toString());
    }
}
