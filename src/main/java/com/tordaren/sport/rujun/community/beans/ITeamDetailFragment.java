/*
 * Contract for a fragment that is set up with a BaseTeamInfo and handed a Callback2 of Fragment.
 */
package com.tordaren.sport.rujun.community.beans;

import android.support.v4.app.Fragment;

import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.utils.Callback2;

public interface ITeamDetailFragment {
    void setup(BaseTeamInfo mBaseTeamInfo);

    void setCallback(Callback2<Fragment> c);
}
