package com.tordaren.library.common.base;

import android.os.Bundle;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.IView;

/**
 * White-title screen with a presenter and no data binding. The presenter is created right after
 * the content is set and destroyed with the screen; the subclass is its view.
 */
public abstract class MvpActivityWhite<P extends BasePresenter> extends CustTitleWhiteActivity implements IView {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, int activityId, boolean noTitle) {
        super.onCreate(savedInstanceState, activityId, noTitle);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    protected abstract P createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
