/*
 * Base model for paged lists. Subclasses override requestListWithCount (and, where needed,
 * requestList and localList) to deliver pages through a Callback. The simulatedDelay helpers build
 * fake data with RxJava: they call a Callable once per index, hold the items back for a number of
 * seconds, collect them into one list and pass it to callback.onSuccess. This callback arrives on
 * an RxJava computation thread, not the main thread.
 */
package com.tordaren.sport.rujun.community;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.IRefreshListModel;
import com.tordaren.sport.rujun.community.utils.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 下拉加载列表数据请求
 */
public abstract class RefreshListModel<Data> extends BaseModel<Data> implements IRefreshListModel<Data> {

    /**
     * Uses the default of 10 items.
     */
    public void simulatedDelayGetData(final Callable<Data> newDataCallable, final Callback<List<Data>> callback) {
        simulatedDelayGetData(10, newDataCallable, callback);
    }

    /**
     * Uses the default delay of 2 seconds.
     */
    public void simulatedDelayGetData(int count, final Callable<Data> newDataCallable, final Callback<List<Data>> callback) {
        simulatedDelayGetData(count, 2, newDataCallable, callback);
    }

    public void simulatedDelayGetData(int count, int delay, final Callable<Data> newDataCallable, final Callback<List<Data>> callback) {
        // Example: count 3 and delay 2 call newDataCallable three times, in index order, and
        // deliver a 3-item list after about 2 seconds; count 0 delivers an empty list.
        Observable.range(0, count)
                .observeOn(Schedulers.computation())
                .flatMap(new Function<Integer, ObservableSource<Data>>() {
                    @Override
                    public ObservableSource<Data> apply(Integer integer) throws Exception {
                        return Observable.fromCallable(newDataCallable);
                    }
                })
                .delay(delay, TimeUnit.SECONDS).toList()
                .subscribe(new Consumer<List<Data>>() {
                    @Override
                    public void accept(List<Data> list) throws Exception {
                        callback.onSuccess(list);
                    }
                });
    }

    /**
     * The method's own <Data> shadows the class type parameter, so it accepts a callable of any
     * item type.
     */
    public <Data> void simulatedDelayGetDataCompat(int count, final Callable<Data> newDataCallable, final Callback<List<Data>> callback) {
        simulatedDelayGetDataCompat(count, 2, newDataCallable, callback);
    }

    public <Data> void simulatedDelayGetDataCompat(int count, int delay, final Callable<Data> newDataCallable, final Callback<List<Data>> callback) {
        // Unlike the variants above it has no observeOn, but delay still emits on the computation
        // scheduler, so the callback runs off the main thread here too.
        Observable.range(0, count)
                .flatMap(new Function<Integer, ObservableSource<Data>>() {
                    @Override
                    public ObservableSource<Data> apply(Integer integer) throws Exception {
                        return Observable.fromCallable(newDataCallable);
                    }
                })
                .delay(delay, TimeUnit.SECONDS).toList()
                .subscribe(new Consumer<List<Data>>() {
                    @Override
                    public void accept(List<Data> list) throws Exception {
                        callback.onSuccess(list);
                    }
                });
    }

    /**
     * 从本地获取缓存数据，如果返回为null，则本地无缓存数据
     */
    @Override
    public Data getNetDataWithLocal(Callback<Data> callback) {
        return null;
    }

    /**
     * 从本地获取缓存列表数据
     */
    @Override
    public void localList(Bundle arguments, Callback<List<Data>> callback) {
    }

    /**
     * 获取网络列表数据
     */
    @Override
    public void requestList(int index, int page, Bundle arguments, Callback<List<Data>> callback) {
    }

    /**
     * The presenter calls this for every page and passes a callback that expects PageDataResponse
     * data; the default does nothing, so no result is reported unless a subclass overrides it.
     */
    @Override
    public void requestListWithCount(boolean isFromLocal, int index, int page, Bundle arguments, Callback<IListWithCount<Data>> callback) {
    }
}
