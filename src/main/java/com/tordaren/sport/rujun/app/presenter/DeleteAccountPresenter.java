package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;

public class DeleteAccountPresenter extends BasePresenter {

    public DeleteAccountPresenter(Context context) {
        super(context);
    }
}
