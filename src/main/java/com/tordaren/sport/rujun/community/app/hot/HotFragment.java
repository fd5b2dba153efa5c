/*
 * Shows the hot feed as a two-column staggered grid inside a pull-to-refresh layout, backed by a
 * HotPresenter built over a HotModel. onCreateView inflates the layout, sets up the grid, hooks
 * the presenter's item touch listener and sizes each column from the screen width. The adapter and
 * refresh layout it creates are what getAdapter and getSmartRefreshLayout hand to the base class.
 * Whenever the fragment becomes visible to the user, the presenter is asked to refresh.
 */
package com.tordaren.sport.rujun.community.app.hot;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.HotAdapter;
import com.tordaren.sport.rujun.community.beans.IHot;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotFragment extends RefreshListFragment<IHot, HotPresenter> {

    private SmartRefreshLayout contentView;
    private HotAdapter hotAdapter;

    @Override
    protected HotPresenter newPresenter() {
        return new HotPresenter(this, new HotModel());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (SmartRefreshLayout) inflater.inflate(R.layout.hot_refresh_list_margin_x12_layout, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.refresh_list_recyclerView);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        int hMargin = getResources().getDimensionPixelSize(R.dimen.x24);

        // The presenter must already exist here, because its touch listener is read while the view
        // is being built.
        recyclerView.addOnItemTouchListener(presenter.onItemClickListener);

        // 保证只有两列
        DisplayMetrics dm = Tools.getDisplayMetrics(getActivity());
        // Screen width minus the x24 margin is halved to get one column's width; for example, a
        // 1080 px screen with a 48 px margin gives 516 px, which HotAdapter receives as its
        // maximum item width.
        float maxWidth = ((float) (dm.widthPixels - hMargin)) * 1.0f / 2;


        // hotAdapter is assigned only here, so getAdapter returns null until the view has been
        // created.
        recyclerView.setAdapter(hotAdapter = new HotAdapter(maxWidth, list));
        return contentView;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return hotAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the presenter is set up, so the refresh runs only when a
        // presenter is present.
        if (isVisibleToUser && presenter != null) {
            presenter.onRefresh(false);
        }
    }
}
