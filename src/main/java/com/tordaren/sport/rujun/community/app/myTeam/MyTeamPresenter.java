/*
 * Presenter for MyTeamActivity; it turns the nav-button tap into a launch of
 * CreateTeamFirstActivity.
 */
package com.tordaren.sport.rujun.community.app.myTeam;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.app.createTeam.CreateTeamFirstActivity;
import com.tordaren.sport.rujun.community.utils.Tools;

public class MyTeamPresenter extends BasePresenter<MyTeamActivity, MyTeamModel> {

    public MyTeamPresenter(MyTeamActivity view, MyTeamModel model) {
        super(view, model);
    }

    /**
     * Called from the nav-menu click listener in MyTeamActivity and uses the activity held as
     * view.
     */
    public void onCreateTeamClick() {
        Tools.startActivity(view.getActivity(), CreateTeamFirstActivity.class);
    }
}
