/*
 * Builds the team management settings page: a list layout holding two non-editable items, transfer
 * and head, with a divider line between them and no right-side navigation text.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.community.R;

public class TeamManageFragment extends TeamSettingsBaseFragment {
    private View contentView;
    private LinearLayout team_settings_layout;

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_settings);
    }

    @Override
    protected String getNavigationRightText() {
        // Returns null so that no right-side text is supplied for this page.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params from XML are not
        // applied here.
        contentView = getLayoutInflater().inflate(R.layout.fragment_team_settings, null);
        team_settings_layout = (LinearLayout) contentView.findViewById(R.id.team_settings_layout);
        // Each item's view id is set to the same string resource as its label, so an id check can
        // tell the two rows apart with that constant.
        newItem(team_settings_layout, getString(R.string.team_settings_manage_transfer), null, null, false).setId(R.string.team_settings_manage_transfer);
        newLine(team_settings_layout);
        newItem(team_settings_layout, getString(R.string.team_settings_manage_head), null, null, false).setId(R.string.team_settings_manage_head);

        return contentView;
    }
}
