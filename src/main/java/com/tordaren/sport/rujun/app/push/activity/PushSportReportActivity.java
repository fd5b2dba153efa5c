/*
 * Shows the user's weekly sport reports as a paged list with pull-to-refresh, load-more,
 * swipe-to-delete and delete-all. A per-instance main-thread handler delays the first request by
 * 200 ms; each request asks PushManager for 10 reports starting at the server-issued cursor
 * loadId, then appends the page and advances the cursor. Refresh resets the cursor and empties the
 * list; load-more reuses the current cursor. Deletions go to the server first and change the local
 * list only on success.
 */
package com.tordaren.sport.rujun.app.push.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.push.PushManageApi;
import com.tordaren.sport.rujun.app.push.PushManager;
import com.tordaren.sport.rujun.app.push.adapter.PushWeekReportAdapter;
import com.tordaren.sport.rujun.app.push.bean.WeekReportBean;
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

import org.greenrobot.eventbus.EventBus;

public class PushSportReportActivity extends CustTitleWhiteActivity {
    /**
     * Created per instance in initHandler; it schedules the first load and is given to the
     * adapter, and onDestroy clears both its queue and the reference.
     */
    protected Handler mBaseHandler;
    private SwipeMenuRecyclerView release_ly;
    private SmartRefreshLayout srf_release_ly;
    private PushWeekReportAdapter adapter;
    PushManager manager;
    // paging cursor returned by the server; 0 requests the first page
    private int loadId = 0;

    /**
     * Every row gets one right-swipe delete button, 50 dp wide and 170 dp tall, with both sizes
     * converted to pixels for this screen's density.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.hy_col_EE7518)
                    .setText(getString(R.string.hy_common_delete))
                    .setTextColor(Color.WHITE).setTextSize(16)
                    .setWidth(DimensionConvert.dip2px(mContext, 50))
                    .setHeight(DimensionConvert.dip2px(mContext, 170));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_push_report_msg, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(getString(R.string.hy_sport_week_report));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushSportReportActivity.this.finish();
            }
        }, null);
        // Order matters: the handler must exist before the adapter is built with it and before
        // postDelayed below, which would throw on a null handler.
        initHandler();
        manager = PushManager.getInstance();
        adapter = new PushWeekReportAdapter(new ArrayList<WeekReportBean>(), mBaseHandler);
        initView();
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 200);
    }

    private void initView() {
        release_ly = (SwipeMenuRecyclerView) findViewById(R.id.release_ly);
        srf_release_ly = (SmartRefreshLayout) findViewById(R.id.srf_release_ly);
        // Load-more stays off while the list is shorter than the screen; requestData turns it on
        // or off again depending on whether the last page had rows.
        srf_release_ly.setEnableLoadMoreWhenContentNotFull(false);
        srf_release_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cursor is reset and the list emptied before requesting, so the reply is
                // handled as a first page and ends the refresh indicator.
                loadId = 0;
                adapter.clear();
                requestData();

            }
        });
        srf_release_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the loadId kept from the last successful page, so the next 10 reports
                // follow the rows already shown.
                requestData();
            }
        });
        release_ly.setSwipeMenuCreator(swipeMenuCreator);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        release_ly.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        release_ly.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The adapter position at tap time is the row deleteMsg looks up and, after the
                // server confirms, removes.
                int position = menuBridge.getAdapterPosition();
                deleteMsg(position);
            }
        });
        release_ly.setAdapter(adapter);
        // The title bar trash icon deletes nothing by itself; it opens a confirmation dialog
        // first.
        setTitleRightImage(R.mipmap.common_icon_delete01, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllMsg();
            }
        });
        // The adapter's own load-more is off because paging is driven by the refresh layout's
        // listeners above.
        adapter.setEnableLoadMore(false);
        adapter.bindToRecyclerView(release_ly);
        adapter.setEmptyView(R.layout.hy_layout_no_data);
    }

    private void initHandler() {
        mBaseHandler = new Handler(getMainLooper());
    }

    private void requestData() {
        showOrDismissProgress(true);
        // Requests a page of 10 reports after cursor loadId; for example, the first call sends 0
        // and a reply carrying loadId 37 makes the next load-more send 37.
        manager.queryWeekReportList(HYApp.getInstance().getmUserId(), 10, loadId, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object param) {
                showOrDismissProgress(false);
                // loadId is read before it is overwritten below, so 0 marks a first page or
                // refresh and ends the refresh indicator, while any other value ends the load-more
                // indicator.
                if (loadId == 0) {
                    if (srf_release_ly.isRefreshing()) {
                        srf_release_ly.finishRefresh(true);
                    }
                } else {
                    if (srf_release_ly.isLoading()) {
                        srf_release_ly.finishLoadMore(true);
                    }
                }

                // A null result still ends the indicators but leaves the list, cursor and
                // load-more setting unchanged.
                if (param != null) {
                    PushManageApi.PushWeekReportData data = (PushManageApi.PushWeekReportData) param;
                    loadId = data.getLoadId();
                    // A page with rows is appended and allows further load-more; an empty page
                    // stops load-more and shows the no-data toast only when the list is still
                    // empty.
                    if (data.getData() != null && data.getData().size() > 0) {
                        adapter.addMore(data.getData());
                        srf_release_ly.setEnableLoadMore(true);
                    } else {
                        if (adapter.getItemCount() == 0) {
                            ToastUtil.toastShow(PushSportReportActivity.this, getString(R.string.hy_no_data));
                        }
                        srf_release_ly.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                // On failure loadId is left as it was, so the next pull or load-more asks for the
                // same page again.
                if (loadId == 0) {
                    if (srf_release_ly.isRefreshing()) {
                        srf_release_ly.finishRefresh(true);
                    }
                } else {
                    if (srf_release_ly.isLoading()) {
                        srf_release_ly.finishLoadMore(true);
                    }
                }
                ToastUtil.toastShow(HYApp.getInstance(), errMsg);
            }
        });
    }

    /**
     * Does nothing when no item exists at the position; otherwise the server is asked to delete
     * that report by its id.
     */
    private void deleteMsg(final int position) {
        WeekReportBean item = adapter.getItem(position);
        if (item != null) {
            showOrDismissProgress(true);
            manager.deleteWeekReportMsg(HYApp.getInstance().getmUserId(), item.getAwid(), new DataSource.DataSourceCallback() {
                @Override
                public void onSuccess(Object param) {
                    showOrDismissProgress(false);
                    // The open swipe menu is closed before the row at the captured position is
                    // removed locally; the list is not reloaded.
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

    private void deleteAllMsg() {
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_sport_delete_report_all_tip);
        bean.content = getString(R.string.hy_sport_delete_report_all_content);
        // The left button confirms the deletion and the right one cancels; onRightClick has no
        // body, so cancelling only closes the dialog.
        bean.leftButtonText = getString(R.string.hy_delete_sure);
        bean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(this, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                showOrDismissProgress(true);
                // id 0 deletes all week reports
                manager.deleteWeekReportMsg(HYApp.getInstance().getmUserId(), 0, new DataSource.DataSourceCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        showOrDismissProgress(false);
                        release_ly.smoothCloseMenu();
                        // Once the server confirms, the local list is emptied without a new
                        // request.
                        adapter.clear();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showOrDismissProgress(false);
                        ToastUtil.toastShow(mContext, errMsg);
                    }
                });
            }

            @Override
            public void onRightClick(View v) {

            }
        }, false);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mBaseHandler != null) {
            // Removes every pending callback, including the delayed first load, so nothing queued
            // runs after the activity is destroyed.
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
