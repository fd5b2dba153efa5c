/*
 * Lists the user's past training plans fetched from TrainPlanRemoteDataSource and opens a detail
 * screen for a tapped entry. Pages are requested with a loadId cursor: a refresh resets it to 0
 * and replaces the list, while load-more sends the last returned cursor and appends. Taps arrive
 * as ITEM_CLICK messages from the adapter through mHandler. If the plan's schedule rows are not
 * yet in the local TrainPlanRepository, they are downloaded and saved on an IO thread, and only
 * then is TrainHistoryDetailActivity opened. onDestroy nulls mHandler, and the message and save
 * callbacks test it so results that arrive after the screen is gone are dropped.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.business.remote.TrainPlanRemoteDataSource;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.PlanHistoryAdapter;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanHistoryListActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener,
        OnRefreshListener, OnLoadMoreListener {
    private Handler mHandler;
    private HeadView headView;
    private SmartRefreshLayout mRefreshLayout;
    private PlanHistoryAdapter mAdapter;
    /**
     * Paging cursor sent with each history request; 0 asks for the first page, and every non-null
     * result overwrites it with result.getLoadId() so the next load-more continues from there.
     */
    private long loadId = 0;
    /**
     * Single list instance handed to the adapter in initTitle and then changed in place, so clear
     * or addAll followed by a notify call is what updates the rows.
     */
    private List<TrainPlanApi.PlanHistoryBean> mDataInfo = new ArrayList<>();
    TrainPlanRemoteDataSource mDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_history_list, true);
        FitStateUI.setImmersionStateMode(this);
        // Must run before initTitle, because the adapter is constructed with this handler and
        // posts item clicks to it.
        initHandler();
        mDataSource = TrainPlanRemoteDataSource.getInstance();
        initTitle();

        //load data from net
        if (AndroidUtils.isNetworkAvailable(this)) {
            showOrDismissProgress(true);
            loadData();
        } else {
            ToastUtil.showNegativeToast(this, getString(R.string.hy_net_error));
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        HYLog.d(this.getClass().getSimpleName(), "load onstart");
    }

    private void initHandler() {
        // Bound to the main looper, so checkToDetail and everything it starts run on the UI
        // thread.
        mHandler = new Handler(this.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // mHandler is set to null in onDestroy, so a message handled after that point is
                // ignored.
                if (mHandler == null) {
                    return;
                }
                switch (msg.what) {
                    // item click message sent by the adapter
                    case PlanHistoryAdapter.ITEM_CLICK:
                        TrainPlanApi.PlanHistoryBean obj = (TrainPlanApi.PlanHistoryBean) msg.obj;
                        checkToDetail(obj);
                        break;
                }
            }

        };
    }

    private void checkToDetail(TrainPlanApi.PlanHistoryBean historyBean) {

        // The local count is a synchronous query keyed by the plan's utid; a positive count means
        // its schedule rows were saved earlier and the detail screen opens at once, otherwise they
        // are fetched first.
        TrainPlanRepository planLiteDataSource = new TrainPlanRepository(HYApp.getInstance().getmUserId());
        int count = planLiteDataSource.getUserHistoryPlanCount(historyBean.getUtid());
        if (count > 0) {
            goToDeatil(historyBean);
        } else {
            loadDetailData(historyBean);
        }

    }

    private void goToDeatil(TrainPlanApi.PlanHistoryBean historyBean) {
        Navigator.overlay(this, TrainHistoryDetailActivity.class, historyBean);
    }

    private void initTitle() {
        headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        //内容不满一屏时不加载更多
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        RecyclerView recyclerView = findViewById(R.id.rv_result);


        // The adapter holds mHandler and mDataInfo. Paging is driven by the refresh layout's
        // listeners, which is why the adapter's own load-more is turned off below.
        mAdapter = new PlanHistoryAdapter(mHandler, mDataInfo);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(recyclerView);
        // Shown whenever mDataInfo is empty, which is how a null or empty first page is presented.
        mAdapter.setEmptyView(R.layout.hy_layout_no_data);
        mAdapter.setEnableLoadMore(false);
    }

    public void loadData() {
        mDataSource.getPlanHistory(HYApp.getInstance().getmUserId(), loadId,
                new DataSource.DataSourceCallback<TrainPlanApi.PlanHistoryResult>() {
                    @Override
                    public void onSuccess(TrainPlanApi.PlanHistoryResult result) {
                        // Ends a running pull-to-refresh as successful and hides the progress
                        // dialog from onCreate before the result is examined.
                        cancelRefresh(true);
                        if (result != null) {
                            loadId = result.getLoadId();
                            // A non-empty page replaces the whole list, and a null result or empty
                            // data clears it, leaving the empty view. loadId is updated only when
                            // the result itself is non-null.
                            if (result.getData() != null && result.getData().size() > 0) {
                                mDataInfo.clear();
                                mDataInfo.addAll(result.getData());
                                mAdapter.setNewData(mDataInfo);
                            } else {
                                mDataInfo.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mDataInfo.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the previous rows stay as they are; only the refresh
                        // indicator and progress dialog are ended.
                        cancelRefresh(false);
                    }
                });
    }

    /**
     * Fetches the schedule rows of one historical plan by utid. A non-empty list is stored locally
     * before navigating, while an empty list is reported with the network-error toast.
     */
    private void loadDetailData(final TrainPlanApi.PlanHistoryBean historyBean) {
        showOrDismissProgress(true);
        mDataSource.getTrainSchedules(HYApp.getInstance().getmUserId(), historyBean.getUtid(),
                new DataSource.DataSourceCallback<List<UserHistoryPlan>>() {
                    @Override
                    public void onSuccess(List<UserHistoryPlan> result) {
                        showOrDismissProgress(false);
                        if (result != null && result.size() > 0) {

                            saveDetailData(historyBean, result);
                        } else {
                            ToastUtil.showNegativeToast(HYApp.getInstance(), getString(R.string.hy_net_error));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        ToastUtil.showNegativeToast(HYApp.getInstance(), errMsg);
                    }
                });
    }

    /**
     * Writes each downloaded row through its own save() on an IO thread, then returns to the main
     * thread to open the detail screen, so the rows that checkToDetail counts are present next
     * time.
     */
    private void saveDetailData(final TrainPlanApi.PlanHistoryBean historyBean, final List<UserHistoryPlan> result) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // A null value means no detail screen is opened; this covers a destroyed screen,
                // where mHandler is cleared, as well as an empty list.
                if (mHandler == null || result == null || result.size() == 0) {
                    e.onNext(null);
                    return;
                }
                int total = result.size();
                for (int i = 0; i < total; i++) {
                    result.get(i).save();
                }
                // The empty string only marks that every row was saved; its content is never read.
                e.onNext("");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String resultPlan) {
                        // Checked again on the main thread because the screen may have been
                        // destroyed while the rows were being saved.
                        if (mHandler == null) {
                            return;
                        }
                        if (resultPlan != null) {
                            goToDeatil(historyBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor makes loadData fetch the first page again and replace the list
        // instead of appending.
        loadId = 0;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Same request as loadData but with the current cursor; results are appended to mDataInfo
        // rather than replacing it.
        mDataSource.getPlanHistory(HYApp.getInstance().getmUserId(), loadId, new DataSource.DataSourceCallback<TrainPlanApi.PlanHistoryResult>() {
            @Override
            public void onSuccess(TrainPlanApi.PlanHistoryResult result) {
                if (result != null) {
                    loadId = result.getLoadId();
                    if (result.getData() != null && result.getData().size() > 0) {
                        mDataInfo.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than 10 entries is taken as the last one: 7 new items are
                        // appended and further load-more is disabled, while 10 items keep it
                        // enabled. An empty page also ends paging, while a null result or a
                        // failure ends this attempt as failed so it can be tried again.
                        if (result.getData().size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore(true);
                        }
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                mRefreshLayout.finishLoadMore(false);
            }
        });

    }

    /**
     * Called from loadData's callbacks for both the first load and pull-to-refresh; the refresh
     * layout is finished only when a refresh gesture is actually running.
     */
    private void cancelRefresh(boolean success) {
        showOrDismissProgress(false);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(success);
            // Clears an earlier no-more-data state set by load-more, so paging works again after
            // the list is reloaded from the first page.
            mRefreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void onTextClick(int which) {
        // Only index 1 from the head view closes the screen; other indices are ignored.
        if (which == 1) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing queued messages and nulling the handler is what the null checks in
        // handleMessage and saveDetailData rely on to drop work that finishes after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

}
