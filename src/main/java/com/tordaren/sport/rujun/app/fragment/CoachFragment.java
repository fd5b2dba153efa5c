/*
 * Drives a coach tab screen: a header sync button whose icon tracks the Bluetooth watch
 * connection, a circular score, and tiles that open report, plan and record activities. initView
 * must run first, because it creates the Handler and the animation that the sync-icon logic uses;
 * setupView then binds the views and click handlers. Tapping sync either asks HYBlePrivSDK to sync
 * and posts EventSyncSport, or opens BleConnectActivity when no device is connected. BLE state
 * events delivered on the main thread redraw the icon, start an animation while transferring and,
 * once idle, play a short frame sequence through mHandler and mRunnable. A one-time guide points
 * at the sync button until dismissing it sets the COACH preference.
 */
package com.tordaren.sport.rujun.app.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventBleState;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.view.BleConnectActivity;

import com.binioter.guideview.GuideBuilder;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.MyDayCircleProgressView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.analysis.BenefitAppraiseActivity;
import com.tordaren.sport.rujun.app.activity.analysis.FitnessReportActivity;
import com.tordaren.sport.rujun.app.activity.coach.CoachSleepSettingActivity;
import com.tordaren.sport.rujun.app.activity.plan.TrainingPlanActivity;
import com.tordaren.sport.rujun.app.activity.setting.QuestionnaireActivity;
import com.tordaren.sport.rujun.app.activity.sports.BestRecordActivity;
import com.tordaren.sport.rujun.app.push.activity.PushSportReportActivity;
import com.tordaren.sport.rujun.common.RedTipUtil;
import com.tordaren.sport.rujun.guideview.MyDayBleConnectComponent;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseNormalFragment, whose getLayoutId, initView and loadData callbacks supply the
 * layout, the view setup and the data, and it acts as the click listener for its own views.
 */
public class CoachFragment extends BaseNormalFragment implements View.OnClickListener {
    private final static String TAG = "CoachFragment";
    /**
     * Source of the circle value drawn in loadData.
     */
    Random random = new Random();

    /**
     * Set to the host activity in initView and null until then, so every method here that reads it
     * depends on initView having run.
     */
    private Context mContext;

    private ImageView mIvSync;
    private Animation mAnimation;
    private View mLLSync;
    private View mTipSync;
    /**
     * Created in initView and bound to the looper of the thread that calls it; only the
     * completion-frame runnable is posted to it.
     */
    private Handler mHandler;

    //AI 导航
    private TextView aiNavigationTitle;
    private TextView aiNavigationContent;
    private Button aiNavigationBtn;
    private MyDayCircleProgressView aiCircle;

    private TextView aiCircleData;

    private ConstraintLayout aiCircleLayout;

