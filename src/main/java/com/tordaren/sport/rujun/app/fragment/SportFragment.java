/*
 * Shows recent sport records and the entry points to training plan, track map and training
 * analysis. initView sets up a list that does not scroll itself, the red-dot indicators and the
 * click targets, then fetches the record list once through loadData. Each fetched SportListBean is
 * copied into an ItemSportBean row for SportRecordAdapter, and a placeholder layout is shown when
 * the server returns no records. EventBus handlers on the main thread re-run loadData after
 * user-info, sport and deletion events, and refresh the dots after red-tip events. onClick sends
 * each entry to its screen, some behind a Bluetooth or questionnaire check, and the first time the
 * fragment becomes visible a one-off guide highlights the all-records row.
 */
package com.tordaren.sport.rujun.app.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.teltavel.ble.BleManager;

import com.binioter.guideview.GuideBuilder;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventSport;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.SportListBean;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.analysis.BenefitAppraiseActivity;
import com.tordaren.sport.rujun.app.activity.analysis.FitnessReportActivity;
import com.tordaren.sport.rujun.app.activity.analysis.TrainingAnalysisActivity;
import com.tordaren.sport.rujun.app.activity.map.MapActivity;
import com.tordaren.sport.rujun.app.activity.plan.TrainingPlanActivity;
import com.tordaren.sport.rujun.app.activity.setting.QuestionnaireActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportRecordActivity;
import com.tordaren.sport.rujun.app.adapter.SportRecordAdapter;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;
import com.tordaren.sport.rujun.common.RedTipUtil;
import com.tordaren.sport.rujun.data.model.social.RedTipBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.event.EventTips;
import com.tordaren.sport.rujun.guideview.SportAllGviewComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment extends BaseNormalFragment implements View.OnClickListener {

    /**
     * Created empty in initView and refilled by loadData through setNewData, which replaces the
     * whole list on each successful fetch.
     */
    private SportRecordAdapter adapter;

    private static final String TAG = SportFragment.class.getSimpleName();
    /**
     * Row holding the all-records link; it is the highlight target of the one-time guide, and the
     * guide's dismiss handler clears its background.
     */
    private RelativeLayout mAllSportRecordly;
    private LinearLayout mTopLayoutRoozym;
    boolean isFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_sport_new;
    }

    @Override
    public void initView() {
        isFirst = (Boolean) SPfUtils.getInstance().getValue("is_first_sport", true);
        isFirst = false;


        // 首页运动记录列表展示
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Vertical scrolling is turned off here and nested scrolling just below, so the list lays
        // out all its rows and scrolling is left to the enclosing layout rather than to the
        // RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with an empty list so the adapter exists before the first async result arrives;
        // onSuccess then calls setNewData on it.
        adapter = new SportRecordAdapter(new ArrayList<>());
        adapter.setContext(getActivity());
        recyclerView.setAdapter(adapter);

        mPlanDotView = (ImageView) findViewById(R.id.ll_plan_dot_roozym);
        mAnalysisDotView = (ImageView) findViewById(R.id.sport_new_analysis_new_label);
        mTopLayoutRoozym = (LinearLayout) findViewById(R.id.sport_new_top_layout_roozym);
        mTopLayoutRoozym.setVisibility(View.VISIBLE);

        analysisLayout = (ConstraintLayout) findViewById(R.id.frag_sport_analysis_layout);

        findViewById(R.id.frag_sport_analysis_physicalfitness).setOnClickListener(this);
        findViewById(R.id.frag_sport_analysis_benefit).setOnClickListener(this);
        // The analysis block is hidden right after its two click targets get listeners, so the
        // onClick cases for them can only fire if the block is made visible again.
        analysisLayout.setVisibility(View.GONE);
        mAllSportRecordly = (RelativeLayout) findViewById(R.id.tv_all_sport_ly);
        TextView mAllSportTv = (TextView) findViewById(R.id.tv_all_sport);
        // Opens the full record list; unlike the other entries it uses its own lambda instead of
        // onClick.
        mAllSportTv.setOnClickListener(v -> Navigator.overlay(mContext, SportRecordActivity.class));
        // 训练计划入口
        findViewById(R.id.ll_plan_roozym).setOnClickListener(this);
        // 运动轨迹
        findViewById(R.id.sport_new_trajectory).setOnClickListener(this);
        // 运动分析入口
        findViewById(R.id.sport_new_analysis_layout).setOnClickListener(this);

        layoutNoData = (RelativeLayout) findViewById(R.id.layout_default);

        // 设置运动界面小红点
        refreshDotView();
        // Fetches the records once on creation; later reloads come from the event handlers, all
        // with refresh false.
        loadData(true);
    }

    /**
     * Each dot is shown only when RedTipUtil reports status 1 for its id, and any other status
     * hides it; called at start-up and on either red-tip event.
     */
    private void refreshDotView() {
        // 201: 训练计划红点, 203: 训练分析红点
        mPlanDotView.setVisibility(RedTipUtil.getRedTipStatus(201L) == 1 ? View.VISIBLE : View.GONE);
        mAnalysisDotView.setVisibility(RedTipUtil.getRedTipStatus(203L) == 1 ? View.VISIBLE : View.GONE);
    }

    private ImageView mPlanDotView;// 训练计划小红点
    private ImageView mAnalysisDotView;// 训练分析小红点
    /**
     * Declared after the methods but assigned in initView before loadData runs; layoutNoData is
     * the placeholder toggled by the fetch result.
     */
    private ConstraintLayout analysisLayout;
    private RelativeLayout layoutNoData;


    @Override
    public void loadData(boolean refresh) {
        // The refresh flag is not read, so every call issues the same request; the callback below
        // updates the views directly from the result.
        SportRemoteDataSource.getInstance().gatherSportList("", "", 999, 0,
                7, new DataSource.DataSourceCallback<SportApi.SportListResult>() {
                    @Override
                    public void onSuccess(SportApi.SportListResult param) {
                        // A null result or null data list returns early and leaves the list and
                        // placeholder as they were.
                        if (param == null || param.getData() == null) {
                            HYLog.i(TAG, "gatherSportList param = null");
                            return;
                        }

                        HYLog.i(TAG, "gatherSportList param = " + param.toString());

                        // An empty result shows the placeholder and clears the adapter.
                        if (param.getData().size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                            adapter.setNewData(new ArrayList<ItemSportBean>());
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                            List<ItemSportBean> sportRecords = new ArrayList<>();
                            // Copies each server bean field by field in server order; sportId
                            // becomes activityid and actTime becomes activityDuration.
                            for (SportListBean sport : param.getData()) {
                                ItemSportBean todaySport = new ItemSportBean();
                                todaySport.setActivityid(sport.getSportId());
                                todaySport.setSportType(sport.getSportType());
                                todaySport.setDistance(sport.getDistance());
                                todaySport.setActivityDuration(sport.getActTime());
                                todaySport.setStartDate(sport.getStartTime());
                                todaySport.setEndDate(sport.getEndTime());
                                todaySport.setSubjectiveEvaluation(sport.getSubjective_evaluation());
                                todaySport.setCity(sport.getCity());
                                sportRecords.add(todaySport);
                            }
                            adapter.setNewData(sportRecords);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * ThreadMode.MAIN makes these handlers run on the main thread, so they can call loadData and
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo e) {
        // Reloads on TARGET_SAVE_SUCCESS, on TARGET_SAVE_FAIL, or on any event whose state is 1;
        // both branches do the same thing.
        if (e.getType() == C.UserInfoOptCode.TARGET_SAVE_SUCCESS) {
            loadData(false);
        } else if (e.getType() == C.UserInfoOptCode.TARGET_SAVE_FAIL || e.getState() == 1) {
            loadData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSport e) {
        // Reloads only for events with mType 0 whose mOrig is not 2; all other sport events are
        // ignored.
        if (e.mOrig != 2 && e.mType == 0) {
            loadData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRedTipEvent(RedTipBean event) {
        refreshDotView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRedTipEvent(EventTips event) {
        refreshDotView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dot 203 is cancelled only if it is currently set, and the analysis screen opens
            // either way.
            case R.id.sport_new_analysis_layout:
                // 红点消除，运动分析入口
                if (RedTipUtil.getRedTipStatus(203L) == 1) {
                    RedTipUtil.cancelRedTip(203L);
                }
                Navigator.overlay(mContext, TrainingAnalysisActivity.class);
                break;
            case R.id.sport_new_trajectory:
                // 运动轨迹入口
                Navigator.overlay(mContext, MapActivity.class);
                break;
            case R.id.ll_plan_roozym:
                // 训练计划入口
                if (!BleManager.getInstance().getConnectedState()) {
                    ToastUtil.showNegativeToast(mContext, R.string.hy_bluetooth_disconnect);
                    return;
                }

                if (!HYBlePrivSDK.getInstance().isWorking()) {
                    // 红点取消，进入训练计划
                    if (RedTipUtil.getRedTipStatus(201L) == 1) {
                        RedTipUtil.cancelRedTip(201L);
                    }
                    Navigator.overlay(mContext, TrainingPlanActivity.class);
                } else {
                    ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_bluetooth_syncing));
                }
                break;
            case R.id.frag_sport_analysis_benefit:
                Navigator.overlay(mContext, BenefitAppraiseActivity.class);
                break;
            case R.id.frag_sport_analysis_physicalfitness:
                // The progress indicator shown here is hidden in both callbacks, so a success and
                // a failure each dismiss it.
                showOrDismissProgress(true);
                AiSportDataRepository.getInstance().getQuestionnaireExistence(2, new DataSource.DataSourceCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer param) {
                        showOrDismissProgress(false);
                        // Only a result of exactly 1 opens the fitness report; any other value,
                        // like a failed request, leads to the questionnaire prompt.
                        if (param == 1) {
                            Navigator.overlay(mContext, FitnessReportActivity.class);
                        } else {
                            //弹窗
                            showReportDialog();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        //弹窗
                        showReportDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Prompt shown when the questionnaire check does not return 1: the left button opens
     * QuestionnaireActivity, and the right button's handler does nothing.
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

    /**
     * Builds a dimmed overlay with alpha 200 that highlights mAllSportRecordly with corner 20 and
     * padding 10, and uses SportAllGviewComponent as the guide content; it is called through the
     * post in onFragmentVisibleChange.
     */
    public void showSportGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mAllSportRecordly)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Clears the highlighted row's background once the guide closes.
                mAllSportRecordly.setBackground(null);
            }
        });

        builder.addComponent(new SportAllGviewComponent());

        builder.createGuide().show(getActivity());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // The SPORT_GUIDE flag is stored as true before the guide is shown, so later
            // visibility changes, and later launches that keep the preference, skip the guide even
            // if it is never dismissed.
            if (!(Boolean) SPfUtils.getInstance().getValue("SPORT_GUIDE", false)) {
                SPfUtils.getInstance().setValue("SPORT_GUIDE", true);
                // Queues the guide to run later on the main thread through the target view instead
                // of building it inside the visibility callback.
                mAllSportRecordly.post(new Runnable() {
                    @Override
                    public void run() {
                        showSportGuideView();
                    }
                });
            }
        }
    }

    /**
     * A sport-data deletion event fetches the record list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean e) {
        loadData(false);
    }
}
