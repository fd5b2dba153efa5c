/*
 * Reuses the member-removal screen to pick coaches, with its own user adapter over the same list,
 * a confirm label on the right of the navigation bar and its own title.
 */
package com.tordaren.sport.rujun.community.app.settings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapter;

//添加教练，选择用户列表
public class TeamAddCoachFragment extends TeamRemoveMemberFragment {

    protected SettingsUserAdapter settingsUserAdapter = new SettingsUserAdapter(list, true, false, false);

    @Override
    protected String getNavigationRightText() {
        return getString(R.string.alert_dialog_text_positive);
    }

    @Override
    protected String getNavigationTitle() {
        return getString(R.string.team_add_coach_title);
    }

    /**
     * Left empty, so this screen shows no member count.
     */
    @Override
    public void updateListCount(int i) {
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return settingsUserAdapter;
    }
}
