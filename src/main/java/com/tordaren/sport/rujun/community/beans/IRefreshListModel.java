/*
 * Model for lists that refresh. It can deliver locally held items, request one page, or request
 * one page together with a total count. Every method reports through a Callback and takes the
 * screen's arguments Bundle.
 */
package com.tordaren.sport.rujun.community.beans;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.utils.Callback;

import java.util.List;

public interface IRefreshListModel<Data> extends IContract.IModel<Data> {
    void localList(Bundle arguments, Callback<List<Data>> callback);

    /**
     * requestIndex and pageSize select the page to fetch. The result list arrives through the
     * callback, not as a return value.
     */
    void requestList(int requestIndex, int pageSize, Bundle arguments, Callback<List<Data>> callback);

    void requestListWithCount(boolean needGetCachedData, int requestIndex, int pageSize, Bundle arguments, Callback<IListWithCount<Data>> callback);
}
