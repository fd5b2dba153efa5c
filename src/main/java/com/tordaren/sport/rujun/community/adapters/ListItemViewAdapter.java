/*
 * Binds option rows that have an icon and text on the left and text and an icon on the right. The
 * whole row's selected state follows the item's checked flag.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.PublishItem;

import java.util.List;

/**
 * ListItemViewAdapter
 */

public class ListItemViewAdapter extends BaseQuickAdapter<PublishItem, BaseViewHolder> {

    public ListItemViewAdapter(List<PublishItem> data) {
        super(R.layout.list_item_view_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishItem item) {
        // The selected state lets the layout's state-based drawables mark the checked row.
        helper.itemView.setSelected(item.isChecked());

        TextView text1 = helper.getView(R.id.list_item_text1);
        TextView text2 = helper.getView(R.id.list_item_text2);
        // A resource id of 0 clears the drawable on that side, so items without an icon remove one
        // left by a recycled row.
        text1.setCompoundDrawablesWithIntrinsicBounds(item.getLeftResId(), 0, 0, 0);
        String left = item.getLeftText();
        // Null texts become empty strings, so recycled rows never show stale text.
        text1.setText(left != null ? left : "");
        String right = item.getRightText();
        text2.setText(right != null ? right : "");
        text2.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getRightResId(), 0);
    }
}
