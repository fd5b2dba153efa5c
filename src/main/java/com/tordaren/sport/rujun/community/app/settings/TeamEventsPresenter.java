/*
 * Drives the team event detail screen: it reads an event object and an event id from the opening
 * bundle, and acts on the detail view's clicks. When a positive id is given, the event is fetched
 * by that id and the view is filled from the result. Otherwise the passed event is shown as it is.
 * Clicks open the member list, join the event, or open a menu that offers share, plus report when
 * the event is not the current user's own. The teamEvents and teamEventId fields hold the state
 * that every click handler reads.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.personal.PersonalActivity;
import com.tordaren.sport.rujun.community.app.team.EventMembersActivity;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.PopMenu;

public class TeamEventsPresenter extends BasePresenter<TeamEventsDetailsActivity, TeamEventsModel> implements View.OnClickListener {
    private ITeamEvents teamEvents;
    private long teamEventId;

    public TeamEventsPresenter(TeamEventsDetailsActivity view, TeamEventsModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated(Bundle from) {
        super.onViewCreated(from);
        teamEvents = (ITeamEvents) from.getSerializable("teamEvents");
        teamEventId = from.getLong("teamEventId");
        // A positive id takes priority over the serialized event. If the bundle has neither,
        // nothing is set up on the view.
        if (teamEventId > 0) {
            view.startLoading();
            model.teamActiveDetail(false, String.valueOf(teamEventId), new WeakViewCallback<TeamEventsDetailsActivity, TeamEvents>(view) {
                @Override
                public void onSuccess(TeamEventsDetailsActivity view, TeamEvents data) {
                    teamEvents = data;
                    // If the fetched event carries no positive id, it is given the requested id so
                    // later clicks still resolve. For example, a request for 42 that returns id 0
                    // stores 42.
                    if (teamEvents instanceof TeamEvents && teamEvents.getIdByI() <= 0) {
                        ((TeamEvents) teamEvents).setTeamActiveId(teamEventId);
                    }
                    view.setup(data);
                }
            });
        } else if (teamEvents != null) {
            view.setup(teamEvents);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dynamic_detail_like_have) {
            Bundle bundle = new Bundle();
            // Opened by id, this uses teamEventId. Opened with only an event object, for example
            // id 7 with teamEventId 0, it uses 7.
            bundle.putLong("teamActiveId", teamEventId > 0 || teamEvents == null ? teamEventId : teamEvents.getIdByI());
            Tools.startActivity(view, EventMembersActivity.class, bundle);
        } else if (id == R.id.team_events_action) {
            view.startLoading();
            model.joinActive(teamEvents.getIdByI(), new WeakViewCallback<TeamEventsDetailsActivity, Object>(view) {
                @Override
                public void onSuccess(TeamEventsDetailsActivity view, Object data) {
                    view.disableBtn();
                    view.stopLoading();
                }
            });
        } else if (id == R.mipmap.nav_icon_other) {
            Resources resources = view.getActivity().getResources();
            final String[] shares = new String[]{resources.getString(R.string.pop_share), resources.getString(R.string.pop_report)};
            // The event's owner gets only the share item, and anyone else gets share and report.
            // This check applies only when teamEvents is a TeamEvents.
            String[] finalShares = teamEvents instanceof TeamEvents && CommunityManager.isCurrentUser(((TeamEvents) teamEvents).getUserId()) ? new String[]{resources.getString(R.string.pop_share)} : shares;
            PopMenu popMenu = new PopMenu<String>(view.getActivity(), finalShares, true);
            popMenu.showAsDropDown(v);
            popMenu.setOnMenuItemClickListener((view1, position) -> {
                // The tapped position indexes the same array the menu was built from. The item's
                // text is then matched against the resource strings to choose the action.
                String s = finalShares[position];
                if (resources.getString(R.string.pop_share).equals(s)) {
                    CommunityManager.getInstance().onShare(view.getActivity(), view.getActivity().getWindow().getDecorView(), teamEvents);
                } else if (resources.getString(R.string.pop_report).equals(s)) {
                    onReport(teamEvents);
                }
            });
        }
    }

    public void jump2UserDetail(IUser user) {
        PersonalActivity.startActivity(view, user.getUserIdByI());
    }
}
