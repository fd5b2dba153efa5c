/*
 * Base for view models observed by data binding, holding a context and an optional presenter of
 * type P; the lifecycle hooks are empty for subclasses to override, and onDestroy lets the
 * presenter clean up before both references are released.
 */
package com.tordaren.base;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;

public class BaseViewModel<P extends BasePresenter> extends BaseObservable {

    public Context mContext;
    public P mPresenter;

    public BaseViewModel(Context context) {
        mContext = context;
    }

    public BaseViewModel(Context context, DataBindingUtil bindUtil) {
        mContext = context;
    }

    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }


    public void onCreate() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {
        // The presenter gets onDestroy before being nulled, and afterwards mPresenter and mContext
        // are both null, so no hook may use them after this call.
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
            this.mPresenter = null;
        }
        mContext = null;
    }

    public void parseJumpResult(int requestCode, int resultCode, Parcelable data) {
    }
}
