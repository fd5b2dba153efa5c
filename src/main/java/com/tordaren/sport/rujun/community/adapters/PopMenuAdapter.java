/*
 * Binds a popup menu row from one of two item kinds. A plain String is shown as text with no icon.
 * A MaterialFolder is shown with its name and cover thumbnail. Items of any other type leave the
 * row unchanged.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.MaterialFolder;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class PopMenuAdapter extends BaseQuickAdapter {
    public PopMenuAdapter(List data) {
        super(R.layout.pop_menu_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if(item instanceof String){
            helper.setText(R.id.pop_menu_item_text,item.toString());
            // Plain string entries have no picture, so the icon is removed from the layout.
            helper.getView(R.id.pop_menu_item_icon).setVisibility(View.GONE);
        }else if(item instanceof MaterialFolder){
            MaterialFolder folder = (MaterialFolder)item;
            helper.setText(R.id.pop_menu_item_text,folder.name);
            // The "all" entry of a scan that found nothing has no cover.
            Tools.displayImage((ImageView) helper.getView(R.id.pop_menu_item_icon),folder.cover == null ? null : folder.cover.getUrl());
        }
    }
}
