/*
 * Edits the team description as plain text, filled in first from the team, limited to 150
 * characters, in a box half the screen height tall.
 */
package com.tordaren.sport.rujun.community.app.settings;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

//群聊简介
public class TeamDescriptionFragment extends TeamTextEditFragment {

    @Override
    protected String getHasText() {
        return team.getDescription();
    }

    @Override
    protected int getEditTextHeight() {
        // Example: a display 1920 pixels tall gives a box 960 pixels tall; the cast drops any
        // fraction.
        return (int) (Tools.getDisplayMetrics(getContext()).heightPixels * 0.5);
    }

    @Override
    protected String getNavigationRightText() {
        return getString(R.string.alert_dialog_text_positive);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings_description);
    }

    @Override
    protected int getMaxLength() {
        return 150;
    }
}
