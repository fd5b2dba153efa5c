/*
 * Saves an edited team notice. teamId is read in onViewCreated. updateTeamNotice shows loading and
 * sends the text as the "teamNotice" field through teamEdit. On success it stops loading, shows a
 * toast and closes the activity.
 */
package com.tordaren.sport.rujun.community.app.team;

import android.os.Bundle;

import com.tordaren.sport.rujun.community.BasePresenter;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;
import com.tordaren.sport.rujun.community.widget.ToastImp;

public class EditorNoticePresenter extends BasePresenter<EditorNoticeFragment, EditorNoticeModel> {

    private long teamId;

    public EditorNoticePresenter(EditorNoticeFragment view, EditorNoticeModel model) {
        super(view, model);
    }

    @Override
    public void onViewCreated(Bundle from) {
        super.onViewCreated(from);
        teamId = from.getLong("team_id");
    }

    public void updateTeamNotice(String newNotice) {
        view.startLoading();
        model.teamEdit(teamId, "teamNotice", newNotice, new WeakViewCallback<EditorNoticeFragment, Object>(view) {
            @Override
            public void onSuccess(EditorNoticeFragment view, Object o) {
                view.stopLoading();
                // The null check skips the toast and finish when the fragment is no longer
                // attached to an activity.
                if (view.getActivity() != null) {
                    ToastImp.makeText(view.getContext(), view.getString(R.string.update_team_notice_success)).show();
                    view.getActivity().finish();
                }
            }
        });
    }
}
