/*
 * A BaseTeamInfo subtype that differs from its parent only by reporting item type 15.
 */
package com.tordaren.sport.rujun.community.beans;

import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;

public class AssociationTeamAdd extends BaseTeamInfo {
    @Override
    public int getItemType() {
        return 15;
    }
}
