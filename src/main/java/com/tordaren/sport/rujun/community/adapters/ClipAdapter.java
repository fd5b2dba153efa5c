/*
 * Shows clip thumbnails, loading each item's toString() as the image source through
 * Tools.displayImage. Every row is forced to the fixed width passed to the constructor.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class ClipAdapter extends BaseQuickAdapter {
    private float itemWidth;

    public ClipAdapter(List data, float itemWidth) {
        super(R.layout.clip_video_item, data);
        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        // The float width is truncated, so for example 120.7f becomes 120 px; it is applied on
        // every bind so recycled views keep the same width.
        lp.width = (int) itemWidth;
        helper.itemView.setLayoutParams(lp);
        ImageView imageView = helper.getView(R.id.clip_video_item);
        Tools.displayImage(imageView, item.toString());
    }
}
