/*
 * Lays out a post's media as square tiles sized so that a given number fit across the parent
 * width. When the adapter holds exactly one item that is not a bundled resource, that item instead
 * spans the full width with a height set by its aspect ratio. Bundled resource items show a local
 * image; other items load from their URL with rounded corners. Video items get a play icon over
 * the cover.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.content.Context;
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

/**
 * DynamicMaterialAdapter
 */

public class DynamicMaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

    private int parentWidth;
    private float shouldWidth;

    public DynamicMaterialAdapter(Context context, int space, int shouldSpancount, List<Material> data, int parentWidth) {
        super(R.layout.publish_material_item_layout, data);
        this.parentWidth = parentWidth;
        // Tile side = (parentWidth - gaps) / columns. For example, parentWidth 1000, space 10 and
        // 3 columns give (1000 - 20) / 3 ≈ 326.67, which is cut to 326 px when applied.
        this.shouldWidth = (this.parentWidth - (shouldSpancount - 1) * space) * 1.0f / shouldSpancount;
    }

    @Override
    protected void convert(BaseViewHolder helper, Material d) {
        MaterialType materialType = d.getMaterialType();
        ImageView cover = helper.getView(R.id.publish_material_item_cover);
        if (d instanceof ResMaterial) {
            cover.setImageResource(((ResMaterial) d).resId);
            helper.setVisible(R.id.publish_material_item_cancel, false);
            // Resource tiles edit the item view's existing params in place, so the inflated view
            // must already have params.
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) shouldWidth;
            helper.itemView.setLayoutParams(layoutParams);
        } else {
            Tools.displayImageRound(cover, d.getUrl(), 6);
            helper.setVisible(R.id.publish_material_item_cancel, false);
            // The cancel view is hidden, but its click id is still registered with the adapter's
            // child-click handling.
            helper.addOnClickListener(R.id.publish_material_item_cancel);

            ViewGroup.LayoutParams layoutParams;
            // The full-width case applies only when the adapter reports exactly one item; with two
            // or more items, every tile gets the square size.
            if (1 == getItemCount()) {
                // 当素材列表只有一项的时候, 获取各种不同类型的素材特定的展示大小
                int width = this.parentWidth;
                if (MaterialType.VDO.equals(d.getMaterialType())) {
                    // A landscape video uses 16:9 and a portrait video uses 3:4. Images flagged
                    // 1:1 become square; other images use 4:3 when landscape and 9:16 when
                    // portrait. In each case the height is the width divided by the ratio's scale
                    // value.
                    Material.ScaleType scaleType = d.isLandscape() ? Material.ScaleType.SCALE_16_9 : Material.ScaleType.SCALE_3_4;
                    layoutParams = new FrameLayout.LayoutParams(width, (int) (width / scaleType.scale()));
                } else if (Material.ScaleType.SCALE_1_1.equals(d.scaleType())) {
                    layoutParams = new FrameLayout.LayoutParams(width, width);
                } else {
                    Material.ScaleType scaleType = d.isLandscape() ? Material.ScaleType.SCALE_4_3 : Material.ScaleType.SCALE_9_16;
                    layoutParams = new FrameLayout.LayoutParams(width, (int) (width / scaleType.scale()));
                }
            } else {
                layoutParams = new ViewGroup.LayoutParams((int) shouldWidth, (int) shouldWidth);
            }
            // URL items get a fresh params object on each bind, which replaces whatever the
            // recycled view had.
            helper.itemView.setLayoutParams(layoutParams);
        }
        ImageView vdo = helper.getView(R.id.publish_material_item_vdo);
        vdo.setImageResource(R.mipmap.common_icon_video_big);
        // INVISIBLE rather than GONE keeps the icon's space in the layout for non-video items.
        vdo.setVisibility(MaterialType.VDO.equals(materialType) ? View.VISIBLE : View.INVISIBLE);
    }
}
