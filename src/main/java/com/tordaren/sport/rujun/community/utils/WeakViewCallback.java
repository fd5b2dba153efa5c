/*
 * Delivers asynchronous results to a view that may have gone away. The view is kept through the
 * base class's reference, which is read once before posting and again inside the runOnMain task.
 * Activities that are finishing or destroyed, and fragments that are removing or detached, get
 * nothing. Otherwise the subclass hook runs and the view's loading state is stopped. getDataType
 * reads the concrete subclass's generic arguments so callers can learn the expected payload type.
 */
package com.tordaren.sport.rujun.community.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 自动监测view是否有效，避免界面销毁后回调到已销毁的资源上
 * Fragment & Activity: 如果失效则无法回调
 * View: 无法监测，若以View为载体，尽量使用WeakViewCallback比较安全
 */
public abstract class WeakViewCallback<View extends IContract.IView, T> extends WeakCls<View> implements Callback<T> {
    public WeakViewCallback(View view) {
        super(view);
    }

    @Override
    public void onSuccess(T data) {
        // This first read avoids posting work for a view that is already gone; the view is needed
        // here to call runOnMain at all.
        View view = reference.get();
        if (view == null) {
            LogUtils.w("SimpleCallback onSuccess view == null");
            return;
        }
        view.runOnMain(() -> {
            // The reference is read again because the view can be released between posting the
            // task and the task running on the main thread.
            View view1 = reference.get();
            if (view1 == null) {
                LogUtils.w("SimpleCallback onSuccess runOnMain view == null");
                return;
            }
            // When the host is finishing or destroyed, neither the hook nor stopLoading runs, so
            // the loading state is left as it was.
            if (view1 instanceof Activity) {
                Activity activity = (Activity) view1;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            if (view1 instanceof Fragment) {
                Fragment fragment = (Fragment) view1;
                if (fragment.isRemoving() || fragment.isDetached()) {
                    return;
                }
            }
            // The hook runs before stopLoading, so a subclass sees the loading state still active
            // while it handles the data.
            onSuccess(view1, data);
            view1.stopLoading();
        });
    }

    /**
     * Called on the main thread, and only after the lifecycle checks above have passed.
     */
    public abstract void onSuccess(View view, T data);


    @Override
    public void onFailed(String msg) {
        // The failure is logged before the view check, so it is recorded even when the view has
        // gone.
        LogUtils.w("onFailed : " + msg);
        View view = reference.get();
        if (view == null) {
            LogUtils.w("SimpleCallback onFailed view == null");
            return;
        }

        view.runOnMain(() -> {
            View view1 = reference.get();
            if (view1 == null) {
                LogUtils.w("SimpleCallback onFailed runOnMain view == null");
                return;
            }
            if (view1 instanceof Activity) {
                Activity activity = (Activity) view1;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            if (view1 instanceof Fragment) {
                Fragment fragment = (Fragment) view1;
                if (fragment.isRemoving() || fragment.isDetached()) {
                    return;
                }
            }
            // This goes to the overridable no-op below unless a subclass supplies its own
            // handling.
            onFailed(view1, msg);
            view1.stopLoading();
        });
    }

    /**
     * For an anonymous class written as new WeakViewCallback<MyView, List<Item>>(v){...}, the
     * arguments are [MyView, List<Item>] and List<Item> is returned. If the direct superclass of
     * the runtime class is not parameterized, for example a further subclass of a non-generic
     * subclass, the result is null.
     */
    @Override
    public Type getDataType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            Type[] typeArguments = parameterized.getActualTypeArguments();
            if (typeArguments != null) {
                if (typeArguments.length > 1) {
                    return typeArguments[1];
                } else {
                    return typeArguments[0];
                }
            }
        }
        return null;
    }

    /**
     * Unlike onSuccess and onFailed, this does no Activity or Fragment lifecycle check and does
     * not call stopLoading; it only needs the view for its Activity.
     */
    @Override
    public void showFailedMsgFromServer(String message) {
        View view = reference.get();
        if (view == null) {
            LogUtils.w("SimpleCallback showFailedMsgFromServer view == null");
            return;
        }

        view.runOnMain(() -> {
            View view1 = reference.get();
            if (view1 == null) {
                LogUtils.w("SimpleCallback showFailedMsgFromServer runOnMain view == null");
                return;
            }

            ToastImp.makeText(view1.getActivity(), message).show();
        });
    }

    /**
     * Does nothing by default; subclasses override it to react to failures on the main thread.
     */
    public void onFailed(View view, String msg) {


    }
}
