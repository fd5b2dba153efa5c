/*
 * Backs a developer settings screen with two bound switches. The developer-option switch writes
 * through a lazily created SettingRepository, and the log switch writes through HYGblData with the
 * context kept at construction. Each write is skipped when the bound flag is already true and the
 * switch is turned on.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.widget.CompoundButton;

import com.tordaren.base.BaseViewModel;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.presenter.DeveloperPresenter;

public class DeveloperViewModel extends BaseViewModel<DeveloperPresenter> {

    private boolean devEnabled;
    private boolean logEnabled;

    private SettingRepository repository;

    /**
     * Forwards the developer switch state to changeOptEnable.
     */
    public CompoundButton.OnCheckedChangeListener listenerDev = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            changeOptEnable(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerLog = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            changeLogEnable(isChecked);
        }
    };

    /**
     * Context kept from construction and passed to HYGblData for the log setting.
     */
    private Context mConetxt;
    public DeveloperViewModel(Context context) {
        super(context);
        mConetxt = context;
    }

    @Bindable
    public boolean isDevEnabled() {
        return devEnabled;
    }

    @Bindable
    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setDevEnabled(boolean devEnabled) {
        this.devEnabled = devEnabled;
        notifyPropertyChanged(BR.devEnabled);
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        notifyPropertyChanged(BR.logEnabled);
    }

    /**
     * 改变开发者选项开关
     */
    private void changeOptEnable(boolean isChecked) {
        // Skips the write when devEnabled is already true and the switch is turned on; the
        // non-short-circuit & gives the same result as && for these two booleans.
        if (devEnabled & isChecked) {
            return;
        }

        // Created on first use and reused for later changes.
        if (repository == null) {
            repository = new SettingRepository();
        }
        repository.setDevOpt(isChecked);
    }

    private void changeLogEnable(boolean isChecked) {
        // Same guard as the developer option: nothing is written when logging is already on and
        // the switch is turned on again.
        if (logEnabled & isChecked) {
            return;
        }
        HYGblData.setLogSwitch(mConetxt,isChecked);
    }

    public void reportSensorDatas() {
    }
}
