package com.tordaren.sport.rujun.app.activity.analysis;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.bean.QuestionnaireBean;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.activity.daily.StatCaloriesActivity;
import com.tordaren.sport.rujun.app.activity.daily.StatHrActivity;
import com.tordaren.sport.rujun.app.activity.setting.QuestionnaireActivity;
import com.tordaren.sport.rujun.app.activity.sports.ScorePredictionActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportPerformActivity;

import backend.BackendServer;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The training analysis opens the fitness report once the lifestyle questionnaire is answered, and the benefit appraisal;
 * the report shows the user's latest report and the appraisal the benefit scores of the reports in its time range;
 * the analysis screens' term buttons open their explanations.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void fitnessReportWaitsForTheLifestyleQuestionnaire() {
        // A number no other test here uses, so the answer submitted below stays with this user.
        Backend.signIn("13800000000");
        // One lifestyle question (type 2, the same type the answer below is submitted under), so
        // the server reports the questionnaire as unanswered.
        BackendServer.catalog().put("questionnaires", JSON.parseArray("[{questionnaireType:2,questionnaireList:[{g_id:1,"
                + "content:'Do you sleep well?',optionList:[{code:'1',content:'Yes',score:8}]}]}]"));
        TrainingAnalysisActivity analysis = open(TrainingAnalysisActivity.class, new Intent());
        AlertDialogUtil.dissCustomViewDialog(); // one that an earlier screen of this process left showing
        // The screen takes the questionnaire as answered until the server says otherwise.
        await(() -> {
            analysis.findViewById(R.id.analysis_physicalfitness).performClick();
            // Both checks are needed: another dialog can be the latest one without having an OK
            // button.
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null;
        });
        // Clicks made while the screen still took the questionnaire as answered may have queued
        // starts of the report; clearing them leaves only what the OK button starts.
        shadowOf(analysis).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(QuestionnaireActivity.class.getName(), shadowOf(analysis).getNextStartedActivity().getComponent().getClassName());

        // Option code '1' of question g_id 1, both seeded above.
        QuestionnaireBean answer = new QuestionnaireBean();
        answer.setG_id(1);
        answer.setAnswerCode("1");
        AiNavigationApi.QuestionnaireListBean lifestyle = new AiNavigationApi.QuestionnaireListBean();
        lifestyle.setQuestionnaireType(2);
        lifestyle.setQuestionnaireList(Collections.singletonList(answer));
        AtomicBoolean submitted = new AtomicBoolean();
        // Submitted straight through the repository rather than through QuestionnaireActivity's
        // views; the flag is atomic because the callback may run off the test thread.
        AiSportDataRepository.getInstance().submitQuestionnaire(lifestyle, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String result) {
                submitted.set(true);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        await(submitted::get);

        // A new screen instance, so the questionnaire state is fetched again.
        TrainingAnalysisActivity again = open(TrainingAnalysisActivity.class, new Intent());
        await(() -> {
            again.findViewById(R.id.analysis_physicalfitness).performClick();
            // getNextStartedActivity also removes the intent it returns, so each check looks only
            // at what its own click started.
            Intent next = shadowOf(again).getNextStartedActivity();
            return next != null && FitnessReportActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The benefit button opens its screen with no questionnaire check.
        again.findViewById(R.id.analysis_benefit).performClick();
        assertEquals(BenefitAppraiseActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fitnessReportShowsTheUsersLatestReport() {
        String userId = Backend.signIn("13800000001").getUserId();
        // Three reports: the signed-in user's older one (61.2), their newer one (86.4), and a
        // still newer one of another user that must be ignored; 86.4 is expected to appear as
        // "86".
        BackendServer.catalog().put("fitnessReports", JSON.parseArray("[{userId:'" + userId + "',token:'a',createTime:'2024-05-01 08:00:00',score:61.2},"
                + "{userId:'" + userId + "',token:'b',createTime:'2024-05-08 08:00:00',score:86.4,benefitScore:70,readyPartScore:90},"
                + "{userId:'other',token:'c',createTime:'2024-05-09 08:00:00',score:12}]"));
        FitnessReportActivity report = open(FitnessReportActivity.class, new Intent());
        await(() -> "86".equals(((TextView) report.findViewById(R.id.fitness_report_score)).getText().toString()));
        assertEquals("2024-05-08 08:00:00", ((TextView) report.findViewById(R.id.fitness_report_time)).getText().toString());
    }

    @Test
    public void benefitAppraisalShowsTheScoresOfTheLast90Days() {
        String userId = Backend.signIn("13800000002").getUserId();
        // Spliced into each record, it gives reports a and b the same createTime, 2 days back,
        // followed by the benefit-score key.
        String day = "',createTime:'" + TimeUtil.getDataBefore(TimeUtil.FORMAT02, 2) + "',yynlScore:";
        BackendServer.catalog().put("fitnessReports", JSON.parseArray("[{userId:'" + userId + "',token:'a" + day + "64},"
                + "{userId:'" + userId + "',token:'b" + day + "80},"
                + "{userId:'" + userId + "',token:'c',createTime:'" + TimeUtil.getDataBefore(TimeUtil.FORMAT02, 100) + "',yynlScore:99}]"));
        BenefitAppraiseActivity appraisal = open(BenefitAppraiseActivity.class, new Intent());
        // The value view is checked for null first, since it may not exist until the chart is
        // built.
        await(() -> appraisal.findViewById(R.id.line_chart_benefit_value1) != null
                && "80".equals(((TextView) appraisal.findViewById(R.id.line_chart_benefit_value1)).getText().toString()));
        assertEquals("64", ((TextView) appraisal.findViewById(R.id.line_chart_benefit_value2)).getText().toString());
        // 72 is the mean of the two in-range scores, (64 + 80) / 2; the score of 99 from 100 days
        // back lies outside the 90 days, and counting it would give (64 + 80 + 99) / 3 = 81 and a
        // top value of 99.
        assertEquals("72", ((TextView) appraisal.findViewById(R.id.line_chart_benefit_value3)).getText().toString());
    }

    /** The explanation that the term button ("?") of the screen opens. */
    private static String explanation(Class<? extends Activity> screen) {
        Activity shown = open(screen, new Intent());
        shown.findViewById(R.id.iv_term_explain).performClick();
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals(TermExplainActivity.class.getName(), next.getComponent().getClassName());
        // The explanation screen is built from the intent the term button started, so its text
        // comes from the extras that screen put in.
        return ((TextView) open(TermExplainActivity.class, next).findViewById(R.id.term_explain_text)).getText().toString();
    }

    @Test
    public void eachTermButtonOpensItsExplanation() {
        Backend.signIn("13800000003");
        // The default locale is expected to be English here, as the restore below assumes.
        assertTrue(explanation(StatCaloriesActivity.class).startsWith("Calories"));
        assertTrue(explanation(StatHrActivity.class).startsWith("Heart rate"));
        assertTrue(explanation(SportPerformActivity.class).startsWith("Performance"));
        assertTrue(explanation(ScorePredictionActivity.class).startsWith("Predicted race times"));
        // A Chinese phone reads the GBK file.
        Locale english = Locale.getDefault();
        // Locale.setDefault changes the default for the whole JVM; the finally block puts it back
        // even when the assertion fails, so later tests in this JVM see the English text.
        Locale.setDefault(Locale.CHINA);
        try {
            assertTrue(explanation(StatCaloriesActivity.class).startsWith("卡路里"));
        } finally {
            Locale.setDefault(english);
        }
    }
}
