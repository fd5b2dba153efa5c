/*
 * Shows a title, a value and a unit for one week-report figure, with optional colours, read from
 * XML attributes of the sport_common_view styleable. The constructor reads the attributes into
 * fields first and only then inflates and fills the layout, so the XML values are what appear at
 * first. After that only the value can change, through setValue.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.R;

public class WeekReportCommonView extends RelativeLayout {

    /**
     * Defaults kept when the XML omits an attribute or the view is built from code; the value then
     * shows "--".
     */
    private String title = "", value = "--", unit = "";
    /**
     * Zero means no colour was given, so initView keeps the layout's colour; an attribute set to
     * the colour 0 behaves the same way.
     */
    private int titleCol = 0, valueCol = 0;
    private TextView tvValue;

    private void loadAttributes(TypedArray typedArray) {
        int indexCount = typedArray.getIndexCount();
        // Only attributes present in the XML are visited, so missing ones keep their field
        // defaults.
        for (int i = 0; i < indexCount; i++) {
            int attrIndex = typedArray.getIndex(i);
            // indices within R.styleable.sport_common_view
            switch (attrIndex) {
                case 1:
                    title = typedArray.getString(attrIndex);
                    break;
                case 3:
                    value = typedArray.getString(attrIndex);
                    break;
                case 2:
                    unit = typedArray.getString(attrIndex);
                    break;
                case 4:
                    titleCol = typedArray.getColor(attrIndex, getResources().getColor(R.color.hy_font_leve3_col));
                    break;
                case 5:
                    valueCol = typedArray.getColor(attrIndex, getResources().getColor(R.color.hy_font_assistant_col));
                    break;
            }
        }
    }

    /**
     * A null value is ignored and the current text is kept.
     */
    public void setValue(String value) {
        if (value != null) {
            tvValue.setText(value);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy_week_report_common_view, this);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvUnit = findViewById(R.id.tv_unit);
        tvTitle.setText(title);
        tvUnit.setText(unit);
        if (titleCol != 0) {
            tvTitle.setTextColor(titleCol);
        }

        tvValue = findViewById(R.id.tv_value);
        tvValue.setTypeface(FontUtil.getDINAlternateBoldFont(context));
        tvValue.setText(value);
        if (valueCol != 0) {
            tvValue.setTextColor(valueCol);
        }
    }

    public WeekReportCommonView(Context context) {
        this(context, null);
    }

    public WeekReportCommonView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WeekReportCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, as with the one-argument constructor, the fields keep their defaults; the
        // TypedArray is recycled right after it is read.
        if (attrs != null) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.sport_common_view, defStyleAttr, 0);
            loadAttributes(array);
            array.recycle();
        }
        initView(context);
    }
}
