/*
 * Shows each watch face category as a list row with its name and picture, loading the picture from
 * its URL with a placeholder drawable. Tapping a row opens WatchFaceActivity and passes that
 * category's type id along.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.bean.WatchFaceType;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.social.WatchFaceActivity;

import java.util.List;

public class WatchFaceTypeAdapter extends BaseQuickAdapter<WatchFaceType, ViewHolder> {

    public WatchFaceTypeAdapter(List<WatchFaceType> data) {
        super(R.layout.hy_item_watch_face_type, data);
    }

    public void setData(List<WatchFaceType> data){
        // Replaces the whole list through BaseQuickAdapter's setNewData rather than appending to
        // the current rows.
        this.setNewData(data);
    }

    @Override
    public void convert(ViewHolder viewHolder, final WatchFaceType item) {
        viewHolder.setText(R.id.tv_name,item.getName());
        viewHolder.setImageUrlNormalWithLoading(R.id.civ_image_type,
                item.getImgUrl(),R.drawable.hy_watchpan_item_icon_style);

        // The listener is set again on every bind because rows are reused, so each tap must use
        // the item bound most recently.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WatchFaceActivity.class);
                // WatchFaceActivity reads this "watch_face_id" key, so the key must stay the same
                // on both sides.
                intent.putExtra("watch_face_id",item.getTypeId());
                mContext.startActivity(intent);
            }
        });

    }
}
