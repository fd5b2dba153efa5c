/*
 * Drives the team-details fragment. When the view is created it asks for the user's own team
 * count, and a count above zero means the user heads a team, which decides which join buttons
 * appear. A join request first needs the team info from setup. A team with an invite code sends
 * the user to AuthCodeActivity, whose result the host activity's presenter handles. Without a
 * code, the work goes straight to the joinTeamFor…Imp methods of TeamDetailsRealPresenter.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.PageDataResponse;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.ToastImp;

public class TeamDetailsPresenter extends RefreshListPresenter<TeamDetailsFragment, TeamDetailsModel, TeamEvents> {
    private static final String TAG = "TeamDetailsPresenter";

    public TeamDetailsPresenter(TeamDetailsFragment view, TeamDetailsModel model) {
        super(view, model);
    }

    /**
     * Set through setup by the fragment; a null value makes every join attempt stop in checkInfo.
     */
    private BaseTeamInfo teamInfo;

    @Override
    public void onViewCreated(Bundle bundle) {
        super.onViewCreated(bundle);
        // Asks for page 0 with size 1 because only the total count matters, not the rows.
        model.myTeamList(false,
                0,
                1,
                new WeakViewCallback<TeamDetailsFragment, PageDataResponse<BaseTeamInfo>>(view) {
                    @Override
                    public void onSuccess(TeamDetailsFragment view, PageDataResponse<BaseTeamInfo> data) {
                        // A null response counts as 0 teams, so the user is treated as not heading
                        // a team.
                        int count = 0;
                        if (data != null) {
                            count = data.getCount();
                        }
                        view.showJoinBtn(count > 0);
                    }
                });

    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if (object instanceof ITeamEvents) {
            // Opens the event's detail screen using its int id; non-ITeamEvents rows are skipped.
            TeamEventsDetailsActivity.startActivity(this.view.getActivity(), ((ITeamEvents) object).getIdByI());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Shows the join-failed toast and returns false when no team info was given, so the callers
     * stop.
     */
    private boolean checkInfo() {
        if (teamInfo == null) {
            ToastImp.makeText(this.view.getContext(), this.view.getString(R.string.joined_team_failed)).show();
            return false;
        }
        return true;
    }

    public void joinTeamForPerson() {
        if (!checkInfo()) {
            return;
        }
        // Flag 1 marks a personal join; when an invite code must be checked first, the join
        // resumes later from the activity result.
        if (!needAuthCode(1)) {
            joinTeamForPersonImp();
        }
    }

    /**
     * Does nothing unless hosted by TeamDetailRealActivity with a presenter, because the real
     * request lives in that presenter.
     */
    private void joinTeamForPersonImp() {
        FragmentActivity activity = view.getActivity();
        if (activity instanceof TeamDetailRealActivity) {
            TeamDetailRealActivity teamDetailRealActivity = (TeamDetailRealActivity) activity;
            if (teamDetailRealActivity.presenter != null) {
                teamDetailRealActivity.presenter.joinTeamForPersonImp();
            }
        }
    }

    public void joinTeamForTeam() {
        if (!checkInfo()) {
            return;
        }
        // Flag 2 marks a team join, the value onActivityResult in TeamDetailsRealPresenter maps
        // back to joinTeamForTeamImp.
        if (!needAuthCode(2)) {
            joinTeamForTeamImp();
        }
    }

    private void joinTeamForTeamImp() {
        FragmentActivity activity = view.getActivity();
        if (activity instanceof TeamDetailRealActivity) {
            TeamDetailRealActivity teamDetailRealActivity = (TeamDetailRealActivity) activity;
            if (teamDetailRealActivity.presenter != null) {
                teamDetailRealActivity.presenter.joinTeamForTeamImp();
            }
        }
    }

    /**
     * 是否需要邀请码校验
     */
    private boolean needAuthCode(int flag) {

        // Relies on checkInfo having confirmed teamInfo is non-null. A non-empty invite code opens
        // AuthCodeActivity from the host activity with the team id and the flag, then returns true
        // so the caller waits for the result.
        if (!TextUtils.isEmpty(teamInfo.getInviteCode())) {
            LogUtils.d("flag : " + flag);
            Bundle bundle = new Bundle();
            bundle.putLong("team_id", teamInfo.getTeamId());
            bundle.putInt("team_or_person", flag);
            Tools.startActivityForResult(view.getActivity(), AuthCodeActivity.class, AuthCodeActivity.AUTH_RESULTS_CODE, bundle);
            return true;
        }
        return false;
    }

    public void setup(BaseTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
