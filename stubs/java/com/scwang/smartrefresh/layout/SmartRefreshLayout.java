/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not served by the
 * registry). A vertical layout of header, content and footer: pulling the content down past the trigger distance
 * (or autoRefresh) shows the header and calls the OnRefreshListener; pulling up at the end of the content, or
 * scrolling to its end with auto load more, shows the footer and calls the OnLoadMoreListener. The finish calls
 * end these states and hide the header or footer again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shows and hides header and footer inside a vertical LinearLayout and moves nothing with the
 * finger, while the library's layout extends ViewGroup and drags header, content and footer along
 * with the pull, animating them back when released.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final float TRIGGER_DP = 60;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private float headerTriggerRate = 1f;

    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    /** Runs the delayed starts and hides whether or not the layout is attached yet. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (enableAutoLoadMore && content != null && canLoadMore()
                    && canScroll(content, -1) && !canScroll(content, 1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    /** Takes header and footer from the children or the default creators and lets the content fill the rest. */
    private void setUpChildren() {
        if (refreshHeader != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (refreshHeader == null) {
            refreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addView(refreshHeader.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (refreshFooter == null) {
            refreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addView(refreshFooter.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        refreshHeader.getView().setVisibility(refreshing ? VISIBLE : GONE);
        refreshFooter.getView().setVisibility(loading ? VISIBLE : GONE);
        if (content != null) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            content.setLayoutParams(params);
        }
    }

    // ------------------------------------------------------------------ gestures

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canRefresh() {
        return enableRefresh && isEnabled() && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && isEnabled() && loadMoreListener != null && !noMoreData && !refreshing && !loading;
    }

    private boolean contentFull() {
        return content != null && (canScroll(content, -1) || canScroll(content, 1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canRefresh() && (content == null || !canScroll(content, -1))) {
                    dragging = 1;
                } else if (dy < -touchSlop && canLoadMore() && (content == null || !canScroll(content, 1))
                        && (enableLoadMoreWhenContentNotFull || contentFull())) {
                    dragging = -1;
                }
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float distance = Math.abs(ev.getY() - downY);
                // A pull counts once the finger has travelled this fixed 60 dp, times the trigger
                // rate for a refresh, when it is lifted; the library instead compares how far the
                // header has been dragged against the header's own height times that rate.
                float trigger = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TRIGGER_DP, getResources().getDisplayMetrics());
                if (dragging == 1 && distance >= trigger * headerTriggerRate) {
                    startRefresh();
                } else if (dragging == -1 && distance >= trigger) {
                    startLoadMore();
                }
                dragging = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return dragging != 0;
        }
    }

    // ------------------------------------------------------------------ refresh

    private void startRefresh() {
        if (!canRefresh()) {
            return;
        }
        setUpChildren();
        refreshing = true;
        refreshHeader.getView().setVisibility(VISIBLE);
        refreshHeader.onStart(this);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Starts a refresh after the delay, as if the user had pulled; false when it cannot refresh now. */
    public boolean autoRefresh(int delayed) {
        if (!canRefresh()) {
            return false;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, delayed);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (!refreshing) {
            return this;
        }
        refreshing = false;
        final View header = refreshHeader.getView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
            }
        }, refreshHeader.onFinish(this, success));
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    // ------------------------------------------------------------------ load more

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        setUpChildren();
        loading = true;
        refreshFooter.getView().setVisibility(VISIBLE);
        refreshFooter.onStart(this);
        loadMoreListener.onLoadMore(this);
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (!loading) {
            return this;
        }
        loading = false;
        final View footer = refreshFooter.getView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loading) {
                    footer.setVisibility(GONE);
                }
            }
        }, refreshFooter.onFinish(this, success));
        return this;
    }

    /** Ends loading and asks for no more until resetNoMoreData. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        // The footer is hidden as after any load and is not told there is no more data, while the
        // library's classic footer switches to showing a no-more-data line.
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    public boolean isLoading() {
        return loading;
    }

    // ------------------------------------------------------------------ settings

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    /** Also turns load more on, unless setEnableLoadMore has set it. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    /** With true, scrolling to the end of the content starts loading more without a pull. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    /** With false, a pull up on content that does not fill the layout loads nothing. */
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The content does not follow the finger here; the setting is kept. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    /** Share of the normal pull distance that starts a refresh. */
    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        this.headerTriggerRate = rate;
        return this;
    }
}
