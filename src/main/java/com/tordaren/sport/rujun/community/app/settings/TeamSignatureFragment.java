/*
 * Sets up the shared text-edit screen for a team signature: it prefills the team's current
 * signature, caps input at 25 characters and sizes the edit box to a quarter of the screen height.
 */
package com.tordaren.sport.rujun.community.app.settings;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

/**
 * 加圈子签名
 */
public class TeamSignatureFragment extends TeamTextEditFragment {


    @Override
    protected String getHasText() {
        return team.getSignature();
    }

    @Override
    protected int getEditTextHeight() {
        // The height is derived from the display height, so a 1920-pixel-tall screen gives 480;
        // the cast drops any fraction.
        return (int) (Tools.getDisplayMetrics(getContext()).heightPixels * 0.25);
    }

    @Override
    protected String getNavigationRightText() {
        return getString(R.string.alert_dialog_text_positive);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings_signature);
    }

    @Override
    protected int getMaxLength() {
        return 25;
    }
}
