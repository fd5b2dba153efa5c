/*
 * A settings row that inflates a fixed layout of a left icon, a title, a right arrow and a
 * right-side text into itself. Its content and visibility come from the SettingStyle XML
 * attributes when it is built. After that, only the right-side text and its tag can be changed or
 * read through the public methods.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.R;

public class PlanCommonItem extends RelativeLayout {

    private Context context;
    private AttributeSet attrs;
    private ImageView ivIcon;
    private TextView tvName;
    private ImageView ivArrow;
    private TextView tvRightName;

    public PlanCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        intit(attrs);
    }

    /**
     * The views must be inflated before initAttr runs, because it writes straight into them.
     */
    private void intit(AttributeSet attrs) {
        initView();
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingStyle);
        if (array != null) {
            // Falls back to a default running icon when no icon is given. The icon is only shown
            // if hasIcon is true.
            int iconLeft = array.getResourceId(R.styleable.SettingStyle_iconLeft, R.mipmap.common_icon_running);
            ivIcon.setImageResource(iconLeft);
            if (array.getBoolean(R.styleable.SettingStyle_hasIcon, false)) {
                ivIcon.setVisibility(VISIBLE);
            } else {
                ivIcon.setVisibility(GONE);
            }
            String itemMidText = array.getString(R.styleable.SettingStyle_itemMidText);
            tvName.setText(itemMidText);

            boolean hasRightIcon = array.getBoolean(R.styleable.SettingStyle_hasRightIcon, false);
            boolean hasRightText = array.getBoolean(R.styleable.SettingStyle_hasRightText, false);
            // A missing arrow is INVISIBLE rather than GONE, so it keeps its space and the
            // right-side text does not shift.
            if (hasRightIcon) {
                ivArrow.setVisibility(VISIBLE);
            } else {
                ivArrow.setVisibility(INVISIBLE);
            }

            // A missing right text is GONE, so it takes no space.
            if (hasRightText) {
                tvRightName.setVisibility(VISIBLE);
            } else {
                tvRightName.setVisibility(GONE);
            }
            String rightText = array.getString(R.styleable.SettingStyle_rightText);
            tvRightName.setText(rightText);

            // The TypedArray is recycled only after every attribute has been read.
            array.recycle();
        }

    }

    private void initView() {
        // Passing true attaches the inflated layout as children of this row, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.item_plan_setting, this, true);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvName = (TextView) findViewById(R.id.tv_item_name);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvRightName = (TextView) findViewById(R.id.tv_right_text);
    }

    public void setRightText(String rightText){
        tvRightName.setText(rightText);
    }

    public void setRightTag(String tag){
        tvRightName.setTag(tag);
    }

    public String getRightText(){
        return tvRightName.getText().toString();
    }

    /**
     * The cast throws if the tag was set to anything other than a String. It returns null if no
     * tag was set.
     */
    public String getRightTag(){
        return  (String)tvRightName.getTag();
    }

}
