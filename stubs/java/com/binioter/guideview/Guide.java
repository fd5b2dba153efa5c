/*
 * Stand-in for GuideView's Guide (com.binioter.guideview), which the registry does not serve. show()
 * lays a dark mask over the activity's window with a rounded hole around the target and the components'
 * tips beside it; a tap dismisses it (with outside touch on, taps outside the target go to the screen
 * below instead). The target's place is read in window coordinates when setShouldCheckLocInWindow(true),
 * else on screen.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * show measures the target against the decor view, so the hole is in the mask's own coordinates,
 * then adds a full-window MaskView that draws an even-odd path to leave the hole clear, places
 * each component's tip around it in onLayout, and calls dismiss on the tap that ends it.
 */
public class Guide {
    private final GuideBuilder mBuilder;
    private boolean mShouldCheckLocInWindow;
    private MaskView mMask;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        mShouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        if (mMask != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        RectF hole = new RectF();
        View target = mBuilder.mTargetView;
        if (target != null) {
            int[] targetLoc = new int[2];
            int[] decorLoc = new int[2];
            if (mShouldCheckLocInWindow) {
                target.getLocationInWindow(targetLoc);
                decor.getLocationInWindow(decorLoc);
            } else {
                target.getLocationOnScreen(targetLoc);
                decor.getLocationOnScreen(decorLoc);
            }
            float padding = mBuilder.mPadding * density;
            hole.set(targetLoc[0] - decorLoc[0] - padding, targetLoc[1] - decorLoc[1] - padding,
                    targetLoc[0] - decorLoc[0] + target.getWidth() + padding,
                    targetLoc[1] - decorLoc[1] + target.getHeight() + padding);
        }
        mMask = new MaskView(activity, hole, mBuilder.mCorner * density);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.mComponents) {
            View tip = component.getView(inflater);
            mMask.addTip(tip, component);
        }
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onShown();
        }
    }

    public void dismiss() {
        if (mMask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMask.getParent();
        if (parent != null) {
            parent.removeView(mMask);
        }
        mMask = null;
        if (mBuilder.mListener != null) {
            mBuilder.mListener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        private final RectF mHole;
        private final float mCorner;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final List<View> mTips = new ArrayList<>();
        private final List<Component> mTipComponents = new ArrayList<>();

        MaskView(Context context, RectF hole, float corner) {
            super(context);
            mHole = hole;
            mCorner = corner;
            setWillNotDraw(false);
            mPaint.setColor(Color.argb(mBuilder.mAlpha, 0, 0, 0));
        }

        void addTip(View tip, Component component) {
            mTips.add(tip);
            mTipComponents.add(component);
            addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < mTips.size(); i++) {
                View tip = mTips.get(i);
                Component component = mTipComponents.get(i);
                int w = tip.getMeasuredWidth();
                int h = tip.getMeasuredHeight();
                float x;
                float y;
                boolean vertical = component.getAnchor() == Component.ANCHOR_TOP
                        || component.getAnchor() == Component.ANCHOR_BOTTOM || component.getAnchor() == Component.ANCHOR_OVER;
                if (vertical) {
                    x = align(component.getFitPosition(), mHole.left, mHole.right, w);
                    if (component.getAnchor() == Component.ANCHOR_TOP) {
                        y = mHole.top - h;
                    } else if (component.getAnchor() == Component.ANCHOR_BOTTOM) {
                        y = mHole.bottom;
                    } else {
                        y = mHole.centerY() - h / 2f;
                    }
                } else {
                    y = align(component.getFitPosition(), mHole.top, mHole.bottom, h);
                    x = component.getAnchor() == Component.ANCHOR_LEFT ? mHole.left - w : mHole.right;
                }
                x += component.getXOffset() * density;
                y += component.getYOffset() * density;
                tip.layout((int) x, (int) y, (int) x + w, (int) y + h);
            }
        }

        private float align(int fit, float start, float end, int size) {
            if (fit == Component.FIT_START) {
                return start;
            }
            if (fit == Component.FIT_END) {
                return end - size;
            }
            return (start + end) / 2 - size / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mBuilder.mOverlayTarget && !mHole.isEmpty()) {
                mPath.addRoundRect(mHole, mCorner, mCorner, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean inTarget = mHole.contains(event.getX(), event.getY());
            if (mBuilder.mOutsideTouchable && !inTarget) {
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
    }
}
