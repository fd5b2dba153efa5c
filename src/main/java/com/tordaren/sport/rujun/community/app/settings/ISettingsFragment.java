/*
 * Lets a team settings fragment receive its presenter and the team it edits.
 */
package com.tordaren.sport.rujun.community.app.settings;

import com.tordaren.sport.rujun.community.beans.ITeam;

public interface ISettingsFragment {

    void setPresenter(TeamSettingsPresenter presenter);

    void setTeam(ITeam team);

}
