/*
 * Lets the user choose their height on a horizontal ruler mirrored in a text field, then saves it
 * and moves on to SetWeightActivity. The TypeBean in the intent selects the flow: origin 1 starts
 * at the sex-specific default height, and origin 5 starts from the stored height. The next button
 * copies the text value into the app-wide user, pushes it to a connected BLE watch when it
 * changed, saves the user, and forwards with a type code. EventBus save and INFO_LATER events
 * close the screen. onCreate registers with EventBus and sets up the handlers, while onDestroy
 * unregisters and drops any pending handler posts.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.PersonalInfoSetting;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.ruler.BaseScaleView;
import com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.model.navigation.AiNavigationSource;
import com.tordaren.sport.rujun.databinding.SetHeightDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetHeightActivity extends CustTitleWhiteActivity {
    private Context mContext;

    /**
     * Field initializers run before the activity has a usable context, so the default heights are
     * read through the application context.
     */
    private int ManNorHgt = HYApp.getContext().getResources().getInteger(R.integer.man_height_nor);
    private int WomNorHgt = HYApp.getContext().getResources().getInteger(R.integer.women_height_nor);

    private HorizontalScaleScrollView mRuler;
    private SetHeightDataBinding bind3DataBinding;
    private int scaleValue = 0;
    private String editValue = "";
    /**
     * The handler is static, so it is shared by every instance; only the onDestroy of the
     * instance that set it clears it.
     */
    private static Handler mBaseHandler;
    private Handler mHandler;
    private int mTypeFrom;
    /**
     * The starting ruler position; initView computes it and the delayed post in initEvent applies
     * it.
     */
    private int rulerValue;

    /**
     * Public static, so other screens can read it; only the origin-5 path writes it, and it is
     * written even when the height did not change.
     */
    public static int hight;
    /*
     type=1 from注册
     type=5 from设置
    */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Bound to the main looper so the delayed ruler update runs on the UI thread; it is also
        // published through the static field.
        mHandler = new Handler(getMainLooper());
        mBaseHandler = mHandler;
        FitStateUI.setImmersionStateMode(this);
        EventBus.getDefault().register(this);
        bind3DataBinding = DataBindingUtil.setContentView(this, R.layout.hy_activity_set_height);
        // The intent is expected to carry a TypeBean, because its origin value is read
        // immediately.
        TypeBean bean = Navigator.getParcelableExtra(getIntent());
        mTypeFrom = bean.getTypeOfFrom();
        // initView must run first, because it sets rulerValue, which the delayed post in initEvent
        // reads.
        initView();
        initEvent();
    }

    @Override
    protected boolean isNoTitle() {
        return true;
    }

    public void initView() {
        mRuler = (HorizontalScaleScrollView) findViewById(R.id.vertical_scale);
        int sex = HYApp.getInstance().getmUser().getUserSex();
        if (!TextUtils.isEmpty(HYApp.getInstance().getmUser().getUserAvatar())) {
            GlideUtils.displayImage(mContext, bind3DataBinding.bindDataIcon, HYApp.getInstance().getmUser().getUserAvatar());
        } else {
            bind3DataBinding.bindDataIcon.setBackgroundResource(sex == 1 ? R.mipmap.loginhome_icon_manavatar : R.mipmap.loginhome_icon_womanavatar);
        }
        // For any origin other than 1 or 5, rulerValue stays 0 and the text field keeps its layout
        // text.
        if (mTypeFrom == 1) {
            rulerValue = sex == 1 ? ManNorHgt : WomNorHgt;
            bind3DataBinding.topEt.setText(rulerValue + "");
        } else if (mTypeFrom == 5) {
            rulerValue = HYApp.getInstance().getmUser().getUserHeight();
            // A stored height of 0 is treated as unset: for example, a user with sex 1 and height
            // 0 gets ManNorHgt, and any other sex value gets WomNorHgt.
            rulerValue = rulerValue == 0 ? sex == 1 ? ManNorHgt : WomNorHgt : rulerValue;
            bind3DataBinding.topEt.setText(rulerValue + "");
        }
    }


    public void initEvent() {
        findViewById(R.id.titlebar_left_button_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (mBaseHandler != null) {
            // The ruler is positioned 200 ms later instead of at once; if onDestroy has cleared
            // the static handler first, the inner check skips the update.
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseHandler != null) {
                        mRuler.setCurScale(rulerValue);
                    }
                }
            }, 200);
        }

        mRuler.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // Scrolls past the ruler's limits snap it back to the bound without updating the
                // text, so with a minimum of 100, a scroll reporting 95 resets the ruler to 100.
                if (scale > mRuler.getmMax()) {
                    mRuler.setCurScale(mRuler.getmMax());
                } else if (scale < mRuler.getmMin()) {
                    mRuler.setCurScale(mRuler.getmMin());
                } else {
                    bind3DataBinding.topEt.setText(String.valueOf(scale));
                }
            }
        });

        bind3DataBinding.bindDataGogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The saved height comes from the text field, not from the ruler, so the field is
                // the value that is submitted.
                int value = ParseUtil.StrToInt(bind3DataBinding.topEt.getText().toString().trim());
                int type = 0;
                if (mTypeFrom == 1) {
                    type = 2;
                    // The user object and the watch change only when the value differs from the
                    // stored height, but the user is saved on every press.
                    if (value != HYApp.getInstance().getmUser().getUserHeight()) {
                        HYApp.getInstance().getmUser().setUserHeight(value);
                        sendHeightToWatch();
                    }
                } else if (mTypeFrom == 5) {
                    type = 6;
                    hight = value;
                    if (value != HYApp.getInstance().getmUser().getUserHeight()) {
                        HYApp.getInstance().getmUser().setUserHeight(value);
                        sendHeightToWatch();
                    }
                } else {
                    // Other origins forward with type 1 and leave the user's height untouched.
                    type = 1;
                }
                JumpWithUserDataSave(true, true, SetWeightActivity.class, type);
            }
        });
        bind3DataBinding.topEt.setTypeface(FontUtil.getDINAlternateBoldFont(this));
        bind3DataBinding.heightUnit.setTypeface(FontUtil.getDINAlternateBoldFont(this));
    }

    public void sendHeightToWatch() {
        // When no watch is connected, the new height reaches the saved user only and is not
        // synced.
        boolean isConnected = BleManager.getInstance().getConnectedState();
        if (isConnected) {
            User mUser = HYApp.getInstance().getmUser();
            SettingHeartRate heartRate = HeartRateLocalDataSource.getByUserId(mUser.getUserId());
            // Combines the user profile, the user's stored heart-rate settings and the current
            // sport intensity into one sync payload.
            PersonalInfoSetting personalInfoSetting = new PersonalInfoSetting(mUser, heartRate, AiNavigationSource.getInstance().getSportIntensity());
            HYBlePrivSDK.getInstance().syncPersonalInfo(personalInfoSetting);
        }
    }

    /**
     * The only call passes true for both flags, so every press saves the user and forwards, and
     * the finish branch is not reached from this class.
     */
    private void JumpWithUserDataSave(boolean isSave, boolean isJump, Class<? extends Activity> cls, int type) {
        if (isSave) {
            AccountRepository.getInstance().saveUser(HYApp.getInstance().getmUser());
        }
        if (isJump) {
            Navigator.forward(this, cls, new TypeBean(type));
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        log("mTypeFrom : " + mTypeFrom);

        // A successful save closes the screen only in the settings flow (origin 5), while a failed
        // save closes it for any origin.
        if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_SUCCESS && mTypeFrom == 5) {
            log("TARGET_SAVE_SUCCESS");
            finish();
        } else if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_FAIL) {
            finish();
        }
        // Checked separately from the save results, so INFO_LATER closes the screen in every flow.
        if (event.getType() == EventInfo.INFO_LATER) {
            log("INFO_LATER");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an activity that is being torn down.
        EventBus.getDefault().unregister(this);
        // Removing all callbacks also cancels the delayed ruler update if it has not run yet.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            if (mBaseHandler == mHandler) {
                mBaseHandler = null;
            }
        }
        super.onDestroy();
    }

    private void log(String log) {
        HYLog.d(getClass().getSimpleName(), log);
    }

}
