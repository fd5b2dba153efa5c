/*
 * A TextView whose touch handling only drives clickable spans: a touch is mapped to a character
 * offset, a press on a span selects it and a release runs its click. Every other touch, and any
 * long click, is reported as not handled.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class NoLongClickTextView extends TextView {
    public NoLongClickTextView(Context context) {
        super(context);
    }

    public NoLongClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoLongClickTextView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        // Only Spannable text can carry ClickableSpans. For any other text the event falls through
        // to return false.
        if (text instanceof Spannable) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch from view coordinates into layout coordinates by removing
                // padding and adding the scroll offset.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                // Finds the character nearest the touch: the line at height y, then the offset
                // within that line at x.
                int off = layout.getOffsetForHorizontal(line, x);

                Spannable sp = (Spannable) text;
                // Asks for spans covering exactly that offset. If several overlap, only the first
                // one returned is used.
                ClickableSpan[] link = sp.getSpans(off, off,
                        ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(this);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(sp, sp.getSpanStart(link[0]),
                                sp.getSpanEnd(link[0]));
                    }
                    // Consuming the press lets the matching release arrive here too, so the span's
                    // click fires.
                    return true;
                }
            }
        }
        // Touches outside a span are not passed to TextView's own handling, so they do nothing.
        return false;
    }

    @Override
    public boolean performLongClick() {
        // Reporting the long click as unhandled means no long-click listener is run.
        return false;
    }

}
