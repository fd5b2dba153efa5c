/*
 * Shows a questionnaire report with two panels, one for the lifestyle questionnaire and one for
 * the health questionnaire. initData first puts each AiReportTabView into a no-data state with
 * fixed placeholder bars and a right-hand link that opens QuestionnaireActivity with "life" or
 * "health". loadData then fetches the results through AiSportDataRepository. Each result whose
 * questionnaire type is 2 or 3 replaces the placeholder state of its panel with the evaluation
 * message and a score. The list callback and the panel views are the only shared state, and the
 * panels stay in their placeholder state when the request fails or returns null.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.QuestionnaireResultBean;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.AiReportTabView;

import java.util.List;

public class QuestionnaireReportActivity extends CustTitleWhiteActivity implements View.OnClickListener {
    private String TAG = QuestionnaireReportActivity.class.getSimpleName();

    private AiReportTabView mLifeView;
    private AiReportTabView mHealthView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_questionnaire_report, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_mine_questionnaire_report_title);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

        initView();
    }

    private void initView() {
        mLifeView = (AiReportTabView) this.findViewById(R.id.questionnaire_report_life);
        mHealthView = (AiReportTabView) this.findViewById(R.id.questionnaire_report_health);

        // The placeholders must be set before loading starts, because a returned result turns the
        // no-data view off and writes over that state.
        initData();
        loadData();
    }

    private void initData(){
        mLifeView.setTitle(getString(R.string.questionnaire_report_life_title));
        mLifeView.setRightTv(getString(R.string.questionnaire_report_life_title_right), new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Navigator.forward(mContext, QuestionnaireActivity.class, "life");
            }
        });

        mLifeView.setNoDataView(true, getString(R.string.questionnaire_report_life_nodata));
        // Both arrays have five entries and line up by position; index 1 pairs a value of 0 with
        // an empty label.
        mLifeView.setItemData(new float[]{5,0,5,5,5}, new String[]{
                                                                    getString(R.string.questionnaire_report_txt1),
                                                                    "",
                                                                    getString(R.string.questionnaire_report_txt2),
                                                                    getString(R.string.questionnaire_report_txt3),
                                                                    getString(R.string.questionnaire_report_txt4)
                                                                    });


        mHealthView.setTitle(getString(R.string.hy_mine_questionnaire));
        mHealthView.setRightTv(getString(R.string.questionnaire_report_life_title_right), new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Navigator.forward(mContext, QuestionnaireActivity.class, "health");
            }
        });
        mHealthView.setNoDataView(true, getString(R.string.questionnaire_report_life_nodata));
        // Same five-slot layout as the life panel, but with zero-valued, empty-label slots at
        // indices 1 and 3.
        mHealthView.setItemData(new float[]{5,0,5,0,5}, new String[]{getString(R.string.questionnaire_report_txt5),
                                                                    "",
                                                                    getString(R.string.questionnaire_report_txt6),
                                                                    "",
                                                                    getString(R.string.questionnaire_report_txt7)
                                                                    });
    }

    private void loadData(){
        showOrDismissProgress(true);

        AiSportDataRepository.getInstance().getQuestionnaireResult(999, new DataSource.DataSourceCallback<List<QuestionnaireResultBean>>() {
            @Override
            public void onSuccess(List<QuestionnaireResultBean> param) {
                showOrDismissProgress(false);

                // On a null list the progress is already dismissed and both panels keep their
                // no-data placeholders.
                if(null==param) return;

                HYLog.i(TAG, "param = " + param.toString());

                // Each matching result writes to the same panel view, so if the list holds two
                // results of one type, the later one wins.
                for(QuestionnaireResultBean bean : param){
                    if(bean.getQuestionnaireType()==1){ // 问卷身体检测

                    }else if(bean.getQuestionnaireType()==2) { //生活方式问卷

                        mLifeView.setNoDataView(false, "");
                        mLifeView.setContent(bean.getEvaluateMsg());
                        // The format "%.0f" shows the value with no decimal places.
                        mLifeView.setItemValue(10f, bean.getEvaluateScore(), "%.0f", false);

                    }else if(bean.getQuestionnaireType()==3) { //健康体检问卷
                        mHealthView.setNoDataView(false, "");
                        mHealthView.setContent(bean.getEvaluateMsg());
                        // Maps the evaluation type to a fixed score: 7 gives 2.5, 6 gives 7.5, and
                        // any other type keeps 12.5. The two checks test different values, so at
                        // most one of them applies.
                        float score = 12.5f;
                        if (bean.getEvaluateType() == 7) {
                            score = 2.5f;
                        }
                        if (bean.getEvaluateType() == 6) {
                            score = 7.5f;
                        }
                        // Shown with one decimal, so type 6 displays as "7.5".
                        mHealthView.setItemValue(0f, score, "%.1f", false);
                    }
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                // Only the raw server message is shown, and both panels keep whatever state they
                // had before.
                ToastUtil.toastShow(QuestionnaireReportActivity.this, errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
