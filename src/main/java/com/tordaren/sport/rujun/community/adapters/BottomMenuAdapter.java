/*
 * Binds bottom-menu rows from either plain strings or BottomMenuInfo objects into the
 * bottom_menu_item layout. The row whose text equals the negative dialog string gets a dark
 * background, while other rows get 0 (transparent). BottomMenuInfo rows also show or hide a
 * description line.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;

import java.util.List;

public class BottomMenuAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public BottomMenuAdapter(List data) {
        super(R.layout.bottom_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof String) {
            helper.setText(R.id.bottom_menu_item_text, item.toString());
            // The background is written on every bind, including 0 for other rows, so a recycled
            // view cannot keep the dark colour of an earlier negative row.
            helper.itemView.setBackgroundColor(TextUtils.equals(mContext.getString(R.string.alert_dialog_text_negative), item.toString()) ? Color.parseColor("#2d2d2d") : 0);
        } else if (item instanceof BottomMenuInfo) {
            BottomMenuInfo info = (BottomMenuInfo) item;
            helper.setText(R.id.bottom_menu_item_text, info.getContent());
            helper.itemView.setBackgroundColor(TextUtils.equals(mContext.getString(R.string.alert_dialog_text_negative),
                    info.getContent()) ? Color.parseColor("#2d2d2d") : 0);
            // TextUtils.isEmpty is true for both null and "", so either case collapses the
            // description view with GONE instead of leaving a blank line.
            if (TextUtils.isEmpty(info.getDescription())) {
                helper.getView(R.id.bottom_menu_item_dsc).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.bottom_menu_item_dsc).setVisibility(View.VISIBLE);
                helper.setText(R.id.bottom_menu_item_dsc, info.getDescription());
            }
        }
    }
}
