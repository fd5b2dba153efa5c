/*
 * Hosts the team settings screens. It is started for a result with the team id in its bundle, and
 * it owns a single right-hand navigation text view. Clicks on that view go to the presenter, and
 * its text and enabled state are set through the two setRightText overloads. Image-pick messages
 * from EventBus are passed to the presenter, and the left navigation icon is offered to the
 * presenter before the default handling. The refresh layout and the adapter are both returned as
 * null.
 */
package com.tordaren.sport.rujun.community.app.settings;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.RefreshListActivity;
import com.tordaren.sport.rujun.community.beans.IUser;
import com.tordaren.sport.rujun.community.beans.MessageWrap;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamSettingsActivity extends RefreshListActivity<IUser, TeamSettingsPresenter> {
    /**
     * The request code the caller receives with the result of this screen.
     */
    public static final int EXIT_REQUEST_CODE = 2455;
    private TextView rightTextView;

    public static void startActivity(Activity activity, long teamId) {
        Bundle bundle = new Bundle();
        bundle.putLong("teamId", teamId);
        Tools.startActivityForResult(activity, TeamSettingsActivity.class, EXIT_REQUEST_CODE, bundle);
    }

    @Override
    protected TeamSettingsPresenter newPresenter() {
        return new TeamSettingsPresenter(this, new TeamSettingsModel());
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }

    @Override
    protected View getCustomContentView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.base_container).setBackgroundColor(Color.BLACK);
        rightTextView = newNavTextView("");
        rightTextView.setId(R.id.team_settings_right);
        // Stays hidden until setRightText(String) gives it non-empty text.
        rightTextView.setVisibility(View.GONE);
        // The presenter handles the clicks, and the team_settings_right id set above identifies
        // this view.
        rightTextView.setOnClickListener(presenter);
        addView2NavMenu(rightTextView);
        // Registered in onCreate and unregistered in onDestroy, and these two calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so the presenter can touch views. Only the "event_pick_img"
     * tag is forwarded, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceive(MessageWrap messageWrap) {
        String tag = messageWrap.getTag();
        if (TextUtils.equals(tag, "event_pick_img")) {
            presenter.onEventReceive(messageWrap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    public Rect cancelInputMethodByOutsideOfEditRect() {
        return presenter.cancelInputMethodByOutsideOfEditRect();
    }

    public void setRightText(String text) {
        // Null or empty text both hide the view.
        rightTextView.setText(TextUtils.isEmpty(text) ? "" : text);
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setRightText(boolean enable, int color) {
        // This overload changes only color and enabled state, and it leaves the text and
        // visibility as they are.
        rightTextView.setTextColor(color);
        rightTextView.setEnabled(enable);
    }

    @Override
    public void onNavLeftIconClick() {
        // The presenter returns true when it handled the click. Otherwise the default back
        // handling runs.
        if (!presenter.onNavLeftIconClick()) {
            super.onNavLeftIconClick();
        }
    }
}
