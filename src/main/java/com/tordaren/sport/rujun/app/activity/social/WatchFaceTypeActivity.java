/*
 * Shows the watch face categories in a two-column grid, fetched from WatchFaceRepository when the
 * screen is created. loadData hides the error layout, shows progress and calls requestData. Its
 * callback hands a non-empty list to the adapter. It shows the error layout for an empty result,
 * or on failure when nothing is listed yet.
 */
package com.tordaren.sport.rujun.app.activity.social;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.WatchFaceType;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.WatchFaceTypeAdapter;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.data.source.WatchFaceRepository;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceTypeActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener {
    private static final String TAG = "WatchFaceTypeActivity";
    /**
     * Initial list given to the adapter; onFail checks it to decide whether the error layout is
     * needed.
     */
    private List<WatchFaceType> watchFaceTypes = new ArrayList<>();
    private WatchFaceTypeAdapter mAdapter;
    private WatchFaceRepository mRepository;
    private LinearLayout mLayoutWrong;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_watch_face_type, true);
        FitStateUI.setImmersionStateMode(this);
        initView();
        loadData();
    }

    private void loadData() {
        Log.i(TAG, "loadData() enter");
        mLayoutWrong.setVisibility(View.GONE);
        if (null == mRepository) {
            mRepository = new WatchFaceRepository();
        }
        showOrDismissProgress(true);
        requestData();
    }

    private void initView() {
        RecyclerView mRv = findViewById(R.id.rv_watch_face);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mRv.setLayoutManager(manager);
        mAdapter = new WatchFaceTypeAdapter(watchFaceTypes);
        mRv.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRv);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        // Turning off change animations makes item updates redraw in place without the default
        // crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        HeadView headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        mLayoutWrong = findViewById(R.id.layout_wrong);
    }

    @Override
    public void onTextClick(int index) {
        // Index 1 from the head view closes the screen; other indices are ignored.
        if (1 == index) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void requestData() {
        mRepository.requestWatchFaceTypeList(new DataSource.DataSourceCallback<List<WatchFaceType>>() {
            @Override
            public void onSuccess(final List<WatchFaceType> faceTypeList) {
                Log.i(TAG, "requestData() onSuccess size = " + (faceTypeList == null ? 0 : faceTypeList.size()));
                showOrDismissProgress(false);
                // An empty or null list is treated like a failure and shows the error layout.
                if (faceTypeList != null && faceTypeList.size() > 0) {
                    mAdapter.setData(faceTypeList);
                } else {
                    mLayoutWrong.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showOrDismissProgress(false);
                // The error layout is shown only when the list is empty, so any categories already
                // on screen stay visible.
                if (watchFaceTypes.isEmpty()) {
                    mLayoutWrong.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
