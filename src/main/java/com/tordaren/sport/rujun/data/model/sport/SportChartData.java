/*
 * Carries the input for a chart that pairs a column series with a line series. Bottom-axis labels,
 * left and right axis captions and a bottomType value go with the two series.
 */
package com.tordaren.sport.rujun.data.model.sport;

public class SportChartData {
    private float[] columnData;
    private float[] lineData;
    private String[] bottomValues;
    private String axisDesLeft;
    private String axisDesRight;

    /**
     * Arrays are stored and returned by reference, so a caller that changes an array after setting
     * it changes the chart data too.
     */
    public float[] getColumnData() {
        return columnData;
    }

    public void setColumnData(float[] columnData) {
        this.columnData = columnData;
    }

    public float[] getLineData() {
        return lineData;
    }

    public void setLineData(float[] lineData) {
        this.lineData = lineData;
    }

    public String[] getBottomValues() {
        return bottomValues;
    }

    public void setBottomValues(String[] bottomValues) {
        this.bottomValues = bottomValues;
    }

    public String getAxisDesLeft() {
        return axisDesLeft;
    }

    public void setAxisDesLeft(String axisDesLeft) {
        this.axisDesLeft = axisDesLeft;
    }

    public String getAxisDesRight() {
        return axisDesRight;
    }

    public void setAxisDesRight(String axisDesRight) {
        this.axisDesRight = axisDesRight;
    }

    /**
     * Defaults to 0 when never set.
     */
    private int bottomType;

    public int getBottomType() {
        return bottomType;
    }

    public void setBottomType(int bottomType) {
        this.bottomType = bottomType;
    }
}
