/*
 * Shows one statistic as a title, a value and a unit, taken from the sport_common_view XML
 * attributes. The value is drawn in a bold font and a configurable color. The constructor must
 * load the attributes before initView runs, because initView copies the fields into the inflated
 * text views. After that, setValue changes only the value text.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.R;

public class WeekReportSportTimeCommonView extends RelativeLayout {

    /**
     * These defaults stay in place when the view is built from code or when an attribute is left
     * out of the XML.
     */
    private String title = "";
    private String value = "--";
    private String unit = "";
    private int valueTextColor = Color.BLACK;

    private TextView tvValue;

    public WeekReportSportTimeCommonView(Context context) {
        this(context, null);
    }

    public WeekReportSportTimeCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekReportSportTimeCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.sport_common_view, defStyleAttr, 0);
            loadAttributes(typedArray);
            typedArray.recycle();
        }
        // This runs after loadAttributes so the texts and color it applies already hold the XML
        // values.
        initView(context);
    }

    private void loadAttributes(TypedArray t) {
        // getIndexCount counts only the attributes actually set in XML, so any attribute left
        // unset keeps its field default.
        final int len = t.getIndexCount();
        for (int i = 0; i < len; i++) {
            int index = t.getIndex(i);
            // indices within R.styleable.sport_common_view
            switch (index) {
                case 0:
                    valueTextColor = t.getColor(index, Color.BLACK);
                    break;
                case 1:
                    title = t.getString(index);
                    break;
                case 2:
                    unit = t.getString(index);
                    break;
                case 3:
                    value = t.getString(index);
                    break;
            }
        }
    }

    /**
     * A null value is ignored and the current text stays. tvValue is always assigned in the
     * constructor, so this is callable right after construction.
     */
    public void setValue(String value) {
        if (value != null) {
            tvValue.setText(value);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy_week_report_sport_time_common_view, this);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvUnit = findViewById(R.id.tv_unit);

        tvTitle.setText(title);
        tvUnit.setText(unit);


        tvValue = findViewById(R.id.tv_value);
        // Only the value gets the bold font and the configured color; the title and unit keep the
        // layout's styling.
        tvValue.setTypeface(FontUtil.getDINAlternateBoldFont(context));
        tvValue.setText(value);
        tvValue.setTextColor(valueTextColor);
    }
}
