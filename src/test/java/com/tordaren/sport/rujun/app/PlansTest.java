package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanDetailActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanExtraInfo;
import com.tordaren.sport.rujun.app.activity.plan.PlanGiveupActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanHistoryInfoActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanHistoryListActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanInfoActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanSelectionActivity;
import com.tordaren.sport.rujun.app.activity.plan.TrainDetailActivity;
import com.tordaren.sport.rujun.app.activity.plan.TrainHistoryDetailActivity;
import com.tordaren.sport.rujun.app.activity.plan.TrainingPlanActivity;

import backend.BackendServer;

import org.junit.After;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Training plans: the catalogue, joining a plan with the watch, giving it up, and the history. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() {
        // The catalogue the back end serves; fetchTheCatalogue waits for its grade 3.
        BackendServer.catalog().put("plans", JSON.parseArray(AppRule.PLANS));
        Backend.signIn("13800000003");
        // Every test starts with the watch connected; disconnect drops it afterwards.
        AppRule.connectWatch();
    }

    @After
    public void disconnect() {
        AppRule.disconnectWatch();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aChosenPlanIsStoredForTheUserAndOnceGivenUpIsListedInTheHistory() {
        // Fetched before the list opens, so the list has a stored grade to show.
        TrainPlanRepository repository = fetchTheCatalogue();
        PlanSelectionActivity selection = Backend.open(PlanSelectionActivity.class, new Intent());
        LinearLayout plans = selection.findViewById(R.id.planselectionact_linearLayout_all_train_content);
        // The catalogue holds one grade, so the list has one child.
        AppRule.await(() -> plans.getChildCount() == 1);
        AppRule.touch(plans.getChildAt(0));
        PlanDetailActivity detail = AppRule.next(selection, PlanDetailActivity.class);
        TextView name = detail.findViewById(R.id.plandetailact_textView_plan_long_name);
        AppRule.await(() -> "5 km beginner".contentEquals(name.getText()));
        AppRule.touch(detail.findViewById(R.id.plandetailact_button_join));
        // The join goes through only once the dialog's left button is touched.
        AppRule.touch(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left));
        // The join finishes in the background, so the plan is polled for.
        AppRule.await(() -> repository.getMyDoingPlan() != null);
        UserTrainPlan plan = repository.getMyDoingPlan();
        // The stored plan carries the grade chosen from the catalogue and the signed-in user's id.
        assertEquals(3, plan.getGid());
        assertEquals(HYApp.getInstance().getmUserId(), plan.getUserId());

        TrainDetailActivity training = Backend.open(TrainDetailActivity.class,
                new Intent().putExtra("extra_data", new PlanExtraInfo(plan.getUtid(), "")));
        // touchUntilOpened repeats the touch until a screen has been started.
        AppRule.touchUntilOpened(training, training.findViewById(R.id.iv_more));
        PlanInfoActivity info = AppRule.next(training, PlanInfoActivity.class);
        AppRule.touch(info.findViewById(R.id.plandetailact_commonItem_giveup));
        // Giving up asks for confirmation through a second dialog.
        AppRule.touch(ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left));
        PlanGiveupActivity giveUp = AppRule.next(info, PlanGiveupActivity.class);
        AppRule.touch(giveUp.findViewById(R.id.plangiveupact_radioButton_reason2));
        AppRule.touch(giveUp.findViewById(R.id.plangiveupact_button_submit));
        // Hands the give-up screen's result back to the info screen, as Android would when it
        // closes.
        AppRule.returnResult(giveUp, info);
        // Once the back end has taken the give-up, the app drops its copy of the plan.
        AppRule.await(() -> LitePal.findAll(UserTrainPlan.class).isEmpty());

        PlanHistoryListActivity history = Backend.open(PlanHistoryListActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.rv_result);
        // The adapter first holds the one past plan, and only later is its row laid out, so both
        // are waited for.
        AppRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        AppRule.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("5 km beginner", ((TextView) row.findViewById(R.id.plandespview_textView_name)).getText().toString());
        // The row's state reads as given up.
        assertEquals(history.getString(R.string.hy_sport_plan_giveup_end), ((TextView) row.findViewById(R.id.plan_state_name)).getText().toString());

        // The past plan's days, and from their "more" icon the plan's info.
        AppRule.touch(row);
        // The row starts its screen after the touch has been handled. peek waits without taking
        // the intent, so next can still take it.
        AppRule.await(() -> shadowOf(history).peekNextStartedActivity() != null);
        TrainHistoryDetailActivity days = AppRule.next(history, TrainHistoryDetailActivity.class);
        AppRule.touchUntilOpened(days, days.findViewById(R.id.iv_more));
        AppRule.next(days, PlanHistoryInfoActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePlanTabsTitlesReadOnTheirRow() {
        MainActivity main = Backend.open(MainActivity.class, new Intent());
        AppRule.passGuides(main);
        // The third tab, then its plan entry, lead to TrainingPlanActivity.
        AppRule.touch(main.findViewById(R.id.main_tab_view_item3));
        AppRule.passGuides(main);
        AppRule.touch(main.findViewById(R.id.ll_plan_roozym));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainingPlanActivity.class.getName(), open.getComponent().getClassName());
        // Also checks that the manifest declares the screen, which buildActivity alone would not
        // need.
        assertNotNull(main.getPackageManager().resolveActivity(open, 0));
        ActivityController<TrainingPlanActivity> screen = Robolectric.buildActivity(TrainingPlanActivity.class, open).setup();
        try {
            List<TextView> titles = new ArrayList<>();
            texts(screen.get().findViewById(R.id.sportperformact_colorTabLayout_top), titles);
            // The tab layout shows exactly two visible titles.
            assertEquals(2, titles.size());
            for (TextView title : titles) {
                // 3:1 is the WCAG minimum for large text and interface parts.
                assertTrue(title.getText() + " on its row", contrast(title.getCurrentTextColor(), behind(title)) >= 3);
            }
        } finally {
            // Its pages answer the plan events of the process-wide EventBus until the screen ends.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aPlanWhoseGradeIsNotStoredOpensItsDetailWithoutItsHeader() throws InterruptedException {
        // Opens the detail for a plan whose grade is not in the local store; this test fetches no
        // catalogue.
        PlanDetailActivity detail = Backend.open(PlanDetailActivity.class, new Intent().putExtra("extra_data", new PlanExtraInfo(99, "")));
        // The screen's load runs on AsyncTask's serial executor: a task queued after it runs once it is done.
        CountDownLatch loaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so this countdown runs only after the
        // screen's load has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        // Runs the main-thread work the finished load posted, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
        // With no grade, the header's name stays empty and the screen still opens.
        assertEquals("", ((TextView) detail.findViewById(R.id.plandetailact_textView_plan_long_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPlanOfTwoWholeWeeksFromAMondayCountsTwoWeeks() {
        String user = HYApp.getInstance().getmUserId();
        UserTrainPlan plan = new UserTrainPlan();
        plan.setUtid("w2");
        plan.setUserId(user);
        plan.setGid(3);
        plan.setStartDate("2024-05-06");
        plan.setEndDate("2024-05-19");
        // The plan runs from its start date through its end date, fourteen days later.
        plan.save();
        // Days 6 to 19 give fourteen schedule rows. Starting on a Monday they make two whole
        // weeks, so 14 / 7 gives 2.
        for (int day = 6; day < 20; day++) {
            UserTrainPlanGradeSchedule schedule = new UserTrainPlanGradeSchedule();
            schedule.setUtid("w2");
            schedule.setUserId(user);
            schedule.setGid(3);
            schedule.setTrainDay(String.format("2024-05-%02d", day));
            schedule.save();
        }
        TrainDetailActivity training = Backend.open(TrainDetailActivity.class, new Intent().putExtra("extra_data", new PlanExtraInfo("w2", "")));
        TextView weeks = training.findViewById(R.id.plan_dist_total_week);
        AppRule.await(() -> weeks.getText().length() > 0);
        // The count is followed directly by the week word from the resources.
        assertEquals("2" + training.getString(R.string.hy_common_week), weeks.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPlanPublishedWhileThePlanListIsOpenIsListedOnceFetched() {
        TrainPlanRepository repository = fetchTheCatalogue();
        PlanSelectionActivity selection = Backend.open(PlanSelectionActivity.class, new Intent());
        LinearLayout plans = selection.findViewById(R.id.planselectionact_linearLayout_all_train_content);
        // The list must show the first grade before the second is published.
        Backend.await(() -> plans.getChildCount() == 1);
        // A second grade is published, and the catalogue is fetched again as the sync service fetches it.
        JSONArray catalogue = JSON.parseArray(AppRule.PLANS);
        JSONArray grades = catalogue.getJSONObject(0).getJSONArray("trainPlanGrades");
        // Copies the first grade so that only its gid and name differ.
        JSONObject second = (JSONObject) grades.getJSONObject(0).clone();
        second.put("gid", 4);
        second.put("gradeName", "5 km improver");
        grades.add(second);
        // Replaces the served catalogue with the one holding both grades.
        BackendServer.catalog().put("plans", catalogue);
        // Fetching again, as the sync service does, must reach the list that is already open.
        repository.requestPlanDesp();
        // The open list picks up the new grade without being reopened.
        Backend.await(() -> plans.getChildCount() == 2);
        assertEquals("5 km improver", ((TextView) plans.getChildAt(1).findViewById(R.id.plandespview_textView_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theStoredCatalogueIsListedWhenTheBackEndCannotBeReached() {
        fetchTheCatalogue();
        // The catalogue is already stored locally when the back end goes away.
        BackendServer.stop();
        PlanSelectionActivity selection = Backend.open(PlanSelectionActivity.class, new Intent());
        LinearLayout plans = selection.findViewById(R.id.planselectionact_linearLayout_all_train_content);
        AppRule.await(() -> plans.getChildCount() == 1);
        // Because the stored catalogue was found, the empty-data view stays hidden.
        assertEquals(View.GONE, selection.findViewById(R.id.empty_data_view).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRestDayOfThePlanShowsItsSkillsAndItsState() {
        String user = HYApp.getInstance().getmUserId();
        UserTrainPlan plan = new UserTrainPlan();
        plan.setUtid("r1");
        plan.setUserId(user);
        plan.setGid(3);
        plan.setStartDate("2024-05-06");
        // A one-day plan whose only day is the rest day below.
        plan.setEndDate("2024-05-06");
        plan.save();
        UserTrainPlanGradeSchedule rest = new UserTrainPlanGradeSchedule();
        rest.setUtid("r1");
        rest.setUserId(user);
        rest.setGid(3);
        rest.setTrainDay("2024-05-06");
        // Type 0 is the rest day the test name refers to.
        rest.setType(0);
        rest.setContent("Rest");
        rest.setSkills("Stretch your legs");
        rest.save();
        TrainDetailActivity training = Backend.open(TrainDetailActivity.class, new Intent().putExtra("extra_data", new PlanExtraInfo("r1", "")));
        RecyclerView days = training.findViewById(R.id.recyclerView);
        AppRule.await(() -> days.getChildCount() == 1);
        // The row shows its content, then its skills, then the not-yet-begun state, in that order.
        assertEquals(Arrays.asList("Rest", "Stretch your legs", training.getString(R.string.hy_sport_plan_unbegin)), shownTexts(days.getChildAt(0)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRestDayOfAPastPlanShowsItsSkillsAndItsState() {
        UserHistoryPlan rest = new UserHistoryPlan();
        rest.setUserId(HYApp.getInstance().getmUserId());
        rest.setUtid("h1");
        rest.setTrainDay("2024-05-06");
        rest.setType(0);
        rest.setContent("Rest");
        rest.setSkills("Stretch your legs");
        rest.save();
        TrainPlanGrade grade = new TrainPlanGrade();
        grade.setGradeName("5 km beginner");
        TrainPlanApi.PlanHistoryBean past = new TrainPlanApi.PlanHistoryBean();
        past.setUtid("h1");
        past.setSchedule("0");
        past.setTrainPlanGrade(grade);
        TrainHistoryDetailActivity history = Backend.open(TrainHistoryDetailActivity.class, new Intent().putExtra("extra_data", past));
        RecyclerView days = history.findViewById(R.id.recyclerView);
        AppRule.await(() -> days.getChildCount() == 1);
        // For a past plan, the same rest day shows the undone state instead.
        assertEquals(Arrays.asList("Rest", "Stretch your legs", history.getString(R.string.hy_sport_plan_undo)), shownTexts(days.getChildAt(0)));
    }

    /** The catalogue, as the sync service fetches it for a signed-in user. */
    private static TrainPlanRepository fetchTheCatalogue() {
        TrainPlanRepository repository = new TrainPlanRepository(HYApp.getInstance().getmUserId());
        repository.requestPlanDesp();
        // Grade 3 is the one AppRule.PLANS holds. The repository is returned so a test can fetch
        // again through it.
        AppRule.await(() -> repository.getPlanGrade(3) != null);
        return repository;
    }

    /** The texts that show in a row, in their order. */
    private static List<String> shownTexts(View row) {
        List<TextView> views = new ArrayList<>();
        // The row must be a ViewGroup; its texts are gathered depth first, in child order.
        texts((ViewGroup) row, views);
        List<String> shown = new ArrayList<>();
        for (TextView view : views) {
            shown.add(view.getText().toString());
        }
        return shown;
    }

    /** The opaque colour a view is drawn on: its own background or that of the nearest view under it. */
    private static int behind(View view) {
        // Climbs past every view whose background is not a fully opaque ColorDrawable. A
        // background with alpha 0x80, for example, is passed over for the one under it.
        while (!(view.getBackground() instanceof ColorDrawable) || Color.alpha(((ColorDrawable) view.getBackground()).getColor()) != 255) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void texts(ViewGroup group, List<TextView> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // isShown also requires every ancestor to be visible, so texts inside hidden
            // containers are left out.
            if (child instanceof TextView && child.isShown()) {
                into.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                texts((ViewGroup) child, into);
            }
        }
    }

    /** The contrast ratio (WCAG) of a text colour, blended by its alpha, on an opaque background. */
    private static double contrast(int text, int background) {
        // Blends the text with the background by its alpha. For example, black at alpha 128 on
        // white gives about 127.5, rounded to 128 for each channel.
        float alpha = Color.alpha(text) / 255f;
        double front = luminance(Color.rgb(
                Math.round(Color.red(text) * alpha + Color.red(background) * (1 - alpha)),
                Math.round(Color.green(text) * alpha + Color.green(background) * (1 - alpha)),
                Math.round(Color.blue(text) * alpha + Color.blue(background) * (1 - alpha))));
        double back = luminance(background);
        // The ratio ranges from 1 to 21. For example, black on white gives (1 + 0.05) / (0 + 0.05)
        // = 21.
        return (Math.max(front, back) + 0.05) / (Math.min(front, back) + 0.05);
    }

    private static double luminance(int color) {
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            // Turns each sRGB channel into linear light. For example, 0.5 becomes ((0.5 + 0.055) /
            // 1.055) ^ 2.4, about 0.214.
            double c = parts[i] / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        // The weights add up to 1, so white gives 1.0 and black gives 0.
        return sum;
    }
}
