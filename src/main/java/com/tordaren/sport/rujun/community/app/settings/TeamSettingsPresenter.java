/*
 * Drives a team settings screen whose activity shows one fragment at a time in a single container.
 * The team id from the launch bundle is used to fetch team details, which are cached in mTeam and
 * in the model before the first fragment is added. Clicks from the activity and its fragments
 * arrive in onClick, which either opens a sub-screen with replaceFragment or sends an edit,
 * transfer, leave, delete or publish request through the model. Results come back through
 * WeakViewCallback instances, and most of them update mTeam and the visible fragment, often after
 * popping the back stack with a one-shot listener. The fragment returned by getCurrentFragment
 * decides where list results, picked images and location results go.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.adapters.SettingsUserAdapter;
import com.tordaren.sport.rujun.community.app.createTeam.InputAuthCodeFragment;
import com.tordaren.sport.rujun.community.app.location.LocationActivity;
import com.tordaren.sport.rujun.community.app.pick.PickActivity;
import com.tordaren.sport.rujun.community.beans.CityItem;
import com.tordaren.sport.rujun.community.beans.ClipImageArguments;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.IPoi;
import com.tordaren.sport.rujun.community.beans.IRefreshListView;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.TeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.SelectCityPopupWindow;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.SingleInputAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeamSettingsPresenter extends RefreshListPresenter<TeamSettingsActivity, TeamSettingsModel, UserCommunity> implements View.OnClickListener {
    /**
     * Request code passed to LocationActivity; onActivityResult handles a result only when it
     * carries this code and a non-null intent.
     */
    private static final int REQUEST_CODE_LOCATION = 1902;
    /**
     * Set from the "teamId" bundle entry in onViewCreated and passed to every team request; it
     * stays 0 if that bundle is null.
     */
    private long teamId;
    /**
     * Team details shared with every fragment built by addFragment or replaceFragment. While it is
     * null, those two methods, onFragmentCreated and the invite share do nothing. It is replaced
     * after a leadership transfer and patched field by field in updateText.
     */
    private BaseTeamInfo mTeam;
    /**
     * Total from the last count callback that arrived while a TeamRefreshFragment was visible;
     * getLoadMoreIndex derives the next page from it.
     */
    private int mCount;
    /**
     * Set through setCanCancelInputMethodByOutsideOfEditRect and returned unchanged by
     * cancelInputMethodByOutsideOfEditRect; null until it is set.
     */
    private Rect rect;

    public TeamSettingsPresenter(TeamSettingsActivity view, TeamSettingsModel model) {
        super(view, model);
    }

    @Override
    public boolean useListWithCount() {
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Handles images sent under the "event_pick_img" tag, and ignores any object that is not a
     * Material. Where the image goes depends on which fragment is visible when the event arrives.
     */
    public void onEventReceive(MessageWrap messageWrap) {
        if (TextUtils.equals(messageWrap.getTag(), "event_pick_img")) {
            Object object = messageWrap.getObject();
            if (object instanceof Material) {
                // On the publish fragment the image is only stored in that fragment;
                // onNavigationRightClick uploads it later, when the event is published.
                Fragment currentFragment = getCurrentFragment();
                if (currentFragment instanceof TeamSettingsFragment) {
                    // On the settings fragment the icon is saved in two steps: the file is
                    // uploaded first, and then its returned URL is written to the team's
                    // "headImageAddress" field.
                    view.startLoading();
                    model.uploadFile((Material) object, new WeakViewCallback<TeamSettingsActivity, Material>(view) {
                        @Override
                        public void onSuccess(TeamSettingsActivity view, Material data) {
                            model.teamEdit(teamId, "headImageAddress", data.getUrl(), new WeakViewCallback<TeamSettingsActivity, Object>(view) {
                                @Override
                                public void onSuccess(TeamSettingsActivity view, Object data2) {
                                    // The visible fragment is looked up again because it may have
                                    // changed during the two requests. The icon is updated from
                                    // the Material that was picked locally, not from the uploaded
                                    // one.
                                    Fragment currentFragment = getCurrentFragment();
                                    if (currentFragment instanceof TeamSettingsFragment) {
                                        ((TeamSettingsFragment) currentFragment).updateIcon((Material) object);
                                    }
                                    view.stopLoading();
                                }
                            });
                        }
                    });
                } else if (currentFragment instanceof TeamPublishFragment) {
                    ((TeamPublishFragment) currentFragment).setupBackGroundMaterial((Material) object);
                }
            }
        }
    }

    /**
     * On the transfer screen, tapping a member asks for confirmation and then hands team
     * leadership to that user. Taps on other screens or from other adapters are ignored.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View itemView, int position) {
        if (getCurrentFragment() instanceof TeamTransferFragment) {
            if (adapter instanceof SettingsUserAdapter) {
                Object item = adapter.getItem(position);
                if (item instanceof UserCommunity) {
                    new SimpleAlertDialog(view)
                            .setText(view.getString(R.string.team_settings_confirm_select_head, ((UserCommunity) item).getName()))
                            .setOnClickListener((dialog, which) -> {
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    ((TeamSettingsActivity) view).startLoading();
                                    model.teamTransfer(teamId, ((UserCommunity) item).getUserId(),
                                            new WeakViewCallback<TeamSettingsActivity, Object>(((TeamSettingsActivity) view)) {
                                                @Override
                                                public void onSuccess(TeamSettingsActivity view2, Object data) {
                                                    // After the transfer succeeds, the team details are
                                                    // fetched again, so that mTeam and the model hold
                                                    // the server's state after the change.
                                                    model.teamDetails(false, teamId, new WeakViewCallback<TeamSettingsActivity, BaseTeamInfo>(view2) {
                                                        @Override
                                                        public void onSuccess(TeamSettingsActivity view, BaseTeamInfo data) {
                                                            model.setBaseTeamInfo(data);
                                                            mTeam = data;
                                                            view.stopLoading();
                                                            // One pop is queued, and a second one is then run
                                                            // immediately with a listener, so two back stack
                                                            // entries are removed. The listener removes itself
                                                            // on its first call and sets up the settings
                                                            // fragment with the new mTeam if that fragment is
                                                            // visible at that point.
                                                            view.getSupportFragmentManager().popBackStack();
                                                            popBackStack(fragment -> {
                                                                if (fragment instanceof TeamSettingsFragment) {
                                                                    ((TeamSettingsFragment) fragment).setup(mTeam);
                                                                }
                                                            }, true);
                                                        }

                                                        @Override
                                                        public void onFailed(TeamSettingsActivity view, String msg) {
                                                            super.onFailed(view, msg);
                                                            ToastImp.makeText(view, view.getString(R.string.team_setting_detail_toast1)).show();
                                                            view.setResult(-1);
                                                            view.finish();
                                                        }
                                                    });
                                                }
                                            });
                                }
                            }).show();
                }
            }
        }
    }

    @Override
    public void onViewCreated(Bundle from) {
        // When the bundle is null, no team is loaded and no fragment is added.
        if (from != null) {
            teamId = from.getLong("teamId");
            view.startLoading();
            model.teamDetails(false, teamId, new WeakViewCallback<TeamSettingsActivity, BaseTeamInfo>(view) {
                @Override
                public void onSuccess(TeamSettingsActivity view, BaseTeamInfo data) {
                    model.setBaseTeamInfo(data);
                    mTeam = data;
                    // The first fragment is added only after mTeam is set, because addFragment
                    // does nothing while it is null. It is added without a back stack entry, so it
                    // stays as the root screen.
                    addFragment(TeamSettingsFragment.class);
                    view.stopLoading();
                }
            });
        }
    }

    @Override
    public void onResume() {

    }

    /**
     * Called when a hosted fragment is created; it is ignored until the team details have loaded.
     * The settings fragment is filled from mTeam, and a TeamRefreshFragment starts its first load
     * with its own class stored under "cls" in the bundle.
     */
    public void onFragmentCreated(Fragment fragment) {
        if (mTeam == null) {
            return;
        }
        LogUtils.d(fragment.getClass() + "");
        if (fragment instanceof TeamSettingsFragment) {
            ((TeamSettingsFragment) fragment).setup(mTeam);
        } else if (fragment instanceof TeamRefreshFragment) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cls", fragment.getClass());
            onRefresh(bundle, true, false);
        }
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        // Pull refresh and load more take the list type from the visible fragment's class. They
        // pass false where onFragmentCreated passes true.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cls", getCurrentFragment().getClass());
        onRefresh(bundle, false, isLoadMore);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onInternalSuccessCompat(IRefreshListView view, List data, boolean isLoadMore) {
        // List results go to the visible fragment when it is a TeamRefreshFragment, not to the
        // view passed in. If another fragment is visible by then, the result is dropped.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof TeamRefreshFragment) {
            super.onInternalSuccessCompat((IRefreshListView) currentFragment, data, isLoadMore);
        }
    }

    @Override
    public void onInternalSuccessCountCompat(IRefreshListView refreshListView, int count) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof TeamRefreshFragment) {
            // Cached only here, so mCount holds the total for the last refresh list that received
            // a count.
            mCount = count;
            super.onInternalSuccessCountCompat((IRefreshListView) currentFragment, count);
        }
    }

    @Override
    public int getLoadMoreIndex() {
        // The next page is the number of full pages plus one, and a total that is not a whole
        // number of pages returns -1 instead. With a page size of 20, mCount 40 gives 40 / 20 + 1
        // = 3, mCount 0 gives 1, and mCount 45 leaves a remainder of 5, so it returns -1.
        if (getCurrentFragment() instanceof TeamRefreshFragment) {
            int size = mCount;
            LogUtils.i("onRefresh -- size：" + size + "，getPageSize()：" + getPageSize() + ", view：" + view.getClass().getName());
            if (size % getPageSize() != 0) {
                return -1;
            }
            return (size / getPageSize()) + 1;
        } else {
            return super.getLoadMoreIndex();
        }
    }

    @Override
    public void onClick(View v) {
        // Central click handler for the activity and its fragments. Most settings rows are
        // compared with R.string values rather than R.id values, so those rows only match if their
        // view id is set to the string resource value.
        int vId = v.getId();
        if (vId == R.id.team_settings_right) { //导航右标：发布
            onNavigationRightClick();
        } else if (vId == R.string.team_settings_num) {

            LogUtils.d("team_settings_num");

        } else if (vId == R.id.team_publish_bg) {
            // The publish background is cropped with arguments built from one dimension resource,
            // used twice. The icon branch below uses the default crop arguments.
            int size = view.getResources().getDimensionPixelSize(R.dimen.x12);
            ClipImageArguments arguments = new ClipImageArguments(1.75f, size, -1, size);
            PickActivity.startActivityByClipImg(view, TeamSettingsPresenter.class, arguments);
        } else if (vId == R.string.team_settings_icon) { //icon
            PickActivity.startActivityByClipImg(view, TeamSettingsPresenter.class);
        } else if (vId == R.string.team_settings_name) { //队组名称
            onTeamNameClick();
        } else if (vId == R.string.team_settings_region) { //地区
            onRegionClick();
        } else if (vId == R.string.team_settings_signature) { //个性签名
            replaceFragment(TeamSignatureFragment.class);
        } else if (vId == R.string.team_settings_description) { //队组描述
            replaceFragment(TeamDescriptionFragment.class);
        } else if (vId == R.string.team_settings_notice) { //队组公告
            replaceFragment(TeamNoticeFragment.class);
        } else if (vId == R.string.team_settings_publish) { //队组活动
            replaceFragment(TeamPublishFragment.class);
        } else if (vId == R.string.team_settings_verification) { //激活码
            replaceFragment(InputAuthCodeFragment.class);
        } else if (vId == R.string.team_settings_invite) { //邀请好友
            // Sharing needs the loaded team, so the invite row does nothing before the details
            // arrive.
            if (mTeam != null) {
                CommunityManager.getInstance().onShare(view.getActivity(), (View) null, mTeam);
            }
        } else if (vId == R.string.team_settings_manage) { //成员管理
            replaceFragment(TeamManageFragment.class);
        } else if (vId == R.string.team_settings_remove) { //移除成员
            replaceFragment(TeamRemoveMemberFragment.class);
        } else if (vId == R.string.team_settings_exit) { //退出队组
            onExitTeamClick();
        } else if (vId == R.string.team_settings_dissolve_exit) { //解散队组
            onDeleteTeamClick();
        } else if (vId == R.string.team_settings_manage_transfer) { //转让管理
            replaceFragment(TeamTransferFragment.class);
        } else if (vId == R.string.team_settings_manage_head) { //管理领队
            replaceFragment(TeamCoachFragment.class);
        } else if (vId == R.id.shape_settings_coach_delete) {
            replaceFragment(TeamRemoveCoachFragment.class);
        } else if (vId == R.id.shape_settings_coach_add) {
            replaceFragment(TeamAddCoachFragment.class);
        } else if (vId == R.id.btn_complete) {
            onAuthDoneClick(v);
        } else if (vId == R.id.team_publish_location) {
            LocationActivity.startActivityForResult(view, false, REQUEST_CODE_LOCATION);
        }
    }

    /**
     * Deletes the team and, on success, finishes the activity. Result -1 is set first when the
     * view is the settings activity.
     */
    private void onDeleteTeamClick() {
        LogUtils.d("onDeleteTeamClick");
        view.startLoading();
        model.teamDelete(teamId, new WeakViewCallback<IContract.IView, Object>(view) {
            @Override
            public void onSuccess(IContract.IView view, Object data) {
                view.stopLoading();
                if (view instanceof TeamSettingsActivity) {
                    ((TeamSettingsActivity) view).setResult(-1);
                }
                view.finish();
            }
        });
    }

    /**
     * A member whose level is HEAD is sent to the transfer screen instead of leaving. Any other
     * level leaves the team and finishes the activity with result -1, as onDeleteTeamClick does.
     */
    private void onExitTeamClick() {
        LogUtils.d("onExitTeamClick");
        Level level = mTeam.getLevel();
        if (Level.HEAD.equals(level)) {
            replaceFragment(TeamTransferFragment.class);
        } else {
            view.startLoading();
            model.teamLeave(teamId, new WeakViewCallback<IContract.IView, Object>(view) {
                @Override
                public void onSuccess(IContract.IView view, Object data) {
                    view.stopLoading();
                    if (view instanceof TeamSettingsActivity) {
                        ((TeamSettingsActivity) view).setResult(-1);
                    }
                    view.finish();
                }
            });
        }
    }

    private void onAuthDoneClick(View v) {
        // The verification code is read from the clicked view's tag, stored under the
        // R.id.btn_complete key, and saved as the "inviteCode" field through modifyWithUpdate.
        Object authCode = v.getTag(R.id.btn_complete);
        modifyWithUpdate(R.string.team_settings_verification, authCode.toString());
    }

    public boolean onNavLeftIconClick() {
        // Returns true when back navigation is handled here. On the notice editor a confirmation
        // dialog is shown, and the screen is popped only on the positive button. Every other
        // screen returns false, leaving back navigation to the caller.
        if (getCurrentFragment() instanceof TeamNoticeFragment) {
            new SimpleAlertDialog(view)
                    .setText(view.getString(R.string.settings_exit_edit))
                    .setOnClickListener((dialog, which) -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            popBackStack(null);
                        }
                    }).show();
            return true;
        }
        return false;
    }

    private void onNavigationRightClick() {
        Fragment currentFragment = getCurrentFragment();
        // Text editors save their text. The notice, unlike the signature and description, is saved
        // only after a confirmation dialog.
        if (currentFragment instanceof TeamTextEditFragment) {
            String text = ((TeamTextEditFragment) currentFragment).getText();
            if (currentFragment instanceof TeamSignatureFragment) {
                modifyWithUpdate(R.string.team_settings_signature, text);
            } else if (currentFragment instanceof TeamNoticeFragment) {
                new SimpleAlertDialog(view)
                        .setText(view.getString(R.string.settings_confirm_publish))
                        .setOnClickListener((dialog, which) -> {
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                modifyWithUpdate(R.string.team_settings_notice, text);
                            }
                        }).show();
            } else if (currentFragment instanceof TeamDescriptionFragment) {
                modifyWithUpdate(R.string.team_settings_description, text);
            }
        } else if (currentFragment instanceof TeamRemoveMemberFragment) {
            // The member list screens share one confirm-and-act flow. The message resource is
            // chosen by the fragment's type and formatted with the number of checked users, so
            // three checked users give a message built with 3.
            int tips = R.string.settings_confirm_remove_member;
            if (currentFragment instanceof TeamRemoveCoachFragment) {
                tips = R.string.settings_confirm_remove_coach;
            } else if (currentFragment instanceof TeamAddCoachFragment) {
                tips = R.string.settings_confirm_add_coach;
            }
            List checkedUserList = ((TeamRemoveMemberFragment) currentFragment).getCheckedUserList();
            final int finalTips = tips;
            new SimpleAlertDialog(view)
                    .setText(view.getString(tips, checkedUserList.size()))
                    .setOnClickListener((dialog, which) -> {
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            ((TeamSettingsActivity) view).startLoading();
                            // The fragment class, the chosen message id and the checked users all
                            // go to model.action. On success the list screen is popped without a
                            // listener.
                            model.action(currentFragment.getClass(), finalTips, checkedUserList, new WeakViewCallback<TeamSettingsActivity, Object>(((TeamSettingsActivity) view)) {
                                @Override
                                public void onSuccess(TeamSettingsActivity view, Object data) {
                                    view.stopLoading();
                                    popBackStack(null);
                                }
                            });
                        }
                    }).show();
        } else if (currentFragment instanceof TeamPublishFragment) {
            TeamPublishFragment previousFragment = (TeamPublishFragment) currentFragment;
            TeamEvents events = previousFragment.getEvents();

            // the start time must be before the stop time
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Equal start and stop times are also rejected, because before() is false for them. If
            // either string fails to parse, the stack trace is printed and publishing goes ahead
            // without the check.
            try {
                Date startDate = simpleDateFormat.parse(events.getStartTimeStr());
                Date stopDate = simpleDateFormat.parse(events.getStopTimeStr());
                if (!startDate.before(stopDate)) {
                    ToastImp.makeText(view, view.getString(R.string.team_setting_detail_toast2)).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Publishing is a chain: the background image picked earlier is uploaded, its URL is
            // written into the events object, and only then is the event sent.
            view.startLoading();
            model.uploadFile(previousFragment.getMaterial(), new WeakViewCallback<TeamSettingsActivity, Material>(view) {
                @Override
                public void onSuccess(TeamSettingsActivity view, Material material) {
                    events.setActiveImgAddress(material.getUrl());
                    model.teamEventPublish(events, new WeakViewCallback<TeamSettingsActivity, Long>(view) {

                        @Override
                        public void onSuccess(TeamSettingsActivity view, Long teamEventId) {
                            // Before the details screen opens, the events object gets the team's
                            // name and id if mTeam is loaded. A returned event id opens the
                            // details by id; otherwise the local events object is passed. The
                            // publish screen is then popped.
                            view.stopLoading();
                            ToastImp.makeText(view, R.string.team_events_publish_success).show();
                            // 跳转最新活动
                            if (mTeam != null){
                                events.setTeamName(mTeam.getName());
                                events.setTeamId(mTeam.getTeamIdByI());
                            }
                            if (teamEventId != null) {
                                TeamEventsDetailsActivity.startActivity(view, teamEventId);
                            } else {
                                TeamEventsDetailsActivity.startActivity(view, events);
                            }
                            popBackStack(null);
                        }
                    });
                }
            });
        }
    }

    /**
     * Maps a settings message id to the server field name and saves the content. Only the
     * signature, verification, notice and description ids are mapped here; the team name is saved
     * by onTeamNameClick instead. On success one back stack entry is popped, and once the stack
     * has changed, updateText patches mTeam and the fragment that is then visible.
     */
    void modifyWithUpdate(final int tips, final String content) {
        view.startLoading();
        String name = "";
        if (tips == R.string.team_settings_signature) {
            name = "personalSignature";
        } else if (tips == R.string.team_settings_verification) {
            name = "inviteCode";
        } else if (tips == R.string.team_settings_notice) {
            name = "teamNotice";
        } else if (tips == R.string.team_settings_description) {
            name = "introduction";
        }

        model.teamEdit(teamId, name, content, new WeakViewCallback<TeamSettingsActivity, Object>(view) {
            @Override
            public void onSuccess(TeamSettingsActivity view, Object data) {
                view.stopLoading();
                popBackStack(fragment -> updateText(fragment, tips, content));
                view.stopLoading();
            }
        });
    }

    /**
     * Keeps the cached team and the settings screen in step with a saved value. mTeam is patched
     * according to the same message id, and the fragment is updated only when it is the settings
     * fragment.
     */
    private void updateText(Fragment currentFragment, int tips, String content) {
        if (mTeam != null) {
            if (tips == R.string.team_settings_name) {
                mTeam.setTeamName(content);
            } else if (tips == R.string.team_settings_signature) {
                mTeam.setPersonalSignature(content);
            } else if (tips == R.string.team_settings_verification) {
                mTeam.setInviteCode(content);
            } else if (tips == R.string.team_settings_notice) {
                mTeam.setTeamNotice(content);
            } else if (tips == R.string.team_settings_description) {
                mTeam.setIntroduction(content);
            }
        }
        if (currentFragment instanceof TeamSettingsFragment) {
            ((TeamSettingsFragment) currentFragment).updateValue(tips, content);
        }
    }

    /**
     * Opens a city picker. The chosen city's province and name are saved as the team location, and
     * the settings fragment shows them joined with no separator, so province "A" and city "B" show
     * as "AB".
     */
    private void onRegionClick() {
        final SelectCityPopupWindow popupWindow = new SelectCityPopupWindow(view.getActivity()) {
            @Override
            public void onCitySelected(final CityItem cityItem) {
                view.startLoading();
                model.teamEditLocation(teamId, cityItem.getProvince(), cityItem.getName(), new WeakViewCallback<TeamSettingsActivity, String>(view) {
                    @Override
                    public void onSuccess(TeamSettingsActivity view2, String data) {
                        Fragment currentFragment = getCurrentFragment();
                        if (currentFragment instanceof TeamSettingsFragment) {
                            ((TeamSettingsFragment) currentFragment).updateRegion(cityItem.getProvince() + cityItem.getName());
                        }
                        view2.stopLoading();
                    }
                });
            }
        };
        // On dismiss, backgroundAlpha is called with false on the activity the popup was opened
        // on.
        popupWindow.setOnDismissListener(() -> {
            popupWindow.backgroundAlpha(((TeamSettingsActivity) view).getActivity(), false);
        });
        popupWindow.open(view.getActivity());
    }

    /**
     * Asks for a new team name of at most 18 characters and saves it as "teamName". The dialog
     * pushes no screen, so on success updateText is applied directly to the visible fragment, with
     * no pop first.
     */
    private void onTeamNameClick() {
        final SingleInputAlertDialog dialog = new SingleInputAlertDialog(view);
        dialog.setMaxlength(18);
        dialog.setHint(view.getResources().getString(R.string._18));
        dialog.setOnClickListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                String text = dialog.getText();
                ((TeamSettingsActivity) view).startLoading();
                model.teamEdit(teamId, "teamName", text, new WeakViewCallback<TeamSettingsActivity, Object>(((TeamSettingsActivity) view)) {
                    @Override
                    public void onSuccess(TeamSettingsActivity view, Object data) {
                        Fragment currentFragment = getCurrentFragment();
                        updateText(currentFragment, R.string.team_settings_name, text);
                        view.stopLoading();
                    }
                });
            }
        });
        dialog.setTitle(view.getResources().getString(R.string.team_name));
        dialog.show();
    }

    //add fragment
    public <F extends TeamSettingsBaseFragment> void addFragment(Class<F> cls) {
        // Builds the fragment with this presenter and the cached team, then adds it to the
        // container tagged with its simple class name and without a back stack entry.
        if (mTeam == null) {
            return;
        }
        TeamSettingsBaseFragment fragment = TeamSettingsBaseFragment.newInstance(cls, this, mTeam);
        view.getSupportFragmentManager().beginTransaction()
                .add(R.id.base_container, fragment, cls.getSimpleName())
                .commit();
    }

    //replace fragment
    public <F extends TeamSettingsBaseFragment> void replaceFragment(Class<F> cls) {
        // Works like addFragment, but replaces the visible fragment and records a back stack
        // entry, so popBackStack or back navigation returns to the previous screen.
        if (mTeam == null) {
            return;
        }
        TeamSettingsBaseFragment fragment = TeamSettingsBaseFragment.newInstance(cls, this, mTeam);
        view.getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.base_container, fragment, cls.getSimpleName()).commit();
    }

    public void popBackStack(OnBackStackChangedListener onBackStackChangedListener) {
        // Queued pop; the listener, if one is given, runs after the stack has changed.
        popBackStack(onBackStackChangedListener, false);
    }

    public void popBackStack(OnBackStackChangedListener onBackStackChangedListener, boolean self) {
        // The optional listener is registered before the pop and removes itself on its first call,
        // so it runs once and receives whichever fragment is visible after the change. With self
        // true, the pop runs inside this call; otherwise it is queued.
        if (onBackStackChangedListener != null) {
            FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    view.getSupportFragmentManager().removeOnBackStackChangedListener(this);
                    Fragment currentFragment = getCurrentFragment();
                    onBackStackChangedListener.onBackStackChanged(currentFragment);
                }
            };
            view.getSupportFragmentManager().addOnBackStackChangedListener(listener);
        }
        if (self) {
            view.getSupportFragmentManager().popBackStackImmediate();
        } else {
            view.getSupportFragmentManager().popBackStack();
        }
    }

    public Fragment getCurrentFragment() {
        // Returns the first visible fragment in the manager's list, or null when the list is null
        // or no fragment is visible. Routing throughout this presenter depends on this result.
        FragmentManager fragmentManager = view.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    public void setTitle(String title) {
        // Forwards title and right-side navigation text to the activity.
        view.setCustomTitle(title);
    }

    public void setRightText(String text) {
        view.setRightText(text);
    }

    public void setRightText(boolean textVisible, int drawRight) {
        view.setRightText(textVisible, drawRight);
    }

    public Rect cancelInputMethodByOutsideOfEditRect() {
        return rect;
    }

    public void setCanCancelInputMethodByOutsideOfEditRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * One-shot callback for popBackStack; it receives the fragment that is visible once the back
     * stack has changed.
     */
    interface OnBackStackChangedListener {
        void onBackStackChanged(Fragment currentFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked place comes back in a bundle under the "data" extra, with the place itself
        // under "location". The result code is not checked; only the request code and a non-null
        // intent are. The place is applied only if the publish fragment is visible.
        if (REQUEST_CODE_LOCATION == requestCode && null != data) {
            Bundle bundle = data.getBundleExtra("data");
            IPoi iPoi = (IPoi) bundle.getSerializable("location");

            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof TeamPublishFragment) {
                ((TeamPublishFragment) currentFragment).setupLocation(iPoi);
            }
        }
    }
}
