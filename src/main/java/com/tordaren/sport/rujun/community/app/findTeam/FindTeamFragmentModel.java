/*
 * Picks the team list request by the type given at construction: hot teams, or same-city teams for
 * the city stored in the request bundle under SELECT_CITY. The localList override supplies
 * nothing.
 */
package com.tordaren.sport.rujun.community.app.findTeam;

import android.os.Bundle;
import android.text.TextUtils;

import com.tordaren.sport.rujun.community.RefreshListModel;
import com.tordaren.sport.rujun.community.beans.IListWithCount;
import com.tordaren.sport.rujun.community.beans.ITeam;
import com.tordaren.sport.rujun.community.utils.Callback;

import java.util.List;

public class FindTeamFragmentModel extends RefreshListModel<ITeam> {

    /**
     * Fixed per instance and matched against FindTeamFragment's type constants.
     */
    private final int type;


    public FindTeamFragmentModel(int type) {
        this.type = type;
    }


    @Override
    public void requestListWithCount(boolean first, int pageIndex, int size, Bundle bundle, Callback<IListWithCount<ITeam>> callback) {
        // Any other type value issues no request.
        switch (type) {
            case FindTeamFragment.HOT_TEAM: {
                hotTeamList(first, pageIndex, size, callback);
            }
            break;
            case FindTeamFragment.EQUAL_CITY: {
                // The bundle must be non-null for this type. With a null or empty city, no request
                // is made.
                String city = bundle.getString(FindTeamFragment.SELECT_CITY);
                if (!TextUtils.isEmpty(city)) {
                    sameCityTeamList(first, city, pageIndex, size, callback);
                }
            }
            break;
        }
    }

    @Override
    public void localList(Bundle bundle, Callback<List<ITeam>> callback) {

    }
}
