/*
 * Shows one marathon record as an inflated layout of title, value, count and date text views. The
 * constructor first reads any styled XML attributes into the record fields, then inflates the
 * layout and copies those fields into the views. After construction, the public setters write
 * directly to the cached value, date and count views.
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

public class MarathonRecordView extends RelativeLayout {

    private TextView tvValue, tvDate, tvCount;

    /**
     * These are the defaults when an XML attribute is absent. Only initView reads them, and the
     * setters never update them.
     */
    private String recordTitle = "";
    private int recordTitleColor = Color.BLACK;
    private String recordValue = "";
    private String recordUnit = "";
    private String recordDate = "";
    private int recordDateVisible = View.VISIBLE;
    private String recordTitle2 = "";
    private String recordCount = "";

   public MarathonRecordView(Context context) {
       this(context,null);
   }

    public MarathonRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarathonRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without an attribute set, as with the one-argument constructor, every field keeps its
        // default.
        if (attrs != null) {
            //获取自定义属性
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.step_record_view, defStyle, 0);
            loadAttributes(ta);
            ta.recycle();
        }
        // This must run after loadAttributes because it copies the fields into the views. It also
        // caches the views the setters use, so the setters work once construction returns.
        initView(context);
    }

    private void loadAttributes(TypedArray ta) {
        final int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            // getIndex returns only attributes that were actually set, so a case that never comes
            // up leaves its field at the default.
            int attr = ta.getIndex(i);
            // indices within R.styleable.step_record_view
            switch (attr) {
                case 0:
                    recordCount = ta.getString(attr);
                    break;
                case 1:
                    recordDate = ta.getString(attr);
                    break;
                case 2:
                    // The integer is passed straight to setVisibility, so it must be one of
                    // View.VISIBLE, INVISIBLE or GONE; for example, 8 hides the date.
                    recordDateVisible = ta.getInt(attr,View.VISIBLE);
                    break;
                case 3:
                    recordTitle = ta.getString(attr);
                    break;
                case 4:
                    recordTitle2 = ta.getString(attr);
                    break;
                case 5:
                    recordTitleColor = ta.getColor(attr, Color.BLACK);
                    break;
                case 6:
                    recordUnit = ta.getString(attr);
                    break;
                case 7:
                    recordValue = ta.getString(attr);
                    break;

            }
        }
    }

    public void setRecordValue(String value) {
        // A null argument leaves the current text unchanged rather than clearing it, and the date
        // and count setters do the same.
        if (value!=null){
            tvValue.setText(value);
        }

    }
    public void setRecordDate(String date) {
        if (date!=null){
            tvDate.setText(date);
        }
    }
    public void setRecordCount(String date) {
        if (date!=null){
            tvCount.setText(date);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hy_marathon_record_view, this);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvTitle2 = (TextView) findViewById(R.id.tv_title2);

        tvTitle.setText(recordTitle);
        tvTitle.setTextColor(recordTitleColor);
        // Both title lines share the single title color attribute.
        tvTitle2.setTextColor(recordTitleColor);
        tvTitle2.setText(recordTitle2);

        tvValue = (TextView) findViewById(R.id.tv_value);

        tvDate = (TextView) findViewById(R.id.tv_date);
        tvCount = (TextView) findViewById(R.id.tv_count);

        // One typeface is applied to the value and count views, while the title and date views
        // keep the layout's font.
        Typeface typeface = FontUtil.getDINAlternateBoldFont(context);
        tvValue.setTypeface(typeface);
        tvValue.setText(recordValue);

        tvCount.setTypeface(typeface);
        tvCount.setText(recordCount);

        tvDate.setText(recordDate);
        tvDate.setVisibility(recordDateVisible);
    }
}
