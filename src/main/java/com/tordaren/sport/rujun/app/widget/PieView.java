/*
 * Draws a pie chart whose slices come from two parallel lists, one of fractional rates and one of
 * ARGB colours, and can draw a percentage label beside each slice. The constructor fills sample
 * data, and updateDate swaps in new lists and redraws. onDraw sweeps the slices clockwise from
 * angle 0 on an inset oval. When labels are on, dealPoint finds each slice's mid-angle point on a
 * larger outer oval and dealRateText places the label text beside that point. The measured text
 * bounds of the first rate's label widen both the wrap-content size and the oval offsets.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.base.util.DimensionConvert;
import com.tordaren.sport.rujun.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieView extends View {

    private Context mContext;
    /**
     * Read by index alongside mRateList, so it needs at least as many entries as there are rates,
     * or get(i) in onDraw throws.
     */
    private List<Integer> mColorList = new ArrayList<>(); //扇形的颜色集合
    /**
     * Each entry is a fraction of the whole (initData divides percentages by 100), and onDraw
     * multiplies it by 360 to get the slice sweep.
     */
    private List<Float> mRateList = new ArrayList<>(); //扇形比例集合
    private int startAngle = 0; //起始角度默认为0

    private Paint mPaint;

    private float radius;//半径
    private int centerPointRadius;//中心点半径
    private int xOffset;//标签横向偏移
    private int yOffset;//标签纵向偏移
    private float showRateSize;//比例文字大小

    private Rect textRect;
    private boolean isShowRateText;

    /**
     * Subtracted from each slice's sweep and label half-angle in onDraw; it stays 0 in the shown
     * code.
     */
    private int offset = 0;
    private int sign = 0;
    private boolean isAnimation;

    private int paintPosition;
    private Point lastPoint;
    private float mChangeAngle;

    int H_CIRCLE = 30;
    int TEXT_CIRCLE = 50;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
        initData();
    }

    /**
     * Loads sample slices 0.30, 0.40, 0.15 and 0.15 with four colours, then measures the first
     * label so textRect is set before the first measure pass.
     */
    private void initData() {

        float rate[] = {30, 40, 15, 15};
        int color[] = {
                0xffFF0000,
                0xff0000ff,
                0xffffff00,
                0xff888888,
        };

        for (int i = 0; i < color.length; i++) {
            mRateList.add(rate[i] / 100);
            mColorList.add(color[i]);
        }
        textRect = new Rect();
        // textRect is never null after this line, but stays empty when there are no rates.
        if (mRateList.size() > 0)
            mPaint.getTextBounds(getFormatPercentRate(mRateList.get(0) * 100) + "%", 0, (getFormatPercentRate(mRateList.get(0) * 100) + "%").length(), textRect);
    }

    /**
     * Converts the dp sizes to pixels and sets up the shared paint, which needs the text size
     * before any text bounds are measured.
     */
    private void init() {
        radius = DimensionConvert.dip2px(mContext, 80);
        centerPointRadius = DimensionConvert.dip2px(mContext, 2);
        xOffset = DimensionConvert.dip2px(mContext, 20);
        yOffset = DimensionConvert.dip2px(mContext, 5);
        showRateSize = DimensionConvert.dip2px(mContext, 10);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(showRateSize);
        // During construction the rate list is still empty here, so initData does the first
        // measurement; on later calls from updateDate this re-measures for the new first rate.
        if (mRateList.size() > 0) {
            textRect = new Rect();
            mPaint.getTextBounds(getFormatPercentRate(mRateList.get(0) * 100) + "%", 0, (getFormatPercentRate(mRateList.get(0) * 100) + "%").length(), textRect);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        int width;
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            // For wrap-content, the height is the diameter plus the centre dot plus padding, plus
            // room for labels on both sides. At density 1 with no padding that is 160 + 4 + 2 ×
            // (20 + 5 + text height).
            height = (int) (radius * 2 + centerPointRadius * 2 + getPaddingTop() + getPaddingBottom()) + (xOffset + yOffset + textRect.height()) * 2;
        } else {
            height = heightSpecSize;
        }

        if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = (int) (radius * 2 + centerPointRadius * 2 + getPaddingLeft() + getPaddingRight()) + (xOffset + yOffset + textRect.width()) * 2;
        } else {
            width = widthSpecSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset every frame, because the loop below advances it and a stale value would rotate the
        // chart on each redraw.
        startAngle = 0;

        // Outer square on which the label anchor points are taken, shifted right and down by a
        // fraction of the text size.
        RectF oval = new RectF(0 + centerPointRadius + textRect.width() / 8, 0 + centerPointRadius + textRect.height() / 4,
                radius * 2 + centerPointRadius + textRect.width() / 8, radius * 2 + centerPointRadius + textRect.height() / 4);

        // 扇形区域向内收缩，外圈留给标签定位
        RectF arcOval = new RectF(0 + centerPointRadius + textRect.width() / 8 + TEXT_CIRCLE, 0 + centerPointRadius + textRect.height() / 4 + TEXT_CIRCLE,
                radius * 2 + centerPointRadius + textRect.width() / 8 - TEXT_CIRCLE, radius * 2 + centerPointRadius + textRect.height() / 4 - TEXT_CIRCLE);

        List<Point> mPointList = new ArrayList<>();
        for (int i = 0; i < mRateList.size(); i++) {
            // Needed on every slice because dealRateText leaves the paint in STROKE style.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mColorList.get(i));
            canvas.drawArc(arcOval, startAngle, (int) ((mRateList.get(i) * 360) - offset), true, mPaint);//绘制扇形
            if (isShowRateText) {
                // Appends exactly one point per slice, so mPointList.get(i) on the next line is
                // this slice's point.
                dealPoint(oval, startAngle, (mRateList.get(i) * 360 - offset) / 2, mPointList);
                dealRateText(canvas, mPointList.get(i), i, mPointList);
            }
            // Truncated to int, so 0.30 × 360 moves the next slice on by 108 degrees.
            startAngle += (int) (mRateList.get(i) * 360);
        }
        mPaint.setColor(mContext.getResources().getColor(R.color.hy_col_14ffffff));//绘制中心圆
        mPaint.setStyle(Paint.Style.FILL);
        // Drawn last and centred on the slice oval, so it covers the middle of the pie with a disc
        // of half the radius.
        canvas.drawCircle(arcOval.centerX(), arcOval.centerY(), radius / 2, mPaint);
    }

    /**
     * Aligns each label away from the pie: left-aligned and shifted right by xOffset when the
     * point lies right of the threshold, otherwise right-aligned and shifted left. It is then
     * nudged up or down by yOffset depending on the point's height.
     */
    private void dealRateText(Canvas canvas, Point mCenterPoint, int i, List<Point> mPointList) {
        if (i == 0) {
            lastPoint = mPointList.get(0);
        } else {
            lastPoint = mPointList.get(i - 1);
        }

        float[] mPoints = new float[8];

        mPoints[0] = mCenterPoint.x;
        mPoints[1] = mCenterPoint.y;

        // The threshold lies to the right of the oval's centre by the label margin, so points only
        // slightly right of centre still take right-aligned text.
        if (mCenterPoint.x >= radius + centerPointRadius + (xOffset + yOffset + textRect.width())) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPoints[6] = mCenterPoint.x + xOffset;
            if (mCenterPoint.y <= radius + centerPointRadius + (xOffset + yOffset + textRect.height())) {
                mPoints[2] = mCenterPoint.x + yOffset;
                mPoints[3] = mCenterPoint.y - yOffset;
                mPoints[4] = mCenterPoint.x + yOffset;
                mPoints[5] = mCenterPoint.y - yOffset;

                mPoints[7] = mCenterPoint.y - yOffset;
            } else {
                mPoints[2] = mCenterPoint.x + yOffset;
                mPoints[3] = mCenterPoint.y + yOffset;
                mPoints[4] = mCenterPoint.x + yOffset;
                mPoints[5] = mCenterPoint.y + yOffset;

                mPoints[7] = mCenterPoint.y + yOffset;
            }
        } else {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPoints[6] = mCenterPoint.x - xOffset;
            if (mCenterPoint.y <= radius + centerPointRadius) {
                mPoints[2] = mCenterPoint.x - yOffset;
                mPoints[3] = mCenterPoint.y - yOffset;
                mPoints[4] = mCenterPoint.x - yOffset;
                mPoints[5] = mCenterPoint.y - yOffset;

                mPoints[7] = mCenterPoint.y - yOffset;
            } else {
                mPoints[2] = mCenterPoint.x - yOffset;
                mPoints[3] = mCenterPoint.y + yOffset;
                mPoints[4] = mCenterPoint.x - yOffset;
                mPoints[5] = mCenterPoint.y + yOffset;

                mPoints[7] = mCenterPoint.y + yOffset;
            }
        }

        mPaint.setStyle(Paint.Style.STROKE);
        if (mRateList.size() > 0)
            canvas.drawText(getFormatPercentRate((mRateList.get(i) * 100)) + "%", mPoints[6], mPoints[7] + textRect.height() / 2, mPaint);
    }

    //方法名称：用于处理扇形与中心的连接点与标签的中心点
    //参数1:扇形的大小oval
    //参数2:扇形开始的角度startAngle
    //参数3:扇形到扇形的中心角度PAngle
    //参数4:坐标数组mPointList
    private void dealPoint(RectF oval, float startAngle, float PAngle, List<Point> mPointList) {

        Path path = new Path();//创建路径
        path.addArc(oval, startAngle, PAngle);//添加弧线
        PathMeasure pathMeasure = new PathMeasure(path, false);//将路径添加至路径测量
        float[] point = new float[]{0, 0};
        // At the full path length the position is the arc's end point, that is, the slice's middle
        // angle on the outer oval.
        pathMeasure.getPosTan(pathMeasure.getLength() / 1, point, null);//获取当前位置坐标,pos、tan为float[]类型的值，pos会自动设置为当前位置坐标，tan会自动设置为当前位置切线正切值
        float coordinateX = point[0];
        float coordinateY = point[1];
        Point mPoint = new Point(Math.round(coordinateX), Math.round(coordinateY));
        mPointList.add(mPoint);
    }

    /**
     * Stores the given lists themselves rather than copies. Rates must be fractions of 1, and a
     * null rate list throws in init.
     */
    public void updateDate(List<Float> rateList, List<Integer> colorList, boolean isShowRateText) {
        this.isShowRateText = isShowRateText;
        this.mRateList = rateList;
        this.mColorList = colorList;
        init();
        invalidate();

    }

    /**
     * Always keeps two decimals, so 30f becomes "30.00".
     */
    public String getFormatPercentRate(float dataValue) {
        return new DecimalFormat(".00").format(dataValue);
    }
}
