/*
 * A list screen that owns a SmartRefreshLayout and a BaseQuickAdapter and is itself the listener
 * for refresh and load-more gestures. It exposes its current data and empty view, notifies the
 * adapter of inserts or full changes, and shows a total count.
 */
package com.tordaren.sport.rujun.community.beans;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public interface IRefreshListView<Data> extends IContract.IView<Data>, OnRefreshListener, OnLoadMoreListener {

    SmartRefreshLayout getSmartRefreshLayout();

    BaseQuickAdapter getAdapter();

    List<Data> getRefreshListData();

    void finishRefresh(boolean hasMoreData);

    String getDefEmptyViewText();

    View getEmptyView();

    /**
     * Use this to report a range of newly inserted items, and notifyAdapterDataSetChanged when the
     * whole list is replaced.
     */
    void notifyAdapterItemRangeInserted(int positionStart, int itemCount);

    void notifyAdapterDataSetChanged();

    void updateListCount(int count);

    /**
     * No-op by default. Implementers override this hook and onNoData to react when no further
     * page, or no data at all, is reported.
     */
    default void onNoMoreData() {

    }

    default void onNoData() {

    }
}
