package com.tordaren.sport.rujun.community.beans;

import java.io.Serializable;

/**
 * Shape of the crop frame: ratio is width over height (1.75 gives 1050 x 600); the margins are in
 * pixels from the left and right edges of the clip screen, and a top margin of 0 or less keeps the
 * frame centred vertically.
 */
public class ClipImageArguments implements Serializable {
    private float ratio;
    private int marginLeft;
    private int marginTop;
    private int marginRight;

    public ClipImageArguments(float ratio, int marginLeft, int marginTop, int marginRight) {
        this.ratio = ratio;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
    }

    public float getRatio() {
        return ratio;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }
}
