/*
 * Edits a team notice in a full-height text box. getInstance packs the notice and team id into the
 * arguments, and onCreateView prefills the box from them. submit rejects empty text, asks for
 * confirmation and hands the text to the presenter only on the positive button. It reuses the team
 * text-edit layout with the length counter hidden.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.BaseFragment;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.widget.SimpleAlertDialog;
import com.tordaren.sport.rujun.community.widget.ToastImp;

public class EditorNoticeFragment extends BaseFragment<Object, EditorNoticePresenter> {

    private AppCompatEditText fragment_team_text_edit;
    private TextView fragment_team_text_edit_len;

    /**
     * Use this factory rather than the constructor: the view reads "team_notice" from these
     * arguments, and "team_id" is the key the presenter reads in onViewCreated.
     */
    public static EditorNoticeFragment getInstance(String notice, long teamId) {
        EditorNoticeFragment fragment = new EditorNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("team_id", teamId);
        bundle.putString("team_notice", notice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected EditorNoticePresenter newPresenter() {
        return new EditorNoticePresenter(this, new EditorNoticeModel());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_text_edit, container, false);

        fragment_team_text_edit = view.findViewById(R.id.fragment_team_text_edit);
        ViewGroup.LayoutParams layoutParams = fragment_team_text_edit.getLayoutParams();
        // Overrides the layout height so the box fills the page; no length filter or counter is
        // applied on this screen.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        fragment_team_text_edit.setLayoutParams(layoutParams);
        fragment_team_text_edit_len = view.findViewById(R.id.fragment_team_text_edit_len);
        fragment_team_text_edit_len.setVisibility(View.GONE);

        String notice = getArguments().getString("team_notice");
        // A null or empty notice leaves the box blank so the hint shows.
        if (!TextUtils.isEmpty(notice)) {
            fragment_team_text_edit.setText(notice);
        }

        return view;
    }

    public void submit() {
        String text = fragment_team_text_edit.getText().toString();
        // Empty text stops here with a toast and no request; text made only of spaces is not empty
        // and goes on to the dialog.
        if (TextUtils.isEmpty(text)) {
            ToastImp.makeText(getContext(), getString(R.string._a346)).show();
            return;
        }
        new SimpleAlertDialog(getContext()).setText(getString(R.string.settings_confirm_publish))
                .setOnClickListener((dialog, which) -> {
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        presenter.updateTeamNotice(text);
                    }
                })
                .show();
    }
}
