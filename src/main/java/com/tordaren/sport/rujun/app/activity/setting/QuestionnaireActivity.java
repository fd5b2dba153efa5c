/*
 * Hosts three questionnaire tabs (normal, life and health) in a ViewPager with a MagicIndicator
 * tab bar, and submits the tab on screen. mFragmentList holds the fragments in tab order. The
 * bottom button and submitQuestion both cast entries by the current page index, so positions 0 to
 * 2 must keep those fragment types. Submitting first asks the fragment for an incomplete question
 * id; only when none is reported is its question list sent through AiSportDataRepository. The
 * outcome is broadcast as an EventQuestionRefresh. A one-time tip, remembered in shared
 * preferences, is shown on the first visit, and onNewIntent can switch the tab.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventQuestionRefresh;
import com.tordaren.sport.rujun.app.fragment.questionnaire.FragmentQuestionHealth;
import com.tordaren.sport.rujun.app.fragment.questionnaire.FragmentQuestionLife;
import com.tordaren.sport.rujun.app.fragment.questionnaire.FragmentQuestionNormal;
import com.tordaren.sport.rujun.common.TabLayoutUtilPlan;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;

/****
 * 这是一个综合性的问卷调加查功能
 */
public class QuestionnaireActivity extends CustTitleWhiteActivity {

    private String TAG = QuestionnaireActivity.class.getSimpleName();
    private ViewPager mViewPager;
    private MagicIndicator mTabLayout;
    /**
     * Fragments in tab order. The adapter swaps entries for the instances the FragmentManager
     * actually shows.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_questionnaire, false);
        setTitle(R.string.hy_mine_questionnaire);

        // Must run before installFragment and bindContentAndBottomBar, because those and the
        // button listener use mViewPager and mTabLayout.
        setupView();
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        installFragment();
        // Runs after installFragment, since the tab navigator reads titles and the adapter reads
        // mFragmentList.
        bindContentAndBottomBar();

        setTitleRightButton(getString(R.string.hy_mine_questionnaire_right), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.overlay(mContext, QuestionnaireReportActivity.class);
            }
        }, null);

        findViewById(R.id.sportperformact_colorTabLayout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts non-negative, so if the page index is outside 0 to 2 the hint dialog is
                // shown and nothing is submitted.
                int submitId = 1;
                int currPos = mViewPager.getCurrentItem();
                switch (currPos) {
                    case 0:
                        FragmentQuestionNormal fragmentQuestionNormal = (FragmentQuestionNormal) mFragmentList.get(0);
                        submitId = fragmentQuestionNormal.getUnCompleteId();

                        break;
                    case 1:
                        FragmentQuestionLife fragmentQuestionLife = (FragmentQuestionLife) mFragmentList.get(1);
                        submitId = fragmentQuestionLife.getUnCompleteId();
                        break;

                    case 2:
                        FragmentQuestionHealth fragmentQuestionHealth = (FragmentQuestionHealth) mFragmentList.get(2);
                        submitId = fragmentQuestionHealth.getUnCompleteId();
                        break;
                }

                HYLog.i(TAG, "submitId = " + submitId);

                // A non-negative id marks an unanswered question. For example, 3 shows the hint
                // dialog, while -1 goes on to submit.
                if (submitId>=0){//有未完成的题目
                    AlertDialogUtil.showHintDialog(QuestionnaireActivity.this,getString(R.string.hy_mine_question_toast1),getString(R.string.hy_ok_txt));

                }else{
                    //提交完成的问卷
                    submitQuestion();
                }

            }
        });

        // A limit of 2 keeps both other pages alive next to the current one. With three tabs, all
        // the fragments and their answers stay in place while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        // The flag defaults to 0 and is set to 1 before the dialog opens, so the tip appears only
        // on the first visit.
        int questionTip = (int) SPfUtils.getInstance().getValue("ai_questionnaire_tips", 0);
        if(questionTip==0){
            SPfUtils.getInstance().setValue("ai_questionnaire_tips",1);

            AlertDialogUtil.showHintDialog(QuestionnaireActivity.this,getString(R.string.hy_mine_question_toast),getString(R.string.hy_ok_txt));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "life" selects page 1 and "health" selects page 2. Any other value, or none, leaves the
        // current page unchanged.
        String jumpFlag = intent.getStringExtra("extra_data");
        if(TextUtils.equals("life",jumpFlag)){
            mViewPager.setCurrentItem(1);
        }else if(TextUtils.equals("health",jumpFlag)){
            mViewPager.setCurrentItem(2);

        }
    }
    /**
     * 初始化基本
     */
    private void setupView() {
        mViewPager = (ViewPager) findViewById(R.id.sportperformact_viewPager_container);
        mTabLayout = (MagicIndicator) findViewById(R.id.sportperformact_colorTabLayout_top);
    }

