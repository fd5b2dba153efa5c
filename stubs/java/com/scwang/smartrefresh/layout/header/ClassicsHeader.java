/*
 * Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x, not served by the
 * registry): a spinner with the time of the last refresh beside it.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressView;
    private final TextView lastTimeView;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private float titleTextSize = 16;
    private int finishDuration = 500;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(dp(20), dp(20)));
        lastTimeView = new TextView(context);
        lastTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lastTimeView.setVisibility(GONE);
        addView(lastTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setDrawableMarginRight(20);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    /**
     * With no arrow in this stub, this sizes the spinner instead; in the library it sizes the
     * arrow and progress images.
     */
    public ClassicsHeader setDrawableArrowSize(float dp) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.width = params.height = dp(dp);
        progressView.setLayoutParams(params);
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float dp) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.rightMargin = dp(dp);
        progressView.setLayoutParams(params);
        return this;
    }

    /** The header has no title line; the size is kept for one. */
    public ClassicsHeader setTextSizeTitle(float size) {
        this.titleTextSize = size;
        return this;
    }

    public ClassicsHeader setTextSizeTime(float size) {
        lastTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** How long the header stays once the refresh has finished, in milliseconds. */
    public ClassicsHeader setFinishDuration(int delay) {
        this.finishDuration = delay;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStart(RefreshLayout layout) {
        progressView.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progressView.setVisibility(INVISIBLE);
        if (success) {
            // Only the clock time is shown here, while the library's last-update line also carries
            // a label and the date.
            lastTimeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            lastTimeView.setVisibility(VISIBLE);
        }
        return finishDuration;
    }
}
