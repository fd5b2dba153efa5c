/*
 * Loads benefit score history for a chosen time range and shows it as a vertical list of line
 * charts under a header view. onCreate builds the list and calls loadBenefitList through loadData.
 * The repository callback hands the response to initChartList, which turns each score bean into a
 * LineBean in the list the adapter shares, then refreshes the adapter. The header's range buttons
 * route back to onClick, which changes dateType and reloads. Sharing hides the header's time row,
 * screenshots the list, merges in the logo layout on an io thread and passes the saved image path
 * to ShareUtil, whose platform callbacks decide the toasts and share bonuses.
 */
package com.tordaren.sport.rujun.app.activity.analysis;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.bean.BenefitScoreBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.popupwindow.CommonPopupWindow;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.BenefitLineChartAdapter;
import com.tordaren.sport.rujun.app.widget.BenefitHeadView;
import com.tordaren.sport.rujun.data.manager.DetailDataManager;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 显示曲线图
public class BenefitAppraiseActivity extends CustTitleWhiteActivity implements View.OnClickListener {

    private String TAG = BenefitAppraiseActivity.class.getSimpleName();
    /**
     * Scratch bean reused across initChartList's loop iterations; it holds the score set for the
     * chart currently being built.
     */
    private BenefitScoreBean mDataBean;
    private RecyclerView mRecyclerView;
    private BenefitLineChartAdapter mAdapter;
    /**
     * The same list instance the adapter was built with, so initChartList clears and refills it in
     * place and then only needs notifyDataSetChanged.
     */
    private List<LineBean> mList;
    /**
     * Main-looper handler; the share error callback posts through it so its toast runs on the UI
     * thread.
     */
    private Handler mHandler;

    /**
     * Logo block that shareView merges into the shared screenshot; onRestart hides it again.
     */
    private ConstraintLayout hy_share_logo_layout;
    private TextView hy_share_tips;
    private CommonPopupWindow popupWindow;

