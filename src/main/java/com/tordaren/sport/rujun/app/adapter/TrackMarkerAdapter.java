/*
 * Lists map marker points in a draggable BaseQuickAdapter and posts MARKER_ENTER with the tapped
 * MarkPoint to the Handler. Each row shows the first image, name, distance, coordinates and an
 * optional close time. It keeps no copy of the data: addMore, clear and delete work directly on
 * the base adapter's list. latLngToEN turns a GpsPoint into hemisphere-labelled text for the
 * location line.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.library.common.bean.GpsPoint;
import com.tordaren.library.common.bean.MarkPoint;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.List;

public class TrackMarkerAdapter extends BaseItemDraggableAdapter<MarkPoint, TrackMarkerAdapter.ViewHolder> {

   public static final int MARKER_ENTER = 0x1195;
    /**
     * May be null; a click only sends a message when it is set.
     */
    private Handler mHandler;


    public TrackMarkerAdapter(List<MarkPoint> data, Handler mHandler) {
        super(R.layout.hy_item_track_marker, data);

        this.mHandler = mHandler;
    }


    @Override
    protected void convert(ViewHolder helper, MarkPoint item) {
        if( item.getImages().size()>0){
            String path = item.getImages().get(0);
            if(path.startsWith("http://") || path.startsWith("https://")){
                GlideUtils.displayImage(mContext,helper.item_img,path);
            }else {
                GlideUtils.displayImage(mContext,helper.item_img, "file://" + path);
            }
            helper.item_img.setVisibility(View.VISIBLE);
        }else {
            helper.item_img.setImageResource(R.mipmap.ic_launcher);
            helper.item_img.setVisibility(View.GONE);
        }
        helper.track_name.setText(item.getName());
        helper.track_distance.setText(AMapUtil.getFriendlyLength(item.getDistance()));
        helper.track_loc.setText(latLngToEN(item.getLatLng()));
        // The close-time line is hidden for null or empty text. Otherwise it shows the localized
        // label, a colon and the time.
        if(TextUtils.isEmpty(item.getCloseTime())){
            helper.track_close_time.setVisibility(View.GONE);
        }else {
            helper.track_close_time.setVisibility(View.VISIBLE);
            helper.track_close_time.setText(mContext.getString(R.string.hy_sport_plan_close_time)+":"+item.getCloseTime());
        }
        // The bean is carried on the view tag and becomes the message obj on click.
        helper.item_ly.setTag(item);
        helper.item_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHandler!=null){
                    mHandler.obtainMessage(MARKER_ENTER,v.getTag()).sendToTarget();
                }
            }
        });

    }

    /**
     * A null or empty list is ignored.
     */
    public void addMore(List<MarkPoint> sportList) {
        if (sportList != null && sportList.size() > 0) {
            this.addData(sportList);
        }
    }

    /**
     * Returns an empty string for null. Each axis is printed to six decimals, with its sign
     * replaced by the hemisphere letter, so lat -33.5 and lng 151.25 give
     * "33.500000°S,151.250000°E". Only values above zero count as N or E, so a zero lands in S or
     * W.
     */
    public String latLngToEN(GpsPoint latLonPoint){
        String lngEN = "";
        if(latLonPoint!=null){
            if(latLonPoint.getLat()>0){
                lngEN+= String.format("%.6f",latLonPoint.getLat())+"°N,";
            }else {
                lngEN+= String.format("%.6f",-latLonPoint.getLat())+"°S,";
            }

            if(latLonPoint.getLng()>0){
                lngEN+= String.format("%.6f",latLonPoint.getLng())+"°E";
            }else {
                lngEN+= String.format("%.6f",-latLonPoint.getLng())+"°W";
            }
        }
        return lngEN;
    }

    public void addMore(MarkPoint bean) {
        if (bean != null) {
            this.addData(bean);
        }
    }

    /**
     * Replaces the data with a fresh empty list rather than emptying the current one.
     */
    public void clear() {
        this.replaceData(new ArrayList<MarkPoint>());
    }

    /**
     * position indexes the base adapter's data.
     */
    public void delete(int position) {
        this.remove(position);
    }


    public static class ViewHolder extends BaseViewHolder {


        public TextView track_name;
        public View item_ly;
        public ImageView item_img;
        public TextView track_distance;
        public TextView track_loc;
        public TextView track_close_time;

        public ViewHolder(View view) {
            super(view);
            track_name = (TextView) view.findViewById(R.id.track_name);
            item_ly = view.findViewById(R.id.item_ly);
            item_img = (ImageView) view.findViewById(R.id.item_img);
            track_distance = (TextView) view.findViewById(R.id.track_distance);
            track_loc = (TextView) view.findViewById(R.id.track_loc);
            track_close_time = (TextView) view.findViewById(R.id.track_close_time);
        }
    }

}
