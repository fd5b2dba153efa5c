/*
 * Wires the sleep coach screen as a presenter, a view model and a data binding. createPresenter
 * makes this activity the presenter's view. createViewModel joins the view model to that presenter
 * and to the binding, and the layout then reads its state from the view model. The IView methods
 * turn the presenter's requests into toasts and the progress dialog.
 */
package com.tordaren.sport.rujun.app.activity.coach;

import android.os.Bundle;
import android.view.View;

import com.tordaren.base.IView;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.CoachSleepPresenter;
import com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel;
import com.tordaren.sport.rujun.databinding.CoachSleepDataBinding;

/**
 * Sleep coach: the falling-asleep and wake-up times, the sleep need and the sleep clock switch.
 * The view model holds the state; the screen starts empty.
 */
public class CoachSleepSettingActivity extends MvpVMActivityWhite<CoachSleepPresenter, CoachSleepViewModel, CoachSleepDataBinding> implements IView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_coach_sleep_setting, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.my_day_tab_sleep);
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This runs on every onCreate, so a recreated screen loads its data again.
        mViewModel.initData();
    }

    @Override
    protected CoachSleepViewModel createViewModel(CoachSleepPresenter presenter, CoachSleepDataBinding dataBinding) {
        CoachSleepViewModel viewModel = new CoachSleepViewModel(this, dataBinding);
        viewModel.setPresenter(presenter);
        // setModel lets the layout's bindings read and call the view model.
        dataBinding.setModel(viewModel);
        return viewModel;
    }

    @Override
    protected CoachSleepPresenter createPresenter() {
        CoachSleepPresenter presenter = new CoachSleepPresenter(this);
        // setView gives the presenter this activity as its IView, so it can reach the toast and
        // progress methods below.
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showDialog() {
        showOrDismissProgress(true);
    }

    @Override
    public void dismissDialog() {
        showOrDismissProgress(false);
    }

    @Override
    public void setProgressMessage(String msg) {
        // Opens the progress dialog as showDialog does, but with msg as its text.
        showOrDismissProgress(true, msg);
    }
}
