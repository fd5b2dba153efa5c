/*
 * An image view whose height follows its width times a rate read from XML. The default rate of 1
 * makes it square.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.library.common.R;

public class QuadrateImageView extends CirImageView {

    /**
     * A height-to-width ratio. For example, 0.5 gives a box half as tall as it is wide.
     */
    private float rate = 1;

    public QuadrateImageView(Context context) {
        this(context, null);
    }

    public QuadrateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public QuadrateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs, defStyleAttr);
    }

    /**
     * 读取高宽比例
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void initTypeface(Context context, AttributeSet attrs, int defStyleAttr) {

        // Without XML attributes the rate stays 1.
        if (attrs != null) {
            // Reads the rate through the theme, so a value in the default style given by
            // defStyleAttr also applies.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QuadrateImageView, defStyleAttr, 0);
            rate = ta.getFloat(R.styleable.QuadrateImageView_rate, 1);
            ta.recycle();
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, (int) (widthMeasureSpec * rate));
        // Height is the offered width size times the rate, truncated: a width of 300 at rate 0.75
        // gives 225. The height spec is ignored.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), (int) (View.MeasureSpec.getSize(widthMeasureSpec) * rate));
    }
}
