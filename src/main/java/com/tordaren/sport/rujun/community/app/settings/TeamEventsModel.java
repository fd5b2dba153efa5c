/*
 * Event model that adds nothing to BaseModel, so all of its behaviour comes from the base class.
 */
package com.tordaren.sport.rujun.community.app.settings;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;

public class TeamEventsModel extends BaseModel<ITeamEvents> {
}
