/*
 * Shows a paged list of favourited tracks inside one folder (catalogId), fetched through
 * TrackRemoteDataSource, with optional sport-type and month filters, single-row swipe delete and
 * batch delete or move. Every filter change, reset or pull-to-refresh sets the paging cursor
 * loadId back to 0, empties the adapter and calls requestData. Load-more calls requestData with
 * the cursor the server returned last. The adapter reports selection changes and row taps back
 * through the main-looper Handler built in initHandler, so that handler must exist before the
 * adapter is created. Delete and move send the selected collection ids as one comma-joined string
 * and, on success, remove those rows locally instead of reloading the page.
 */
package com.tordaren.sport.rujun.app.activity.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.base.util.SplitUtils;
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
import com.tordaren.sport.rujun.app.adapter.TrackFavorSelectAdapter;
import com.tordaren.sport.rujun.app.adapter.TrackReleaseAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;
import com.tordaren.sport.rujun.data.api.TrackManageApi;
import com.tordaren.sport.rujun.data.remote.TrackRemoteDataSource;
import com.tordaren.sport.rujun.event.EventAddFavorFloder;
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

/**
 * pro: 轨迹收藏列表
 */

public class TrackFavorListActivity extends CustTitleWhiteActivity {

    /**
     * 轨迹类型
     */
    private String setType = "";
    /**
     * 状态类型
     */
    private String status = "1";
    /**
     * 文件夹id
     */
    private int catalogId = 0;

    /**
     * 筛选开始日期
     */
    private String startDate = "";
    /**
     * 筛选结束日期
     */
    private String endDate = "";

    /**
     * Paging cursor sent with every list request. 0 asks for the first page; after each non-empty
     * page it takes pageData.getLoadId(). The request callbacks also read it to tell a refresh (0)
     * from a load-more (non-zero).
     */
    private int loadId = 0;

    /**
     * Replaced in initHandler by a subclass that handles adapter messages, and that subclass is
     * the instance the adapter receives. onDestroy sets it to null, and handleMessage checks for
     * that so late messages are dropped.
     */
    protected Handler mBaseHandler;

    /**
     * Track list; rows get the swipe delete menu built by swipeMenuCreator.
     */
    private SwipeMenuRecyclerView release_ly;
    /**
     * Holds the loaded rows, the edit flag and the current selection; created in onCreate with the
     * message handler.
     */
    private TrackReleaseAdapter adapter;
    /**
     * Gives every row one right-side delete item, 98 dp wide and high. Its click is handled by the
     * listener set in initView, which deletes only that row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.hy_bg_connect_del)
                    .setText(getString(R.string.hy_common_delete)).setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DimensionConvert.dip2px(mContext, 98))
                    .setHeight(DimensionConvert.dip2px(mContext, 98));
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };
    /**
     * Made visible whenever a load ends with no rows to show, and hidden again once a non-empty
     * page arrives.
     */
    TextView mEmptyTipView;

    /**
     * Drives both pull-to-refresh and load-more; requestData's callbacks finish whichever of the
     * two is running.
     */
    private SmartRefreshLayout srf_release_ly;

    // 批量删除
    private View deleteLy;
    /**
     * Shows the number of selected rows, rewritten by changeSelectSize.
     */
    private TextView deleteNumber;

    // 收藏的文件夹列表
    TrackRemoteDataSource dataSource;
    /**
     * Rebuilt each time showFavorDialog runs. addFolder and showAddDialog read its count to
     * enforce the 20-folder limit, so a folder dialog must have been shown before either is
     * called.
     */
    TrackFavorSelectAdapter favorSelectAdapter;
    /**
     * Last text typed into the folder dialog's name box; the add button passes it to addFolder.
     */
    private String mAddFavorName;

