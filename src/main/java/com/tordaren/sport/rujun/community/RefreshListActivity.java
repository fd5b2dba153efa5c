/*
 * Connects a pull-to-refresh layout and a list adapter, both returned by getSmartRefreshLayout and
 * getAdapter, to a RefreshListPresenter. Pull and load-more gestures become
 * presenter.onRefresh(false) and presenter.onRefresh(true) calls. The presenter fills the shared
 * list returned by getRefreshListData, then calls back the notify, onNoData, onNoMoreData and
 * finishRefresh methods here to redraw the adapter and stop the animation. onViewCreated must run
 * before those callbacks because it caches the layout and adapter they use.
 */
package com.tordaren.sport.rujun.community;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.widget.DefEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 对下拉刷新和列表进行简单封装
 */
public abstract class RefreshListActivity<Data, Presenter extends RefreshListPresenter> extends BaseActivity2<Presenter, Data> implements IRefreshListView<Data> {
    /**
     * The presenter reads and fills this same instance in place, and final keeps the reference
     * fixed, so an adapter built over it sees each change.
     */
    protected final List<Data> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter adapter;
    /**
     * Stays true until the first onNoData call, so only the first empty result triggers an
     * automatic refresh.
     */
    private boolean ifFirst = true;

    @Override
    public List<Data> getRefreshListData() {
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout and adapter are cached before super.onViewCreated is called at the end, so
        // they are already set while that call runs.
        smartRefreshLayout = getSmartRefreshLayout();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(enableLoadMore());
            // This activity is the listener for both gestures: a pull goes to onRefresh and a
            // load-more goes to onLoadMore.
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableAutoLoadMore(true);
        }
        adapter = getAdapter();
        if (adapter != null) {
            // A subclass empty view takes precedence; otherwise DefEmptyView shows
            // getDefEmptyViewText, which is an empty string by default.
            View emptyView = getEmptyView();
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setEmptyView(new DefEmptyView(getActivity(), getDefEmptyViewText()));
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getDefEmptyViewText() {
        return "";
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    /**
     * Receives the total count from each response; the default ignores it.
     */
    @Override
    public void updateListCount(int count) {
    }

    @Override
    public void onNoData() {
        // The first empty result re-pulls after a 1000 ms delay, and later empty results only show
        // the empty view. The flag is cleared even when there is no layout.
        if (smartRefreshLayout != null && ifFirst) {
            smartRefreshLayout.autoRefresh(1000);
        }
        ifFirst = false;
    }

    @Override
    public void onNoMoreData() {
        // Called when the presenter sees an empty or short load-more page; it assumes getAdapter
        // returned an adapter.
        adapter.removeAllFooterView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.onRefresh(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.onRefresh(true);
        }
    }

    @Override
    public void finishRefresh(boolean isLoadMore) {
        // The finish call must match the request type, or the other animation keeps running;
        // stopLoading then clears the indicator that the presenter started.
        if (isLoadMore) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
        }
        stopLoading();
    }

    @Override
    public void notifyAdapterDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyAdapterItemRangeInserted(int positionStart, int itemCount) {
        if (adapter != null) {
            // Return true from forcedUseNotifyAdapterDataSetChanged to rebind the whole list
            // instead of animating the inserted range.
            if (forcedUseNotifyAdapterDataSetChanged()) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }
    }

    public boolean forcedUseNotifyAdapterDataSetChanged() {
        return false;
    }

    /**
     * Read only once, in onViewCreated, so changing the result later has no effect.
     */
    public boolean enableLoadMore() {
        return true;
    }
}
