/*
 * Fills in the shared text-edit screen for the team notice. The editor starts with the team's
 * current notice, the page is titled with the notice label, and a done action is offered. Both the
 * length and height hooks return -1.
 */
package com.tordaren.sport.rujun.community.app.settings;

import com.tordaren.sport.rujun.community.R;

public class TeamNoticeFragment extends TeamTextEditFragment {
    @Override
    protected int getMaxLength() {
        return -1;
    }

    @Override
    protected String getHasText() {
        return team.getNotice();
    }

    @Override
    protected String getNavigationRightText() {
        return getString(R.string.preview_done);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings_notice);
    }

    @Override
    protected int getEditTextHeight() {
        return -1;
    }
}
