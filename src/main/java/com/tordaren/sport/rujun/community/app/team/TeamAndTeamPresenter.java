/*
 * Presents the team list and opens the team-details screen for a tapped row.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.Tools;

public class TeamAndTeamPresenter extends RefreshListPresenter<TeamAndTeamFragment, TeamAndTeamModel, BaseTeamInfo> {
    public TeamAndTeamPresenter(TeamAndTeamFragment view, TeamAndTeamModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        // Rows whose item is not an ITeam, including a null item, are ignored rather than cast.
        if (object instanceof ITeam) {
            Tools.jumpCheckTeamDetailsActivity((ITeam) object, this.view.getActivity());
        }
    }

    /**
     * Child-view clicks do nothing in this list.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
