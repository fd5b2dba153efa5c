/*
 * Takes only a layout id and binds nothing to its rows, so each row shows its layout exactly as
 * inflated.
 */
package com.tordaren.sport.rujun.community.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchCommunityAdapter extends BaseQuickAdapter {
    public SearchCommunityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
