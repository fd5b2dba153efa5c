/*
 * Handles responses wrapped as RResponse, whose status sits in an R_status object holding a result
 * code and a message. Code 1 delivers R_data to onSuccess. A missing R_status is routed through
 * onError as an IllegalStateException, so it ends in onFailure with a code from RxExceptionUtil.
 * Other codes are posted on EventBus, passed to onFailure, and repacked into a plain Response so
 * that ResponseHandler processes them the same way as BaseObserver failures.
 */
package com.tordaren.library.common.http.observers;

import com.tordaren.base.http.RResponse;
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
public abstract class RBaseObserver<T> implements Observer<RResponse<T>> {
    private static final String TAG = RBaseObserver.class.getSimpleName();

    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(RResponse<T> result) {
        // The null check comes first, so getResultCode is never called on a missing status.
        if (result.getR_status() != null && result.getR_status().getResultCode() == 1) {
            onSuccess(result.getR_data());
        } else if (result.getR_status() == null) {
            onError(new IllegalStateException("Response has no R_status"));
        } else {
            EventBus.getDefault().post(new TypeValueBean(result.getR_status().getResultCode()));
            onFailure(result.getR_status().getResultCode(), result.getR_status().getResultMsg());
            // Copies the code, message and data, so ResponseHandler, which takes a Response, needs
            // no RResponse variant.
            Response<T> handleResult = new Response<T>();
            handleResult.setResult(result.getR_status().getResultCode());
            handleResult.setMessage(result.getR_status().getResultMsg());
            handleResult.setData(result.getR_data());
            ResponseHandler.getInstance().handleResponse(handleResult);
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
