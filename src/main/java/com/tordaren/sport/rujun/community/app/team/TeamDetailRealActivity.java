/*
 * Hosts the team-details screen; its presenter loads the team and fills the container from
 * activity_team_detail_real.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.view.View;

import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.R;

public class TeamDetailRealActivity extends BaseActivity2<TeamDetailsRealPresenter, Object> {

    @Override
    protected TeamDetailsRealPresenter newPresenter() {
        // The presenter talks to a plain BaseModel, which carries the team detail and join
        // requests.
        return new TeamDetailsRealPresenter(this, new BaseModel<>());
    }

    @Override
    protected View getCustomContentView() {
        return getLayoutInflater().inflate(R.layout.activity_team_detail_real, null);
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }

}
