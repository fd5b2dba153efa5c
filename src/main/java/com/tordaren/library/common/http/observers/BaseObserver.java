/*
 * Adapts an RxJava Observer of Response<T> so that subclasses only implement onSuccess and
 * onFailure. onNext splits on the result code, where 1 means success. Any other code is posted on
 * the default EventBus as a TypeValueBean, passed to onFailure, and then handed to
 * ResponseHandler. Stream errors are turned into a code and a message by RxExceptionUtil, and
 * these also reach onFailure.
 */
package com.tordaren.library.common.http.observers;

import com.tordaren.base.http.Response;
import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.http.ResponseHandler;
import com.tordaren.library.common.http.RxExceptionUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据返回基类
 *
 * @param <T>
 */
public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private static final String TAG = BaseObserver.class.getSimpleName();

    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Response<T> result) {
        if (result.getResult() != 1) { //1：成功
            EventBus.getDefault().post(new TypeValueBean(result.getResult()));
            onFailure(result.getResult(), result.getMessage());
            ResponseHandler.getInstance().handleResponse(result);
        } else {
            onSuccess(result.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        HYLog.e(TAG, "onError() e = " + e.getMessage());
        if (!AndroidUtils.isNetworkAvailable(CommonApp.getInstance())) {
            HYLog.e(TAG, "onError() e = " + "!isNetworkAvailable");
            onFailure(RxExceptionUtil.exceptionHandler(e), RxExceptionUtil.parseMessage(e));
        } else {
            onFailure(RxExceptionUtil.exceptionHandler(e), RxExceptionUtil.parseMessage(e));
        }
    }

    @Override
    public void onComplete() {
    }
}
