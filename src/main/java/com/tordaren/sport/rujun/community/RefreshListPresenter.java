/*
 * Drives a paged list: it asks the model for a page, then merges the result into the view's shared
 * list and tells the view how to redraw. A pull request always asks for page 1 and replaces the
 * list. A load-more request derives the next page number from the list size and appends. The
 * arguments Bundle saved in onViewCreated goes with every request, including the reload that runs
 * on each onResume. To parse the response, the Data type is read from the subclass's generic
 * superclass and handed to the callback as PageDataResponse<Data>.
 */
package com.tordaren.sport.rujun.community;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.internal.$Gson$Types;
import com.tordaren.sport.rujun.community.beans.IRefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新和列表简单封装实现
 */
public abstract class RefreshListPresenter<View extends IRefreshListView, Model extends RefreshListModel, Data> extends BasePresenter<View, Model> implements IRefreshListPresenter<View, Data> {
    /**
     * Public so the view can attach it to its adapter; it forwards both click kinds to the
     * abstract methods below.
     */
    public OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
            RefreshListPresenter.this.onSimpleItemClick(adapter, view, position);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
            RefreshListPresenter.this.onItemChildClick(adapter, view, position);
        }
    };
    /**
     * Set only by onViewCreated; resume reloads and gesture refreshes send whatever was stored,
     * which is null if onViewCreated has not run.
     */
    private Bundle from;

    public RefreshListPresenter(View view, Model model) {
        super(view, model);
    }

    @Override
    public void onViewCreated(Bundle from) {
        this.from = from;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and replaces the list, discarding pages loaded by load-more;
        // return false from useResumeRefresh to keep them.
        if (useResumeRefresh()) {
            onRefresh(from, false, false);
        }
    }

    public boolean useResumeRefresh() {
        return true;
    }

    @Override
    public Bundle getRefreshArguments() {
        return from;
    }

    /**
     * Pages are numbered from 1. A size that is a multiple of the page size means the last page
     * was full. Example with a page size of 10: size 0 gives 1, size 20 gives 3, and size 25 gives
     * -1, meaning the last page was short and no request should be made.
     */
    @Override
    public int getLoadMoreIndex() {
        List refreshListData = view.getRefreshListData();
        LogUtils.i("onRefresh -- size：" + refreshListData.size() + "，getPageSize()：" + getPageSize() + ", view：" + view.getClass().getName());
        int size = refreshListData.size();
        if (size % getPageSize() != 0) {
            return -1;
        }
        return size / getPageSize() + 1;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        onRefresh(from, false, isLoadMore);
    }

    public void onRefresh(Bundle from, boolean isFromLocal, boolean isLoadMore) {
        if (needStartLoading()) {
            view.startLoading();
        }
        // Resolve the concrete Data type so the response can be parsed as PageDataResponse<Data>
        Type actualTypeArgumentTemp = null;
        // Resolves Data only when the runtime class directly extends this class with concrete type
        // arguments; Data is the third argument. Otherwise the value stays null and getDataType
        // falls back to the callback's default type.
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            ParameterizedType parametrizedType = (ParameterizedType) superClass;
            Type[] actualTypeArguments = parametrizedType.getActualTypeArguments();
            if (actualTypeArguments != null && actualTypeArguments.length > 2) {
                actualTypeArgumentTemp = parametrizedType.getActualTypeArguments()[2];
            }
            LogUtils.d("actualTypeArgumentTemp : " + actualTypeArgumentTemp);
        }
        final Type actualTypeArgument = actualTypeArgumentTemp;

        // getLoadMoreIndex is evaluated again in the log below, which is harmless because the list
        // has not changed.
        int index = isLoadMore ? getLoadMoreIndex() : 1;
        LogUtils.i("onRefresh -- index：" + index + "，isLoadMore：" + isLoadMore + "，getLoadMoreIndex：" + getLoadMoreIndex() + "，list：" + view.getRefreshListData().size());
        // Only load-more can give a negative index, so it is handled as an empty load-more page:
        // onNoData or onNoMoreData, then finishRefresh, with no request sent.
        if (index < 0) {
            onInternalSuccessCompat(view, null, true);
            view.stopLoading();
            return;
        }

        ((RefreshListModel) model).requestListWithCount(isFromLocal, index, getPageSize(), from,
                new WeakViewCallback<View, PageDataResponse<Data>>(view) {
                    @Override
                    public void onSuccess(View view, PageDataResponse<Data> data) {
                        List<Data> dataList;
                        // A null response counts as an empty page with a count of 0, so the view
                        // is still updated and the animation still stops.
                        if (data == null) {
                            dataList = new ArrayList<>();
                        } else {
                            dataList = data.getList();
                        }

                        int count;
                        if (data == null) {
                            count = 0;
                        } else {
                            count = data.getCount();
                        }

                        // The count goes out before the list is merged, so updateListCount sees
                        // the new total before the adapter is notified.
                        onInternalSuccessCountCompat(view, count);
                        onInternalSuccessCompat(view, dataList, isLoadMore);
                        view.stopLoading();
                    }

                    @Override
                    public void onFailed(View view, String error) {
                        super.onFailed(view, error);
                        // A failure is handled like an empty page: a pull clears the list and
                        // shows no data, and a load-more reports no more data or no data.
                        onInternalSuccessCompat(view, null, isLoadMore);
                        view.stopLoading();
                    }

                    @Override
                    public Type getDataType() {
                        if (actualTypeArgument != null) {
                            return $Gson$Types.newParameterizedTypeWithOwner(null, PageDataResponse.class, actualTypeArgument);
                        } else {
                            return super.getDataType();
                        }
                    }
                });
    }

    public boolean needStartLoading() {
        return true;
    }

    @Override
    public void onInternalSuccessCountCompat(IRefreshListView view, int count) {
        view.updateListCount(count);
    }

    @Override
    public void onInternalSuccessCompat(IRefreshListView view, List dataPage, boolean isLoadMore) {
        List<Data> list = view.getRefreshListData();
        // Checked before appending, so it tells whether this page is the first content in the
        // list.
        boolean isEmpty = list.isEmpty();
        int dataSize = dataPage == null ? 0 : dataPage.size();
        LogUtils.i("onRefresh -- dataSize：" + dataSize + "，list：" + list.size() + ", view：" + view.getClass().getName());
        // Example with a page size of 10: 20 items plus a page of 4 inserts positions 20 to 23,
        // then onNoMoreData runs because 4 is less than 10; an empty page on an empty list calls
        // onNoData instead.
        if (isLoadMore) {
            if (dataSize == 0) {
                //没有加载更多数据
                if (isEmpty) {
                    view.onNoData();
                } else {
                    view.onNoMoreData();
                }
            } else {
                int start = list.size();
                onAddAll(list, dataPage);

                // If the list was empty, the whole set is rebound, since a range insert into an
                // empty adapter with an empty view may not redraw it correctly.
                if (isEmpty) {
                    view.notifyAdapterDataSetChanged();
                } else {
                    view.notifyAdapterItemRangeInserted(start, dataPage.size());
                }
                //加载完毕
                if (dataSize < getPageSize()) {
                    view.onNoMoreData();
                }
            }
        } else {
            // A pull always clears the list first, so an empty result leaves no stale rows behind
            // the empty view.
            list.clear();
            if (dataSize > 0) {
                onAddAll(list, dataPage);
            } else {
                //没有数据
                view.onNoData();
            }
            view.notifyAdapterDataSetChanged();
        }

        // Runs on every path, including the no-request path, so the matching refresh or load-more
        // animation always ends.
        view.finishRefresh(isLoadMore);
    }

    /**
     * Both branches merge pages through this hook, so an override changes what the shared list
     * receives.
     */
    public void onAddAll(List list, List dataPage) {
        list.addAll(dataPage);
    }

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position);

    /**
     * The same value sets the request size, the next-page arithmetic and the short-page check, so
     * all three stay consistent only if this is constant.
     */
    public int getPageSize() {
        return CommunityManager.Config.REQUEST_PAGE_SIZE;
    }

    public boolean useListWithCount() {
        return true;
    }
}
