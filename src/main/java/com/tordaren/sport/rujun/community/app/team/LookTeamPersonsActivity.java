/*
 * Shows the paged member list of a team. It builds a refresh layout and a recycler view bound to
 * the inherited list, and hands both to the base class through getAdapter and
 * getSmartRefreshLayout. The title starts at zero members and changeTitle updates it once the
 * presenter knows the total.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapter;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookTeamPersonsActivity extends RefreshListActivity<UserCommunity, LookTeamPersonsPresenter> {

    @Override
    protected LookTeamPersonsPresenter newPresenter() {
        return new LookTeamPersonsPresenter(this, new LookTeamPersonsModel());
    }


    private SmartRefreshLayout refresh_list_refreshLayout;
    private RecyclerView refresh_list_recyclerView;
    private SettingsUserAdapter settingsUserAdapter;


    @Override
    protected View getCustomContentView() {
        View v = LayoutInflater.from(this).inflate(R.layout.refresh_list_layout, null);
        refresh_list_refreshLayout = v.findViewById(R.id.refresh_list_refreshLayout);
        refresh_list_recyclerView = v.findViewById(R.id.refresh_list_recyclerView);
        refresh_list_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the base class's list, so items loaded by the base class show here.
        settingsUserAdapter = new SettingsUserAdapter(list, false, true, true);
        refresh_list_recyclerView.setAdapter(settingsUserAdapter);
        // Item taps go to the presenter's listener, which opens a member's personal page.
        refresh_list_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        return v;
    }

    @Override
    protected String getCustomTitle() {
        // Shows zero members until the first response reports a total.
        return getString(R.string._member, Tools.convertCountByW(0L));
    }

    /**
     * Called by the presenter with the total count, formatted the same way as the initial title.
     */
    public void changeTitle(int total) {
        setCustomTitle(getString(R.string._member, Tools.convertCountByW(total)));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return settingsUserAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }
}
