/*
 * Exposes a crop frame's position, width, height and scale.
 */
package com.tordaren.sport.rujun.community.widget;

import android.graphics.PointF;

public interface ClipFrameView {
    PointF getFramePosition();

    float getFrameWidth();

    float getFrameHeight();

    float getFrameScale();
}
