/*
 * Backs a grid of selected images that ends with an add tile while fewer than maxImgCount images
 * are chosen. setImages copies the list, appends an empty ImageItem as that tile and records it in
 * isAdded, and getImages strips the tile again. Deleting removes the image and the tile before
 * calling setImages, so exactly one tile is rebuilt. Clicks report the image index to the
 * listener, or -1 for the tile.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private List<ImageItem> mData;                   //图片数据源
    private Context mContext;
    private LayoutInflater mInflater;

    private int maxImgCount;                               //允许选择图片最大数
    private OnRecyclerViewItemClickListener listener;      //点击监听

    private boolean isAdded;                               //是否额外添加了最后一个图片

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据集合
     */
    public void setImages(List<ImageItem> data) {
        // Copying leaves the caller's list unchanged. The count is checked before the tile is
        // added, e.g. max 9 with 3 images gives 4 items, while 9 images gives no tile.
        mData = new ArrayList<>(data);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem()); //添加"继续添加"按钮
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取数据集合
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // Returns a new list without the tile; with no tile, the internal list itself is
            // returned.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    /**
     * Set in the constructor after setImages, which is fine because it is only read when view
     * holders are created.
     */
    private int screenWidth;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
        screenWidth = ScreenUtil.getScreenWidth();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.hy_list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImage, ivDel;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_img);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
            /** 设置图片宽高为(屏幕宽度-20dp)的1/3*/
            ViewGroup.LayoutParams params = ivImage.getLayoutParams();
            // Square side is a third of the screen width minus 20dp, e.g. 1080 px at 3x density
            // gives (1080 - 60) / 3 = 340.
            params.width = (screenWidth - ScreenUtil.dp2Px(20)) / 3;
            params.height = (screenWidth - ScreenUtil.dp2Px(20)) / 3;
            ivImage.setLayoutParams(params);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(this);
            /** 最后一项为添加按钮*/
            ImageItem imageItem = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                ivImage.setImageResource(R.mipmap.motionnotes_icon_addpic);
                ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                ivDel.setVisibility(View.GONE);
                // -1 tells onItemClick that the add tile was tapped.
                clickPosition = -1;
            } else {
                ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDel.setVisibility(View.VISIBLE);
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind. The tile is also removed, found by
                        // its null path, and setImages then re-adds one if the count is below the
                        // max.
                        mData.remove(position);
                        if (!mData.isEmpty() && mData.get(mData.size() - 1).path == null) {
                            mData.remove(mData.size() - 1);
                        }
                        setImages(mData);
                        // Passes the index of the image that was removed.
                        if (listener != null) listener.onItemDelete(clickPosition);
                    }
                });
                // The cast requires mContext to be an Activity; an item with a null path leaves
                // the view's current image in place.
                if (imageItem.path != null)
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, imageItem.path, ivImage, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemDelete(int position);
    }
}
