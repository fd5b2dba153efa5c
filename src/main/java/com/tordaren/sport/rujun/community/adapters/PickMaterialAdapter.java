/*
 * Binds a grid of pickable media with three tile kinds: a camera entry, bundled resource tiles and
 * gallery items. A gallery image shows a radio reflecting its checked state. If it is in the list
 * last passed to updateSelectedList, the radio also shows its 1-based selection order. Videos hide
 * the radio and show their duration instead.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.CameraResMaterial;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.beans.ResMaterial;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class PickMaterialAdapter extends BaseQuickAdapter<Material,BaseViewHolder> {
    private int space;
    private int spanCount;
    /**
     * Set only through updateSelectedList and null until then, in which case no radio gets a
     * number.
     */
    private ArrayList<Material> selectedList;

    public PickMaterialAdapter(int spanCount,int space,List<Material> data) {
        super(R.layout.pick_material_item_layout, data);
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        // The camera entry only toggles the two containers; cover, radio and duration are left
        // untouched.
        if (item instanceof CameraResMaterial) {
            helper.setVisible(R.id.pick_material_camera_record, true);
            helper.setVisible(R.id.pick_material_other, false);
        } else {
            helper.setVisible(R.id.pick_material_camera_record, false);
            helper.setVisible(R.id.pick_material_other, true);
            MaterialType type = item.getMaterialType();
            boolean isVdo = MaterialType.VDO.equals(type);
            ImageView iv = helper.getView(R.id.pick_material_item_cover);
            if(item instanceof ResMaterial){
                // Resource tiles draw from a drawable id and show neither radio nor duration.
                iv.setImageResource(((ResMaterial) item).resId);
                helper.setVisible(R.id.pick_material_item_radio,false);
                helper.getView(R.id.pick_material_item_vdo_duration).setVisibility(View.GONE);
            }else{
                Tools.displayImage(iv, item.getUrl());
                TextView tvRadio = helper.getView(R.id.pick_material_item_radio);
                tvRadio.setSelected(item.isChecked());
                // indexOf relies on Material equality. An item at index 0 shows "1"; an item not
                // in the list keeps whatever radio text the view already had.
                int index = selectedList==null?-1:selectedList.indexOf(item);
                if(index>-1) tvRadio.setText(String.valueOf(++index));
                // Videos never show the radio, even when checked.
                helper.setVisible(R.id.pick_material_item_radio,isVdo?false:true);
                helper.setText(R.id.pick_material_item_vdo_duration, Tools.convertDuration(item.getDuration()));
                // INVISIBLE rather than GONE for images keeps the duration's space in the layout.
                helper.getView(R.id.pick_material_item_vdo_duration).setVisibility(isVdo?View.VISIBLE:View.INVISIBLE);
            }
        }
    }

    /**
     * Stores the given list reference itself; rows show new numbers only once they are rebound.
     */
    public void updateSelectedList(ArrayList<Material> items){
        this.selectedList = items;
    }
}
