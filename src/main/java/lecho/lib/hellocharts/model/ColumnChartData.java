/*
 * Holds the data of a column chart: a list of Column objects plus chart-wide settings for bar
 * fill, base value and stacking, and this app's width, rounding and background options. Animation
 * runs through update and finish, which forward to every column, so this object keeps no animation
 * state of its own. The library's setters return this for chaining, while the four added setters
 * return nothing.
 */
package lecho.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the hellocharts-library 1.5.8 class of the same name (same members and behaviour) and
 * adds this app's column options: a maximum column width, rounded (or top-rounded) columns, and
 * stacked columns whose first value is a background.
 */
public class ColumnChartData extends AbstractChartData {
    /**
     * Default for fillRatio, which setFillRatio keeps within 0 to 1.
     */
    public static final float DEFAULT_FILL_RATIO = 0.75f;
    public static final float DEFAULT_BASE_VALUE = 0.0f;
    private float fillRatio = DEFAULT_FILL_RATIO;
    private float baseValue = DEFAULT_BASE_VALUE;
    /**
     * Never null, because setColumns swaps a null list for an empty one; the loops in update and
     * finish rely on this.
     */
    private List<Column> columns = new ArrayList<Column>();
    private boolean isStacked = false;
    private float maxFillWidth;
    private boolean columnRound;
    private boolean columnTopRound;
    private boolean firstColumnIsBackground;

    public ColumnChartData() {
    }

    public ColumnChartData(List<Column> columns) {
        setColumns(columns);
    }

    /**
     * Builds a new column list from new Column(column) copies, so adding or removing columns in
     * the copy leaves the source's list unchanged.
     */
    public ColumnChartData(ColumnChartData data) {
        super(data);
        this.isStacked = data.isStacked;
        this.fillRatio = data.fillRatio;
        this.maxFillWidth = data.maxFillWidth;
        this.columnRound = data.columnRound;
        this.columnTopRound = data.columnTopRound;
        this.firstColumnIsBackground = data.firstColumnIsBackground;
        for (Column column : data.columns) {
            this.columns.add(new Column(column));
        }
    }

    /**
     * Four columns holding one value each, 1, 2, 3 and 4; SleepLaneChartView falls back to this
     * when it is given null data.
     */
    public static ColumnChartData generateDummyData() {
        final int numColumns = 4;
        ColumnChartData data = new ColumnChartData();
        List<Column> columns = new ArrayList<Column>(numColumns);
        for (int i = 1; i <= numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>(numColumns);
            values.add(new SubcolumnValue(i));
            columns.add(new Column(values));
        }
        data.setColumns(columns);
        return data;
    }

    /**
     * Each SubcolumnValue computes originValue + diff * scale, so scale 0 shows the start values
     * and scale 1 shows the targets.
     */
    @Override
    public void update(float scale) {
        for (Column column : columns) {
            column.update(scale);
        }
    }

    /**
     * Moves every value to its target and clears its pending change.
     */
    @Override
    public void finish() {
        for (Column column : columns) {
            column.finish();
        }
    }

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list change the chart's
     * data.
     */
    public ColumnChartData setColumns(List<Column> columns) {
        if (null == columns) {
            this.columns = new ArrayList<Column>();
        } else {
            this.columns = columns;
        }
        return this;
    }

    public boolean isStacked() {
        return isStacked;
    }

    public ColumnChartData setStacked(boolean isStacked) {
        this.isStacked = isStacked;
        return this;
    }

    public float getFillRatio() {
        return fillRatio;
    }

    /**
     * Out-of-range input is clamped rather than rejected: 1.3 is stored as 1 and -0.2 as 0.
     */
    public ColumnChartData setFillRatio(float fillRatio) {
        if (fillRatio < 0) {
            fillRatio = 0;
        }
        if (fillRatio > 1) {
            fillRatio = 1;
        }
        this.fillRatio = fillRatio;
        return this;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public ColumnChartData setBaseValue(float baseValue) {
        this.baseValue = baseValue;
        return this;
    }

    /**
     * Widest a column may be drawn, in pixels; 0 or less means no limit.
     */
    public float getMaxFillWidth() {
        return maxFillWidth;
    }

    /**
     * Stored as given, with no check; the default of 0 applies no limit.
     */
    public void setMaxFillWidth(float maxFillWidth) {
        this.maxFillWidth = maxFillWidth;
    }

    public boolean isColumnRound() {
        return columnRound;
    }

    public void setColumnRound(boolean columnRound) {
        this.columnRound = columnRound;
    }

    public boolean isColumnTopRound() {
        return columnTopRound;
    }

    public void setColumnTopRound(boolean columnTopRound) {
        this.columnTopRound = columnTopRound;
    }

    /**
     * In a stacked chart, the first value of each column is a background behind the others and
     * alone sets the column's height.
     */
    public boolean isFirstColumnIsBackground() {
        return firstColumnIsBackground;
    }

    public void setFirstColumnIsBackground(boolean firstColumnIsBackground) {
        this.firstColumnIsBackground = firstColumnIsBackground;
    }
}
