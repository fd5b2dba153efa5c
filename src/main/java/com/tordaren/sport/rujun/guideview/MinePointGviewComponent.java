/*
 * Supplies a guide-view bubble through the guideview library's Component interface, placed below
 * its target and aligned at the start, shifted 40 horizontally and 10 vertically, the only file
 * here with a non-zero x offset.
 */
package com.tordaren.sport.rujun.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.binioter.guideview.Component;
import com.tordaren.sport.rujun.R;

public class MinePointGviewComponent implements Component
{
    @Override
    public View getView(LayoutInflater inflater) {
        // The cast requires the layout's root to be a RelativeLayout; the empty listener makes it
        // clickable.
        RelativeLayout ll = (RelativeLayout) inflater.inflate(R.layout.hy_griudview_mine_point, null);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return ll;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return FIT_START;
    }

    @Override
    public int getXOffset() {
        return 40;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
