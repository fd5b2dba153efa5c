/*
 * Shows team members in a multi-select list for removal. After each tap, the fragment rebuilds the
 * set of checked users and enables the right-hand action only while at least one user is checked.
 * The title shows the member count through updateListCount. The navigation's right text is shared
 * through the presenter, so it is reset when this view goes away.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.ChoiceMultiListener;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapter;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamRemoveMemberFragment extends TeamRefreshFragment {
    private SmartRefreshLayout refresh_list_refreshLayout;
    protected SettingsUserAdapter settingsUserAdapter = new SettingsUserAdapter(list);
    /**
     * Holds the users checked as of the last tap, and it is rebuilt in full on each tap.
     */
    protected List<IUser> checkedUserList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.refresh_list_layout, null);
        refresh_list_refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh_list_refreshLayout);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.refresh_list_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(getAdapter());
        // A change duration of 0 removes the crossfade when an item's checked state is redrawn.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.addOnItemTouchListener(new ChoiceMultiListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onSimpleItemClick(adapter, view, position);
                // The list is rebuilt after the super call, from every item's isChecked() flag
                // rather than from the tapped position alone.
                List data = adapter.getData();
                // Clearing first means unchecked users drop out and nobody is added twice. Items
                // that are not IUser are skipped.
                checkedUserList.clear();
                for (Object obj : data) {
                    if (obj instanceof IUser) {
                        IUser user = (IUser) obj;
                        if (user.isChecked()) {
                            checkedUserList.add(user);
                        }
                    }
                }
                updateCheckCount();
            }
        });
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list starts empty here, so the action starts disabled.
        updateCheckCount();
    }

    protected void updateCheckCount() {
        int size = checkedUserList.size();
        // For example, two checked users give size 2, which enables the action in orange. Zero
        // checked users gives grey and disabled.
        presenter.setRightText(size > 0, Color.parseColor(size > 0 ? "#FC491A" : "#7c7c7c"));
    }

    @Override
    public void onDestroyView() {
        // The right-hand action is reset to enabled orange, so the next screen using the same
        // navigation button is not left disabled.
        presenter.setRightText(true, Color.parseColor("#FC491A"));
        super.onDestroyView();
    }

    @Override
    protected String getNavigationRightText() {
        return getString(R.string.shape_settings_coach_delete);
    }

    @Override
    protected String getNavigationTitle() {
        // Shows a count of 0 until updateListCount supplies the real count.
        return getString(R.string.settings_member,String.valueOf(0));
    }

    @Override
    public void updateListCount(int count) {
        presenter.setTitle(getString(R.string.settings_member, Tools.convertCountByW(count)));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return settingsUserAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }

    public List<IUser> getCheckedUserList() {
        // Returns the live field, so later taps change what the caller holds.
        return checkedUserList;
    }
}
