/*
 * Describes one line of a line chart. It holds the y values with optional x values and x labels;
 * the average, minimum and maximum y; drawing options such as colors, gradient, fill alpha, cubic
 * curve, points and axis lines; a node interval and total sport time; and a NativeViewBean for the
 * related text. It is Parcelable, so writeToParcel and the Parcel constructor share one fixed
 * field order. LandLineBean.setDataFromLine reads the y range, pace flag, line and x data, node
 * interval, sport time and chartType, and turns chartType 5 into its stride flag.
 */
package com.tordaren.sport.rujun.data.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.library.common.util.HYLog;

import java.util.Arrays;

/**
 * Description: 折线图数据
 */
public class LineBean implements Parcelable {

    /**
     * 连续点数据数组
     */
    private float[] lineData;

    /**
     * 平均配速
     */
    private float avgY;
    /**
     * 最小配速
     */
    private float minY;

    /**
     * 最大配速
     */
    private float maxY;

    /**
     * 标识某一条线是否是配速线
     */
    private boolean isPace = false;

    /**
     * 渐变色
     */
    private int[] gradientColor;

    /**
     * 平均线颜色
     */
    private int avgLineColor;

    /**
     * pointColor has no initializer and is 0 until set. Like the other color ints, this class only
     * stores it and parcels it.
     */
    private int pointColor;

    /**
     * 线的颜色 默认-1
     */
    private int lineColor = -1;

    private int trendLineColor;

    /**
     * 是否展示平均线
     */
    private boolean isShowAvgLine;

    /**
     * 是否有曲线描边
     */
    private boolean isHasLines = true;
    /**
     * 是否有曲线描边阴影
     */
    private boolean isHasTrendLines = false;

    /**
     * 是否有点
     */
    private boolean isHasPoints = false;

    /**
     * 点是否有边
     */
    private boolean isPointStroke = false;

    /**
     * 线下是否填充
     */
    private boolean isFilled = true;

    /**
     * 是否是曲线
     */
    private boolean isCubic = true;

    /**
     * 图表的渐变透明度 默认255
     */
    private int fillTransfer = 255;

    /**
     * 分享图标的左侧显示
     */
    private int dialogLeftImgResId;

    /**
     * 分享图标的右侧显示
     */
    private int dialogRightImgResId;


    /**
     * 节点间隔 单位是分钟
     */
    private int nodeMinute = 1;

    /**
     * 总运动时间   总体显示的X分钟
     */
    private int sportTime = 0;

    /**
     * Two plain ints that are stored and parcelled; nothing in this class interprets them.
     */
    private int landImsRes1;
    private int landImsRes2;

    /**
     * 和横屏模式互相传递使用
     */
    private NativeViewBean nativeViewBean;

    /**
     * 对应线的变量
     */
    private float[] lineXData;

    /**
     * 和内部图标一一对应的横坐标
     */
    private String[] lineXDataStr;


    /**
     * Leaves the field defaults in place: lines drawn, filled and cubic; no points, trend lines or
     * point stroke; average line hidden; lineColor -1; fillTransfer 255; nodeMinute 1; chartType
     * 0; benefitType -1.
     */
    public LineBean() {

    }

    /**
     * X轴磁道默认不显示
     */
    private boolean hasAxisXLines = false;

    /**
     * Y轴磁道默认不显示
     */
    private boolean hasAxisYLines = false;

    /**
     * 当前对应的折线图类型（对应运动详情里面的折线图类型）
     */
    private int chartType = 0;

    /**
     * 前端组装的附加数值类型
     * 默认是-1
     */
    private int benefitType = -1;

