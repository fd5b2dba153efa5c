/*
 * Drives the team search list: it stores each query in the refresh arguments and reloads, and it
 * opens team details when a row is tapped. The automatic reload is limited to the first start and
 * is turned off on resume.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.beans.imp.MyTeam;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;

/**
 * @功能描述 查找球队presenter层
 */

public class SearchTeamPresenter extends RefreshListPresenter<SearchTeamActivity, SearchTeamModel, MyTeam> {

    public SearchTeamPresenter(SearchTeamActivity view, SearchTeamModel model) {
        super(view, model);
    }

    @Override
    public boolean useResumeRefresh() {
        // Disables reloading on resume, so coming back from a team's details keeps the current
        // results.
        return false;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Rows that are not ITeam instances are ignored, so only team items open the details
        // screen.
        Object object = adapter.getItem(pos);
        if (object instanceof ITeam) {
            Tools.jumpCheckTeamDetailsActivity((ITeam) object, this.view);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

    }

    /**
     * 是否在初始化时就进行刷新
     */
    private boolean needStartLoading = true;

    @Override
    public boolean needStartLoading() {

        // One-shot flag: the first call returns true and clears it, and every later call returns
        // false, so only the initial load happens automatically.
        if (needStartLoading) {
            needStartLoading = false;
            return true;
        }
        return false;
    }

    public void startSearch( String queryText) {
        LogUtils.i("startSearch text = " + queryText);
        // The query is written into the shared refresh arguments before onRefresh(false) runs, so
        // SearchTeamModel reads the new text for this refresh.
        this.getRefreshArguments().putString(SearchTeamModel.QUERY_PARA,queryText);
        onRefresh(false);

    }
}
