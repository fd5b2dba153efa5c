/*
 * Shows each team event as a single cover image, loaded from the event's cover URL into the event
 * item layout.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeamEvents;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

/**
 * EventsAdapter
 */

public class EventsAdapter extends BaseQuickAdapter<ITeamEvents, BaseViewHolder> {

    public EventsAdapter(List<ITeamEvents> data) {
        super(R.layout.association_recommend_events_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ITeamEvents d) {
        String cover = d.getCover();
        // The cover URL goes to the image loader with no null check.
        Tools.displayImage((ImageView) helper.getView(R.id.association_recommend_events_item_cover), cover);
    }
}
