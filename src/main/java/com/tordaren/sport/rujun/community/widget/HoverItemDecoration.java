package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * Letter headers for a list sorted by name: a header row above the first item of each group of
 * items with the same text (as BindItemTextCallback gives it), and the header of the group at the
 * top pinned there while the list scrolls. Items with empty text get no header.
 */
public class HoverItemDecoration extends RecyclerView.ItemDecoration {

    public interface BindItemTextCallback {
        String getItemText(int position);
    }

    private final BindItemTextCallback callback;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Context context;
    private final int headerHeight;
    private final int paddingLeft;

    public HoverItemDecoration(Context context, BindItemTextCallback callback) {
        this.context = context;
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (28 * density);
        paddingLeft = (int) (12 * density);
        backgroundPaint.setColor(Color.parseColor("#1a1a1a"));
        setText(14, Color.WHITE);
    }

    /**
     * Size (sp) and colour of the header text.
     */
    public void setText(int sizeSp, int color) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics()));
        textPaint.setColor(color);
    }

    private String textAt(int position) {
        if (position < 0) {
            return "";
        }
        String text = callback.getItemText(position);
        return text == null ? "" : text;
    }

    /**
     * True for the first item of a group.
     */
    private boolean isGroupStart(int position) {
        String text = textAt(position);
        return !TextUtils.isEmpty(text) && (position == 0 || !text.equals(textAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && isGroupStart(position) ? headerHeight : 0, 0, 0);
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, String text, int bottom) {
        int top = bottom - headerHeight;
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = top + (headerHeight - metrics.bottom - metrics.top) / 2;
        canvas.drawText(text, parent.getPaddingLeft() + paddingLeft, baseline, textPaint);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
                drawHeader(canvas, parent, textAt(position), child.getTop());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String text = textAt(position);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The pinned header is pushed up by the next group's header as it arrives.
        int bottom = parent.getPaddingTop() + headerHeight;
        boolean lastOfGroup = position + 1 >= state.getItemCount() || !text.equals(textAt(position + 1));
        if (lastOfGroup && first.getBottom() < bottom) {
            bottom = first.getBottom();
        }
        drawHeader(canvas, parent, text, bottom);
    }
}
