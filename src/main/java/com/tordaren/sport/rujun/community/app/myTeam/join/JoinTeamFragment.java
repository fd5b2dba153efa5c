/*
 * Shows the paged, pull-to-refresh list of teams the user joined, as the first page of
 * MyTeamActivity, together with a recommended-teams section. The list is wired the same way as the
 * created-teams page, through RefreshListFragment, JoinTeamPresenter and JoinTeamModel. An
 * OverallRecommendHelper of type TEAM is added on top. Each pull-to-refresh reloads the list and
 * then asks that helper to refresh.
 */
package com.tordaren.sport.rujun.community.app.myTeam.join;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.MyTeamAdapter;
import com.tordaren.sport.rujun.community.beans.imp.MyTeam;
import com.tordaren.sport.rujun.community.utils.OverallRecommendHelper;
import com.tordaren.sport.rujun.community.utils.RecyclerViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class JoinTeamFragment extends RefreshListFragment<MyTeam, JoinTeamPresenter> {

    private RecyclerView rvJoinedTeam;
    private SmartRefreshLayout smartRefreshLayout;
    private MyTeamAdapter myTeamAdapter;
    private OverallRecommendHelper overallRecommendHelper;

    @Override
    protected JoinTeamPresenter newPresenter() {
        return new JoinTeamPresenter(this, new JoinTeamModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_join_team, container, false);
        ((TextView) rootView.findViewById(R.id.bottom_recommend_txt)).setText(R.string.association_recommend_team);
        // The recommendation helper is built before the list is wired. It receives the context,
        // the presenter and the whole root view.
        initRecommendTeam(rootView);
        initJoinedTeam(rootView);
        return rootView;
    }

    private void initJoinedTeam(View rootView) {
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_list_refreshLayout);
        rvJoinedTeam = (RecyclerView) rootView.findViewById(R.id.refresh_list_recyclerView);

        rvJoinedTeam.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over the inherited list field. Item taps go through
        // presenter.onItemClickListener.
        myTeamAdapter = new MyTeamAdapter(list);
        rvJoinedTeam.setAdapter(myTeamAdapter);
        rvJoinedTeam.addOnItemTouchListener(presenter.onItemClickListener);
        RecyclerViewUtil.setChangeDuration(rvJoinedTeam);
    }

    private void initRecommendTeam(View rootView) {
        overallRecommendHelper = new OverallRecommendHelper(getContext(), OverallRecommendHelper.Type.TEAM, presenter, rootView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The base class refreshes the list first. The null check covers a refresh that arrives
        // before onCreateView has built the helper.
        super.onRefresh(refreshlayout);
        if(null != overallRecommendHelper) overallRecommendHelper.refresh();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return myTeamAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public boolean forcedUseNotifyAdapterDataSetChanged() {
        // Returns true for the base class's notify check, the same choice as CreateTeamFragment.
        return true;
    }
}
