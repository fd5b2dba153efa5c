/*
 * Draws a horizontal bar chart in which each row carries a label (week names by default) and each
 * bar spans a range along an axis scaled from 0 to maxValue. The constructor reads XML dimensions,
 * builds paints that use them and preloads axis labels from resource arrays. setData later
 * replaces the labels and the per-row ranges, then requests a redraw. onSizeChanged fixes the
 * horizontal content bounds. Each onDraw draws the time labels, then the row labels with their
 * lines, then the bars, because bar positions come from the row line Y values found in the second
 * step.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动频率图
 * 水平柱体图
 */

public class SportFrequencyView extends View {

    private Paint mPaintLeft;//左侧画笔
    private Paint mPaintLine;//线画笔
    private Paint mPaintBottom;//底部画笔

    //左侧轴
    private int axisLeftNamePaddingRight;//左侧星期名称距内容的右边距
    private int axisLeftNameTextSize;//左侧星期名称文字尺寸

    //底部轴
    private int axisBottomNamePaddingTop;//底部时间名称距顶部距离
    private int axisBottomNameTextSize;//底部时间名称文字大小
    /**
     * Rebuilt on every drawWeekAxis pass and read by drawRect; null until the first draw that has
     * row labels.
     */
    private float[] lineYs;//左侧行Y坐标集合

    private List<String> axisLeftNames;//左侧七天星期名称集合
    private List<String> axisBottomNames;//底部时间名称集合

    private int contentPaddingLeft;//内容距左侧边距
    private int contentPaddingRight;//内容距右侧边距
    /**
     * Axis value mapped to the right content edge; computeX scales Area coordinates against it.
     */
    private float maxValue;//总共时长

    // 柱体
    private int rectHeight;// 柱体高度
    private int[] gradientBlue;//蓝色渐变色
    private int[] gradientRed;//红色渐变色
    private Paint mPaintRect;// 柱体画笔

    /**
     * One inner list per row, matched by index to lineYs; each Area becomes one bar.
     */
    private List<List<Area>> data;

    private int width;
    private int height;
    /**
     * Only left and right are set, in onSizeChanged; top and bottom stay 0, so width() is the
     * horizontal content width.
     */
    private Rect contentRect = new Rect();

    public SportFrequencyView(Context context) {
        this(context, null);
    }

