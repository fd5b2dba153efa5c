/*
 * Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter (SmartRefreshLayout 1.x, not served by the
 * registry): a spinner shown while more is loading.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A footer with only a progress spinner, made invisible when loading finishes, while the library's
 * ClassicsFooter also has a title text and an arrow image that change with the pull and load
 * states; the spinner style here is only stored.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progressView;
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private float titleTextSize = 16;
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(dp(20), dp(20)));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        this.spinnerStyle = style;
        return this;
    }

    public ClassicsFooter setDrawableArrowSize(float dp) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.width = params.height = dp(dp);
        progressView.setLayoutParams(params);
        return this;
    }

    public ClassicsFooter setDrawableMarginRight(float dp) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.rightMargin = dp(dp);
        progressView.setLayoutParams(params);
        return this;
    }

    /** The footer has no title line; the size is kept for one. */
    public ClassicsFooter setTextSizeTitle(float size) {
        this.titleTextSize = size;
        return this;
    }

    /** How long the footer stays once loading has finished, in milliseconds. */
    public ClassicsFooter setFinishDuration(int delay) {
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
        return finishDuration;
    }
}
