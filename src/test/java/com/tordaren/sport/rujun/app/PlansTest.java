package com.tordaren.sport.rujun.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.plan.PlanDetailActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanExtraInfo;
import com.tordaren.sport.rujun.app.activity.plan.PlanGiveupActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanHistoryListActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanInfoActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanSelectionActivity;
import com.tordaren.sport.rujun.app.activity.plan.TrainDetailActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Training plans: the catalogue, joining a plan with the watch, giving it up, and the history. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() {
        BackendServer.catalog().put("plans", JSON.parseArray(AppRule.PLANS));
        Backend.signIn("13800000003");
        AppRule.connectWatch();
    }

    @After
    public void disconnect() {
        AppRule.disconnectWatch();
    }

    @Test
    public void aChosenPlanIsStoredForTheUserAndOnceGivenUpIsListedInTheHistory() {
        // The catalogue, as the sync service fetches it for a signed-in user.
        TrainPlanRepository repository = new TrainPlanRepository(HYApp.getInstance().getmUserId());
        repository.requestPlanDesp();
        AppRule.await(() -> repository.getPlanGrade(3) != null);
        PlanSelectionActivity selection = Backend.open(PlanSelectionActivity.class, new Intent());
        LinearLayout plans = selection.findViewById(R.id.planselectionact_linearLayout_all_train_content);
        AppRule.await(() -> plans.getChildCount() == 1);
        plans.getChildAt(0).performClick();
        PlanDetailActivity detail = AppRule.next(selection, PlanDetailActivity.class);
        TextView name = detail.findViewById(R.id.plandetailact_textView_plan_long_name);
        AppRule.await(() -> "5 km beginner".contentEquals(name.getText()));
        detail.findViewById(R.id.plandetailact_button_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left).performClick();
        AppRule.await(() -> repository.getMyDoingPlan() != null);
        UserTrainPlan plan = repository.getMyDoingPlan();
        assertEquals(3, plan.getGid());
        assertEquals(HYApp.getInstance().getmUserId(), plan.getUserId());

        TrainDetailActivity training = Backend.open(TrainDetailActivity.class,
                new Intent().putExtra("extra_data", new PlanExtraInfo(plan.getUtid(), "")));
        AppRule.await(() -> {
            training.findViewById(R.id.iv_more).performClick();
            return shadowOf(training).peekNextStartedActivity() != null;
        });
        PlanInfoActivity info = AppRule.next(training, PlanInfoActivity.class);
        info.findViewById(R.id.plandetailact_commonItem_giveup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left).performClick();
        PlanGiveupActivity giveUp = AppRule.next(info, PlanGiveupActivity.class);
        ((RadioButton) giveUp.findViewById(R.id.plangiveupact_radioButton_reason2)).setChecked(true);
        giveUp.findViewById(R.id.plangiveupact_button_submit).performClick();
        AppRule.returnResult(giveUp, info);
        // Once the back end has taken the give-up, the app drops its copy of the plan.
        AppRule.await(() -> LitePal.findAll(UserTrainPlan.class).isEmpty());

        PlanHistoryListActivity history = Backend.open(PlanHistoryListActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.rv_result);
        AppRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        View row = AppRule.row(list, 0);
        assertEquals("5 km beginner", ((TextView) row.findViewById(R.id.plandespview_textView_name)).getText().toString());
        assertEquals(history.getString(R.string.hy_sport_plan_giveup_end), ((TextView) row.findViewById(R.id.plan_state_name)).getText().toString());
    }
}
