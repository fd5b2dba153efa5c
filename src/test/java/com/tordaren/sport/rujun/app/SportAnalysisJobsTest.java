/*
 * Checks the analysis screens against what the back end computes from the uploaded data. Each test
 * signs in, stores a day and possibly runs locally, and uploads them through the app's own sync.
 * It then opens one screen and polls until the computed values appear, since they arrive
 * asynchronously.
 */
package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tordaren.business.source.SportSaveRepository;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.sports.BestRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.ScorePredictionActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportPerformActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The analysis screens the back end computes from the uploaded records: best records, score prediction, performance. */
@RunWith(RobolectricTestRunner.class)
public class SportAnalysisJobsTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Used as a date prefix, with the times of day appended to it.
     */
    private final String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);

    /**
     * Runs before each test, so every stored record belongs to this signed-in user.
     */
    @Before
    public void signIn() {
        Backend.signIn("13800000001");
    }

    /** Uploads the stored days and their records through the app's sync, as after a watch sync. */
    private static void upload() {
        new SportSaveRepository(HYApp.getInstance().getmUser()).syncWithServer();
        // Returns only once no DayActivity row has createDateTime "0". A screen opened afterwards
        // therefore reads data that has already gone through the sync.
        Backend.await(() -> LitePal.where("createDateTime = ?", "0").count(DayActivity.class) == 0);
    }

    /**
     * The row id picks the record row, and `tv_value` is the value view inside it. The rows share
     * that inner id, so the outer lookup is what tells them apart.
     */
    private static String value(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void bestRecordsShowTheBestOfTheUploadedRecords() {
        // The first run covers 500000 in 27 min, which is 1620 s. The second covers 600000 in 30
        // min. The best 5 km is 1500 s, and the longest distance is 600000.
        AppRule.storeDay(today, 9000, 1100000, 400);
        AppRule.storeSport(1, 1, today + " 07:00:00", today + " 07:27:00", 500000);
        // 6 km in 30 minutes: 5 km at its pace in 25 minutes, the better 5 km.
        AppRule.storeSport(1, 2, today + " 18:00:00", today + " 18:30:00", 600000);
        upload();

        BestRecordActivity best = Backend.open(BestRecordActivity.class, new Intent());
        // Waits for the back end's result; the 5 km row is filled together with the others, so
        // those are asserted right after.
        Backend.await(() -> "1500".equals(value(best, R.id.record_run_5km)));
        assertEquals("600000", value(best, R.id.record_run_distance));
        assertEquals("9000", value(best, R.id.record_step_day));
    }

    @Test
    public void scorePredictionShowsTimesScaledFromTheBestRun() {
        AppRule.storeDay(today, 6000, 500000, 300);
        // 500000 in 25 minutes, so the 5 km time is 1500 s.
        AppRule.storeSport(1, 1, today + " 07:00:00", today + " 07:25:00", 500000);
        upload();

        ScorePredictionActivity prediction = Backend.open(ScorePredictionActivity.class, new Intent());
        TextView fiveKm = prediction.findViewById(R.id.five_speed);
        Backend.await(() -> "1500".contentEquals(fiveKm.getText()));
        // Riegel: 1500 s * 2^1.06.
        assertEquals("3127", ((TextView) prediction.findViewById(R.id.ten_speed)).getText().toString());
    }

    @Test
    public void performShowsNoIntensityForTheMonthBeforeWithoutMeasurements() {
        // 1800 stored here is expected to show as "30", i.e. divided by 60.
        DayActivity day = AppRule.storeDay(today, 8000, 600000, 350);
        day.setAerobicExerciseIntensityMinutes(1800);
        day.save();
        upload();

        SportPerformActivity perform = Backend.open(SportPerformActivity.class, new Intent());
        TextView middle = perform.findViewById(R.id.tv_middle_total_time);
        Backend.await(() -> "30".contentEquals(middle.getText()));
        // The intensity page's left arrow turns to the month before, when the watch measured nothing.
        View page = middle;
        // Climbs from the middle total to the first ancestor that holds a left arrow. This clicks
        // the arrow of the intensity page itself rather than one on another page.
        while (page.findViewById(R.id.iv_page_left) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.iv_page_left).performClick();
        // Empty text shows that the month before has no intensity data.
        Backend.await(() -> middle.getText().length() == 0);
    }

    @Test
    public void performShowsTheIntensityMaxOxygenAndLactateThresholdTheWatchMeasured() {
        DayActivity day = AppRule.storeDay(today, 8000, 600000, 350);
        day.setAerobicExerciseIntensityMinutes(1800);
        // 600 is expected to show as "10" in the large total, divided by 60 like the aerobic
        // value.
        day.setAnaerobicExerciseIntensityMinutes(600);
        day.setVo2max(52);
        day.setLactateThresholdHeartrate(168);
        day.setLactateThresholdSpeed(280);
        day.save();
        upload();

        SportPerformActivity perform = Backend.open(SportPerformActivity.class, new Intent());
        TextView middle = perform.findViewById(R.id.tv_middle_total_time);
        Backend.await(() -> "30".contentEquals(middle.getText()));
        assertEquals("10", ((TextView) perform.findViewById(R.id.tv_large_total_time)).getText().toString());

        ViewPager pages = perform.findViewById(R.id.sportperformact_viewPager_container);
        // The pages are switched before their views are looked up. Page 1 shows the max oxygen
        // value and page 2 shows the lactate threshold values.
        pages.setCurrentItem(1);
        TextView maxOxygen = perform.findViewById(R.id.tv_max02_current);
        Backend.await(() -> "52".contentEquals(maxOxygen.getText()));
        pages.setCurrentItem(2);
        TextView lactateHeartRate = perform.findViewById(R.id.tv_lactate_hr_current);
        Backend.await(() -> "168".contentEquals(lactateHeartRate.getText()));
        assertEquals("280", ((TextView) perform.findViewById(R.id.tv_lactate_pace_current)).getText().toString());
    }
}
