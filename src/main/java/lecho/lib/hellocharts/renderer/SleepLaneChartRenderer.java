/*
 * Draws a horizontal lane chart: five gray divider lines split the area above the base line into
 * lanes, and each subcolumn becomes a bar whose left edge comes from a running offset across
 * columns and whose width is its value scaled by its total value to the content width. A bar's
 * lane is picked by its value type, while a column's first subcolumn spans every lane. Drawing,
 * touch checks and highlighting run the same geometry in different modes through the shared
 * drawRect. draw sets rawBaseY and rawX, which the stacked touch check reuses, so touches are
 * tested against the last drawn frame.
 */
package lecho.lib.hellocharts.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.provider.ColumnChartDataProvider;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.Chart;

public class SleepLaneChartRenderer extends AbstractChartRenderer {

    /**
     * In pixels this becomes touchAdditionalWidth, which highlightSubcolumn adds on both sides of
     * the highlighted bar; checkRectToDraw hit-tests the unwidened drawRect.
     */
    public static final int DEFAULT_COLUMN_TOUCH_ADDITIONAL_WIDTH_DP = 4; // extra
                                                                          // touch
                                                                          // area
                                                                          // for
    // each column, when
    // checking for
    // touches.
    public static final int DEFAULT_SUBCOLUMN_SPACING_DP = 0;

    /**
     * Both in pixels, converted from the dp defaults with the screen density in the constructor.
     */
    private int touchAdditionalWidth;
    /**
     * With the 0 dp default, rawBaseY sits exactly on the base value and bars touch the base line.
     */
    private int subcolumnSpacing;

    private ColumnChartDataProvider dataProvider;

    /**
     * Copied from the chart data in onChartDataChanged and read by calculateColumnWidth; a
     * maxFillWidth of 0 or less means no upper limit.
     */
    private float fillRatio;
    private float maxFillWidth;
    private Paint columnLinePaint;
    private Paint columnPaint = new Paint();
    /**
     * Scratch rectangle for the subcolumn being processed: a calculateRectToDraw call fills it and
     * the following draw, highlight or hit test reads it, so that order must be kept.
     */
    private RectF drawRect = new RectF();
    /**
     * Touch position stored by the checkTouch variants for checkRectToDraw to test against.
     */
    private PointF touchedPoint = new PointF();
    /**
     * Data value of the base line; also the threshold that decides whether a value grows up or
     * down and which viewport edge it can extend.
     */
    private float baseValue;
    // Cached values to avoid re-allocation during drawing
    private Viewport tempMaximumViewport = new Viewport();
    /**
     * Pixel y of the base line less twice the subcolumn spacing, set at the start of each draw;
     * lane heights are fifths of it measured from y = 0.
     */
    float rawBaseY;
    /**
     * Pixel width of the content area, set in draw and used as the pixel span that a subcolumn's
     * total value maps to. processColumnForSubcolumns declares a local of the same name and does
     * not use this field.
     */
    float rawX;

    /**
     * Passed to the process methods to pick what each computed rectangle is used for; any other
     * value throws IllegalStateException.
     */
    private static final int MODE_DRAW = 0;
    private static final int MODE_CHECK_TOUCH = 1;
    private static final int MODE_HIGHLIGHT = 2;

