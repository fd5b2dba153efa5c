/*
 * Shows a paged, pull-to-refresh list of teams tied to one team id and opens a team's details when
 * a row is tapped. getInstance stores the id in the arguments under "team_id", and
 * TeamAndTeamModel reads it back for each page request. The RefreshListFragment base drives
 * loading through getAdapter and getSmartRefreshLayout, and the presenter supplies the row click
 * listener.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.TeamAndTeamAdapter;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamAndTeamFragment  extends RefreshListFragment<BaseTeamInfo, TeamAndTeamPresenter> {

    private SmartRefreshLayout refresh_list_refreshLayout;
    /**
     * Built over the inherited list, so rows the base class puts in that list are what this
     * adapter shows; because it is created at construction, getAdapter is non-null even before the
     * view exists.
     */
    private TeamAndTeamAdapter teamAndTeamAdapter = new TeamAndTeamAdapter(list);

    /**
     * The "team_id" key must match the key TeamAndTeamModel reads from the arguments.
     */
    public static TeamAndTeamFragment  getInstance(long teamId) {
        TeamAndTeamFragment  fragment = new TeamAndTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("team_id", teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TeamAndTeamPresenter newPresenter() {
        return new TeamAndTeamPresenter(this, new TeamAndTeamModel());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_list_layout, container, false);
        refresh_list_refreshLayout = view.findViewById(R.id.refresh_list_refreshLayout);
        // A release counts as a refresh only after the header has been pulled past 0.3 of its
        // height.
        refresh_list_refreshLayout.setHeaderTriggerRate(0.3f);
        RecyclerView recyclerView = view.findViewById(R.id.refresh_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(teamAndTeamAdapter);
        // Needs the presenter to exist already, so newPresenter must have run before onCreateView.
        recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        return view;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return teamAndTeamAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }
}
