/*
 * Checks DailyStatDataSource against LitePal rows saved in setUp before each test: two watches'
 * records on 6 May and one zero-step record on 7 May. Each test queries a date range, a watch
 * filter, a grouping and a flag for days without steps, then compares the summed figures. The day
 * helper derives calories and distance from the step counts, so every expected total can be traced
 * from three rows.
 */
package com.tordaren.sport.rujun.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.data.C;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.SportTotalBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The daily statistics add up the day's records: steps, calories and distance of the day and of its sports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class DailyStatDataSourceTest {
    private final DailyStatDataSource dataSource = new DailyStatDataSource();

    @Before
    public void setUp() {
        // LitePal must be initialised with the application before any save or query.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Two watches on 6 May, a day without steps on 7 May.
        day("A", "2024-05-06", 1000, 500, 10);
        day("B", "2024-05-06", 2000, 0, 20);
        day("A", "2024-05-07", 0, 0, 0);
    }

    /**
     * Calories are step / 20 and distance equals step. For example, watch A on 6 May (1000 steps,
     * 500 activity steps) gives 50 + 25 calories and 1000 + 500 distance.
     */
    private static void day(String watch, String date, int step, int activityStep, int aerobic) {
        DayActivity day = new DayActivity();
        day.setUserId("u1");
        day.setWatchId(watch);
        day.setActivityDate(date);
        day.setStep(step);
        day.setActivityStep(activityStep);
        day.setCalories(step / 20);
        day.setActivityCalories(activityStep / 20);
        day.setDistance(step);
        day.setActivityDistance(activityStep);
        day.setAerobicExerciseIntensityMinutes(aerobic);
        assertTrue(day.save());
    }

    @Test
    public void addsUpTheRecordsOfEachDay() {
        List<DailyGroupStatBean> days = dataSource.getDailyStat("u1", "", "2024-05-06", "2024-05-07", C.Group.DAY, true);

        assertEquals(2, days.size());
        DailyGroupStatBean first = days.get(0);
        assertEquals("2024-05-06", first.getActivityDate());
        // The step total adds steps and activity steps of both rows: 1000 + 500 + 2000 + 0 = 3500.
        // Calories are 50 + 25 + 100 = 175 and aerobic minutes 10 + 20 = 30.
        assertEquals(3500f, first.getTotalStep(), 0f);
        assertEquals(175f, first.getTotalCalories(), 0f);
        assertEquals(3500f, first.getTotalDistance(), 0f);
        assertEquals(30f, first.getTotalAerobic(), 0f);
        // 1750 is the 3500 total halved.
        assertEquals(1750f, first.getAvgStep(), 0f);
        // 7 May is still listed, with a zero total, when the last argument is true.
        assertEquals(0f, days.get(1).getTotalStep(), 0f);
    }

    @Test
    public void stepViewLeavesOutDaysWithoutSteps() {
        // With false, the zero-step 7 May record drops out.
        List<DailyGroupStatBean> days = dataSource.getDailyStat("u1", "", "2024-05-06", "2024-05-07", C.Group.DAY, false);

        assertEquals(1, days.size());
        assertEquals("2024-05-06", days.get(0).getActivityDate());
    }

    @Test
    public void oneWatchCountsOnlyItsOwnRecords() {
        List<DailyGroupStatBean> days = dataSource.getDailyStat("u1", "A", "2024-05-06", "2024-05-06", C.Group.DAY, true);

        assertEquals(1, days.size());
        // Only watch A's row counts: 1000 steps + 500 activity steps.
        assertEquals(1500f, days.get(0).getTotalStep(), 0f);
    }

    @Test
    public void aWeekAddsUpItsDays() {
        // 6 to 12 May falls into one week group, which adds 3500 and 0.
        List<DailyGroupStatBean> weeks = dataSource.getDailyStat("u1", "", "2024-05-06", "2024-05-12", C.Group.WEEK, true);

        assertEquals(1, weeks.size());
        assertEquals(3500f, weeks.get(0).getTotalStep(), 0f);
    }

    @Test
    public void theDaySportTotalsCountSportsOfEqualAmounts() {
        // Two sports of different types with equal calories and distance are both counted, giving
        // 2 × 300 and 2 × 5000.
        for (int type : new int[]{1, 2}) {
            SportMainBean sport = new SportMainBean();
            sport.setUserId("u1");
            sport.setWatchId("A");
            sport.setActivityDate("2024-05-06");
            sport.setSportType(type);
            sport.setCalories(300);
            sport.setDistance(5000);
            assertTrue(sport.save());
        }

        SportTotalBean total = dataSource.getCurSportStat("u1", "2024-05-06", "2024-05-06", "A");

        assertEquals(600, total.getDaytotalCal());
        assertEquals(10000, total.getDaytotalDis());
    }

    @Test
    public void noRecordsGiveNull() {
        // An unknown user and an empty user id both give null, not an empty list.
        assertNull(dataSource.getDailyStat("u2", "", "2024-05-06", "2024-05-07", C.Group.DAY, true));
        assertNull(dataSource.getDailyStat("", "", "2024-05-06", "2024-05-07", C.Group.DAY, true));
    }
}
