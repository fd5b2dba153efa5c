/*
 * Hosts the lifestyle and general questionnaire fragments in a ViewPager with a tab indicator, and
 * submits both answer sets in one request. onCreate fills the fragment and title lists, binds them
 * to the pager and indicator, may open the second page from an intent extra, and adds a title-bar
 * submit button. The button asks each fragment for an incomplete question and shows a hint dialog
 * if either reports one; otherwise submitQuestion sends both answer lists through GTDataRepository
 * and moves to a confirmation screen on success. The adapter and the submit logic share
 * mFragmentList, and the submit code relies on index 0 being the life fragment and index 1 the
 * normal one.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.source.GTDataRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.fragment.questionnaire.FragmentQuestionLifeOld;
import com.tordaren.sport.rujun.app.fragment.questionnaire.FragmentQuestionNormalOld;
import com.tordaren.sport.rujun.common.TabLayoutUtilPlan;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class QuestionnaireOldActivity extends CustTitleWhiteActivity {

    private String TAG = QuestionnaireOldActivity.class.getSimpleName();

    private ViewPager mViewPager;
    private MagicIndicator mTabLayout;
    /**
     * Holds the live page fragments; the adapter keeps these entries in step with the
     * FragmentManager so the submit button reads the fragments actually shown.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_questionnaire, false);

        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_mine_questionnaire);
        setupView();
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

        // Hides the extra tab-bar button from the shared layout; this screen uses only the top
        // indicator.
        findViewById(R.id.sportperformact_colorTabLayout_btn).setVisibility(View.GONE);

        // The lists must be filled before binding, since the tab navigator and the adapter count
        // both come from them; in the other order, both would see empty lists.
        installFragment();
        bindContentAndBottomBar();

        // An extra of 1 opens the second (normal) page; a missing extra defaults to 0, and any
        // value other than 1 leaves the first page selected.
        int type = getIntent().getIntExtra("extra_data", 0);
        if(1==type) {
            mViewPager.setCurrentItem(1);
        }

        setTitleRightButton(getString(R.string.hy_mine_questionnaire_btn), 0, new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The casts depend on the order set in installFragment; a result of 0 or more from
                // either fragment blocks submission with the hint dialog, and only when both are
                // negative is submitQuestion called.
                int lifeId = ((FragmentQuestionLifeOld)mFragmentList.get(0)).getUnCompleteId();
                int normalId = ((FragmentQuestionNormalOld)mFragmentList.get(1)).getUnCompleteId();
                HYLog.i(TAG, "lifeId = " + lifeId +", normalId = " + normalId);
                if(lifeId>=0){
                    AlertDialogUtil.showHintDialog(QuestionnaireOldActivity.this,
                            getString(R.string.hy_mine_question_toast),
                            getString(R.string.hy_ok_txt));
                }else if(normalId>=0){
                    AlertDialogUtil.showHintDialog(QuestionnaireOldActivity.this,
                            getString(R.string.hy_mine_question_toast),
                            getString(R.string.hy_ok_txt));
                }else {
                    submitQuestion();
                }
            }
        }, null);

        // With only two pages, a limit of 2 keeps both fragments' views alive while the other page
        // is shown.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void setupView() {
        mViewPager = (ViewPager) findViewById(R.id.sportperformact_viewPager_container);
        mTabLayout = (MagicIndicator) findViewById(R.id.sportperformact_colorTabLayout_top);
    }

    private void installFragment() {
        mFragmentList.add(new FragmentQuestionLifeOld());
        mFragmentList.add(new FragmentQuestionNormalOld());

        titles.add(getString(R.string.hy_mine_question_life));
        titles.add(getString(R.string.hy_mine_question_normal));
    }

    private void bindContentAndBottomBar() {
        // The indicator's navigator is built from the same titles list, so tab count and page
        // count match only while both lists grow together.
        mTabLayout.setNavigator(TabLayoutUtilPlan.initTabLayout(mContext, titles,mViewPager));
        mViewPager.setAdapter(new SportPerformPagerAdapter(getSupportFragmentManager()));

        // Links indicator scrolling and selection to the pager's page changes.
        ViewPagerHelper.bind(mTabLayout,mViewPager);
    }

    public class SportPerformPagerAdapter extends FragmentPagerAdapter {

        public SportPerformPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance rather than creating a new one.
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
            // example one restored after recreation, instead of calling getItem; storing it back
            // keeps mFragmentList pointing at that live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    private void submitQuestion(){

        // Progress is shown before the asynchronous call, and both callbacks dismiss it.
        showOrDismissProgress(true);

        AiNavigationApi.GtQuestionnaireListBean lifeList =  ((FragmentQuestionLifeOld)mFragmentList.get(0)).getGtQuestionList();
        AiNavigationApi.GtQuestionnaireListBean normalList =  ((FragmentQuestionNormalOld)mFragmentList.get(1)).getGtQuestionList();

        GTDataRepository.getInstance().submitGtQuestionnaire(lifeList, normalList, new DataSource.DataSourceCallback<String>(){
            @Override
            public void onSuccess(String param){
                showOrDismissProgress(false);
                HYLog.i(TAG, "param = " + param);

                // On success, opens the confirmation screen and finishes, so Back does not return
                // to the submitted form.
                Navigator.overlay(mContext, QuestionnaireOkActivity.class);
                finish();
            }
            @Override
            public void onFail(int errCode, String errMsg){
                showOrDismissProgress(false);
                // The server's error message is appended directly to the localized failure prefix.
                ToastUtil.showNegativeToast(mContext,mContext.getString(R.string.hy_mine_questionnaire_submit_failed)+errMsg);
            }
        });
    }
}
