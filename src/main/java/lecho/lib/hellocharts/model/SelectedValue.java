/*
 * Records which chart value is selected, as two indices and a type, and in this version also where
 * that value is drawn. clear stores Integer.MIN_VALUE in both indices, and isSet treats any
 * negative index as no selection. equals and hashCode use only the indices and the type, so two
 * selections of the same value are equal even when their geometry differs. set(SelectedValue)
 * copies the geometry too, while set(int, int, type) leaves it as it was.
 */
package lecho.lib.hellocharts.model;

/**
 * Replaces the hellocharts-library 1.5.8 class of the same name (same members and behaviour) and
 * adds the geometry of the selected value (its left edge as centerX, top, bottom and width), which
 * the sleep lane chart uses to draw its selection line.
 */
public class SelectedValue {
    /**
     * In a column chart, firstIndex is the column and secondIndex the value within it, as
     * SleepLaneChartView reads them.
     */
    private int firstIndex;
    private int secondIndex;
    private SelectedValueType type = SelectedValueType.NONE;
    /**
     * clear and set(int, int, type) never reset these four fields, so they keep their last values
     * until they are set again or copied by set(SelectedValue).
     */
    private float centerX;
    private float centerY;
    private float bottomY;
    private float columnWidth;

    public SelectedValue() {
        clear();
    }

    /**
     * clear is not called here, so the geometry fields start at Java's default 0.
     */
    public SelectedValue(int firstIndex, int secondIndex, SelectedValueType type) {
        set(firstIndex, secondIndex, type);
    }

    public void set(int firstIndex, int secondIndex, SelectedValueType type) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        // A null type is stored as NONE, but setType(null) stores null, which is why hashCode
        // guards for it.
        if (null != type) {
            this.type = type;
        } else {
            this.type = SelectedValueType.NONE;
        }
    }

    public void set(SelectedValue selectedValue) {
        this.firstIndex = selectedValue.firstIndex;
        this.secondIndex = selectedValue.secondIndex;
        this.type = selectedValue.type;
        this.centerX = selectedValue.centerX;
        this.centerY = selectedValue.centerY;
        this.bottomY = selectedValue.bottomY;
        this.columnWidth = selectedValue.columnWidth;
    }

    /**
     * Integer.MIN_VALUE is negative, so isSet returns false after this call.
     */
    public void clear() {
        set(Integer.MIN_VALUE, Integer.MIN_VALUE, SelectedValueType.NONE);
    }

    /**
     * Both indices must be valid: firstIndex 2 with secondIndex -1 counts as not set.
     */
    public boolean isSet() {
        return firstIndex >= 0 && secondIndex >= 0;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    public SelectedValueType getType() {
        return type;
    }

    public void setType(SelectedValueType type) {
        this.type = type;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getBottomY() {
        return bottomY;
    }

    public void setBottomY(float bottomY) {
        this.bottomY = bottomY;
    }

    public float getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(float columnWidth) {
        this.columnWidth = columnWidth;
    }

    /**
     * Combines exactly the fields that equals compares, so equal selections hash the same.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + firstIndex;
        result = 31 * result + secondIndex;
        result = 31 * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SelectedValue other = (SelectedValue) obj;
        // Comparing the enum with == is enough because each enum constant exists only once.
        return firstIndex == other.firstIndex && secondIndex == other.secondIndex && type == other.type;
    }

    @Override
    public String toString() {
        return "SelectedValue [firstIndex=" + firstIndex + ", secondIndex=" + secondIndex + ", type=" + type + "]";
    }

    /**
     * Used in combo chart to determine if selected value is used for line or column selection.
     */
    public enum SelectedValueType {
        NONE, LINE, COLUMN
    }
}
