/*
 * Handles taps on the created-teams list by opening the tapped team's detail screen through
 * Tools.jumpCheckTeamDetailsActivity. Taps on child views inside an item do nothing.
 */
package com.tordaren.sport.rujun.community.app.myTeam.create;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.imp.MyTeam;
import com.tordaren.sport.rujun.community.utils.Tools;

public class CreateTeamPresenter extends RefreshListPresenter<CreateTeamFragment, CreateTeamModel, MyTeam> {

    public CreateTeamPresenter(CreateTeamFragment view, CreateTeamModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // The instanceof check skips any item that is not an ITeam, a null item included, so such
        // a tap opens nothing. this.view is the fragment, not the tapped View parameter.
        if(item instanceof ITeam) {
            Tools.jumpCheckTeamDetailsActivity((ITeam)item, this.view.getActivity());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
