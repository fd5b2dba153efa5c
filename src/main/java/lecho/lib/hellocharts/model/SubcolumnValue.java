/*
 * One value within a column: its number, its colour and a darker copy of that colour, an optional
 * label, and animation state. A value changes either at once through setValue, or step by step:
 * setTarget records a start and a difference, update(scale) moves between them, and finish lands
 * on the target. setColor recomputes darkenColor every time, so the two colours never disagree.
 * The added fields valueType, totalValue, gradient and gradientColors take no part in equals or
 * hashCode.
 */
package lecho.lib.hellocharts.model;

import java.util.Arrays;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * Replaces the hellocharts-library 1.5.8 class of the same name (same members and behaviour) and
 * adds what this app's charts use: a value type and the total of all values (sleep lanes), and a
 * vertical gradient for a column.
 */
public class SubcolumnValue {
    /**
     * value is what is drawn now, originValue is where the animation started, and diff is the
     * target minus originValue.
     */
    private float value;
    private float originValue;
    private float diff;
    private int color = ChartUtils.DEFAULT_COLOR;
    private int darkenColor = ChartUtils.DEFAULT_DARKEN_COLOR;
    private char[] label;
    private int valueType;
    private float totalValue;
    private int gradient;
    private int[] gradientColors;

    public SubcolumnValue() {
        setValue(0);
    }

    public SubcolumnValue(float value) {
        setValue(value);
    }

    public SubcolumnValue(float value, int color) {
        setValue(value);
        setColor(color);
    }

    /**
     * A lane value: its type picks the lane, totalValue is the sum of all values of the chart.
     */
    public SubcolumnValue(float value, int valueType, float totalValue, int color) {
        setValue(value);
        setColor(color);
        this.valueType = valueType;
        this.totalValue = totalValue;
    }

    /**
     * Goes through setValue, so any pending animation is not copied; the label and gradient colour
     * arrays are shared with the source, not cloned.
     */
    public SubcolumnValue(SubcolumnValue subcolumnValue) {
        setValue(subcolumnValue.value);
        setColor(subcolumnValue.color);
        this.label = subcolumnValue.label;
        this.valueType = subcolumnValue.valueType;
        this.totalValue = subcolumnValue.totalValue;
        this.gradient = subcolumnValue.gradient;
        this.gradientColors = subcolumnValue.gradientColors;
    }

    /**
     * Example: value 2, then setTarget(6), gives originValue 2 and diff 4; update(0.5) shows 4,
     * and update(1) shows 6.
     */
    public void update(float scale) {
        value = originValue + diff * scale;
    }

    /**
     * setValue also makes the target the new origin and sets diff to 0, so a later update call no
     * longer moves the value.
     */
    public void finish() {
        setValue(originValue + diff);
    }

    public float getValue() {
        return value;
    }

    public SubcolumnValue setValue(float value) {
        this.value = value;
        this.originValue = value;
        this.diff = 0;
        return this;
    }

    /**
     * setValue(value) first makes the current, possibly mid-animation, value the new start.
     * Example: at 4, setTarget(10) gives originValue 4 and diff 6, so the bar goes on from where
     * it is drawn.
     */
    public SubcolumnValue setTarget(float target) {
        setValue(value);
        this.diff = target - originValue;
        return this;
    }

    public int getColor() {
        return color;
    }

    public SubcolumnValue setColor(int color) {
        this.color = color;
        this.darkenColor = ChartUtils.darkenColor(color);
        return this;
    }

    public int getDarkenColor() {
        return darkenColor;
    }

    public char[] getLabel() {
        return label;
    }

    /**
     * A null label throws NullPointerException at toCharArray; use the char[] form to clear the
     * label.
     */
    public SubcolumnValue setLabel(String label) {
        this.label = label.toCharArray();
        return this;
    }

    /**
     * Returns the same array as getLabel, with no copy.
     */
    public char[] getLabelAsChars() {
        return label;
    }

    public SubcolumnValue setLabel(char[] label) {
        this.label = label;
        return this;
    }

    public int getValueType() {
        return valueType;
    }

    public float getTotalValue() {
        return totalValue;
    }

    /**
     * A non-zero value turns the gradient on; the colours come from setGradientColors.
     */
    public void setGradient(int gradient) {
        this.gradient = gradient;
    }

    /**
     * Any non-zero setting counts: setGradient(1) turns the gradient on and setGradient(0) turns
     * it off.
     */
    public boolean isGradient() {
        return gradient != 0;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    @Override
    public String toString() {
        return "ColumnValue [value=" + value + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubcolumnValue that = (SubcolumnValue) o;
        // The colour, the animation state and the label decide equality; value alone does not,
        // since a value in the middle of an animation also compares its origin and diff.
        if (color != that.color) return false;
        if (darkenColor != that.darkenColor) return false;
        if (Float.compare(that.diff, diff) != 0) return false;
        if (Float.compare(that.originValue, originValue) != 0) return false;
        if (Float.compare(that.value, value) != 0) return false;
        return Arrays.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        // A zero float adds 0; other floats add their raw bits, and each field is folded in with a
        // factor of 31.
        int result = (value != +0.0f ? Float.floatToIntBits(value) : 0);
        result = 31 * result + (originValue != +0.0f ? Float.floatToIntBits(originValue) : 0);
        result = 31 * result + (diff != +0.0f ? Float.floatToIntBits(diff) : 0);
        result = 31 * result + color;
        result = 31 * result + darkenColor;
        result = 31 * result + (label != null ? Arrays.hashCode(label) : 0);
        return result;
    }
}
