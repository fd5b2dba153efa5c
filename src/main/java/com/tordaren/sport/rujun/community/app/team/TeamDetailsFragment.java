/*
 * Shows one team's header and its paged event list, together with the join buttons. The host calls
 * setup with the team info before adding the fragment. onCreate then passes that info to the
 * presenter, which needs it for the join flows. onCreateView builds the list and calls the host's
 * callback. The presenter later reports through showJoinBtn whether the user heads a team, and
 * that decides which join controls are visible.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListFragment;
import com.tordaren.sport.rujun.community.adapters.TeamDetailsAdapter;
import com.tordaren.sport.rujun.community.beans.ITeamDetailFragment;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.Callback2;
import com.tordaren.sport.rujun.community.widget.TeamDetailsHeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamDetailsFragment extends RefreshListFragment<TeamEvents, TeamDetailsPresenter>
        implements View.OnClickListener, ITeamDetailFragment {
    private RecyclerView rv_team_details;
    private Button btn_join;
    private TeamDetailsAdapter teamDetailsAdapter;
    private SmartRefreshLayout refresh_list_refreshLayout;

    /**
     * The row holding the team-join and personal-join buttons; it is shown instead of btn_join
     * when the user can join as a team.
     */
    private LinearLayout ll_colonel;

    BaseTeamInfo teamInfo;
    /**
     * Last value passed to showJoinBtn; it starts false until the presenter's team-count request
     * answers.
     */
    private boolean isHead;

    /**
     * Set by the host before the view is created and invoked from onCreateView, so the host can
     * adjust its own navigation for this fragment.
     */
    Callback2<Fragment> fragmentCallback2;

    @Override
    protected TeamDetailsPresenter newPresenter() {
        // teamInfo must already be set by setup for the model to get the real team id; otherwise
        // it pages events for -1.
        return new TeamDetailsPresenter(this, new TeamDetailsModel(teamInfo == null ? -1 : teamInfo.getTeamId()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.activity_team_details, null);
        rv_team_details = contentView.findViewById(R.id.refresh_list_recyclerView);
        refresh_list_refreshLayout = contentView.findViewById(R.id.refresh_list_refreshLayout);
        ll_colonel = contentView.findViewById(R.id.ll_colonel);

        rv_team_details.setLayoutManager(new LinearLayoutManager(activity));
        teamDetailsAdapter = new TeamDetailsAdapter(list);
        // Lets the head view stay visible while the list shows its empty view.
        teamDetailsAdapter.setHeaderAndEmpty(true);
        TeamDetailsHeadView teamDetailsHeadView = new TeamDetailsHeadView(activity);
        teamDetailsAdapter.setTeamDetailsHeadView(teamDetailsHeadView);
        rv_team_details.setAdapter(teamDetailsAdapter);
        rv_team_details.addOnItemTouchListener(presenter.onItemClickListener);

        btn_join = contentView.findViewById(R.id.btn_join);
        btn_join.setOnClickListener(this);
        contentView.findViewById(R.id.btn_team_join).setOnClickListener(this);
        contentView.findViewById(R.id.btn_personal_join).setOnClickListener(this);

        // Runs after the buttons are bound, so the host may rely on the layout existing.
        if (fragmentCallback2 != null) {
            fragmentCallback2.callback(this);
        }

        // Fills the header from info given before the view existed.
        if (teamInfo != null) {
            setTeamDetails(teamInfo);
        }
        return contentView;
    }

    /**
     * Pushes the info into the head view if the adapter exists, then reapplies the join-button
     * state using the stored isHead.
     */
    public void setTeamDetails(BaseTeamInfo teamInfo) {
        if (teamDetailsAdapter != null) {
            teamDetailsAdapter.setTeamDetailsToHeadView(teamInfo);
        }
        showJoinBtn(isHead);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The single join button and the personal-join button both start a personal join.
        if (id == R.id.btn_join || id == R.id.btn_personal_join) {
            presenter.joinTeamForPerson();
        } else if (id == R.id.btn_team_join) {
            presenter.joinTeamForTeam();
        }
    }

    public void hideBtn() {
        ll_colonel.setVisibility(View.INVISIBLE);
        btn_join.setVisibility(View.INVISIBLE);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return teamDetailsAdapter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh_list_refreshLayout;
    }

    /**
     * Example: isHead true, isJoin false, isTeamJoin false shows the two-button row and hides
     * btn_join; if isJoin and isTeamJoin are both true, all join controls are hidden.
     */
    public void showJoinBtn(boolean isHead) {
        this.isHead = isHead;
        if (teamInfo != null && teamInfo.isJoin() && teamInfo.isTeamJoin()) {
            ll_colonel.setVisibility(View.INVISIBLE);
            btn_join.setVisibility(View.INVISIBLE);
            return;
        }
        if (isHead && !teamInfo.isTeamJoin()) {
            ll_colonel.setVisibility(View.VISIBLE);
            btn_join.setVisibility(View.INVISIBLE);
        } else {
            ll_colonel.setVisibility(View.INVISIBLE);
            btn_join.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Usually called before the presenter exists, so the info is only stored here and forwarded
     * again in onCreate.
     */
    @Override
    public void setup(BaseTeamInfo data) {
        this.teamInfo = data;
        if (presenter != null) {
            presenter.setup(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the presenter created there receives the info stored by an
        // earlier setup call.
        presenter.setup(teamInfo);
    }

    @Override
    public void setCallback(Callback2<Fragment> callback2) {
        this.fragmentCallback2 = callback2;
    }
}
