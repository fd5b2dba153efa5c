/*
 * Turns font tags met while HtmlParser builds the text into spans. An opening tag records on a
 * stack where its text starts, with its raw color and size values; the matching closing tag pops
 * that record and spans the text added in between. Nested tags close innermost first, so with a
 * red tag around "a" and a size-20 tag around "b" inside it, the size covers "b" and the colour
 * covers "ab".
 */
package com.tordaren.sport.rujun.community.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Styles the weekly report's text: a &lt;font&gt; tag colours its text with its color attribute and
 * sizes it with its size attribute (in sp, "20" or "20px"). Other tags are left to Html.
 */
public class CustomerTagHandler_1 implements HtmlParser.TagHandler {
    private static final String TAG_FONT = "font";

    /**
     * Start, colour and size of each open font tag, innermost last.
     */
    private final Deque<Object[]> open = new ArrayDeque<>();

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!TAG_FONT.equalsIgnoreCase(tag)) {
            return false;
        }
        if (opening) {
            open.push(new Object[]{output.length(), attributes.getValue("color"), attributes.getValue("size")});
        } else if (!open.isEmpty()) {
            Object[] start = open.pop();
            int from = (Integer) start[0];
            int to = output.length();
            // An empty tag adds no span.
            if (from < to) {
                Integer color = parseColor((String) start[1]);
                if (color != null) {
                    output.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                Integer size = parseSize((String) start[2]);
                if (size != null) {
                    // true makes the size density-independent pixels, so 20 is scaled by the
                    // screen density.
                    output.setSpan(new AbsoluteSizeSpan(size, true), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return true;
    }

    private static Integer parseColor(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Integer parseSize(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Strips px and sp and parses what remains: " 20px" gives 20, while "12.5" or "big"
            // gives null and no size span.
            return Integer.parseInt(value.trim().replace("px", "").replace("sp", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
