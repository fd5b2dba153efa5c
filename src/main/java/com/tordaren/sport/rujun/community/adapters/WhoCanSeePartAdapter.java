/*
 * Binds each BaseTeamInfo to a row showing its name, or empty text when the name is null, and a
 * CheckBox that mirrors its checked flag; an item of any other type leaves the row unchanged.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.imp.BaseTeamInfo;

import java.util.List;

public class WhoCanSeePartAdapter extends BaseQuickAdapter{

    private List data;

    public WhoCanSeePartAdapter(List data) {
        super(R.layout.who_can_see_part_item_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if(item instanceof BaseTeamInfo){
            helper.setText(R.id.who_can_see_part_item_txt, ((BaseTeamInfo) item).getName() == null ? "" : ((BaseTeamInfo) item).getName());
            ((CheckBox) helper.getView(R.id.who_can_see_part_item_check)).setChecked(((BaseTeamInfo) item).isChecked());
        }
    }
}