    /**
     * 安装fragment
     */
    private void installFragment() {

        mFragmentList.add(new FragmentQuestionNormal());
        mFragmentList.add(new FragmentQuestionLife());
        mFragmentList.add(new FragmentQuestionHealth());

        titles.add(getString(R.string.hy_mine_question_normal));
        titles.add(getString(R.string.hy_mine_question_life));
        titles.add(getString(R.string.hy_mine_question_health));

    }

    /****
     * 连接与底部bar绑定
     */
    private void bindContentAndBottomBar() {
        mTabLayout.setNavigator(TabLayoutUtilPlan.initTabLayout(mContext, titles, mViewPager));
        SportPerformPagerAdapter mPagerAdapter = new SportPerformPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Binding keeps the indicator in step with the pager's scrolling and page selection.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }


    public class SportPerformPagerAdapter extends FragmentPagerAdapter {

        public SportPerformPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /***
     * 提交问卷调查的内容
     */
    private void submitQuestion() {
        int currPos = mViewPager.getCurrentItem();

        // If the fragment returns a null list, submission stops before the progress indicator is
        // shown.
        AiNavigationApi.QuestionnaireListBean questionList = null;

        switch (currPos) {
            case 0:
                FragmentQuestionNormal fragmentQuestionNormal = (FragmentQuestionNormal) mFragmentList.get(0);
                questionList = fragmentQuestionNormal.getQuestionList();
                if (questionList == null) {
                    return;
                }
                break;
            case 1:
                FragmentQuestionLife fragmentQuestionLife = (FragmentQuestionLife) mFragmentList.get(1);
                questionList = fragmentQuestionLife.getQuestionList();
                if (questionList == null) {
                    return;
                }
                break;

            case 2:
                FragmentQuestionHealth fragmentQuestionHealth = (FragmentQuestionHealth) mFragmentList.get(2);
                questionList = fragmentQuestionHealth.getQuestionList();
                if (questionList == null) {
                    return;
                }
                break;
            default:
                return;
        }

        // Both callbacks dismiss this progress indicator before doing anything else.
        showOrDismissProgress(true);
        AiSportDataRepository.getInstance().submitQuestionnaire(questionList, new DataSource.DataSourceCallback<String>() {
                    @Override
                    public void onSuccess(String param) {
                        showOrDismissProgress(false);
                        HYLog.i(TAG, "param = " + param);
                        // The refresh event carries true on success and false on failure.
                        EventBus.getDefault().post(new EventQuestionRefresh(true));

                        // The page is read again when the callback runs, so the response follows
                        // whatever tab is showing then. Page 0 shows a toast, while pages 1 and 2
                        // open QuestionnaireOkActivity.
                        switch (mViewPager.getCurrentItem()) {
                            case 0:
                                ToastUtil.showToast(QuestionnaireActivity.this, Toast.LENGTH_SHORT, getString(R.string.hy_mine_questionnaire_ok));
                                break;
                            case 1:
                                Navigator.overlay(mContext, QuestionnaireOkActivity.class);
                                break;

                            case 2:
                                Navigator.overlay(mContext, QuestionnaireOkActivity.class);
                                break;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        EventBus.getDefault().post(new EventQuestionRefresh(false));

                        // The server's error message is appended directly after the localized
                        // failure text.
                        ToastUtil.showNegativeToast(mContext, mContext.getString(R.string.hy_mine_questionnaire_submit_failed) + errMsg);
                    }
                }

        );

    }
}
