/*
 * Shows a pull-to-refresh, vertical list of recommended events on a black background. The base
 * activity supplies `list` and calls the hooks below. `getCustomContentView` inflates the refresh
 * layout and binds an adapter built over that list. Item touches go to the presenter's listener.
 * The adapter and refresh layout are handed back to the base class so it can load pages into them.
 */
package com.tordaren.sport.rujun.community.app.activities;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.RecommendAAdapter;
import com.tordaren.sport.rujun.community.beans.imp.RecommendActivity;
import com.tordaren.sport.rujun.community.widget.CommonItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 推荐活动列表
 */
public class RecommendAActivity extends RefreshListActivity<RecommendActivity, RecommendAPresenter> {


    private SmartRefreshLayout smartRefreshLayout;
    private RecommendAAdapter recommendAAdapter;
    private RecyclerView rvRecommendActivity;

    @Override
    protected RecommendAPresenter newPresenter() {
        // The model is created here and owned by the presenter, which does the paged requests for
        // this screen.
        return new RecommendAPresenter(this, new RecommendAModel());
    }

    @Override
    protected View getCustomContentView() {
        // The layout is inflated with a null parent, so the view is attached only by whatever the
        // base class does with the returned view.
        View frame = LayoutInflater.from(this).inflate(R.layout.refresh_list_layout, null);
        frame.setBackgroundColor(Color.BLACK);
        smartRefreshLayout = (SmartRefreshLayout) frame.findViewById(R.id.refresh_list_refreshLayout);
        rvRecommendActivity = (RecyclerView) frame.findViewById(R.id.refresh_list_recyclerView);
        rvRecommendActivity.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the inherited `list`, so page data the base class adds to that
        // list shows up in this adapter.
        recommendAAdapter = new RecommendAAdapter(list);
        rvRecommendActivity.setAdapter(recommendAAdapter);
        // Reads `presenter`, so the base class must create the presenter before it asks for the
        // content view.
        rvRecommendActivity.addOnItemTouchListener(presenter.onItemClickListener);
        int padding = getResources().getDimensionPixelSize(R.dimen.y8);
        rvRecommendActivity.addItemDecoration(new CommonItemDecoration(0,padding));
        return frame;
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.association_recommend_events);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The base refresh logic reads the adapter and refresh layout from these getters; both
        // stay null until `getCustomContentView` has run.
        return recommendAAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
