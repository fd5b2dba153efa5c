/*
 * Hosts the invite-code entry screen. It adds the input fragment to the base container and waits
 * on the EventBus for a message tagged "event_auto_code", whose payload string it hands to the
 * presenter for checking. A failed check shows the error dialog created in onCreate. onDestroy
 * unregisters from the bus and dismisses that dialog if it is showing.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.app.createTeam.InputAuthCodeFragment;
import com.tordaren.sport.rujun.community.beans.ITeamAuthCode;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.widget.AuthCodeErrorAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthCodeActivity extends BaseActivity2<AuthCodePresenter, ITeamAuthCode> {

    public static final int AUTH_RESULTS_CODE = 3536;
    private AuthCodeErrorAlertDialog dialog;

    @Override
    protected AuthCodePresenter newPresenter() {
        return new AuthCodePresenter(this, new AuthCodeModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events reach this activity only
        // between those two calls.
        EventBus.getDefault().register(this);
        dialog = new AuthCodeErrorAlertDialog(this);
    }

    @Override
    protected View getCustomContentView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the fragment only when the container is empty, so a recreated activity keeps the
        // restored fragment instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.base_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_container, InputAuthCodeFragment.getInstance()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissed here so the dialog's window does not outlive the destroyed activity.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.auth_code_title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNumber(MessageWrap messageWrap) {
        // Messages with other tags are ignored; the payload is cast to String, so a non-string
        // object under this tag throws ClassCastException.
        if (TextUtils.equals(messageWrap.getTag(), "event_auto_code")) {
            presenter.startAuthCode((String) messageWrap.getObject());
        }
    }

    public void showErrorDialog() {
        dialog.show();
    }
}
