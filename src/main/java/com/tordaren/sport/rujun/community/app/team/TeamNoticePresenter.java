/*
 * Links TeamNoticeActivity to TeamNoticeModel through BasePresenter and adds no behaviour of its
 * own.
 */
package com.tordaren.sport.rujun.community.app.team;

import com.tordaren.sport.rujun.community.BasePresenter;

public class TeamNoticePresenter extends BasePresenter<TeamNoticeActivity, TeamNoticeModel> {

    public TeamNoticePresenter(TeamNoticeActivity view, TeamNoticeModel model) {
        super(view, model);
    }
}
