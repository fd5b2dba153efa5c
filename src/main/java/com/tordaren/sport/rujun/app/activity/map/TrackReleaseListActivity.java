/*
 * Shows a paged list of the user's released tracks, with filters by month or sport type, single
 * delete by swipe, batch delete, and opening a track. The filter fields (setType, status,
 * catalogId, startDate, endDate) and the paging cursor loadId feed requestData, which appends each
 * returned page to the adapter. Every filter change and every pull-to-refresh first sets loadId to
 * 0 and empties the adapter, so the next page replaces the list. The adapter reports selection
 * changes and item taps back through mBaseHandler messages, and an EventBus event of type 101 also
 * forces a full reload. onCreate registers the EventBus subscriber and creates the handler, and
 * onDestroy releases both.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.popupwindow.CommonPopupWindow;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.TrackReleaseAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.event.EventReleaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轨迹发布的列表界面
 */
public class TrackReleaseListActivity extends CustTitleWhiteActivity {
    private SwipeMenuRecyclerView release_ly;
    private SmartRefreshLayout srf_release_ly;
    private View deleteLy;

    private TrackReleaseAdapter adapter;
    private List<String> itemList, itemListSecond;

    /**
     * The filters start as empty strings, but the reset paths set startDate and endDate to null.
     * Either value can therefore reach requestReleaseList. status is overwritten from the intent
     * in onCreate, so the default "1" is replaced by whatever extra was passed, null included.
     */
    private String setType = "", status = "1", catalogId = "", startDate = "", endDate = ""; // 设置类型，状态，分类id，日期
    TrackRemoteDataSource dataSource;
    /**
     * Paging cursor. A value of 0 asks for the first page. After each non-empty page it takes the
     * value returned by the server. requestData's callbacks also read it to decide whether a
     * refresh or a load-more indicator should be stopped.
     */
    private int loadId = 0;
    /**
     * Main-looper handler shared with the adapter for its selection and tap messages, and used to
     * delay requests. It is nulled in onDestroy, and handleMessage checks for that.
     */
    protected Handler mBaseHandler;
    /**
     * Assigned only by showWheelDialog. onSportTypeSelected declares locals with the same names,
     * so it never touches these fields.
     */
    LoopView wheelViewOne, wheelViewTwo;
    TextView mEmptyView;
    CommonPopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_release_list, false);
        FitStateUI.setImmersionStateMode(this);
        EventBus.getDefault().register(this);
        // status is passed to the adapter, sent with every list request and parsed to an int as
        // enter_type when a track is opened.
        status = getIntent().getStringExtra("status");
        catalogId = getIntent().getStringExtra("catalogId");
        setTitle(getIntent().getStringExtra("title"));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // Must run before the adapter is built, because the adapter is constructed with
        // mBaseHandler and would otherwise receive null.
        initHandler();
        adapter = new TrackReleaseAdapter(new ArrayList<TrackReleaseBean>(),mBaseHandler);
        adapter.setState(status);
        initView();
        dataSource = new TrackRemoteDataSource();
        // The first load is posted 200 ms later through the handler instead of being called
        // directly. By then dataSource, which is created on the previous line, is set.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        },200);
    }

    private void initView() {
        release_ly = (SwipeMenuRecyclerView) findViewById(R.id.release_ly);
        srf_release_ly = (SmartRefreshLayout) findViewById(R.id.srf_release_ly);
        // Load-more stays off while the rows do not fill the screen. requestData also switches it
        // on or off depending on whether the last page had rows.
        srf_release_ly.setEnableLoadMoreWhenContentNotFull(false);
        srf_release_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the cursor and empties the list, so the first page is
                // requested again and replaces what was shown.
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
            }
        });
        srf_release_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                HYLog.d("RefreshLayout", "onLoadMoreRequested");
                // Load-more waits 200 ms, then requests with the current loadId, which continues
                // from the cursor the last successful page returned.
                mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 200);
            }
        });
        deleteLy = (View) findViewById(R.id.delete_ly);
        // The batch-delete bar stays hidden until the delete option in the filter popup turns on
        // edit mode.
        deleteLy.setVisibility(View.GONE);
        release_ly.setSwipeMenuCreator(swipeMenuCreator);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        release_ly.setLayoutManager(manager);                            // 布局管理器。
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        release_ly.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) { // 菜单被点击
                // The swipe menu's adapter position selects the row that deleteTrack removes, both
                // on the server and locally.
                int pos = menuBridge.getAdapterPosition();
                deleteTrack(pos);
            }
        });
        release_ly.setAdapter(adapter);
        setTitleRightImage(R.mipmap.trajectory_icon_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOperate();

            }
        });
        deleteLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteButtonClick();
            }
        });
        // The adapter's own load-more is turned off. All paging is driven by the
        // SmartRefreshLayout listeners above.
        adapter.setEnableLoadMore(false);
        mEmptyView = findViewById(R.id.favor_empty_ly);
    }

    public void showMoreOperate() {
        // Builds a 160×240 dp popup under the title's right icon with time, type, delete and reset
        // options. The window is dimmed to alpha 0.25 while the popup shows, and the dismiss
        // listener restores alpha 1.
        View popupView = LayoutInflater.from(HYApp.getInstance()).inflate(R.layout.hy_pop_track_sport, null);
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(popupView)
                .setWidthAndHeight(DimensionConvert.dip2px(this, 160), DimensionConvert.dip2px(this, 240))
                .setOutsideTouchable(true)
                .create();
        setBackgroundAlpha(.25f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        View timeLy = popupView.findViewById(R.id.sport_time_ly);
        View typeLy = popupView.findViewById(R.id.sport_type_ly);
        View deleteOptLy = popupView.findViewById(R.id.sport_delete_ly);
        View resetLy = popupView.findViewById(R.id.sport_reset_ly);
        resetLy.setVisibility(View.VISIBLE);
        deleteOptLy.setVisibility(View.VISIBLE);
        timeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showWheelDialog();
            }
        });
        typeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onSportTypeSelected();
            }
        });
        deleteOptLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Entering batch mode marks the adapter editable and hides the filter icon. It
                // shows the selection count, 0 at first, in the title and reveals the delete bar.
                // The title's close icon set by changeSelectSize undoes all of this.
                adapter.setEdit(true);
                getRightIv().setVisibility(View.GONE);
                changeSelectSize();
                deleteLy.setVisibility(View.VISIBLE);
            }
        });
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Reset clears the sport type and both dates but keeps status and catalogId from
                // the intent, then reloads from the first page.
                setType = "";
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                startDate = null;
                endDate = null;
                requestData();
            }
        });
        popupWindow.showAsDropDown(getRightIv());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Dims the whole activity window by setting its alpha and the dim-behind flag.
     * clearBackgroundAlpha reverses both.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void clearBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Each row gets one right-side delete item, 98 dp wide and high, whatever the view
            // type.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.hy_bg_connect_del)
                    .setText(getString(R.string.hy_common_delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DimensionConvert.dip2px(mContext, 98))
                    .setHeight(DimensionConvert.dip2px(mContext, 98));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Deletes one track by its tid. A position with no item does nothing and shows no progress.
     * The final position is reused in onSuccess, so the row at that index is removed only after
     * the server confirms. On failure the list is unchanged and the error text is toasted.
     */
    private void deleteTrack(final int position) {
        final TrackReleaseBean data = adapter.getItem(position);
        if (data != null) {
            showOrDismissProgress(true);
            // The tid is turned into a string because deleteTrack takes an id string, the same
            // call deleteBatch feeds with a comma-separated list.
            dataSource.deleteTrack(HYApp.getInstance().getmUserId(), data.getTid() + "", new DataSource.DataSourceCallback() {
                @Override
                public void onSuccess(Object param) {
                    showOrDismissProgress(false);
                    release_ly.smoothCloseMenu();
                    adapter.delete(position);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    showOrDismissProgress(false);
                    ToastUtil.toastShow(mContext, errMsg);
                }
            });
        }
    }

    /**
     * 删除的点击
     */
    public void onDeleteButtonClick() {
        // With no rows selected, only a hint is toasted. Otherwise a confirmation dialog appears,
        // and only its left (confirm) button goes on to deleteBatch.
        if (adapter.getSelectList().size() == 0) {
            ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_track_favor_delete_tip));
        } else {
            AlertDialogUtil.DialogBean dialogBean = new AlertDialogUtil.DialogBean();
            dialogBean.title = getString(R.string.hy_track_delete_tip);
            dialogBean.content = getString(R.string.hy_track_delete_tip_track);
            dialogBean.leftButtonText = getString(R.string.hy_common_sure_txt);
            dialogBean.rightButtonText = getString(R.string.hy_common_cancel_txt);

            AlertDialogUtil.showNormalDialog(mContext, dialogBean, new AlertDialogUtil.BtnClick() {
                @Override
                public void onLeftClick(View view) {
                    deleteBatch();
                }
            });
        }
    }

    private void deleteBatch() {
        ArrayList<TrackReleaseBean> selectList = adapter.getSelectList();
        if (selectList != null && selectList.size() > 0) {
            showOrDismissProgress(true);
            // Joins the selected tids with commas. The first id is added without a comma, so tids
            // 5, 8 and 13 give "5,8,13".
            String tids = selectList.get(0).getTid() + "";
            int size = selectList.size();
                for(int i = 1;i < size;i++) {
                    tids += "," + selectList.get(i).getTid();
                }
            dataSource.deleteTrack(HYApp.getInstance().getmUserId(), tids, new DataSource.DataSourceCallback() {
                @Override
                public void onSuccess(Object param) {
                    showOrDismissProgress(false);
                    release_ly.smoothCloseMenu();
                    // Selected rows are removed locally only after the server reports success. On
                    // failure the selection and the rows stay as they were.
                    adapter.deleteSelect();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    showOrDismissProgress(false);
                    ToastUtil.toastShow(mContext, errMsg);
                }
            });
        }
    }

    private void initHandler() {
        mBaseHandler = new Handler(getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // Ignores any message once onDestroy has nulled the handler field.
                if (mBaseHandler == null) return;
                switch (msg.what) {
                    // The adapter sends RELEASE_DELETE_CHANGE when a row's selection toggles, so
                    // the title count is refreshed. RELEASE_ENTER carries the tapped
                    // TrackReleaseBean in msg.obj.
                    case TrackReleaseAdapter.RELEASE_DELETE_CHANGE: {  // 点击单个选中
                        changeSelectSize();
                    }
                    break;
                    case TrackReleaseAdapter.RELEASE_ENTER: {
                        TrackReleaseBean data = (TrackReleaseBean) msg.obj;
                        goToOnline(data);
                    }
                    break;
                }
            }
        };
    }

    /**
     * 改变标题栏左侧的选中数量提示
     */
    private void changeSelectSize() {
        // Both branches install the same close icon and close behaviour and differ only in the
        // title text. With no selection a hint string is shown. Otherwise the count is passed as
        // the format argument, so 3 selected rows give the delete tip formatted with 3.
        int size = adapter.getSelectSize();
        if (size == 0) {
            setTitleLeftIcon(R.string.hy_track_folder_nosel_tip, R.mipmap.shoucang_icon_cha, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing edit mode hides the delete bar, brings back the filter icon and
                    // restores the back arrow, which finishes the activity.
                    adapter.setEdit(false);
                    deleteLy.setVisibility(View.GONE);
                    getRightIv().setVisibility(View.VISIBLE);
                    setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, null);
                }
            }, null);
        } else {
            setTitleLeftIcon(getString(R.string.hy_track_folder_delete_tip, size), R.mipmap.shoucang_icon_cha, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.setEdit(false);
                    deleteLy.setVisibility(View.GONE);
                    getRightIv().setVisibility(View.VISIBLE);
                    setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, null);
                }
            }, null);
        }
    }

    /**
     * 去云环界面
     */
    private void goToOnline(TrackReleaseBean data) {
        Intent intent = new Intent(TrackReleaseListActivity.this, TrackOnlineActivity.class);
        // The opened screen receives the track's tid and this list's status parsed to an int as
        // enter_type.
        intent.putExtra("tid", data.getTid());
        intent.putExtra("enter_type", ParseUtil.StrToInt(status));
        startActivity(intent);
    }

    private void requestData() {
        // Each call asks for one page with the current filters and cursor, and shows a progress
        // indicator until the callback arrives.
        showOrDismissProgress(true);
        dataSource.requestReleaseList(HYApp.getInstance().getmUserId(), setType, status, catalogId, startDate, endDate, loadId, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object param) {
                showOrDismissProgress(false);
                // loadId has not yet been updated from the response here, so it still reflects the
                // request that was made. A request from loadId 0 stops the refresh indicator, and
                // any later one stops load-more.
                if (loadId == 0) {
                    if (srf_release_ly.isRefreshing()) {
                        srf_release_ly.finishRefresh(true);
                    }
                } else {
                    if (srf_release_ly.isLoading()) {
                        srf_release_ly.finishLoadMore(true);
                    }
                }
                if (param instanceof TrackManageApi.ReleasePageData) {
                    TrackManageApi.ReleasePageData data = (TrackManageApi.ReleasePageData) param;
                    // A non-empty page advances the cursor, appends the rows, hides the empty view
                    // and enables further loading. An empty page disables load-more. The toast and
                    // empty view appear only when the list has no rows at all, so an empty
                    // follow-up page leaves earlier rows in place.
                    if (data.getData() != null && data.getData().size() > 0) {
                        loadId = data.getLoadId();
                        adapter.addMore(data.getData());
                        mEmptyView.setVisibility(View.GONE);
                        srf_release_ly.setEnableLoadMore(true);
                    } else {
                        if (adapter.getItemCount() == 0) {
                            ToastUtil.toastShow(TrackReleaseListActivity.this, getString(R.string.hy_no_more_data_diff));
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                        srf_release_ly.setEnableLoadMore(false);
                    }
                } else {
                    // A response that is not a ReleasePageData shows the empty view and toast,
                    // even if rows are already listed.
                    ToastUtil.toastShow(TrackReleaseListActivity.this, getString(R.string.hy_no_more_data_diff));
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                // On failure the indicator is stopped as unsuccessful. loadId and the rows are
                // untouched, so the next refresh or load-more asks for the same page again.
                if (loadId == 0) {
                    if (srf_release_ly.isRefreshing()) {
                        srf_release_ly.finishRefresh(false);
                    }
                } else {
                    if (srf_release_ly.isLoading()) {
                        srf_release_ly.finishLoadMore(false);
                    }
                }
                ToastUtil.toastShow(TrackReleaseListActivity.this, errMsg);
            }
        });
    }


    public void showWheelDialog() {
        // Shows a bottom dialog holding a year wheel and a month wheel. The reset button clears
        // both dates and reloads from the first page. The confirm button passes the two selected
        // strings to onWheelSaveClick.
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = ((WindowManager) mContext.getSystemService("window"));
        Display d = m.getDefaultDisplay();  //为获取屏幕高
        int height = d.getHeight();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度
        // The height is computed in integer arithmetic, so a 1920 px screen gives 1920 × 2 / 5 =
        // 768 px.
        p.height = height * 2 / 5;    //高度设置为屏幕的0.4
        window.setAttributes(p);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);

        TextView unitTv = window.findViewById(R.id.tv_dialog_unit);
        unitTv.setVisibility(View.GONE);

        TextView rightBtn = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView leftBtn = window.findViewById(R.id.tv_dialog_sure);
        rightBtn.setText(getString(R.string.hy_reset_pwd_btn));

        // Must run after the two wheel fields are assigned above, because it sets their items and
        // initial positions.
        initWheelValueList();
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDate = null;
                endDate = null;
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
                dlg.dismiss();
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWheelSaveClick(wheelViewOne.getSelectedItemData(), wheelViewTwo.getSelectedItemData());
                dlg.dismiss();
            }
        });
    }

    /**
     * The lists are created once and cleared on later calls, so reopening the dialog does not
     * duplicate entries. For current year Y the year wheel lists Y-4 to Y, five entries. The month
     * wheel lists "01" to "12", zero-padded below 10, each followed by the month suffix.
     */
    private void initWheelValueList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }
        if (itemListSecond == null) {
            itemListSecond = new ArrayList<>();
        } else {
            itemListSecond.clear();
        }
        Calendar calendar = TimeUtil.getCalendar(TimeUtil.getCurDateTime(), TimeUtil.FORMAT02);
        int year = calendar.get(Calendar.YEAR);
        for (int i = year - 4; i <= year; i++) {
            itemList.add(i + getString(R.string.hy_common_year));
        }
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                itemListSecond.add("0" + i + getString(R.string.hy_common_month));
            } else {
                itemListSecond.add(i + getString(R.string.hy_common_month));
            }
        }
        wheelViewOne.setItems(itemList);
        wheelViewTwo.setItems(itemListSecond);
        // The initial selection is the latest year and the current month. Calendar.MONTH is
        // zero-based, so it matches the month list index directly, for example March is 2, which
        // is the third entry "03".
        wheelViewOne.setInitPosition(itemList.size() - 1);
        wheelViewTwo.setInitPosition(calendar.get(Calendar.MONTH));
    }

    private void onWheelSaveClick(String itemOne, String itemTwo) {
        // Drops the last character of each wheel item, its one-character suffix, and builds the
        // first instant of the chosen month. Selecting year Y and month "03" plus the suffix gives
        // "Y-03-01 00:00:00".
        String temp = itemOne.substring(0, itemOne.length() - 1) + "-"
                + itemTwo.substring(0, itemTwo.length() - 1) + "-01 00:00:00";
        // When compare_date returns true for the chosen month start against the current time, no
        // filter state changes and no request is sent.
        if (TimeUtil.compare_date(temp, TimeUtil.getCurDateTime())) {
            ToastUtil.toastShow(TrackReleaseListActivity.this, getString(R.string.hy_track_select_date_after_current)); // 选择的时间晚于当前时间
            return;
        }
        startDate = temp;
        // endDate is the end of the month-long range that TimeUtil derives from startDate. The
        // list then reloads from the first page with the new range.
        endDate = TimeUtil.getAfterDateArea(C.DateType.MONTH, startDate).end;
        loadId = 0;
        adapter.clear();
        adapter.setNewData(new ArrayList<TrackReleaseBean>());
        requestData();
    }


    /**
     * 轨迹类型选择
     */
    public void onSportTypeSelected() {
        // Reuses the wheel dialog layout with only the first wheel, stretched to full width and
        // filled with selectable sport names. The second wheel, separator and unit are hidden.
        // Confirm maps the chosen name through getActivityType to a numeric type code stored as a
        // string. Reset clears setType. Both reload from the first page.
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = ((WindowManager) mContext.getSystemService("window"));
        Display d = m.getDefaultDisplay();  //为获取屏幕高
        int height = d.getHeight();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度
        p.height = height * 2 / 5;    //高度设置为屏幕的0.4
        window.setAttributes(p);

        // These locals hide the activity's wheel fields, so the date dialog's wheels are left
        // untouched.
        final LoopView wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        final LoopView wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);

        TextView splitTv = window.findViewById(R.id.tv_dialog_split);
        TextView unitTv = window.findViewById(R.id.tv_dialog_unit);
        TextView rightBtn = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView leftBtn = window.findViewById(R.id.tv_dialog_sure);

        window.findViewById(R.id.title_ly).setVisibility(View.VISIBLE);
        wheelViewTwo.setVisibility(View.GONE);
        splitTv.setVisibility(View.GONE);
        unitTv.setVisibility(View.GONE);

        rightBtn.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.VISIBLE);

        rightBtn.setText(getString(R.string.hy_reset_pwd_btn));
        ViewGroup.LayoutParams lp = wheelViewOne.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wheelViewOne.setLayoutParams(lp);
        wheelViewOne.setItems(obtainSportTypeList());
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType = "";
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
                dlg.dismiss();
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType = SportIconNameUtil.getActivityType(wheelViewOne.getSelectedItemData()) + "";
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
                dlg.dismiss();
            }
        });
    }

    private List<String> obtainSportTypeList() {
        Resources resources = getResources();
        // Arrays.asList returns a fixed-size list backed by the resource array, which is enough
        // for the wheel's items.
        String[] array = resources.getStringArray(R.array.hy_selectable_track_sport);
        return Arrays.asList(array);
    }

    /**
     * Delivered on the main thread. Only events of type 101 cause a reload, and it starts again
     * from the first page with an empty list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventReleaseResult event) {
        if (event.getType() == 101) {
            loadId = 0;
            adapter.clear();
            adapter.setNewData(new ArrayList<TrackReleaseBean>());
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the global temporary track every time this screen resumes.
        HYGblData.tempTrack = null;
    }

    @Override
    public void onDestroy() {
        // 取消订阅
        EventBus.getDefault().unregister(this);
        if (mBaseHandler != null) {
            // Drops any pending delayed requestData runnables and adapter messages. Nulling the
            // field then makes handleMessage ignore anything still delivered.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
