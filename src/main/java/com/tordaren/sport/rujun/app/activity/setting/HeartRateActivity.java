/*
 * Shows the heart-rate warning settings screen. It reads the user's age, sex and weight from a
 * string list in the launching intent into an InfoBean that is bound to the layout, and hosts a
 * HeartRateWarnView that holds the warning range. onCreate runs initData, initView and initEvent
 * in that order, and initEvent needs the title-bar views that initView looks up. Saving only goes
 * ahead while BleManager reports a connection. After the warn view stores its range, the user's
 * heart-rate setting is read back and pushed to the device SDK together with the profile and the
 * sport intensity.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.PersonalInfoSetting;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.model.navigation.AiNavigationSource;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean;
import com.tordaren.sport.rujun.app.widget.HeartRateWarnView;
import com.tordaren.sport.rujun.databinding.HeartRateDataBinding;

import java.util.ArrayList;

public class HeartRateActivity extends CustTitleWhiteActivity {

    /**
     * Intent extra key. Its value is an ArrayList<String> ordered as age, sex, weight.
     */
    public static final String INTENT_NAME = "HEART_RATE";
    private InfoBean info;
    private HeartRateDataBinding dataBinding;

    private HeartRateWarnView userinfoact_hrv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns the binding in one step. It must run
        // before initData, which calls dataBinding.setInfo.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.hy_activity_heart_rate);
        FitStateUI.setImmersionStateMode(this);
        initData();//获取数据
        initView();
        initEvent();
    }

    public void initData() {
        ArrayList<String> heartRate = getIntent().getStringArrayListExtra(INTENT_NAME);
        // Without the extra, info stays null and the binding is never given an InfoBean.
        if (heartRate == null) {
            return;
        }

        info = new InfoBean(this);
        // Positions missing from a short list fall back to defaults. For example, ["30"] gives age
        // "30", sex 0 and weight "0". Sex is the only value parsed to an int, through
        // ParseUtil.StrToInt.
        info.setUserAge(heartRate.size() > 0 ? heartRate.get(0) : "0");//用户年龄
        info.setUserSex(heartRate.size() > 1 ? ParseUtil.StrToInt(heartRate.get(1)) : 0);//用户性别
        info.setUserWeight(heartRate.size() > 2 ? heartRate.get(2) : "0");//体重

        dataBinding.setInfo(info);
        HYLog.e("心率参数", heartRate.toString());
    }

    public void saveValue() {


    }

    /*****************************************
     * findViewById
     *********************************************/
    private RelativeLayout leftTv;
    private Button rightBtn;

    public void initView() {
        // These lookups must happen before initEvent, which attaches listeners to leftTv and
        // rightBtn.
        leftTv = (RelativeLayout) findViewById(R.id.titlebar_left_button_ly);
        rightBtn = (Button) findViewById(R.id.titlebar_right_button);
        ((TextView) findViewById(R.id.titlebar_content)).setText(getText(R.string.hy_heart_rate_warn));
        // The title bar's right button is made visible and turned into the save action, with its
        // own label and colour.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(getString(R.string.hy_common_save));
        rightBtn.setTextColor(ContextCompat.getColor(this, R.color.hy_col_FC491A));
        userinfoact_hrv = (HeartRateWarnView) findViewById(R.id.userinfoact_hrv);
    }

    @Override
    protected boolean isNoTitle() {
        return true;
    }


    public void initEvent() {
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection check comes first. While disconnected, the user sees a toast and
                // the warn view is not asked to save, so nothing is stored or sent.
                if(!BleManager.getInstance().getConnectedState()){
                    ToastUtil.toastShow(HeartRateActivity.this, getString(R.string.heart_rate_toast_disconnect));
                    return;
                }

                // The boolean from saveRange gates the device sync. When it is false, nothing is
                // pushed.
                boolean isSave =   userinfoact_hrv.saveRange();
                if(isSave==true){
                    User user = HYApp.getInstance().getmUser();
                    // The setting is loaded from local storage by the current user's id and
                    // combined with the user and the current sport intensity into one
                    // PersonalInfoSetting.
                    SettingHeartRate settingHeartRate =   HeartRateLocalDataSource.getByUserId(user.getUserId());
                    HYBlePrivSDK.getInstance().syncPersonalInfo(new PersonalInfoSetting(user,settingHeartRate,AiNavigationSource.getInstance().getSportIntensity()));
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // saveValue runs before the default back handling closes the screen.
        saveValue();
        super.onBackPressed();
    }
}
