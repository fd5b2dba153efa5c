package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportAssistBean;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.sports.AddRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.IronSportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.PublishSportRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailLandscapeActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportFilterRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportMergeDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportTimeFilterActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportTypeActivity;
import com.tordaren.sport.rujun.data.api.RecordApi;
import com.tordaren.sport.rujun.data.model.sport.SportTypeBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.remote.SportDetailRecordDataSource;

import cn.com.vallavo.HYBlePrivSDK;

import backend.BackendServer;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import watch.WatchStandIn;

/** The sport record screens, from the list to a record's detail and what is reached from it. */
@RunWith(RobolectricTestRunner.class)
public class SportRecordsTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        Backend.signIn("13800000001");
    }

    /** The list of the screen's record fragment. */
    private static RecyclerView fragmentList(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.recycler_view);
    }

    private static List<ItemSportBean> listed(Activity screen) {
        return ((BaseQuickAdapter<ItemSportBean, ?>) fragmentList(screen).getAdapter()).getData();
    }

    /** Opens the records list and, from its one row, the run's detail, once it shows the run's 5 km. */
    private static SportDetailActivity openTheRecordsOnlyRun() {
        SportRecordActivity records = Backend.open(SportRecordActivity.class, new Intent());
        AppRule.await(() -> listed(records).size() == 1);
        AppRule.tap(records, AppRule.row(fragmentList(records), 1).findViewById(R.id.item_sport_layout));
        SportDetailActivity detail = AppRule.next(records, SportDetailActivity.class);
        TextView distance = detail.findViewById(R.id.sport_distance_tv);
        AppRule.await(() -> "5.00".contentEquals(distance.getText()));
        return detail;
    }

    /** Turns the open wheel dialog's wheels to these positions and confirms. */
    private static void pick(int... positions) {
        Dialog wheel = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.wheelview_sport_setting_one, R.id.wheelview_sport_setting_two, R.id.wheelview_sport_setting_three};
        for (int i = 0; i < positions.length; i++) {
            ((LoopView) wheel.findViewById(wheels[i])).setCurrentPosition(positions[i]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        wheel.findViewById(R.id.tv_dialog_sure).performClick();
    }

    @Test
    public void aRecordSyncedFromTheWatchIsUploadedListedAndShownInDetail() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        SportBean run = AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        // Its heart rate of each second and its five 1 km laps.
        run.setHeartrateData(String.join(",", Collections.nCopies(1800, "150")));
        run.setLapsData("360,350,365,355,370");
        run.setLapsDistance(100000);
        ItemSportDataSource.saveSingleSportBean(run);
        AppRule.syncStored();

        SportDetailActivity detail = openTheRecordsOnlyRun();
        assertEquals("00:30:00", ((TextView) detail.findViewById(R.id.sport_duration_tv)).getText().toString());

        // The chart page: the laps and the heart rate chart, which opens in landscape.
        RecyclerView laps = detail.findViewById(R.id.circle_view).findViewById(R.id.recycler_view);
        assertEquals(5, ((BaseQuickAdapter<?, ?>) laps.getAdapter()).getData().size());
        View heart = detail.findViewById(R.id.view_heart_rate);
        assertEquals(View.VISIBLE, heart.getVisibility());
        heart.findViewById(R.id.tv_lc_more).performClick();
        SportDetailLandscapeActivity landscape = AppRule.next(detail, SportDetailLandscapeActivity.class);
        assertEquals(((TextView) heart.findViewById(R.id.tv_lc_title)).getText().toString(),
                ((TextView) landscape.findViewById(R.id.tv_first)).getText().toString());

        // A note published on the record is kept by the back end and shown on the detail.
        detail.findViewById(R.id.ll_jump_record_ly).performClick();
        PublishSportRecordActivity publish = AppRule.next(detail, PublishSportRecordActivity.class);
        ((EditText) publish.findViewById(R.id.et_topic)).setText("Easy morning run");
        publish.findViewById(R.id.titlebar_right_button).performClick();
        TextView note = detail.findViewById(R.id.tv_record_content);
        AppRule.await(() -> "Easy morning run".contentEquals(note.getText()));
    }

    @Test
    public void theMonthBeforeWithoutRecordsListsNone() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        AppRule.syncStored();

        SportRecordActivity records = Backend.open(SportRecordActivity.class, new Intent());
        AppRule.await(() -> listed(records).size() == 1);
        // The chart's left arrow turns to the month before, which has no records.
        fragmentList(records).findViewById(R.id.iv_page_left).performClick();
        AppRule.await(() -> listed(records).isEmpty());
    }

    /** The records of today, as the record list's time filter lists them. */
    private static SportFilterRecordActivity todaysRecords() {
        SportRecordActivity records = Backend.open(SportRecordActivity.class, new Intent());
        records.findViewById(R.id.tv_handle).performClick();
        SportTimeFilterActivity filter = AppRule.next(records, SportTimeFilterActivity.class);
        // Today, as the wheels first show, from and to.
        filter.findViewById(R.id.start_time_ly).performClick();
        pick();
        filter.findViewById(R.id.end_time_ly).performClick();
        pick();
        filter.findViewById(R.id.tv_handle).performClick();
        AppRule.returnResult(filter, records);
        AppRule.await(() -> shadowOf(records).peekNextStartedActivity() != null);

        return AppRule.next(records, SportFilterRecordActivity.class);
    }

    @Test
    public void theChosenDaysAreListedAndTheTypeFilterKeepsOnlyThatType() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeSport(1, 1, today + " 07:00:00", today + " 07:30:00", 500000);
        AppRule.storeSport(2, 2, today + " 12:00:00", today + " 13:00:00", 2000000);
        AppRule.storeSport(1, 3, today + " 18:00:00", today + " 18:40:00", 800000);
        AppRule.storeSport(1, 4, "2024-01-02 07:00:00", "2024-01-02 07:30:00", 500000);

        SportFilterRecordActivity chosen = todaysRecords();
        AppRule.await(() -> listed(chosen).size() == 3);
        RecyclerView types = chosen.findViewById(R.id.recycler_view);
        AppRule.await(() -> types.getAdapter().getItemCount() == 3);
        int ride = 0;
        while (((SportTypeBean) ((BaseQuickAdapter<?, ?>) types.getAdapter()).getData().get(ride)).getType() != 2) {
            ride++;
        }
        AppRule.row(types, ride).performClick();
        AppRule.await(() -> listed(chosen).size() == 1);
        assertEquals(2, listed(chosen).get(0).getSportType());
        assertEquals(2000000, listed(chosen).get(0).getDistance());
        // The ride, synced from the watch and not yet uploaded, opens with its values.
        AppRule.tap(chosen, AppRule.row(fragmentList(chosen), 1).findViewById(R.id.item_sport_layout));
        SportDetailActivity detail = AppRule.next(chosen, SportDetailActivity.class);
        TextView distance = detail.findViewById(R.id.sport_distance_tv);
        AppRule.await(() -> "20.00".contentEquals(distance.getText()));
    }

    /** A run and a triathlon (its swim, ride and run legs) of today, synced and uploaded from another phone, pulled by this one. */
    private static void recordsOfAnotherPhone() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        AppRule.storeSport(1, 1, today + " 07:00:00", today + " 07:30:00", 500000);
        String[][] legs = {{"5", "08:00:00", "08:20:00"}, {"2", "08:25:00", "09:25:00"}, {"1", "09:30:00", "10:10:00"}};
        for (String[] leg : legs) {
            SportBean bean = AppRule.storeSport(Integer.parseInt(leg[0]), 2, today + " " + leg[1], today + " " + leg[2], 100000);
            bean.setActivityType(1);
            ItemSportDataSource.saveSingleSportBean(bean);
        }
        // The watch's record of the whole race, with its two transitions of five minutes.
        SportBean whole = AppRule.storeSport(6, 2, today + " 08:00:00", today + " 10:10:00", 300000);
        whole.setActivityType(1);
        whole.setActTimeFirst(300);
        whole.setActTimeSecond(300);
        ItemSportDataSource.saveSingleSportBean(whole);
        AppRule.syncStored();
        // This phone has none of them.
        for (Class<?> table : new Class<?>[]{DayActivity.class, SportMainBean.class, SportAssistBean.class}) {
            LitePal.deleteAll(table);
        }
        AppRule.sync(() -> LitePal.findAll(SportMainBean.class).size() == 5);
    }

    @Test
    public void recordsOnlyOnTheServerAreListedByTimeAndOpen() {
        recordsOfAnotherPhone();
        SportFilterRecordActivity chosen = todaysRecords();
        AppRule.await(() -> listed(chosen).size() == 2);
        assertEquals(6, listed(chosen).get(0).getSportType());
        AppRule.tap(chosen, AppRule.row(fragmentList(chosen), 2).findViewById(R.id.item_sport_layout));
        SportDetailActivity run = AppRule.next(chosen, SportDetailActivity.class);
        TextView distance = run.findViewById(R.id.sport_distance_tv);
        AppRule.await(() -> "5.00".contentEquals(distance.getText()));
        AppRule.tap(chosen, AppRule.row(fragmentList(chosen), 1).findViewById(R.id.item_sport_layout));
        IronSportDetailActivity triathlon = AppRule.next(chosen, IronSportDetailActivity.class);
        TextView swim = triathlon.findViewById(R.id.sport_avg_pace_tv);
        AppRule.await(() -> "00:20:00".contentEquals(swim.getText()));
        assertEquals("1:00:00", ((TextView) triathlon.findViewById(R.id.sport_hy_sport_best_pace_speed_tv)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTriathlonOnlyOnTheServerOpensWithItsLegsFromAllRecords() {
        recordsOfAnotherPhone();
        // The server lists the run and the race, its legs in it, as the phone's own list does.
        SportRecordActivity records = allRecords(2);
        int row = 0;
        while (listed(records).get(row).getSportType() != 6) {
            row++;
        }
        AppRule.touch(fragmentList(records).findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.item_sport_layout));

        openedTriathlon(records, "3.0");
    }

    /** The triathlon the list opened shows its swim's, ride's and run's time, the race's distance (as given) and its whole time. */
    private static IronSportDetailActivity openedTriathlon(Activity records, String distance) {
        IronSportDetailActivity triathlon = AppRule.next(records, IronSportDetailActivity.class);
        TextView swim = triathlon.findViewById(R.id.sport_avg_pace_tv);
        AppRule.await(() -> "00:20:00".contentEquals(swim.getText()));
        assertEquals("1:00:00", ((TextView) triathlon.findViewById(R.id.sport_hy_sport_best_pace_speed_tv)).getText().toString());
        assertEquals("00:40:00", ((TextView) triathlon.findViewById(R.id.sport_energy_tv)).getText().toString());
        assertEquals(distance, ((TextView) triathlon.findViewById(R.id.sport_distance_tv)).getText().toString());
        assertEquals("2:00:00", ((TextView) triathlon.findViewById(R.id.sport_duration_tv)).getText().toString());
        return triathlon;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTriathlonSyncedFromTheWatchIsListedOnceOnItsDayWithItsLegsSummed() {
        WatchStandIn watch = AppRule.connectWatch();
        try {
            // The watch's swim, first transition, ride, second transition and run of today: seconds, distance, calories.
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, 8);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            int[][] legs = {{170, 1200, 150000, 300000}, {171, 300, 0, 10000}, {172, 3600, 4000000, 900000},
                    {173, 300, 0, 10000}, {174, 2400, 1000000, 600000}};
            for (int[] leg : legs) {
                watch.addWorkout(leg[0], start, leg[1], 0, leg[2], leg[3], 140, 160);
                start.add(Calendar.SECOND, leg[1]);
            }
            // As Home's sync button does, once the link is idle; then the app uploads what the watch gave.
            AppRule.await(() -> !HYBlePrivSDK.getInstance().isWorking());
            EventBus.getDefault().post(new EventSyncSport(2));
            AppRule.await(() -> LitePal.findAll(SportMainBean.class).size() == 4);
            AppRule.syncStored();

            SportRecordActivity records = allRecords(1);
            String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
            assertEquals(6, listed(records).get(0).getSportType());
            assertEquals(today + " 08:00:00", listed(records).get(0).getStartDate());
            AppRule.touch(fragmentList(records).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_sport_layout));

            IronSportDetailActivity triathlon = openedTriathlon(records, "51.5");
            assertEquals("1800", ((TextView) triathlon.findViewById(R.id.steps_tv)).getText().toString());
            assertEquals(today.replace('-', '.') + " 08:00", ((TextView) triathlon.findViewById(R.id.sport_time)).getText().toString());
        } finally {
            AppRule.disconnectWatch();
        }
    }

    @Test
    public void aFullTriathlonShowsItsTrainingEffect() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        // A swim of 1.5 km, a ride of 40 km and a run of 10 km, the ride's and the run's aerobic effect 3.0 each.
        String[][] legs = {{"5", "08:00:00", "08:30:00", "150000"}, {"2", "08:35:00", "09:45:00", "4000000"},
                {"1", "09:50:00", "10:40:00", "1000000"}};
        for (String[] leg : legs) {
            SportBean bean = AppRule.storeSport(Integer.parseInt(leg[0]), 2, today + " " + leg[1], today + " " + leg[2], Integer.parseInt(leg[3]));
            bean.setActivityType(1);
            bean.setAerobic("5".equals(leg[0]) ? 0 : 30);
            ItemSportDataSource.saveSingleSportBean(bean);
        }
        SportBean whole = AppRule.storeSport(6, 2, today + " 08:00:00", today + " 10:40:00", 5150000);
        whole.setActivityType(1);
        ItemSportDataSource.saveSingleSportBean(whole);

        SportFilterRecordActivity chosen = todaysRecords();
        AppRule.await(() -> listed(chosen).size() == 1);
        AppRule.tap(chosen, AppRule.row(fragmentList(chosen), 1).findViewById(R.id.item_sport_layout));
        IronSportDetailActivity triathlon = AppRule.next(chosen, IronSportDetailActivity.class);
        TextView analysis = triathlon.findViewById(R.id.tv_analysis);
        String improved = triathlon.getResources().getStringArray(R.array.hy_analysis_effect)[1];
        AppRule.await(() -> analysis.getText().toString().contains(improved));
    }

    @Test
    public void aTouchOnTheHeartRateLineOfThePaceComparisonShowsItsHeartRate() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        SportBean run = AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        // Its pace of each minute, and its heart rate of each second: 140 in the first minute, one more each minute.
        StringBuilder paces = new StringBuilder();
        StringBuilder beats = new StringBuilder();
        for (int second = 0; second < 1800; second++) {
            if (second % 60 == 0) {
                paces.append(paces.length() == 0 ? "" : ",").append(360 + second / 60 % 5 * 10);
            }
            beats.append(second == 0 ? "" : ",").append(140 + second / 60);
        }
        run.setSpeedData(paces.toString());
        run.setHeartrateData(beats.toString());
        ItemSportDataSource.saveSingleSportBean(run);
        AppRule.syncStored();
        SportDetailActivity detail = openTheRecordsOnlyRun();

        // The pace chart opens in landscape, the heart rate is put beside it, and the user goes back.
        View pace = detail.findViewById(R.id.view_pace);
        pace.findViewById(R.id.tv_lc_more).performClick();
        SportDetailLandscapeActivity landscape = AppRule.next(detail, SportDetailLandscapeActivity.class);
        landscape.findViewById(R.id.rb_1).performClick();
        landscape.onBackPressed();
        LineChartView comparison = pace.findViewById(R.id.dlc_wrapper);
        drawn(detail, () -> comparison.isShown() && comparison.getWidth() > 0 && comparison.getLineChartData().getLines().size() == 2);

        // A finger on the heart rate line at its eleventh minute.
        PointValue point = comparison.getLineChartData().getLines().get(1).getValues().get(10);
        float x = comparison.getChartComputator().computeRawX(point.getX());
        float y = comparison.getChartComputator().computeRawY(point.getY());
        long down = SystemClock.uptimeMillis();
        comparison.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        comparison.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("150", ((TextView) pace.findViewById(R.id.tv_marker_left)).getText().toString());
    }

    /** Runs the main looper until the condition holds, the screen drawn as the display draws its frames (Robolectric draws none). */
    private static void drawn(Activity screen, BooleanSupplier condition) {
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        AppRule.await(() -> {
            screen.getWindow().getDecorView().draw(frame);
            return condition.getAsBoolean();
        });
    }

    /** Opens the run, the one record of this list (its row in sight), at its chart page, whose end shows its note. */
    private static SportDetailActivity openRun(Activity records) {
        // A record list takes one tap a second (from any list): the finger taps until the record opens.
        View row = fragmentList(records).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_sport_layout);
        AppRule.touchUntilOpened(records, row);
        SportDetailActivity run = AppRule.next(records, SportDetailActivity.class);
        TextView distance = run.findViewById(R.id.sport_distance_tv);
        drawn(run, () -> "5.00".contentEquals(distance.getText()) && !ShadowDialog.getLatestDialog().isShowing());
        // The arrow up turns to the chart page.
        AppRule.touch(run.findViewById(R.id.iv_up_more));
        View pages = run.findViewById(R.id.view_pager);
        drawn(run, () -> pages.getScrollX() == pages.getWidth());
        return run;
    }

    /** Publishes a note on the run and leaves its screen. */
    private static void publishNote(SportDetailActivity run) {
        AppRule.touch(run.findViewById(R.id.ll_jump_record_ly));
        PublishSportRecordActivity publish = AppRule.next(run, PublishSportRecordActivity.class);
        ((EditText) publish.findViewById(R.id.et_topic)).setText("Easy morning run");
        AppRule.touch(publish.findViewById(R.id.titlebar_right_button));
        AppRule.await(publish::isFinishing);
        run.finish();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNoteOnARecordOfThePhonesListIsShownWhenItReopens() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        publishNote(openRun(inSight(todaysRecords(), 1)));

        TextView note = openRun(inSight(todaysRecords(), 1)).findViewById(R.id.tv_record_content);
        AppRule.await(() -> note.isShown() && "Easy morning run".contentEquals(note.getText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRunStoppedRightAfterItsStartOpensInDetail() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        // Under a metre in 20 s, with no average stored by the watch.
        AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:00:20", 50);
        SportFilterRecordActivity records = inSight(todaysRecords(), 1);

        AppRule.touchUntilOpened(records, fragmentList(records).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_sport_layout));
        SportDetailActivity run = AppRule.next(records, SportDetailActivity.class);
        TextView duration = run.findViewById(R.id.sport_duration_tv);
        TextView pace = run.findViewById(R.id.sport_detail_line1_column1_vaule);
        drawn(run, () -> "00:00:20".contentEquals(duration.getText()) && "0'00\"".contentEquals(pace.getText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNoteOnARecordOpenedFromAllRecordsIsShownWhenItReopensAndGoneAfterDelete() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        // The watch's first workout of its day: the watch numbers them from 0.
        AppRule.storeSport(1, 0, today + " 07:00:00", today + " 07:30:00", 500000);
        AppRule.syncStored();

        publishNote(openRun(allRecords(1)));

        SportDetailActivity again = openRun(allRecords(1));
        TextView note = again.findViewById(R.id.tv_record_content);
        AppRule.await(() -> note.isShown() && "Easy morning run".contentEquals(note.getText()));
        // The note's button offers to edit or delete it.
        AppRule.touch(again.findViewById(R.id.ll_jump_record_ly));
        AppRule.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_selected_item2));
        AppRule.await(() -> !note.isShown());
        // Nor does the back end keep it under the keys the publish screen gave: the list row's.
        ItemSportBean row = (ItemSportBean) again.getIntent().getParcelableExtra("extra_data");
        RecordApi.RequestDetailBean asked = new RecordApi.RequestDetailBean();
        asked.setActivityId(String.valueOf(row.getActivityid()));
        asked.setActivityDate(row.getStartDate());
        asked.setSetType("1");
        int[] status = {-1};
        SportDetailRecordDataSource.getInstance().getSportDetailRecord(asked, new DataSource.DataSourceCallback<RecordApi.DetailResultBean>() {
            @Override
            public void onSuccess(RecordApi.DetailResultBean param) {
                status[0] = param.getStatus();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
        AppRule.await(() -> status[0] == 0);
    }

    /** A run of today, synced and uploaded; "See all" of the Sport tab, opened by touch from the app's start, lists it. */
    private static SportRecordActivity allRecordsWithARun() {
        String today = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        AppRule.storeDay(today, 9000, 700000, 400);
        AppRule.storeSport(1, 7, today + " 07:00:00", today + " 07:30:00", 500000);
        AppRule.syncStored();
        return allRecords(1);
    }

    /** "See all" of the Sport tab, opened by touch from the app's start, listing this many records, its rows dragged into sight. */
    private static SportRecordActivity allRecords(int count) {
        MainActivity main = Backend.open(MainActivity.class, new Intent());
        AppRule.passGuides(main);
        AppRule.touch(main.findViewById(R.id.main_tab_view_item3));
        AppRule.passGuides(main);
        AppRule.touch(main.findViewById(R.id.tv_all_sport));
        return inSight(AppRule.next(main, SportRecordActivity.class), count);
    }

    /** The record list once it lists this many records, its rows dragged into sight. */
    private static <T extends Activity> T inSight(T records, int count) {
        AppRule.await(() -> listed(records).size() == count);
        // The rows lie below the month's chart: a finger drags the list up.
        AppRule.drag(fragmentList(records).findViewHolderForAdapterPosition(1).itemView, -900);
        return records;
    }

    /** The run's detail, opened by a touch on its row, shows the run, and shows it again after the phone is turned. */
    private static void openedAndTurnedShowsTheRun(Activity list, View row) {
        // A record list takes one tap a second, from any list: the finger taps again until it opens.
        AppRule.touchUntilOpened(list, row);
        ActivityController<SportDetailActivity> detail = Robolectric.buildActivity(SportDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        TextView distance = detail.get().findViewById(R.id.sport_distance_tv);
        AppRule.await(() -> "5.00".contentEquals(distance.getText()));
        detail.recreate();
        TextView turned = detail.get().findViewById(R.id.sport_distance_tv);
        AppRule.await(() -> "5.00".contentEquals(turned.getText()));
        assertEquals("00:30:00", ((TextView) detail.get().findViewById(R.id.sport_duration_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(detail.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRunOfAllRecordsOrOfThePhonesListShowsItsValuesWhenThePhoneIsTurned() {
        SportRecordActivity records = allRecordsWithARun();
        openedAndTurnedShowsTheRun(records, fragmentList(records).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_sport_layout));

        // The phone's row of the run: the records of today, as the time filter lists them.
        AppRule.touch(records.findViewById(R.id.tv_handle));
        SportTimeFilterActivity filter = AppRule.next(records, SportTimeFilterActivity.class);
        for (int id : new int[]{R.id.start_time_ly, R.id.end_time_ly}) {
            AppRule.touch(filter.findViewById(id));
            AppRule.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        }
        AppRule.touch(filter.findViewById(R.id.tv_handle));
        AppRule.returnResult(filter, records);
        AppRule.await(() -> shadowOf(records).peekNextStartedActivity() != null);
        SportFilterRecordActivity chosen = AppRule.next(records, SportFilterRecordActivity.class);
        AppRule.await(() -> listed(chosen).size() == 1);
        openedAndTurnedShowsTheRun(chosen, AppRule.row(fragmentList(chosen), 1).findViewById(R.id.item_sport_layout));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRunOfAllRecordsThatCannotBeReadClosesWithItsMessage() {
        SportRecordActivity records = allRecordsWithARun();
        // The phone loses the server.
        BackendServer.stop();
        AppRule.touch(fragmentList(records).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_sport_layout));
        SportDetailActivity detail = AppRule.next(records, SportDetailActivity.class);
        AppRule.await(detail::isFinishing);
        assertEquals(detail.getString(R.string.hy_sport_detail_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSegmentsOfOneRaceAreShownMerged() {
        for (int hour = 7; hour <= 8; hour++) {
            SportBean segment = AppRule.storeSport(11, hour, "2024-05-06 0" + hour + ":00:00", "2024-05-06 0" + hour + ":30:00", 500000);
            segment.setSportEventId("race-1");
            ItemSportDataSource.saveSingleSportBean(segment);
        }

        SportMergeDetailActivity merged = Backend.open(SportMergeDetailActivity.class, new Intent()
                .putExtra("extra_data", "race-1").putExtra("watchid", AppRule.WATCH).putExtra("sporttype", 11));
        TextView distance = merged.findViewById(R.id.sport_distance_tv);
        AppRule.await(() -> "10.00".contentEquals(distance.getText()));
        assertEquals("1:00:00", ((TextView) merged.findViewById(R.id.sport_duration_tv)).getText().toString());
    }

    @Test
    public void aRecordAddedByHandIsUploadedAndListed() {
        AddRecordActivity add = Backend.open(AddRecordActivity.class, new Intent());
        RecyclerView rows = add.findViewById(R.id.recycler_view);
        AppRule.row(rows, 0).performClick();
        SportTypeActivity types = AppRule.next(add, SportTypeActivity.class);
        AppRule.row(types.findViewById(R.id.recycler_view), 1).performClick();
        AppRule.returnResult(types, add);
        AppRule.row(rows, 1).performClick();
        pick(6, 15);
        AppRule.row(rows, 2).performClick();
        pick(0, 30, 0);
        AppRule.row(rows, 3).performClick();
        pick(5, 0);
        AppRule.row(rows, 4).performClick();
        pick(2);
        add.findViewById(R.id.tv_handle).performClick();
        AppRule.await(add::isFinishing);

        SportRecordActivity records = Backend.open(SportRecordActivity.class, new Intent());
        AppRule.await(() -> listed(records).size() == 1);
        ItemSportBean run = listed(records).get(0);
        assertEquals(1, run.getSportType());
        assertEquals(500000, run.getDistance());
        assertEquals(1800, run.getActivityDuration());
        assertEquals(TimeUtil.getCurrentDay(TimeUtil.FORMAT06) + " 06:15:00", run.getStartDate());
    }
}
