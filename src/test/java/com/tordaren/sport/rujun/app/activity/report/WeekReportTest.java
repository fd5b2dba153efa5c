/*
 * Uploads runs dated whole weeks back through Backend, then checks the weekly report screens
 * against them. The first test walks from the training analysis through the report list into one
 * week's report. There it compares the distance, duration and step total with the uploaded
 * figures. The second test checks that the report list shows ten weeks at first and the eleventh
 * only after a pull past its end. Each test signs in and uploads before opening any screen, and
 * every value that arrives asynchronously is checked through await.
 */
package com.tordaren.sport.rujun.app.activity.report;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tordaren.business.api.SportApi;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.analysis.TrainingAnalysisActivity;
import com.tordaren.sport.rujun.app.push.activity.PushSportReportActivity;
import com.tordaren.sport.rujun.app.push.adapter.PushWeekReportAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Last week's report is listed among the sport reports and opens with the week's totals. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void lastWeeksReportOpensFromTheReportList() {
        Backend.signIn("13800000000");
        // Seven days back is the same weekday one week earlier, so the run lands in last week
        // whatever day the test runs.
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(lastWeek.getTime());
        SportBean run = new SportBean();
        run.setSportType(1);
        run.setWatchId("W-1");
        run.setActivityDate(day + " 00:00:00");
        run.setStartDate(day + " 07:00:00");
        run.setEndDate(day + " 07:30:00");
        // Shown as 5.20 in the report, so the figure is divided by 100000 there: 520000 / 100000 =
        // 5.20.
        run.setDistance(520000);
        // Shown as a duration of 30 in the report: 1800 / 60 = 30.
        run.setActTime(1800);
        SportApi.SportNewDTO dayRecord = new SportApi.SportNewDTO();
        dayRecord.setWatchId("W-1");
        dayRecord.setActivityDate(day + " 00:00:00");
        dayRecord.setRuns(Collections.singletonList(run));
        // The all-day steps and those the watch counted in its activities, as of the day's end.
        dayRecord.setStep(6000);
        // The report's step total is the sum of both: 6000 + 3000 = 9000.
        dayRecord.setActivityStep(3000);
        dayRecord.setUpdateDate(day + " 23:00:00");
        // Uploaded before any screen opens, so the record is in place when the screens load their
        // data.
        Backend.upload(dayRecord);

        // From the training analysis, with the main screen under it (it opens the report a row asks for), a touch on the row.
        open(MainActivity.class, new Intent());
        TrainingAnalysisActivity analysis = open(TrainingAnalysisActivity.class, new Intent());
        // Drops the activities started while the screens opened, so AppRule.next finds the one the
        // touch starts.
        shadowOf(analysis).clearNextStartedActivities();
        AppRule.touch(analysis.findViewById(R.id.analysis_weekly));
        PushSportReportActivity reports = AppRule.next(analysis, PushSportReportActivity.class);
        SwipeRecyclerView list = reports.findViewById(R.id.release_ly);
        PushWeekReportAdapter listed = (PushWeekReportAdapter) list.getOriginAdapter();
        // Waits for the laid-out row as well as the data, since the touch needs a view to land on.
        await(() -> listed.getData().size() == 1 && list.getChildCount() == 1);
        AppRule.touch(list.getChildAt(0));
        WeekReportActivity report = AppRule.next(reports, WeekReportActivity.class);
        TextView distance = report.findViewById(R.id.sport_distance);
        // The figures arrive asynchronously; once the distance is shown, the duration is read
        // without waiting.
        await(() -> "5.20".equals(distance.getText().toString()));
        assertEquals("30", ((TextView) report.findViewById(R.id.sport_duration)).getText().toString());
        // The step total's number sits in the tv_value view inside the wrc_step_total block and is
        // awaited on its own.
        TextView steps = report.findViewById(R.id.wrc_step_total).findViewById(R.id.tv_value);
        await(() -> "9000".equals(steps.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pullingUpTheReportListLoadsTheOlderWeeks() {
        Backend.signIn("13800000000");
        // A run in each of the last eleven weeks: one more report than the list's first page of ten.
        Calendar week = Calendar.getInstance();
        // Each pass moves a further seven days back, so the eleven runs fall in eleven different
        // past weeks.
        for (int i = 0; i < 11; i++) {
            week.add(Calendar.DAY_OF_MONTH, -7);
            String day = new SimpleDateFormat("yyyy-MM-dd").format(week.getTime());
            SportBean run = new SportBean();
            run.setSportType(1);
            run.setWatchId("W-1");
            run.setActivityDate(day + " 00:00:00");
            run.setStartDate(day + " 07:00:00");
            run.setEndDate(day + " 07:30:00");
            run.setDistance(520000);
            run.setActTime(1800);
            SportApi.SportNewDTO dayRecord = new SportApi.SportNewDTO();
            dayRecord.setWatchId("W-1");
            dayRecord.setActivityDate(day + " 00:00:00");
            dayRecord.setRuns(Collections.singletonList(run));
            // No step counts here: only the number of listed weeks matters.
            dayRecord.setUpdateDate(day + " 23:00:00");
            Backend.upload(dayRecord);
        }

        PushSportReportActivity reports = open(PushSportReportActivity.class, new Intent());
        SwipeRecyclerView list = reports.findViewById(R.id.release_ly);
        PushWeekReportAdapter listed = (PushWeekReportAdapter) list.getOriginAdapter();
        // The first page holds ten of the eleven weeks.
        await(() -> listed.getData().size() == 10);
        // A finger drags the list up to its last row, then pulls on past it.
        AppRule.drag(list, -3000);
        AppRule.drag(list, -600);
        // The pull brings in the oldest week: 10 + 1 = 11 rows.
        await(() -> listed.getData().size() == 11);
    }
}
