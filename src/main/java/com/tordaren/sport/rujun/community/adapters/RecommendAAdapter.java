/*
 * Binds recommended event cards with a rounded cover, the title and a "from-end" date range. Each
 * card also has a status label whose background color follows the current user's join state. The
 * status label is registered as a clickable child.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.beans.imp.RecommendActivity;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class RecommendAAdapter  extends BaseQuickAdapter<ITeamEvents, BaseViewHolder> {

    public RecommendAAdapter(List data) {
        super(R.layout.item_recommend_activity_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ITeamEvents item) {
        // Every item is cast to RecommendActivity, so the list must hold only that implementation;
        // any other ITeamEvents would throw ClassCastException.
        RecommendActivity model = (RecommendActivity)item;
        ImageView iv  = helper.getView(R.id.iv_recommend_events_item_cover);
        Tools.displayImageRound(iv,model.getCover(),8);
        String title = model.getSubject();
        helper.setText(R.id.tv_recommend_events_title,TextUtils.isEmpty(title)?"":title);
        // Start "A" and end "B" give "A-B"; a null time would print as "null".
        helper.setText(R.id.tv_recommend_events_date, String.format("%s-%s", model.getActiveFromTime(), model.getActiveEndTime()));
        currentUserJoinStatus((TextView) helper.getView(R.id.tv_events_status),model.getState());
        helper.addOnClickListener(R.id.tv_events_status);
    }

    /**
     * Colors only the existing background, which must be a GradientDrawable or the cast fails.
     */
    private void currentUserJoinStatus(TextView textView, ITeamEvents.State status) {
        // Orange only for APPLY_NOT; every other state gets the dark grey.
        int resId = ITeamEvents.State.APPLY_NOT.equals(status)? R.color.design_orange: R.color.design_hierarchy_383838;
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        drawable.setColor(textView.getResources().getColor(resId));
        textView.setBackground(drawable);
        textView.setText(status.text());
    }
}
