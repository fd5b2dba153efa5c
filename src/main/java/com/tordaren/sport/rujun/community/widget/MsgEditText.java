package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.tordaren.sport.rujun.community.beans.IUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A message box that holds coloured tags among the typed text: "@name" mentions of users and a
 * "reply name:" marker for the comment being answered. A tag is one piece: a deletion that touches
 * it removes all of it.
 */
public class MsgEditText extends AppCompatEditText {
    private int color = Color.parseColor("#FC491A");
    private boolean fixing;

    /**
     * A tag's text, colour and the object it stands for (an IUser for a mention, an IComment for a
     * reply).
     */
    private static class AtSpan extends ForegroundColorSpan {
        final String text;
        final Object tag;

        AtSpan(int color, String text, Object tag) {
            super(color);
            this.text = text;
            this.tag = tag;
        }
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fixing) {
                    return;
                }
                // A tag whose text no longer matches was cut into: remove what is left of it.
                fixing = true;
                for (AtSpan span : s.getSpans(0, s.length(), AtSpan.class)) {
                    int start = s.getSpanStart(span);
                    int end = s.getSpanEnd(span);
                    if (start < 0 || !span.text.equals(s.subSequence(start, end).toString())) {
                        s.removeSpan(span);
                        if (start >= 0 && end > start) {
                            s.delete(start, end);
                        }
                    }
                }
                fixing = false;
            }
        });
    }

    /**
     * Colour of the tags added from now on.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Inserts prefix + name as a tag for tag at the cursor, followed by a space.
     */
    public void addAtSpan(String prefix, String name, Object tag) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        String text = prefix + name;
        int start = Math.max(getSelectionStart(), 0);
        fixing = true;
        editable.insert(start, text + " ");
        editable.setSpan(new AtSpan(color, text, tag), start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fixing = false;
        setSelection(start + text.length() + 1);
    }

    private AtSpan[] sortedSpans() {
        Editable editable = getText();
        if (editable == null) {
            return new AtSpan[0];
        }
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        Arrays.sort(spans, Comparator.comparingInt(editable::getSpanStart));
        return spans;
    }

    /**
     * The objects of all tags in text order.
     */
    public List<Object> getAllAtObj() {
        List<Object> list = new ArrayList<>();
        for (AtSpan span : sortedSpans()) {
            list.add(span.tag);
        }
        return list;
    }

    /**
     * The users mentioned, in text order.
     */
    public List<IUser> getAllAt() {
        List<IUser> list = new ArrayList<>();
        for (AtSpan span : sortedSpans()) {
            if (span.tag instanceof IUser) {
                list.add((IUser) span.tag);
            }
        }
        return list;
    }

    /**
     * Removes every mention of a user, text included.
     */
    public void cleanAllAt() {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        fixing = true;
        AtSpan[] spans = sortedSpans();
        for (int i = spans.length - 1; i >= 0; i--) {
            if (spans[i].tag instanceof IUser) {
                int start = editable.getSpanStart(spans[i]);
                int end = editable.getSpanEnd(spans[i]);
                editable.removeSpan(spans[i]);
                editable.delete(start, end);
            }
        }
        fixing = false;
    }

    /**
     * The text to send: what was typed, with the mentions; a reply marker is left out, since the
     * reply is sent for its comment.
     */
    public String getRealText() {
        Editable editable = getText();
        if (editable == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(editable.toString());
        AtSpan[] spans = sortedSpans();
        for (int i = spans.length - 1; i >= 0; i--) {
            if (!(spans[i].tag instanceof IUser)) {
                builder.delete(editable.getSpanStart(spans[i]), editable.getSpanEnd(spans[i]));
            }
        }
        return builder.toString().trim();
    }
}
