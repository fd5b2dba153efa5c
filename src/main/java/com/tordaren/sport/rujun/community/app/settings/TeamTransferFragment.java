/*
 * Shows a pull-to-refresh list of users backed by the inherited list, with row taps routed to the
 * presenter's touch listener. The parent refresh fragment reaches the adapter and refresh layout
 * through getAdapter and getSmartRefreshLayout.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamTransferFragment extends TeamRefreshFragment {

    private SmartRefreshLayout refresh_list_refreshLayout;
    private SettingsUserAdapter settingsUserAdapter;

    public TeamTransferFragment() {
        // The adapter is built in the constructor around the inherited list, so it exists before
        // onCreateView and works on the same list the refresh logic fills; the three flags go to
        // SettingsUserAdapter as they are.
        settingsUserAdapter = new SettingsUserAdapter(list, false, true,
                true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.refresh_list_layout, null);
        refresh_list_refreshLayout = inflate.findViewById(R.id.refresh_list_refreshLayout);
        RecyclerView refresh_list_recyclerView = inflate.findViewById(R.id.refresh_list_recyclerView);

        refresh_list_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_list_recyclerView.setAdapter(settingsUserAdapter);
        // A zero change duration turns off the change animation, so an updated row is redrawn at
        // once with no cross-fade.
        refresh_list_recyclerView.getItemAnimator().setChangeDuration(0);
        // Clicks are handled by a touch listener held on the presenter, not by the adapter.
        refresh_list_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);


        return inflate;
    }


    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings_select_head);
    }

    @Override
    protected String getNavigationRightText() {
        return "";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return settingsUserAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Returns null until onCreateView has run.
        return refresh_list_refreshLayout;
    }


}
