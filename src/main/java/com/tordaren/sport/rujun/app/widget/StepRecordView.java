/*
 * Compound view that inflates a title, value, unit and date row and seeds it from XML attributes
 * read in the constructor. Attributes are first copied into fields, then initView pushes those
 * fields into the inflated TextViews, so the two steps must run in that order. After construction
 * only the value and date text can change, through the two setters.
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

/**
 * 自定义组合View（自定义布局 + 自定义属性）
 */

public class StepRecordView extends RelativeLayout {
    /**
     * These defaults stay in effect when an attribute is absent from the XML or the view is
     * created in code with no AttributeSet.
     */
    private String recordTitle = "";
    private int recordTitleColor = 0xff000000;
    private String recordValue = "";
    private String recordUnit = "";
    private String recordDate = "";
    /**
     * Passed straight to setVisibility, so it must hold a View visibility constant: 0 is VISIBLE,
     * 4 INVISIBLE, 8 GONE.
     */
    private int recordDateVisible = 0;//visible

    private TextView tvValue;
    private TextView tvDate;

    public StepRecordView(Context context) {
        this(context, null);
    }

    public StepRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The TypedArray is recycled right after loadAttributes, so its values must be copied
            // into fields before that.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.step_record_view, defStyleAttr, 0);
            loadAttributes(typedArray);
            typedArray.recycle();
        }
        initView(context);
    }

    private void loadAttributes(TypedArray typedArray) {
        // Only attributes actually set on the element are visited, so unset ones keep their field
        // defaults.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.step_record_view_recordDate:
                    recordDate = typedArray.getString(attr);
                    break;
                case R.styleable.step_record_view_recordDateVisible:
                    recordDateVisible = typedArray.getInt(attr, 0);
                    break;
                case R.styleable.step_record_view_recordTitle:
                    recordTitle = typedArray.getString(attr);
                    break;
                case R.styleable.step_record_view_recordTitleColor:
                    recordTitleColor = typedArray.getColor(attr, 0xff000000);
                    break;
                case R.styleable.step_record_view_recordUnit:
                    recordUnit = typedArray.getString(attr);
                    break;
                case R.styleable.step_record_view_recordValue:
                    recordValue = typedArray.getString(attr);
                    break;
            }
        }
    }

    /**
     * Null is ignored and the current text is kept; any other string replaces it.
     */
    public void setRecordValue(String recordValueStr) {
        if (recordValueStr != null) {
            tvValue.setText(recordValueStr);
        }
    }

    public void setRecordDate(String setRecordDateStr) {
        if (setRecordDateStr != null) {
            tvDate.setText(setRecordDateStr);
        }
    }

    /**
     * Needs the attribute fields already loaded; title, colour and unit are applied only here, so
     * they cannot change after construction.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy_step_record_view, this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvTitle.setText(recordTitle);
        tvTitle.setTextColor(recordTitleColor);
        tvUnit.setText(recordUnit);

        tvValue = (TextView) findViewById(R.id.tv_value);
        tvDate = (TextView) findViewById(R.id.tv_date);

        tvValue.setTypeface(FontUtil.getDINAlternateBoldFont(context));
        tvValue.setText(recordValue);
        tvDate.setText(recordDate);
        tvDate.setVisibility(recordDateVisible);
    }
}
