/*
 * A menu row that inflates a left and a right TextView into this RelativeLayout and offers setters
 * for their text, the right-hand text size and their drawables.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;

public class LinearMenuLayout extends RelativeLayout {
    private TextView tvLeft;
    private TextView tvRight;

    public LinearMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public LinearMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor runs this; attachToRoot true makes the inflated views children of this
     * view, so findViewById resolves them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.list_item_view_layout, this, true);
        tvLeft = findViewById(R.id.list_item_text1);
        tvRight = findViewById(R.id.list_item_text2);
    }

    public void setTextToLeft(String character) {
        tvLeft.setText(character);
    }

    public void setTextToRight(String character) {
        tvRight.setText(character);
    }

    /**
     * Takes a dimension resource id; getDimensionPixelSize rounds it, so a 15.6px dimension
     * becomes 16px text in PX units.
     */
    public void setTextSizeToRight(int id) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
    }

    /**
     * Takes a drawable resource id for each side, and 0 shows nothing on that side.
     */
    public void setCompoundDrawablesWithIntrinsicBoundsLeft(int left, int top, int right, int bottom) {
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setCompoundDrawablesWithIntrinsicBoundsRight(int left, int top, int right, int bottom) {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
