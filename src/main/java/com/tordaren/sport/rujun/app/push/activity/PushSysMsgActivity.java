/*
 * Shows the user's system push messages in a swipeable list with pull-to-refresh, paging, delete
 * by swipe and delete-all. onCreate builds the Handler and the adapter before initView attaches
 * them, then posts the first requestData 200 ms later. Each page is requested from PushManager
 * with the cursor in loadId, and each successful reply replaces loadId with the cursor it returns
 * and appends its items. A refresh must therefore reset loadId to 0 and clear the adapter before
 * asking again. Single and bulk deletes change the adapter only after the server call succeeds.
 */
package com.tordaren.sport.rujun.app.push.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.push.PushManageApi;
import com.tordaren.sport.rujun.app.push.PushManager;
import com.tordaren.sport.rujun.app.push.adapter.PushMsgAdapter;
import com.tordaren.sport.rujun.app.push.bean.PushMsgItem;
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

public class PushSysMsgActivity extends CustTitleWhiteActivity {
    private PushMsgAdapter adapter;
    private TextView mEmptyTip;
    private SwipeMenuRecyclerView release_ly;
    private SmartRefreshLayout srf_release_ly;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, and any other value is the
     * cursor returned by the previous successful reply.
     */
    private int loadId = 0;
    /**
     * Main-looper handler used for the delayed first load and delayed load-more; onDestroy clears
     * its queue and sets it to null.
     */
    protected Handler mBaseHandler;
    PushManager manager;
    /**
     * Gives every row one right-side swipe action, a 72 dp by 128 dp delete button; a tap on it
     * reaches the SwipeMenuItemClickListener set in initView.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.hy_col_EE7518)
                    .setText(getString(R.string.hy_common_delete))
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(DimensionConvert.dip2px(mContext, 72))
                    .setHeight(DimensionConvert.dip2px(mContext, 128));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflates the message-list layout through the base activity's three-argument onCreate,
        // which initView's findViewById calls depend on.
        super.onCreate(savedInstanceState, R.layout.hy_activity_push_sys_msg, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(getString(R.string.hy_sys_msg_title));
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Must run before the adapter is built and before the delayed post below, both of which
        // read mBaseHandler.
        initHandler();
        manager = PushManager.getInstance();
        adapter = new PushMsgAdapter(new ArrayList<PushMsgItem>(), mBaseHandler);
        initView();
        // The first page is requested after a 200 ms delay rather than at once; onDestroy removes
        // this post if the screen closes first.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, 200);
    }


    private void initView() {
        mEmptyTip = findViewById(R.id.empty_date_tip);

        release_ly = (SwipeMenuRecyclerView) findViewById(R.id.release_ly);
        srf_release_ly = (SmartRefreshLayout) findViewById(R.id.srf_release_ly);
        // Load-more stays off while the list does not fill the screen, and requestData turns it on
        // only after a non-empty page.
        srf_release_ly.setEnableLoadMoreWhenContentNotFull(false);
        srf_release_ly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor and emptying the adapter first means the reply is appended
                // to an empty list rather than to stale rows, and that the reply is handled as a
                // refresh.
                loadId = 0;
                adapter.clear();
                requestData();
            }
        });

        srf_release_ly.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                HYLog.d("RefreshLayout", "onLoadMoreRequested");
                // Delays the request by 200 ms; because loadId is not reset, the request continues
                // from the cursor of the last page.
                mBaseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 200);
            }
        });

        release_ly.setSwipeMenuCreator(swipeMenuCreator);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        release_ly.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        release_ly.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Adapter position of the row whose delete button was tapped; deleteMsg removes
                // that same position once the server confirms.
                int adapterPosition = menuBridge.getAdapterPosition();
                deleteMsg(adapterPosition);
            }
        });

        release_ly.setAdapter(adapter);
        // The clean icon in the title bar asks for confirmation before clearing every message.
        setTitleRightImage(R.mipmap.news_icon_clean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllMsg();
            }
        });
        adapter.setEnableLoadMore(false);//不启用自带的加载更多
    }


    private void initHandler() {
        mBaseHandler = new Handler(getMainLooper());
    }

    /**
     * Shows the progress indicator and asks for the page after loadId; both callbacks hide the
     * indicator again and end whichever refresh or load-more animation is running.
     */
    private void requestData() {
        showOrDismissProgress(true);
        // Apart from the user id and loadId, the arguments are fixed, so each call differs from
        // the last only by the cursor.
        manager.queryPushMsgList(HYApp.getInstance().getmUserId(), 1, 10, loadId, new DataSource.DataSourceCallback() {
            @Override
            public void onSuccess(Object param) {
                showOrDismissProgress(false);
                // Checked before loadId is overwritten: 0 means this reply answers a first load or
                // a refresh, anything else answers a load-more.
                if (loadId == 0) {
                    if (srf_release_ly.isRefreshing()) {
                        srf_release_ly.finishRefresh(true);
                    }
                } else {
                    if (srf_release_ly.isLoading()) {
                        srf_release_ly.finishLoadMore(true);
                    }
                }
                // A null reply only ends the animation, leaving the list, the cursor and the
                // load-more setting unchanged.
                if (param != null) {
                    PushManageApi.PushMsgData data = (PushManageApi.PushMsgData) param;
                    loadId = data.getLoadId();
                    // A non-empty page is appended, hides the empty tip and allows further
                    // load-more; an empty page turns load-more off, and the toast and empty tip
                    // appear only when the list has no rows at all.
                    if (data.getData() != null && data.getData().size() > 0) {
                        adapter.addMore(data.getData());
                        mEmptyTip.setVisibility(View.GONE);
                        srf_release_ly.setEnableLoadMore(true);
                    } else {
                        if (adapter.getItemCount() == 0) {
                            ToastUtil.toastShow(PushSysMsgActivity.this, getString(R.string.hy_no_data));
                            mEmptyTip.setVisibility(View.VISIBLE);
                        }
                        srf_release_ly.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                // On failure loadId is unchanged, so the next refresh or load-more asks for the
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
     * Looks up the item at the swiped position and, if present, deletes it on the server by its
     * set type and mid (cast to int); the row is removed and the swipe menu closed only on
     * success, while on failure the row stays and the error is shown.
     */
    private void deleteMsg(final int position) {
        final PushMsgItem item = adapter.getItem(position);
        if (item != null) {
            showOrDismissProgress(true);
            manager.deletePushMsg(HYApp.getInstance().getmUserId(), item.getSetType(), (int) item.getMid(), new DataSource.DataSourceCallback() {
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
     * 删除全部
     */
    private void deleteAllMsg() {
        // Builds the confirmation dialog; the left button confirms deletion and the right one
        // cancels and does nothing.
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title = getString(R.string.hy_delete_sys_all_title);
        bean.content = getString(R.string.hy_delete_sys_all_content);
        bean.leftButtonText = getString(R.string.hy_delete_sure);
        bean.rightButtonText = getString(R.string.hy_common_cancel_txt);
        AlertDialogUtil.showNormalDialog(this, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                showOrDismissProgress(true);
                // Deletes all messages on the server; only on success are the open swipe menu
                // closed and the adapter emptied.
                manager.deleteAllPushMsg(HYApp.getInstance().getmUserId(), 1, new DataSource.DataSourceCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        showOrDismissProgress(false);
                        release_ly.smoothCloseMenu();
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
        // Removing pending callbacks stops a delayed requestData from running after the activity
        // is destroyed.
        if (mBaseHandler != null) {
            mBaseHandler.removeCallbacksAndMessages(null);
            mBaseHandler = null;
        }
        super.onDestroy();
    }
}
