/*
 * Shows share targets described by ShareDialog.Item, each as a text label from a string resource
 * with its icon drawn above the text.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.widget.ShareDialog;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter {

    public ShareAdapter(List data) {
        super(R.layout.share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if(item instanceof ShareDialog.Item){
            TextView view = (TextView)helper.getView(R.id.share_item);
            ShareDialog.Item shareItem = (ShareDialog.Item)item;
            view.setText(shareItem.textResId);
            // The icon resource goes into the top compound-drawable slot at its intrinsic size; 0
            // leaves the left, right and bottom slots empty.
            view.setCompoundDrawablesWithIntrinsicBounds(0, shareItem.iconResId, 0, 0);
        }
    }
}
