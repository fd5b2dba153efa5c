/*
 * Binds team search results as two text rows, one for the team's name and one for its hot value.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ITeam;

import java.util.List;

public class SearchTeamAdapter extends BaseQuickAdapter<ITeam,BaseViewHolder> {
    public SearchTeamAdapter(List data) {
        super(R.layout.item_search_team_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ITeam item) {
        String name = item.getName();
        // The hot value is set as returned, while a null or empty name is replaced with empty
        // text.
        String hot = item.getNum();
        helper.setText(R.id.tv_team_name, TextUtils.isEmpty(name)?"":name);
        helper.setText(R.id.tv_team_hot, hot);
    }
}
