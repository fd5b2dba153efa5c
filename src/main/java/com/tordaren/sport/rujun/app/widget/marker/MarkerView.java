/*
 * The base class for chart markers. It inflates a layout into itself and measures it at its
 * natural size, so getWidth is usable before the marker is attached. addMarker cancels any pending
 * removal, re-adds the marker to the parent view, then schedules removal 3000 ms later, so each
 * new add restarts the timer. Subclasses fill the content in refreshContent and place the marker
 * in computeLayout. A parent view must be set before addMarker does anything.
 */
package com.tordaren.sport.rujun.app.widget.marker;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import lecho.lib.hellocharts.view.Chart;

public abstract class MarkerView extends RelativeLayout implements IMarker {

    private ViewGroup parentView;
    private WeakReference<Chart> mWeakChart;
    private Handler handler;
    /**
     * Removal is done through one shared runnable, so removeCallbacks can cancel exactly the
     * pending removal.
     */
    private Runnable mRemoveViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (parentView != null) {
                parentView.removeView(MarkerView.this);
            }
        }
    };

    public MarkerView(Context context, int layoutResource) {
        super(context, null);
        // A handler on the main looper keeps the delayed removal on the UI thread, which view
        // changes need.
        handler = new Handler(context.getMainLooper());
        setupLayoutResource(layoutResource);
    }

    /**
     * Inflates the layout resource into this marker view and measures it.
     *
     * @param layoutResource layout to inflate
     */
    private void setupLayoutResource(int layoutResource) {
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // create a spec for the maximum size this view might be
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // calculate the size for the view and use it
        inflated.measure(w, h);
        // Laying the view out at its measured size here gives it a width before it is ever
        // attached to a parent.
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setChart(Chart chart) {
        // The chart is held through a weak reference, so the marker does not keep the chart alive;
        // getChart returns null once the chart is collected or if it was never set.
        this.mWeakChart = new WeakReference<>(chart);
    }

    public Chart getChart() {
        return mWeakChart == null ? null : mWeakChart.get();
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    @Override
    public void addMarker(LayoutParams layoutParams) {
        if (parentView != null) {
            if (handler != null) {
                handler.removeCallbacks(mRemoveViewRunnable);
            }
            // Detaching first avoids the exception Android throws when a view that already has a
            // parent is added again, and lets new layout params take effect.
            parentView.removeView(this);
            if (layoutParams != null) {
                parentView.addView(this, layoutParams);
            } else {
                parentView.addView(this);
            }
            // Every add ends by scheduling removal, so the marker disappears 3000 ms after the
            // last add.
            removeMarker();
        }
    }

    /**
     * 计算位置，并添加
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void addMarker(float x, float y) {
        // computeLayout sees the size from the last refreshContent, so call refreshContent before
        // this method.
        LayoutParams layoutParams = computeLayout(x, y);
        addMarker(layoutParams);
    }

    /**
     * 计算位置，由子类实现
     * @param x 横坐标
     * @param y 纵坐标
     * @return 布局参数
     */
    public abstract LayoutParams computeLayout(float x, float y);

    @Override
    public void refreshContent(Object... o) {
        // 重新计算宽高
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(w, h);
        // Measuring with UNSPECIFIED lets the view take its natural size for the new content.
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void removeMarker() {
        if (handler != null) {
            // A removal scheduled before this one is cancelled only in addMarker, so calling this
            // twice leaves two removals pending.
            handler.postDelayed(mRemoveViewRunnable, 3000);
        }
    }
}
