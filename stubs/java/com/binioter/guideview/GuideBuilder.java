/*
 * Stand-in for GuideView's GuideBuilder (com.binioter.guideview), which the registry does not serve.
 * Collects a guide's settings: the target view, mask alpha (0-255), the hole's corner radius and padding
 * (dp), whether the mask also covers the target (overlay target), whether touches outside the target
 * reach the screen below, the tip components and a listener told when the guide shows and goes.
 */
package com.binioter.guideview;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    android.view.View mTargetView;
    int mAlpha = 255;
    int mCorner;
    int mPadding;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
    final List<Component> mComponents = new ArrayList<>();
    OnVisibilityChangedListener mListener;

    public GuideBuilder setTargetView(android.view.View targetView) {
        mTargetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        mPadding = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        mOverlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
