/*
 * Binds WhoCanSeeItem entries as a name and a description with the check mark hidden; a null name
 * or description shows as empty text.
 */
package com.tordaren.sport.rujun.community.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.WhoCanSeeItem;

import java.util.List;

public class POIAdapter extends BaseQuickAdapter{
    public POIAdapter(List data) {
        super(R.layout.list_item_layout1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Hidden before the type test, so rows of any item type show no check.
        helper.setVisible(R.id.list_item_check,false);
        if(item instanceof WhoCanSeeItem){
            WhoCanSeeItem model = (WhoCanSeeItem)item;
            String name = model.getName()==null?"":model.getName();
            model.isChecked();
            helper.setText(R.id.list_item_name,name);
            helper.setText(R.id.list_item_des,model.getDes()==null?"":model.getDes());
        }
    }
}