    /**
     * Uses the layout-taking super.onCreate overload, reads the folder, status and title from the
     * intent, wires the views and schedules the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_favor_list, false);
        // Applied before any view lookup, directly after the content is set by super.onCreate.
        FitStateUI.setImmersionStateMode(this);
        mBaseHandler = new Handler(getMainLooper());

        // getStringExtra returns null when the extra is absent, and that null then replaces the
        // "1" default and is sent as-is with each list request.
        status = getIntent().getStringExtra("status");
        // Without the extra the folder id is 0, which requestData sends as "0".
        catalogId = getIntent().getIntExtra("catalogId", 0);

        String title = getIntent().getStringExtra("title");
        setTitle(title);

        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        initHandler();

        adapter = new TrackReleaseAdapter(new ArrayList<TrackReleaseBean>(), mBaseHandler);
        initView();


        // Created after initView but before any listener can fire, since refresh, load-more and
        // the delayed first load all call requestData, which uses it.
        dataSource = new TrackRemoteDataSource();

        // The first page is requested 200 ms after onCreate through the handler, so it runs on the
        // main thread after the views are wired. onDestroy removes it if the activity closes
        // first.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 200);
    }

    /**
     * Looks up the list, refresh layout, empty tip and edit bar, then attaches the refresh,
     * load-more, swipe-menu, filter-icon and edit-bar listeners.
     */
    private void initView() {
        mEmptyTipView = findViewById(R.id.srf_release_empty_view);

        release_ly = findViewById(R.id.release_ly);
        srf_release_ly = (SmartRefreshLayout) findViewById(R.id.srf_release_ly);
        // No load-more gesture while the rows do not fill the screen; requestData turns load-more
        // on or off later depending on whether a page came back.
        srf_release_ly.setEnableLoadMoreWhenContentNotFull(false);
        srf_release_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts the cursor and empties the adapter first, so the first page
                // replaces the rows instead of being appended by addMore.
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
            }
        });

        srf_release_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                HYLog.d("RefreshLayout", "onLoadMoreRequested");
                // Load-more waits 200 ms, then requests the page after the current loadId.
                mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 200);
            }
        });


        deleteLy = findViewById(R.id.delete_ly);
        deleteNumber = findViewById(R.id.delete_number);
        // The edit bar stays hidden until batch mode is entered from the popup's delete entry.
        deleteLy.setVisibility(View.GONE);

        // 设置菜单
        release_ly.setSwipeMenuCreator(swipeMenuCreator);

        // Vertical list; the orientation is set on the manager after it is attached.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        release_ly.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // 菜单点击监听。
        release_ly.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The swiped row's adapter position goes to deleteTrack, which removes that same
                // index on success.
                int position = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                deleteTrack(position);
            }
        });

        release_ly.setAdapter(adapter);
        // The filter icon opens showMoreOperate. It is hidden while batch editing and shown again
        // by the cancel button.
        setTitleRightImage(R.mipmap.trajectory_icon_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOperate();
            }
        });


// 收起编辑状态
        TextView cancelTv = findViewById(R.id.cancel_btn);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves edit mode and undoes what the popup's delete entry did: the filter icon
                // comes back and the edit bar is hidden.
                adapter.setEdit(false);
                getRightIv().setVisibility(View.VISIBLE);
                deleteLy.setVisibility(View.GONE);
            }
        });

// 删除按钮
        TextView deleteTv = findViewById(R.id.delete_btn);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDeleteButtonClick();
            }
        });

