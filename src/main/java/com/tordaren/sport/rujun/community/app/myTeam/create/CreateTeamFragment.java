/*
 * Shows the paged, pull-to-refresh list of teams the user created, as the second page of
 * MyTeamActivity. It finds a RecyclerView and a SmartRefreshLayout in its layout and binds a
 * MyTeamAdapter over the inherited list. It hands both back to RefreshListFragment through
 * getAdapter and getSmartRefreshLayout. Loading is driven by CreateTeamPresenter and
 * CreateTeamModel.
 */
package com.tordaren.sport.rujun.community.app.myTeam.create;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.MyTeamAdapter;
import com.tordaren.sport.rujun.community.beans.imp.MyTeam;
import com.tordaren.sport.rujun.community.utils.RecyclerViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateTeamFragment extends RefreshListFragment<MyTeam, CreateTeamPresenter> {

    private RecyclerView rvCreateTeam;
    private SmartRefreshLayout smartRefreshLayout;
    private MyTeamAdapter myTeamAdapter;

    @Override
    protected CreateTeamPresenter newPresenter() {
        return new CreateTeamPresenter(this, new CreateTeamModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_create_team, container, false);
        // The views are wired before the root is returned, so both getters return the real objects
        // once the view exists. Before onCreateView runs they return null.
        initCreatedTeam(rootView);
        return rootView;
    }

    private void initCreatedTeam(View rootView) {
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_list_refreshLayout);
        rvCreateTeam = (RecyclerView) rootView.findViewById(R.id.refresh_list_recyclerView);

        rvCreateTeam.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over the inherited list field. Item taps go through
        // presenter.onItemClickListener.
        myTeamAdapter = new MyTeamAdapter(list);
        rvCreateTeam.setAdapter(myTeamAdapter);
        rvCreateTeam.addOnItemTouchListener(presenter.onItemClickListener);
        RecyclerViewUtil.setChangeDuration(rvCreateTeam);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return myTeamAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Returns true for the base class's notify check, the same choice as JoinTeamFragment.
     */
    @Override
    public boolean forcedUseNotifyAdapterDataSetChanged() {
        return true;
    }
}
