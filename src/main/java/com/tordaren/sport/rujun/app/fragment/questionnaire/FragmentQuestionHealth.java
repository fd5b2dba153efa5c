/*
 * Shows the questionnaire of type 3 with option type 3, adding a header whose summary text stays
 * hidden until a loaded list brings a non-empty summary.
 */
package com.tordaren.sport.rujun.app.fragment.questionnaire;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.sport.rujun.R;

/**
 * func: 体质
 */
public class FragmentQuestionHealth extends FragmentQuestionNormal {
    private TextView mSummary;

    @Override
    protected void addHeaderView() {
        View view = View.inflate(getContext(), R.layout.hy_fragment_question_health_headview, null);
        mSummary = view.findViewById(R.id.frag_question_health_tv);
        // The summary starts hidden so that an absent summary takes no space in the header.
        mSummary.setVisibility(View.GONE);
        mAdapter.addHeaderView(view);
    }

    @Override
    protected void onHeaderRefresh(Object data) {
        if (data instanceof AiNavigationApi.QuestionnaireListBean) {
            AiNavigationApi.QuestionnaireListBean bean = (AiNavigationApi.QuestionnaireListBean) data;
            // An empty summary leaves the view as it was, so a summary shown by an earlier load
            // stays visible.
            if (!TextUtils.isEmpty(bean.getQuestionnaireSummary())) {
                mSummary.setVisibility(View.VISIBLE);
                mSummary.setText(bean.getQuestionnaireSummary());
            }
        }
    }

    @Override
    protected int getQuestionType() {
        return 3;
    }

    @Override
    protected int getQuestionOptionType() {
        return 3;
    }
}
