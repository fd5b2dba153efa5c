package com.tordaren.base.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for back-end calls: the request runs on the io scheduler and the observer is
 * called on the main thread.
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * T names the payload of the reply for the reader. The transformer itself is raw because the
     * same call wraps both reply shapes, Response and RResponse.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer observableIO2Main() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
