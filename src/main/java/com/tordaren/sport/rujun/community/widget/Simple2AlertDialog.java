/*
 * Rounded alert whose content area, filled through the parent's addViewToContent() hook, holds a
 * single centered white TextView with equal horizontal padding on both sides.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.utils.Tools;

public class Simple2AlertDialog extends BaseRoundAngleAlertDialog {

    private TextView textView;

    public Simple2AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void addViewToContent(FrameLayout flContent) {
        textView = new TextView(getContext());
        // Left and right padding both use the x50 dimension in pixels.
        flContent.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0);
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(mParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.hy_col_FFFFFF));
        textView.setTextSize(Tools.getDimensionPixel(getContext(), R.dimen.x5));
        flContent.addView(textView);
    }

    /**
     * textView is created in addViewToContent(), so that hook must already have run before this is
     * called.
     */
    public void setText(String txt) {
        textView.setText(txt);
    }

    private int getHorizontalPadding() {
        return (int) Tools.getDimensionPixel(getContext(), R.dimen.x50);
    }

}
