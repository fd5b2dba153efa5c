/*
 * Lets the user pick a daily step goal and a calorie goal on two horizontal rulers. Entry type 4
 * seeds them with fixed defaults; type 7 seeds them with the stored SettingTarget, using the same
 * defaults for zero values. Each ruler's scroll listener keeps it in bounds and copies the value
 * into a text field. The confirm button parses those text fields, not the ruler fields, and saves
 * a SettingTarget through SettingRepository. Type 4 then opens the main screen; type 7 finishes at
 * once if nothing changed, and otherwise stays open until handleRequestEvent gets a save-success,
 * save-fail or INFO_LATER event.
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
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.ruler.BaseScaleView;
import com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean;
import com.tordaren.sport.rujun.databinding.SetTargetDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetTargetActivity extends CustTitleWhiteActivity {

    /**
     * Static, so every new instance replaces it. The delayed ruler runnable checks it for null, so
     * that runnable does nothing once onDestroy of the instance that set it has cleared the field.
     */
    protected static Handler mBaseHandler;  // 主线程的handler

    /**
     * Main-looper handler owned by this instance; onDestroy removes all of its pending callbacks,
     * including the delayed ruler positioning.
     */
    private Handler mHandler;

    private SetTargetDataBinding bind3DataBinding;

    private HorizontalScaleScrollView mRuler;
    private HorizontalScaleScrollView mTargetRuler;
    /**
     * Starting scales for the two rulers, read only by the delayed runnable; scrolling does not
     * update them, the text fields hold the live values that confirm reads.
     */
    private int rulerValue;
    private int rulerTargetValue;

    /**
     * Only 4 and 7 have behaviour here; any other value leaves both start values at 0 and makes
     * the confirm button do nothing.
     */
    private int mTypeFrom;      // 来源页面类型

    private Context mContext;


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
        // Shared through the static field so the delayed runnable can see, by a null check,
        // whether onDestroy has already run.
        mBaseHandler = mHandler;

        // 沉浸式的设置
        FitStateUI.setImmersionStateMode(this);

        // 使用EventBus要先注册
        EventBus.getDefault().register(this);

        // The binding must exist before initView, which reads its views.
        bind3DataBinding = DataBindingUtil.setContentView(this, R.layout.hy_activity_set_target);

        // Assumes the intent carries a TypeBean; it must be read before initView and initEvent,
        // which both branch on it.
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
        // Uses the avatar URL if there is one, otherwise a built-in picture: sex 1 gets the male
        // avatar, any other value the female one.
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

        // Fresh entry: fixed defaults of 6000 steps and 1500 calories, with no stored target
        // consulted.
        if (mTypeFrom == 4) {
            rulerValue = 6000;
            bind3DataBinding.topEt.setText(rulerValue + "");

            rulerTargetValue = 1500;
            bind3DataBinding.targetTopEt.setText(rulerTargetValue + "");
        } else if (mTypeFrom == 7) {
            log("设置里的步数");
            SettingRepository settingRepository = new SettingRepository();
            SettingTarget target = settingRepository.getSettingTargetNormal();
            rulerValue = target.getStepTarget();

            // A stored 0 counts as unset, e.g. 0 shows 6000 while 8000 stays 8000.
            rulerValue = rulerValue == 0 ? 6000 : rulerValue;
            bind3DataBinding.topEt.setText(rulerValue + "");

            // From settings the button shows the finish label instead of its layout text.
            bind3DataBinding.bindDataGogo.setText(getString(R.string.hy_common_finish));

            rulerTargetValue = target.getCalorisTarget();

            rulerTargetValue = rulerTargetValue == 0 ? 1500 : rulerTargetValue;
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
                // In type 4 back returns to the weight screen as its type 2 entry, without saving
                // the user (isSave is false), instead of just closing.
                if (mTypeFrom == 4) {
                    JumpWithUserDataSave(false, true, SetWeightActivity.class, 2);
                } else {
                    finish();
                }
            }
        });

        // Positions both rulers 200 ms later instead of at once; the inner null check skips this
        // if onDestroy has cleared the static handler by then.
        if (mBaseHandler != null) {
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
                // An out-of-range scale snaps the ruler back to the nearest bound and returns, so
                // the text field keeps its last in-range value.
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
                // Values come from the text fields, trimmed and parsed with ParseUtil.StrToInt, so
                // the saved goals are what the user last saw.
                int stepInfo = ParseUtil.StrToInt(bind3DataBinding.topEt.getText().toString().trim());
                int calories = ParseUtil.StrToInt(bind3DataBinding.targetTopEt.getText().toString().trim());

                switch (mTypeFrom) {
                    case 4:

                        // Loads the current target and overwrites both goals on that same object,
                        // so its other stored fields are saved back unchanged.
                        SettingRepository settingRepository = new SettingRepository();
                        SettingTarget target = settingRepository.getSettingTargetNormal();
                        target.setStepTarget(stepInfo);
                        target.setCalorisTarget(calories);
                        // 手动保存，syncState设置为0
                        target.setSyncState(0);
                        SettingRepository infoRepository = new SettingRepository();
                        infoRepository.saveTarget(target);

                        // 跳转到主界面
                        Navigator.forward(mContext, MainActivity.class);

                        break;
                    case 7:
                        SettingRepository settingRepository2 = new SettingRepository();
                        SettingTarget target2 = settingRepository2.getSettingTargetNormal();

                        // If neither goal changed, closes without saving or waiting for any event.
                        if (target2.getStepTarget() == stepInfo && target2.getCalorisTarget() == calories) {
                            finish();
                        } else {
                            // Builds a new target carrying over only userId and setType from the
                            // stored one, plus the two new goals and sync state 0.
                            SettingTarget target3 = new SettingTarget();
                            target3.setUserId(target2.getUserId());
                            target3.setSetType(target2.getSetType());
                            target3.setSyncState(0);
                            target3.setStepTarget(stepInfo);
                            target3.setCalorisTarget(calories);
                            InfoBean infoBean = new InfoBean(mContext);
                            infoBean.setData(HYApp.getInstance().getmUser());
                            InfoTargetBean infoTargetBean = new InfoTargetBean(mContext, infoBean);
                            infoTargetBean.setData(target3);

                            // 保存目标值
                            SettingRepository infoRepository3 = new SettingRepository();
                            infoRepository3.saveTarget(target3);
                        }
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

        // isJump true opens cls with a TypeBean whose value becomes the next screen's entry type;
        // false only finishes.
        if (isJump) {
            Navigator.forward(this, cls, new TypeBean(oTypeTo));
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        // Save success counts only for types 4 and 7: the shared user is marked not new ("n") and
        // saved before closing. Save failure closes for any type.
        if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_SUCCESS && (mTypeFrom == 7 || mTypeFrom == 4)) {
            User user = HYApp.getInstance().getmUser();
            user.setNewUser("n");
            AccountRepository.getInstance().saveUser(user);
            finish();
        } else if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_FAIL) {
            finish();
        }

        // Checked separately, so INFO_LATER closes this screen regardless of entry type, e.g. when
        // the weight screen posts it.
        if (event.getType() == EventInfo.INFO_LATER) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 取消EventBus注册
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Clears the static handler only if it is still this instance's, so a newer instance's
            // handler is left in place.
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
        // Squares the height in metres and multiplies by 18.5 and 23.9 (BMI limits), rounding half
        // up. For 170 cm: 2.89 gives 53.465+0.5 → 53 and 69.071+0.5 → 69, so "53-69".
        float weightNor = (height / 100) * (height / 100);

        int weightMin = (int) (weightNor * 18.5f + 0.5);
        int weightMax = (int) (weightNor * 23.9 + 0.5);

        return weightMin + "-" + weightMax;
    }


    /**
     * The tag is the runtime simple class name.
     */
    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}
