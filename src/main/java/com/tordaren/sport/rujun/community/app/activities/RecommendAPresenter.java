/*
 * Handles taps on the recommended events list. A plain row tap opens the event details page for
 * that row. A tap on a row's child view asks the model to join the event, and on success marks the
 * row enrolled and redraws it.
 */
package com.tordaren.sport.rujun.community.app.activities;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.sport.rujun.community.RefreshListPresenter;
import com.tordaren.sport.rujun.community.app.settings.TeamEventsDetailsActivity;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.RecommendActivity;
import com.tordaren.sport.rujun.community.utils.WeakViewCallback;

public class RecommendAPresenter extends RefreshListPresenter<RecommendAActivity, RecommendAModel, RecommendActivity> {

    public RecommendAPresenter(RecommendAActivity view, RecommendAModel model) {
        super(view, model);
    }

    @Override
    public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Object item = adapter.getItem(position);
        // The `instanceof` check skips null or foreign items, so a stray position does nothing.
        if (item instanceof RecommendActivity) {
            // The event id is taken from the tapped item through `getIdByI`.
            TeamEventsDetailsActivity.startActivity(this.view, ((RecommendActivity) item).getIdByI());
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Object item = adapter.getItem(position);
        if (item instanceof RecommendActivity) {
            RecommendActivity recommendActivity = (RecommendActivity) item;
            ITeamEvents.State state = recommendActivity.getState();
            // A join is requested only while the item is in the `APPLY_NOT` state; taps in any
            // other state are ignored.
            if (ITeamEvents.State.APPLY_NOT.equals(state)) {
                model.joinActive(recommendActivity.getIdByI(), new WeakViewCallback<RecommendAActivity, Object>(this.view) {
                    // On success the item's enroll status is set to "Y" and only that row is
                    // redrawn, so the rest of the list keeps its scroll and state.
                    @Override
                    public void onSuccess(RecommendAActivity view, Object data) {
                        ((RecommendActivity) item).setIsEnrollStatus("Y");
                        adapter.notifyItemChanged(position);
                    }
                });
            }
        }
    }
}
