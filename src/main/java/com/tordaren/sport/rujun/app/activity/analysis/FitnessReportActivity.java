/*
 * Builds the report screen in three steps: onCreate sets up the title bar, binds the views and
 * starts loading with the token from the intent. loadData shows a progress dialog and asks
 * AiSportDataRepository for the report. On either outcome it dismisses the dialog before handing
 * showReport the report, or null on failure. showReport is the one place that chooses between the
 * report content and the empty tip.
 */
package com.tordaren.sport.rujun.app.activity.analysis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.FitnessReportIndexView;
import com.tordaren.sport.rujun.app.widget.FitnessReportPartView;

/**
 * Shows the fitness report worked out from the user's questionnaire and sport data: the overall
 * score, the benefit score and the scores of the ready, basic and finish parts. A push message
 * opens it with the report's token as "answer_id"; without one the latest report is asked for.
 */
public class FitnessReportActivity extends CustTitleWhiteActivity {

    private TextView mScoreView;
    private TextView mTimeView;
    private TextView mEmptyView;
    private View mContentView;
    private FitnessReportIndexView mPhysicalView;
    private FitnessReportIndexView mBenefitsView;
    private FitnessReportPartView mPartView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_fitness_report, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(getString(R.string.hy_fitness_report));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Views are bound before the request starts, so the callbacks that use them find them set.
        initView();
        // getStringExtra gives null when the extra is absent, and the token is passed on as it is.
        loadData(getIntent().getStringExtra("answer_id"));
    }

    private void initView() {
        mContentView = findViewById(R.id.fitness_report_content);
        mEmptyView = findViewById(R.id.fitness_report_empty);
        mScoreView = findViewById(R.id.fitness_report_score);
        mTimeView = findViewById(R.id.fitness_report_time);
        mPhysicalView = findViewById(R.id.fitness_report_physical);
        mBenefitsView = findViewById(R.id.fitness_report_benefits);
        mPartView = findViewById(R.id.fitness_report_part);
    }

    private void loadData(String token) {
        showOrDismissProgress(true);
        AiSportDataRepository.getInstance().getFitnessSportResult(token, new DataSource.DataSourceCallback<AiNavigationApi.AiFitnessReportBean>() {
            @Override
            public void onSuccess(AiNavigationApi.AiFitnessReportBean report) {
                showOrDismissProgress(false);
                showReport(report);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext, errMsg);
                // A failed request ends in the same empty tip as a missing report, after its error
                // message is toasted.
                showReport(null);
            }
        });
    }

    /**
     * A null report shows the empty tip instead of the report. Scores are shown rounded.
     */
    private void showReport(AiNavigationApi.AiFitnessReportBean report) {
        if (report == null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        // Math.round of a float gives an int, rounding halves up: 78.5 shows as 79 and 78.4 as 78.
        mScoreView.setText(String.valueOf(Math.round(report.getScore())));
        // A missing creation time leaves the time label empty.
        mTimeView.setText(report.getCreateTime() == null ? "" : report.getCreateTime());
        // The overall score appears twice, in the header and in the physical index view.
        mPhysicalView.setValue(0, String.valueOf(Math.round(report.getScore())), 0);
        mBenefitsView.setValue(1, String.valueOf(Math.round(report.getBenefitScore())), 0);
        // The part scores go into the array in the order ready, basic, finish, and the view
        // receives them in that order.
        mPartView.setCircleProgressView(new int[]{Math.round(report.getReadyPartScore()),
                Math.round(report.getBasicPartScore()), Math.round(report.getFinishPartScore())});
    }
}
