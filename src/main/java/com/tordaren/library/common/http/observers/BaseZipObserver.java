/*
 * Applies the same success and failure split as the plain observer, but the payload arrives as a
 * String. That String is gunzipped from Base64 and parsed by fastjson into T, using the
 * TypeReference given at construction. A result code other than 1 is posted as a TypeValueBean and
 * sent to onFailure; unlike the plain observer, it is not forwarded to ResponseHandler.
 */
package com.tordaren.library.common.http.observers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.tordaren.base.http.Response;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.http.RxExceptionUtil;
import com.tordaren.library.common.util.GzipBase64Util;
import com.tordaren.library.common.util.HYLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseZipObserver<T> implements Observer<Response<String>> {
    private static final String TAG = BaseZipObserver.class.getSimpleName();
    /**
     * Carries the full generic type of T, which fastjson needs to rebuild parameterized types such
     * as lists that erasure would otherwise lose.
     */
    private TypeReference<T> typeReference;

    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(T data);

    public BaseZipObserver(TypeReference<T> typeReference) {
        this.typeReference = typeReference;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Response<String> response) {
        if (response.getResult() != 1) {
            EventBus.getDefault().post(new TypeValueBean(response.getResult()));
            onFailure(response.getResult(), response.getMessage());
        } else {
            try {
                onSuccess(JSON.parseObject(GzipBase64Util.ungzipBase64(response.getData()), typeReference));
            } catch (JSONException e) {
                onFailure(response.getResult(), e.getMessage());
            } catch (UnsupportedEncodingException e) {
                onFailure(response.getResult(), e.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        HYLog.e(TAG, "onError() e = " + e.getMessage());
        onFailure(RxExceptionUtil.exceptionHandler(e), RxExceptionUtil.parseMessage(e));
    }

    @Override
    public void onComplete() {
    }
}
