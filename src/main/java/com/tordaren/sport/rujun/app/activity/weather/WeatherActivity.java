/*
 * Shows weather for a LocalBean passed in the launching intent, through a WeatherViewModel bound
 * to the layout and a WeatherPresenter that uses this activity as its view. Both the title's right
 * icon and the view model's city click open CitySwitchActivityNew for a result under REQUEST_CODE,
 * passing mLocalBean. A RESULT_OK answer stores the "city" extra as the chosen city. Without a
 * LocalBean the activity finishes and hands back a null view model.
 */
package com.tordaren.sport.rujun.app.activity.weather;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordaren.base.IView;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.WeatherPresenter;
import com.tordaren.sport.rujun.app.viewmodel.WeatherViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;
import com.tordaren.sport.rujun.databinding.WeatherDataBinding;

public class WeatherActivity extends MvpVMActivityWhite<WeatherPresenter, WeatherViewModel,
        WeatherDataBinding> implements IView {

    private String TAG = "WeatherActivity";
    private WeatherViewModel viewModel;
    private ProgressDialog progressDialog;

    /**
     * Set only in createViewModel; both city launches and onActivityResult read it.
     */
    private LocalBean mLocalBean;

    /**
     * Shared by both launches. onActivityResult does not check it, so any RESULT_OK result updates
     * the chosen city.
     */
    private final int REQUEST_CODE = 4564;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_weather);
        FitStateUI.setImmersionStateMode(this);

        setupTitle();
    }

    private void setupTitle() {
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });

        setTitleRightImage(R.mipmap.weather_icon_weizhi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startForResult(mContext, CitySwitchActivityNew.class, REQUEST_CODE, mLocalBean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs a non-null data intent and the mLocalBean set in createViewModel; the extra is
        // read under the key "city".
        if(resultCode == RESULT_OK){
            mLocalBean.setChoiceCity(data.getStringExtra("city"));
            HYLog.i(TAG, "onActivityResult mLocalBean = " + mLocalBean.getChoiceCity());
        }
    }

    @Override
    protected WeatherViewModel createViewModel(WeatherPresenter presenter, WeatherDataBinding dataBinding) {
        // The intent's parcelable extra decides everything below: with it a bound view model is
        // built, without it the screen closes.
        mLocalBean = (LocalBean) Navigator.getParcelableExtra(getIntent());
        HYLog.i(TAG, "createViewModel mLocalBean = " + mLocalBean);
        if (mLocalBean != null) {
            viewModel = new WeatherViewModel(getApplicationContext(), mLocalBean);
            viewModel.setCityOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startForResult(mContext, CitySwitchActivityNew.class, REQUEST_CODE, mLocalBean);
                }
            });
            viewModel.setPresenter(presenter);
            dataBinding.setWeather(viewModel);
        } else {
            HYLog.i(TAG, "createViewModel mLocalBean is null");
            finish();
            // finish only schedules closing, so the base class receives null from this method and
            // must tolerate it.
            return null;
        }
        return viewModel;
    }

    @Override
    protected WeatherPresenter createPresenter() {
        WeatherPresenter presenter = new WeatherPresenter(getApplicationContext());
        presenter.setView(this);
        return presenter;
    }

    @Override
    public void showDialog() {
        // Uses an empty message. A null result leaves no cancel listener, and cancelling the
        // dialog closes the screen.
        progressDialog = MyProgressDialog.getProgressDialog(this, true, "");

        if (null == progressDialog) {
            return;
        }

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissDialog();
                finish();
            }
        });
    }

    @Override
    public void setProgressMessage(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Closes any showing dialog before the activity is destroyed, so it does not stay attached
        // to a dead window.
        dismissDialog();
        super.onDestroy();
    }
}
