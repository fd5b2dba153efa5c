/*
 * Draws a radar chart as a custom View: a stack of concentric polygon or circle rings, a
 * title/value/description label block at each axis tip, and a closed data polygon over them.
 * onSizeChanged fixes the centre and radius. onDraw then runs the grid, labels and region in that
 * order; the grid pass sets the per-axis angle that the other two reuse. Axis data lives in five
 * parallel lists indexed by axis (titles, valueStrs, describes, data, colors), filled by the
 * setData overloads, which also raise maxValue to the largest value (at least 100). For animated
 * loads a Timer bumps progress every 20 ms and a Handler turns it into blowUp, so the region grows
 * from the centre to full size.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.bean.RadarBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Axis count, list sizes and geometry must agree before drawing, because every draw loop indexes
 * the lists from 0 to count - 1.
 */
public class RadarView extends View {
    //雷达的交叉线的数量
    private int count = 5;
    //半径
    private float radius;
    //交叉点的半径
    private int pointRadius = 10;
    //点的边框的线宽
    private int pointBorderWidth = 5;
    //中心x坐标
    private float centerX;
    //中心y坐标
    private float centerY;
    //交叉网的画笔
    private Paint mainPaint;
    //多边形相邻两角之间的弧度
    private float angle;
    //网格的个数
    private int gridCount = 5;
    //底色
    private int[] mainPaintColor;
    //网格的颜色
    private int mainPaintLineColor;
    //是否给网格设置颜色
    private boolean isMainPaintFill = true;
    //底色网的形状
    private int mainPaintForm;
    //是否有网格之间的点的连线
    private boolean isMainPointLine;
    //区域的画笔
    private Paint regionPaint;
    //区域的画笔色
    private int regionPaintColor;
    //标题文字的画笔
    private TextPaint textTitlePaint;
    //描述文字的画笔
    private TextPaint textDescPaint;
    //值的文字的画笔
    private TextPaint textValuePaint;
    //点的画笔
    private Paint pointPaint;
    //点边框
    private Paint pointBorderPaint;
    //区域是否填充
    private boolean isRegionPaintFill;
    //区域填充的透明度
    private int regionPaintFillAlpha = 128;
    //是否绘制小点
    private boolean isDrawPoint = true;
    //是否绘制边框
    private boolean isDrawPointBorder;
    //放大的比例
    private double blowUp = 1f;
    //最大值
    private float maxValue = 100f;
    //数据的值
    private List<Float> data;
    //数据颜色
    private List<Integer> colors;
    //标题
    private List<String> titles;
    //值的字符串
    private List<String> valueStrs;
    //描述
    private List<String> describes;

    /**
     * Label placement relative to an axis tip, chosen in drawTitle from the axis angle and read by
     * drawContent to decide which way to shift the text block.
     */
    public enum LOC {
        TOP(0),
        LEFT(1),
        RIGHT(2),
        BOTTOM_L(3),
        BOTTOM_R(4);

        final int nativeInt;

