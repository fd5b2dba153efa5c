/*
 * Shows the "mine" tab: a header view above a non-scrolling list of setting rows, inside one
 * scroll view, whose rows open the settings, support, bonus, watch-face and about screens. Row
 * state lives in the shared mData list of SettingBean. Event-bus handlers and the Bluetooth
 * connection state change each bean's visibility, red dot and hint, then ask the adapter to
 * redraw. Red dots are read from RedTipUtil keys, and tapping the matching row or the
 * message-center entry clears its key. The first time the tab becomes visible with the MINE_GUIDE
 * preference unset, three guide overlays highlight the health-value, watch-face and
 * product-support rows in turn.
 */
package com.tordaren.sport.rujun.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventBleState;
import cn.com.teltavel.ble.BleManager;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventVersion;
import com.tordaren.business.source.VersionRepository;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.about.AboutHeyouActivity;
import com.tordaren.sport.rujun.app.activity.about.ProductSupportActivity;
import com.tordaren.sport.rujun.app.activity.setting.QuestionnaireActivity;
import com.tordaren.sport.rujun.app.activity.setting.SettingActivity;
import com.tordaren.sport.rujun.app.activity.setting.SportSettingActivity;
import com.tordaren.sport.rujun.app.activity.setting.WatchSettingActivity;
import com.tordaren.sport.rujun.app.activity.setting.bonus.BonusDetailActivity;
import com.tordaren.sport.rujun.app.activity.social.WatchFaceActivity;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;
import com.tordaren.sport.rujun.app.push.activity.PushMsgActivity;
import com.tordaren.sport.rujun.app.widget.MineHeadView;
import com.tordaren.sport.rujun.common.IntentUtils;
import com.tordaren.sport.rujun.common.RedTipUtil;
import com.tordaren.sport.rujun.common.SettingInitUtil;
import com.tordaren.sport.rujun.data.model.Bonus.BonusFlag;
import com.tordaren.sport.rujun.data.model.setting.SettingBean;
import com.tordaren.sport.rujun.data.model.social.RedTipBean;
import com.tordaren.sport.rujun.data.remote.BonusRemoteDataSource;
import com.tordaren.sport.rujun.data.source.WechatAuthorizeRepository;
import com.tordaren.sport.rujun.event.EventRedTip;
import com.tordaren.sport.rujun.event.EventRequestTask;
import com.tordaren.sport.rujun.event.EventShowTask;
import com.tordaren.sport.rujun.event.EventTips;
import com.tordaren.sport.rujun.event.EventWechat;
import com.tordaren.sport.rujun.guideview.MinePointGviewComponent;
import com.tordaren.sport.rujun.guideview.MineProductGviewComponent;
import com.tordaren.sport.rujun.guideview.MineWatchGviewComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the list's item-click listener and as the click listener for the message-center
 * entry, so onItemClick and onClick are reached through those two registrations in initView.
 */