// 移动按钮
        TextView moveTv = findViewById(R.id.move_btn);
        moveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving needs at least one selected row; with none, a toast is shown and no
                // folder list is requested.
                if (adapter.getSelectList().size() == 0) {
                    ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_track_favor_move_tip));
                    return;
                }
                // The move itself happens later, when a folder is tapped in the dialog that
                // requestFolder opens.
                requestFolder();
            }
        });

        // The adapter's own load-more stays off; paging is driven only by the refresh layout.
        adapter.setEnableLoadMore(false);
    }

    /**
     * Rebuilt on every showMoreOperate call; the entry click handlers dismiss whichever instance
     * is current.
     */
    CommonPopupWindow popupWindow;

    /**
     * Opens a 160×240 dp popup under the filter icon with four entries: month filter, sport-type
     * filter, batch edit and reset. The window is dimmed while it is open and restored by the
     * dismiss listener.
     */
    public void showMoreOperate() {
        View contentView = LayoutInflater.from(HYApp.getInstance()).inflate(R.layout.hy_pop_track_sport, null);
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(contentView)
                .setWidthAndHeight(DimensionConvert.dip2px(this, 160), DimensionConvert.dip2px(this, 240))
                .setOutsideTouchable(true)
                .create();

        // Darkens the activity to alpha 0.25; onDismiss restores it to 1.
        setBackgroundAlpha(0.25f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        View dateLy = contentView.findViewById(R.id.sport_time_ly);
        View typeLy = contentView.findViewById(R.id.sport_type_ly);
        // This local deleteLy shadows the field of the same name; the batch entry's handler
        // reaches the bottom edit bar through TrackFavorListActivity.this.deleteLy.
        View deleteLy = contentView.findViewById(R.id.sport_delete_ly);
        View resetLy = contentView.findViewById(R.id.sport_reset_ly);

        // The entry's text view is relabelled with the batch text, so the popup's delete entry
        // opens batch edit mode.
        TextView resetTv = (TextView) contentView.findViewById(R.id.sport_delete_tv);
        resetTv.setText(getString(R.string.hy_track_batch));
        resetLy.setVisibility(View.VISIBLE);

        deleteLy.setVisibility(View.VISIBLE);

        dateLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showWheelDialog();

            }
        });

        typeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                onSportTypeSelected();
            }
        });

        // 删除
        deleteLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                // Switches the adapter into selection mode, then shows the edit bar with the
                // current selected count and hides the filter icon until cancel is tapped.
                adapter.setEdit(true);

                changeSelectSize();
                TrackFavorListActivity.this.deleteLy.setVisibility(View.VISIBLE);
                getRightIv().setVisibility(View.GONE);

            }
        });
        // 重置
        resetLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
