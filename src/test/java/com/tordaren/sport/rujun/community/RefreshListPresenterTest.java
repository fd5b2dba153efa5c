/*
 * Unit tests for RefreshListPresenter's paging that use a fake model and a fake view, so no
 * network or layout is involved. The fake model records each request's page index and page size
 * and keeps its callback, which lets a test decide when a request completes and with what data.
 * The fake view holds the list in memory, runs main-thread work inline, and records inserts and
 * the no-more-data signal. Each test fills the list, calls onRefresh with true to load more or
 * false to refresh, then checks what was requested and how the list changed.
 */
package com.tordaren.sport.rujun.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tordaren.library.common.CommonApp;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.utils.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApp.class)
public class RefreshListPresenterTest {

    static class Model extends RefreshListModel<Object> {
        final List<int[]> requests = new ArrayList<>();
        Callback<IListWithCount<Object>> callback;

        @Override
        public void requestListWithCount(boolean isFromLocal, int index, int page, Bundle easyData, Callback<IListWithCount<Object>> callback) {
            // Each request is stored as {index, page}, so requests.get(0)[0] is the page index and
            // [1] is the page size.
            requests.add(new int[]{index, page});
            this.callback = callback;
        }
    }

    static class ListView implements IRefreshListView<Object> {
        final List<Object> list = new ArrayList<>();
        boolean noMoreData;
        int insertedFrom = -1;
        int insertedCount;

        @Override public List<Object> getRefreshListData() { return list; }
        @Override public void onNoMoreData() { noMoreData = true; }
        @Override public void notifyAdapterItemRangeInserted(int positionStart, int itemCount) { insertedFrom = positionStart; insertedCount = itemCount; }
        /**
         * Running the task at once makes the presenter's main-thread updates happen inside
         * onSuccess, so a test can assert right after calling it.
         */
        @Override public void runOnMain(Runnable runnable) { runnable.run(); }
        @Override public Activity getActivity() { return null; }
        @Override public void finish() { }
        @Override public void setListData(List<Object> list) { }
        @Override public void startLoading() { }
        @Override public void stopLoading() { }
        @Override public SmartRefreshLayout getSmartRefreshLayout() { return null; }
        @Override public BaseQuickAdapter getAdapter() { return null; }
        @Override public void finishRefresh(boolean hasMoreData) { }
        @Override public String getDefEmptyViewText() { return ""; }
        @Override public View getEmptyView() { return null; }
        @Override public void notifyAdapterDataSetChanged() { }
        @Override public void updateListCount(int count) { }
        @Override public void onRefresh(RefreshLayout refreshLayout) { }
        @Override public void onLoadMore(RefreshLayout refreshLayout) { }
    }

    static class Presenter extends RefreshListPresenter<ListView, Model, Object> {
        Presenter(ListView view, Model model) {
            super(view, model);
        }

        @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) { }
        @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { }
    }

    private static ArrayList<Object> items(int count) {
        // nCopies repeats a single Object, which is enough because the presenter is judged only by
        // counts and positions.
        return new ArrayList<>(Collections.nCopies(count, new Object()));
    }

    @Test
    public void loadingMoreAsksForThePageAfterTheLoadedOnesAndAppendsIt() {
        ListView view = new ListView();
        Model model = new Model();
        Presenter presenter = new Presenter(view, model);
        int pageSize = CommunityManager.Config.REQUEST_PAGE_SIZE;
        view.list.addAll(items(2 * pageSize));

        // true loads more. With two pages of pageSize already loaded, the next page index is 2 + 1
        // = 3.
        presenter.onRefresh(true);

        assertEquals(1, model.requests.size());
        assertEquals(3, model.requests.get(0)[0]);
        assertEquals(pageSize, model.requests.get(0)[1]);

        // The response reports 3 × pageSize as its count and carries one full page. Appending it
        // puts its pageSize items at position 2 × pageSize onward.
        model.callback.onSuccess(new PageDataResponse<>(3 * pageSize, items(pageSize)));
        assertEquals(3 * pageSize, view.list.size());
        assertEquals(2 * pageSize, view.insertedFrom);
        assertEquals(pageSize, view.insertedCount);
    }

    @Test
    public void refreshingAsksForTheFirstPageAgain() {
        ListView view = new ListView();
        Model model = new Model();
        Presenter presenter = new Presenter(view, model);
        view.list.addAll(items(2 * CommunityManager.Config.REQUEST_PAGE_SIZE));

        // false refreshes, so the requested index goes back to 1 however many items are already
        // loaded.
        presenter.onRefresh(false);

        assertEquals(1, model.requests.get(0)[0]);
    }

    @Test
    public void afterAShortLastPageNothingMoreIsRequested() {
        ListView view = new ListView();
        Model model = new Model();
        Presenter presenter = new Presenter(view, model);
        // pageSize + 3 items is not a whole number of pages, so the last page came back short.
        // Loading more must then send no request and call onNoMoreData instead.
        view.list.addAll(items(CommunityManager.Config.REQUEST_PAGE_SIZE + 3));

        presenter.onRefresh(true);

        assertTrue(model.requests.isEmpty());
        assertTrue(view.noMoreData);
    }
}
