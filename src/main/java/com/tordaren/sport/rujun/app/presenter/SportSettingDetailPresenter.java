/*
 * Presenter that holds a context and adds nothing to BasePresenter.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;

public class SportSettingDetailPresenter extends BasePresenter {

    public SportSettingDetailPresenter(Context context) {
        super(context);
    }

}
