/*
 * Binds team entries into a selectable list, showing each team's name beside a check box that
 * mirrors the entry's checked flag; items that are not BaseTeamInfo are left as inflated.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;

import java.util.List;

/**
 * 选择球队列表适配器
 */
public class SelectTeamAdapter extends BaseQuickAdapter {


    public SelectTeamAdapter(List data) {
        super(R.layout.select_team_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if(item instanceof BaseTeamInfo){
            helper.setText(R.id.sport_note_item_text,((BaseTeamInfo) item).getName());
            CheckBox checkBox = (CheckBox)helper.getView(R.id.sport_note_item_check);
            // The checked state is written on every bind, so a recycled row shows this team's
            // state and not the previous one's.
            checkBox.setChecked(((BaseTeamInfo) item).isChecked());
        }
    }
}
