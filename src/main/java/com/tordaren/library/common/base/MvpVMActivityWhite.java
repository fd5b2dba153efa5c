/*
 * Adds a presenter and view model to the white-title activity and drives them from its lifecycle.
 * During onCreate the layout is bound to mDataBinding, then the presenter is created and started,
 * then the view model is created from that presenter and binding, so createViewModel may get a
 * null presenter. Later callbacks forward to the view model after the superclass runs.
 */
package com.tordaren.library.common.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.tordaren.base.BasePresenter;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;

//带dataBinding、白背景、标题的页面通用页面
public abstract class MvpVMActivityWhite<P extends BasePresenter, VM extends BaseViewModel, DB extends ViewDataBinding> extends CustTitleWhiteActivity {

    protected P mPresenter;
    protected VM mViewModel;
    protected DB mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState, int activityId) {
        onCreate(savedInstanceState, activityId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int activityId, boolean noTitle) {
        super.onCreate(savedInstanceState, activityId, noTitle);

        mDataBinding = DataBindingUtil.setContentView(this, activityId);

        //创建view层处理类
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate();
        }

        //创建view能使用的model层处理类
        mViewModel = createViewModel(mPresenter, mDataBinding);
        if (mViewModel != null) {
            mViewModel.onCreate();
        }
    }

    /**
     * 创建view层处理类
     */
    protected abstract P createPresenter();

    /**
     * 创建view能使用的model层处理类
     */
    protected abstract VM createViewModel(P p, DB db);


    /**
     * Meant as a click handler for views whose tag is a JumpActTag; any other tag fails the cast
     * and a null tag throws on field access.
     */
    public void onStartForResult(View v) {
        JumpActTag tag = (JumpActTag) v.getTag();
        Navigator.startForResult(this, tag.mDestAct, tag.mReqCode, tag.mParam);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the view model only when the launched activity returned RESULT_OK with
        // data; cancelled or empty results, or a released view model, are dropped.
        if (data == null || resultCode != Activity.RESULT_OK || mViewModel == null) {
            return;
        }
        Parcelable extra = (Parcelable) Navigator.getParcelableExtra(data);
        // requestCode lets the view model tell which JumpActTag launch this answers.
        mViewModel.parseJumpResult(requestCode, resultCode, extra);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mViewModel != null) {
            mViewModel.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mViewModel != null) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewModel != null) {
            mViewModel.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mViewModel != null) {
            mViewModel.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // super runs first, so the base class dismisses its dialog and unbinds its own binding
        // before the view model, presenter and this binding are released in that order.
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.onDestroy();
            mViewModel = null;
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        if (mDataBinding != null) {
            mDataBinding.unbind();
            mDataBinding = null;
        }
    }

}
