/*
 * Lists the members of an event with pull-to-refresh, using the shared refresh-list layout and a
 * SettingsUserAdapter over the inherited list. The title starts with a count of zero. After each
 * load the presenter calls changeTitle with the loaded number, and both values are formatted
 * through Tools.convertCountByW.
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

public class EventMembersActivity extends RefreshListActivity<UserCommunity, EventMembersPresenter> {

    private SmartRefreshLayout refresh_list_refreshLayout;
    private RecyclerView refresh_list_recyclerView;
    private SettingsUserAdapter settingsUserAdapter;

    @Override
    protected EventMembersPresenter newPresenter() {
        return new EventMembersPresenter(this, new EventMembersModel());
    }

    @Override
    protected View getCustomContentView() {
        // The layout, refresh view and adapter are created here, so getAdapter and
        // getSmartRefreshLayout return null until the base class has asked for the content view.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.refresh_list_layout, null);
        refresh_list_refreshLayout = inflate.findViewById(R.id.refresh_list_refreshLayout);
        refresh_list_recyclerView = inflate.findViewById(R.id.refresh_list_recyclerView);

        refresh_list_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        settingsUserAdapter = new SettingsUserAdapter(list, false, false, false);
        refresh_list_recyclerView.setAdapter(settingsUserAdapter);

        return inflate;
    }

    @Override
    protected String getCustomTitle() {
        // Shows a count of 0 until the first load reports a size.
        return getString(R.string.event_members, Tools.convertCountByW(0L));
    }

    public void changeTitle(int count) {
        // Called by the presenter after each successful load.
        setCustomTitle(getString(R.string.event_members, Tools.convertCountByW(count)));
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
