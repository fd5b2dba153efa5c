/*
 * Same tile as SportCommonView, reading the same sport_common_view attributes with the same
 * defaults. It inflates hy_sport_common_view2 and shows the value in a semi-bold italic face. As
 * there, only the value can change after construction, through setValue, and setValue ignores
 * null.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.util.FontUtil;
import com.tordaren.sport.rujun.R;

public class SportCommonView2 extends RelativeLayout {

    //自定义属性
    private String title = "";
    private String value = "--";
    private String unit = "";

    private TextView tvValue;

    public SportCommonView2(Context context) {
        this(context, null);
    }

    public SportCommonView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportCommonView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // It reuses the sport_common_view styleable, so both tiles accept the same XML
            // attributes. Without attrs, the title and unit stay empty and the value stays "--".
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.sport_common_view, defStyle, 0);
            loadAttributes(a);
            a.recycle();
        }
        initView(context);
    }

    //读取属性值，按 sport_common_view 中的属性下标
    private void loadAttributes(TypedArray a) {
        final int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            // Indices follow the order of the sport_common_view array; indices not listed are
            // ignored.
            switch (attr) {
                case 1:
                    title = a.getString(attr);
                    break;
                case 3:
                    value = a.getString(attr);
                    break;
                case 2:
                    unit = a.getString(attr);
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
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This needs the fields filled by loadAttributes. The inflated layout attaches to this
        // view.
        View rootView = vi.inflate(R.layout.hy_sport_common_view2, this);

        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tvUnit = (TextView) rootView.findViewById(R.id.tv_unit);

        tvTitle.setText(title);
        tvUnit.setText(unit);
        tvValue = (TextView) rootView.findViewById(R.id.tv_value);

        Typeface typeface = FontUtil.getFontSemiBoldItalic(context);
        tvValue.setTypeface(typeface);

        tvValue.setText(value);
    }
}
