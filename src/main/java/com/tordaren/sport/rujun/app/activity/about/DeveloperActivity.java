/*
 * Shows the developer options screen and, as it opens, fetches their current state from a settings
 * repository. The repository's answer arrives as an EventDevOpt on the event bus and sets the
 * developer and log flags in the view model. The title shows whether the stored debug-service
 * switch is on, and tapping the title calls the application's debug-switch method. A separate row
 * opens the sensor report screen.
 */
package com.tordaren.sport.rujun.app.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.DevOpt;
import com.tordaren.business.event.EventDevOpt;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.about.sensor.ReportSensorActivity;
import com.tordaren.sport.rujun.app.presenter.DeveloperPresenter;
import com.tordaren.sport.rujun.app.viewmodel.DeveloperViewModel;
import com.tordaren.sport.rujun.databinding.DeveloperDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeveloperActivity extends MvpVMActivityWhite<DeveloperPresenter, DeveloperViewModel, DeveloperDataBinding> {

    private Context mContext;
    private SettingRepository repository;
    private int mTitleOnClickCnt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before getDevOpt below is called, so the reply event is not missed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState, R.layout.hy_activity_developer, false);
        FitStateUI.setImmersionStateMode(this);
        mContext = this;
        setupTitle();
        getDevOpt();
    }

    private void setupTitle() {
        setTitleLeftIcon(0, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // Reads the stored debug-service switch, which is false when it was never set; "(DEBUG)"
        // is appended to the title when it is true.
        Boolean isDebug = (Boolean) SPfUtils.getInstance().getValue("DEBUG_SWITCH_SERVICE", false);
        setTitle(getString(R.string.hy_set_dev_opt) + (isDebug ? "(DEBUG)" : ""));
        HYApp.getInstance().doSwitchDebugInit();
        setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HYApp.getInstance().doSwitchDebug(mContext);
            }
        });
    }

    /**
     * Creates the repository once and reuses it after that. The result is not returned here but
     * delivered later as an EventDevOpt.
     */
    private void getDevOpt() {
        if (repository == null) {
            repository = new SettingRepository();
        }
        repository.getDevOpt();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected DeveloperViewModel createViewModel(DeveloperPresenter presenter, DeveloperDataBinding dataBinding) {
        DeveloperViewModel viewModel = new DeveloperViewModel(mContext);
        // The developer option starts disabled until the repository's answer arrives.
        viewModel.setDevEnabled(false);
        viewModel.setPresenter(presenter);
        dataBinding.setModel(viewModel);
        dataBinding.tvVersionDes.setText(R.string.hy_notice_test);
        dataBinding.tvVersionText.setText(R.string.hy_version_test);
        dataBinding.rlLogReportSensorLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeveloperActivity.this, ReportSensorActivity.class);
                mContext.startActivity(intent);
            }
        });
        return viewModel;
    }

    @Override
    protected DeveloperPresenter createPresenter() {
        return new DeveloperPresenter(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventDevOpt event) {
        if (event.mType == EventDevOpt.SUCC) {
            DevOpt devOpt = event.mParam;
            // Only the exact string "1" enables the developer option; any other beta value
            // disables it.
            mViewModel.setDevEnabled(devOpt.beta.equals("1") ? true : false);
        }
        // The log flag is refreshed on every event, whether it succeeded or not. It reads the
        // global log switch once the repository exists and falls back to false otherwise.
        if (repository != null) {
            mViewModel.setLogEnabled(HYGblData.getLogSwitch(mContext));
        } else {
            mViewModel.setLogEnabled(false);
        }
    }
}
