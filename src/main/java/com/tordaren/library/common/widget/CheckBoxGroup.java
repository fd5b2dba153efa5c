/*
 * Each CheckBox added as a child gets an id if it lacks one, and the group's shared listener. A
 * check goes through setCheckedId, which records the id, unchecks every other CheckBox under a
 * guard flag and then reports the id. mCheckedId holds the checked box's id, or -1.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * Holds CheckBoxes of which at most one is checked: checking one unchecks the others, and
 * unchecking the checked one leaves none checked, reported as id -1.
 */
public class CheckBoxGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxGroup group, int checkedId);
    }

    private OnCheckedChangeListener mListener;
    private int mCheckedId = -1;
    /**
     * True only while setCheckedId is unchecking the other boxes.
     */
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the others below calls back here; those calls are skipped.
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                setCheckedId(-1);
            }
        }
    };

    public CheckBoxGroup(Context context) {
        this(context, null);
    }

    public CheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * ViewGroup's other addView overloads and inflation end in this one, so every direct child
     * passes here; CheckBoxes nested deeper are not managed.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) child;
            // Selection compares ids, so a box without one gets a generated id.
            if (checkBox.getId() == View.NO_ID) {
                checkBox.setId(View.generateViewId());
            }
            checkBox.setOnCheckedChangeListener(mChildListener);
            // A box already checked when added takes over: earlier checked boxes are unchecked and
            // the listener is told.
            if (checkBox.isChecked()) {
                setCheckedId(checkBox.getId());
            }
        }
    }

    /**
     * With id -1, every CheckBox whose id is not -1 is unchecked, leaving none checked.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;
        mProtectFromCheckedChange = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CheckBox && child.getId() != id) {
                ((CheckBox) child).setChecked(false);
            }
        }
        // The flag is cleared before the listener runs, so checks it makes are handled normally.
        mProtectFromCheckedChange = false;
        if (mListener != null) {
            mListener.onCheckedChanged(this, id);
        }
    }
}
