/*
 * Backs a ListView of shareable sport images. Each row decodes an image from the file path in its
 * SportShare, shows a title and an optional unit, and has a toggle that adds or removes its
 * position from a selection list. addMore appends data and resets the selection to every position,
 * and getSelectImageList returns that selection as position strings. Decoded bitmaps are cached by
 * position in an LruCache sized in bytes, and clear evicts the cache along with the data.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.sport.SportShare;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class SportShareAdapter extends BaseAdapter {
	public static class ViewHolder {
        public ImageView share_img;
		public TextView sport_type_tv ;
		public TextView sport_unit_tv ;
        public ImageView sport_type_radio ;
        public View sport_type_ly ;
	}
    private List<SportShare> mSportList = new ArrayList<>();
    private Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Selected positions stored as decimal strings, e.g. "0" or "3". Membership checks and toggles
     * compare these strings.
     */
    private ArrayList<String> selectList ;
    /**
     * Decoded bitmaps keyed by list position. The keys stay valid because addMore only appends,
     * and clear evicts them so new data never shows old images.
     */
    private LruCache<Integer, Bitmap> bitmaps;
    public SportShareAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        selectList = new ArrayList<>();
        // Capacity is half of the heap currently allocated to the runtime (totalMemory, not
        // maxMemory), counted in bytes through sizeOf. For example, a 64 MB heap gives a 32 MB
        // cache.
        int maxMemory = (int) (Runtime.getRuntime().totalMemory() / 2);
        bitmaps = new LruCache<Integer, Bitmap>(maxMemory){

            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * 加载更多数据
     * @param beanList
     */
    public void addMore(List<SportShare> beanList) {
        if (beanList == null || beanList.size() <= 0) {
            return;
        }
        this.mSportList.addAll(beanList);
        // The selection is rebuilt to hold every position, so after each load all items are
        // selected again, including earlier ones the user had deselected.
        selectList.clear();
        int size = mSportList.size();
        for(int index = 0;index<size;index++){
            selectList.add(index + "");
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.mSportList.clear();
        bitmaps.evictAll();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSportList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mSportList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    public ArrayList<String> getSelectImageList(){
        return selectList;
    }


    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        SportShare sportShare = mSportList.get(position);
        ViewHolder holder ;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in the view's tag.
        if(view == null){
            view = mInflater.inflate(R.layout.hy_sport_share_item, viewGroup,false);
            holder =  new ViewHolder();
            holder.share_img = view.findViewById(R.id.share_img);
            holder.sport_type_tv = view.findViewById(R.id.sport_type_tv) ;
            holder.sport_unit_tv = view.findViewById(R.id.sport_unit_tv) ;
            holder.sport_type_radio = view.findViewById(R.id.sport_type_radio) ;
            holder.sport_type_ly = view.findViewById(R.id.sport_type_ly) ;
            holder.sport_type_tv.getPaint().setFakeBoldText(true);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        };
        // A miss decodes the file on the calling thread. A failed read leaves the ImageView
        // empty.
        Bitmap bitmap = bitmaps.get(position);
        if(bitmap!=null){
            holder.share_img.setImageBitmap(bitmap);
        }else{
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(sportShare.getImageUrl());
                bitmap = BitmapFactory.decodeStream(fis);
                holder.share_img.setImageBitmap(bitmap);
                bitmaps.put(position,bitmap);
            } catch (Exception e) {
                holder.share_img.setImageBitmap(null);
                HYLog.e("Exception", e.getMessage());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Width is set to match the parent and height to wrap the image on every bind, including
        // recycled rows.
        ViewGroup.LayoutParams layoutParams = holder.share_img.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.share_img.setLayoutParams(layoutParams);
        holder.sport_type_tv.setText(sportShare.getTitleName());
        if(selectList.contains(position+"")){
            holder.sport_type_radio.setImageResource(R.mipmap.motionshare_icon_datasharing_pressed);
        }else{
            holder.sport_type_radio.setImageResource(R.mipmap.motionshare_icon_datasharing_normal);
        }
        if(TextUtils.isEmpty(sportShare.getTitleUnit())){
            holder.sport_unit_tv.setVisibility(View.GONE);
        }else{
            holder.sport_unit_tv.setVisibility(View.VISIBLE);
            holder.sport_unit_tv.setText(sportShare.getTitleUnit());
        }
        // Items with mustShow 1 hide their toggle. They cannot be deselected, so they stay in the
        // selection that addMore set.
        if(sportShare.getMustShow()==1){
            holder.sport_type_ly.setVisibility(View.GONE);
        }else{
            holder.sport_type_ly.setVisibility(View.VISIBLE);
        }
        // The position is stored as the toggle's tag, so the listener that is recreated on each
        // bind toggles the string key of the row it is currently bound to.
        holder.sport_type_ly.setTag(position+"");
        holder.sport_type_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String index = (String) view.getTag();
                if(selectList.contains(index)){
                    selectList.remove(index);
                }else{
                    selectList.add(index);
                }
                // Refreshes all rows so each radio icon reflects the changed selection.
                notifyDataSetChanged();
            }
        });
        return view;
    }
    /**
     * Releases the context and empties the data and selection lists. The data list is also set to
     * null, so call this only once the list is no longer shown.
     */
    public void onDestory() {
    	mContext = null;
        if(mSportList!=null){
            mSportList.clear();
            mSportList =null;
        }
        if(selectList!=null){
            selectList.clear();
            mSportList = null ;
        }
    }
}
