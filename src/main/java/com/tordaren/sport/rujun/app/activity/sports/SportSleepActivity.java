/*
 * Hosts a sleep detail screen on the MVP/view-model base. createPresenter and createViewModel wire
 * a SportSleepPresenter to this activity and to a view model that is set into the data binding.
 * onCreate sets up the title bar, then initView reads an ItemSportBean from the "extra_data" extra
 * and asks the presenter to load it. The IView callbacks map the presenter's toast and progress
 * requests onto the base class helpers.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.tordaren.base.IView;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SportSleepPresenter;
import com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.databinding.SportSleepDataBinding;

public class SportSleepActivity extends MvpVMActivityWhite<SportSleepPresenter, SportSleepModelView, SportSleepDataBinding> implements IView {

    private static final String TAG = "SportSleepActivity";
    private Handler mHandler;
    private ItemSportBean sportBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_sleep, false);

        mHandler = new Handler();
        this.setTitle(R.string.my_day_tab_sleep);
        this.setTitleBackgroundColor(ContextCompat.getColor(this,R.color.hy_col_242424));

        this.setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        sportBase = getIntent().getParcelableExtra("extra_data");
        // Without the bean there is nothing to load, so the screen closes at once and no load is
        // posted.
        if(sportBase == null){
            finish();
            return;
        }

        // Posting with a 10 ms delay runs loadData on the main thread after onCreate has returned,
        // not inside it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.loadData(sportBase);
            }
        },10);

    }

    @Override
    protected SportSleepModelView createViewModel(SportSleepPresenter presenter, SportSleepDataBinding binding) {
        SportSleepModelView sportSleepModelView = new SportSleepModelView(this, binding);
        sportSleepModelView.setPresenter(presenter);
        binding.setModel(sportSleepModelView);
        return sportSleepModelView;
    }

    @Override
    protected SportSleepPresenter createPresenter() {
        SportSleepPresenter sportSleepPresenter = new SportSleepPresenter(this);
        // The presenter keeps this activity as its IView, so its toast and progress calls land in
        // the methods below.
        sportSleepPresenter.setView(this);
        return sportSleepPresenter;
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

    /**
     * Shows the progress indicator together with the given text, not only the text.
     */
    @Override
    public void setProgressMessage(String msg) {
        showOrDismissProgress(true,msg);
    }

}
