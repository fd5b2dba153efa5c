/*
 * Shows a rest record using a presenter, a view model bound through data binding, and this
 * activity as the IView. initView reads the ItemSportBean from extra_data and, 10 ms later, hands
 * it to the presenter's loadData; without it the screen closes. The IView callbacks map onto the
 * base activity's toast and progress helpers.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.tordaren.base.IView;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SportNapPresenter;
import com.tordaren.sport.rujun.app.viewmodel.SportNapModelView;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.databinding.SportNapDataBinding;

/**
 * 休息
 */
public class SportNapActivity extends MvpVMActivityWhite<SportNapPresenter, SportNapModelView, SportNapDataBinding> implements IView {
    private static final String TAG = "SportNapActivity";

    private ItemSportBean sportBase;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_nap, false);
        mHandler = new Handler();
        setTitle(R.string.hy_sport_nap);
        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.hy_col_242424));
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        sportBase = getIntent().getParcelableExtra("extra_data");
        // A missing bean finishes the activity, and no load is posted.
        if (sportBase != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.loadData(sportBase);
                }
            }, 10);
        } else {
            finish();
        }
    }


    @Override
    protected SportNapModelView createViewModel(SportNapPresenter presenter, SportNapDataBinding dataBinding) {
        // The view model gets the presenter and becomes the binding's model, which links the
        // layout, view model and presenter.
        SportNapModelView modelView = new SportNapModelView(this);
        modelView.setPresenter(presenter);
        dataBinding.setModel(modelView);
        return modelView;
    }

    @Override
    protected SportNapPresenter createPresenter() {
        // The presenter gets this activity as its view, so its calls land in the IView methods
        // below.
        SportNapPresenter mPresenter = new SportNapPresenter(this);
        mPresenter.setView(this);
        return mPresenter;
    }

    @Override
    public void showToast(String hint) {
        showShortToast(hint);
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
    public void setProgressMessage(String message) {
        // Unlike showDialog, this shows the progress indicator with the given message text.
        showOrDismissProgress(true, message);
    }
}