    public float getMaxY() {
        return maxY;
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public float getMinY() {
        return minY;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }

    public float getAvgY() {
        return avgY;
    }

    public void setAvgY(float avgY) {
        this.avgY = avgY;
    }

    public int getAvgLineColor() {
        return avgLineColor;
    }

    public void setAvgLineColor(int avgLineColor) {
        this.avgLineColor = avgLineColor;
    }

    public boolean isShowAvgLine() {
        return isShowAvgLine;
    }

    public void setShowAvgLine(boolean dotAvgLine) {
        isShowAvgLine = dotAvgLine;
    }

    public boolean isPace() {
        return isPace;
    }

    public void setPace(boolean pace) {
        isPace = pace;
    }

    public float[] getLineData() {
        return lineData;
    }

    /**
     * Stores a copy, so later edits to the caller's array do not reach the chart. Unlike the int[]
     * overload, a null argument throws instead of being ignored.
     */
    public void setLineData(float[] lineData) {
        this.lineData = Arrays.copyOf(lineData, lineData.length);
    }

    /**
     * Widens each int into a fresh float array, for example {5, 12} becomes {5.0f, 12.0f}. Null is
     * logged and ignored, so any earlier lineData stays in place.
     */
    public void setLineData(int[] lineData) {
        if (lineData == null) {
            HYLog.e("LineBean", "null!");
            return;
        }
        this.lineData = new float[lineData.length];
        for (int i = 0; i < lineData.length; i++) {
            this.lineData[i] = lineData[i];
        }
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public int getTrendLineColor() {
        return trendLineColor;
    }

    public void setTrendLineColor(int trendLineColor) {
        this.trendLineColor = trendLineColor;
    }

    public boolean isHasLines() {
        return isHasLines;
    }

    public void setHasLines(boolean hasLines) {
        isHasLines = hasLines;
    }

    public boolean isHasTrendLines() {
        return isHasTrendLines;
    }

    public void setHasTrendLines(boolean hasTrendLines) {
        isHasTrendLines = hasTrendLines;
    }

    public boolean isHasPoints() {
        return isHasPoints;
    }

    public void setHasPoints(boolean hasPoints) {
        isHasPoints = hasPoints;
    }

    public boolean isPointStroke() {
        return isPointStroke;
    }

    public void setPointStroke(boolean pointStroke) {
        isPointStroke = pointStroke;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public void setFilled(boolean filled) {
        isFilled = filled;
    }

    public boolean isCubic() {
        return isCubic;
    }

    public void setCubic(boolean cubic) {
        isCubic = cubic;
    }

    public int[] getGradientColor() {
        return gradientColor;
    }

    /**
     * Keeps the caller's array reference without copying.
     */
    public void setGradientColor(int[] gradientColor) {
        this.gradientColor = gradientColor;
    }

    public int getFillTransfer() {
        return fillTransfer;
    }

    public void setFillTransfer(int fillTransfer) {
        this.fillTransfer = fillTransfer;
    }

    public int getDialogLeftImgResId() {
        return dialogLeftImgResId;
    }

    public void setDialogLeftImgResId(int dialogLeftImgResId) {
        this.dialogLeftImgResId = dialogLeftImgResId;
    }

    public int getDialogRightImgResId() {
        return dialogRightImgResId;
    }

    public void setDialogRightImgResId(int dialogRightImgResId) {
        this.dialogRightImgResId = dialogRightImgResId;
    }

    public int getNodeMinute() {
        return nodeMinute;
    }

    public void setNodeMinute(int nodeMinute) {
        this.nodeMinute = nodeMinute;
    }

    public NativeViewBean getNativeViewBean() {
        return nativeViewBean;
    }

    public void setNativeViewBean(NativeViewBean nativeViewBean) {
        this.nativeViewBean = nativeViewBean;
    }

    public int getLandImsRes1() {
        return landImsRes1;
    }

    public void setLandImsRes1(int landImsRes1) {
        this.landImsRes1 = landImsRes1;
    }

    public int getLandImsRes2() {
        return landImsRes2;
    }

    public void setLandImsRes2(int landImsRes2) {
        this.landImsRes2 = landImsRes2;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public float[] getLineXData() {
        return lineXData;
    }

    /**
     * Keeps the caller's array as is. LandLineBean.setLineXData stores that same reference, so
     * edits to it show in both beans.
     */
    public void setLineXData(float[] xData) {
        lineXData = xData;
    }

    public String[] getLineXDataStr() {
        return lineXDataStr;
    }

    public void setLineXDataStr(String[] lineXDataStr) {
        this.lineXDataStr = lineXDataStr;
    }

    public boolean isHasAxisXLines() {
        return hasAxisXLines;
    }

    public void setHasAxisXLines(boolean hasAxisXLines) {
        this.hasAxisXLines = hasAxisXLines;
    }

    public boolean isHasAxisYLines() {
        return hasAxisYLines;
    }

    public void setHasAxisYLines(boolean hasAxisYLines) {
        this.hasAxisYLines = hasAxisYLines;
    }

    public int getChartType() {
        return chartType;
    }

    /**
     * LandLineBean treats the value 5 as stride data. Other values are only stored and parcelled
     * here.
     */
    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public int getBenefitType() {
        return benefitType;
    }

    /**
     * benefitType is not written to the parcel, so a bean rebuilt from a parcel has its initial
     * value of -1.
     */
    public void setBenefitType(int benefitType) {
        this.benefitType = benefitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format and must match the Parcel constructor line for line.
     * Booleans go out as bytes 1 or 0, and arrays may be null because the Parcel array writers
     * record null and the create methods return it. Adding a field means appending it at the same
     * point on both sides, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.maxY);
        dest.writeFloat(this.minY);
        dest.writeFloat(this.avgY);
        dest.writeInt(this.avgLineColor);
        dest.writeByte(this.isShowAvgLine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPace ? (byte) 1 : (byte) 0);
        dest.writeFloatArray(this.lineData);
        dest.writeInt(this.lineColor);
        dest.writeInt(this.pointColor);
        dest.writeInt(this.trendLineColor);
        dest.writeByte(this.isHasLines ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHasTrendLines ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHasPoints ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPointStroke ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFilled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCubic ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.gradientColor);
        dest.writeInt(this.fillTransfer);
        dest.writeInt(this.dialogLeftImgResId);
        dest.writeInt(this.dialogRightImgResId);
        dest.writeInt(this.nodeMinute);
        dest.writeInt(this.landImsRes1);
        dest.writeInt(this.landImsRes2);
        dest.writeInt(this.sportTime);
        dest.writeParcelable(this.nativeViewBean, flags);
        dest.writeInt(this.chartType);
        dest.writeFloatArray(this.lineXData);
        dest.writeStringArray(this.lineXDataStr);
        dest.writeByte(this.hasAxisXLines ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAxisYLines ? (byte) 1 : (byte) 0);
    }

    /**
     * Field initializers run before this body, so any field not read here (only benefitType) keeps
     * its declared default. Every read value replaces its initializer, for example lineColor -1.
     */
    protected LineBean(Parcel in) {
        this.maxY = in.readFloat();
        this.minY = in.readFloat();
        this.avgY = in.readFloat();
        this.avgLineColor = in.readInt();
        this.isShowAvgLine = in.readByte() != 0;
        this.isPace = in.readByte() != 0;
        this.lineData = in.createFloatArray();
        this.lineColor = in.readInt();
        this.pointColor = in.readInt();
        this.trendLineColor = in.readInt();
        this.isHasLines = in.readByte() != 0;
        this.isHasTrendLines = in.readByte() != 0;
        this.isHasPoints = in.readByte() != 0;
        this.isPointStroke = in.readByte() != 0;
        this.isFilled = in.readByte() != 0;
        this.isCubic = in.readByte() != 0;
        this.gradientColor = in.createIntArray();
        this.fillTransfer = in.readInt();
        this.dialogLeftImgResId = in.readInt();
        this.dialogRightImgResId = in.readInt();
        this.nodeMinute = in.readInt();
        this.landImsRes1 = in.readInt();
        this.landImsRes2 = in.readInt();
        this.sportTime = in.readInt();
        // Uses NativeViewBean's class loader so that the nested object can be found when it is
        // unparcelled. A null written by writeParcelable comes back as null.
        this.nativeViewBean = in.readParcelable(NativeViewBean.class.getClassLoader());
        this.chartType = in.readInt();
        this.lineXData = in.createFloatArray();
        this.lineXDataStr = in.createStringArray();
        this.hasAxisXLines = in.readByte() != 0;
        this.hasAxisYLines = in.readByte() != 0;
    }

    /**
     * Rebuilds beans through the protected Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<LineBean> CREATOR = new Creator<LineBean>() {
        @Override
        public LineBean createFromParcel(Parcel source) {
            return new LineBean(source);
        }

        @Override
        public LineBean[] newArray(int size) {
            return new LineBean[size];
        }
    };
}
