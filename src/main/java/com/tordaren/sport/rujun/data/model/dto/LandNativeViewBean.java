/*
 * Holds the labels for a landscape chart view: sport name and time, a unit and a color for the
 * left and right sides, and four description/value pairs. setDataFromNative fills the units and
 * the pairs from one or two NativeViewBean objects. Pairs 1 and 2 come from the left bean, and
 * pairs 3 and 4 come from the right bean's first two pairs. Sport name, sport time and the colors
 * are set separately, and no field is derived from another.
 */
package com.tordaren.sport.rujun.data.model.dto;

public class LandNativeViewBean {
    private String sportName;
    private String sportTime;
    private String unitLeft;
    private String unitRight;

    /**
     * 竖屏对应数据1描述
     */
    private String des1;
    /**
     * 竖屏对应数据1
     */
    private String value1;
    /**
     * 竖屏对应数据2描述
     */
    private String des2;
    /**
     * 竖屏对应数据2
     */
    private String value2;
    /**
     * 竖屏对应第二个x坐标的数据1描述
     */
    private String des3;
    /**
     * 竖屏对应第二个x坐标的数据1
     */
    private String value3;
    /**
     * 竖屏对应第二个x坐标的数据2描述
     */
    private String des4;
    /**
     * 竖屏对应第二个x坐标的数据2
     */
    private String value4;


    /**
     * Left and right color ints; both stay 0 until set.
     */
    private int colorLeft;
    private int colorRight;

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public String getUnitLeft() {
        return unitLeft;
    }

    public void setUnitLeft(String unitLeft) {
        this.unitLeft = unitLeft;
    }

    public String getUnitRight() {
        return unitRight;
    }

    public void setUnitRight(String unitRight) {
        this.unitRight = unitRight;
    }

    public String getDes1() {
        return des1;
    }

    public void setDes1(String des1) {
        this.des1 = des1;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getDes2() {
        return des2;
    }

    public void setDes2(String des2) {
        this.des2 = des2;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getDes3() {
        return des3;
    }

    public void setDes3(String des3) {
        this.des3 = des3;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public String getDes4() {
        return des4;
    }

    public void setDes4(String des4) {
        this.des4 = des4;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    /**
     * left is required and is read without a null check. right may be null; then unitRight and
     * pairs 3 and 4 keep their earlier values instead of being cleared. Only des1/value1 and
     * des2/value2 of each source are read, so a NativeViewBean's third pair is not carried over.
     * Example: left with unit "km" and right null sets unitLeft to "km" and fills des1 through
     * value2, leaving des3 through value4 as they were.
     */
    public void setDataFromNative(NativeViewBean left, NativeViewBean right) {
        setUnitLeft(left.getUnit());

        if (right != null) setUnitRight(right.getUnit());

        setDes1(left.getDes1());
        setValue1(left.getValue1());

        setDes2(left.getDes2());
        setValue2(left.getValue2());
        if (right != null) {
            setDes3(right.getDes1());
            setValue3(right.getValue1());

            setDes4(right.getDes2());
            setValue4(right.getValue2());
        }
    }

    public int getColorLeft() {
        return colorLeft;
    }

    public void setColorLeft(int colorLeft) {
        this.colorLeft = colorLeft;
    }

    public int getColorRight() {
        return colorRight;
    }

    public void setColorRight(int colorRight) {
        this.colorRight = colorRight;
    }
}