    /**
     * Selected history range: 1 is the last 90 days, 2 the last 180 days, 3 the span starting at
     * TimeUtil.getLastYear. onClick compares against it to skip reloading the range already shown.
     */
    private int dateType = 1;
    private BenefitHeadView mHeadView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_benefit_appraise, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(getString(R.string.hy_activity_benefit_appraise));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // The header's time-range row is hidden first so it is left out of the screenshot;
        // shareView's onNext and onError both show it again.
        setTitleRightImage(R.mipmap.common_icon_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadView.setTimeLayoutVisibility(View.GONE);
                shareView();
            }
        });
        mHandler = new Handler(getMainLooper());
        // Registered here and unregistered in onDestroy; the two calls must stay paired over the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        hy_share_logo_layout = findViewById(R.id.hy_share_logo_layout);
        hy_share_tips = findViewById(R.id.hy_share_tips);

        mRecyclerView = findViewById(R.id.benefit_appraise_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        mList = new ArrayList<>();
        mAdapter = new BenefitLineChartAdapter(mList);
        // The header receives this activity as its click listener, so its range buttons reach
        // onClick. It is added as a header before the adapter is bound to the RecyclerView.
        mHeadView = new BenefitHeadView(this);
        mHeadView.setOnClick(this);
        mAdapter.addHeaderView(mHeadView);
        mAdapter.bindToRecyclerView(mRecyclerView);

        loadData();
    }

    private void loadData() {
        initLogo();
        // Every fresh load starts from the 90-day range, matching the field's initial value.
        dateType = 1;
        loadBenefitList();

    }

    private void loadBenefitList() {
        // Both callback branches dismiss this progress indicator, so every request outcome clears
        // it.
        showOrDismissProgress(true);
        String endTime = TimeUtil.getCurDateTime();
        String startTime = "";
        // Example: with dateType 2, the request covers the span from 180 days before now,
        // formatted as YMD_HMS, up to the current date-time.
        switch (dateType) {
            case 1:
                startTime = TimeUtil.getDataBefore(Constants.TimeForm.YMD_HMS, 90);
                break;
            case 2:
                startTime = TimeUtil.getDataBefore(Constants.TimeForm.YMD_HMS, 180);
                break;
            case 3:
                startTime = TimeUtil.getLastYear();
                break;
        }

        AiSportDataRepository.getInstance().getBenefitSportResult(startTime, endTime, new DataSource.DataSourceCallback<AiNavigationApi.AiBenefitBean>() {
            @Override
            public void onSuccess(AiNavigationApi.AiBenefitBean param) {
                HYLog.i(TAG, "param = " + (param != null ? param.toString() : ""));
                showOrDismissProgress(false);
                // A null response still goes to initChartList, which then builds zero-filled
                // charts just as on failure.
                initChartList(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                // On failure the charts are rebuilt from zero defaults, so the previous range's
                // data is not left on screen.
                initChartList(null);
            }
        });
    }

    private void initChartList(AiNavigationApi.AiBenefitBean data) {
        // Clearing first keeps exactly one entry per benefit type for each load, so repeated range
        // switches never stack extra charts.
        mList.clear();
        for (int i = 0; i < C.BenefitType.getTypeSize(); i++) {
            // 曲线数据、最大值、平均值、最小值、曲线最高分文案、曲线最低分文案
            if (data == null) {
                // Without data, every type gets a fresh bean with maximum, average and minimum set
                // to 0 and 24 zero scores. Only types 9, 10 and 11 also get the high and low
                // description texts.
                mDataBean = new BenefitScoreBean();
                mDataBean.setType(i);
                mDataBean.setMaxScore(0);
                mDataBean.setAvgScore(0);
                mDataBean.setMinScore(0);
                String[] scores = new String[24];
                for (int j = 0; j < 24; j++) {
                    scores[j] = "0";
                }
                switch (i) {
                    case 9:
                        mDataBean.setHighestScoreStr(getString(R.string.line_chart_benefit_appraise_desc_data1));
                        mDataBean.setLowestScoreStr(getString(R.string.line_chart_benefit_appraise_desc1));
                        break;
                    case 10:
                        mDataBean.setHighestScoreStr(getString(R.string.line_chart_benefit_appraise_desc_data2));
                        mDataBean.setLowestScoreStr(getString(R.string.line_chart_benefit_appraise_desc2));
                        break;
                    case 11:
                        mDataBean.setHighestScoreStr(getString(R.string.line_chart_benefit_appraise_desc_data3));
                        mDataBean.setLowestScoreStr(getString(R.string.line_chart_benefit_appraise_desc3));
                        break;
                }
                mDataBean.setScores(scores);
            } else {
                // Types 0 to 8 each read one score bean from the response; this index order fixes
                // which chart shows which score.
                switch (i) {
                    case 0:
                        mDataBean = data.getYynlScore();
                        break;
                    case 1:
                        mDataBean = data.getTjjwynlScore();
                        break;
                    case 2:
                        mDataBean = data.getLsyxtwynlScore();
                        break;
                    case 3:
                        mDataBean = data.getFinishPartScore();
                        break;
                    case 4:
                        mDataBean = data.getBenefitScore();
                        break;
                    case 5:
                        mDataBean = data.getReadyPartScore();
                        break;
                    case 6:
                        mDataBean = data.getRiskScore();
                        break;
                    case 7:
                        mDataBean = data.getPhysicalLoad();
                        break;
                    case 8:
                        mDataBean = data.getEfficiencyScore();
                        break;
                    default:
                        break;
                }

                // A score missing from the response becomes an all-zero bean instead of causing a
                // failure.
                if (mDataBean == null) {
                    mDataBean = new BenefitScoreBean();
                    mDataBean.setMaxScore(0);
                    mDataBean.setAvgScore(0);
                    mDataBean.setMinScore(0);
                }
                // The type is set after selection, so a bean taken from the response is tagged
                // with the loop index.
                mDataBean.setType(i);
                // A null or empty score array is replaced by a one-element placeholder, so
                // DetailDataManager always receives at least one score entry.
                if (mDataBean.getScores() == null || mDataBean.getScores().length == 0) {
                    String[] scores = new String[1];
                    scores[0] = "0&1";
                    mDataBean.setScores(scores);
                }

            }
            // DetailDataManager converts the bean into the chart row model that the adapter
            // renders.
            LineBean lineBenefitBean = DetailDataManager.getLineBenefitBean(mDataBean);
            mList.add(lineBenefitBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows an explanation popup below the given view. Type 0, 1 or 2 selects one of three
     * explanation texts, and any other type leaves the layout's own text. The window is dimmed to
     * alpha 0.25 while the popup is open and restored to 1 when it is dismissed.
     */
    public void showMoreOperate(View view, int type) {
        View mView = LayoutInflater.from(HYApp.getInstance())
                .inflate(R.layout.hy_pop_benefit_explain, null);
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(mView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .create();
        setBackgroundAlpha(0.25f);
        // A background drawable plus focus lets the popup close on outside taps and on the back
        // key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        TextView pop_benefit_explain_content = mView.findViewById(R.id.pop_benefit_explain_content);
        switch (type) {
            case 0:
                pop_benefit_explain_content.setText(R.string.line_chart_benefit_appraise_explain1);
                break;
            case 1:
                pop_benefit_explain_content.setText(R.string.line_chart_benefit_appraise_explain2);
                break;
            case 2:
                pop_benefit_explain_content.setText(R.string.line_chart_benefit_appraise_explain3);
                break;
        }
        popupWindow.showAsDropDown(view);
        // The dismiss listener is the only place that undoes setBackgroundAlpha, so every way of
        // closing the popup restores the window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the activity window's alpha and turns on dimming behind it; clearBackgroundAlpha sets
     * the alpha back and removes the dim flag.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void clearBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo data) {

    }

    @Override
    public void onClick(View v) {
        // Each range button returns early when its range is already selected, so repeated taps
        // send no duplicate request. The header description index is dateType minus one. For
        // example, tapping the second button while on range 1 sets dateType 2 and header index 1,
        // then reloads the 180-day span.
        switch (v.getId()) {
            case R.id.benefit_appraise_time1:
                if (dateType == 1) {
                    return;
                }
                dateType = 1;
                mHeadView.setTvTimeDesc(0);
                loadBenefitList();
                break;
            case R.id.benefit_appraise_time2:
                if (dateType == 2) {
                    return;
                }
                dateType = 2;
                mHeadView.setTvTimeDesc(1);
                loadBenefitList();
                break;
            case R.id.benefit_appraise_time3:
                if (dateType == 3) {
                    return;
                }
                dateType = 3;
                mHeadView.setTvTimeDesc(2);
                loadBenefitList();
                break;
        }
    }

    /**
     * Takes the screenshot on the calling main thread, while the list is shown without the time
     * row. It then merges the logo layout into the screenshot on an io thread and receives the
     * saved file path back on the main thread.
     */
    private void shareView() {
        showOrDismissProgress(true);
        final Bitmap shareImage = ScreenShootUtils.shotRecyclerView(mRecyclerView);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                List<View> views = new ArrayList<>();
                views.add(hy_share_logo_layout);
                String sharePath = ScreenShootUtils.mergeBitmap(shareImage, views, 0);
                // An empty path here is handled in onNext as a failed share.
                emitter.onNext(sharePath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String sharePath) {
                // Restores the time row hidden before capture, whether or not sharing goes ahead.
                mHeadView.setTimeLayoutVisibility(View.VISIBLE);
                showOrDismissProgress(false);
                if (TextUtils.isEmpty(sharePath)) {
                    ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                } else {
                    ShareUtil.share(mContext, getString(R.string.hy_share_title1), sharePath, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // A null platform is treated as saving the image locally, which earns
                            // a success toast but no bonus.
                            if (platform == null) {
                                ToastUtil.showPositiveToast(mContext, HYApp.getInstance().getString(R.string.hy_track_save_success));
                            } else {
                                // Share bonus type code: QQ gives 3, Sina Weibo gives 2, and
                                // WeChat or any other platform gives 1.
                                int type = 1;
                                if (platform.getName().equals(ShareSDKCfg.QQ_NAME)) {
                                    type = 3;
                                } else if (platform.getName().equals(ShareSDKCfg.WECHAT_NAME)) {
                                    type = 1;
                                } else if (platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME)) {
                                    type = 2;
                                }
                                BonusRemoteDataSource.getInstance().getBonusForShare(type, mContext);
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, final Throwable throwable) {
                            // Posted through the main-looper handler so the toast appears on the
                            // UI thread, whichever thread reports the error.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showNegativeToast(mContext, HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
                                }
                            });
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            // Only a cancellation with a null platform or from Sina Weibo shows a
                            // toast; cancellations on other platforms are silent.
                            if (platform == null || ShareSDKCfg.SINAWEIBO_NAME.equals(platform
                                    .getName())) {
                                ToastUtil.showNegativeToast(mContext, getString(R
                                        .string.hy_ssdk_oks_share_canceled));
                            }
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Closing the share dialog itself also reports a cancellation.
                            ToastUtil.showNegativeToast(mContext, R.string.hy_ssdk_oks_share_canceled);
                        }
                    });

                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.i(TAG, "shareView onError = " + e.getMessage());
                // A merge failure restores the time row and the progress state the same way onNext
                // does, then reports a failed share.
                mHeadView.setTimeLayoutVisibility(View.VISIBLE);
                showOrDismissProgress(false);
                ToastUtil.showNegativeToast(HYApp.getInstance(), HYApp.getInstance().getString(R.string.hy_ssdk_oks_share_failed));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Hides the logo block again whenever the activity returns to the foreground after being
        // stopped.
        if (hy_share_logo_layout.getVisibility() != View.GONE) {
            hy_share_logo_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no further events reach this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initLogo() {
    }
}
