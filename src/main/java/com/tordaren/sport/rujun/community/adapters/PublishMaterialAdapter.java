/*
 * Sizes and binds media tiles for either a publish screen or a read-only display. The constructor
 * derives an available width from the screen width minus the x24 dimension, and from that a square
 * tile side. Resource tiles and multi-item lists use that square. When the adapter holds exactly
 * one item, convert sizes it from media type and orientation instead, with different rules in
 * publish and display modes. isPublish also decides whether the cancel button shows.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.ResMaterial;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.List;

public class PublishMaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
    private int space;
    /**
     * Screen width in pixels minus the x24 dimension; it is the base for every size below.
     */
    private int parentWidth;
    /**
     * The divisor is fixed at 3 while the spacing uses shouldSpancount. With parentWidth 1056,
     * space 12 and shouldSpancount 3, spacing is 24 and the side is 1032/3 = 344.
     */
    private float shouldWidth;
    private boolean isPublish = true;

    /**
     * Publish mode is the default.
     */
    public PublishMaterialAdapter(Context context, int space, int shouldSpancount, List<Material> data) {
        this(context,space,shouldSpancount,data,true);
    }

    public PublishMaterialAdapter(Context context, int space, int shouldSpancount, List<Material> data,boolean isPublish) {
        super(R.layout.publish_material_item_layout, data);
        this.space = space;
        this.isPublish = isPublish;
        DisplayMetrics displayMetrics = Tools.getDisplayMetrics(context);
        parentWidth = displayMetrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.x24);
        int suitableSpace = space*(shouldSpancount-1);
        shouldWidth = (parentWidth - suitableSpace)*1.0F/3;
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        MaterialType type = item.getMaterialType();
        ImageView iv = helper.getView(R.id.publish_material_item_cover);
        // Resource tiles never show a cancel button and are always square at shouldWidth, even
        // when they are the only item.
        if(item instanceof ResMaterial){
            iv.setImageResource(((ResMaterial) item).resId);
            helper.setVisible(R.id.publish_material_item_cancel,false);
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            // Mutates the item view's existing params, so the view must already have been attached
            // with params.
            params.width = params.height = (int)shouldWidth;
            helper.itemView.setLayoutParams(params);
        } else{
            Tools.displayImageRound(iv,item.getUrl(),6);
            helper.setVisible(R.id.publish_material_item_cancel,isPublish);
            helper.addOnClickListener(R.id.publish_material_item_cancel);
            ViewGroup.LayoutParams layoutParams ;
            // A count of 1 switches from the grid square to a size fitted to the single item.
            if(1 == getItemCount()){
                if(isPublish){
                    if(MaterialType.VDO.equals(item.getMaterialType())){
                        // In publish mode a video gets 40% of parentWidth when landscape or 30%
                        // when portrait. With parentWidth 1000 in portrait, the width is 300 and
                        // the height is 300 divided by the 3:4 scale value.
                        float ratio = .4f;
                        if(!item.isLandscape()) ratio = .3f;
                        float w =  parentWidth*ratio;
                        float h = item.isLandscape()? Material.ScaleType.SCALE_4_3.scale():Material.ScaleType.SCALE_3_4.scale();
                        layoutParams = new ViewGroup.LayoutParams((int)w,(int)(w/h));
                    }else{
                        layoutParams = new ViewGroup.LayoutParams((int)shouldWidth,(int)shouldWidth);
                    }
                }else{
                    if(MaterialType.VDO.equals(item.getMaterialType())){
                        // In display mode a video spans the full width, and its height is the
                        // width divided by the 16:9 scale for landscape or the 3:4 scale for
                        // portrait.
                        float ratio = item.isLandscape()? Material.ScaleType.SCALE_16_9.scale():Material.ScaleType.SCALE_3_4.scale();
                        float w =  parentWidth;
                        float h = w/ratio;
                        layoutParams = new FrameLayout.LayoutParams((int)w,(int)h);
                    }else {
                        // A 1:1 image gets a square of parentWidth. Otherwise the height is
                        // parentWidth divided by the 4:3 scale for landscape or the 9:16 scale for
                        // portrait.
                        float startScale = Material.ScaleType.SCALE_1_1.equals(item.scaleType())? Material.ScaleType.SCALE_1_1.scale():item.isLandscape()? Material.ScaleType.SCALE_4_3.scale():Material.ScaleType.SCALE_9_16.scale();
                        layoutParams = Material.ScaleType.SCALE_1_1.equals(item.scaleType())?new FrameLayout.LayoutParams(parentWidth,parentWidth):new FrameLayout.LayoutParams(parentWidth,(int)(parentWidth/startScale));
                    }
                }
            }else{
                layoutParams = new ViewGroup.LayoutParams((int)shouldWidth,(int)shouldWidth);
            }
            // The new params replace the old ones in every non-resource case, so a recycled view
            // never keeps an earlier size.
            helper.itemView.setLayoutParams(layoutParams);
        }
        // Applies to resource tiles as well, using the type read at the start of convert.
        helper.getView(R.id.publish_material_item_vdo).setVisibility(MaterialType.VDO.equals(type)?View.VISIBLE:View.INVISIBLE);
    }
}
