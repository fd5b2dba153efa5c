/*
 * Shows a team's notice with the poster's avatar, name and publish time, all read from the
 * BaseTeamInfo passed in as "team_info". Members whose level is HEAD also get a nav button that
 * first opens an EditorNoticeFragment over the content and then, with its tag switched to
 * preview_done, calls the fragment's submit. onBackPressed asks for confirmation while an editor
 * fragment is visible and, if the user confirms, finishes the whole activity. The presenter and
 * model add no loading of their own.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeamNotice;
import com.tordaren.sport.rujun.community.beans.Level;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;
import com.tordaren.sport.rujun.community.beans.imp.UserCommunity;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;

import java.util.List;

public class TeamNoticeActivity extends BaseActivity2<TeamNoticePresenter, ITeamNotice> {

    public static final int START_CODE = 0x312;

    private BaseTeamInfo teamInfo;

    private ImageView comment_item_icon;
    private TextView tv_team_notice;
    private EditorNoticeFragment fragment;
    private TextView editor;

    @Override
    protected TeamNoticePresenter newPresenter() {
        return new TeamNoticePresenter(this, new TeamNoticeModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // teamInfo is assigned only in getCustomContentView, so that method must have run inside
        // super.onCreate before this check.
        if (Level.HEAD.equals(teamInfo.getLevel())) {
            editor = newNavTextView(getString(R.string.editor));
            // The tag records the button's mode; openEditorNoticeFragment switches it to
            // R.string.preview_done, so the first click opens the editor and later clicks submit.
            editor.setTag(R.string.editor);
            editor.setOnClickListener(v -> {
                if (v.getTag() instanceof Integer) {
                    if (((int) v.getTag()) == R.string.editor) {
                        openEditorNoticeFragment();
                    } else if (((int) v.getTag()) == R.string.preview_done) {
                        // fragment is set only by openEditorNoticeFragment, so a submit is
                        // attempted only after the editor has been opened.
                        if (fragment != null) {
                            fragment.submit();
                        }
                    }
                }
            });
            addView2NavMenu(editor);
        }
    }

    @Override
    protected View getCustomContentView() {
        // The cast throws if "team_info" holds another type; a missing entry leaves teamInfo null
        // and the next lines fail.
        teamInfo = (BaseTeamInfo) getArguments().getSerializable("team_info");
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_look_team_notice, null);
        comment_item_icon = (ImageView) inflate.findViewById(R.id.comment_item_icon);
        tv_team_notice = (TextView) inflate.findViewById(R.id.tv_team_notice);
        TextView tv_user_name = (TextView) inflate.findViewById(R.id.tv_user_name);
        TextView tv_publish_time = (TextView) inflate.findViewById(R.id.tv_publish_time);
        UserCommunity teamNoticeUser = teamInfo.getTeamNoticeUser();
        String userName = teamNoticeUser == null ? null : teamNoticeUser.getUserName();
        String publishTime = teamInfo.getTeamNoticeTime();
        // The avatar, name and time are filled only when a notice user exists; otherwise those
        // views keep their layout defaults.
        if (teamNoticeUser != null) {
            Tools.displayImageCircle(comment_item_icon, teamNoticeUser.getUserAvatar());
            tv_user_name.setText(TextUtils.isEmpty(userName) ? "" : userName);
            tv_publish_time.setText(Tools.convertNoticeTime(publishTime));
        }
        // The notice text is set even when there is no notice user.
        tv_team_notice.setText(teamInfo.getNotice());
        return inflate;
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.team_settings_notice);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                // Only a visible EditorNoticeFragment counts, so an editor that was added but is
                // hidden lets back act as usual.
                if (fragment1.isVisible() && fragment1 instanceof EditorNoticeFragment) {
                    new SimpleAlertDialog(this).setText(getString(R.string.settings_exit_edit))
                            .setOnClickListener((dialog, which) -> {
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    cloeEditorNoticeFragment(fragments);
                                }
                            }).show();
                    // Returning here keeps super.onBackPressed from running while the dialog is
                    // open; the screen closes only if the positive button is pressed.
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    private void openEditorNoticeFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Each call makes and adds a new fragment instance, and the fragment field keeps the
        // latest one for submit.
        fragment = EditorNoticeFragment.getInstance(teamInfo.getTeamNotice(), teamInfo.getTeamIdByI());
        transaction.add(R.id.base_container, fragment).commit();
        // editor exists only for HEAD-level members, hence the null check.
        if (null != editor) {
            editor.setText(getString(R.string.preview_done));
            editor.setTag(R.string.preview_done);
        }
    }

    /**
     * Leaves the whole activity through finish rather than removing only the editor fragment.
     */
    private void cloeEditorNoticeFragment(List<Fragment> fragments) {
        finish();
    }
}
