package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;

public class DeveloperPresenter extends BasePresenter {
    public DeveloperPresenter(Context context) {
        super(context);
    }
}