//                点击消失，回复到最初的状态
                setType = "";
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                startDate = null;
                endDate = null;
                requestData();
            }
        });

        // Anchored below the title's right icon. The dismiss listener is attached after showing,
        // which is fine because it only runs on dismiss.
        popupWindow.showAsDropDown(getRightIv());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 添加黑色半透明背景
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Lowers the whole activity window's alpha (0.0–1.0) and sets the dim-behind flag;
        // clearBackgroundAlpha undoes both.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 关闭黑色半透明背景
     */
    public void clearBackgroundAlpha(float bgAlpha) {
        // Called with 1f from the popup's dismiss listener to return the window to full opacity
        // and clear the dim flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Deletes one favourite by its cid from this folder. A null item (position with no row) does
     * nothing and makes no request.
     */
    private void deleteTrack(final int position) {
        TrackReleaseBean trackBean = adapter.getItem(position);
        if (trackBean != null) {
            showOrDismissProgress(true);

            // Same endpoint as the batch delete, called with a single cid instead of a comma list.
            dataSource.deleteCollection(HYApp.getInstance().getmUserId(), trackBean.getCid() + "", catalogId, new DataSource.DataSourceCallback() {
                @Override
                public void onSuccess(Object result) {
                    showOrDismissProgress(false);
                    // Closes the open swipe menu before removing the row, and removes the index
                    // captured when the menu was tapped.
                    release_ly.smoothCloseMenu();
                    adapter.delete(position);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    showOrDismissProgress(false);
                    // On failure the row and its open menu are left as they were; only the
                    // server's message is shown.
                    ToastUtil.toastShow(TrackFavorListActivity.this.mContext, errMsg);
                }
            });
        }
    }

    /**
     * Batch delete entry point: it needs a selection and asks for confirmation before calling
     * deleteBatch.
     */
    public void onDeleteButtonClick() {
        if (adapter.getSelectList().size() == 0) {
            ToastUtil.toastShow(HYApp.getInstance(), getString(R.string.hy_track_favor_delete_tip));
            return;
        }
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_track_delete_tip);
        bean.content = getString(R.string.hy_track_delete_tip_track);
        // The left button carries the confirm text and is the only one given a handler; the right,
        // cancel, button just closes the dialog.
        bean.leftButtonText = getString(R.string.hy_common_sure_txt);
        bean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(mContext, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {

                deleteBatch();
            }
        });
    }

    /**
     * Joins the selected cids with commas and deletes them from this folder in one request; on
     * success the adapter drops all selected rows.
     */
    private void deleteBatch() {
        List<TrackReleaseBean> beanList = adapter.getSelectList();
        if(beanList != null && beanList.size() > 0) {
            showOrDismissProgress(true);
            // Example: selected cids 12, 40 and 7 give "12,40,7". The first cid is written without
            // a comma and each later one with a leading comma.
            String cids = beanList.get(0).getCid() + "";
            for(int i=1; i<beanList.size(); i++) {
                cids += ("," + beanList.get(i).getCid());
            }
            dataSource.deleteCollection(HYApp.getInstance().getmUserId(), cids, catalogId, new DataSource.DataSourceCallback() {
                @Override
                public void onSuccess(Object result) {
                    showOrDismissProgress(false);
                    release_ly.smoothCloseMenu();
                    adapter.deleteSelect();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    showOrDismissProgress(false);
                    ToastUtil.toastShow(TrackFavorListActivity.this.mContext, errMsg);
                }
            });
        }
    }

    /**
     * Handles the two message types the adapter posts: a changed selection refreshes the counter,
     * and a row tap opens that track.
     */
    private void initHandler() {
        mBaseHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages already queued when onDestroy nulls the field are ignored here.
                if (mBaseHandler == null) return;

                switch (msg.what) {
                    // 选中数量变化
                    case TrackReleaseAdapter.RELEASE_DELETE_CHANGE:
                        changeSelectSize();
                        break;
                    // 点击条目
                    case TrackReleaseAdapter.RELEASE_ENTER:
                        // The adapter passes the tapped row's bean as msg.obj.
                        TrackReleaseBean selectBean = (TrackReleaseBean) msg.obj;
                        goToOnline(selectBean);
                        break;
                    default:
                        break;

                }
            }
        };
    }

    /**
     * Writes the adapter's current selected count into the delete counter template.
     */
    private void changeSelectSize() {
        int selectSize = adapter.getSelectSize();
        deleteNumber.setText(String.format(getString(R.string.hy_track_delete_track_tip), selectSize + ""));
    }

    /**
     * Opens TrackOnlineActivity for the tapped track, passing its tid and the status parsed to an
     * int as enter_type.
     */
    private void goToOnline(TrackReleaseBean selectTrack) {
        Intent intent = new Intent(this, TrackOnlineActivity.class);
        intent.putExtra("tid", selectTrack.getTid());
        intent.putExtra("enter_type", ParseUtil.StrToInt(status));
        startActivity(intent);
    }

    /**
     * 请求网络获取历史发布运动数据
     *
     */
    private void requestData() {
        // Fetches one page for the current type, status, folder and date filters, starting at
        // loadId, and appends it. The callbacks end whichever refresh or load-more gesture started
        // the call.
        showOrDismissProgress(true);
        // catalogId goes out as a string, e.g. 0 becomes "0". startDate and endDate are "" before
        // any filter and null after a reset.
        dataSource.requestReleaseList(HYApp.getInstance().getmUserId(), setType, status, catalogId + "", startDate, endDate, loadId,
                new DataSource.DataSourceCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        showOrDismissProgress(false);
                        // loadId still holds the cursor this request was sent with, because it is
                        // only updated further down. 0 means a refresh is being finished, and
                        // anything else a load-more.
                        if(loadId == 0) {
                            if (srf_release_ly.isRefreshing()) {
                                srf_release_ly.finishRefresh(true);
                            }
                        } else {
                            if (srf_release_ly.isLoading()) {
                                srf_release_ly.finishLoadMore(true);
                            }
                        }
                        if (result instanceof TrackManageApi.ReleasePageData) {
                            TrackManageApi.ReleasePageData pageData = (TrackManageApi.ReleasePageData) result;
                            List<TrackReleaseBean> remoteData = pageData.getData();
                            // A non-empty page moves the cursor forward, appends the rows, hides
                            // the empty tip and allows further load-more.
                            if (remoteData != null && remoteData.size() > 0) {
                                loadId = pageData.getLoadId();
                                adapter.addMore(remoteData);
                                mEmptyTipView.setVisibility(View.GONE);
                                srf_release_ly.setEnableLoadMore(true);
                            } else {
                                // An empty page only shows the empty tip and toast when nothing is
                                // listed yet. In every case load-more is turned off, since there
                                // are no more pages.
                                if (adapter.getItemCount() == 0) {
                                    ToastUtil.toastShow(TrackFavorListActivity.this, getString(R.string.hy_no_more_data_diff));
                                    mEmptyTipView.setVisibility(View.VISIBLE);
                                }
                                srf_release_ly.setEnableLoadMore(false);
                            }
                        } else {
                            // A result that is not a ReleasePageData is treated as no data.
                            mEmptyTipView.setVisibility(View.VISIBLE);
                            ToastUtil.toastShow(TrackFavorListActivity.this, getString(R.string.hy_no_more_data_diff));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        // Failure finishes the same gesture with false and keeps the rows already
                        // listed; the empty tip appears only if there are none.
                        if(loadId == 0) {
                            if (srf_release_ly.isRefreshing()) {
                                srf_release_ly.finishRefresh(false);
                            }
                        } else {
                            if(srf_release_ly.isLoading()) {
                                srf_release_ly.finishLoadMore(false);
                            }
                        }
                        ToastUtil.toastShow(TrackFavorListActivity.this, errMsg);
                        if (adapter.getItemCount() == 0) {
                            mEmptyTipView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Year and month labels for the date wheels, reused and cleared on each showWheelDialog call.
     */
    private List<String> itemList;
    private List<String> itemListSecond;
    /**
     * Set by showWheelDialog and read by its confirm button. onSportTypeSelected declares locals
     * with the same names instead.
     */
    LoopView wheelViewOne;
    LoopView wheelViewTwo;

    /**
     * Bottom dialog with a year wheel and a month wheel. Confirm filters the list to the chosen
     * month; the left button, relabelled as reset, clears the date filter.
     */
    public void showWheelDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window content is replaced, so the custom layout set next
        // is the one displayed.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        // Example: a 1920 px tall screen gives a 768 px dialog.
        p.height = height * 2 / 5; // 高度设置为屏幕2/5
        window.setAttributes(p);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);

        TextView rightTV = (TextView) window.findViewById(R.id.tv_dialog_unit);
        rightTV.setVisibility(View.GONE);
        TextView leftTv = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView rightTv = (TextView) window.findViewById(R.id.tv_dialog_sure);
        leftTv.setText(getString(R.string.hy_reset_pwd_btn));
        initWheelValueList();

        // Clears only the date filter; the sport type stays in effect. Then paging restarts from
        // an empty list.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                重置
                startDate = null;
                endDate = null;
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
                dlg.dismiss();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels' selected labels, suffixes included, are turned into a date range by
                // onWheelSaveClick.
                onWheelSaveClick(wheelViewOne.getSelectedItemData(), wheelViewTwo.getSelectedItemData());
                dlg.dismiss();
            }
        });
    }


    /**
     * Fills the year wheel with the current year and the four before it, and the month wheel with
     * 01–12. Each label gets the year or month suffix string.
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

        String today = TimeUtil.getCurDateTime();

        Calendar calToday = TimeUtil.getCalendar(today, TimeUtil.FORMAT02);
        int curYear = calToday.get(Calendar.YEAR);

        // For a current year Y this adds Y-4 through Y, five labels, with Y last.
        for (int i = curYear - 4; i <= curYear; i++) {
            itemList.add(i + getString(R.string.hy_common_year));
        }

        for (int i = 1; i <= 12; i++) {
            // Months below 10 get a leading zero so the label always has two digits before the
            // suffix, e.g. "03".
            if (i < 10) {
                itemListSecond.add("0" + i + getString(R.string.hy_common_month));
            } else {
                itemListSecond.add(i + getString(R.string.hy_common_month));
            }
        }
        wheelViewOne.setItems(itemList);
        wheelViewTwo.setItems(itemListSecond);

        // Starts on the last entry, the current year.
        wheelViewOne.setInitPosition(itemList.size() - 1);
        // Calendar.MONTH is zero-based, so it is the month's index in the wheel: the third month
        // gives 2, which selects "03".
        wheelViewTwo.setInitPosition(calToday.get(Calendar.MONTH));
    }

    /**
     * Builds the first moment of the chosen month and uses TimeUtil.getAfterDateArea to get that
     * month's end as endDate, then restarts paging with the new range.
     */
    private void onWheelSaveClick(String yearStr, String monthStr) {
        // Drops the last character of each label, the one-character suffix this code assumes, e.g.
        // year label "YYYY"+suffix and "03"+suffix give "YYYY-03-01 00:00:00".
        String selectStart = yearStr.substring(0, yearStr.length() - 1) + "-" + monthStr.substring(0, monthStr.length() - 1) + "-" + "01 00:00:00";
        // When compare_date returns true for the built start against the current time, a toast is
        // shown and the filters and list are left unchanged.
        if(TimeUtil.compare_date(selectStart, TimeUtil.getCurDateTime())) {
            ToastUtil.toastShow(this, getString(R.string.hy_track_select_date_after_current));
            return;
        }
        startDate = selectStart;
        endDate = TimeUtil.getAfterDateArea(C.DateType.MONTH, startDate).end;

        loadId = 0;
        adapter.clear();
        adapter.setNewData(new ArrayList<TrackReleaseBean>());
        requestData();
    }


    /**
     * Reuses the wheel dialog layout with only the first wheel, stretched to full width and filled
     * with the selectable sport names. Confirm filters by the chosen type; the left button,
     * relabelled as reset, clears it.
     */
    public void onSportTypeSelected() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        p.height = height * 2 / 5; // 高度设置为屏幕2/5
        window.setAttributes(p);

        final LoopView wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        LoopView wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        TextView splitTv = (TextView) window.findViewById(R.id.tv_dialog_split);
        TextView rightTV = (TextView) window.findViewById(R.id.tv_dialog_unit);
        TextView leftTV = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView rightTv = (TextView) window.findViewById(R.id.tv_dialog_sure);

