/*
 * Binds preview thumbnails of Material items. Checked items show at full opacity and unchecked
 * ones at half. The current item gets a colored border.
 */
package com.tordaren.sport.rujun.community.adapters;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class PreviewAdapter extends BaseQuickAdapter {
    public PreviewAdapter(List data) {
        super(R.layout.preview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if(item instanceof Material){
            Material model = (Material)item;
            boolean current = model.isCurrent();
            boolean check = model.isChecked();
            NiceImageView iv = helper.getView(R.id.preview_item);
            iv.setAlpha(check?1f:.5f);
            // A border color of 0 is fully transparent, so only the current item shows a visible
            // border.
            iv.setBorderColor(current?Color.parseColor("#FC491A"):0);
            Tools.displayImage(iv,model.getUrl());
        }
    }
}
