/*
 * Presents the training-analysis menu, where taps on six entries open the matching report screens
 * and three red-dot views mirror red-tip statuses 204, 202 and 205. onCreate binds the views, sets
 * the dots from RedTipUtil and asks the repository whether a questionnaire exists. That answer,
 * and later EventQuestionRefresh events, decide whether the physical-fitness entry opens the
 * fitness report or a dialog prompting for the questionnaire. Red-tip and tip events redraw the
 * dots, and tapping an entry whose red tip is set cancels that tip before navigating.
 */
package com.tordaren.sport.rujun.app.activity.analysis;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.QuestionnaireActivity;
import com.tordaren.sport.rujun.app.activity.sports.BestRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.ScorePredictionActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportPerformActivity;
import com.tordaren.sport.rujun.app.event.EventQuestionRefresh;
import com.tordaren.sport.rujun.app.push.activity.PushSportReportActivity;
import com.tordaren.sport.rujun.common.RedTipUtil;
import com.tordaren.sport.rujun.data.model.social.RedTipBean;
import com.tordaren.sport.rujun.event.EventTips;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingAnalysisActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    /**
     * Starts as true, so before the repository answers, or if its request fails, the
     * physical-fitness entry opens the report directly.
     */
    private boolean questionnaireExistence = true;
    private ImageView mPhysicalDotView;
    private ImageView mWeekSportView;
    private ImageView mBestRecordView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_training_analysis, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(getString(R.string.hy_sport_analysis));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        initView();
        // Must run after initView, which assigns the dot views that this method reads.
        refreshDotView();
        loadData();
    }

    private void loadData() {
        AiSportDataRepository.getInstance().getQuestionnaireExistence(2, new DataSource.DataSourceCallback<Integer>() {
            @Override
            public void onSuccess(Integer param) {
                // Only a value of 1 counts as an existing questionnaire; onFail leaves the current
                // value untouched.
                questionnaireExistence = param == 1;
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    private void initView() {
        mPhysicalDotView = findViewById(R.id.analysis_physicalfitness_dot);
        mWeekSportView = findViewById(R.id.analysis_weekly_dot);
        mBestRecordView = findViewById(R.id.analysis_bestrecord_dot);

        findViewById(R.id.analysis_physicalfitness).setOnClickListener(this);
        findViewById(R.id.analysis_benefit).setOnClickListener(this);
        findViewById(R.id.analysis_weekly).setOnClickListener(this);
        findViewById(R.id.analysis_bestrecord).setOnClickListener(this);
        findViewById(R.id.analysis_achievement).setOnClickListener(this);
        findViewById(R.id.analysis_performance).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.analysis_achievement:
                Navigator.overlay(mContext, ScorePredictionActivity.class);
                break;
            case R.id.analysis_performance:
                Navigator.overlay(mContext, SportPerformActivity.class);
                break;
            case R.id.analysis_physicalfitness:
                // Red tip 204 backs the physical-fitness dot and is cancelled only when its status
                // is 1. This method does not redraw the dot; that happens in refreshDotView when
                // an event arrives.
                if (1 == RedTipUtil.getRedTipStatus(204L)) {
                    RedTipUtil.cancelRedTip(204L);
                }
                // Without a questionnaire, a dialog appears instead of the report.
                if (questionnaireExistence) {
                    Navigator.overlay(mContext, FitnessReportActivity.class);
                } else {
                    showReportDialog();
                }
                break;
            case R.id.analysis_benefit:
                Navigator.overlay(mContext, BenefitAppraiseActivity.class);
                break;
            case R.id.analysis_weekly:
                if (1 == RedTipUtil.getRedTipStatus(202L)) {
                    RedTipUtil.cancelRedTip(202L);
                }
                Navigator.overlay(mContext, PushSportReportActivity.class);
                break;
            case R.id.analysis_bestrecord:
                if (1 == RedTipUtil.getRedTipStatus(205L)) {
                    RedTipUtil.cancelRedTip(205L);
                }
                Navigator.overlay(mContext, BestRecordActivity.class);
                break;
        }
    }

    /**
     * The left button opens the questionnaire screen; the right button's callback performs no
     * action here.
     */
    private void showReportDialog() {
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = mContext.getString(R.string.hy_mine_questionnaire);
        bean.content = mContext.getString(R.string.fitness_report_no_question);
        bean.leftButtonText = mContext.getString(R.string.fitness_report_no_question_set);
        bean.rightButtonText = mContext.getString(R.string.hy_update_btn_cancle);
        AlertDialogUtil.showCustomViewDialog(mContext, bean, null, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                Navigator.overlay(mContext, QuestionnaireActivity.class);

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    private void refreshDotView() {
        // Status 1 shows a dot; any other value sets it to GONE so it takes no layout space.
        mPhysicalDotView.setVisibility(1 == RedTipUtil.getRedTipStatus(204L) ? View.VISIBLE : View.GONE);
        mWeekSportView.setVisibility(1 == RedTipUtil.getRedTipStatus(202L) ? View.VISIBLE : View.GONE);
        mBestRecordView.setVisibility(1 == RedTipUtil.getRedTipStatus(205L) ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRedTipEvent(RedTipBean data) {
        refreshDotView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRedTipEvent(EventTips data) {
        refreshDotView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRedTipEvent(EventQuestionRefresh data) {
        // Keeps the physical-fitness decision current when another screen posts a questionnaire
        // refresh, without another repository request.
        questionnaireExistence = data.isQuestionnaireOk();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
