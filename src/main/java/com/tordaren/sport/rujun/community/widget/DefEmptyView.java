/*
 * An empty-state RelativeLayout that inflates a single TextView and centres it. The text comes
 * from the two-argument constructor or from setText; null or empty text shows as blank.
 */
package com.tordaren.sport.rujun.community.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;

/**
 * 默认的空布局
 */
public class DefEmptyView extends RelativeLayout {
    private TextView no_more_layout;
    /**
     * Set only by the two-argument constructor, and set before init() reads it; the other
     * constructors leave it null, which shows as blank.
     */
    private String text;

    public DefEmptyView(Context context) {
        super(context);
        init(context);
    }

    public DefEmptyView(Context context, String text) {
        super(context);
        this.text = text;
        init(context);
    }

    public DefEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DefEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The layout is inflated without a parent, so it gets fresh wrap-content params here and is
     * centred in this view.
     */
    void init(Context context) {
        no_more_layout = (TextView) LayoutInflater.from(context).inflate(R.layout.no_more_layout, null);
        no_more_layout.setText(TextUtils.isEmpty(text) ? "" : text);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(no_more_layout, params);
    }

    /**
     * Null becomes an empty string, so this clears the message rather than failing.
     */
    public void setText(String text) {
        no_more_layout.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