public class FragmentMine extends BaseNormalFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private final String TAG = FragmentMine.class.getSimpleName();
    RecyclerView mRecyclerView;
    private NestedScrollView scrollView;
    private MineHeadView mHeadView;
    private Adapter adapter;
    private TextView mTitle;
    /**
     * Backing list for the adapter. initView replaces it with the list from SettingInitUtil, so
     * other methods must read the field rather than keep a reference to an earlier list.
     */
    private List<SettingBean> mData = new ArrayList<>();
    private VersionRepository mRepository;
    /**
     * Target views for the guide overlays. mPointView and mWatchView start as the header's views.
     * Like mProductView, they are reassigned in the adapter's convert when the matching row is
     * bound, so a guide highlights whichever view was assigned last.
     */
    private View mWatchView;
    private View mPointView;
    private View msgCenterLy; // 消息中心
    private ImageView msgCenterDot;
    private View mProductView;
    private boolean isFirst;

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_setting;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initView() {
        HYLog.i(TAG, "initView: enter");

        isFirst = (Boolean) SPfUtils.getInstance().getValue("is_first_track", true);
        isFirst = false;

        msgCenterLy = findViewById(R.id.msg_center_ly);
        msgCenterLy.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.hy_setting_title);
        scrollView = (NestedScrollView) findViewById(R.id.fragment_mine_scrollview);
        msgCenterDot = (ImageView) findViewById(R.id.msg_center_dot);
        mHeadView = (MineHeadView) findViewById(R.id.mine_head_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        findViewById(R.id.fragment_setting_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToUser2(getContext(), HYApp.getInstance().getmUserId());
            }
        });

        // The title starts transparent and only appears once the content has scrolled past 20
        // pixels.
        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.transparent));
        // View.setOnScrollChangeListener needs API 23, so on older devices the title stays
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Worked example: scrolling down from 10 to 25 shows the title, and scrolling
                    // up from 25 to 15 hides it again. Moving down from 0 to 15, or up from 40 to
                    // 30, leaves it as it was, because each direction only acts on its own side of
                    // 20.
                    if (scrollY > oldScrollY) { // 下滑
                        if (scrollY > 20) {
                            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve1_col));
                        }
                    } else if (scrollY < oldScrollY) { // 上滑
                        if (scrollY < 20) {
                            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.transparent));
                        }
                    }
                }
            });
        }

        // Vertical scrolling is switched off so the list lays out all rows and the enclosing
        // NestedScrollView scrolls the header and list together.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the initial empty list. mData is then replaced, and updateData
        // edits the new list and notifies the adapter. setNewData then binds the adapter to that
        // edited list; without it the adapter would keep the empty list.
        adapter = new Adapter(mData);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mData = SettingInitUtil.getData();
        updateData();

        mHeadView.setHeadItemDatas();
        adapter.setNewData(mData);
        // Read after setHeadItemDatas so the header's item views exist; convert may replace these
        // references later.
        mPointView = mHeadView.getPointView();
        mWatchView = mHeadView.getWatchView();
        // Posts a task request on the event bus. This fragment does not itself subscribe to
        // EventRequestTask.
        EventBus.getDefault().post(new EventRequestTask());
    }

    @Override
    public void loadData(boolean isRefresh) {
        HYLog.i(TAG, "loadData: start");
    }

    /**
     * Asks the header to reload its data and message hint. The null check covers calls from
     * onFragmentChecked or the user-info event that arrive before initView has bound the header.
     */
    public void refreshHeadData() {
        if (mHeadView != null) {
            mHeadView.requestHeadData();
            mHeadView.refreshMessageHint();
        }
    }

    @Override
    public void onFragmentChecked() {
        refreshHeadData();
    }

    /**
     * Runs on each return to the screen. It re-reads the user name (skipped when no user is
     * loaded), the message-center dot from red-tip key 501, and the header's dots and data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HYApp.getInstance().getmUser() != null)
            mHeadView.setUserName(HYApp.getInstance().getmUser().getUserName());
        refreshMsgDot();
        mHeadView.refreshHeadItemDot();
        mHeadView.refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        if (event.state == BleState.CONNECTED_MTU_SUC) {
            // 更新 app 版本显示
            updateData();
        } else if (event.state == BleState.DISCONNECTED) {
            updateData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo bean) {
        // Only a successful user-info save refreshes the header; other info codes are ignored.
        if (bean.getType() == C.UserInfoOptCode.INFO_SAVE_SUCCESS)
            refreshHeadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(RedTipBean bean) {
        for (SettingBean settingBean : mData) {
            if (RedTipUtil.getRedTipStatus(settingBean.getId()) == 1) {
                settingBean.setDot(View.VISIBLE);
                if (Constants.Setting.LOC_WATCH_SETTING == settingBean.getId() || Constants.Setting.ABOUT_JTOUR == settingBean.getId()) {
                    settingBean.setHint(getString(R.string.hy_new_version));
                }
            } else {
                // 健康值条目的提示由积分接口维护
                if (Constants.Setting.MY_COIN != settingBean.getId()) {
                    settingBean.setHint(null);
                    settingBean.setDot(View.GONE);
                }

            }
        }
        refreshMsgDot();
        mHeadView.refreshHeadItemDot();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventVersion bean) {
        // Only version events of type 4 concern this screen. Status 1 clears the watch-setting dot
        // and hint; any other status shows the dot with the new-version text.
        if (4 != bean.mType)
            return;
        if (bean.mStatues == 1) {
            setRedDot(false, Constants.Setting.LOC_WATCH_SETTING, null); // 刷新 app 版本显示
        } else {
            setRedDot(true, Constants.Setting.LOC_WATCH_SETTING, getString(R.string.hy_new_version));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRedTipEvent(EventTips bean) {
        // Reapplies three red-tip keys to their rows: 502 to the health-value row, 503 to the
        // watch-face row and 504 to the about row. An empty hint is passed, so each row's hint
        // text becomes an empty string whether or not the dot shows.
        refreshMsgDot();
        mHeadView.refreshHeadItemDot();
        setRedDot(1 == RedTipUtil.getRedTipStatus(502L), Constants.Setting.MY_COIN, "");
        setRedDot(1 == RedTipUtil.getRedTipStatus(503L), Constants.Setting.WATCH_PAN, "");
        setRedDot(1 == RedTipUtil.getRedTipStatus(504L), Constants.Setting.ABOUT_JTOUR, "");
    }

    /**
     * The message-center dot reflects red-tip key 501 and is visible only when its status is 1.
     */
    private void refreshMsgDot() {
        if (1 == RedTipUtil.getRedTipStatus(501L))
            msgCenterDot.setVisibility(View.VISIBLE);
        else
            msgCenterDot.setVisibility(View.GONE);
    }

    private void refreshBonus() {
        // The flag request completes asynchronously. The callback checks isAdded because it may
        // return after the fragment is detached, when getString would throw. A receive flag of 1
        // shows the dot, and the hint always carries the user's score. Failures leave the row
        // unchanged.
        BonusRemoteDataSource.getInstance().getBonusIntegralFlag(new DataSource.DataSourceCallback<BonusFlag>() {
            @Override
            public void onSuccess(BonusFlag param) {
                if (param != null && isAdded()) {
                    setRedDot(param.getReceiveFlag() == 1, Constants.Setting.MY_COIN, getString(R.string.hy_bonus_money, param.getUserScore()));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * 手表 APP 信息
     *
     * @param ver
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventApolloVersion ver) {
        HYLog.d(TAG, "handleRequestEvent EventApolloVersion:" + ver.toString());
        // Stores the watch app and protocol versions in global HYGblData fields, then refreshes
        // row visibility and clears the watch-setting dot and hint.
        HYGblData.apollo_app_version = ver.mApolloVer;
        HYGblData.apollo_protocal_version = ver.mProtocalVer;
        updateData(); // 更新 app 版本显示
        setRedDot(false, Constants.Setting.LOC_WATCH_SETTING, null);
    }

    public void updateData() {
        // Scans every row. The sport-setting row is always made visible, and the watch-setting row
        // only while BleManager reports a connection. Rows with other ids keep their current
        // visibility, and the adapter is notified even when nothing changed.
        for (int i = 0; i < mData.size(); i++) {
            if (Constants.Setting.LOC_SPORT_SETTING == mData.get(i).getId()) {
                mData.get(i).setVisible(View.VISIBLE);
            }
            if (Constants.Setting.LOC_WATCH_SETTING == mData.get(i).getId()) {
                if (!BleManager.getInstance().getConnectedState()) {
                    mData.get(i).setVisible(View.GONE);
                } else
                    mData.get(i).setVisible(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void updateTaskVisible(boolean flag) {
        // Redraws all rows when the adapter exists.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventShowTask event) {
        updateTaskVisible(event.isShow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRedTip event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        switch (mData.get(position).getId()) {
            case Constants.Setting.LOC_WATCH_SETTING: // 表设置
                Navigator.overlay(mContext, WatchSettingActivity.class);
                break;
            case Constants.Setting.LOC_WECHAT: // 微信授权
                wechatAuthorize();
                break;
            case Constants.Setting.LOC_SETTING: // 软件设置
                Navigator.overlay(mContext, SettingActivity.class);
                break;
            case Constants.Setting.LOC_PRODUCT_SUPPORT: // 产品技术支持
                Navigator.overlay(mContext, ProductSupportActivity.class);
                break;
            case Constants.Setting.LOC_SPORT_SETTING: // 运动设置
                // Sport settings need a connected watch and an idle SDK. While the SDK is working,
                // a syncing toast is shown instead of opening the screen.
                if (!BleManager.getInstance().getConnectedState()) {
                    ToastUtil.showNegativeToast(mContext, R.string.hy_bluetooth_disconnect);
                    return;
                }
                if (!HYBlePrivSDK.getInstance().isWorking())
                    Navigator.overlay(mContext, SportSettingActivity.class);
                else
                    ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_bluetooth_syncing));
                break;

            case Constants.Setting.LOC_QUESTIONNAIRE: // 调查问卷
                Navigator.overlay(mContext, QuestionnaireActivity.class);
                break;
            case Constants.Setting.MY_COIN: // 健康值
                if (1 == RedTipUtil.getRedTipStatus(502L))
                    RedTipUtil.cancelRedTip(502L);
                Navigator.overlay(mContext, BonusDetailActivity.class);
                break;

            case Constants.Setting.WATCH_PAN: // 表盘
                if (1 == RedTipUtil.getRedTipStatus(503L))
                    RedTipUtil.cancelRedTip(503L);
                startActivity(new Intent(mContext, WatchFaceActivity.class));
                break;

            case Constants.Setting.ABOUT_JTOUR: // 关于
                if (1 == RedTipUtil.getRedTipStatus(504L))
                    RedTipUtil.cancelRedTip(504L);
                Navigator.overlay(mContext, AboutHeyouActivity.class);
                break;
        }
    }

    /**
     * Authorization only starts while a watch is connected, and its result comes back later as an
     * EventWechat.
     */
    public void wechatAuthorize() {
        if (BleManager.getInstance().getConnectedState()) {
            new WechatAuthorizeRepository().wechatAuthorize();
        } else {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_watch_notice2));
        }
    }

    /*提交微信授权信息之后收到的消息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventWechat event) {

        // Sub-id 1 means success and shows the dialog. Any other value shows mParam as a toast, so
        // the sender must put a String there or the cast throws.
        if (event.mSubId == 1) {
            showWechatBindSuccDialog();
        } else {
            ToastUtil.toastShow(mContext, (String) event.mParam);
        }
    }

    public void showWechatBindSuccDialog() {
        AlertDialogUtil.showHintDialog(getActivity(), getString(R.string.hy_auth_complete),
                getString(R.string.hy_wechat_sport_notice), getString(R.string.hy_ok_txt));
    }

    /**
     * Binds each SettingBean to a row layout and records the row views used as guide targets.
     */
    private class Adapter extends BaseQuickAdapter<SettingBean, ViewHolder> {

        public Adapter(List<SettingBean> data) {
            super(R.layout.hy_item_listview_set2, data);
        }

        @Override
        protected void convert(ViewHolder holder, SettingBean settingBean) {
            // getVisible() holds a View visibility constant, and 0 is View.VISIBLE, so only beans
            // set to VISIBLE are shown and any other value hides the row.
            holder.setItemVisibility(settingBean.getVisible() == 0 ? true : false)
                    .setVisibility(R.id.item_line, settingBean.getUnderLine())
                    .setVisibility(R.id.iv_dot, settingBean.getDot())
                    .setText(R.id.tv_item_name, settingBean.getName());
            // An icon resource of 0 means no icon, so the icon view is hidden rather than given an
            // invalid resource.
            if (settingBean.getIcon() == 0) {
                holder.setVisibility(R.id.item_icon, View.GONE);
            } else {
                holder.setVisibility(R.id.item_icon, View.VISIBLE);
                holder.setBackgroundRes(R.id.item_icon, settingBean.getIcon());
            }

            // 记录引导页需要高亮的条目视图
            if (Constants.Setting.WATCH_PAN == settingBean.getId()) {
                mWatchView = holder.getView(R.id.tv_item_ly);
            } else if (Constants.Setting.MY_COIN == settingBean.getId()) {
                mPointView = holder.getView(R.id.tv_item_ly);
            } else if (Constants.Setting.LOC_PRODUCT_SUPPORT == settingBean.getId()) {
                mProductView = holder.getView(R.id.tv_item_ly);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Opens the message center and deletes red-tip key 501. The dot itself changes only when
        // refreshMsgDot next runs, for example in onResume.
        if (view.getId() == R.id.msg_center_ly) {
            // 触碰的话,进行消息中心跳转
            Intent mIntent = new Intent(getContext(), PushMsgActivity.class);
            getContext().startActivity(mIntent);
            RedTipUtil.deleteRedTip(501L);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            if (!(Boolean) SPfUtils.getInstance().getValue("MINE_GUIDE", false)) {
                SPfUtils.getInstance().setValue("MINE_GUIDE", true);
                mPointView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPointGuideView();
                    }
                }, 100);
            }
        }
    }

    /**
     * First guide: highlights the health-value target with a rounded, padded cutout at alpha 200
     * and blocks outside touches. When it is dismissed, it starts the watch-face guide.
     */
    public void showPointGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mPointView)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showWatchGuideView();
            }
        });
        builder.addComponent(new MinePointGviewComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Second guide, with the same styling, targeting the watch-face view; its dismissal opens the
     * product-support guide.
     */
    public void showWatchGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mWatchView)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showProductGuideView();
            }
        });
        builder.addComponent(new MineWatchGviewComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Last guide in the chain; its dismiss handler starts nothing further.
     */
    public void showProductGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mProductView)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(new MineProductGviewComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Finds the first row with the given id and sets its dot from flag. The hint is written in
     * both branches, so passing null clears it. If no row matches, nothing changes, but the
     * adapter still redraws.
     */
    private void setRedDot(boolean flag, int id, String hint) {
        SettingBean data = null;
        for (SettingBean bean : mData) {
            if (bean.getId() == id) {
                data = bean;
                break;
            }
        }
        if (data != null) {
            if (flag) {
                data.setDot(View.VISIBLE);
                data.setHint(hint);
            } else {
                data.setDot(View.GONE);
                data.setHint(hint);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
