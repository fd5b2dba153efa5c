/*
 * Inflates the like-item layout for each entry without binding any data, so every row looks the
 * same and only the number of items matters.
 */
package com.tordaren.sport.rujun.community.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;

import java.util.List;

/**
 * 不用设置数据的简单适配器
 */

public class SimpleAdapter extends BaseQuickAdapter {

    public SimpleAdapter(List data) {
        super(R.layout.dynamic_detail_like_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
