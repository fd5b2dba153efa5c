/*
 * Draws a landscape double-line chart of one workout, with the first entry of the intent list
 * always on the left and an optional comparison entry chosen through up to four check boxes.
 * onCreate reads the intent extras, fills the header and check box titles, derives the list of
 * comparison chart types and the colour pair, then either draws the single line or checks a box
 * whose callback draws the comparison. Sharing swaps the normal header for a share header,
 * captures the root layout shortly after, and restores the normal header on completion, error,
 * cancel or a failed capture. On leaving, the current left and right chart types are posted on
 * EventBus.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.sharesdk.ShareSDKCfg;
import com.tordaren.business.utils.ShareUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.CheckBoxGroup;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventCustomChartTypeShow;
import com.tordaren.sport.rujun.app.widget.ViewDoubleLineChartWrapper;
import com.tordaren.sport.rujun.data.model.dto.LandLineBean;
import com.tordaren.sport.rujun.data.model.dto.LandMarkBean;
import com.tordaren.sport.rujun.data.model.dto.LandNativeViewBean;
import com.tordaren.sport.rujun.data.model.dto.LineBean;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;
import com.tordaren.sport.rujun.event.EventShare;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportDetailLandscapeActivity extends CustTitleWhiteActivity implements CheckBoxGroup.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = SportDetailLandscapeActivity.class.getSimpleName();
    private CheckBoxGroup radioGroup;

    private ViewDoubleLineChartWrapper doubleLineView;
    private ArrayList<LineBean> mData;
    /**
     * Passed unchanged to the chart wrapper on every redraw; null when the intent has no
     * "divisions" extra.
     */
    private float[] divisions;
    /**
     * Starts as four zeros and is replaced by initChartTypeRight with one chart type per
     * comparison entry, so index i belongs to check box i+1 and to mData entry i+1.
     */
    private int[] chartTypeRights = new int[4];
    /**
     * Left defaults to 1 and right to 0, where 0 means no comparison; chartTypeRight follows the
     * current check box and is what gets posted back on exit.
     */
    private int chartTypeLeft, chartTypeRight;
    /**
     * colorType 1 gives the left line hy_col_00B4B4 and the right hy_col_E53935; 0 swaps them.
     */
    private int colorLeft, colorRight, colorType = 1;
    private CheckBox cb1, cb2, cb3, cb4;
    private TextView mTv;
    private TextView tvUseTime;
    private LinearLayout llRoot;

    private Handler mHandler;
    private RelativeLayout rlHead, rlShareHead;    // 截图做的头部
    private TextView mTvSportName, mTvSportTime;
    private TextView mTvShareSportName, mTvShareSportTime;    // 截图做的头部

    /**
     * Read from the intent, then given drawable ids in setChartData each time before it is handed
     * to the chart.
     */
    private LandMarkBean markBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_detail_land, true);
        FitStateUI.setImmersionStateMode(this);   //透明状态栏以及虚拟键盘
        // Needed for handleRequestEvent to receive EventShare; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Created here on the UI thread and used both for the delayed capture and to queue the
        // error handling of a share.
        mHandler = new Handler();
        initView();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {

        mTvSportName = (TextView) findViewById(R.id.tv_dlc_sport_name);
        mTvSportTime = (TextView) findViewById(R.id.tv_dlc_sport_time);
        mTvShareSportName = (TextView) findViewById(R.id.tv_dlc_share_sport_name);
        mTvShareSportTime = (TextView) findViewById(R.id.tv_dlc_share_sport_time);
        rlHead = (RelativeLayout) findViewById(R.id.rl_head);
        rlShareHead = (RelativeLayout) findViewById(R.id.rl_share_head);
        ImageView imHead = (ImageView) findViewById(R.id.iv_head);
        // Avatar and name come from the app-wide user object, which must already be set when this
        // screen opens.
        GlideUtils.displayImageRound(mContext, imHead, HYApp.getInstance().getmUser().getUserAvatar());
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvName.setText(HYApp.getInstance().getmUser().getUserName());
        tvUseTime = (TextView) findViewById(R.id.tv_use_time);
        radioGroup = (CheckBoxGroup) findViewById(R.id.rg_total);
        radioGroup.setOnCheckedChangeListener(this);
        mTv = (TextView) findViewById(R.id.tv_first);
        cb1 = (CheckBox) findViewById(R.id.rb_1);
        cb2 = (CheckBox) findViewById(R.id.rb_2);
        cb3 = (CheckBox) findViewById(R.id.rb_3);
        cb4 = (CheckBox) findViewById(R.id.rb_4);
        doubleLineView = (ViewDoubleLineChartWrapper) findViewById(R.id.double_line_view);
        findViewById(R.id.iv_share).setOnClickListener(this);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        findViewById(R.id.iv_back).setOnClickListener(this);
        chartTypeLeft = getIntent().getIntExtra("chartTypeLeft", 1);
        chartTypeRight = getIntent().getIntExtra("chartTypeRight", 0);
        divisions = getIntent().getFloatArrayExtra("divisions");
        // Order matters: loadData fills mData, which initChartTypeRight, initChartShow and
        // setSportName all read, and the colours must be set before initChartShow because
        // setChartData copies colorLeft and colorRight.
        loadData();
        initChartTypeRight();    //统计数据中 第1位为对比的起始点
        // Example: a left type of 3 gives colorType 1, while a left type of 2 gives 0 and swaps
        // the colours.
        colorType = (chartTypeLeft == 1 || chartTypeLeft == 3) ? 1 : 0;
        dynamicInitViewColor(colorType);
        // In the comparison branch this only checks a box; the chart is then drawn by
        // onCheckedChanged.
        initChartShow();

        setSportName();
    }

    private void setSportName() {

        // Only a null first entry is handled here; loadData has already read entry 0, so the list
        // is non-empty by this point.
        if (mData.get(0) == null)
            return;

        if (mTvSportName != null && mData.get(0).getNativeViewBean().getSportName() != null) {
            mTvSportName.setText(mData.get(0).getNativeViewBean().getSportName());
            mTvShareSportName.setText(mData.get(0).getNativeViewBean().getSportName());
        }

        if (mTvSportTime != null && mData.get(0).getNativeViewBean().getSportTime() != null) {
            String sTime = mData.get(0).getNativeViewBean().getSportTime();
            StringBuffer sb = new StringBuffer();
            // Expects at least 19 characters: characters 0 to 9 go on the first line and 11 to 18
            // on the second, dropping the separator at index 10; a shorter string throws.
            sb.append(sTime.substring(0, 10)).append('\n').append(sTime.substring(11, 19));
            mTvSportTime.setText(sb.toString());
            mTvShareSportTime.setText(sb.toString());
        }

    }

    /**
     * Repeats the share-header part of setSportName so the captured header is filled right before
     * the capture.
     */
    private void setShareSportName() {
        if (mData.get(0) == null)
            return;
        if (mTvShareSportName != null && mData.get(0).getNativeViewBean().getSportName() != null)
            mTvShareSportName.setText(mData.get(0).getNativeViewBean().getSportName());

        if (mTvShareSportTime != null && mData.get(0).getNativeViewBean().getSportTime() != null) {
            String sTime = mData.get(0).getNativeViewBean().getSportTime();
            StringBuffer sb = new StringBuffer();

            sb.append(sTime.substring(0, 10)).append('\n').append(sTime.substring(11, 19));
            mTvShareSportTime.setText(sb.toString());
        }
    }

    /**
     * Example: with chartTypeRights {2, 4} and chartTypeRight 4, indexSelect becomes 1 and cb2 is
     * checked; a type not in the array leaves indexSelect at 0, so cb1 is checked.
     */
    private void initChartShow() {
        int indexSelect = 0;
        if (chartTypeRight == 0) {
            setChartData(0);
        } else {
            for (int i = 0; i < chartTypeRights.length; i++) {
                if (chartTypeRights[i] == chartTypeRight) {
                    indexSelect = i;
                    break;
                }
            }
            if (indexSelect == 0) {
                cb1.setChecked(true);
            } else if (indexSelect == 1) {
                cb2.setChecked(true);
            } else if (indexSelect == 2) {
                cb3.setChecked(true);
            } else {
                cb4.setChecked(true);
            }
        }
    }

    private void initChartTypeRight() {
        if (mData != null && mData.size() > 0) {
            // Example: three entries give an array of length 2 holding the types of entries 1 and
            // 2; with a null or empty list the four default zeros stay.
            chartTypeRights = new int[mData.size() - 1];
            for (int i = 0; i < mData.size() - 1; i++) {
                chartTypeRights[i] = mData.get(i + 1).getChartType();
            }
        }
    }

    private void dynamicInitViewColor(int colorType) {
        if (colorType == 1) { // for blue
            colorLeft = getResources().getColor(R.color.hy_col_00B4B4);
            colorRight = getResources().getColor(R.color.hy_col_E53935);
        } else { // for red
            colorLeft = getResources().getColor(R.color.hy_col_E53935);
            colorRight = getResources().getColor(R.color.hy_col_00B4B4);
        }
        // Keeps the title view in its selected state.
        mTv.setSelected(true);
    }

    private void loadData() {
        // The list must be non-null and hold at least one entry, since entry 0 is read at once.
        mData = getIntent().getParcelableArrayListExtra("extra_data");
        markBean = (LandMarkBean) getIntent().getSerializableExtra("serializable_data");
        mTv.setText(mData.get(0).getNativeViewBean().getTitle());
        // The days count is formatted into the string resource only when positive; otherwise the
        // view is hidden.
        if (mData.get(0).getNativeViewBean().getSportDays() > 0) {
            tvUseTime.setText(getString(R.string.hy_sport_history_time1, mData.get(0).getNativeViewBean().getSportDays()));
        } else {
            tvUseTime.setVisibility(View.GONE);
        }
        // The number of shown boxes is size minus 1; one entry hides the whole group, and sizes
        // above 5 leave every box title unset.
        if (mData.size() == 1) {
            radioGroup.setVisibility(View.GONE);
        } else if (mData.size() == 2) {
            radioGroup.setVisibility(View.VISIBLE);
            cb1.setText(mData.get(1).getNativeViewBean().getTitle());
            cb2.setVisibility(View.GONE);
            cb3.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
        } else if (mData.size() == 3) {
            cb1.setText(mData.get(1).getNativeViewBean().getTitle());
            cb2.setText(mData.get(2).getNativeViewBean().getTitle());
            cb3.setVisibility(View.GONE);
            cb4.setVisibility(View.GONE);
        } else if (mData.size() == 4) {
            cb1.setText(mData.get(1).getNativeViewBean().getTitle());
            cb2.setText(mData.get(2).getNativeViewBean().getTitle());
            cb3.setText(mData.get(3).getNativeViewBean().getTitle());
            cb4.setVisibility(View.GONE);
        } else if (mData.size() == 5) {
            cb1.setText(mData.get(1).getNativeViewBean().getTitle());
            cb2.setText(mData.get(2).getNativeViewBean().getTitle());
            cb3.setText(mData.get(3).getNativeViewBean().getTitle());
            cb4.setText(mData.get(4).getNativeViewBean().getTitle());
        }
    }

    /**
     * id is the mData index of the comparison entry; 0 draws only entry 0, and any id is treated
     * as 0 when the list has a single entry.
     */
    private void setChartData(int id) {

        LandNativeViewBean landNatives = new LandNativeViewBean();
        landNatives.setSportName(mData.get(0).getNativeViewBean().getSportName());
        landNatives.setSportTime(mData.get(0).getNativeViewBean().getSportTime());
        landNatives.setColorLeft(colorLeft);
        landNatives.setColorRight(colorRight);
        // The native labels get a second source only when a comparison is drawn, matching the
        // choice of right line below.
        if (mData.size() > 1 && id > 0) {
            landNatives.setDataFromNative(mData.get(0).getNativeViewBean(), mData.get(id).getNativeViewBean());  //设置两组数据其string等信息
        } else {
            landNatives.setDataFromNative(mData.get(0).getNativeViewBean(), null);    //设置一组数据其string等信息
        }

        LandLineBean landLineLeft = new LandLineBean();
        landLineLeft.setDataFromLine(mData.get(0));
        if (mData.size() > 1 && id > 0) {
            LandLineBean landLineRight = new LandLineBean();
            landLineRight.setDataFromLine(mData.get(id));
            doubleLineView.setData(landNatives, landLineLeft, landLineRight, colorType, divisions);
        } else {
            doubleLineView.setData(landNatives, landLineLeft, null, colorType, divisions);    //设置一组数据
        }

        // The left icon is fixed; without a comparison the right icon repeats entry 0's first
        // image rather than a second one.
        markBean.setDrawableResIdLeft(R.mipmap.motionanalysis_icon_info_pace);
        markBean.setDrawableResIdMiddle(mData.get(0).getLandImsRes1());
        if (mData.size() > 1 && id > 0) {
            markBean.setDrawableResIdRight(mData.get(id).getLandImsRes2());
        } else {
            markBean.setDrawableResIdRight(mData.get(0).getLandImsRes1());
        }
        doubleLineView.setMarkBean(markBean);
    }

    /**
     * Each box makes its own text bold and the other three normal, takes its chart type from
     * chartTypeRights at its own index, and redraws with that index plus 1 as the mData entry.
     */
    @Override
    public void onCheckedChanged(CheckBoxGroup group, int checkedId) {
        switch (checkedId) {


            case R.id.rb_1:
                cb1.setTextAppearance(mContext, R.style.text_bold);
                cb2.setTextAppearance(mContext, R.style.text_normal);
                cb3.setTextAppearance(mContext, R.style.text_normal);
                cb4.setTextAppearance(mContext, R.style.text_normal);
                // chartTypeRights has an element 0 only when there are at least two entries, which
                // is also when cb1 is shown.
                chartTypeRight = chartTypeRights[0];
                setChartData(1);
                break;

            case R.id.rb_2:
                cb2.setTextAppearance(mContext, R.style.text_bold);
                cb1.setTextAppearance(mContext, R.style.text_normal);
                cb3.setTextAppearance(mContext, R.style.text_normal);
                cb4.setTextAppearance(mContext, R.style.text_normal);
                chartTypeRight = chartTypeRights[1];
                setChartData(2);
                break;

            case R.id.rb_3:

                cb3.setTextAppearance(mContext, R.style.text_bold);
                cb1.setTextAppearance(mContext, R.style.text_normal);
                cb2.setTextAppearance(mContext, R.style.text_normal);
                cb4.setTextAppearance(mContext, R.style.text_normal);
                chartTypeRight = chartTypeRights[2];
                setChartData(3);
                break;

            case R.id.rb_4:
                cb4.setTextAppearance(mContext, R.style.text_bold);
                cb1.setTextAppearance(mContext, R.style.text_normal);
                cb2.setTextAppearance(mContext, R.style.text_normal);
                cb3.setTextAppearance(mContext, R.style.text_normal);
                chartTypeRight = chartTypeRights[3];
                setChartData(4);
                break;

            // -1 arrives when no box is checked: every box goes back to normal text and the chart
            // returns to the single line with no right type.
            case -1:
                cb3.setTextAppearance(mContext, R.style.text_normal);
                cb1.setTextAppearance(mContext, R.style.text_normal);
                cb2.setTextAppearance(mContext, R.style.text_normal);
                cb4.setTextAppearance(mContext, R.style.text_normal);
                chartTypeRight = 0;
                setChartData(0);
                HYLog.d("onCheckedChanged", "Run no view checked !");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.iv_share:
                // The normal header is hidden and the share header shown so the capture of llRoot
                // contains the share variant.
                rlHead.setVisibility(View.GONE);
                rlShareHead.setVisibility(View.VISIBLE);
                setShareSportName();
                // The capture runs 10 ms later on the handler instead of at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        share();
                    }
                }, 10);     // 截图要比隐藏慢
                break;

            case R.id.iv_back:
                // Posted before finish so the listener gets the types in use when the screen
                // closes; onBackPressed does the same.
                EventBus.getDefault().post(new EventCustomChartTypeShow(chartTypeLeft, chartTypeRight));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new EventCustomChartTypeShow(chartTypeLeft, chartTypeRight));
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    /**
     * Captures llRoot to an image file and shares it by its path; each outcome puts the normal
     * header back.
     */
    private void share() {
        String path = ScreenShootUtils.saveViewToBitmap(llRoot);
        // An empty path means the capture failed, so the header is restored and nothing is shared.
        if (TextUtils.isEmpty(path)) {
            rlHead.setVisibility(View.VISIBLE);
            rlShareHead.setVisibility(View.GONE);
            return;
        }
        ShareUtil.share(mContext, "", path, false, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                rlHead.setVisibility(View.VISIBLE);
                rlShareHead.setVisibility(View.GONE);
                // A null platform is treated as a save and only shows the save toast; otherwise QQ
                // maps to 3, Sina Weibo to 2, and WeChat or any other platform to 1 before the
                // bonus is requested.
                if (platform == null) {
                    ToastUtil.showPositiveToast(mContext, R.string.hy_track_save_success);    //保存成功
                } else {
                    int type = 1;
                    if (platform.getName().equals(ShareSDKCfg.QQ_NAME)) {
                        type = 3;
                    } else if (platform.getName().equals(ShareSDKCfg.WECHAT_NAME)) {
                        type = 1;
                    } else if (platform.getName().equals(ShareSDKCfg.SINAWEIBO_NAME)) {
                        type = 2;
                    }
                    BonusRemoteDataSource.getInstance().getBonusForShare(type, mContext);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                HYLog.e(TAG, "onError() i = " + i + ",message = " + throwable.getMessage());
                // The header restore and toast go through mHandler, so they run on the queue of
                // the thread that made it in onCreate.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        rlHead.setVisibility(View.VISIBLE);
                        rlShareHead.setVisibility(View.GONE);
                        ToastUtil.showNegativeToast(mContext, R.string.hy_ssdk_oks_share_failed);      //"分享失败"
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                HYLog.e(TAG, "onCancel() i = " + i);
                // The cancel toast shows only for a null platform or Sina Weibo, but the header is
                // restored for every platform.
                if (platform == null || ShareSDKCfg.SINAWEIBO_NAME.equals(platform.getName()))
                    ToastUtil.showNegativeToast(mContext, R.string.hy_ssdk_oks_share_canceled);     //  "分享取消"

                rlHead.setVisibility(View.VISIBLE);
                rlShareHead.setVisibility(View.GONE);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ToastUtil.showNegativeToast(mContext, R.string.hy_ssdk_oks_share_canceled);
                rlHead.setVisibility(View.VISIBLE);
                rlShareHead.setVisibility(View.GONE);
            }
        });

    }


    /**
     * State 2 shows the completion toast and state 3 the cancel toast, both restoring the header;
     * other states change nothing, so the share header stays visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventShare event) {
        if (2 == event.getStateType()) {
            rlHead.setVisibility(View.VISIBLE);
            rlShareHead.setVisibility(View.GONE);
            ToastUtil.showPositiveToast(mContext, R.string.hy_ssdk_oks_share_completed);
        } else if (3 == event.getStateType()) {
            ToastUtil.showNegativeToast(mContext, R.string.hy_ssdk_oks_share_canceled);
            rlHead.setVisibility(View.VISIBLE);
            rlShareHead.setVisibility(View.GONE);
        }

    }


}
