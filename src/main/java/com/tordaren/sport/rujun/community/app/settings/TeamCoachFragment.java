/*
 * Lists a team's head members, with add and delete buttons whose clicks go to the presenter.
 * Refreshing comes from TeamRefreshFragment; this class supplies the layout, the adapter and the
 * refresh layout. After each refresh it shows the delete button only when the list has members.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

//群聊管理 - 头领
public class TeamCoachFragment extends TeamRefreshFragment {

    private SettingsUserAdapter settingsUserAdapter = new SettingsUserAdapter(list, false, true, false);
    private SmartRefreshLayout refresh_list_refreshLayout;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and keeps the root in contentView, so finishRefresh can find the
        // delete button later.
        contentView = inflater.inflate(R.layout.team_settings_coach_layout, null);
        refresh_list_refreshLayout = contentView.findViewById(R.id.refresh_list_refreshLayout);
        RecyclerView recyclerView = contentView.findViewById(R.id.refresh_list_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(settingsUserAdapter);
        // A change duration of zero turns off the item animator's change animation, so items
        // updated in place do not cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        contentView.findViewById(R.id.shape_settings_coach_delete).setOnClickListener(presenter);
        contentView.findViewById(R.id.shape_settings_coach_add).setOnClickListener(presenter);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class so that any empty view it installed can be found, then removes
        // that view's children; an empty list then shows a blank area.
        View emptyView = settingsUserAdapter.getEmptyView();
        if (emptyView instanceof FrameLayout) ((FrameLayout) emptyView).removeAllViews();
    }

    @Override
    public void finishRefresh(boolean isLoadMore) {
        super.finishRefresh(isLoadMore);
        // The lookups below use contentView, so they rely on onCreateView having run before any
        // refresh finishes.
        if (null == settingsUserAdapter) return;
        if (settingsUserAdapter.getData().isEmpty()) {
            //管理成员 - 没有成员时隐藏删除按钮
            contentView.findViewById(R.id.shape_settings_coach_delete).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.shape_settings_coach_delete).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings_manage_head);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return settingsUserAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }


    @Override
    protected String getNavigationRightText() {
        return "";
    }
}
