/*
 * Presenter for a list that refreshes. It supplies the next load index and the request arguments,
 * starts loading through onRefresh, and hands fetched pages and totals to the view through the two
 * compat callbacks.
 */
package com.tordaren.sport.rujun.community.beans;

import android.os.Bundle;

import java.util.List;

public interface IRefreshListPresenter<View extends IRefreshListView, Data> extends IContract.IPresenter {
    int getLoadMoreIndex();

    void onRefresh(boolean refresh);

    Bundle getRefreshArguments();

    void onInternalSuccessCompat(IRefreshListView<Data> view, List<Data> dataList, boolean isRefresh);

    void onInternalSuccessCountCompat(IRefreshListView<Data> view, int count);
}
