/*
 * Hides the EditText's own text and cursor and draws each typed character centred in one of four
 * outlined square boxes. A TextWatcher passes the whole text to the listener after every edit and
 * redraws the boxes. onMeasure makes the row tall enough for square boxes, and onDraw repeats the
 * same box arithmetic.
 */
package com.tordaren.sport.rujun.community.widget.alopen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * An input for a short code drawn as a row of boxes, one character per box (four boxes). The text
 * itself and the cursor are not drawn; the OnInputListener hears every change and the completed
 * code.
 */
public class SplitEditTextView extends AppCompatEditText {
    private static final int BOX_COUNT = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(Color.parseColor("#7c7c7c"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
        setBackground(null);
        setCursorVisible(false);
        // Transparent text leaves editing working while only the characters onDraw paints are
        // seen.
        setTextColor(Color.TRANSPARENT);
        // Caps the text at four characters. onInputFinished fires when an edit brings it to
        // exactly four, and again after any later edit that leaves four.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (onInputListener != null) {
                    onInputListener.onInputChanged(content);
                    if (content.length() == BOX_COUNT) {
                        onInputListener.onInputFinished(content);
                    }
                }
                // Redraws even without a listener, since the boxes show the text.
                invalidate();
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The boxes are square: the row is as high as one box is wide.
        int width = getMeasuredWidth();
        float gap = 12 * getResources().getDisplayMetrics().density;
        // Width less three gaps, split four ways: at density 3, 1080 px gives (1080 - 108) / 4 =
        // 243 px per box.
        int boxSize = (int) ((width - gap * (BOX_COUNT - 1)) / BOX_COUNT);
        setMeasuredDimension(width, Math.max(boxSize, getMeasuredHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 12 * getResources().getDisplayMetrics().density;
        // The smaller of the width share and the height, so the boxes stay square and inside the
        // view.
        float boxSize = Math.min((getWidth() - gap * (BOX_COUNT - 1)) / BOX_COUNT, getHeight());
        float half = boxPaint.getStrokeWidth() / 2;
        String text = getText() == null ? "" : getText().toString();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Puts the middle of the font's box at the middle of the view's height.
        float baseline = (getHeight() - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < BOX_COUNT; i++) {
            // Boxes start at x 0 and step by one box plus one gap.
            float left = i * (boxSize + gap);
            // Inset by half a stroke so the outline is not clipped.
            box.set(left + half, half, left + boxSize - half, boxSize - half);
            canvas.drawRect(box, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), left + boxSize / 2, baseline, textPaint);
            }
        }
    }
}
