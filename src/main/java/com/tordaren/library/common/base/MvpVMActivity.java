/*
 * Connects a presenter, a view model and a data binding to HYBaseActivity's creation flow.
 * HYBaseActivity.onCreate calls the layoutView hook, which sets the content through
 * DataBindingUtil and then asks the subclass for the presenter and view model. Both therefore
 * exist by the time mViewModel.onCreate runs. Start, resume, pause and stop are then forwarded to
 * the view model, and RESULT_OK activity results go to its parseJumpResult. onDestroy releases the
 * view model, presenter and binding in that order.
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

public abstract class MvpVMActivity<P extends BasePresenter, VM extends BaseViewModel, DB extends ViewDataBinding>
        extends HYBaseActivity {
    protected P mPresenter;
    protected VM mViewModel;
    protected DB mDataBinding;

    /**
     * Called once from layoutView, after the binding exists.
     */
    protected abstract P createPresenter();

    /**
     * Receives the presenter just created and the binding, and runs before the view model's
     * onCreate.
     */
    protected abstract VM createViewModel(P presenter, DB db);

    @Override
    protected void onCreate(Bundle savedInstanceState, int layoutResID) {
        onCreate(savedInstanceState, layoutResID, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int layoutResID, boolean noTitleBar) {
        super.onCreate(savedInstanceState, layoutResID, noTitleBar);
        if (null != mViewModel) {
            mViewModel.onCreate();
        }
    }

    @Override
    protected void layoutView(int layoutResID) {
        // The binding is created first because createViewModel needs it, and the presenter is
        // created second for the same reason.
        mDataBinding = DataBindingUtil.setContentView(this, layoutResID);
        mPresenter = createPresenter();
        mViewModel = createViewModel(mPresenter, mDataBinding);
    }

    /**
     * 通用的跳转 tag 点击
     *
     * @param view
     */
    public void onStartForResult(View view) {
        // The clicked view's tag must be a JumpActTag: any other tag throws ClassCastException,
        // and a missing tag throws NullPointerException.
        JumpActTag tag = (JumpActTag) view.getTag();
        Navigator.startForResult(this, tag.mDestAct, tag.mReqCode, tag.mParam);
    }

    /**
     * Activity 返回 结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an Intent are ignored.
        if ((null != data) && (resultCode == Activity.RESULT_OK)) {
            Parcelable parcelable = (Parcelable) Navigator.getParcelableExtra(data);
            //交给当前的 ViewModel 处理
            mViewModel.parseJumpResult(requestCode, resultCode, parcelable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != mViewModel) {
            mViewModel.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mViewModel) {
            mViewModel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mViewModel) {
            mViewModel.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mViewModel) {
            mViewModel.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // Each field is nulled after release, so the null checks stop any later lifecycle
        // forwarding from reaching a released object.
        super.onDestroy();
        if (null != mViewModel) {
            mViewModel.onDestroy();
            mViewModel = null;
        }
        if (null != mPresenter) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (null != mDataBinding) {
            mDataBinding.unbind();
            mDataBinding = null;
        }
    }
}