    /**
     * True from showSyncAni's start of the animation until closeSyncAni clears it.
     */
    boolean isAnimationing = false;
    /**
     * Frames that mRunnable plays in order after a sync; the last entry is the same icon the
     * connected state shows, so the sequence ends on it.
     */
    private int[] completeImages = new int[]{R.mipmap.nav_icon_equipment_complete1,
            R.mipmap.nav_icon_equipment_complete2,
            R.mipmap.nav_icon_equipment_complete3,
            R.mipmap.nav_icon_equipment_complete4,
            R.mipmap.nav_icon_equipment_complete5,
            R.mipmap.nav_icon_equipment_complete6,
            R.mipmap.nav_icon_equipment_dot1,};
    /**
     * Index of the next frame to show; it resets to 0 only after the whole array has been shown.
     */
    private int completeIndex = 0;
    /**
     * Shows one frame and reposts itself every 200 ms. With seven frames and a first post 1000 ms
     * after idle, frames appear at 1000 through 2200 ms, and a final run at 2400 ms resets the
     * index without reposting, which ends the loop.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (completeIndex >= completeImages.length) {
                completeIndex = 0;
            } else {
                mIvSync.setImageResource(completeImages[completeIndex]);
                completeIndex++;
                mHandler.postDelayed(this, 200);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_coach;
    }

    @Override
    public void initView() {
        mContext = getActivity();
        mHandler = new Handler();
        // A linear interpolator gives the loaded animation a constant rate.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);

        setupView();
    }

    private void setupView() {
        mLLSync = findViewById(R.id.frag_coach_head_ll_sync);
        mLLSync.setOnClickListener(this);
        mTipSync = findViewById(R.id.frag_coach_head_tips_sync);
        mIvSync = (ImageView) findViewById(R.id.frag_coach_head_iv_sync);
//手表连接引导
        boolean isVIEW = (boolean) SPfUtils.getInstance().getValue("COACH", false);
        if (!isVIEW) {
            mLLSync.post(new Runnable() {
                @Override
                public void run() {
                    showConnectGuideView();
                }
            });
        }

        //AI 导航
        aiNavigationTitle = (TextView) findViewById(R.id.frag_coach_ai_navigation_title);
        aiNavigationContent = (TextView) findViewById(R.id.frag_coach_ai_navigation_content);
        aiNavigationBtn = (Button) findViewById(R.id.frag_coach_ai_navigation_btn);
        aiCircleLayout = (ConstraintLayout) findViewById(R.id.frag_coach_ai_navigation_circle_layout);
        aiCircle = (MyDayCircleProgressView) findViewById(R.id.frag_coach_ai_navigation_circle_bar_view);
        aiCircleData = (TextView) findViewById(R.id.frag_coach_ai_navigation_circle_data);
        aiNavigationBtn.setOnClickListener(this);
        // Six tile layouts share this fragment as their click listener and are dispatched by view
        // id in onClick.
        findViewById(R.id.frag_coach_layout_tnbg).setOnClickListener(this);
        findViewById(R.id.frag_coach_layout_xypg).setOnClickListener(this);
        findViewById(R.id.frag_coach_layout_slzz).setOnClickListener(this);
        findViewById(R.id.frag_coach_layout_zjjl).setOnClickListener(this);
        findViewById(R.id.frag_coach_layout_ydzb).setOnClickListener(this);
        findViewById(R.id.frag_coach_layout_smjl).setOnClickListener(this);
        aiNavigationContent.setVisibility(View.GONE);
        FontUtil.getFontMedium(mContext);
    }

    /**
     * Fills the circle with a random value from 0 to 99 against a maximum of 100 and prints the
     * same number; for example, 37 draws 37 of 100 in the hy_col_FC491A color and shows the text
     * 37.
     */
    @Override
    public void loadData(boolean isRefresh) {
        int progress = random.nextInt(100);
        int rgb = ContextCompat.getColor(mContext, R.color.hy_col_FC491A);
        aiCircle.setProgress(progress, 100, rgb, 0, 0, 0);
        aiCircleData.setText(String.valueOf(progress));
    }

