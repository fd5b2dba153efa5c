/*
 * Opens every screen listed in the test under Robolectric with the extra that screen reads, checks
 * that one view of its layout can be found, and then tears the screen down. The single test first
 * builds sample records and a plan history, then gives the plans query a reply through the rule.
 * Each screen then goes through `open`, which picks or builds the Intent, drives the screen to
 * resumed, asserts and destroys it. The plan screens run last, after a wait for plan grade 3 to be
 * stored, since most of them are handed that id.
 */
package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.bean.table.TrainPlanAI;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.coach.CoachSleepSettingActivity;
import com.tordaren.sport.rujun.app.activity.daily.*;
import com.tordaren.sport.rujun.app.activity.plan.*;
import com.tordaren.sport.rujun.app.activity.sports.*;
import com.tordaren.sport.rujun.data.model.dto.LandMarkBean;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.model.dto.NativeViewBean;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each screen of the sport, daily, plan and coach parts and the main screen opens with its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The rule holds the app around each test; its `answer` method is used below to reply to the
     * plans query.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * An ArrayList is put in as a parcelable array list; any other value is cast to Parcelable, so
     * a value that is neither fails with ClassCastException. It returns a fresh Intent, which lets
     * a caller chain a second extra onto it, as the landscape screen below does.
     */
    private static Intent extra(String key, Object value) {
        return value instanceof ArrayList ? new Intent().putParcelableArrayListExtra(key, (ArrayList<Parcelable>) value)
                : new Intent().putExtra(key, (Parcelable) value);
    }

    /**
     * The extra is taken in one of three ways: an Intent is used as it is, null gives an empty
     * Intent, and any other value is put under "extra_data". `setup()` runs create, start and
     * resume before the view is looked up. The screen's simple name is the message, so a failure
     * names the screen. Pausing, stopping and destroying each screen keeps it from running on into
     * the next one.
     */
    private static void open(Class<? extends Activity> screen, int viewOfItsLayout, Object extra) {
        Intent intent = extra instanceof Intent ? (Intent) extra : extra == null ? new Intent() : extra("extra_data", extra);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        assertNotNull(screen.getSimpleName(), controller.get().findViewById(viewOfItsLayout));
        controller.pause().stop().destroy();
    }

    @Test
    public void everyScreenOpensWithItsLayout() {
        // `run` gets sport type 1 with start, end and activity times and activity id 7.
        // `triathlon` gets type 6 and only a start time.
        ItemSportBean run = new ItemSportBean();
        run.setActivityid(7);
        run.setSportType(1);
        run.setStartDate("2024-05-06 08:00:00");
        run.setEndDate("2024-05-06 08:30:00");
        run.setActivityDate("2024-05-06 08:00:00");
        ItemSportBean triathlon = new ItemSportBean();
        triathlon.setActivityid(8);
        triathlon.setSportType(6);
        triathlon.setStartDate("2024-05-06 08:00:00");
        LineBean pace = new LineBean();
        pace.setLineData(new float[] {300, 310, 305});
        pace.setNativeViewBean(new NativeViewBean());
        // Passed as an Intent, so `open` uses it unchanged; the filter screens read their range
        // from "start_date" and "end_date".
        Intent week = new Intent().putExtra("start_date", "2024-05-01").putExtra("end_date", "2024-05-07");
        LandMarkBean mark = new LandMarkBean();
        mark.setDistanceData(new float[] {0, 500, 1000});
        // Parsed from JSON so that the nested `trainPlanGrade` is filled as well. Its gid 3
        // matches the grade awaited below and the ids given to `PlanExtraInfo`.
        TrainPlanApi.PlanHistoryBean history = JSON.parseObject("{\"utid\":\"p1\",\"gid\":3,\"startDate\":\"2024-05-06\","
                + "\"reminderTime\":\"18:00\",\"trainPlanGrade\":{\"gid\":3,\"gradeName\":\"5 km beginner\"}}", TrainPlanApi.PlanHistoryBean.class);
        // Registered before any screen opens, so every screen that queries the plans gets this
        // reply.
        app.answer("trainplan/queryAll.mvc", AppRule.PLANS);

        open(MainActivity.class, R.id.mainact_NoScrollViewPager_container, null);
        open(CoachSleepSettingActivity.class, R.id.coach_sleep_need, null);

        open(AddRecordActivity.class, R.id.et_sport, null);
        open(AllSportActivity.class, R.id.refresh_layout, null);
        open(BestRecordActivity.class, R.id.record_marathon_full, null);
        open(IronSportDetailActivity.class, R.id.view_pager, triathlon);
        // This screen reads the record under "SportBase" rather than "extra_data", so it is given
        // a ready Intent.
        open(PublishSportRecordActivity.class, R.id.et_topic, extra("SportBase", run));
        open(ScorePredictionActivity.class, R.id.full_score_speed, null);
        open(SportDetailActivity.class, R.id.view_pager, run);
        open(SportDetailAnalysisActivity.class, R.id.ll_analysis, run);
        // A list, so `extra` puts both shares in as a parcelable array list under "extra_data".
        open(SportDetailFeatureShareActivity.class, R.id.large_pic_ll,
                new ArrayList<>(Arrays.asList(new SportShare("map", "map.png"), new SportShare("pace", "pace.png"))));
        // The pace lines go under "extra_data" and the landmark under "serializable_data", both on
        // the same Intent.
        open(SportDetailLandscapeActivity.class, R.id.double_line_view,
                extra("extra_data", new ArrayList<>(Arrays.asList(pace))).putExtra("serializable_data", mark));
        open(SportFilterRecordActivity.class, R.id.frame_layout, week);
        open(SportMergeDetailActivity.class, R.id.view_pager, null);
        open(SportNapActivity.class, R.id.sport_nap_time, run);
        open(SportPerformActivity.class, R.id.sportperformact_viewPager_container, null);
        open(SportRecordActivity.class, R.id.frame_layout, null);
        open(SportSleepActivity.class, R.id.sport_sleep_time_layout, run);
        open(SportSleepDescActivity.class, R.id.sport_sleep_desc_data_hour, null);
        open(SportTimeFilterActivity.class, R.id.start_time_ly, null);
        open(SportTypeActivity.class, R.id.et_sport, null);

        open(FatigueRestoreActivity.class, R.id.fatigue_restore_chart, null);
        open(StatCalHrAndAerAnaerActivity.class, R.id.stat_chaa_item_aerobic, null);
        open(StatCaloriesActivity.class, R.id.cal_stat_head_view, null);
        open(StatCaloriesFilterActivity.class, R.id.cal_stat_head_view, week);
        open(StatHrActivity.class, R.id.hr_stat_head_view, null);
        open(StatHrFilterActivity.class, R.id.hr_stat_head_view, week);
        open(StatSADFilterActivity.class, R.id.sportperformact_viewPager_container, week);
        open(StatSleepsActivity.class, R.id.stat_sleeps_item_actual, null);
        open(StatStepAndDistanceActivity.class, R.id.sportperformact_viewPager_container, null);

        open(PlanSelectionActivity.class, R.id.planselectionact_linearLayout_all_train_content, null);
        // Polls until grade 3 can be read back through the repository, because the plan screens
        // below look up that grade.
        AppRule.await(() -> new TrainPlanRepository(AppRule.USER).getPlanGrade(3) != null);
        TrainPlanAI strength = new TrainPlanAI();
        strength.setStrength(2);
        strength.setTime("2024-05-06 08:00:00");
        open(NavigationStrengthActivity.class, R.id.navigationtitle_strength_time, strength);
        open(PlanDetailActivity.class, R.id.plandetailact_button_join, new PlanExtraInfo(3, ""));
        open(PlanGiveupActivity.class, R.id.plangiveupact_radioButton_reason1, null);
        open(PlanHistoryInfoActivity.class, R.id.plandetailact_commonItem_giveup, history);
        open(PlanHistoryListActivity.class, R.id.rv_result, null);
        open(PlanInfoActivity.class, R.id.plandetailact_commonItem_giveup, new PlanExtraInfo(3, "p1 2024-05-06 1 18:00", ""));
        open(TrainDetailActivity.class, R.id.calendarView, new PlanExtraInfo("p1", ""));
        open(TrainHistoryDetailActivity.class, R.id.calendarView, history);
        open(TrainingPlanActivity.class, R.id.sportperformact_viewPager_container, null);
    }
}
