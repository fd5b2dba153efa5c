/*
 * Shows a team's activity list in a pull-to-refresh RecyclerView inside a fragment. getInstance
 * stores the team id in the arguments, and newPresenter pairs a TeamInsideActivityPresenter with a
 * TeamInsideActivityModel. onCreateView builds the list, and the base class reaches it through
 * getAdapter and getSmartRefreshLayout. Row taps go to the presenter's click listener.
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
import com.tordaren.sport.rujun.community.adapters.TeamDetailsAdapter;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamInsideActivityFragment extends RefreshListFragment<TeamEvents, TeamInsideActivityPresenter> {

    private TeamDetailsAdapter teamDetailsAdapter;
    private RecyclerView refresh_list_recyclerView;
    private SmartRefreshLayout refresh_list_refreshLayout;

    /**
     * Factory that stores teamId under "team_id", the key
     * TeamInsideActivityModel.requestListWithCount reads back from its args Bundle.
     */
    public static TeamInsideActivityFragment getInstance(long teamId) {
        TeamInsideActivityFragment insideActivityFragment = new TeamInsideActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("team_id", teamId);
        insideActivityFragment.setArguments(bundle);
        return insideActivityFragment;
    }

    @Override
    protected TeamInsideActivityPresenter newPresenter() {
        return new TeamInsideActivityPresenter(this, new TeamInsideActivityModel());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_list_layout, container, false);
        refresh_list_refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_list_refreshLayout);
        // At 0.3 the pull needed to trigger a refresh is shorter than the header height.
        refresh_list_refreshLayout.setHeaderTriggerRate(0.3f);
        refresh_list_recyclerView = (RecyclerView) view.findViewById(R.id.refresh_list_recyclerView);
        refresh_list_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on the inherited list field, so the rows shown are whatever the
        // base class keeps in that list.
        teamDetailsAdapter = new TeamDetailsAdapter(list);
        refresh_list_recyclerView.setAdapter(teamDetailsAdapter);
        // Relies on presenter already being created when onCreateView runs; a null presenter here
        // would throw.
        refresh_list_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        return view;
    }

    /**
     * Gives the base class the adapter and refresh layout built in onCreateView, so both are null
     * before that runs.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        return teamDetailsAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }

}
