/*
 * Robolectric tests run the questionnaire screen against questionnaires published in the back
 * end's catalog. Only the type-2 entry carries a question, and it is shown on the ViewPager's
 * lifestyle page. The tests lay out the nested RecyclerViews by hand so an option row exists to
 * click, then submit with the tab-layout button and follow the started activities to the ok and
 * report screens. One test recreates the activity first, one checks the header's sex choice, and
 * one opens the report from the title bar. Each test signs in a different user.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.AppRule;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.adapter.QuestionnaireAdapter;
import com.tordaren.sport.rujun.app.fragment.questionnaire.FragmentQuestionLife;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The lifestyle questionnaire is answered and submitted, and its report shows the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * RecyclerView rows exist only after measure and layout, which these tests do by hand at an
     * exact 480x2000 size. The same helper first lays out the question list, then the option list
     * inside its first row. A view that is not a RecyclerView fails the cast after being laid out.
     */
    private static RecyclerView laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return (RecyclerView) list;
    }

    @Test
    public void lifestyleQuestionnaireIsSubmittedAndReported() {
        Backend.signIn("13800000000");
        // Answering "Yes" (score 8) is expected to bring up the evaluation whose min is 6,
        // "Healthy habits", rather than the one from 0.
        BackendServer.catalog().put("questionnaires", JSON.parseArray("[{questionnaireType:1,questionnaireList:[]},{questionnaireType:3,questionnaireList:[]},{questionnaireType:2,questionnaireList:[{g_id:1,"
                + "content:'Do you sleep well?',optionList:[{code:'1',content:'Yes',score:8},{code:'2',content:'No',score:2}]}],"
                + "evaluations:[{min:0,evaluateType:1,evaluateMsg:'Keep working on it'},{min:6,evaluateType:2,evaluateMsg:'Healthy habits'}]}]"));
        QuestionnaireActivity questionnaire = open(QuestionnaireActivity.class, new Intent());
        ((ViewPager) questionnaire.findViewById(R.id.sportperformact_viewPager_container)).setCurrentItem(1);
        View page = questionnaire.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView questions = (RecyclerView) page.findViewById(R.id.frag_question_recyclerview);
        await(() -> ((QuestionnaireAdapter) questions.getAdapter()).getData().size() == 1);

        // Submitting before anything is answered must show the hy_mine_question_toast1 dialog
        // instead of submitting.
        questionnaire.findViewById(R.id.sportperformact_colorTabLayout_btn).performClick();
        assertEquals(questionnaire.getString(R.string.hy_mine_question_toast1),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // Laying out the question list yields row 0, the only question. Its inner option list is
        // laid out in turn so its first option, "Yes", can be clicked.
        RecyclerView options = laidOut(laidOut(questions).getChildAt(0).findViewById(R.id.item_questionnaire_recyclerview));
        options.getChildAt(0).performClick();
        questionnaire.findViewById(R.id.sportperformact_colorTabLayout_btn).performClick();

        // The submission is answered asynchronously, so the test waits until the next activity has
        // been started.
        await(() -> shadowOf(questionnaire).peekNextStartedActivity() != null);
        QuestionnaireOkActivity ok = open(QuestionnaireOkActivity.class, shadowOf(questionnaire).getNextStartedActivity());
        ok.findViewById(R.id.questionnaire_ok_btn).performClick();
        QuestionnaireReportActivity report = open(QuestionnaireReportActivity.class, shadowOf(ok).getNextStartedActivity());
        TextView evaluation = report.findViewById(R.id.questionnaire_report_life).findViewById(R.id.view_ai_report_interval_content);
        // The report fills the lifestyle evaluation once its data arrives, so the text is polled.
        await(() -> "Healthy habits".equals(evaluation.getText().toString()));
    }

    @Test
    public void answersGivenAfterTheScreenIsRecreatedAreSubmitted() {
        Backend.signIn("13800000001");
        BackendServer.catalog().put("questionnaires", JSON.parseArray("[{questionnaireType:1,questionnaireList:[]},{questionnaireType:3,questionnaireList:[]},{questionnaireType:2,questionnaireList:[{g_id:1,"
                + "content:'Do you sleep well?',optionList:[{code:'1',content:'Yes',score:8},{code:'2',content:'No',score:2}]}]}]"));
        // Built through a controller so the test can recreate the activity, and must then tear it
        // down itself.
        ActivityController<QuestionnaireActivity> screen = Robolectric.buildActivity(QuestionnaireActivity.class, new Intent()).setup();
        try {
            // As after a rotation: the fragment manager brings back the pages it had.
            screen.recreate();
            QuestionnaireActivity questionnaire = screen.get();
            ((ViewPager) questionnaire.findViewById(R.id.sportperformact_viewPager_container)).setCurrentItem(1);
            View page = null;
            // After the recreation the page is found by its fragment class, not by index. If no
            // FragmentQuestionLife is present, page stays null and the next line throws.
            for (android.support.v4.app.Fragment fragment : questionnaire.getSupportFragmentManager().getFragments()) {
                if (fragment.getClass() == FragmentQuestionLife.class) {
                    page = fragment.getView();
                }
            }
            RecyclerView questions = (RecyclerView) page.findViewById(R.id.frag_question_recyclerview);
            await(() -> ((QuestionnaireAdapter) questions.getAdapter()).getData().size() == 1);
            RecyclerView options = laidOut(laidOut(questions).getChildAt(0).findViewById(R.id.item_questionnaire_recyclerview));
            options.getChildAt(0).performClick();
            questionnaire.findViewById(R.id.sportperformact_colorTabLayout_btn).performClick();

            await(() -> shadowOf(questionnaire).peekNextStartedActivity() != null);
            // The answer given on the recreated screen must still lead to the ok screen.
            assertEquals(QuestionnaireOkActivity.class.getName(), shadowOf(questionnaire).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs in finally, so the controller is paused, stopped and destroyed even when an
            // assertion fails.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theHeaderShowsTheSexChosen() {
        Backend.signIn("13800000003");
        QuestionnaireActivity questionnaire = open(QuestionnaireActivity.class, new Intent());
        View page = questionnaire.getSupportFragmentManager().getFragments().get(0).getView();
        TextView sex = page.findViewById(R.id.frag_question_normal_headview_item2_data);
        // For this new user the header reads "Female" before anything is chosen.
        assertEquals("Female", sex.getText().toString());

        page.findViewById(R.id.frag_question_normal_headview_item2).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // As on the profile, the left box is "Male". The header text changes only after
        // confirming, so it is polled.
        choice.findViewById(R.id.dub_selcb_left_checkbox).performClick();
        choice.findViewById(R.id.dialog_editline_sbtn).performClick();
        await(() -> "Male".equals(sex.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTitlesReportButtonOpensTheReport() {
        Backend.signIn("13800000002");
        QuestionnaireActivity questionnaire = open(QuestionnaireActivity.class, new Intent());
        // Every shown dialog that has a btn_ok is touched, so the title bar is reached with the
        // hint gone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_ok) != null) { // the hint of the first visit in this process
                AppRule.touch(dialog.findViewById(R.id.btn_ok));
            }
        }
        TextView report = questionnaire.findViewById(R.id.titlebar_right_button);

        // The title bar's right button is the report entry and reads "Report".
        assertEquals("Report", report.getText().toString());
        AppRule.touch(report);
        AppRule.next(questionnaire, QuestionnaireReportActivity.class);
    }
}
