/*
 * Loads a questionnaire through GTDataRepository for the type from getQuestionType (1 here, 2 in a
 * subclass) and lists it with QuestionnaireAdapterOld. Answered questions are marked complete, and
 * the caller submitting answers uses getUnCompleteId and getGtQuestionList. mGtQuestionList is set
 * only in onSuccess, so getGtQuestionList expects a completed load.
 */
package com.tordaren.sport.rujun.app.fragment.questionnaire;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.bean.GtQuestionnaireBean;
import com.tordaren.business.source.GTDataRepository;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.QuestionnaireAdapterOld;

import java.util.ArrayList;
import java.util.List;

public class FragmentQuestionLifeOld extends BaseNormalFragment {

    private String TAG = FragmentQuestionLifeOld.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private List<GtQuestionnaireBean> mGtQuestions;
    private QuestionnaireAdapterOld mAdapter;
    private AiNavigationApi.GtQuestionnaireListBean mGtQuestionList;

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.frag_question_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mGtQuestions = new ArrayList<>();
        mAdapter = new QuestionnaireAdapterOld(mGtQuestions);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData(boolean isRefresh) {
        showOrDismissProgress(true);
        // The progress is dismissed on both success and failure. On failure the list keeps its
        // previous content and the error text is shown.
        GTDataRepository.getInstance().getGtQuestionnaire(getQuestionType(), new DataSource.DataSourceCallback<AiNavigationApi.GtQuestionnaireListBean>() {
            @Override
            public void onSuccess(AiNavigationApi.GtQuestionnaireListBean param) {
                showOrDismissProgress(false);
                HYLog.i(TAG, "param = " + param.toString());
                mGtQuestionList = param;
                refreshData(mGtQuestionList.getQuestionList());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(getContext(), errMsg);
            }
        });
    }

    protected int getQuestionType() {
        return 1;
    }

    private void refreshData(List<GtQuestionnaireBean> ques) {
        // The loaded list replaces the local one, and the adapter is handed the same instance.
        mGtQuestions = ques;
        mAdapter.setData(ques);
        for (GtQuestionnaireBean bean : mGtQuestions) {
            // Any non-empty answer code marks a question complete. Questions without one keep the
            // flag they were loaded with.
            if (!TextUtils.isEmpty(bean.getAnswerCode())) {
                bean.setComplete(true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_question_normal;
    }

    /**
     * 返回提交时index
     */
    public int getUnCompleteId() {
        // Returns 0 when nothing is loaded and -1 when every question is complete. Otherwise it
        // returns the g_id of the first incomplete question and scrolls to it, using g_id as the
        // list position. For example, with g_id 1 to 5 and only 1 and 2 answered, it returns 3 and
        // scrolls to position 3.
        if (mGtQuestions == null || mGtQuestions.isEmpty())
            return 0;
        for (GtQuestionnaireBean bean : mGtQuestions) {
            if (!bean.isComplete()) {
                mRecyclerView.scrollToPosition(bean.getG_id());
                return bean.getG_id();
            }
        }
        return -1;
    }

    /**
     * 提交答案
     */
    public AiNavigationApi.GtQuestionnaireListBean getGtQuestionList() {
        // The current list is written back into the response bean, so the returned object carries
        // the answers as they now stand.
        mGtQuestionList.setQuestionList(mGtQuestions);
        return mGtQuestionList;
    }
}
