/*
 * Handles list taps for FindTeamFragment: tapping a team row opens that team's details page, and
 * taps on child views are ignored.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.imp.MyTeam;
import com.tordaren.sport.rujun.community.utils.Tools;

public class FindTeamFragmentPresenter extends RefreshListPresenter<FindTeamFragment, FindTeamFragmentModel,MyTeam> {
    public FindTeamFragmentPresenter(FindTeamFragment view, FindTeamFragmentModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Non-team items do nothing.
        Object object = adapter.getItem(position);
        if (object instanceof ITeam) {
            // this.view is the fragment, because the parameter view is the tapped row.
            Tools.jumpCheckTeamDetailsActivity((ITeam) object, this.view.getActivity());
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
