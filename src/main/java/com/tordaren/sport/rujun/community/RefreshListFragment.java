/*
 * Fragment version of the activity wrapper: the subclass supplies a refresh layout and an adapter,
 * and this class turns pull and load-more gestures into presenter.onRefresh calls. The presenter
 * appends to or replaces the shared list, then calls back here to notify the adapter, report empty
 * or last pages, and stop the refresh animation. Everything depends on onViewCreated having cached
 * the layout and adapter first. Only the base class differs; the callbacks behave the same as in
 * the activity.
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
 * 下拉刷新加列表
 */
public abstract class RefreshListFragment<Data, Presenter extends RefreshListPresenter> extends BaseFragment<Data, Presenter> implements IRefreshListView<Data> {
    /**
     * The list instance the presenter fills; final, so an adapter built over it stays in step with
     * every change.
     */
    protected final List<Data> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter adapter;
    /**
     * Limits the automatic re-pull to the first onNoData call in this fragment.
     */
    private boolean ifFirst = true;

    @Override
    public List<Data> getRefreshListData() {
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Caching happens before super.onViewCreated so the fields are ready during that call.
        smartRefreshLayout = getSmartRefreshLayout();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(enableLoadMore());
            smartRefreshLayout.setOnRefreshListener(this);
            smartRefreshLayout.setOnLoadMoreListener(this);
            smartRefreshLayout.setEnableAutoLoadMore(true);
        }
        adapter = getAdapter();
        if (adapter != null) {
            // A custom empty view wins; otherwise a DefEmptyView with the default text (an empty
            // string) is installed.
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
     * The default ignores the total count that the presenter passes from each response.
     */
    @Override
    public void updateListCount(int count) {
    }

    @Override
    public void onNoData() {
        // Example: the first refresh returns nothing, so autoRefresh(1000) starts a new pull one
        // second later; a second empty result does not.
        if (smartRefreshLayout != null && ifFirst) {
            smartRefreshLayout.autoRefresh(1000);
        }
        ifFirst = false;
    }

    @Override
    public void onNoMoreData() {
        // Has no null check on the adapter, so getAdapter must have returned one before this runs.
        adapter.removeAllFooterView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // false asks the presenter for page 1 and a full replacement of the list.
        if (presenter != null) {
            presenter.onRefresh(false);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            // true makes the presenter compute the next page from the current list size.
            presenter.onRefresh(true);
        }
    }

    @Override
    public void finishRefresh(boolean isLoadMore) {
        // Each request type ends with its own finish call, then stopLoading hides the loading
        // indicator.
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
            // A subclass can force a full rebind instead of a range insert.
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
     * Evaluated once when the view is created.
     */
    public boolean enableLoadMore() {
        return true;
    }
}