    public SleepLaneChartRenderer(Context context, Chart chart, ColumnChartDataProvider dataProvider) {
        super(context, chart);
        this.dataProvider = dataProvider;
        this.subcolumnSpacing = ChartUtils.dp2px(density, DEFAULT_SUBCOLUMN_SPACING_DP);
        touchAdditionalWidth = ChartUtils.dp2px(density, DEFAULT_COLUMN_TOUCH_ADDITIONAL_WIDTH_DP);

        // Both paints fill shapes; columnPaint draws dividers and bars and gets its shader and
        // color reset per use, while columnLinePaint draws only the selection line.
        columnPaint.setAntiAlias(true);
        columnPaint.setStyle(Paint.Style.FILL);
        columnPaint.setStrokeCap(Paint.Cap.SQUARE);

        columnLinePaint = new Paint();
        columnLinePaint.setAntiAlias(true);
        columnLinePaint.setStyle(Paint.Style.FILL);
        columnLinePaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    public void onChartDataChanged() {
        super.onChartDataChanged();
        ColumnChartData data = dataProvider.getColumnChartData();
        fillRatio = data.getFillRatio();
        maxFillWidth = data.getMaxFillWidth();
        baseValue = data.getBaseValue();
        // Runs after baseValue is cached because calculateMaxViewport reads it.
        onChartViewportChanged();
    }

    @Override
    public void onChartViewportChanged() {
        // With automatic calculation off the viewport is left as set from outside; otherwise the
        // computed maximum also becomes the current viewport, dropping any zoom or scroll.
        if (isViewportCalculationEnabled) {
            calculateMaxViewport();
            computator.setMaxViewport(tempMaximumViewport);
            computator.setCurrentViewport(computator.getMaximumViewport());
        }
    }

    @Override
    public void onChartSizeChanged() {
        // do nothing
    }

    @Override
    public void draw(Canvas canvas) {
        // Base line in pixels; with the default spacing of 0 it is just the base value mapped to
        // y.
        rawBaseY = computator.computeRawY(baseValue) - subcolumnSpacing * 2;
        Rect contentRectMinusAllMargins = computator.getContentRectMinusAllMargins();
        // 绘制分隔线
        float drawLeft = contentRectMinusAllMargins.left;
        float drawRight = contentRectMinusAllMargins.right;
        // Example: rawBaseY of 500 gives lines at y = 100, 200, 300, 400 and 500, so the fifth
        // lies on the base line and the five lanes match the bands chosen in the lane
        // calculateRectToDraw.
        float dividerGap = rawBaseY / 5f;
        // The shader is cleared because drawSubcolumn may have left a gradient on this shared
        // paint, which would otherwise tint the dividers.
        columnPaint.setShader(null);
        columnPaint.setColor(Color.GRAY);
        for (int i = 1; i <= 5; i++) {
            canvas.drawLine(drawLeft, i * dividerGap, drawRight, i * dividerGap, columnPaint);
        }
        // Must be set before drawColumnForStacked, which scales every bar by it.
        rawX = (float) drawRight - drawLeft;
        // Bars always take the stacked path here, whatever isStacked says, while checkTouch
        // branches on that flag.
        drawColumnForStacked(canvas);
        // The selection line uses the label text color and is drawn at selectedValue's centerX
        // plus half its columnWidth; checkRectToDraw stores the bar's left edge and full width
        // there, so the line runs through the middle of the touched bar from y = 0 to its bottom.
        columnLinePaint.setColor(dataProvider.getColumnChartData().getValueLabelTextColor());
        // 画一条选择线
        canvas.drawLine((float) (selectedValue.getCenterX() + selectedValue.getColumnWidth() / 2), 0,
                (float) (selectedValue.getCenterX() + selectedValue.getColumnWidth() / 2), selectedValue.getBottomY(),
                this.columnLinePaint);
    }

    @Override
    public void drawUnclipped(Canvas canvas) {
        // do nothing
    }

    @Override
    public boolean checkTouch(float touchX, float touchY) {
        // Cleared first so an earlier selection does not survive a miss; since the scans never
        // stop early, the last bar containing the point wins.
        selectedValue.clear();
        if (dataProvider.getColumnChartData().isStacked()) {
            checkTouchForStacked(touchX, touchY);
        } else {
            checkTouchForSubcolumns(touchX, touchY);
        }
        return isTouched();
    }

    private void calculateMaxViewport() {
        ColumnChartData data = dataProvider.getColumnChartData();
        // Starts horizontally from −0.5 to columns − 0.5, so 3 columns give −0.5 to 2.5 with each
        // index centered in a unit slot, and vertically collapsed onto baseValue for the variants
        // below to widen.
        tempMaximumViewport.set(-0.5f, baseValue, data.getColumns().size() - 0.5f, baseValue);
        if (data.isStacked()) {
            if (data.isFirstColumnIsBackground()) {
                calculateMaxViewportForStackedWhenFirstColumnIsBackground(data);
            } else {
                calculateMaxViewportForStacked(data);
            }
        } else {
            calculateMaxViewportForSubcolumns(data);
        }
    }

    private void calculateMaxViewportForStackedWhenFirstColumnIsBackground(ColumnChartData data) {
        // Only each column's first subcolumn counts, treated as a background whose value alone
        // sets the column's height; with base 0, values [8, 3, 5] give a top of 8.
        for (Column column : data.getColumns()) {
            float sum = baseValue;
            float negativeSum = baseValue;
            boolean first = true;
            for (SubcolumnValue value : column.getValues()) {
                if (first) {
                    first = false;
                    if (value.getValue() >= baseValue) {
                        sum = value.getValue();
                    } else {
                        negativeSum = value.getValue();
                    }
                }
            }

            if (sum > tempMaximumViewport.top) {
                tempMaximumViewport.top = sum;
            }
            if (negativeSum < tempMaximumViewport.bottom) {
                tempMaximumViewport.bottom = negativeSum;
            }
        }
    }

    private void calculateMaxViewportForSubcolumns(ColumnChartData data) {
        // Each value is compared on its own, so the range is the largest value above base and the
        // smallest below it.
        for (Column column : data.getColumns()) {
            for (SubcolumnValue value : column.getValues()) {
                if (value.getValue() >= baseValue) {
                    if (value.getValue() > tempMaximumViewport.top) {
                        tempMaximumViewport.top = value.getValue();
                    }
                }
                if (value.getValue() < baseValue) {
                    if (value.getValue() < tempMaximumViewport.bottom) {
                        tempMaximumViewport.bottom = value.getValue();
                    }
                }
            }
        }
    }

    private void calculateMaxViewportForStacked(ColumnChartData data) {
        // Values at or above base add to sum and the rest to negativeSum, both starting from
        // baseValue; with base 0, values [3, −2, 4] give 7 and −2.
        for (Column column : data.getColumns()) {
            float sum = baseValue;
            float negativeSum = baseValue;
            for (SubcolumnValue value : column.getValues()) {
                if (value.getValue() >= baseValue) {
                    sum += value.getValue();
                } else {
                    negativeSum += value.getValue();
                }
            }
            if (sum > tempMaximumViewport.top) {
                tempMaximumViewport.top = sum;
            }
            if (negativeSum < tempMaximumViewport.bottom) {
                tempMaximumViewport.bottom = negativeSum;
            }
        }
    }

    private void drawColumnsForSubcolumns(Canvas canvas) {
        // Grouped layout: each column is centered at its index on the x axis and split into
        // side-by-side subcolumns.
        ColumnChartData data = dataProvider.getColumnChartData();
        // 参考柱状图画柱子的算法
        float columnWidth = calculateColumnWidth();
        int columnIndex = 0;
        for (Column column : data.getColumns()) {
            processColumnForSubcolumns(canvas, column, columnWidth, columnIndex, MODE_DRAW, getColumnRoundType(data));
            ++columnIndex;
        }
    }

    /**
     * Re-runs the grouped geometry in highlight mode for only the column at selectedValue's first
     * index.
     */
    private void highlightColumnsForSubcolumns(Canvas canvas) {
        ColumnChartData data = dataProvider.getColumnChartData();
        float columnWidth = calculateColumnWidth();
        Column selectedColumn = data.getColumns().get(selectedValue.getFirstIndex());
        processColumnForSubcolumns(canvas, selectedColumn, columnWidth, selectedValue.getFirstIndex(), MODE_HIGHLIGHT, getColumnRoundType(data));
    }

    /**
     * Hit-tests every subcolumn of every column with the same widths used for drawing.
     */
    private void checkTouchForSubcolumns(float touchX, float touchY) {
        touchedPoint.x = touchX;
        touchedPoint.y = touchY;
        ColumnChartData data = dataProvider.getColumnChartData();
        float columnWidth = calculateColumnWidth();

        int columnIndex = 0;
        for (Column column : data.getColumns()) {
            processColumnForSubcolumns(null, column, columnWidth, columnIndex, MODE_CHECK_TOUCH, getColumnRoundType(data));
            ++columnIndex;
        }
    }

    private void processColumnForSubcolumns(Canvas canvas, Column column, float columnWidth, int columnIndex, int mode,
            int roundType) {
        // Total spacing between subcolumns: n values have n − 1 gaps.
        float subcolumnSpacing = this.subcolumnSpacing * (column.getValues().size() - 1);
        // Example: columnWidth 40, 3 values and 2 px spacing give (40 − 4) / 3 = 12 px each;
        // widths below 1 px are raised to 1.
        float subcolumnWidth = (columnWidth - subcolumnSpacing) / column.getValues().size();
        subcolumnWidth = subcolumnWidth < 1 ? 1 : subcolumnWidth;
        float rawX = computator.computeRawX(columnIndex);
        float halfColumnWidth = columnWidth / 2;
        // Recomputed here from baseValue, unlike the stacked path which uses rawBaseY.
        float baseRawY = computator.computeRawY(baseValue);
        int valueIndex = 0;

        float subcolumnStartX = rawX - halfColumnWidth;
        for (SubcolumnValue columnValue : column.getValues()) {
            // TODO: Handle user selected color.
            columnPaint.setColor(columnValue.getColor());
            // Stops once a subcolumn would start past the column's right edge, which the 1 px
            // minimum width can cause when there are many values.
            if (subcolumnStartX <= rawX + halfColumnWidth) {
                calculateRectToDraw(columnValue, subcolumnStartX, subcolumnStartX + subcolumnWidth, baseRawY, computator.computeRawY(columnValue.getValue()));

                switch (mode) {
                case MODE_DRAW:
                    drawSubcolumn(canvas, column, columnValue, false, roundType);
                    break;
                case MODE_HIGHLIGHT:
                    highlightSubcolumn(canvas, column, columnValue, valueIndex, false);
                    break;
                case MODE_CHECK_TOUCH:
                    // Half the column width is passed, so the selection stores the whole column's
                    // width, not the subcolumn's.
                    checkRectToDraw(columnIndex, valueIndex, halfColumnWidth);
                    break;
                default:
                    throw new IllegalStateException("Cannot process column in mode: " + mode);
                }

                subcolumnStartX += (this.subcolumnSpacing + subcolumnWidth);
                ++valueIndex;
            } else {
                break;// subcolumn goes beyond drawing area.
            }
        }
    }

    private void drawColumnForStacked(Canvas canvas) {
        ColumnChartData data = dataProvider.getColumnChartData();
        int columnIndex = 0;
        // Running left offset in data units: after each column it grows by that column's second
        // value (index 1), and columns with fewer than two values add nothing. With second values
        // 30 and 20, three columns start at 0, 30 and 50.
        float columnX = 0;
        for (Column column : data.getColumns()) {
            processColumnForStacked(canvas, column, columnX, columnIndex, MODE_DRAW, getColumnRoundType(data),
                    data.isFirstColumnIsBackground());
            ++columnIndex;
            if (column.getValues() != null) {
                if (column.getValues().size() > 1) {
                    columnX += column.getValues().get(1).getValue();
                }
            }
        }
    }

    /**
     * Re-runs the stacked geometry in highlight mode for only the column at selectedValue's first
     * index, passing calculateColumnWidth() as its offset argument.
     */
    private void highlightColumnForStacked(Canvas canvas) {
        ColumnChartData data = dataProvider.getColumnChartData();
        float columnWidth = calculateColumnWidth();
        Column selectedColumn = data.getColumns().get(selectedValue.getFirstIndex());
        processColumnForStacked(canvas, selectedColumn, columnWidth, selectedValue.getFirstIndex(), MODE_HIGHLIGHT,
                getColumnRoundType(data), data.isFirstColumnIsBackground());
    }

    private void checkTouchForStacked(float touchX, float touchY) {
        touchedPoint.x = touchX;
        touchedPoint.y = touchY;
        ColumnChartData data = dataProvider.getColumnChartData();
        int columnIndex = 0;
        // Accumulates offsets exactly as drawColumnForStacked does so the hit rectangles line up
        // with the drawn bars.
        float columnX = 0;
        for (Column column : data.getColumns()) {
            processColumnForStacked(null, column, columnX, columnIndex, MODE_CHECK_TOUCH, getColumnRoundType(data),
                    data.isFirstColumnIsBackground());
            ++columnIndex;
            if (column.getValues() != null && column.getValues().size() > 1) {
                columnX += column.getValues().get(1).getValue();
            }
        }
    }

    private void processColumnForStacked(Canvas canvas, Column column, float columnIndexSumWidth, int columnIndex, int mode,
            int roundType, boolean firstColumnIsBackground) {
        Rect contentRectMinusAllMargins = computator.getContentRectMinusAllMargins();
        int valueIndex = 0;

        // Every subcolumn, the first included, starts at the column's offset, so each bar is drawn
        // over the column's first, full-height bar.
        for (SubcolumnValue columnValue : column.getValues()) {
            columnPaint.setColor(columnValue.getColor());

            // Data-to-pixel scale is rawX / totalValue, computed per subcolumn. Example: rawX 600,
            // total 120, offset 30 and value 20 give a scale of 5, so the bar spans left + 150 to
            // left + 250. A total of 0 makes the scale infinite or NaN.
            calculateRectToDraw(columnValue,
                    contentRectMinusAllMargins.left + this.rawX / columnValue.getTotalValue() * columnIndexSumWidth,
                    contentRectMinusAllMargins.left + (columnIndexSumWidth + columnValue.getValue()) * (this.rawX / columnValue.getTotalValue()),
                    rawBaseY, columnIndex, valueIndex);

            switch (mode) {
            case MODE_DRAW:
                drawSubcolumn(canvas, column, columnValue, true, roundType);
                break;
            case MODE_HIGHLIGHT:
                highlightSubcolumn(canvas, column, columnValue, valueIndex, true);
                break;
            case MODE_CHECK_TOUCH:
                // Half the bar's pixel width, so the selection records the bar's full width.
                float halfColumnWidth = columnValue.getValue() * (this.rawX / columnValue.getTotalValue()) / 2;
                checkRectToDraw(columnIndex, valueIndex, halfColumnWidth);
                break;
            default:
                throw new IllegalStateException("Cannot process column in mode: " + mode);
            }

            ++valueIndex;

        }
    }

    private void drawSubcolumn(Canvas canvas, Column column, SubcolumnValue columnValue, boolean isStacked,
            int roundType) {
        // A gradient runs vertically from the rectangle's top to bottom; if any edge is NaN, such
        // as from a zero total value, a zero-length gradient at the origin is used instead, and
        // non-gradient values get no shader.
        if (columnValue.isGradient() && columnValue.getGradientColors() != null) {
            if (!Float.isNaN(this.drawRect.left) && !Float.isNaN(this.drawRect.top) && !Float.isNaN(this.drawRect.bottom)
                    && !Float.isNaN(this.drawRect.right)) {
                final LinearGradient shader = new LinearGradient(this.drawRect.left, this.drawRect.top, this.drawRect.left,
                        this.drawRect.bottom, columnValue.getGradientColors(), null, Shader.TileMode.MIRROR);
                this.columnPaint.setShader((Shader) shader);
            } else {
                final LinearGradient shader = new LinearGradient(0.0f, 0.0f, 0.0f, 0.0f,
                        columnValue.getGradientColors(), null, Shader.TileMode.MIRROR);
                this.columnPaint.setShader((Shader) shader);
            }
        } else {
            this.columnPaint.setShader((Shader) null);
        }
        // Type 2 gives a semicircular top. Example: a 20 px wide, 50 px tall bar gets the upper
        // half of a 20 px circle from top to top + 10 and a rectangle from top + 10 to the bottom;
        // a bar no taller than half its width becomes the upper half of an oval whose top half
        // exactly fills it.
        if (roundType == 2) {
            final float distanceX = Math.abs(this.drawRect.left - this.drawRect.right);
            final float distanceY = Math.abs(this.drawRect.top - this.drawRect.bottom);
            if (distanceY > distanceX / 2.0f) {
                canvas.drawArc(this.drawRect.left, this.drawRect.top, this.drawRect.right, this.drawRect.top + distanceX,
                        180.0f, 180.0f, true, this.columnPaint);
                canvas.drawRect(this.drawRect.left, this.drawRect.top + distanceX / 2.0f, this.drawRect.right, this.drawRect.bottom,
                        this.columnPaint);
            } else {
                canvas.drawArc(this.drawRect.left, this.drawRect.top, this.drawRect.right,
                        this.drawRect.bottom + distanceY, 180.0f, 180.0f, true, this.columnPaint);
            }
        } else if (roundType == 1) {
            // 进行圆角矩形化
            final int roundRadius = Math.abs(Math.round(this.drawRect.left - this.drawRect.right));
            // Type 1 uses the full bar width as corner radius.
            canvas.drawRoundRect(this.drawRect, (float) roundRadius, (float) roundRadius, this.columnPaint);
        } else if (roundType == 3) {
            // 固定圆角半径
            float roundRadius = 10f;
            // getColumnRoundType always returns 3, so this fixed 10 px radius is the branch
            // actually taken.
            canvas.drawRoundRect(this.drawRect, roundRadius, roundRadius, this.columnPaint);
        } else {
            // 不进行圆角优化
            final RectF drawRect = this.drawRect;
            canvas.drawRect(drawRect, this.columnPaint);
        }
        // Labels are drawn only for columns with labels enabled, at labelOffset from the bar.
        if (column.hasLabels()) {
            drawLabel(canvas, column, columnValue, isStacked, labelOffset);
        }
    }

    private void highlightSubcolumn(Canvas canvas, Column column, SubcolumnValue columnValue, int valueIndex,
            boolean isStacked) {
        // Only the subcolumn at selectedValue's second index is redrawn, in its darker color and
        // widened by touchAdditionalWidth on each side.
        if (selectedValue.getSecondIndex() == valueIndex) {
            columnPaint.setColor(columnValue.getDarkenColor());
            canvas.drawRect(drawRect.left - touchAdditionalWidth, drawRect.top, drawRect.right + touchAdditionalWidth,
                    drawRect.bottom, columnPaint);

            // Selected bars also show a label when the column shows labels only for the selection.
            if (column.hasLabels() || column.hasLabelsOnlyForSelected()) {
                drawLabel(canvas, column, columnValue, isStacked, labelOffset);
            }
        }
    }

    private void checkRectToDraw(int columnIndex, int valueIndex, float halfColumnWidth) {
        // On a hit, centerX receives the left edge rather than a center, and columnWidth twice the
        // given half width; draw adds half that width back to place the selection line.
        if (drawRect.contains(touchedPoint.x, touchedPoint.y)) {
            selectedValue.set(columnIndex, valueIndex, SelectedValue.SelectedValueType.COLUMN);
            selectedValue.setColumnWidth(halfColumnWidth * 2);
            selectedValue.setCenterX(drawRect.left);
            selectedValue.setCenterY(drawRect.top);
            selectedValue.setBottomY(drawRect.bottom);
        }
    }

    /**
     * Calculates width of column.
     */
    private float calculateColumnWidth() {
        // Pixels per viewport unit times fillRatio. Example: fillRatio 0.75, 800 px content and a
        // visible viewport 4 units wide give 150 px; results are kept at 2 px or more and capped
        // by maxFillWidth when that is positive.
        float columnWidth = (fillRatio * (float) (computator.getContentRectMinusAllMargins().width()))
                / computator.getVisibleViewport().width();
        if (columnWidth < 2) {
            columnWidth = 2;
        }
        if (maxFillWidth > 0) {
            if (columnWidth > maxFillWidth) {
                columnWidth = maxFillWidth;
            }
        }
        return columnWidth;
    }

    /**
     * Calculates raw positions of drawRect.
     * 
     * @param columnValue
     *            value of the subcolumn
     * @param left
     *            calculated left position using subcolumn width and column
     *            position on X axis.
     * @param right
     *            calculated right position using subcolumn width and column
     *            position on X axis.
     * @param rawBaseY
     *            base line position on Y axis
     * @param rawY
     *            subcolumn value position on Y axis, for negative values it
     *            should be equal top position.
     */
    private void calculateRectToDraw(SubcolumnValue columnValue, float left, float right, float rawBaseY, float rawY) {
        drawRect.left = left;
        drawRect.right = right;
        // Values at or above base extend up from the base line and others down, each kept
        // subcolumnSpacing off the line; with spacing 0 the base edge lies on rawBaseY.
        if (columnValue.getValue() >= baseValue) {
            drawRect.top = rawY;
            drawRect.bottom = rawBaseY - subcolumnSpacing;
        } else {
            drawRect.bottom = rawY;
            drawRect.top = rawBaseY + subcolumnSpacing;
        }
    }

    /**
     * Lane version: the horizontal extent comes from the caller and the vertical band from the
     * value type, with columnIndex not read.
     */
    private void calculateRectToDraw(SubcolumnValue columnValue, float left, float right, float rawBaseY, int columnIndex, int valueIndex) {
        drawRect.left = left;
        drawRect.right = right;

        // The first subcolumn spans from y = 0 to the base line, covering all five lanes.
        if (valueIndex == 0) {
            drawRect.bottom = rawBaseY;
            drawRect.top = 0f;
        } else {
            float dividerGap = rawBaseY / 5f;
            // Types 4 to 1 pick lanes from the bottom up and any other type the top lane. Example:
            // rawBaseY 500 makes type 4 span 400–500 and type 0 span 0–100.
            if (columnValue.getValueType() == 4) {
                drawRect.bottom = dividerGap * 5;
                drawRect.top = dividerGap * 4;
            } else if (columnValue.getValueType() == 3) {
                drawRect.bottom = dividerGap * 4;
                drawRect.top = dividerGap * 3;
            } else if (columnValue.getValueType() == 2) {
                drawRect.bottom = dividerGap * 3;
                drawRect.top = dividerGap * 2;
            } else if (columnValue.getValueType() == 1) {
                drawRect.bottom = dividerGap * 2;
                drawRect.top = dividerGap * 1;
            } else {
                drawRect.bottom = dividerGap * 1;
                drawRect.top = 0f;
            }
        }
    }

    private void drawLabel(Canvas canvas, Column column, SubcolumnValue columnValue, boolean isStacked, float offset) {
        // The formatter writes the text at the end of labelBuffer and returns its length, which is
        // why measuring and drawing start at length − numChars.
        int numChars = column.getFormatter().formatChartValue(labelBuffer, columnValue);
        if (numChars == 0) {
            // No need to draw empty label
            return;
        }

        final float labelWidth = labelPaint.measureText(labelBuffer, labelBuffer.length - numChars, numChars);
        final int labelHeight = Math.abs(fontMetrics.ascent);
        // The label is centered on the bar with labelMargin padding on each side.
        float left = drawRect.centerX() - labelWidth / 2 - labelMargin;
        float right = drawRect.centerX() + labelWidth / 2 + labelMargin;
        float top = 0f;
        float bottom = 0f;

        // Stacked labels sit inside the bar, at its top edge for values at or above base or its
        // bottom edge otherwise, and are skipped when the text plus margins does not fit the bar
        // height.
        if (isStacked) {
            // Check is there enough space for label, for stacked label is
            // placed in center of column,
            // Please note that only first label is used for stacked column.
            if (labelHeight < drawRect.height() - 2 * labelMargin) {
                if (columnValue.getValue() >= baseValue) {
                    top = drawRect.top;
                    bottom = drawRect.top + labelHeight + labelMargin * 2;
                } else {
                    top = drawRect.bottom - labelHeight - labelMargin * 2;
                    bottom = drawRect.bottom;
                }
            } else {
                return;// Label value drawn only for first subcolumn.
            }
        } else {
            // For simple column place labels slightly over (if positive) or
            // under (if negative) column edge.
            if (columnValue.getValue() >= baseValue) {
                // If a label above the bar would cross the content top, it is moved just inside
                // the bar's top instead.
                top = drawRect.top - offset - labelHeight - labelMargin * 2;
                if (top < computator.getContentRectMinusAllMargins().top) {
                    top = drawRect.top + offset;
                    bottom = drawRect.top + offset + labelHeight + labelMargin * 2;
                } else {
                    bottom = drawRect.top - offset;
                }
            } else {
                bottom = drawRect.bottom + offset + labelHeight + labelMargin * 2;
                // Likewise a label below a negative bar that would pass the content bottom is
                // moved inside the bar.
                if (bottom > computator.getContentRectMinusAllMargins().bottom) {
                    top = drawRect.bottom - offset - labelHeight - labelMargin * 2;
                    bottom = drawRect.bottom - offset;
                } else {
                    top = drawRect.bottom + offset;
                }
            }
        }

        // Sets the background rectangle before drawLabelTextAndBackground, which reads it, using
        // the value's darker color.
        labelBackgroundRect.set(left, top, right, bottom);
        drawLabelTextAndBackground(canvas, labelBuffer, labelBuffer.length - numChars, numChars, columnValue.getDarkenColor());
    }

    /**
     * Columns are always drawn as rounded rectangles with a fixed radius.
     */
    private int getColumnRoundType(ColumnChartData data) {
        // The data argument is not read, so the round type cannot be changed through
        // ColumnChartData.
        return 3;
    }
}
