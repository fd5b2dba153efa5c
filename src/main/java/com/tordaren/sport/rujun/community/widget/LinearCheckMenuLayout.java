/*
 * A compound row made of a CheckBox and a right-hand TextView, inflated into this LinearLayout;
 * its setters and getter forward to those two children.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.community.R;

public class LinearCheckMenuLayout extends LinearLayout {
    private CheckBox checkBox;
    private TextView tvRight;

    public LinearCheckMenuLayout(Context context) {
        super(context);
        init(context);
    }

    public LinearCheckMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearCheckMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so both children exist before any setter is used.
     */
    private void init(Context context) {
        // Because attachToRoot is true, the layout's views become children of this view, so
        // findViewById on this finds them.
        LayoutInflater.from(context).
                inflate(R.layout.check_menu_layout, this, true);
        checkBox = findViewById(R.id.item_check);
        tvRight = findViewById(R.id.item_text);
    }

    public void setCheck(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setRightVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    public void setCheckBoxText(String character) {
        checkBox.setText(character);
    }

    public String getCheckBoxText() {
        return checkBox.getText().toString();
    }

    public void setTextToRight(String character) {
        tvRight.setText(character);
    }

    public void setTextSizeToRight(int id) {
        // The id is a dimension resource; its pixel size is applied in PX units so it is not
        // scaled a second time.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
    }

    /**
     * The arguments are drawable resource ids for the four sides of the text, and 0 leaves a side
     * empty.
     */
    public void setCompoundDrawablesWithIntrinsicBoundsRight(int left, int top, int right, int bottom) {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
