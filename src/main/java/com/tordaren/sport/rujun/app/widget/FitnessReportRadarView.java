/*
 * Card for a radar chart in the fitness report: it reads a background and a title from XML, shows
 * a data title, value and description, and wraps a RadarView. The attributes are read before the
 * layout is inflated because initView applies both the background and the title. Data and drawing
 * options are passed straight through to the RadarView.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.bean.RadarBean;

import java.util.List;

public class FitnessReportRadarView extends RelativeLayout {

    /**
     * Shown as the title when the XML sets none.
     */
    private String title = "RadarView";
    private Drawable background;
    private RelativeLayout radarViewLayout;
    private TextView tvDataTitle;
    private TextView tvData;
    private TextView tvDataDes;

    private RadarView mRadarView;
    private Context mContext;

    public FitnessReportRadarView(Context context) {
        this(context, null);
    }

    public FitnessReportRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitnessReportRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (attrs != null) {
            // Same styleable as the other report cards, but here both position 0 and position 1
            // are used.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.fitness_part_view, defStyleAttr, 0);
            loadAttributes(a);
            a.recycle();
        }
        initView(context);
    }

    private void loadAttributes(TypedArray a) {
        // Only attributes actually set in XML are visited, so background stays null and title
        // keeps its default when they are absent.
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // index 0: background drawable, index 1: title text
            if (attr == 0) {
                background = a.getDrawable(attr);
            }else if (attr == 1) {
                title = a.getString(attr);
            }
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy_fitness_report_radar, this);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.fitness_report_radar_layout);
        TextView tvTitle = (TextView) findViewById(R.id.fitness_report_radar_name);
        tvDataTitle = (TextView) findViewById(R.id.fitness_report_part_data_tv);
        tvData = (TextView) findViewById(R.id.fitness_report_part_data);
        tvDataDes = (TextView) findViewById(R.id.fitness_report_radar_data_des);
        mRadarView = (RadarView) findViewById(R.id.fitness_report_radar_radarview);

        // Without a background attribute, the layout keeps the background from its own XML.
        if(background != null){
            layout.setBackground(background);
        }

        tvTitle.setText(title);
    }

    public void setValue(String dataTv, String data, String dataDes){
        // Each field changes only when the new value is non-empty, so null or "" leaves the old
        // text.
        if(!TextUtils.isEmpty(dataTv)){
            tvDataTitle.setText(dataTv);
        }

        if(!TextUtils.isEmpty(data)){
            tvData.setText(data);
        }

        if(!TextUtils.isEmpty(dataDes)){
            tvDataDes.setText(dataDes);
        }
    }

    public void setValueGone(){
        // The container is looked up by id on each call, since no field holds it.
        findViewById(R.id.fitness_report_radar_data_layout).setVisibility(GONE);
    }

    public void setRadarData(List<RadarBean> beans){
        // The list goes to RadarView unchanged; the overload below also passes the animation flag.
        mRadarView.setData(beans);
    }

    public void setRadarData(List<RadarBean> beans, boolean isShowAnimation){
        mRadarView.setData(beans, isShowAnimation);
    }

    /**
     * This and every setter after it forward their value unchanged to the RadarView, so the effect
     * is whatever RadarView does with it.
     */
    public void setDrawPoint(boolean isDraw){
        mRadarView.setDrawPoint(isDraw);
    }
    public void setDrawPointBorder(boolean isDraw){
        mRadarView.setDrawPointBorder(isDraw);
    }
    public void setMainPaintColor(int[] colors){
        mRadarView.setMainPaintColor(colors);
    }
    public void setMainPaintLineColor(int lineColor){
        mRadarView.setMainPaintLineColor(lineColor);
    }
    public void setMainPaintFill(boolean isFill){
        mRadarView.setMainPaintFill(isFill);
    }
    public void setMainPaintForm(int form){
        mRadarView.setMainPaintForm(form);
    }
    public void setMainPointLine(boolean isLine){
        mRadarView.setMainPointLine(isLine);
    }
    public void setRegionPaintColor(int color){
        mRadarView.setRegionPaintColor(color);
    }
    public void setRegionPaintFill(boolean isFill){
        mRadarView.setRegionPaintFill(isFill);
    }
    public void setRegionPaintFillAlpha(int alpha) { mRadarView.setRegionPaintFillAlpha(alpha);}
}
