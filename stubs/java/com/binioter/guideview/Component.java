/*
 * Stand-in for GuideView's Component (com.binioter.guideview), which the registry does not serve. Written
 * from this app's callers: a tip view placed beside the highlighted target. getAnchor picks the side
 * (ANCHOR_*), getFitPosition the alignment along that side (FIT_*); the offsets are in dp.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
