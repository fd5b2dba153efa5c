/*
 * Shows popular track releases as image-and-name cards in a BaseQuickAdapter and posts HOT_ENTER
 * with the tapped TrackReleaseBean to the Handler. Alongside the base adapter's data it keeps its
 * own list, mFolderList. addMore, clear and delete apply each change to both lists at the same
 * index, and the item count is read from the own list.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;

import java.util.ArrayList;
import java.util.List;

public class TrackGuideHotAdapter extends BaseQuickAdapter<TrackReleaseBean, TrackGuideHotAdapter.ViewHolder> {

    public static final int HOT_ENTER = 0x961;
    /**
     * Starts empty whatever data the constructor gets; only addMore grows it, and getItemCount
     * reports its size.
     */
    private List<TrackReleaseBean> mFolderList;
    private Handler mHandler;



    public TrackGuideHotAdapter(List<TrackReleaseBean> data, Handler mHandler) {
        super(R.layout.hy_item_track_guide_hot,data);
        this.mFolderList = new ArrayList<TrackReleaseBean>();
        this.mHandler = mHandler;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final TrackReleaseBean item) {
        // Without a thumbnail a placeholder drawable is shown, so a recycled card never keeps the
        // previous item's image.
        if (!TextUtils.isEmpty(item.getThumbnail())){
            GlideUtils.displayImage(mContext,viewHolder.sport_type,item.getThumbnail());
        }else {
            viewHolder.sport_type.setImageResource(R.drawable.hy_search_item_bg_style);
        }
        viewHolder.sport_type.invalidate();
        viewHolder.sport_name.setText(item.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mHandler!=null){
                    mHandler.obtainMessage(HOT_ENTER,item).sendToTarget();
                }
            }
        });
    }

    /**
     * The count comes from mFolderList, not from the base data.
     */
    @Override
    public int getItemCount() {
        return mFolderList.size();
    }

    public void addMore(List<TrackReleaseBean> sportList) {
        if (sportList != null && sportList.size() > 0) {
            mFolderList.addAll(sportList);
            this.addData(sportList);
            notifyDataSetChanged();
        }
    }

    public void addMore(TrackReleaseBean bean) {
        if (bean != null) {
            mFolderList.add(bean);
            this.addData(bean);
            notifyDataSetChanged();
        }
    }

    /**
     * The cleared own list is passed to replaceData so the base data ends up empty too.
     */
    public void clear() {
        mFolderList.clear();
        this.replaceData(mFolderList);
        notifyDataSetChanged();
    }


    /**
     * Removes the same index from both lists. An index outside mFolderList throws
     * IndexOutOfBoundsException before the base list is touched.
     */
    public void delete(int position) {
        mFolderList.remove(position);
        this.remove(position);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        public ImageView sport_type;
        public TextView sport_name;

        public ViewHolder(View view) {
            super(view);
            sport_type = (ImageView) view.findViewById(R.id.sport_type);
            sport_name = (TextView) view.findViewById(R.id.sport_name);
        }
    }

}
