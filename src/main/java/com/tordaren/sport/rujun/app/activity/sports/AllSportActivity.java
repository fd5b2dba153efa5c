/*
 * Shows sport records in pages fetched from SportSupportManager for the current date time. The
 * first load replaces the adapter data. Each load-more request first increments currentPage,
 * appends what comes back and rolls the page back on failure. Pull-to-refresh is off. The list
 * instead reloads from page 0 when a ReqDelSportDatasBean arrives on the event bus, which the
 * activity joins in onCreate and leaves in onDestroy.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.SportRecordAdapter;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有运动
 */
public class AllSportActivity extends CustTitleWhiteActivity implements OnLoadMoreListener {

    private SportRecordAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page index sent with each request, starting at 0; only a load-more attempt advances it and a
     * delete event resets it.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_all_sport, true);
        FitStateUI.setImmersionStateMode(this);
        EventBus.getDefault().register(this);
        initView();
        loadData(false);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate so a destroyed activity stops
        // receiving delete events.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        HeadView headView = (HeadView) findViewById(R.id.head_view);
        headView.setTitleText(this.getString(R.string.hy_home_today_sport));
        headView.setOnTextClickListener(new HeadView.OnTextClickListener() {
            @Override
            public void onTextClick(int type) {
                finish();
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load more fires only on scrolling to the end of a list that fills the screen; pull-down
        // refresh is disabled.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        //LinearLayoutManager 为ListView样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SportRecordAdapter(new ArrayList<ItemSportBean>());
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setContext(this);
    }

    private void loadData(boolean loadMore) {
        if (loadMore) {
            // The page is advanced before the request, so the new page is the one sent and logged;
            // a failed attempt rolls it back so the next scroll retries the same page.
            currentPage++;
        }
        SportSupportManager.getInstance().loadDailySport(new DataSource.DataSourceCallback<List<ItemSportBean>>() {

            @Override
            public void onSuccess(List<ItemSportBean> data) {
                HYLog.d("fasfdasd", "searchSportData loadData size:" + (data == null ? 0 : data.size())
                        + ",loadMore:" + loadMore + ",currentPage:" + currentPage);
                if (loadMore) {
                    mAdapter.addData(data);
                    mRefreshLayout.finishLoadMore();
                } else {
                    // A first load or a reload after a delete replaces the list, dropping any
                    // pages appended before.
                    mAdapter.setNewData(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (loadMore) {
                    // The footer is finished as failed; failures on a plain load leave the list
                    // and page untouched.
                    currentPage--;
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        }, TimeUtil.getCurDateTime(), currentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(true);
    }


    /**
     * A delete event arrives on the main thread and reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean bean) {
        currentPage = 0;
        loadData(false);
    }
}
