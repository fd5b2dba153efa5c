/*
 * Abstract subclass of TeamSettingsBaseFragment that declares no members of its own.
 */
package com.tordaren.sport.rujun.community.app.settings;

public abstract class TeamRefreshFragment extends TeamSettingsBaseFragment {
}
