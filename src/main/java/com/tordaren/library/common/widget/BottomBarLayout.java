package com.tordaren.library.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部栏: its BottomBarItem children are the tabs, in layout order. Tapping a tab selects it and
 * turns the ViewPager to the page of the same index; turning the pager selects the tab.
 */
public class BottomBarLayout extends LinearLayout {

    private final List<BottomBarItem> mItems = new ArrayList<>();
    private ViewPager mViewPager;
    private int mCurrentItem;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrentItem = position;
            updateItems();
        }
    };

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mItems.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int index = mItems.size();
                mItems.add((BottomBarItem) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(index);
                    }
                });
            }
        }
        updateItems();
    }

    /**
     * The pager must have as many pages as there are tabs. Its current page becomes the selected
     * tab.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageListener);
        mCurrentItem = mViewPager.getCurrentItem();
        updateItems();
    }

    public void setCurrentItem(int index) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        mCurrentItem = index;
        updateItems();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    public BottomBarItem getBottomItem(int index) {
        return mItems.get(index);
    }

    private void updateItems() {
        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setStatus(i == mCurrentItem);
        }
    }
}
