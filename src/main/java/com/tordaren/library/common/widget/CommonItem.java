/*
 * A row widget that inflates a fixed row layout into itself and fills it from XML attributes.
 * Construction first inflates the layout and looks up the four child views, then reads the
 * SettingStyle attributes into them. That order matters because the attribute step writes straight
 * into those views. After construction, callers can change the right-hand text and the left icon
 * through the public setters.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.R;

public class CommonItem extends RelativeLayout {

    private Context context;
    private AttributeSet attrs;

    private TextView tvName;
    private TextView tvRightName;
    private ImageView ivIcon;
    private ImageView ivArrow;

    /**
     * Only the XML-inflation constructor exists, so the widget is built from a layout file rather
     * than with a context alone.
     */
    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        intit(attrs);
    }

    private void intit(AttributeSet attrs) {
        initView();
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        // Each attribute falls back to a default when absent: the left icon to a bundled image,
        // all three flags to false, and both texts to null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingStyle);
        if (typedArray != null) {

            int resourceId = typedArray.getResourceId(R.styleable.SettingStyle_iconLeft,R.mipmap.common_icon_running);
            ivIcon.setImageResource(resourceId);

            boolean hasIcon = typedArray.getBoolean(R.styleable.SettingStyle_hasIcon, false);
            // The left icon is shown only when hasIcon is true, even though an image is always set
            // above.
            if (hasIcon) {
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                ivIcon.setVisibility(View.GONE);
            }

            String itemText = typedArray.getString(R.styleable.SettingStyle_itemMidText);
            tvName.setText(itemText);

            boolean hasRigthIcon = typedArray.getBoolean(R.styleable.SettingStyle_hasRightIcon, false);
            boolean hasRigthText = typedArray.getBoolean(R.styleable.SettingStyle_hasRightText, false);

            if (hasRigthIcon) {
                ivArrow.setVisibility(View.VISIBLE);
            } else {
                // A hidden arrow uses INVISIBLE, so it still takes its space in the row, while a
                // hidden right text uses GONE and takes none.
                ivArrow.setVisibility(View.INVISIBLE);
            }

            if (hasRigthText) {
                tvRightName.setVisibility(View.VISIBLE);
            } else {
                tvRightName.setVisibility(View.GONE);
            }

            String rightText = typedArray.getString(R.styleable.SettingStyle_rightText);
            tvRightName.setText(rightText);

            // Recycling hands the TypedArray back to the system, so it must not be read after this
            // call.
            typedArray.recycle();
        }
    }

    private void initView() {
        // Passing this with attachToRoot true puts the row's views inside this layout, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_sport_setting, this, true);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvName = (TextView) findViewById(R.id.tv_item_name);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvRightName = (TextView) findViewById(R.id.tv_right_text);
    }

    /**
     * 设置右边文本
     *
     * @param txt
     */
    public void setRightText(String txt) {
        tvRightName.setText(txt);
    }

    /**
     * 获取右边文本
     *
     * @return
     */
    public String getRightText() {
        // The text is read back from the view, so it reflects both the XML rightText value and any
        // later setRightText call.
        return tvRightName.getText().toString();
    }


    /**
     * 设置 Icon
     *
     * @param resId
     */
    public void setIconResId(int resId) {
        ivIcon.setImageResource(resId);
    }

}
