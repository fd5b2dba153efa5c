/*
 * Base questionnaire screen. It loads the list for getQuestionType from AiSportDataRepository,
 * stamps each question with its completion state and with getQuestionOptionType, and shows the
 * list under a header. Subclasses replace the header through addHeaderView and fill it through
 * onHeaderRefresh, which runs after each successful load. The default NormalHeadView is refreshed
 * again when an INFO_SAVE_SUCCESS event arrives. getUnCompleteId and getQuestionList serve the
 * caller that submits answers.
 */
package com.tordaren.sport.rujun.app.fragment.questionnaire;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.bean.QuestionnaireBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.QuestionnaireAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentQuestionNormal extends BaseNormalFragment {
    private String TAG = FragmentQuestionNormal.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private List<QuestionnaireBean> mQuestions;
    /**
     * The adapter is public so that subclasses can attach their own header views to it.
     */
    public QuestionnaireAdapter mAdapter;
    private AiNavigationApi.QuestionnaireListBean mQuestionList;

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.frag_question_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mQuestions = new ArrayList<>();
        mAdapter = new QuestionnaireAdapter(mQuestions);
        // This must come after the adapter is created and before it is attached, because
        // addHeaderView adds to mAdapter.
        addHeaderView();
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void addHeaderView() {
        final NormalHeadView normalHeadView = new NormalHeadView(getContext());
        mAdapter.addHeaderView(normalHeadView);
    }

    /**
     * Hook with no default behaviour. It receives the whole response after the list is refreshed.
     */
    protected void onHeaderRefresh(Object data) {

    }

    @Override
    public void loadData(boolean isRefresh) {
        showOrDismissProgress(true);
        AiSportDataRepository.getInstance().getQuestionnaire(getQuestionType(), new DataSource.DataSourceCallback<AiNavigationApi.QuestionnaireListBean>() {
            @Override
            public void onSuccess(AiNavigationApi.QuestionnaireListBean param) {
                showOrDismissProgress(false);
                HYLog.i(TAG, "param = " + param.toString());
                mQuestionList = param;
                refreshData(mQuestionList.getQuestionnaireList());

                // The header is refreshed after the list, so subclasses see the same response that
                // filled the questions.
                onHeaderRefresh(param);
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

    private void refreshData(List<QuestionnaireBean> ques) {
        mQuestions = ques;
        // Option type is applied to every question, while the complete flag is set only for
        // questions with a non-empty answer code.
        for (QuestionnaireBean bean : mQuestions) {
            if (!TextUtils.isEmpty(bean.getAnswerCode())) {
                bean.setComplete(true);
            }
            bean.setOptionType(getQuestionOptionType());
        }
        // The adapter receives the list only after every question is stamped.
        mAdapter.setData(mQuestions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_question_normal;
    }

    /**
     * 返回提交时index
     */
    public int getUnCompleteId() {
        // Returns 0 when nothing is loaded and -1 when all questions are complete. Otherwise it
        // returns the first incomplete question's g_id and scrolls to it as a position.
        if (mQuestions == null || mQuestions.isEmpty())
            return 0;
        for (QuestionnaireBean bean : mQuestions) {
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
    public AiNavigationApi.QuestionnaireListBean getQuestionList() {
        // null until the first successful load, so callers must check the result before
        // submitting.
        if (null == mQuestionList) {
            return null;
        }
        mQuestionList.setQuestionnaireList(mQuestions);
        return mQuestionList;
    }

    protected int getQuestionOptionType() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo eventInfo) {
        // 刷新问卷头部
        if (eventInfo.getType() == C.UserInfoOptCode.INFO_SAVE_SUCCESS) {
            // Only the first header child is checked, and only a NormalHeadView is refreshed.
            // Subclasses with their own header ignore this event.
            View view = mAdapter.getHeaderLayout().getChildAt(0);
            if (view instanceof NormalHeadView) {
                NormalHeadView normalHeadView = (NormalHeadView) view;
                normalHeadView.setData();
            }
        }
    }
}
