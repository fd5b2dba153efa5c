/*
 * Shows sport guide types as logo-and-name cells in a BaseQuickAdapter and posts TYPE_ENTER with
 * the tapped TrackGuideTypeBean to the Handler. It mirrors the base data in mFolderList and
 * changes both lists together in addMore, clear and delete. The shown count comes from that list
 * and the expand flag, so a long list can be collapsed.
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
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackGuideTypeBean;

import java.util.ArrayList;
import java.util.List;

public class TrackGuideTypeAdapter extends BaseQuickAdapter<TrackGuideTypeBean, TrackGuideTypeAdapter.ViewHolder> {

    public static final int TYPE_ENTER = 0x9C5;

    private List<TrackGuideTypeBean> mFolderList;
    private Handler mHandler;
    /**
     * Collapsed by default; setExpland toggles it and redraws the grid.
     */
    private boolean expand = false;

    public TrackGuideTypeAdapter(List<TrackGuideTypeBean> data, Handler mHandler) {
        super(R.layout.hy_item_track_guide_type, data);
        this.mFolderList = new ArrayList<TrackGuideTypeBean>();
        this.mHandler = mHandler;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final TrackGuideTypeBean item) {
        // An empty logo falls back to the launcher icon so a reused cell doesn't show the previous
        // logo.
        if (!TextUtils.isEmpty(item.getLogo())) {
            GlideUtils.displayImage(mContext, viewHolder.sport_type, item.getLogo());
        } else {
            viewHolder.sport_type.setImageResource(R.mipmap.ic_launcher);
        }

        viewHolder.sport_name.setText(item.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHandler != null) {
                    mHandler.obtainMessage(TYPE_ENTER, item).sendToTarget();
                }
            }
        });
    }

    /**
     * A list of more than four types shows only three while collapsed. Five types give 3 collapsed
     * and 5 expanded, while four types always give 4. Only the count shrinks, so the rows left out
     * are the last ones.
     */
    @Override
    public int getItemCount() {
        if (mFolderList != null && mFolderList.size() > 4) {
            if (expand) {
                return mFolderList.size();
            } else {
                return 3;
            }
        } else {
            return mFolderList.size();
        }
    }

    public void addMore(List<TrackGuideTypeBean> sportList) {
        if (sportList != null && sportList.size() > 0) {
            mFolderList.addAll(sportList);
            this.addData(sportList);
            notifyDataSetChanged();
        }
    }

    public void addMore(TrackGuideTypeBean bean) {
        if (bean != null) {
            mFolderList.add(bean);
            this.addData(bean);
            notifyDataSetChanged();
        }
    }

    /**
     * The cleared own list is passed to replaceData so the base data is emptied as well.
     */
    public void clear() {
        mFolderList.clear();
        this.replaceData(mFolderList);
        notifyDataSetChanged();
    }


    /**
     * Removes the same index from both lists, so they must stay aligned.
     */
    public void delete(int position) {
        mFolderList.remove(position);
        this.remove(position);
        notifyDataSetChanged();
    }

    public void setExpland(boolean expland) {
        this.expand = expland;
        notifyDataSetChanged();
    }

    public boolean isExpand() {
        return expand;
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