        LOC(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /**
     * Created in initHandler on the thread that calls setData(list, true); timer ticks post
     * messages to it so blowUp changes and redraws happen on that thread.
     */
    private Handler mHandler;
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Counts timer ticks from 0; the handler stops the animation once it reaches 100.
     */
    private float progress;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets up all paints once; colors come from app resources, and text sizes are fixed pixel
     * values rather than scaled units.
     */
    private void init() {
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(1);
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaintColor = new int[]{getContext().getResources().getColor(R.color.hy_col_14ffffff)};
        mainPaint.setColor(mainPaintColor[0]);

        textTitlePaint = new TextPaint();
        textTitlePaint.setColor(getContext().getResources().getColor(R.color.hy_font_leve2_col));
        // The title is right-aligned and the value left-aligned so drawContent can place them side
        // by side around one gap; the description is centered under both.
        textTitlePaint.setTextAlign(Paint.Align.RIGHT);
        textTitlePaint.setTextSize(30);
        textTitlePaint.setAntiAlias(true);

        textValuePaint = new TextPaint();
        textValuePaint.setColor(getContext().getResources().getColor(R.color.blue_temperature));
        textValuePaint.setTextAlign(Paint.Align.LEFT);
        textValuePaint.setTextSize(30);
        textValuePaint.setAntiAlias(true);

        textDescPaint = new TextPaint();
        textDescPaint.setColor(getContext().getResources().getColor(R.color.tv_99));
        textDescPaint.setTextAlign(Paint.Align.CENTER);
        textDescPaint.setTextSize(30);
        textDescPaint.setAntiAlias(true);

        regionPaint = new Paint();
        regionPaint.setColor(getContext().getResources().getColor(R.color.white));
        regionPaint.setAntiAlias(true);
        regionPaint.setStrokeWidth(6);
        regionPaint.setStyle(Paint.Style.FILL);

        pointPaint = new Paint();
        pointPaint.setColor(getContext().getResources().getColor(R.color.white));
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        pointBorderPaint = new Paint();
        pointBorderPaint.setColor(getContext().getResources().getColor(R.color.white));
        pointBorderPaint.setAntiAlias(true);
        pointBorderPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills five sample axes; colors holds resource ids, not color values, because drawContent
     * resolves them through getColor.
     */
    private void initTestData() {
        titles = new ArrayList<>(5);
        titles.add("热身");
        titles.add("燃脂");
        titles.add("有氧耐力");
        titles.add("无氧耐力");
        titles.add("极限");

        valueStrs = new ArrayList<>(5);
        valueStrs.add("95-114");
        valueStrs.add("115-133");
        valueStrs.add("134-152");
        valueStrs.add("153-171");
        valueStrs.add("≥172");

        describes = new ArrayList<>(5);
        describes.add("62.36% 122min");
        describes.add("26.22% 82min");
        describes.add("11.23% 42min");
        describes.add("8.36% 26min");
        describes.add("3.88% 16min");

        data = new ArrayList<>();
        data.add(25f);
        data.add(45f);
        data.add(62f);
        data.add(55f);
        data.add(95f);

        colors = new ArrayList<>();
        colors.add(R.color.heart_warm_up);
        colors.add(R.color.heart_fat_burn);
        colors.add(R.color.heart_aerobic);
        colors.add(R.color.heart_anaerobic);
        colors.add(R.color.heart_limit);

        // Keeps count equal to the list size so the draw loops stay in range.
        count = titles.size();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Leaves room outside the grid for labels, e.g. an 800x1000 view gives radius 800 / 2.6 ≈
        // 307.7.
        radius = Math.min(w, h) / 2.6f;
        //中心点
        centerX = w / 2;
        // Integer division happens before the float conversion, so an odd width of 1001 gives
        // centerX 500.
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制网格
        drawPolygon(canvas);
        // drawPolygon must run first because it computes angle for this call and drawRegion;
        // drawing the region last keeps it on top of the grid.
        drawTitle(canvas);
        drawRegion(canvas);
    }

    private void drawPolygon(Canvas canvas) {
        //多边路径
        Path path = new Path();
        //多边形弧度
        angle = (float) (Math.PI * 2 / count);
        //r是蜘蛛丝之间的间距
        float r = radius / gridCount;
        // Holds each ring's vertex coordinates, outermost ring first and the zero-radius centre
        // ring last; the spoke pass below reads both ends.
        List<float[][]> pathList = new ArrayList<>();
        // Walks from the outer ring inward so each smaller filled ring paints over the larger one;
        // there are gridCount + 1 rings, the last of radius 0.
        for (int i = gridCount; i >= 0; i--) {
            float[][] points = new float[count][];
            //当前半径
            float curR = r * i;
            path.reset();
            for (int j = 0; j < count; j++) {
                //获取的是每个点对应的坐标x=cx+r*sin(x)
                float x = (float) (centerX + curR * Math.sin(angle * j));
                // Subtracting cos puts axis 0 straight up and makes axes advance clockwise, e.g.
                // with 5 axes the angle step is 72°.
                float y = (float) (centerY - curR * Math.cos(angle * j));
                //连接点
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                float[] pot = new float[]{x, y};
                points[j] = pot;
            }
            pathList.add(points);
            path.close();

            //给网格上色
            if (isMainPaintFill && mainPaintColor != null && mainPaintColor.length != 0) {
                // Ring colors cycle by ring index, e.g. with two colors ring 5 uses color[1] and
                // ring 4 uses color[0].
                mainPaint.setColor(mainPaintColor[i % mainPaintColor.length]);
            }
            if (isMainPaintFill) {
                mainPaint.setStyle(Paint.Style.FILL);
                // A form value of 1 draws circles of the same radius instead of polygons; any
                // other value draws polygons.
                if (mainPaintForm != 1) {
                    canvas.drawPath(path, mainPaint);
                } else {
                    canvas.drawCircle(centerX, centerY, curR, mainPaint);
                }
            }
            // Outlines are drawn when a line color is set or when filling is off, falling back to
            // white so an unfilled grid is still visible.
            if (mainPaintLineColor != 0 || !isMainPaintFill) {
                //绘制网格
                mainPaint.setStyle(Paint.Style.STROKE);
                if (mainPaintLineColor != 0) {
                    mainPaint.setColor(mainPaintLineColor);
                } else {
                    mainPaint.setColor(Color.WHITE);
                }
                if (mainPaintForm != 1) {
                    canvas.drawPath(path, mainPaint);
                } else {
                    canvas.drawCircle(centerX, centerY, curR, mainPaint);
                }
            }
        }

        //连接每个网格点的线
        if (isMainPointLine) {
            mainPaint.setStyle(Paint.Style.STROKE);
            mainPaint.setColor(mainPaintLineColor != 0 ? mainPaintLineColor : Color.WHITE);
            for (int i = 0; i < count; i++) {
                // Spokes run from each outer vertex to the matching vertex of the zero-radius
                // ring, which is the centre point.
                float[] from = pathList.get(0)[i];
                float[] to = pathList.get(pathList.size() - 1)[i];
                canvas.drawLine(from[0], from[1], to[0], to[1], mainPaint);
            }
        }
    }

    private void drawTitle(Canvas canvas) {
        // Labels are skipped unless titles matches count; valueStrs, describes and colors are then
        // read at the same indices, so they need at least count entries.
        if (titles != null && count == titles.size()) {
            LOC oldLOC = LOC.TOP;
            for (int i = 0; i < count; i++) {
                //获取的是每个点对应的坐标
                float angle = this.angle * i;
                float x = (float) (centerX + radius * Math.sin(angle));
                float y = (float) (centerY - radius * Math.cos(angle));
                LOC curLOC;
                // Maps the clockwise angle to a side, e.g. five axes at 0°, 72°, 144°, 216°, 288°
                // give TOP, RIGHT, BOTTOM_R, BOTTOM_L, LEFT.
                if (angle == 0) curLOC = LOC.TOP;
                else if (angle <= Math.PI / 2) {
                    curLOC = LOC.RIGHT;
                } else if (angle <= Math.PI) {
                    curLOC = LOC.BOTTOM_R;
                } else if (angle <= Math.PI * 3 / 2) {
                    curLOC = LOC.BOTTOM_L;
                } else if (angle < Math.PI * 2) {
                    curLOC = LOC.LEFT;
                } else {
                    curLOC = LOC.TOP;
                }
                drawContent(canvas, x, y, titles.get(i), valueStrs.get(i), describes.get(i), colors.get(i), curLOC);
            }
        }
    }


    private void drawRegion(Canvas canvas) {
        // Relies on angle from drawPolygon and on data having at least count entries.
        if (data == null) return;
        //绘制区域
        if (regionPaintColor != 0) {
            regionPaint.setColor(regionPaintColor);
            pointPaint.setColor(regionPaintColor);
        }
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            // Scales each value by blowUp against maxValue, e.g. value 62, blowUp 0.5, maxValue
            // 100 gives 0.31 of the radius.
            double percent = data.get(i) * blowUp == maxValue ? 1 : (data.get(i) * blowUp) / maxValue;
            float angle = this.angle * i;
            float x = (float) (centerX + radius * percent * Math.sin(angle));
            float y = (float) (centerY - radius * percent * Math.cos(angle));
            if (isDrawPointBorder) {
                // The border dot sits on the axis just outside the grid, at radius + 2 *
                // pointBorderWidth, not at the data point.
                float x1 = (float) (centerX + (radius + pointBorderWidth * 2) * Math.sin(angle));
                float y1 = (float) (centerY - (radius + pointBorderWidth * 2) * Math.cos(angle));
                canvas.drawCircle(x1, y1, pointBorderWidth, pointBorderPaint);
            }
            if (isDrawPoint) {
                canvas.drawCircle(x, y, pointRadius, pointPaint);
            }

            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();

        // At draw time, alpha 0 forces outline-only and alpha 255 forces a solid fill; other
        // alphas keep the flag set by the caller.
        if (regionPaintFillAlpha == 0) isRegionPaintFill = false;
        else if (regionPaintFillAlpha == 255) isRegionPaintFill = true;
        // With a translucent fill both passes run, so the default alpha of 128 gives a solid
        // outline under a half-transparent fill.
        if (!isRegionPaintFill || regionPaintFillAlpha < 255) {
            //绘制线
            regionPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, regionPaint);
        }
        if (isRegionPaintFill) {
            // Restores the paint alpha after the fill so the next frame's outline is not drawn
            // with the fill transparency.
            int oldAlpha = regionPaint.getAlpha();
            regionPaint.setAlpha(regionPaintFillAlpha);
            regionPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, regionPaint);
            regionPaint.setAlpha(oldAlpha);
        }
    }

