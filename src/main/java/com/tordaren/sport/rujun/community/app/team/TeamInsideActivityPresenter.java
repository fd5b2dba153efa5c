/*
 * Presenter for the team activity list. It asks for the list-with-count form of loading and opens
 * the details screen when a row that holds an ITeamEvents is tapped.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;

public class TeamInsideActivityPresenter extends RefreshListPresenter<TeamInsideActivityFragment, TeamInsideActivityModel, TeamEvents> {

    public TeamInsideActivityPresenter(TeamInsideActivityFragment view, TeamInsideActivityModel model) {
        super(view, model);
    }

    @Override
    public boolean useListWithCount() {
        return true;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
        // getItem may return null or another type; the instanceof check skips those rows, so no
        // screen opens for them.
        Object item = adapter.getItem(i);
        if (item instanceof ITeamEvents) {
            TeamEventsDetailsActivity.startActivity(this.view.getActivity(), ((ITeamEvents) item).getIdByI());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }
}
