/*
 * Supplies one guide-view bubble through the guideview library's Component interface: getView
 * builds the bubble, and the other four getters place it above the target, aligned at the end,
 * with no horizontal shift and a vertical offset of 10.
 */
package com.tordaren.sport.rujun.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;
import com.tordaren.sport.rujun.R;

public class BleConnectComponent implements Component
{
    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.hy_griudview_ble_connect, null);
        // The empty listener still makes the root clickable, so a tap on the bubble does nothing
        // further.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return ll;
    }

    @Override
    public int getAnchor() {
        return ANCHOR_TOP;
    }

    @Override
    public int getFitPosition() {
        return FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
