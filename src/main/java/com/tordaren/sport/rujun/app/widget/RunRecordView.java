/*
 * Builds a record tile from XML attributes for title, title colour, value, unit and date, which
 * are read before the layout is inflated. Only the value and date keep references, so they are the
 * only parts that can change later through the setters.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.R;

public class RunRecordView extends RelativeLayout {

    //自定义属性
    private String recordTitle = "";
    private int recordTitleColor = Color.BLACK;
    private String recordValue = "";
    private String recordUnit = "";
    private String recordDate = "";

    private TextView tvValue, tvDate;

    public RunRecordView(Context context) {
        this(context, null);
    }

    public RunRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Only attributes present in the XML are read. Any that are missing keep the field
            // defaults: empty strings and black for the title colour.
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.step_record_view, defStyle, 0);
            loadAttributes(a);
            a.recycle();
        }
        // This must run after loadAttributes, because initView copies the loaded fields into the
        // inflated views.
        initView(context);
    }

    //读取属性值，按 step_record_view 中的属性下标
    private void loadAttributes(TypedArray a) {
        final int indexCount = a.getIndexCount();
        // getIndex returns each attribute's position in the step_record_view styleable array. The
        // cases therefore depend on that array's order, and indices not listed are ignored.
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 3:
                    recordTitle = a.getString(attr);
                    break;
                case 1:
                    recordDate = a.getString(attr);
                    break;
                case 5:
                    recordTitleColor = a.getColor(attr, Color.BLACK);
                    break;
                case 6:
                    recordUnit = a.getString(attr);
                    break;
                case 7:
                    recordValue = a.getString(attr);
                    break;
            }
        }
    }

    public void setRecordValue(String value) {
        // A null value is ignored, so the text shown before stays in place. This setter needs
        // initView to have run first.
        if (value != null) {
            tvValue.setText(value);
        }
    }

    public void setRecordDate(String date) {
        if (date != null) {
            tvDate.setText(date);
        }
    }

    private void initView(Context context) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root this overload attaches the layout to this view, so rootView is this
        // view.
        View rootView = vi.inflate(R.layout.hy_run_record_view, this);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvUnit = (TextView) rootView.findViewById(R.id.tv_unit);

        tvTitle.setText(recordTitle);
        tvTitle.setTextColor(recordTitleColor);
        tvUnit.setText(recordUnit);
        tvValue = (TextView) rootView.findViewById(R.id.tv_value);
        tvDate = (TextView) rootView.findViewById(R.id.tv_date);

        Typeface typeface = FontUtil.getDINAlternateBoldFont(context);
        tvValue.setTypeface(typeface);

        tvValue.setText(recordValue);
        tvDate.setText(recordDate);
    }
}
