/*
 * Base fragment that creates its presenter in onCreate and forwards lifecycle events to it. The
 * presenter gets the fragment arguments once the view exists, resume only while the fragment is
 * not hidden, and detach when the fragment leaves its activity. UI-thread runs and loading
 * indicators go to the host activity, and only BaseActivity or BaseActivity2 hosts show loading.
 */
package com.tordaren.sport.rujun.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tordaren.sport.rujun.community.beans.IContract;

import java.util.List;

public abstract class BaseFragment<Data,Presenter extends IContract.IPresenter> extends Fragment implements IContract.IView<Data> {
    protected Presenter presenter;
    public Presenter getPresenter() {
        return presenter;
    }

    protected abstract Presenter newPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter exists from onCreate, before any view, and hears onCreate right away.
        this.presenter = newPresenter();
        if(presenter!=null)
            presenter.onCreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(this.presenter!=null){
            // getArguments() may be null here, unlike the activity bases, which always pass a
            // Bundle.
            presenter.onViewCreated(getArguments());
            this.presenter.onViewCreated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reaches the presenter only while the fragment is not hidden. isVisible() would
        // also need the window, which a fragment resumed with its activity's first resume lacks.
        if(!isHidden() && presenter!=null)
            presenter.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if(presenter!=null)
            presenter.onDetach();
    }

    @Override
    public void setListData(List<Data> hotList) {

    }

    @Override
    public void runOnMain(Runnable run) {
        // The Runnable is dropped silently if it is null or the fragment has no activity.
        if(run!=null && getActivity()!=null)
            getActivity().runOnUiThread(run);
    }

    @Override
    public void startLoading() {
        // Loading shows only when the host is one of the two base activities; any other host gets
        // nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).startLoading();
        }else if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2)getActivity()).startLoading();
        }
    }

    @Override
    public void stopLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).stopLoading();
        }else if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2)getActivity()).stopLoading();
        }
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

}
