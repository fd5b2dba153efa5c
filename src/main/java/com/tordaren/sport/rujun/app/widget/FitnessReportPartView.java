/*
 * Card for a fitness part report: it shows a title from XML, capacity and intensity values with
 * their descriptions, and a nested CircleProgressView with three coloured rings. The attributes
 * are read before the layout is inflated, so the title is ready when it is displayed. setValue
 * updates the texts. setCircleProgressView hands ring data to the nested view, with either the
 * card's own three colors and labels or the caller's.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.R;

public class FitnessReportPartView extends RelativeLayout {

    private String title = "";
    private TextView tvCapacity;
    private TextView tvCapacityDes;
    private TextView tvIntensity;
    private TextView tvIntensityDes;
    private CircleProgressView mCircleProgressView;

    private Context mContext;

    public FitnessReportPartView(Context context) {
        this(context, null);
    }

    public FitnessReportPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitnessReportPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (attrs != null) {
            // Shares the fitness_part_view styleable with the other report cards; only the title
            // position is used here.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.fitness_part_view, defStyleAttr, 0);
            loadAttributes(a);
            a.recycle();
        }
        initView(context);
    }

    private void loadAttributes(TypedArray a) {
        int count = a.getIndexCount();
        // Only attributes actually set in XML are visited, so the title stays empty when it is
        // absent.
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // index 1: title text
            if (attr == 1) {
                title = a.getString(attr);
            }
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy_fitness_report_part, this);
        TextView tvTitle = (TextView) findViewById(R.id.fitness_report_part_name);
        tvCapacity = (TextView) findViewById(R.id.fitness_report_part_capacity);
        tvCapacityDes = (TextView) findViewById(R.id.fitness_report_part_capacity_des);
        tvIntensity = (TextView) findViewById(R.id.fitness_report_part_intensity);
        tvIntensityDes = (TextView) findViewById(R.id.fitness_report_part_intensity_des);
        mCircleProgressView = (CircleProgressView) findViewById(R.id.fitness_report_part_circleview);

        tvTitle.setText(title);
        // mContext is set in the constructor before initView runs, so the font lookup has a
        // context.
        Typeface font = FontUtil.getFontSemiBoldItalic(mContext);
        tvCapacity.setTypeface(font);
        tvIntensity.setTypeface(font);
    }

    public void setValue(String capacity, String capacityDes, String intensity, String intensityDes){
        // Each text is updated only when the new value is non-empty, so null or "" keeps the old
        // text for that field.
        if(!TextUtils.isEmpty(capacity)){
            tvCapacity.setText(capacity);
        }

        if(!TextUtils.isEmpty(capacityDes)){
            tvCapacityDes.setText(capacityDes);
        }

        if(!TextUtils.isEmpty(intensity)){
            tvIntensity.setText(intensity);
        }

        if(!TextUtils.isEmpty(intensityDes)){
            tvIntensityDes.setText(intensityDes);
        }
    }

    public void setCircleProgressView(int[] progress){
        // There are three colors and three labels, one per ring. CircleProgressView reads both at
        // each progress index, so these cover progress arrays of up to three entries.
        int[] colors = {mContext.getResources().getColor(R.color.hy_col_26C6DA),
                mContext.getResources().getColor(R.color.hy_col_FC491A),
                mContext.getResources().getColor(R.color.hy_col_43A047)};

        String[] texts = {mContext.getString(R.string.fitness_report_part1),
                mContext.getString(R.string.fitness_report_part2),
                mContext.getString(R.string.fitness_report_part3)};

        setCircleProgressView(progress, colors, texts);
    }

    public void setCircleProgressView(int[] progress, int[] color, String[] text){
        // CircleProgressView ignores null or empty arrays and keeps drawing its previous data.
        mCircleProgressView.setProgress(progress, color, text);
    }
}
