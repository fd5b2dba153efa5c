/*
 * Drives the daily statistics screens under Robolectric. Each test signs in and stores day or
 * sport rows through AppRule, and usually uploads them with SportSaveRepository.syncWithServer,
 * waiting until no DayActivity row is left unsent. It then opens a screen and polls, with
 * AppRule.await, until the figure it shows has loaded, since loading and syncing finish off the
 * test thread. Figures are read through figure, which takes a SportCommonView's id and returns the
 * text of its value view. One test changes the static HYGblData.lastSyncDate and puts it back in a
 * finally block.
 */
package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tordaren.business.bean.CurrentData;
import com.tordaren.business.source.SportSaveRepository;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.daily.FatigueRestoreActivity;
import com.tordaren.sport.rujun.app.activity.daily.StatCaloriesActivity;
import com.tordaren.sport.rujun.app.activity.daily.StatHrActivity;
import com.tordaren.sport.rujun.app.activity.daily.StatSADFilterActivity;
import com.tordaren.sport.rujun.app.activity.daily.StatStepAndDistanceActivity;
import com.tordaren.sport.rujun.data.source.DailyRepository;

import cn.com.vallavo.HYProtoCfg;

import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The daily statistics screens add up the days and sports the watch synced. */
@RunWith(RobolectricTestRunner.class)
public class DailyStatsTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Taken once per test instance, in the form the stored days are keyed by, because storeDay and
     * getDailySport take it directly.
     */
    private final String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);

    @Before
    public void signIn() {
        Backend.signIn("13800000002");
        // The days' watch is the one last connected.
        HYProtoCfg.writeLastDeviceAddress(HYApp.getInstance(), AppRule.WATCH);
    }

    /** The value a statistics figure (SportCommonView) shows. */
    private static String figure(View in, int id) {
        // Two lookups: the outer id finds the figure's container and R.id.tv_value finds its text
        // inside it. A missing id gives a NullPointerException rather than an empty string.
        return ((TextView) in.findViewById(id).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void theStepDistanceAndEnergyPagesShowTheUploadedDay() {
        DayActivity day = AppRule.storeDay(today, 6000, 500000, 300000);
        // What the watch counted in its activities, which the app adds to the all-day count.
        day.setActivityStep(3000);
        day.setActivityDistance(200000);
        day.setActivityCalories(150000);
        // Writes the activity figures onto the row storeDay returned before it is uploaded.
        day.save();
        new SportSaveRepository(HYApp.getInstance().getmUser()).syncWithServer();
        // The upload is done once every DayActivity row has been marked sent.
        AppRule.await(() -> LitePal.where("synSuccessful = ?", "0").count(DayActivity.class) == 0);

        Activity screen = Backend.open(StatStepAndDistanceActivity.class, new Intent());
        View content = screen.findViewById(android.R.id.content);
        // Worked: 6000 all-day steps plus 3000 activity steps show as 9000.
        AppRule.await(() -> "9000".equals(figure(content, R.id.sport_common_view_step_total)));
        ViewPager pages = screen.findViewById(R.id.sportperformact_viewPager_container);
        pages.setCurrentItem(1);
        // 500000 plus 200000 make 700000. Only the leading digit is checked, so the test holds
        // however the page formats the distance.
        AppRule.await(() -> figure(content, R.id.sport_common_view_distance_total).startsWith("7"));
        pages.setCurrentItem(2);
        // 300000 plus 150000 make 450000, which the energy page shows as 450.
        AppRule.await(() -> "450".equals(figure(content, R.id.sport_common_view_cal_avg)));
    }

    @Test
    public void theHeartRateMonthChartShowsTheDayOnItsDate() {
        DayActivity day = AppRule.storeDay(today, 6000, 500000, 300000);
        day.setBasicHeartrate(61);
        day.save();
        new SportSaveRepository(HYApp.getInstance().getmUser()).syncWithServer();
        AppRule.await(() -> LitePal.where("synSuccessful = ?", "0").count(DayActivity.class) == 0);

        Activity screen = Backend.open(StatStepAndDistanceActivity.class, new Intent());
        ((ViewPager) screen.findViewById(R.id.sportperformact_viewPager_container)).setCurrentItem(3);
        AppRule.await(() -> screen.findViewById(R.id.hr_stat_head_view) != null
                && "61".equals(figure(screen.findViewById(R.id.hr_stat_head_view), R.id.sport_common_view_hr_avg)));
        ComboLineColumnChartView chart = screen.findViewById(R.id.hr_stat_head_view).findViewById(R.id.clccv_wrapper);
        List<Column> days = chart.getComboLineColumnChartData().getColumnChartData().getColumns();
        // There is one column per day of the month, counted from zero. On the 17th, substring(8,
        // 10) gives "17", so the value is read from column 16, and its first value must be exactly
        // the stored 61.
        assertEquals(61f, days.get(Integer.parseInt(today.substring(8, 10)) - 1).getValues().get(0).getValue(), 0f);
    }

    @Test
    public void theFirstPullAfterTheUpgradeKeepsOtherAccountsAndUnsentDays() {
        AppRule.storeDay("2024-05-06", 3000, 0, 0);
        new SportSaveRepository(HYApp.getInstance().getmUser()).syncWithServer();
        // The first day is uploaded and marked sent before the pull, so only the rows stored after
        // it are unsent.
        AppRule.await(() -> LitePal.where("synSuccessful = ?", "0").count(DayActivity.class) == 0);
        // A day of another account that signed in on this phone, and a day the watch synced since.
        DayActivity other = AppRule.storeDay("2024-05-07", 4000, 0, 0);
        other.setUserId("another-account");
        other.save();
        AppRule.storeDay("2024-05-08", 8000, 0, 0);

        // The app clears this flag when the pull ends, and the wait below depends on that.
        HYGblData.loadSport = true;
        new SportSaveRepository(HYApp.getInstance().getmUser()).syncWithServer();
        AppRule.await(() -> !HYGblData.loadSport
                && LitePal.where("userId = ? and synSuccessful = ?", HYApp.getInstance().getmUserId(), "0").count(DayActivity.class) == 0);

        // The pull must leave the other account's row alone and must not overwrite the unsent
        // day's 8000 steps.
        assertEquals(1, LitePal.where("userId = ?", "another-account").count(DayActivity.class));
        assertEquals(8000, new DailyRepository(HYApp.getInstance().getmUser()).getDailySport("2024-05-08").getStep());
    }

    @Test
    public void theWatchsCurrentTotalsMakeTheDayWhenItHasNoRowYet() {
        String lastSyncDate = HYGblData.lastSyncDate;
        // A last sync at the start of today makes the watch's current totals count for today.
        HYGblData.lastSyncDate = today + " 00:00:00";
        try {
            CurrentData totals = new CurrentData();
            totals.setCurTotalStep(5000);
            new SportSaveRepository(HYApp.getInstance().getmUser()).updateCurrentSyncTotalData(totals);
        } finally {
            // Restored even when the call throws, so the changed value does not outlive this test.
            HYGblData.lastSyncDate = lastSyncDate;
        }

        // No DayActivity row existed for today, so the watch's 5000 total steps must have made
        // one.
        assertEquals(5000, new DailyRepository(HYApp.getInstance().getmUser()).getDailySport(today).getStep());
    }

    @Test
    public void theFilterAddsUpTheChosenDays() {
        AppRule.storeDay("2024-05-06", 3000, 0, 0);
        AppRule.storeDay("2024-05-07", 4000, 0, 0);
        // This day falls after the filter's end date.
        AppRule.storeDay("2024-05-09", 8000, 0, 0);

        Activity filtered = Backend.open(StatSADFilterActivity.class,
                new Intent().putExtra("start_date", "2024-05-06").putExtra("end_date", "2024-05-08"));
        RecyclerView list = filtered.findViewById(R.id.recycler_view);
        // The two days inside the range give 3000 plus 4000, which is 7000. The 8000 of the later
        // day is left out.
        AppRule.await(() -> "7000".equals(figure(AppRule.row(list, 0), R.id.sport_common_view_step_total)));
    }

    @Test
    public void theCaloriesAndHeartRateScreensShowTheDay() {
        DayActivity day = AppRule.storeDay(today, 9000, 700000, 450000);
        day.setBasicHeartrate(61);
        day.save();

        View calories = Backend.open(StatCaloriesActivity.class, new Intent()).findViewById(android.R.id.content);
        // Nothing is uploaded here, so this screen reads the local row: 450000 shows as 450.
        AppRule.await(() -> "450".equals(figure(calories, R.id.sport_common_view_cal_avg)));
        View heartRate = Backend.open(StatHrActivity.class, new Intent()).findViewById(android.R.id.content);
        // The heart-rate screen shows the stored basic rate of 61 as its average.
        AppRule.await(() -> "61".equals(figure(heartRate, R.id.sport_common_view_hr_avg)));
    }

    @Test
    public void fatigueAndRestoreShowTheWeeksRunning() {
        // A single sport today covering 500000.
        AppRule.storeSport(1, 1, today + " 07:00:00", today + " 07:30:00", 500000);

        Activity screen = Backend.open(FatigueRestoreActivity.class, new Intent());
        TextView distance = screen.findViewById(R.id.fatigue_restore_week_data_fatigue);
        // The week's 500000 shows as 5.00.
        AppRule.await(() -> "5.00".contentEquals(distance.getText()));
        // Read only once the distance has loaded, since both figures come from the same load.
        assertEquals("0.50", ((TextView) screen.findViewById(R.id.fatigue_restore_week_data_restore)).getText().toString());
    }
}
