/*
 * Shows a paged vertical list of hot tracks with pull-to-refresh and load-more. Each request asks
 * for 10 tracks from loadId, which is replaced by the load id of every non-empty page; a refresh
 * resets it to 0 and empties the adapter before reloading. Whether the refresh spinner or the
 * load-more spinner is closed depends on whether loadId is 0 when the response arrives. Item taps
 * come back as handler messages and open the track detail screen.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackReleaseAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

/**
 * 热门轨迹
 */
public class TrackHotListActivity extends CustTitleWhiteActivity {

    /**
     * Assigned after initView, before the delayed first request can run.
     */
    TrackRemoteDataSource dataSource;

    private SmartRefreshLayout srf_release_ly;

    private SwipeMenuRecyclerView release_ly;

    protected Handler mBaseHandler;

    private TrackReleaseAdapter adapter;
    /**
     * Paging cursor: 0 for the first page or a refresh, then the load id of the last non-empty
     * page.
     */
    private int loadId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_hot_list, false);
        FitStateUI.setImmersionStateMode(this);
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitle(R.string.hy_track_hottrack);
        initHandler();
        adapter = new TrackReleaseAdapter(new ArrayList<TrackReleaseBean>(), mBaseHandler);
        initView();
        // dataSource is set here, and the first request waits 200 ms on the handler.
        dataSource = new TrackRemoteDataSource();
        //延迟请求
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 200);

    }

    private void initView() {
        release_ly = findViewById(R.id.release_ly);

        //		下拉刷新
        srf_release_ly = findViewById(R.id.srf_release_ly);
        //数据不满一屏时禁止上拉
        srf_release_ly.setEnableLoadMoreWhenContentNotFull(false);
        // Resets the cursor and empties the list, so the next response replaces everything shown.
        srf_release_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
            }
        });
        srf_release_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                HYLog.d("RefreshLayout", "onLoadMoreRequested");
                // The load-more request is delayed 200 ms and uses the loadId left by the last
                // page.
                mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();

                    }
                }, 200);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        release_ly.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        release_ly.setAdapter(adapter);
        // The adapter's own load-more is off; paging is driven only by the refresh layout.
        adapter.setEnableLoadMore(false);
    }

    private void initHandler() {
        mBaseHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // A message delivered after onDestroy has nulled the handler does nothing.
                if (mBaseHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case TrackReleaseAdapter.RELEASE_ENTER:
                        TrackReleaseBean temObj = (TrackReleaseBean) msg.obj;
                        goToOnline(temObj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void goToOnline(TrackReleaseBean temObj) {
        Intent it1 = new Intent(TrackHotListActivity.this, TrackSearchDetailActivity.class);
        it1.putExtra("tid", temObj.getTid());
        // Sends the same extras as the hot grid on the guide screen.
        it1.putExtra("enter_type", 3);
        startActivity(it1);
    }

    private void requestData() {

        showOrDismissProgress(true);
        dataSource.hotTrack(10, loadId, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object obj) {
                showOrDismissProgress(false);
                // loadId 0 means a first page or a refresh, so the refresh spinner is closed;
                // otherwise the load-more spinner is.
                if (loadId == 0) {
                    if (srf_release_ly.isRefreshing()) {
                        srf_release_ly.finishRefresh(true);
                    }
                } else {
                    if (srf_release_ly.isLoading()) {
                        srf_release_ly.finishLoadMore(true);
                    }
                }
                if (obj instanceof TrackManageApi.ReleasePageData) {
                    TrackManageApi.ReleasePageData tempObj = (TrackManageApi.ReleasePageData) obj;
                    if (tempObj.getData() != null && tempObj.getData().size() > 0) {
                        // The cursor advances only on a non-empty page, and load-more is then
                        // turned on.
                        loadId = tempObj.getLoadId();
                        adapter.addMore(tempObj.getData());
                        srf_release_ly.setEnableLoadMore(true);
                    } else {
                        if (adapter.getItemCount() == 0) {
                            ToastUtil.toastShow(TrackHotListActivity.this, getString(R.string.hy_no_more_data_diff));
                        }
                        // An empty page turns load-more off until a later response brings data.
                        srf_release_ly.setEnableLoadMore(false);
                    }
                } else {
                    ToastUtil.toastShow(TrackHotListActivity.this, "data error");
                }

            }

            @Override
            public void onFail(int code, String msg) {
                showOrDismissProgress(false);

                ToastUtil.toastShow(HYApp.getInstance(), msg);
                // loadId is unchanged on failure, so the next load-more asks for the same page
                // again.
                if (loadId == 0) {
                    if (srf_release_ly.isRefreshing()) {
                        srf_release_ly.finishRefresh(false);
                    }
                } else {
                    if (srf_release_ly.isLoading()) {
                        srf_release_ly.finishLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared temporary track each time this screen returns to the front.
        HYGblData.tempTrack = null;
    }

    @Override
    public void onDestroy() {
        if (mBaseHandler != null) {
            // This also removes the delayed requests posted in onCreate and onLoadMore that have
            // not yet run.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
