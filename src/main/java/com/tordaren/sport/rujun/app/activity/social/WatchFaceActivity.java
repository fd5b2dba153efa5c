/*
 * Shows a two-column grid of watch faces fetched page by page, split by a face type (tabs built at
 * runtime from a type-list request) and one of four sub-types picked with fixed radio buttons.
 * Startup runs onCreate, then requestDataType, then initDataMap, addTypeRadioBtn, initAdapter and
 * loadData; that order matters because the adapter and every list lookup read lists that
 * initDataMap creates. Each page request fills the list in mDataMap under "typeId_subTypeId" and
 * stores the next cursor in mLoadIdMap under the same key. Faces read from the database
 * (mLocalData) set the download status of fetched faces, and EventBus events re-read that status,
 * swap the dial array or copy comment and praise counts into the cached lists.
 */
package com.tordaren.sport.rujun.app.activity.social;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.vallavo.bean.DialBean;
import cn.com.vallavo.even.EventDialBean;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.WatchFaceType;
import com.tordaren.library.common.bean.table.WatchFace;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.MyRadioGroup;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.WatchFaceAdapter;
import com.tordaren.sport.rujun.app.event.EventGetWatchFace;
import com.tordaren.sport.rujun.app.event.EventRefresh;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.common.WatchFaceDbUtil;
import com.tordaren.sport.rujun.data.api.WatchFaceApi;
import com.tordaren.sport.rujun.data.source.WatchFaceRepository;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchFaceActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener,
        WatchFaceAdapter.OnStatusChangeListener, MyRadioGroup.OnCheckedChangeListener, OnRefreshListener,
        OnLoadMoreListener {

    private static final String TAG = WatchFaceActivity.class.getSimpleName();

    /**
     * Sent as the page-size argument of every list request, as the string "50".
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Laid out by a GridLayoutManager with two columns.
     */
    RecyclerView mRecyclerView;

    private WatchFaceAdapter mAdapter;
    /**
     * Watch faces read through WatchFaceDbUtil; null until updateAllData first runs. It is matched
     * against fetched faces to set their status and is handed to DownloadedActivity.
     */
    private List<WatchFace> mLocalData;
    private WatchFaceRepository mRepository;

    private SmartRefreshLayout mRefreshLayout;
    RadioButton mNewRadioButton;

    private LinearLayout mLayoutWrong;
    private LinearLayout mTypeGroupErrLy;
    private RadioGroup mTypeGroupView;
    private LinearLayout mWatchContentLy;

    /**
     * Sub-type ids as sent to the server; the rest of the class writes the same values as the
     * literals 1 to 4.
     */
    private final int SUB_TYPE_NEW = 1;      //最新
    private final int SUB_TYPE_DOWNLOAD = 2;  //最热
    private final int SUB_TYPE_PRAISE = 3;    //点赞
    private final int SUB_TYPE_COMMENT = 4;   //评论
    /**
     * Current sub-type, 1 to 4; switching face type resets it to 1.
     */
    private int mSubTypeId = 1;
    /**
     * Holds "999" until the type list arrives, then the first type's id; unless the server returns
     * a type with that id, no "999_n" key exists, so getDateList returns null for it.
     */
    private String mWatchFaceTypeId = "999";

    /**
     * Set from the sticky EventDialBean and passed to the adapter in its constructor and in
     * setItems.
     */
    private DialBean.Item[] mDials;
    private String watchVersion;
    //按"类型id_子类型id"存放表盘列表
    private HashMap<String, List<WatchFace>> mDataMap = new HashMap<String, List<WatchFace>>();
    // Paging cursor stored by "typeId_subTypeId"
    private HashMap<String, String> mLoadIdMap = new HashMap<String, String>();
    /**
     * Type tabs in server order; index 0 is selected first and its position doubles as the tab's
     * view id.
     */
    private List<WatchFaceType> mFaceTypeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_watch_face, true);
        FitStateUI.setImmersionStateMode(this);
        // Registering before the views and adapter are built lets a sticky EventDialBean posted
        // earlier set mDials before initAdapter reads it.
        EventBus.getDefault().register(this);
        initView();
        // requestDataType needs the repository, so it has to exist before that call.
        if (mRepository == null) {
            mRepository = new WatchFaceRepository();
        }
        requestDataType();
    }

    /**
     * Always asks for the first page with an empty cursor, so the result replaces the current
     * list. A pull-to-refresh passes true and relies on the layout's own indicator instead of the
     * progress view.
     */
    private void loadData(boolean refresh) {
        mLayoutWrong.setVisibility(View.GONE);
        this.requestData("", false);
        if (!refresh) {
            showOrDismissProgress(true);
        }
    }

    /**
     * Resumes from the cursor of the current type and sub-type. A null cursor is passed as it is
     * when no page has loaded yet.
     */
    private void loadMore() {
        requestData(mLoadIdMap.get(mWatchFaceTypeId + "_" + mSubTypeId), true);
    }

    private void initView() {
        MyRadioGroup radioGroup = (MyRadioGroup) findViewById(R.id.rg_watch);
        mNewRadioButton = (RadioButton) findViewById(R.id.rb_new);
        radioGroup.setOnCheckedChangeListener(this);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.srf_watch_face);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Stops load-more from firing when the grid does not yet fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_watch_face);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        watchVersion = HYGblData.apollo_app_version;
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations keeps items from flashing when notifyDataSetChanged
        // redraws the grid after status or count updates.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        HeadView mHeadView = (HeadView) findViewById(R.id.head_view);
        mHeadView.setOnTextClickListener(this);
        mLayoutWrong = (LinearLayout) findViewById(R.id.layout_wrong);
        mTypeGroupView = (RadioGroup) findViewById(R.id.rg_watch_type_rgrop);
        mTypeGroupErrLy = (LinearLayout) findViewById(R.id.layout_wrong_type);
        mWatchContentLy = (LinearLayout) findViewById(R.id.rg_watch_content_ly);
    }

    private void initAdapter() {
        // Runs once, after the type list has loaded and mDataMap is filled; until then mAdapter is
        // null, which onTextClick and handleRequestEvent(EventGetWatchFace) check for.
        mAdapter = new WatchFaceAdapter(getDateList(mWatchFaceTypeId, mSubTypeId), mDials, watchVersion);
        mAdapter.setOnDownloadListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void onTextClick(int code) {
        // Code 1 closes the screen; any other code opens the downloaded list with the local faces,
        // the adapter's syncId and the app version.
        if (1 == code) {
            finish();
        } else {
            if (mAdapter == null) {
                return;
            }
            Intent intent = new Intent(mContext, DownloadedActivity.class);
            // The cast needs mLocalData to be an ArrayList at runtime.
            intent.putExtra("local_data", (ArrayList<WatchFace>) mLocalData);
            intent.putExtra("sync_id", mAdapter.syncId);
            intent.putExtra("apollo_app_version", watchVersion);
            startActivity(intent);
        }
    }

    @Override
    public void onDownloadSuccess(WatchFace bean) {
        // updateAllData then swaps mLocalData for a fresh database read and re-marks the four
        // lists of the current type.
        mLocalData.add(bean);
        updateAllData();
    }

    @Override
    public void onFileError(String wfId) {
        // Reloads the first page of the current list without the progress view.
        loadData(true);
    }

    @Override
    public void onCheckedChanged(MyRadioGroup radioGroup, int id) {
        // Ids not listed leave mSubTypeId as it was.
        switch (id) {
            case R.id.rb_new:
                Log.i(TAG, "onCheckedChanged() new");
                mSubTypeId = 1;
                break;
            case R.id.rb_download:
                Log.i(TAG, "onCheckedChanged() download");
                mSubTypeId = 2;
                break;
            case R.id.rb_praise:
                Log.i(TAG, "onCheckedChanged() praise");
                mSubTypeId = 3;
                break;
            case R.id.rb_comment:
                Log.i(TAG, "onCheckedChanged() comment");
                mSubTypeId = 4;
                break;
        }
        List<WatchFace> dataList = getDateList(mWatchFaceTypeId, mSubTypeId);
        // Null means the key is missing because the type list has not loaded, so only the error
        // layout is shown.
        if (dataList == null) {
            mLayoutWrong.setVisibility(View.VISIBLE);
            return;
        }
        // A non-null list means initDataMap has run, and initAdapter follows it in the same
        // callback, so mAdapter is set here.
        mAdapter.setData(dataList);
        // An empty list has never been fetched, so its first page is requested with the progress
        // view; a cached list is shown without a request.
        if (dataList.isEmpty()) {
            loadData(false);
        } else {
            mLayoutWrong.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        Log.i(TAG, "onRefresh() ...");
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventGetWatchFace event) {
        HYLog.i(TAG, "onEventMainThread() syncWatch success");
        // Refills the existing list object instead of replacing it, and only once updateAllData
        // has created it.
        if (null != mLocalData) {
            mLocalData.clear();
            mLocalData.addAll(WatchFaceDbUtil.getWatchFaceFromDb());
            if (mAdapter != null) {
                // Only the current type's four lists are re-marked; lists cached for other types
                // keep their old status until updateAllData runs for them.
                WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 1), mLocalData);
                WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 2), mLocalData);
                WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 3), mLocalData);
                WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 4), mLocalData);
                mAdapter.notifyDataSetChanged();
                // Also hands the adapter the latest dial array, which
                // handleRequestEvent(EventDialBean) only stores.
                mAdapter.setItems(mDials);
            }
        }
    }

    /**
     * Being sticky, this is delivered at register time if posted earlier, so mDials can be set
     * before the adapter exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventDialBean event) {
        HYLog.i(TAG, "onEventMainThread() getDial:" + event.bean.type);
        // Events whose bean type is 2 leave mDials as it was.
        if (2 == event.bean.type) {
            return;
        }
        mDials = event.bean.dials;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching an adapter that is being destroyed.
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRefresh event) {
        HYLog.i(TAG, "EventRefresh");
        List<WatchFace> data = getDateList(mWatchFaceTypeId, 1);
        for (int i = 0; i < data.size(); i++) {
            if (event.getWfId().equals(data.get(i).getWfId())) {
                data.get(i).setCommentCount(event.getCommentNum());
                data.get(i).setPraiseCount(event.getPraiseNum());
                data.get(i).setIsPraise(event.isPraise());
                // Only the copy found in the sub-type 1 list is written to the database.
                WatchFaceDbUtil.updateWatchFace(data.get(i));
                break;
            }
        }
        List<WatchFace> data2 = getDateList(mWatchFaceTypeId, 2);
        for (int i = 0; i < data2.size(); i++) {
            if (event.getWfId().equals(data2.get(i).getWfId())) {
                data2.get(i).setCommentCount(event.getCommentNum());
                data2.get(i).setPraiseCount(event.getPraiseNum());
                data2.get(i).setIsPraise(event.isPraise());
                break;
            }
        }
        List<WatchFace> data3 = getDateList(mWatchFaceTypeId, 3);
        for (int i = 0; i < data3.size(); i++) {
            if (event.getWfId().equals(data3.get(i).getWfId())) {
                data3.get(i).setCommentCount(event.getCommentNum());
                data3.get(i).setPraiseCount(event.getPraiseNum());
                data3.get(i).setIsPraise(event.isPraise());
                break;
            }
        }
        List<WatchFace> data4 = getDateList(mWatchFaceTypeId, 4);
        for (int i = 0; i < data4.size(); i++) {
            if (event.getWfId().equals(data4.get(i).getWfId())) {
                data4.get(i).setCommentCount(event.getCommentNum());
                data4.get(i).setPraiseCount(event.getPraiseNum());
                data4.get(i).setIsPraise(event.isPraise());
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 去重
     *
     * @param sourceData
     * @param newData
     */
    private void distinct(List<WatchFace> sourceData, List<WatchFace> newData) {
        WatchFaceDbUtil.updateWatchFaceStatus(newData, mLocalData);
        List<String> distinctIds = new ArrayList<>();
        for (int i = 0; i < sourceData.size(); i++) {
            WatchFace source = sourceData.get(i);
            for (int j = 0; j < newData.size(); j++) {
                WatchFace target = newData.get(j);
                if (source.equals(target)) {
                    //id一样时以新的为准
                    sourceData.set(i, target);
                    distinctIds.add(source.getWfId());
                }
            }
        }
        for (int i = 0; i < newData.size(); i++) {
            if (distinctIds.contains(newData.get(i).getWfId())) {
                //重复的数据不添加
                Log.i(TAG, "distinct: id = " + newData.get(i).getWfId());
            } else {
                sourceData.add(newData.get(i));
            }
        }
    }

    /**
     * Replaces mLocalData with a fresh database read, then sets the status of the current type's
     * four lists against it.
     */
    private void updateAllData() {
        mLocalData = WatchFaceDbUtil.getWatchFaceFromDb();
        WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 1), mLocalData);
        WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 2), mLocalData);
        WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 3), mLocalData);
        WatchFaceDbUtil.updateWatchFaceStatus(getDateList(mWatchFaceTypeId, 4), mLocalData);
    }

    private void cancelRefresh(boolean success) {
        // Acts only while a pull-to-refresh is running; load-more is switched on again once it
        // finishes.
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(success);
            mRefreshLayout.setEnableLoadMore(true); //开启加载更多
        }
    }

    /**
     * 动态添加Radio选项卡
     */
    public void addTypeRadioBtn() {
        // Adds one tab per loaded type and checks only the first.
        int countView = 0;
        for (WatchFaceType type : mFaceTypeList) {
            RadioButton raidBtn = new RadioButton(this);
            setRaidBtnAttribute(raidBtn, type.getName(), countView, type.getTypeId());
            mTypeGroupView.addView(raidBtn);
            // The cast works because setRaidBtnAttribute set LinearLayout params before addView.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) raidBtn.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            raidBtn.setLayoutParams(params);
            if (countView == 0) {
                raidBtn.setChecked(true);
            } else {
                raidBtn.setChecked(false);
            }
            countView++;
        }
    }

    /**
     * 动态添加选项卡添加到代码中的属性
     *
     * @param raidBtn
     */
    private void setRaidBtnAttribute(final RadioButton raidBtn, String btnContent, int countViews, final String typeid) {
        if (raidBtn == null) {
            return;
        }
        raidBtn.setBackgroundResource(R.drawable.hy_watchpan_type_tab_style);
        raidBtn.setTextColor(getResources().getColorStateList(R.drawable.hy_watchpan_type_tab_txt_style));
        // A transparent drawable hides the radio circle so only the styled background and text
        // show.
        raidBtn.setButtonDrawable(new ColorDrawable(0));
        raidBtn.setId(countViews);
        raidBtn.setText(btnContent);
        raidBtn.setTextSize(14f);
        raidBtn.setGravity(Gravity.CENTER);
        raidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a type always resets the sub-type to 1 and checks the "new" button to
                // match.
                mWatchFaceTypeId = typeid;
                mSubTypeId = 1;
                mNewRadioButton.setChecked(true);
                List<WatchFace> dataList = getDateList(mWatchFaceTypeId, mSubTypeId);
                // Fetches the first page when the list is missing or empty; a missing list is not
                // given to the adapter.
                if (dataList == null || dataList.size() <= 0) {
                    if (dataList != null) {
                        mAdapter.setData(dataList);
                    }
                    loadData(false);
                } else {
                    mAdapter.setData(dataList);
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                150);
        raidBtn.setLayoutParams(layoutParams);
    }

    /**
     * Fetches one page for the selected type and sub-type. An empty loadId asks for the first
     * page; otherwise it is the cursor stored from the previous page of that type and sub-type.
     */
    private synchronized void requestData(String loadId, final boolean loadMore) {
        Log.i("mWatchFaceTypeId", "requestData -> mWatchFaceTypeId," + mWatchFaceTypeId + ",mSubTypeId:" + mSubTypeId);
        // The selection is captured now so the response fills the list it was asked for, even if
        // the user switches type or sub-type before it arrives.
        final String typeId = mWatchFaceTypeId;
        final int subTypeId = mSubTypeId;
        mRepository.requestWatchFaceList("", "",
                String.valueOf(mSubTypeId), String.valueOf(PAGE_SIZE), loadId, mWatchFaceTypeId,
                new DataSource.DataSourceCallback<WatchFaceApi.WatchFaceData>() {

                    @Override
                    public void onSuccess(WatchFaceApi.WatchFaceData respBean) {
                        Log.i(TAG, "requestData() onSuccess loadMore = " + loadMore);
                        Log.i(TAG, "requestData() onSuccess size = " + respBean.getData().size());
                        showOrDismissProgress(false);
                        cancelRefresh(true);
                        List<WatchFace> watchFaces = WatchFaceDbUtil.transformWatchFace(respBean.getData());
                        // An empty page leaves the list and its cursor unchanged and only ends a
                        // running load-more.
                        if (watchFaces.size() <= 0) {
                            //没有更多数据了
                            if (loadMore) {
                                mRefreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // The cursor is kept per type and sub-type, so loadMore can resume each
                        // list on its own.
                        String loadId = String.valueOf(respBean.getLoadId());
                        mLoadIdMap.put(typeId + "_" + subTypeId, loadId);
                        List<WatchFace> dataList = getDateList(typeId, subTypeId);
                        // A refresh empties and refills the same list object in place, and the
                        // grid shows it only if its key is still the one on screen.
                        if (!loadMore) {
                            //刷新
                            dataList.clear();
                            dataList.addAll(watchFaces);
                            updateAllData();
                            if (TextUtils.equals(typeId, mWatchFaceTypeId) && subTypeId == mSubTypeId) {
                                mAdapter.setData(dataList);
                            }
                        } else {
                            //加载更多需要去重
                            distinct(dataList, watchFaces);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (loadMore) {
                            // A page under 10 items, for example 7, takes finishLoadMore(); 10 or
                            // more take finishLoadMore(true).
                            if (watchFaces.size() < 10) {
                                mRefreshLayout.finishLoadMore();
                            } else {
                                mRefreshLayout.finishLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errId, String errMsg) {
                        if (loadMore) {
                            mRefreshLayout.finishLoadMore(false);
                        }
                        showOrDismissProgress(false);
                        cancelRefresh(false);
                        // Reads the live selection rather than the captured one, so the error
                        // layout depends on whichever list is on screen when the failure arrives.
                        List<WatchFace> dataList = getDateList(mWatchFaceTypeId, mSubTypeId);
                        if (dataList == null || dataList.isEmpty()) {
                            mLayoutWrong.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 初始化Datamap
     */
    private void initDataMap() {
        // Creates four empty lists per type, for example type "5" gets keys "5_1" to "5_4"; a
        // repeated type id replaces its lists with new empty ones.
        for (WatchFaceType type : mFaceTypeList) {
            String key = type.getTypeId() + "_" + 1;
            mDataMap.put(key, new ArrayList<WatchFace>());

            key = type.getTypeId() + "_" + 2;
            mDataMap.put(key, new ArrayList<WatchFace>());

            key = type.getTypeId() + "_" + 3;
            mDataMap.put(key, new ArrayList<WatchFace>());

            key = type.getTypeId() + "_" + 4;
            mDataMap.put(key, new ArrayList<WatchFace>());

        }
    }

    /**
     * String typeid はdatamapのキーになります
     *
     * @param typeid
     * @return
     */
    private List<WatchFace> getDateList(String typeid, int subTypeid) {
        // For example "12" and 3 give the key "12_3"; a key with no list gives null rather than an
        // empty list.
        String key = typeid + "_" + String.valueOf(subTypeid);
        if (mDataMap.containsKey(key)) {
            return mDataMap.get(key);
        }
        return null;
    }

    /**
     * 表盘类型数据请求
     */
    private void requestDataType() {
        mRepository.requestWatchFaceTypeList(new DataSource.DataSourceCallback<List<WatchFaceType>>() {
            @Override
            public void onSuccess(List<WatchFaceType> respBean) {
                Log.i(TAG, "requestDataType() onSuccess size = " + (respBean == null ? 0 : respBean.size()));
                // A null or empty type list hides the content and tabs and shows the type error
                // layout.
                if (respBean == null || respBean.size() <= 0) {
                    mTypeGroupErrLy.setVisibility(View.VISIBLE);
                    mWatchContentLy.setVisibility(View.GONE);
                    mTypeGroupView.setVisibility(View.GONE);
                    //TODO:增加页面显示重新加载标签数据
                    showOrDismissProgress(false);
                    return;
                }
                mFaceTypeList.clear();
                mFaceTypeList.addAll(respBean);
                // The map has to be filled before the tabs and adapter are built, since
                // initAdapter takes its list from it.
                initDataMap();
                addTypeRadioBtn();
                mSubTypeId = 1;
                mWatchFaceTypeId = mFaceTypeList.get(0).getTypeId();
                initAdapter();
                // The progress view is dismissed here and shown again by loadData for the first
                // page request.
                showOrDismissProgress(false);
                loadData(false);
                mTypeGroupErrLy.setVisibility(View.GONE);
                mWatchContentLy.setVisibility(View.VISIBLE);
                mTypeGroupView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int errId, String errMsg) {
                // A failed type request leaves mAdapter null and hides the content area.
                showOrDismissProgress(false);
                mTypeGroupErrLy.setVisibility(View.VISIBLE);
                mWatchContentLy.setVisibility(View.GONE);
                mTypeGroupView.setVisibility(View.GONE);
            }
        });
    }
}
