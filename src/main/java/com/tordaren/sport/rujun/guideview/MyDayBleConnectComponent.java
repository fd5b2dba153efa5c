/*
 * Supplies a guide-view bubble through the guideview library's Component interface, built from a
 * ConstraintLayout root and placed below its target, end-aligned, with an x offset of 0 and a y
 * offset of 10.
 */
package com.tordaren.sport.rujun.guideview;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.tordaren.sport.rujun.R;

public class MyDayBleConnectComponent implements Component
{
    @Override
    public View getView(LayoutInflater inflater) {
        // Uses the support-library ConstraintLayout, so the layout's root must be that exact class
        // for the cast to succeed.
        ConstraintLayout ll = (ConstraintLayout) inflater.inflate(R.layout.hy_griudview_myday_ble_connect, null);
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
