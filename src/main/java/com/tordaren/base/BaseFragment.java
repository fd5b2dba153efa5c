package com.tordaren.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment built from a data-binding layout with a presenter and a view model. The view is
 * inflated once and reused when the fragment's view is recreated; the view model gets the
 * fragment's lifecycle calls.
 */
public abstract class BaseFragment<P extends BasePresenter, VM extends BaseViewModel, DB extends ViewDataBinding>
        extends LLFragment {

    private final int mLayoutResId;
    private View rootView;

    protected P mPresenter;
    protected VM mViewModel;
    protected DB mDataBinding;

    public BaseFragment(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract P createPresenter();

    protected abstract VM createViewModel(P presenter, DB dataBinding);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            mDataBinding = DataBindingUtil.inflate(inflater, mLayoutResId, container, false);
            rootView = mDataBinding.getRoot();
            // The presenter comes first because the view model is handed it.
            mPresenter = createPresenter();
            mViewModel = createViewModel(mPresenter, mDataBinding);
            if (mViewModel != null) {
                mViewModel.onCreate(savedInstanceState);
            }
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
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
        super.onDestroy();
        // The view model destroys the presenter it holds; a presenter it never got is destroyed
        // here.
        if (mViewModel != null) {
            mViewModel.onDestroy();
            mViewModel = null;
        } else if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        if (mDataBinding != null) {
            mDataBinding.unbind();
            mDataBinding = null;
        }
        rootView = null;
    }
}
