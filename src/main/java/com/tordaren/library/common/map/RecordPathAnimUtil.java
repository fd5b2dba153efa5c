package com.tordaren.library.common.map;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * A track in screen coordinates for RecordPathView: segments in order, each coloured from its
 * start colour to its end colour. It draws the part of the track covered after a fraction of
 * the animation, measured along the track's length.
 */
public class RecordPathAnimUtil {

    private static class Segment {
        final Point from;
        final Point to;
        final int startColor;
        final int endColor;
        final float length;

        Segment(Point from, Point to, int startColor, int endColor) {
            this.from = from;
            this.to = to;
            this.startColor = startColor;
            this.endColor = endColor;
            this.length = (float) Math.hypot(to.x - from.x, to.y - from.y);
        }
    }

    private final List<Segment> segments = new ArrayList<>();
    private float totalLength;

    public void addPath(Point from, Point to, int startColor, int endColor) {
        Segment segment = new Segment(from, to, startColor, endColor);
        segments.add(segment);
        totalLength += segment.length;
    }

    /**
     * Draws the track from its start up to fraction (0..1) of its length.
     */
    void draw(Canvas canvas, Paint paint, float fraction) {
        float remaining = totalLength * Math.max(0f, Math.min(1f, fraction));
        for (Segment segment : segments) {
            if (remaining <= 0) {
                break;
            }
            float part = segment.length == 0 ? 1f : Math.min(1f, remaining / segment.length);
            float endX = segment.from.x + (segment.to.x - segment.from.x) * part;
            float endY = segment.from.y + (segment.to.y - segment.from.y) * part;
            paint.setShader(new LinearGradient(segment.from.x, segment.from.y, segment.to.x, segment.to.y,
                    segment.startColor, segment.endColor, Shader.TileMode.CLAMP));
            canvas.drawLine(segment.from.x, segment.from.y, endX, endY, paint);
            remaining -= segment.length;
        }
        paint.setShader(null);
    }
}
