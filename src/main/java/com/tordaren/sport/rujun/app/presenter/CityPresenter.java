/*
 * Presenter with no behavior of its own beyond handing the Context to BasePresenter.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;

public class CityPresenter extends BasePresenter {
    public CityPresenter(Context context) {
        super(context);
    }
}
