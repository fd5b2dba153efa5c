/*
 * Turns taps on dynamic cards into navigation and server actions for a refresh list screen. Row
 * taps and child-view taps both check that the adapter is a DynamicAdapter and the row an
 * IDynamic, then dispatch by view id to opening screens, sharing, the pop menu, or the list
 * actions inherited from RefreshListPresenter. The "more" menu builds its labels per dynamic and
 * maps the chosen label back to share, collect, report or delete, and delete goes through a
 * confirm dialog and a model call before the row leaves the list.
 */
package com.tordaren.sport.rujun.community;

import android.content.DialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.sport.rujun.community.adapters.DynamicAdapter;
import com.tordaren.sport.rujun.community.app.dynamic.DynamicDetailActivity;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.beans.IDynamic;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.imp.DynamicResponse;
import com.tordaren.sport.rujun.community.beans.imp.ResponseSport;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.PopMenu;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;

/**
 * A refresh list whose rows include dynamic cards (DynamicAdapter): it opens a dynamic, its author,
 * team, activity and sport record, and likes, follows, shares, collects, reports or deletes it from
 * the card. Subclasses call super first and then handle their own adapters and rows.
 */
public abstract class DynamicListenerRefreshPresenter<View extends IRefreshListView, Model extends RefreshListModel, Data> extends RefreshListPresenter<View, Model, Data> {

    public DynamicListenerRefreshPresenter(View view, Model model) {
        super(view, model);
    }

    /**
     * Taps on other adapters or on rows that are not IDynamic do nothing here, so a subclass that
     * mixes row types must handle those itself after calling super.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View v, int position) {
        if (adapter instanceof DynamicAdapter) {
            Object item = adapter.getItem(position);
            if (item instanceof IDynamic) {
                onDynamicClick((IDynamic) item);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, android.view.View v, int position) {
        if (!(adapter instanceof DynamicAdapter)) {
            return;
        }
        Object item = adapter.getItem(position);
        if (!(item instanceof IDynamic)) {
            return;
        }
        IDynamic dynamic = (IDynamic) item;
        // Ids not matched below fall through with no action.
        int id = v.getId();
        if (id == R.id.dynamic_item_like_layout) {
            LikeActionByList(adapter, position, dynamic);
        } else if (id == R.id.dynamic_item_share) {
            // The picture passed on is the activity's whole decor view, not the tapped card.
            onDynamicShareClick(view.getActivity().getWindow().getDecorView(), dynamic);
        } else if (id == R.id.dynamic_item_other) {
            onDynamicMenuClick(v, adapter, position, dynamic);
        } else if (id == R.id.dynamic_item_follow) {
            followActionByList(adapter, position, dynamic.getUser());
        } else if (id == R.id.dynamic_item_icon) {
            jump2Personal(dynamic.getUser());
        } else if (id == R.id.dynamic_item_content || id == R.id.dynamic_item_material_recyclerView) {
            onDynamicClick(dynamic);
        } else if (id == R.id.dynamic_item_team_name) {
            // A DynamicResponse without a team id opens nothing.
            if (dynamic instanceof DynamicResponse && ((DynamicResponse) dynamic).getTeamId() != null) {
                Tools.jumpCheckTeamDetailsActivity(view.getActivity(), ((DynamicResponse) dynamic).getTeamId());
            }
        } else if (id == R.id.team_event_layout) {
            if (dynamic instanceof DynamicResponse) {
                TeamEvents teamEvents = ((DynamicResponse) dynamic).getTeamEvents();
                if (teamEvents != null) {
                    TeamEventsDetailsActivity.startActivity(view.getActivity(), teamEvents.getIdByI());
                }
            }
        } else if (id == R.id.sport_item_layout) {
            IUser user = dynamic.getUser();
            // Needs both a ResponseSport record and an author; the author fields are written into
            // the record object held by the list row, so that row keeps them afterwards.
            if (dynamic.getSportItem() instanceof ResponseSport && user != null) {
                // As on the detail screen, the sport record carries its author to the sport detail.
                ResponseSport sport = (ResponseSport) dynamic.getSportItem();
                sport.setUserId(user.getUserIdByI());
                sport.setUserName(user.getName());
                sport.setUserAvatar(user.getIcon());
                Navigator.overlay(view.getActivity(), "com.tordaren.roozym.sports.SportDetailActivity", sport);
            }
        }
    }

    /**
     * Opens the dynamic's detail screen.
     */
    public void onDynamicClick(IDynamic dynamic) {
        DynamicDetailActivity.startActivity(view.getActivity(), dynamic.getUserDynamicId());
    }

