/*
 * Lets the user set current and target weight on two rulers. Entry type 2 seeds both with a gender
 * default from integer resources; type 6 seeds them with the stored user weights, using the same
 * default for zero. The scroll listeners keep each ruler in bounds and copy its value into a text
 * field. Confirm parses the fields and writes both weights and the not-new flag onto the shared
 * app user. Type 2 then saves the user and a default step/calorie target and opens the main
 * screen; type 6 saves the user and finishes. Both post INFO_LATER, which this screen's own
 * subscriber and any registered SetTargetActivity close on.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.ruler.BaseScaleView;
import com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.databinding.SetWeightDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetWeightActivity extends CustTitleWhiteActivity {

    /**
     * Static, so every new instance replaces it. It is cleared in onDestroy of the instance that set it, which turns the
     * delayed ruler update into a no-op.
     */
    protected static Handler mBaseHandler;  // 主线程的handler

    /**
     * Main-looper handler owned by this instance; onDestroy removes all of its pending callbacks.
     */
    private Handler mHandler;

    private SetWeightDataBinding bind3DataBinding;

    private HorizontalScaleScrollView mRuler;
    private HorizontalScaleScrollView mTargetRuler;
    private int rulerValue;
    private int rulerTargetValue;

    /**
     * Only 2 and 6 have behaviour here; other values leave the rulers at 0 and make confirm only
     * change the in-memory user.
     */
    private int mTypeFrom;      // 来源页面类型

    private Context mContext;

    /**
     * Field initializers run when the activity is constructed, so HYApp.getContext() must already
     * return a context by then.
     */
    private int ManNorWgt = HYApp.getContext().getResources().getInteger(R.integer.man_weight_nor);    // 男性默认体重
    private int WomNorWgt = HYApp.getContext().getResources().getInteger(R.integer.women_weight_nor);  // 女性默认体重


    @Override
    protected boolean isNoTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // 初始化主线程handler
        mHandler = new Handler(getMainLooper());
        mBaseHandler = mHandler;

        // 沉浸式的设置
        FitStateUI.setImmersionStateMode(this);

        // 使用EventBus要先注册
        EventBus.getDefault().register(this);

        // The binding must exist before initView reads its views.
        bind3DataBinding = DataBindingUtil.setContentView(this, R.layout.hy_activity_set_weight);

        // Assumes the intent carries a TypeBean; read before initView and initEvent, which branch
        // on it.
        mTypeFrom = ((TypeBean) Navigator.getParcelableExtra(getIntent())).getTypeOfFrom();

        initView();
        initEvent();

    }

    /**
     * 初始化数据
     */
    public void initView() {
        mRuler = ((HorizontalScaleScrollView) findViewById(R.id.vertical_scale));
        mTargetRuler = ((HorizontalScaleScrollView) findViewById(R.id.target_vertical_scale));

        // 加载用户的头像
        int userSex = HYApp.getInstance().getmUser().getUserSex();
        // Uses the avatar URL if set, otherwise sex 1 gets the male picture and any other value
        // the female one.
        if (!TextUtils.isEmpty(HYApp.getInstance().getmUser().getUserAvatar())) {
            GlideUtils.displayImage(mContext, bind3DataBinding.bindDataIcon, HYApp.getInstance().getmUser().getUserAvatar());
        } else {
            bind3DataBinding.bindDataIcon.setBackgroundResource(userSex == 1 ? R.mipmap.loginhome_icon_manavatar : R.mipmap.loginhome_icon_womanavatar);
        }

        // 设置字体
        bind3DataBinding.targetTopEt.setTypeface(FontUtil.getDINAlternateBoldFont(this));
        bind3DataBinding.topEt.setTypeface(FontUtil.getDINAlternateBoldFont(this));

        bind3DataBinding.weightUnit.setTypeface(FontUtil.getDINAlternateBoldFont(this));
        bind3DataBinding.targetWeightUnit.setTypeface(FontUtil.getDINAlternateBoldFont(this));

        if (mTypeFrom == 2) {
            // Fresh entry: both current and target weight start at the gender default.
            rulerValue = userSex == 1 ? ManNorWgt : WomNorWgt;
            bind3DataBinding.topEt.setText(rulerValue + "");

            rulerTargetValue = userSex == 1 ? ManNorWgt : WomNorWgt;
            bind3DataBinding.targetTopEt.setText(rulerTargetValue + "");
        } else if (mTypeFrom == 6) {
            log("设置里的体重");
            int ruler = HYApp.getInstance().getmUser().getUserWeight();
            // Nested ternary: stored 0 falls back to the gender default, anything else is used as
            // stored, e.g. 65 stays 65.
            rulerValue = ruler == 0 ? userSex == 1 ? ManNorWgt : WomNorWgt : ruler;
            bind3DataBinding.topEt.setText(rulerValue + "");

            bind3DataBinding.bindDataGogo.setText(getString(R.string.hy_common_finish));

            int targetRuler = HYApp.getInstance().getmUser().getUserTargetWeight();
            rulerTargetValue = targetRuler == 0 ? userSex == 1 ? ManNorWgt : WomNorWgt : targetRuler;
            bind3DataBinding.targetTopEt.setText(rulerTargetValue + "");
        }
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        findViewById(R.id.titlebar_left_button_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always just closes this screen, whatever the entry type.
                finish();
            }
        });

        if (mBaseHandler != null) {
            // Positions the rulers 200 ms later; the inner null check skips this once onDestroy
            // has cleared the static handler.
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseHandler != null) {
                        mRuler.setCurScale(rulerValue);
                        mTargetRuler.setCurScale(rulerTargetValue);
                    }
                }
            }, 200);
        }

        mRuler.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // An out-of-range scale snaps the ruler to the nearest bound and returns, leaving
                // the text field at its last in-range value.
                if (scale > mRuler.getmMax()) {
                    mRuler.setCurScale(mRuler.getmMax());
                    return;
                }
                if (scale < mRuler.getmMin()) {
                    mRuler.setCurScale(mRuler.getmMin());
                    return;
                }
                bind3DataBinding.topEt.setText(scale + "");
            }

        });

        mTargetRuler.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                if (scale > mTargetRuler.getmMax()) {
                    mTargetRuler.setCurScale(mTargetRuler.getmMax());
                    return;
                }
                if (scale < mTargetRuler.getmMin()) {
                    mTargetRuler.setCurScale(mTargetRuler.getmMin());
                    return;
                }
                bind3DataBinding.targetTopEt.setText(scale + "");
            }
        });

        bind3DataBinding.bindDataGogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the text fields; the shared user is changed in memory before the switch,
                // so even an unknown entry type alters it without saving.
                int weight = ParseUtil.StrToInt(bind3DataBinding.topEt.getText().toString().trim());
                int targetWeight = ParseUtil.StrToInt(bind3DataBinding.targetTopEt.getText().toString().trim());
                // 设置体重、目标体重
                HYApp.getInstance().getmUser().setUserWeight(weight);                   // 设置体重
                HYApp.getInstance().getmUser().setUserTargetWeight(targetWeight);       // 设置目标体重
                HYApp.getInstance().getmUser().setNewUser("n");  // 设置当前用户不是新用户

                switch (mTypeFrom) {
                    case 2:
                        // 保存用户信息
                        AccountRepository.getInstance().saveUser(HYApp.getInstance().getmUser());

                        //默认保存6000,1500到本地
                        SettingRepository mSettingRepository = new SettingRepository();
                        // Overwrites the stored goals with fixed defaults, whatever they were
                        // before.
                        SettingTarget nowTarget = mSettingRepository.getSettingTargetNormal();
                        nowTarget.setStepTarget(6000);
                        nowTarget.setCalorisTarget(1500);
                        nowTarget.setSyncState(0);
                        SettingRepository mSettingRepository3 = new SettingRepository();
                        // The INFO_LATER post that follows is handled by this activity's own
                        // main-thread subscriber, which calls finish before the main screen is
                        // opened.
                        mSettingRepository3.saveTarget(nowTarget);

                        // 发送INFO_LATER事件
                        EventBus.getDefault().post(new EventInfo(EventInfo.INFO_LATER));

                        // 跳转到主界面
                        Navigator.forward(mContext, MainActivity.class);
                        break;
                    case 6:
                        // 发送INFO_LATER事件，保存用户信息后直接返回
                        EventBus.getDefault().post(new EventInfo(EventInfo.INFO_LATER));
                        // Saves the user and finishes; cls is not used because isJump is false,
                        // and INFO_LATER above has already requested finish.
                        JumpWithUserDataSave(true, false, null, 1);
                        break;
                }
            }
        });
    }

    /**
     * 跳转带用户数据保存
     *
     * @param isSave  是否保存数据
     * @param isJump  是否跳转
     * @param cls     跳转地址
     * @param oTypeTo 跳转目的界面类型
     */
    private void JumpWithUserDataSave(boolean isSave, boolean isJump, Class<? extends Activity> cls, int oTypeTo) {
        // 保存用户信息
        if (isSave) {
            AccountRepository.getInstance().saveUser(HYApp.getInstance().getmUser());
        }

        if (isJump) {
            // isJump true opens cls with oTypeTo as the next screen's entry type; false only
            // finishes.
            Navigator.forward(this, cls, new TypeBean(oTypeTo));
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        log("mTypeFrom : " + mTypeFrom);
        // Save success closes only the settings entry (type 6); save failure closes for any type.
        if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_SUCCESS && mTypeFrom == 6) {
            log("TARGET_SAVE_SUCCESS");
            finish();
        } else if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_FAIL) {
            finish();
        }

        // Checked separately, so INFO_LATER closes this screen for every entry type, including the
        // one this screen posts itself.
        if (event.getType() == EventInfo.INFO_LATER) {
            log("INFO_LATER");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 取消EventBus注册
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Clears the static handler only if it is still this instance's, so a newer instance
            // keeps its own.
            if (mBaseHandler == mHandler) {
                mBaseHandler = null;
            }
        }

        super.onDestroy();
    }

    /**
     * 根据身高求解正常区间值
     */
    public String regularWeight(float height) {
        // Squares the height in metres and multiplies by the BMI limits 18.5 and 23.9, rounding
        // half up. For 160 cm: 2.56 gives 47.36+0.5 → 47 and 61.18+0.5 → 61, so "47-61".
        float weightNor = (height / 100) * (height / 100);

        int weightMin = (int) (weightNor * 18.5f + 0.5);
        int weightMax = (int) (weightNor * 23.9 + 0.5);

        return weightMin + "-" + weightMax;
    }


    /**
     * Tags the message with the runtime simple class name.
     */
    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
