/*
 * Checks an entered invite code against a team. The team id and a flag are read from the bundle
 * passed to onViewCreated, then the code and id are sent through joinTeamCheck. On success the
 * flag is sent back as the activity result and the activity finishes. On failure the base callback
 * runs and the error dialog is shown.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.beans.imp.JoinTeamCheckRequest;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

public class AuthCodePresenter extends BasePresenter<AuthCodeActivity, AuthCodeModel> {

    private static final String TAG = "AuthCodePresenter";

    private long teamId;
    private int flag;

    public AuthCodePresenter(AuthCodeActivity view, AuthCodeModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated(Bundle from) {
        super.onViewCreated(from);
        // onViewCreated must run before startAuthCode, otherwise teamId is still 0 when the
        // request is built.
        teamId = from.getLong("team_id");
        flag = from.getInt("team_or_person");
    }

    public void startAuthCode(String inputCode) {
        JoinTeamCheckRequest joinTeamCheckRequest = new JoinTeamCheckRequest();
        joinTeamCheckRequest.setInviteCode(inputCode);
        joinTeamCheckRequest.setTeamId(teamId);

        model.joinTeamCheck(joinTeamCheckRequest, new WeakViewCallback<AuthCodeActivity, Object>(view) {
            @Override
            public void onSuccess(AuthCodeActivity view, Object o) {
                callbackResults();
            }

            @Override
            public void onFailed(AuthCodeActivity view, String msg) {
                super.onFailed(view, msg);
                view.showErrorDialog();
            }
        });
    }

    private void callbackResults() {
        Intent intent = new Intent();
        // The caller gets back the same flag it passed in, together with RESULT_OK.
        intent.putExtra("team_or_person", flag);
        view.setResult(Activity.RESULT_OK, intent);
        view.finish();
    }
}
