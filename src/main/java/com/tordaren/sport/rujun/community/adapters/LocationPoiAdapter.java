/*
 * Lists candidate places. Each row shows a name, an optional detail line, and a check mark shown
 * only on checked places.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.IPoi;

import java.util.List;

/**
 * LocationPoiAdapter
 */

public class LocationPoiAdapter extends BaseQuickAdapter {

    public LocationPoiAdapter(List data) {
        super(R.layout.list_item_layout1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object d) {
        // Every item must implement IPoi, because this cast throws for anything else.
        IPoi poi = (IPoi) d;
        boolean checked = poi.isChecked();
        String name = poi.poiName() == null ? "" : poi.poiName();

        helper.setText(R.id.list_item_name, name);
        helper.setText(R.id.list_item_des, poi.poiDetail() != null ? poi.poiDetail() : "");
        // The detail view is hidden only when the detail is null; an empty detail leaves the view
        // shown but blank.
        helper.setVisible(R.id.list_item_des, poi.poiDetail() != null);
        CheckBox cb = helper.getView(R.id.list_item_check);
        cb.setButtonDrawable(R.drawable.selector_check_box2);
        cb.setChecked(checked);
        // Unchecked rows get GONE, so the checkbox serves only as a mark on checked places and
        // takes no space on the others.
        cb.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
