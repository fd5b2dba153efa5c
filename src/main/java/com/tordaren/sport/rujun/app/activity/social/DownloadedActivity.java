/*
 * Lists the watch faces stored in the local database in a two-column grid and keeps that list
 * current from EventBus events. mLocalData is the one list instance shared with
 * DownloadedWatchFaceAdapter, so each reload clears and refills it in place before notifying the
 * adapter. A sticky EventDialBean supplies the dial array synced from the watch. That array is
 * passed to the adapter when it is built and again through setItems on each EventGetWatchFace
 * reload. EventRefresh patches comment and praise data on a single row, and the adapter can
 * request a full reload through onDataRefresh.
 */
package com.tordaren.sport.rujun.app.activity.social;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;

import cn.com.vallavo.bean.DialBean;
import cn.com.vallavo.even.EventDialBean;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.DownloadedWatchFaceAdapter;
import com.tordaren.sport.rujun.app.event.EventGetWatchFace;
import com.tordaren.sport.rujun.app.event.EventRefresh;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.common.WatchFaceDbUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadedActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener, DownloadedWatchFaceAdapter.OnDataRefreshListener {

    private static final String TAG = "DownloadedActivity";

    private String              watchVersion;                                   //手表版本
    private DownloadedWatchFaceAdapter watchFaceAdapter;                        //表盘适配器
    private List<WatchFace>     mLocalData = new ArrayList<>();                 //本地已下载数据
    /**
     * Stays null until a sticky EventDialBean whose type is not 2 has been received.
     */
    private DialBean.Item[]     mDials;                                         //手表同步的数据


    private RecyclerView    mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_downloaded,true);
        FitStateUI.setImmersionStateMode(this);

        // Registering before initView lets an already posted sticky EventDialBean be delivered
        // first, so mDials may be set by the time the adapter is built.
        EventBus.getDefault().register(this);
        initView();
        loadData();
    }

    private void initView() {

        HeadView headView = (HeadView) findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);

        String syncId = getIntent().getStringExtra("sync_id");
        watchVersion = getIntent().getStringExtra("apollo_app_version");

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_watch_face);

        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);

        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter keeps this reference to mLocalData, so the field must never be reassigned,
        // only refilled. mDials is passed as it is now, possibly null.
        watchFaceAdapter = new DownloadedWatchFaceAdapter(mLocalData,mDials,watchVersion);

        watchFaceAdapter.setOnDataRefreshListener(this);
        // The sync id and the watch version from the intent are handed only to the adapter.
        watchFaceAdapter.syncId = syncId;

        mRecyclerView.setAdapter(watchFaceAdapter);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations lets notifyItemChanged in the EventRefresh handler redraw
        // a single row without an animation.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        //无数据时设置空view
        watchFaceAdapter.bindToRecyclerView(mRecyclerView);
        watchFaceAdapter.setEmptyView(R.layout.hy_layout_no_data);
    }
    @Override
    public void onTextClick(int type) {
        if (1 == type) {
            finish();
        }
    }

    /**
     * Also called from onDataRefresh. It refills the shared list from the database, so the adapter
     * needs only notifyDataSetChanged.
     */
    public void loadData(){

        mLocalData.clear();
        mLocalData.addAll(WatchFaceDbUtil.getWatchFaceFromDb());
        //已下载数据
        watchFaceAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The adapter has its own EventBus registration, which is released here together with the
        // activity's own.
        if (watchFaceAdapter != null) {
            watchFaceAdapter.unRegisterEventBus();
        }
        super.onDestroy();
    }

    //手表推送表盘数据
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventDialBean dialBean) {
        Log.i(TAG, "onEventMainThread() get dial:" + dialBean.bean.type);
        // Events of type 2 leave the stored dials unchanged.
        if (2 == dialBean.bean.type) {
            return;
        }
        // Only stored here. The adapter receives the new array on the next EventGetWatchFace,
        // through setItems.
        mDials = dialBean.bean.dials;
    }

    //表盘数据刷新：点赞、评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRefresh event){
        Log.i(TAG,"EventRefresh");
        // Matches rows by wfId, updates only the first matching row, and redraws only that
        // position. If nothing matches, nothing changes.
        int itemCount = mLocalData.size();
        for (int i = 0; i < itemCount; i++) {
            boolean equals = event.getWfId().equals(mLocalData.get(i).getWfId());
            if (equals) {
                mLocalData.get(i).setCommentCount(event.getCommentNum());
                mLocalData.get(i).setPraiseCount(event.getPraiseNum());
                mLocalData.get(i).setIsPraise(event.isPraise());
                watchFaceAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    //表盘数据刷新：手表同步
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventGetWatchFace event) {
        Log.i(TAG, "onEventMainThread() syncWatch success");

        // The same in-place reload as loadData, after which the current dials are pushed to the
        // adapter.
        mLocalData.clear();
        mLocalData.addAll(WatchFaceDbUtil.getWatchFaceFromDb());


        //重新刷新数据
        if (null != watchFaceAdapter) {
            watchFaceAdapter.notifyDataSetChanged();
            watchFaceAdapter.setItems(mDials);
        }
    }

    /**
     * Called by the adapter when it needs a full reload from the database.
     */
    @Override
    public void onDataRefresh() {
        loadData();
    }
}
