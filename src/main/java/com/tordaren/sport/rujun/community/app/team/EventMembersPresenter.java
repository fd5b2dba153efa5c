/*
 * Handles the event member list: a row tap opens the tapped user's personal page, child clicks do
 * nothing, and after each successful load the title shows the reported size.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;

public class EventMembersPresenter extends RefreshListPresenter<EventMembersActivity, EventMembersModel, UserCommunity> {
    public EventMembersPresenter(EventMembersActivity view, EventMembersModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Any item that is not an IUser, including null, is ignored.
        if (item instanceof IUser) {
            jump2Personal((IUser) item);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onInternalSuccessCountCompat(IRefreshListView refreshListView, int size) {
        super.onInternalSuccessCountCompat(refreshListView, size);
        // Runs after the base handling, so the list state is updated before the title changes.
        view.changeTitle(size);
    }
}