    /**
     * Hands the dynamic to the app's share, with shareView as the picture to share.
     */
    public void onDynamicShareClick(android.view.View shareView, IDynamic dynamic) {
        CommunityManager.getInstance().onShare(view.getActivity(), shareView, dynamic);
    }

    /**
     * The card's "more" menu: share and collect (or cancel the collect); then delete for the
     * user's own dynamic, report for anyone else's.
     */
    public void onDynamicMenuClick(android.view.View anchor, BaseQuickAdapter adapter, int position, IDynamic dynamic) {
        final String share = view.getActivity().getString(R.string.pop_share);
        final String collect = view.getActivity().getString(dynamic.isCollected() ? R.string.pop_collect_cancel : R.string.pop_collect);
        final String report = view.getActivity().getString(R.string.pop_report);
        final String delete = view.getActivity().getString(R.string.pop_delete);
        // Only one of delete and report is offered: delete when the dynamic's user is the
        // logged-on user, report otherwise, including when nobody is logged on or the dynamic has
        // no user.
        final String last = CommunityManager.isCurrentUser(dynamic.getUser()) ? delete : report;
        final String[] items = new String[]{share, collect, last};
        PopMenu<String> popMenu = new PopMenu<>(view.getActivity(), items, true);
        // The tapped entry is matched by its label text in the order share, collect, report,
        // delete, so if two labels had the same text the earlier branch would win.
        popMenu.setOnMenuItemClickListener((strings, pos) -> {
            String s = strings[pos];
            if (share.equals(s)) {
                onDynamicShareClick(view.getActivity().getWindow().getDecorView(), dynamic);
            } else if (collect.equals(s)) {
                collectActionByList(adapter, position, dynamic);
            } else if (report.equals(s)) {
                onReport(dynamic);
            } else if (delete.equals(s)) {
                onDeleteClick(adapter, dynamic);
            }
        });
        popMenu.showAsDropDown(anchor);
    }

    /**
     * After confirmation, deletes the dynamic on the server and drops it from the list.
     */
    private void onDeleteClick(BaseQuickAdapter adapter, IDynamic dynamic) {
        new SimpleAlertDialog(view.getActivity())
                .setText(view.getActivity().getString(R.string.pop_delete_confirm))
                .setOnClickListener((DialogInterface dialog, int which) -> {
                    // Any button other than the positive one closes the dialog without deleting.
                    if (DialogInterface.BUTTON_POSITIVE != which) {
                        return;
                    }
                    // Loading starts before the request and both callbacks stop it, so a request
                    // that never calls back leaves it showing.
                    view.startLoading();
                    model.dynamicDelete(dynamic.getUserDynamicId(), new WeakViewCallback<View, Object>(view) {
                        @Override
                        public void onSuccess(View v, Object data) {
                            v.stopLoading();
                            // Removes the dynamic from the view's refresh list by equality and
                            // redraws the whole list; the change only shows if the adapter
                            // displays that same list.
                            v.getRefreshListData().remove(dynamic);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(View v, String msg) {
                            // On failure the row stays and nothing else is shown from here.
                            v.stopLoading();
                        }
                    });
                })
                .show();
    }
}
