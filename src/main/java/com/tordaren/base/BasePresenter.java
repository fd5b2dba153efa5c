package com.tordaren.base;

import android.content.Context;

/**
 * Base of the presenters that screens and view models hold. The screen hands itself over with
 * setView; onDestroy drops both references.
 */
public class BasePresenter<V extends IView> {

    protected Context mContext;
    public V mView;

    public BasePresenter(Context context) {
        mContext = context;
    }

    public void setView(V view) {
        mView = view;
    }

    public void onCreate() {
    }

    public void onDestroy() {
        mView = null;
        mContext = null;
    }
}