    public void setData(List<RadarBean> radarBeans, boolean needAni) {
        // Null or empty input leaves the current chart unchanged.
        if (radarBeans == null || radarBeans.size() == 0) return;
        if (needAni) {
            // Starts from blowUp 0 so the first frame shows the region collapsed at the centre;
            // the handler must exist before the timer posts its first tick.
            setData(radarBeans, 0);
            initHandler();
            startTimer();
        } else {
            setData(radarBeans, 1f);
        }
    }

    private void setBlowUp(double blowUp) {
        this.blowUp = blowUp;
        postInvalidate();
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Progress reaches 100 after about 100 ticks of 20 ms (roughly two
                        // seconds); the final frame is pinned to exactly 1.
                        if (progress >= 100) {
                            stopTimer();
                            setBlowUp(1f);
                            return;
                        }
                        // Float division, e.g. progress 37 gives blowUp 0.37.
                        setBlowUp(progress / 100);
                        break;
                }
            }
        };
    }

    private void startTimer() {
        // Cancels any running animation first so two timers never drive the same progress.
        stopTimer();
        progress = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                progress++;
                Message m = new Message();
                m.what = 0;
                mHandler.sendMessage(m);
            }
        };
        // First tick runs immediately, then every 20 ms on the Timer's own thread.
        timer.schedule(timerTask, 0, 20);
    }

    /**
     * Both references are nulled after cancel, so calling this when nothing runs does nothing.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Requests no redraw, and any later setData call replaces this value with one computed from
     * the data.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Null or empty arguments keep the current lists, and count is not changed here, so the
     * supplied lists must match the current axis count.
     */
    public void setData(List<String> titles, List<String> valueStrs, List<String> describes, List<Float> data, List<Integer> colors) {
        if (titles != null && titles.size() > 0) this.titles = titles;
        if (valueStrs != null && valueStrs.size() > 0) this.valueStrs = valueStrs;
        if (describes != null && describes.size() > 0) this.describes = describes;
        if (data != null && data.size() > 0) this.data = data;
        if (colors != null && colors.size() > 0) this.colors = colors;
        setMaxValue(this.data);
        setBlowUp(1f);
    }

    public void setData(List<RadarBean> radarBeans) {
        setData(radarBeans, 1f);
    }

    /**
     * Rebuilds every list from the beans, so all five lists and count always agree after this
     * call.
     */
    private void setData(List<RadarBean> radarBeans, double blowUp) {
        if (radarBeans == null || radarBeans.size() <= 0) return;
        this.count = radarBeans.size();
        this.titles = new ArrayList<>();
        this.valueStrs = new ArrayList<>();
        this.describes = new ArrayList<>();
        this.data = new ArrayList<>();
        this.colors = new ArrayList<>();
        for (RadarBean bean : radarBeans) {
            titles.add(bean.getTitle());
            valueStrs.add(bean.getValueStr());
            describes.add(bean.getDescribe());
            data.add(bean.getValue());
            colors.add(bean.getColor());
        }
        setMaxValue(this.data);
        setBlowUp(blowUp);
    }

    /**
     * The scale never drops below 100, e.g. values {25, 45, 130} give 130 and {25, 45} give 100.
     */
    private void setMaxValue(List<Float> data) {
        float maxValue = 100f;
        if (data != null && data.size() > 0) {
            for (float date : data) {
                maxValue = Math.max(date, maxValue);
            }
        }
        setMaxValue(maxValue);
    }

    private void drawContent(Canvas canvas, float x, float y, String text1, String text2, String text3, int color, LOC loc) {
        Rect textRect1 = new Rect();
        Rect textRect2 = new Rect();
        Rect textRect3 = new Rect();

        if (!TextUtils.isEmpty(text1))
            textTitlePaint.getTextBounds(text1, 0, text1.length(), textRect1);

        if (!TextUtils.isEmpty(text2)) {
            // color is a resource id; when it is 0 the paint keeps whatever color the previous
            // axis set.
            if (color != 0) textValuePaint.setColor(getContext().getResources().getColor(color));
            textValuePaint.getTextBounds(text2, 0, text2.length(), textRect2);
        }
        if (!TextUtils.isEmpty(text3)) {
            if (color != 0) textDescPaint.setColor(getContext().getResources().getColor(color));
            textDescPaint.getTextBounds(text3, 0, text3.length(), textRect3);
        }

        // Block size: title height plus description height plus a 12 px gap, and title plus value
        // width plus 6 px, widened to the description if that is wider.
        int height = textRect1.height() + textRect3.height() + 12;
        int width = textRect1.width() + textRect2.width() + 6;
        if (width <= textRect3.width()) {
            width = textRect3.width();
        }
        // Shifts the block centre away from the tip: sideways by half its width plus 12 for LEFT
        // and RIGHT, down by half its height plus 24 for the bottom sides, and up for TOP.
        if (loc == LOC.LEFT) x = x - width / 2 - 12;
        else if (loc == LOC.RIGHT) x = x + width / 2 + 12;
        else if (loc == LOC.BOTTOM_L) {
            x = x - width / 2;
            y = y + height / 2 + 24;
        } else if (loc == LOC.BOTTOM_R) {
            x = x + width / 2;
            y = y + height / 2 + 24;
        } else {
            y = y - height / 2 - 24;
        }
        Point point1 = new Point();
        Point point2 = new Point();
        Point point3 = new Point();
        // Centres the title/value pair on x with a 6 px gap; e.g. widths 60 and 100 give title end
        // x-23 and value start x-17, spanning x-83 to x+83.
        if (textRect1.width() > textRect2.width()) {
            point1.x = (int) (x + (textRect1.width() - textRect2.width()) / 2 - 3);
            point2.x = (int) (x + (textRect1.width() - textRect2.width()) / 2 + 3);
        } else {
            point1.x = (int) (x - (textRect2.width() - textRect1.width()) / 2 - 3);
            point2.x = (int) (x - (textRect2.width() - textRect1.width()) / 2 + 3);
        }
        // Title and value share a baseline 6 px above the anchor; the description baseline sits
        // its own height plus 6 px below it.
        point1.y = point2.y = (int) (y - 6);

        point3.x = (int) x;
        point3.y = (int) (y + textRect3.height() + 6);

        canvas.drawText(text1, point1.x, point1.y, textTitlePaint);
        if (!TextUtils.isEmpty(text2)) {
            canvas.drawText(text2, point2.x, point2.y, textValuePaint);
        }
        if (!TextUtils.isEmpty(text3)) {
            canvas.drawText(text3, point3.x, point3.y, textDescPaint);
        }
    }


    /**
     * Setters only store their values and request no redraw; the change appears on the next
     * invalidate.
     */
    public void setDrawPoint(boolean isDrawPoint) {
        this.isDrawPoint = isDrawPoint;
    }

    public void setDrawPointBorder(boolean isDrawPointBorder) {
        this.isDrawPointBorder = isDrawPointBorder;
    }

    public void setMainPaintColor(int[] mainPaintColor) {
        this.mainPaintColor = mainPaintColor;
    }

    public void setMainPaintLineColor(int mainPaintLineColor) {
        this.mainPaintLineColor = mainPaintLineColor;
    }

    public void setMainPaintFill(boolean mainPaintFill) {
        isMainPaintFill = mainPaintFill;
    }

    public void setMainPaintForm(int mainPaintForm) {
        this.mainPaintForm = mainPaintForm;
    }

    public void setMainPointLine(boolean mainPointLine) {
        isMainPointLine = mainPointLine;
    }

    public void setRegionPaintColor(int regionPaintColor) {
        this.regionPaintColor = regionPaintColor;
    }

    public void setRegionPaintFill(boolean regionPaintFill) {
        isRegionPaintFill = regionPaintFill;
    }

    /**
     * Values 0 and 255 override the fill flag when the region is drawn.
     */
    public void setRegionPaintFillAlpha(int regionPaintFillAlpha) {
        this.regionPaintFillAlpha = regionPaintFillAlpha;
    }
}
