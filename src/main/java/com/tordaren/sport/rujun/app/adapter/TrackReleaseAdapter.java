/*
 * Shows track records in a draggable RecyclerView list. In edit mode the user can select several
 * rows for deletion; otherwise tapping a row opens it. Two lists are kept in step: mFolderList,
 * whose size getItemCount returns, and the base adapter's own data; every add and remove method
 * updates both. Selected rows are stored as layout positions written as strings. Selection and
 * list changes are reported to the Handler as RELEASE_DELETE_CHANGE, and a tap outside edit mode
 * sends the row's bean as RELEASE_ENTER.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseBean;

import java.util.ArrayList;
import java.util.List;

public class TrackReleaseAdapter extends BaseItemDraggableAdapter<TrackReleaseBean, TrackReleaseAdapter.ViewHolder> {
    /**
     * Handler message codes: RELEASE_DELETE_CHANGE has no payload and means the selection or the
     * list changed; RELEASE_ENTER carries the tapped TrackReleaseBean as its obj.
     */
    public final static int RELEASE_DELETE_CHANGE=2401;
    public final static int RELEASE_ENTER=2402;
    /**
     * Mirror of the shown rows; getItemCount reads its size, so every change here must be matched
     * in the base adapter's data, as addMore, delete, deleteSelect and clear do.
     */
    private List<TrackReleaseBean> mFolderList= new ArrayList<>();
    /**
     * Selected positions as decimal strings, e.g. "3". Because they are Strings, remove(""+tag)
     * removes the matching entry rather than an index.
     */
    private ArrayList<String> selectList;
    private boolean edit=false;
    private Handler mHandler;
    /**
     * Only the value "2" is tested, in convert, where it hides the thumbnail.
     */
    private String state;
    /**
     * The handler may be null; every send checks it first.
     */
    public TrackReleaseAdapter(List<TrackReleaseBean> data,Handler handler) {
        super(R.layout.hy_item_track_release,data);
        this.mHandler=handler;
        selectList=new ArrayList<>();
    }

    public void setState(String state){
        this.state=state;
    }

    @Override
    protected void convert(ViewHolder helper, TrackReleaseBean item) {
        // The selection marker appears only in edit mode, and its icon shows whether this row's
        // position is in selectList.
        if(edit){
            helper.item_radio.setVisibility(View.VISIBLE);
        }else{
            helper.item_radio.setVisibility(View.GONE);
        }

        if(selectList.contains(""+helper.getLayoutPosition())){
            helper.item_radio.setBackgroundResource(R.mipmap.motionshare_icon_datasharing_pressed);
        }else {
            helper.item_radio.setBackgroundResource(R.mipmap.motionshare_icon_datasharing_normal);
        }

        // State "2" hides the image. Otherwise a non-empty thumbnail URL is loaded through Glide,
        // and an empty one falls back to the icon for the sport type.
        if("2".equals(state)){
            helper.item_img.setVisibility(View.GONE);
        }else{
            if(!TextUtils.isEmpty(item.getThumbnail())){
                GlideUtils.displayImage(mContext,helper.item_img,item.getThumbnail());
            }else{
                helper.item_img.setImageResource(SportIconNameUtil.getSportIcon(item.getSetType()));
            }
        }

        // With no name, the activity name of the sport type becomes the title and the type badge
        // is hidden. With a name, both are shown.
        if(TextUtils.isEmpty(item.getName())){
            helper.track_name.setText(SportIconNameUtil.getActivityName(item.getSetType()));
            helper.track_type.setVisibility(View.GONE);
        }else{
            helper.track_type.setVisibility(View.VISIBLE);
            helper.track_name.setText(item.getName());
            helper.track_type.setText(SportIconNameUtil.getActivityName(item.getSetType()));
        }
        helper.track_type.setBackground(SportIconNameUtil.getActivityBackground(mContext,item.getSetType()));
        helper.track_distance.setText(SportUtil.formatDis(item.getDistance())+ HYApp.getInstance().getString(R.string.hy_common_unit_en_dist));
        helper.track_total_time.setText(SportUtil.formatTime2(item.getActTime()));
        // The located address is preferred; the city is shown only when that address is empty.
        if(!TextUtils.isEmpty(item.getLocateAddr())){
            helper.track_city.setText(item.getLocateAddr());
        }else{
            helper.track_city.setText(item.getCity());
        }
        // Only the first two space-separated parts of the formatted time are kept. For example, "a
        // b c" shows "a b", and a one-part string is shown as is.
        String str_time=TimeUtil.getTimesOutSeconds(TimeUtil.getTime(item.getCtime()));
        String[] track_time_arr=str_time.split(" ");
        if(track_time_arr.length==1){
            helper.track_time.setText(track_time_arr[0]);
        }else if(track_time_arr.length>1){
            helper.track_time.setText(track_time_arr[0]+" "+track_time_arr[1]);
        }

        // Concatenating with "" turns the placemark into text, so setText never reads a number as
        // a resource id.
        helper.track_marker.setText(""+item.getPlacemark());

        if(edit){
            // In edit mode the row's tag is its layout position. A tap toggles that position in
            // selectList, tells the Handler, and redraws every row so the markers update. The tag
            // < getItemCount check ignores positions that are no longer in range.
            helper.item_ly.setTag(helper.getLayoutPosition());
            helper.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    if (tag < getItemCount()) {
                        if(selectList.contains(""+tag)){
                            selectList.remove(""+tag);
                            if(mHandler!=null){
                                mHandler.sendEmptyMessage(RELEASE_DELETE_CHANGE);
                            }
                            notifyDataSetChanged();
                        }else {
                            selectList.add(""+tag);
                            if(mHandler!=null){
                                mHandler.sendEmptyMessage(RELEASE_DELETE_CHANGE);
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }else{
            // Outside edit mode the tag is the bean itself, which the click passes on as the
            // message obj.
            helper.item_ly.setTag(item);
            helper.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mHandler!=null){
                        mHandler.obtainMessage(RELEASE_ENTER,v.getTag()).sendToTarget();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mFolderList.size();
    }

    /**
     * Null or empty input is ignored; otherwise the items are appended to both the mirror and the
     * base data.
     */
    public void addMore(List<TrackReleaseBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            mFolderList.addAll(beanList);
            addData(beanList);
        }
    }

    public void addMore(TrackReleaseBean bean) {
        if (bean != null) {
            mFolderList.add(bean);
            addData(bean);
        }
    }

    /**
     * Empties the selection and the mirror, then passes the empty mirror to replaceData so the
     * shown rows empty too, and reports the change.
     */
    public void clear() {
        selectList.clear();
        mFolderList.clear();
        replaceData(mFolderList);
        if(mHandler!=null){
            mHandler.sendEmptyMessage(RELEASE_DELETE_CHANGE);
        }
    }

    /**
     * Walks from the last index down, so removing a row never shifts indices still to be checked.
     * For example, with "1" and "3" selected in five rows, row 3 goes first and row 1 is still at
     * index 1. The selection is then cleared because the old positions no longer match.
     */
    public void deleteSelect(){
        int size=mFolderList.size();
        for(int i=size-1;i>=0;i--){
            if(selectList.contains(""+i)){
                mFolderList.remove(i);
                remove(i);
            }
        }
        selectList.clear();
        if(mHandler!=null){
            mHandler.sendEmptyMessage(RELEASE_DELETE_CHANGE);
        }
    }

    /**
     * Removes the row at the given position from the mirror first, then from the base data; an
     * out-of-range position throws from List.remove.
     */
    public void delete(int postion){
        mFolderList.remove(postion);
        remove(postion);
    }

    /**
     * Every mode switch drops the selection and redraws all rows so the markers appear or
     * disappear.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the selected beans in list order by checking each index against selectList; stored
     * positions at or beyond the list size are skipped.
     */
    public ArrayList<TrackReleaseBean> getSelectList(){
        ArrayList<TrackReleaseBean> trackReleaseBeans= new ArrayList<>();
        int size=mFolderList.size();
        for(int i=0;i<size;i++){
            if(selectList.contains(""+i)){
                trackReleaseBeans.add(mFolderList.get(i));
            }
        }
        return trackReleaseBeans;
    }

    public int getSelectSize(){
        return selectList.size();
    }

    /**
     * Looks up each row view by id once, so convert can set the views directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        public ImageView item_radio;
        public TextView track_name;
        public View item_ly;
        public ImageView item_img;
        public TextView track_type;
        public TextView track_distance;
        public TextView track_city;
        public TextView track_time;
        public TextView track_total_time;
        public TextView track_marker;
        public ViewHolder(View convertView) {
            super(convertView);
            item_radio=convertView.findViewById(R.id.item_radio);
            track_name=convertView.findViewById(R.id.track_name);
            item_ly=convertView.findViewById(R.id.item_ly);
            item_img=convertView.findViewById(R.id.item_img);
            track_type=convertView.findViewById(R.id.track_type);
            track_distance=convertView.findViewById(R.id.track_distance);
            track_city=convertView.findViewById(R.id.track_city);
            track_time=convertView.findViewById(R.id.track_time);
            track_total_time=convertView.findViewById(R.id.track_total_time);
            track_marker=convertView.findViewById(R.id.track_marker);
        }
    }
}
