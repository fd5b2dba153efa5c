/*
 * Drives the joined team details fragment. It stores the team given to setup, keeps its id, and on
 * every resume pushes the member count again and loads the newest weekly. It is the click listener
 * for the fragment's clickable views and picks the action by view id: the weekly list, the notice
 * editor, the member list, the newest weekly's details or the publish dialog. The weekly loaded in
 * onResume is cached so that a tap on the weekly card can open it.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;
import android.view.View;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.PublishManager;
import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyActivity;
import com.tordaren.sport.rujun.community.app.weekly.TeamWeeklyDetailsActivity;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.TeamWeekly;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

public class JoinedTeamDetailsPresenter extends BasePresenter<JoinedTeamDetailsFragment, JoinedTeamDetailsModel> implements View.OnClickListener {

    /**
     * Request code passed when the notice editor is opened for a result.
     */
    private static final int REQUEST_EDIT_TEAM_NOTICE = 786;

    private TeamWeekly teamWeekly;
    /**
     * Taken from getTeamIdByI in setup; stays 0 if setup never got a team, and then every request
     * and screen opened here uses 0.
     */
    private long teamIdByI;
    private BaseTeamInfo teamInfo;

    public JoinedTeamDetailsPresenter(JoinedTeamDetailsFragment view, JoinedTeamDetailsModel model) {
        super(view, model);
    }

    public void setup(BaseTeamInfo data) {
        if (data == null) {
            return;
        }
        teamInfo = data;
        teamIdByI = data.getTeamIdByI();
        // Shows the member count and avatars as soon as the team is known.
        view.setJoinTeamNumber(data.getUserCount(), data.getMembers());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the member update on each resume, since the fragment may have been detached when
        // setup first pushed it.
        if (teamInfo != null) {
            view.setJoinTeamNumber(teamInfo.getUserCount(), teamInfo.getMembers());
        }
        // Asks for page 1 with 1 row, so at most the newest weekly comes back.
        model.teamWeeklyList(false, teamIdByI, 1, 1, new WeakViewCallback<JoinedTeamDetailsFragment, PageDataResponse<TeamWeekly>>(view) {
            @Override
            public void onSuccess(JoinedTeamDetailsFragment view, PageDataResponse<TeamWeekly> teamWeeklyPageDataResponse) {
                // An empty page leaves the card as it was and keeps any weekly cached earlier.
                if (teamWeeklyPageDataResponse != null && !teamWeeklyPageDataResponse.getDataList().isEmpty()) {
                    teamWeekly = teamWeeklyPageDataResponse.getDataList().get(0);
                    view.setTeamWeekly(teamWeekly);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more) {
            startTeamWeeklyActivity();
        } else if (id == R.id.tv_team_notice) {
            startTeamNoticeActivity();
        } else if (id == R.id.ll_join_team_number) {
            startLookTeamPersonsActivity();
        } else if (id == R.id.item_team_weekly) {
            // Taps on the card before a weekly has loaded are ignored.
            if(teamWeekly != null){
                if(teamInfo != null){
                    // Writes the weekly's start and end dates into the stored team before passing
                    // the team on to the details screen.
                    teamInfo.setSupportWeekStart(teamWeekly.getStartDate());
                    teamInfo.setSupportWeekEnd(teamWeekly.getEndDate());
                }
                TeamWeeklyDetailsActivity.startActivity(teamWeekly.id(), teamIdByI, teamInfo, view.getActivity());
            }
        } else if (id == R.id.community_publish) {
            // The team id is narrowed to int for the publish dialog.
            PublishManager.getInstance().showBottomDialog(view.getActivity(), (int) teamIdByI, MaterialType.OTHER, CommunityManager.Config.MAX_PICK_MATERIAL_COUNT);
        }
    }

    private void startTeamNoticeActivity() {
        LogUtils.d("teamInfo : " + teamInfo);
        // Without a team the notice editor is not opened, since it receives the whole team under
        // team_info.
        if (teamInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("team_info", teamInfo);
        Tools.startActivityForResult(view.getActivity(), TeamNoticeActivity.class, REQUEST_EDIT_TEAM_NOTICE, bundle);
    }

    private void startTeamWeeklyActivity() {
        Bundle bundle = new Bundle();
        bundle.putLong("team_id", teamIdByI);
        bundle.putSerializable("team",teamInfo);
        Tools.startActivity(view.getActivity(), TeamWeeklyActivity.class, bundle);
    }

    private void startLookTeamPersonsActivity() {
        Bundle bundle = new Bundle();
        // team_id is the key LookTeamPersonsModel reads to load the members.
        bundle.putLong("team_id", teamIdByI);
        Tools.startActivity(view.getActivity(), LookTeamPersonsActivity.class, bundle);
    }
}
