/*
 * Presenter with no behavior of its own; it only passes the Context to BasePresenter.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;

public class AboutHeyouPresenter extends BasePresenter {
    public AboutHeyouPresenter(Context context) {
        super(context);
    }
}
