/*
 * Shows a ranking of a team's members for a selectable period. teamId and dateType are kept in the
 * fragment arguments, and the model reads them for each page request. Picking a period from the
 * pop-up menu rewrites dateType, tells the adapter which type to display, and asks the presenter
 * to reload. onCreate resets dateType to 1 each time the fragment is created.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapterByType;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.widget.PopMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 圈子详情界面成员跑量排名的实现
 */

public class MemberRankingFragment extends RefreshListFragment<UserCommunity, MemberRankingPresenter> implements View.OnClickListener {

    /**
     * Sets dateType to 1, the value of the first entry in the period menu.
     */
    public static MemberRankingFragment getInstance(long teamId) {
        MemberRankingFragment fragment = new MemberRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("teamId", teamId);
        bundle.putInt("dateType", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MemberRankingPresenter newPresenter() {
        return new MemberRankingPresenter(this, new MemberRankingModel());
    }

    private TextView tv_date_sort;
    private SmartRefreshLayout refresh_list_refreshLayout;
    private RecyclerView refresh_list_recyclerView;
    private SettingsUserAdapterByType settingsUserAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View viewGroup = inflater.inflate(R.layout.fragment_member_ranking, container, false);
        tv_date_sort = viewGroup.findViewById(R.id.tv_date_sort);
        tv_date_sort.setOnClickListener(this);
        refresh_list_refreshLayout = (SmartRefreshLayout) viewGroup.findViewById(R.id.refresh_list_refreshLayout);
        refresh_list_refreshLayout.setHeaderTriggerRate(0.3f);
        refresh_list_recyclerView = (RecyclerView) viewGroup.findViewById(R.id.refresh_list_recyclerView);
        refresh_list_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        settingsUserAdapter = new SettingsUserAdapterByType(list, false, false, true);
        // Matches the default dateType of 1 set in the arguments.
        settingsUserAdapter.setDataType(1);
        refresh_list_recyclerView.setAdapter(settingsUserAdapter);
        refresh_list_recyclerView.addOnItemTouchListener(presenter.onItemClickListener);
        return viewGroup;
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
    public void onCreate(Bundle savedInstanceState) {
        // Resets the period to 1 before the base class sets up, so a recreated fragment starts
        // from the first period again; the arguments set in getInstance must exist.
        getArguments().putInt("dateType", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_date_sort) {
            showPopMenu();
        }
    }

    private PopMenu<String> popMenu;

    @Override
    public void onDestroyView() {
        // Closes the menu before the view it hangs from is torn down.
        closePopMenu();
        super.onDestroyView();
    }

    private void showPopMenu() {
        // A new menu is built on each tap and replaces the stored reference that closePopMenu
        // dismisses.
        popMenu = new PopMenu<>(
                getContext(),
                getResources().getStringArray(R.array.data_sort)
        );
        popMenu.showAsDropDown(tv_date_sort, 0, 0, Gravity.END);
        popMenu.setOnMenuItemClickListener((strings, position) -> {
            tv_date_sort.setText(strings[position]);
            // Menu positions are zero-based and dateType starts at 1: position 0 gives 1, position
            // 2 gives 3.
            refresh(position + 1);
        });
    }

    /**
     * Updates the arguments first so the next request reads the new period, then the adapter, then
     * reloads.
     */
    private void refresh(int dataType) {
        if (getArguments() != null) {
            getArguments().putInt("dateType", dataType);
        }

        if (settingsUserAdapter != null) {
            settingsUserAdapter.setDataType(dataType);
        }
        // Reloads through the presenter, so the model reads the dateType just stored.
        presenter.onRefresh(false);
    }

    public void closePopMenu() {
        if (popMenu != null) {
            popMenu.dismiss();
        }
    }
}
