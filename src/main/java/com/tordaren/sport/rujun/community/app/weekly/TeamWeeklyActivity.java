/*
 * Lists a team's weekly reports in a pull-to-refresh RecyclerView. The team id comes from the
 * "team_id" argument and becomes a flag, true when the id is missing or not positive, that is
 * passed to TeamWeeklyModel. getCustomContentView builds the list, and the base class reaches it
 * through getAdapter and getSmartRefreshLayout, with a custom title and empty-list text.
 */
package com.tordaren.sport.rujun.community.app.weekly;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.TeamWeeklyAdapter;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamWeeklyActivity extends RefreshListActivity<TeamWeekly, TeamWeeklyPresenter> {

    private TeamWeeklyAdapter teamWeeklyAdapter;

    private RecyclerView refresh_list_recyclerView;
    private SmartRefreshLayout refresh_list_refreshLayout;

    private long teamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so code run from that call, such as newPresenter, sees the
        // real teamId rather than the default 0.
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both give 0.
        teamId = arguments == null ? 0 : arguments.getLong("team_id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TeamWeeklyPresenter newPresenter() {
        // The model gets teamId <= 0, true for both 0 and negative ids.
        return new TeamWeeklyPresenter(this, new TeamWeeklyModel(teamId <= 0));
    }

    @Override
    protected View getCustomContentView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.refresh_list_layout, null);
        refresh_list_refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refresh_list_refreshLayout);
        refresh_list_recyclerView = (RecyclerView) inflate.findViewById(R.id.refresh_list_recyclerView);
        refresh_list_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the inherited list field, so its rows are whatever the base
        // class keeps there.
        teamWeeklyAdapter = new TeamWeeklyAdapter(list);
        refresh_list_recyclerView.setAdapter(teamWeeklyAdapter);
        // Needs presenter to exist already when the content view is built, or this line throws.
        refresh_list_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        return inflate;
    }

    @Override
    public String getDefEmptyViewText() {
        return getString(R.string.team_weekly_empty_text);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.team_weekly);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return teamWeeklyAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }

}
