/*
 * Presenter for the team member list: it opens a member's page when a row is tapped and puts the
 * total count into the title after each response.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;

public class LookTeamPersonsPresenter extends RefreshListPresenter<LookTeamPersonsActivity, LookTeamPersonsModel, UserCommunity> {
    public LookTeamPersonsPresenter(LookTeamPersonsActivity view, LookTeamPersonsModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof IUser) {
            jump2Personal((IUser) object);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onInternalSuccessCountCompat(IRefreshListView refreshListView, int total) {
        // Runs the base handling first, then puts the total member count into the title.
        super.onInternalSuccessCountCompat(refreshListView, total);
        view.changeTitle(total);
    }
}
