/*
 * Turns the member-removal list into a coach-removal list. It attaches its own adapter, built over
 * the same list with different flags, titles the page for coach removal, confirms with the
 * positive dialog label, and ignores count updates so the title stays fixed.
 */
package com.tordaren.sport.rujun.community.app.settings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapter;

public class TeamRemoveCoachFragment extends TeamRemoveMemberFragment {
    /**
     * This field hides the parent's adapter field. The parent's onCreateView attaches
     * getAdapter(), and that returns this one.
     */
    protected SettingsUserAdapter settingsUserAdapter = new SettingsUserAdapter(list, true, true,false);

    @Override
    public BaseQuickAdapter getAdapter() {
        return settingsUserAdapter;
    }

    @Override
    public void updateListCount(int count) {
    }

    @Override
    protected String getNavigationRightText() {
        return getString(R.string.alert_dialog_text_positive);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_remove_coach_title);
    }
}
