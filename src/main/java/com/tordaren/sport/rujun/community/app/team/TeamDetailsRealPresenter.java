package com.tordaren.sport.rujun.community.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.settings.TeamSettingsActivity;
import com.tordaren.sport.rujun.community.beans.ITeamDetailFragment;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.TeamJoinByTeamReqDto;
import com.tordaren.sport.rujun.community.beans.imp.TeamJoinReqDto;
import com.tordaren.sport.rujun.community.utils.Callback2;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.SelectTeamDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import java.util.List;

public class TeamDetailsRealPresenter extends BasePresenter<TeamDetailRealActivity, BaseModel> implements Callback2<Fragment> {
    /**
     * Read once in onViewCreated and reused by every reload in onResume.
     */
    private long teamId;

    private BaseTeamInfo baseTeamInfo;

    public TeamDetailsRealPresenter(TeamDetailRealActivity view, BaseModel model) {
        super(view, model);

    }



    @Override
    public void onViewCreated(Bundle bundle) {
        super.onViewCreated(bundle);
        // getLong gives 0 when the "team_id" extra is missing.
        teamId = bundle.getLong("team_id");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading is stopped only on the success path; both failure paths close the activity
        // instead.
        view.startLoading();
        // Runs on every resume, so the screen is reloaded after each successful join and whenever
        // the user comes back from another screen.
        model.teamDetails(false, teamId, new WeakViewCallback<TeamDetailRealActivity, BaseTeamInfo>(view) {
            @Override
            public void onSuccess(TeamDetailRealActivity view, BaseTeamInfo data) {
                // Stored before the null check, so a null result also clears earlier info, and the
                // join and settings methods then return early.
                baseTeamInfo = data;
                if (data == null) {
                    ToastImp.makeText(view, view.getString(R.string.team_detail_get_failed)).show();
                    view.finish();
                    return;
                }
                ITeamDetailFragment fragment = null;
                // The team info's isAdded flag picks the fragment: the joined-team view when it is
                // set, otherwise the join view.
                if (baseTeamInfo.isAdded()) {
                    fragment = new JoinedTeamDetailsFragment();
                } else {
                    fragment = new TeamDetailsFragment();
                }
                // Both calls come before the fragment is added, so its onCreate can pass the info
                // to its presenter and its onCreateView can call back here.
                fragment.setup(data);
                fragment.setCallback(TeamDetailsRealPresenter.this);
                // Removes every fragment left from earlier reloads so each resume leaves a single
                // details fragment instead of stacking them.
                final List<Fragment> fragments = view.getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment tag:fragments
                         ) {
                        // commitAllowingStateLoss lets the swap go through even if the response
                        // arrives after the activity saved its state.
                        view.getSupportFragmentManager().beginTransaction().remove(tag).commitAllowingStateLoss();
                    }
                }
                view.getSupportFragmentManager().beginTransaction().add(R.id.detail_real_container, (Fragment) fragment).commitAllowingStateLoss();
                view.stopLoading();
            }

            @Override
            public void onFailed(TeamDetailRealActivity view, String msg) {
                super.onFailed(view, msg);
                ToastImp.makeText(view, view.getString(R.string.team_setting_detail_toast1)).show();
                view.finish();
            }
        });
    }

    public void jump2TeamSettings() {
        if (baseTeamInfo==null){
            return;
        }
        TeamSettingsActivity.startActivity(view.getActivity(), baseTeamInfo.getTeamIdByI());
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returning RESULT_OK for its exit request closes this screen too.
        if (TeamSettingsActivity.EXIT_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            view.finish();
        }else if (requestCode == AuthCodeActivity.AUTH_RESULTS_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Missing extra defaults to 1, a personal join; for example a returned flag of 2 runs
            // joinTeamForTeamImp, and any other value does nothing.
            int  flag = data.getIntExtra("team_or_person", 1);
            if (flag == 1) {
                joinTeamForPersonImp();
            } else if (flag == 2) {
                joinTeamForTeamImp();
            }
        }
    }

    @Override
    public void callback(Fragment fragment) {
        LogUtils.d("callback : " + fragment.getClass().getSimpleName());
        if (fragment instanceof JoinedTeamDetailsFragment) {
            View view = this.view.newNavImageView(R.mipmap.nav_icon_setting);
            this.view.removeNavMenu();
            view.setLayoutParams(getLayoutParams());
            this.view.addView2NavMenu(view);
            view.setOnClickListener(v -> {
                jump2TeamSettings();
            });
            // The join-team icon appears only when the info's level is not Level.HEAD and
            // isTeamJoin is false.
            if (baseTeamInfo!=null&&!(Level.HEAD.equals(baseTeamInfo.getLevel())) && !baseTeamInfo.isTeamJoin()) {
                View view1 = this.view.newNavImageView(R.mipmap.nav_icon_jointeam);
                view1.setLayoutParams(getLayoutParams());
                this.view.addView2NavMenu(view1);
                view1.setOnClickListener(v -> {
                    joinTeamForTeamImp();
                });
            }
        }
    }

    /**
     * Square icon sized from the x48 dimension in pixels, centred vertically in the nav row.
     */
    private LinearLayout.LayoutParams getLayoutParams(){
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.x48);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        return layoutParams;
    }


    /**
     * Kept as a field so the click lambda can read the selection and onDetach can dismiss a dialog
     * that is still open.
     */
    private SelectTeamDialog selectTeamDialog;

    public void joinTeamForTeamImp() {
        if (baseTeamInfo == null) {
            return;
        }

        // Any click closes the dialog first, and only the confirm button goes on to send a
        // request.
        selectTeamDialog = new SelectTeamDialog(view.getActivity(), v1 -> {
            selectTeamDialog.dismiss();
            if (R.id.sport_note_list_confirm == v1.getId()) {
                List<Long> ids = selectTeamDialog.getSelectedTeam();
                // With no team selected, nothing is sent.
                if (ids.isEmpty()) {
                    return;
                }
                TeamJoinByTeamReqDto reqDto = new TeamJoinByTeamReqDto();
                reqDto.setJoinTeamIds(ids);
                reqDto.setTeamId(baseTeamInfo.getTeamId());
                // The invite code is attached only when the team has one.
                if (!TextUtils.isEmpty(baseTeamInfo.getInviteCode())) {
                    reqDto.setInviteCode(baseTeamInfo.getInviteCode());
                }
                model.teamJoinTeam(reqDto, new WeakViewCallback<TeamDetailRealActivity, Object>(view) {
                    @Override
                    public void onSuccess(TeamDetailRealActivity view, Object data) {
                        ToastImp.makeText(view.getActivity(), view.getString(R.string.joined_team_success)).show();
                        // A successful join reloads the details, which rebuilds the fragment to
                        // match the new joined state.
                        TeamDetailsRealPresenter.this.onResume();
                    }
                });

            }
        });
        selectTeamDialog.show();
    }

    public void joinTeamForPersonImp() {
        if (baseTeamInfo == null) {
            return;
        }
        // Sends the personal join directly; any invite-code check has already passed through
        // AuthCodeActivity before this point.
        TeamJoinReqDto reqDto = new TeamJoinReqDto();
        reqDto.setTeamId(baseTeamInfo.getTeamId());
        if (!TextUtils.isEmpty(baseTeamInfo.getInviteCode())) {
            reqDto.setInviteCode(baseTeamInfo.getInviteCode());
        }
        model.personJoinTeam(reqDto, new WeakViewCallback<TeamDetailRealActivity, Object>(view) {
            @Override
            public void onSuccess(TeamDetailRealActivity view, Object data) {
                ToastImp.makeText(view.getActivity(), view.getString(R.string.joined_team_success)).show();
                TeamDetailsRealPresenter.this.onResume();
            }
        });
    }

    @Override
    public void onDetach() {
        // Closes an open team-selection dialog so it does not outlive its host.
        if (selectTeamDialog!=null){
            selectTeamDialog.dismiss();
        }
        super.onDetach();
    }
}