    /**
     * Routes each handled view id to its action; ids without a case do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_coach_head_ll_sync:
                syncSportData();
                break;
            case R.id.frag_coach_layout_smjl:
                Navigator.overlay(mContext, CoachSleepSettingActivity.class);
                break;
            case R.id.frag_coach_layout_tnbg:
                // A progress indicator covers the asynchronous questionnaire lookup, and both
                // callbacks hide it. Only a result of 1 opens the fitness report; any other value,
                // and any failure, offers the questionnaire dialog instead.
                showOrDismissProgress(true);
                AiSportDataRepository.getInstance().getQuestionnaireExistence(2, new DataSource.DataSourceCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        showOrDismissProgress(false);
                        if (data == 1) {
                            Navigator.overlay(mContext, FitnessReportActivity.class);
                        } else {
                           showReportDialog();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        showOrDismissProgress(false);
                        showReportDialog();
                    }
                });

                break;
            case R.id.frag_coach_layout_xypg:
                Navigator.overlay(mContext, BenefitAppraiseActivity.class);
                break;
            case R.id.frag_coach_ai_navigation_btn:
                // Three outcomes: with no connection a disconnect toast appears, with a connected
                // idle SDK the training plan opens, and with a busy SDK a syncing toast appears
                // and nothing opens.
                if (!BleManager.getInstance().getConnectedState()) {
                    ToastUtil.showNegativeToast(mContext, R.string.hy_bluetooth_disconnect);
                } else if (!HYBlePrivSDK.getInstance().isWorking()) {
                    // Tip 201 is cleared only when its status reads 1, and the plan opens either
                    // way.
                    if (1 == RedTipUtil.getRedTipStatus(201L)) {
                        RedTipUtil.cancelRedTip(201L);
                    }
                    Navigator.overlay(mContext, TrainingPlanActivity.class);
                } else {
                    ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_bluetooth_syncing));
                }
                break;
            case R.id.frag_coach_layout_zjjl:
                // Same pattern as the plan button: tip 205 is cleared when its status is 1, then
                // the best records open.
                if (1 == RedTipUtil.getRedTipStatus(205L)) {
                    RedTipUtil.cancelRedTip(205L);
                }
                Navigator.overlay(mContext, BestRecordActivity.class);
                break;
            case R.id.frag_coach_layout_ydzb:
                // Tip 202 is cleared when its status is 1, and the sport report then opens
                // regardless.
                if (1 == RedTipUtil.getRedTipStatus(202L)) {
                    RedTipUtil.cancelRedTip(202L);
                }
                Navigator.overlay(mContext, PushSportReportActivity.class);
                break;
        }
    }

    /**
     * Builds a questionnaire prompt whose left button opens QuestionnaireActivity and whose right
     * button has an empty handler.
     */
    private void showReportDialog() {
        final AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
        dialogBean.title = mContext.getString(R.string.hy_mine_questionnaire);
        dialogBean.content = mContext.getString(R.string.fitness_report_no_question);
        dialogBean.leftButtonText = mContext.getString(R.string.fitness_report_no_question_set);
        dialogBean.rightButtonText = mContext.getString(R.string.hy_update_btn_cancle);
        AlertDialogUtil.showCustomViewDialog(mContext, dialogBean, null, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View clickView) {
                Navigator.overlay(mContext, QuestionnaireActivity.class);
            }

            @Override
            public void onRightClick(View clickView) {
            }
        });
    }

    /**
     * The connection may have changed while the fragment was hidden, so each resume redraws the
     * icon from the current BleManager state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (BleManager.getInstance().getConnectedState()) {
            refreshWatchViewState(true);
        } else {
            refreshWatchViewState(false);
        }
    }

    /**
     * Only when connected and the SDK is not already working does it sync the current date and
     * post EventSyncSport(1); a busy SDK gives a syncing toast, and no connection opens
     * BleConnectActivity.
     */
    public void syncSportData() {

        if (BleManager.getInstance().getConnectedState()) {
            if (!HYBlePrivSDK.getInstance().isWorking()) {
                HYBlePrivSDK.getInstance().syncCurrentDate();
                EventBus.getDefault().post(new EventSyncSport(1));
            } else {
                ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_bluetooth_syncing));
            }
        } else {
            Navigator.overlay(getContext(), BleConnectActivity.class);
        }
    }

    /**
     * Picks one of three looks: connected shows dot1 on the 00a563 background; disconnected with a
     * remembered device address shows dot2 on the e23834 background; with no stored address, the
     * add icon shows and setBackgroundResource(0) removes the background.
     */
    private void refreshWatchViewState(boolean isConnect) {
        if (isConnect) {
            mIvSync.setImageResource(R.mipmap.nav_icon_equipment_dot1);
            mTipSync.setBackgroundResource(R.drawable.hy_bg_00a563_radius4);
        } else {
            String address = HYProtoCfg.readLastDeviceAddress();
            if (!TextUtils.isEmpty(address)) {
                mIvSync.setImageResource(R.mipmap.nav_icon_equipment_dot2);
                mTipSync.setBackgroundResource(R.drawable.hy_bg_e23834_radius4);
            } else {
                mIvSync.setImageResource(R.mipmap.nav_icon_equipment_add);
                mTipSync.setBackgroundResource(0);
            }
        }
    }

    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();

    }

    /**
     * EventBus delivers these events on the main thread, where view updates must happen; states
     * other than the four checked here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        if (event.state == BleState.CONNECTED_MTU_SUC) {//连接成功
            refreshWatchViewState(true);
        } else if (event.state == BleState.DISCONNECTED) {
            refreshWatchViewState(false);
        } else if (event.state == BleState.TRANSFERRING) {
            showSyncAni();
        } else if (event.state == BleState.IDLE) {
            closeSyncAni();
        }
    }

    /**
     * Cancels pending frames from mRunnable so they cannot overwrite the sync icon, and starts the
     * animation only when none is attached, so repeated TRANSFERRING events do not restart it.
     */
    private void showSyncAni() {
        mHandler.removeCallbacks(mRunnable);
        if (mAnimation != null && mIvSync.getAnimation() == null) {
            mIvSync.setImageResource(R.mipmap.nav_icon_equipment_sync);
            isAnimationing = true;
            mIvSync.startAnimation(mAnimation);
        }
    }

    /**
     * Stops the animation and schedules the completion frames 1000 ms later on mHandler.
     */
    private void closeSyncAni() {
        mIvSync.clearAnimation();
        isAnimationing = false;
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Highlights mLLSync with a padded, rounded cutout in an overlay with alpha 200 and adds
     * MyDayBleConnectComponent; dismissing the guide stores COACH as true, so setupView skips it
     * from then on.
     */
    public void showConnectGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mLLSync)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SPfUtils.getInstance().setValue("COACH", true);
            }
        });
        builder.addComponent(new MyDayBleConnectComponent());
        builder.createGuide().show(getActivity());
    }


}
