/*
 * Base fragment that inflates its layout through data binding once, builds the view model from
 * that binding, and returns the same root view on later onCreateView calls. The layout id comes
 * from the constructor, and onDestroy drops the view model, unbinds the binding and clears the
 * cached view so the next creation inflates afresh.
 */
package com.tordaren.base;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MvvmFragment<VM extends BaseObservable, DB extends ViewDataBinding>
        extends LLFragment {

    private View rootView;
    private final int mLayoutResId;

    protected DB mDataBinding;
    protected VM mViewModel;

    public MvvmFragment(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = layoutView(inflater, mLayoutResId, container);
        } else {
            // A reused root may still be attached to its former parent, and adding a view that
            // already has a parent throws, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    private View layoutView(LayoutInflater inflater, int layoutResId, ViewGroup container) {
        mDataBinding = DataBindingUtil.inflate(inflater, layoutResId, container, false);
        mViewModel = createViewModel(mDataBinding);
        return mDataBinding.getRoot();
    }

    protected abstract VM createViewModel(DB dataBinding);

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mViewModel != null) {
            mViewModel = null;
        }

        if (mDataBinding != null) {
            mDataBinding.unbind();
            mDataBinding = null;
        }

        rootView = null;
    }

}
