/*
 * Draws up to twelve integer values as a ring of stroked arcs whose angles are proportional to
 * each value's share of the total, starting at the top and going clockwise. onLayout derives the
 * centre and radius from the view's bounds, and drawArc builds cumulative angles on each draw.
 * setData replaces the values together with the colour resource ids used for each index.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.library.common.sport.SportsColorUtils;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;

public class PieViewDesc extends View {

    private Paint mPaint = new Paint();
    private RectF mRectF = new RectF();
    private Context mContext;

    private static final int DEFAULT_CIRCLE_STROKE = 8;

    /**
     * Sample data shown until setData is called.
     */
    private int[] values = new int[]{10, 8, 6, 4};

    private int[] colors = SportsColorUtils.SPORT_CLO;
    private int centerX;
    private int centerY;
    private int radius;
    private int maxArcStrokeWidth;
    private int circleStroke;

    public PieViewDesc(Context context) {
        this(context, null);
    }

    public PieViewDesc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieViewDesc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }


    private void initData(Context context) {
        this.mContext = context;
        circleStroke = AndroidUtils.dip2px(context, DEFAULT_CIRCLE_STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int h = bottom - top;
        int w = right - left;

        // The radius is half the shorter side, so the ring fits inside a non-square view.
        radius = w > h ? h / 2 : w / 2;

        maxArcStrokeWidth = radius / 2;

        centerX = w / 2;
        centerY = h / 2;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
    }

    private void drawArc(Canvas canvas) {
        final int[] values = this.values;
        // Clamps to 0..12, so a null or empty array draws nothing and values beyond index 11 are
        // ignored.
        int count = values == null || values.length <= 0 ? 0 : values.length <= 12 ? values.length : 12;
        if (count == 0) {
            return;
        }
        HYLog.i("drawArcdrawArc","count:" + count);
        int[] startAngles = new int[count + 1];
        float totalValue = 0f;
        // Integer step by which each later arc's bounding square shrinks. For radius 100: max 50,
        // step 50/2/4 = 6, widths 50, 44, 38, 32.
        int offset = maxArcStrokeWidth / 2 / count;
        int[] drawArcStrokeWidth = new int[count];
        for(int i=0;i<count;i++){
            totalValue +=values[i];
            drawArcStrokeWidth[i] = maxArcStrokeWidth - i*offset;
        }

        for(int i=1;i<= count;i++){
            // Cumulative rounded angles. For {10, 8, 6, 4} (total 28) they are 0, 129, 232, 309,
            // 360. If all values are 0 the quotient is NaN and rounds to 0, giving empty arcs.
            startAngles[i] = startAngles[i-1] + Math.round(values[i-1]/totalValue * 360f);
        }
        for (int i = 0; i < count; i++) {
            // Colours are the colour resource ids of the colors field, by index.
            mPaint.setColor(mContext.getResources().getColor(colors[i]));
            mPaint.setStrokeWidth(50);
            // The half-size of the square is radius/2 plus half of this arc's width, so with
            // radius 100 the first arc uses 75 and the last 66.
            mRectF.left = centerX - radius / 2 - drawArcStrokeWidth[i] / 2;
            mRectF.top = centerY - radius / 2 - drawArcStrokeWidth[i] / 2;
            mRectF.right = centerX + radius / 2 + drawArcStrokeWidth[i] / 2;
            mRectF.bottom = centerY + radius / 2 + drawArcStrokeWidth[i] / 2;

            // Subtracting 90 moves angle 0 from three o'clock to twelve o'clock.
            canvas.drawArc(mRectF,  startAngles[i]-90, startAngles[i + 1]-startAngles[i],
                    false,mPaint);
        }
    }

    private void drawCircle(Canvas canvas) {
        canvas.save();
        mPaint.setColor(mContext.getResources().getColor(R.color.hy_col_14ffffff));
        mPaint.setStrokeWidth(circleStroke);
        canvas.drawCircle(centerX,
                centerY, (float) (radius / 1.5), mPaint);
    }

    /**
     * Both arrays are stored by reference, and colors needs at least min(values.length, 12)
     * entries. postInvalidate allows calling from a non-UI thread.
     */
    public void setData(int[] values,int[] colors){
        this.values = values;
        this.colors = colors;
        postInvalidate();
    }
}