//显示title
        View title = window.findViewById(R.id.title_ly);
        title.setVisibility(View.VISIBLE);

        // The second wheel, the separator and the unit label are hidden, leaving a single-column
        // picker under the visible title.
        wheelViewTwo.setVisibility(View.GONE);
        splitTv.setVisibility(View.GONE);
        rightTV.setVisibility(View.GONE);

        leftTV.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        leftTV.setText(getString(R.string.hy_reset_pwd_btn));

        ViewGroup.LayoutParams viewGroup = wheelViewOne.getLayoutParams();
        viewGroup.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wheelViewOne.setLayoutParams(viewGroup);

        wheelViewOne.setItems(obtainSportTypeList());


        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                重置
                setType = "";
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
                dlg.dismiss();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen display name is mapped to its activity type through
                // SportIconNameUtil, and that value is stored as a string for the request.
                setType = "" + SportIconNameUtil.getActivityType(wheelViewOne.getSelectedItemData());
                loadId = 0;
                adapter.clear();
                adapter.setNewData(new ArrayList<TrackReleaseBean>());
                requestData();
                dlg.dismiss();
            }
        });
    }


    /**
     * Read from the string-array resource on every call; Arrays.asList gives a fixed-size list
     * backed by that array.
     */
    private List<String> obtainSportTypeList() {
        return Arrays.asList(getResources().getStringArray(R.array.hy_selectable_track_sport));
    }

    /**
     * 加载收藏文件夹列表
     */
    public void requestFolder() {
        showOrDismissProgress(true);
        dataSource.requestTrackFavor(HYApp.getInstance().getmUserId(), 1, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(final Object result) {
                showOrDismissProgress(false);
                // The result is cast straight to a folder list without a type check.
                showFavorDialog((List<TrackFolderBean>) result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(HYApp.getInstance(), errMsg);
            }
        });
    }


    /**
     * Bottom dialog, 3/5 of the screen tall, listing folders plus a name box for creating one.
     * Tapping a folder moves the selected tracks into it; typing a name shows an add button.
     */
    private void showFavorDialog(final List<TrackFolderBean> favorList) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_favor_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        p.height = height * 3 / 5; // 高度设置为屏幕3/5
        window.setAttributes(p);
        // 一定要两个都设置才可以
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Hidden while the name box is empty. Once text is entered it shows the name in its label,
        // and tapping it closes the dialog and adds the folder.
        final TextView sure_ly = window.findViewById(R.id.sure_ly);
        sure_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                addFolder(mAddFavorName);
            }
        });

        EditText addNameEt = window.findViewById(R.id.tv_dialog_edittext);
        addNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored on every edit so the add button uses the latest text.
                mAddFavorName = editable.toString();
                if (TextUtils.isEmpty(mAddFavorName)) {
                    sure_ly.setVisibility(View.GONE);
                } else {
                    sure_ly.setText(getString(R.string.hy_track_favor_select_add_txt, mAddFavorName));
                    sure_ly.setVisibility(View.VISIBLE);
                }
            }
        });

        View parentLy = window.findViewById(R.id.parent_ly);

        ListView contentLv = window.findViewById(R.id.content_ly);
        contentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dlg.dismiss();
                moveTrackToFavor(favorList.get(i));
            }
        });

        // A fresh adapter for each dialog; the field is what addFolder reads for its count check.
        favorSelectAdapter = new TrackFavorSelectAdapter();
        contentLv.setAdapter(favorSelectAdapter);

        favorSelectAdapter.addMore(favorList);

        // Taps on the outer layout close the dialog without moving anything.
        parentLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
    }

    /**
     * 移动轨迹到文件夹
     */
    private void moveTrackToFavor(TrackFolderBean favorBean) {
        List<TrackReleaseBean> beanList = adapter.getSelectList();
        if(beanList != null && beanList.size() > 0) {
            showOrDismissProgress(true);
            String cids = beanList.get(0).getCid() + "";
            for(int i=1; i<beanList.size(); i++) {
                cids += ("," + beanList.get(i).getCid());
            }
            dataSource.moveCollection(HYApp.getInstance().getmUserId(), cids, favorBean.getId(), new DataSource.DataSourceCallback() {
                @Override
                public void onSuccess(Object result) {
                    showOrDismissProgress(false);
                    release_ly.smoothCloseMenu();
                    // The moved rows are removed the same way a batch delete removes them.
                    adapter.deleteSelect();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    showOrDismissProgress(false);
                    ToastUtil.toastShow(TrackFavorListActivity.this.mContext, errMsg);
                }
            });
        }
    }

    /**
     * Centered, screen-wide dialog for naming a new folder. It refuses to open once the current
     * folder adapter holds 20 or more entries.
     */
    private void showAddDialog() {
        if (favorSelectAdapter.getCount() >= 20) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_favor_add_larger));
            return;
        }

        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_add_folder);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = width; // 宽度设置为全屏
        window.setAttributes(p);

        final EditText name = (EditText) window.findViewById(R.id.name);
        name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // SplitUtils.stringFilter rewrites the typed text. The EditText is only reset when
                // the result differs, because setText fires this watcher again; on that second
                // pass the text already matches and the loop stops.
                String nameStr = name.getText().toString();
                String newName = SplitUtils.stringFilter(nameStr);

                // 有改变过才进行赋值
                if (nameStr.length() > 0 && !nameStr.equals(newName)) {
                    name.setText(newName);
                    // Puts the cursor at the end of the filtered text.
                    name.setSelection(newName.length());
                }
            }
        });

        TextView ok = (TextView) window.findViewById(R.id.btn_ok);
        ok.setText(R.string.hy_common_save);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameStr = name.getEditableText().toString();

                // An empty name shows a toast and leaves the dialog open; otherwise the folder is
                // added and the dialog closes.
                if (TextUtils.isEmpty(nameStr)) {
                    HYApp.getInstance().showToast(mContext.getString(R.string.hy_track_favor_add_name));
                    return;
                }

                addFolder(nameStr);
                dlg.dismiss();
            }
        });

        TextView cancel = (TextView) window.findViewById(R.id.btn_cancel);
        cancel.setText(R.string.hy_common_cancel_txt);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });
    }

    /**
     * 添加文件夹
     */
    private void addFolder(final String nameStr) {
        if (favorSelectAdapter.getCount() >= 20) {
            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_track_favor_add_larger));
            return;
        }

        showOrDismissProgress(true);

        dataSource.addFavorFolder(HYApp.getInstance().getmUserId(), nameStr, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object result) {
                showOrDismissProgress(false);
                // 保存成功
                EventBus.getDefault().post(new EventAddFavorFloder());
                requestFolder();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(HYApp.getInstance(), errMsg);
            }
        });
    }

    /**
     * Runs each time the activity comes back to the front, including after returning from
     * TrackOnlineActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

//        目的使tempTrack能够被回收
        HYGblData.tempTrack = null;
    }

    /**
     * Drops every pending callback and message, including a queued delayed requestData, and nulls
     * the handler before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
