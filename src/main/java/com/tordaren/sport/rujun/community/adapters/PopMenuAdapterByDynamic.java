/*
 * Binds each popup menu entry as the text of the item's toString, with a null item showing as
 * empty text.
 */
package com.tordaren.sport.rujun.community.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;

import java.util.List;

public class PopMenuAdapterByDynamic extends BaseQuickAdapter {
    public PopMenuAdapterByDynamic(List data) {
        super(R.layout.pop_menu_item_by_dynamic, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.pop_menu_item_text,item==null?"":item.toString());
    }
}
