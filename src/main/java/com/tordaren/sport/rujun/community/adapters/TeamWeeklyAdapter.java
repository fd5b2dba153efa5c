/*
 * Shows weekly report entries: each row takes its background resource from the entry and shows a
 * new-marker icon and a time label.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeamWeekly;

import java.util.List;

public class TeamWeeklyAdapter extends BaseQuickAdapter<ITeamWeekly, BaseViewHolder> {

    public TeamWeeklyAdapter(List data) {
        super(R.layout.item_team_weekly_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ITeamWeekly item) {
        helper.itemView.setBackgroundResource(item.getBgResId());
        ImageView imageView =(ImageView)helper.getView(R.id.iv_weekly_new);
        // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift. Both
        // branches set visibility, so a recycled row is always reset.
        if(item.isNewWeekly()){
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
       helper.setText(R.id.tv_time,item.getTime());
    }
}