    public SportFrequencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportFrequencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, loadAttributes is skipped and every dimension field stays 0.
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.sport_frequency_view,
                    defStyleAttr, 0);

            // Must run before init, since init copies the text sizes into the paints.
            loadAttributes(ta);
            ta.recycle();
        }
        init();
        // Fills the default axis labels so the axes draw before any setData call.
        initTestData();
    }

    private void loadAttributes(TypedArray a) {
        int count = a.getIndexCount();
        int index;
        for (int i = 0; i < count; i++) {
            // getIndex returns only attributes that carry a value, so a field whose attribute is
            // absent keeps 0 rather than the default written in its case.
            index = a.getIndex(i);
            // 下标对应 sport_frequency_view 中的属性
            switch (index) {
                case 2:
                    axisLeftNamePaddingRight = a.getDimensionPixelSize(index, 36);
                    break;
                case 3:
                    axisLeftNameTextSize = a.getDimensionPixelSize(index, 27);
                    break;
                case 0:
                    axisBottomNamePaddingTop = a.getDimensionPixelSize(index, 60);
                    break;
                case 1:
                    axisBottomNameTextSize = a.getDimensionPixelSize(index, 27);
                    break;
                case 4:
                    contentPaddingLeft = a.getDimensionPixelSize(index, 126);
                    break;
                case 5:
                    contentPaddingRight = a.getDimensionPixelSize(index, 48);
                    break;
                case 6:
                    // Read as an integer and stored as a float for the division in computeX.
                    maxValue = (float) a.getInt(index, 24);
                    break;
                case 7:
                    rectHeight = a.getDimensionPixelSize(index, 36);
                    break;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached because the draw helpers read these fields rather than getWidth and getHeight.
        height = h;
        width = w;

        // Horizontal content area between the two paddings, e.g. width 1080 with paddings 126 and
        // 48 gives 126 to 1032.
        contentRect.left = contentPaddingLeft;
        contentRect.right = width - contentPaddingRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: drawWeekAxis fills lineYs, which drawRect reads in the same pass.
        super.onDraw(canvas);
        // 底部时间
        drawTimeAxis(canvas);
        // 左侧星期及横线
        drawWeekAxis(canvas);
        // 矩形
        drawRect(canvas);
    }

    private void init() {
        mPaintLeft = new Paint();
        mPaintLeft.setColor(getContext().getResources().getColor(R.color.hy_col_FFFFFF));
        mPaintLeft.setAntiAlias(true);
        mPaintLeft.setTextSize(axisLeftNameTextSize);
        // With RIGHT alignment the x given to drawText is where each row label ends.
        mPaintLeft.setTextAlign(Paint.Align.RIGHT);
        mPaintLeft.setStyle(Paint.Style.FILL);

        mPaintBottom = new Paint();
        mPaintBottom.setColor(getContext().getResources().getColor(R.color.hy_col_FFFFFF));
        mPaintBottom.setAntiAlias(true);
        mPaintBottom.setTextSize(axisBottomNameTextSize);
        // CENTER alignment centres each time label on its tick x.
        mPaintBottom.setTextAlign(Paint.Align.CENTER);
        mPaintBottom.setStyle(Paint.Style.FILL);

        mPaintLine = new Paint();
        mPaintLine.setColor(getContext().getResources().getColor(R.color.hy_col_7c7c7c));
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStrokeWidth(1);
        mPaintLine.setStrokeCap(Paint.Cap.ROUND);
        mPaintLine.setStyle(Paint.Style.STROKE);


        //渲染矩形
        mPaintRect = new Paint();
        mPaintRect.setAntiAlias(true);
        mPaintRect.setStyle(Paint.Style.FILL);

        // Two-colour gradients: even rows use gradientBlue and odd rows gradientRed.
        gradientBlue = new int[]{getResources().getColor(R.color.gradient_color_step_end),
                getResources().getColor(R.color.gradient_color_step_start)};

        gradientRed = new int[]{getResources().getColor(R.color.gradient_line_new1),
                getResources().getColor(R.color.gradient_line_new2)};
    }


    public void setData(List<List<Area>> areas, String[] xaxis, String[] yaxis) {
        // A null or empty array leaves the current labels in place; otherwise the list is cleared
        // and refilled in order.
        if (xaxis != null && xaxis.length > 0) {
            if (axisBottomNames != null) {
                axisBottomNames.clear();
            } else {
                axisBottomNames = new ArrayList<>();
            }
            for (int i = 0; i < xaxis.length; i++) {
                axisBottomNames.add(xaxis[i]);
            }
        }

        if (yaxis != null && yaxis.length > 0) {
            if (axisLeftNames != null) {
                axisLeftNames.clear();
            } else {
                axisLeftNames = new ArrayList<>();
            }
            for (int i = 0; i < yaxis.length; i++) {
                axisLeftNames.add(yaxis[i]);
            }
        }

        // The list is kept by reference; while data is null drawRect draws no bars.
        this.data = areas;
        // postInvalidate may be called from any thread and schedules onDraw on the UI thread.
        postInvalidate();
    }


    private void initTestData() {
        //生成底部测试支数据
        axisBottomNames = new ArrayList<>();
        // The default labels come from resource arrays, time labels for the bottom axis and week
        // names for the rows.
        String[] frequencyBottomNames = getContext().getResources().getStringArray(R.array.hy_sport_frequency_axis_bottom_names);
        for (int i = 0; i < frequencyBottomNames.length; i++) {
            axisBottomNames.add(frequencyBottomNames[i]);
        }

        //左侧测试数据
        axisLeftNames = new ArrayList<>();
        String[] weekNames = getContext().getResources().getStringArray(R.array.hy_week_array);
        for (int i = 0; i < weekNames.length; i++) {
            axisLeftNames.add(weekNames[i]);
        }
    }

    public List<List<Area>> genTestData() {
        List<List<Area>> result = new ArrayList<>();
        // Builds seven rows for a 0 to 24 axis; min caps the random 0 to 10 count at 3 ranges per
        // row.
        for (int day = 0; day < 7; day++) {
            int max = (int) Math.round(Math.random() * 10);
            max = Math.min(max, 3);
            List<Area> areas = new ArrayList<>();

            for (int i = 0; i < max; i++) {
                Area area = new Area();
                area.xStart = ((float) Math.random()) * 24f;
                // A range starting after the previous range's end ends the row, e.g. 5 to 7 then
                // 6.2 to 8.2 are kept, but a start of 10 stops there.
                if (i > 0 && area.xStart > areas.get(i - 1).xEnd) {
                    break;
                }
                // Each range is 2 wide, clipped at 24, e.g. a start of 23.1 gives 23.1 to 24.
                area.xEnd = Math.min(area.xStart + 2f, 24f);
                areas.add(area);
            }
            result.add(areas);
        }

        return result;
    }

    //绘制底部时间轴
    private void drawTimeAxis(Canvas canvas) {
        if (axisBottomNames != null && axisBottomNames.size() > 0) {
            int size = axisBottomNames.size();
            int contentWidth = width - contentPaddingLeft - contentPaddingRight;
            // Labels are spaced evenly with integer division, e.g. content width 906 and 7 labels
            // give an interval of 151, so label i sits at 126 + 151i.
            int xInterval = contentWidth / (size - 1);
            for (int i = 0; i < size; i++) {
                // The y of each label is the view height, so the label baselines sit on the bottom
                // edge.
                canvas.drawText(axisBottomNames.get(i), contentPaddingLeft + xInterval * i, height, mPaintBottom);
            }
        }
    }

    //绘制左侧星期轴
    private void drawWeekAxis(Canvas canvas) {
        if (axisLeftNames != null && axisLeftNames.size() > 0) {
            Rect bounds = new Rect();
            int padding = 0;
            // With no bottom labels, bounds stays empty (height 0), so only
            // axisBottomNamePaddingTop is reserved.
            if (axisBottomNames != null && axisBottomNames.size() > 0) {
                mPaintBottom.getTextBounds(axisBottomNames.get(0), 0, axisBottomNames.get(0).length(), bounds);
            }

            // The bottom strip holds the gap plus the bottom label height; the rest of the height
            // is split evenly among the rows.
            padding += axisBottomNamePaddingTop + bounds.height();
            int sum = axisLeftNames.size();
            int contentHeight = (height - padding);
            // E.g. height 600 with padding 60 + 20 leaves 520, and 7 rows give 74 each.
            int yInterval = contentHeight / sum;

            lineYs = new float[sum];
            // bounds is reused for the first row label; its height sets the line offset for every
            // row.
            mPaintLeft.getTextBounds(axisLeftNames.get(0), 0, axisLeftNames.get(0).length(), bounds);
            for (int i = 0; i < sum; i++) {
                // The row label baselines fall at 74, 148 and so on in that example, ending
                // axisLeftNamePaddingRight pixels left of the content.
                canvas.drawText(axisLeftNames.get(i), contentPaddingLeft - axisLeftNamePaddingRight, yInterval * (i + 1), mPaintLeft);
                // Each line sits a quarter of the label height above the baseline, using integer
                // division, e.g. baseline 74 and height 20 give 69.
                lineYs[i] = yInterval * (i + 1) - bounds.height() / 4;
                canvas.drawLine(contentPaddingLeft, lineYs[i], width - contentPaddingRight, lineYs[i], mPaintLine);
            }
        }
    }

    private void drawRect(Canvas canvas) {
        // lineYs is null until a draw pass with row labels, and data is null until setData.
        if (lineYs == null || data == null) {
            return;
        }


        // Rows beyond the data count or the number of drawn row lines are ignored.
        final int max = Math.min(data.size(), lineYs.length);
        for (int i = 0; i < max; i++) {
            float centerY = lineYs[i];
            LinearGradient linearGradient;
            List<Area> areas = data.get(i);
            if (areas == null || areas.size() <= 0) {
                continue;
            }

            if (i % 2 == 0) {
                // The gradient runs vertically from the top to the bottom of the bar band, since
                // both ends share the same x.
                linearGradient = new LinearGradient(contentRect.left, centerY - rectHeight / 2,
                        contentRect.left, centerY + rectHeight / 2, gradientBlue, null, Shader.TileMode.MIRROR);
            } else {
                linearGradient = new LinearGradient(contentRect.left, centerY - rectHeight / 2,
                        contentRect.left, centerY + rectHeight / 2, gradientRed, null, Shader.TileMode.MIRROR);
            }
            mPaintRect.setShader(linearGradient);

            for (Area area : areas) {
                float xs = computeX(area.xStart);
                float xe = computeX(area.xEnd);

                Rect rect = new Rect();
                rect.left = (int) xs;
                rect.right = (int) xe;
                // The cast applies to centerY only; the bar is rectHeight tall and centred on the
                // row line, e.g. centerY 69 and height 36 give 51 to 87.
                rect.top = (int) centerY - rectHeight / 2;
                rect.bottom = (int) centerY + rectHeight / 2;

                canvas.drawRect(rect, mPaintRect);
            }
        }
    }

    public float computeX(float p) {
        // Scales p across the content width, e.g. width 906, maxValue 24 and p 12 give 126 + 37.75
        // × 12 = 579; values past maxValue are clamped to the right edge, with no lower clamp.
        return Math.min(contentRect.left + contentRect.width() / maxValue * p, contentRect.right);
    }

    /**
     * A bar range in the same units as maxValue; xStart maps to the left end and xEnd to the right
     * end.
     */
    public static class Area {
        public float xStart;
        public float xEnd;
    }

}
