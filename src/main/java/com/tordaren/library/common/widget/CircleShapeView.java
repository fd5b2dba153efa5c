/*
 * Compound view that inflates a circle image and a text label into itself, and lets callers
 * recolor the circle outline and set the label text.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.R;

public class CircleShapeView extends RelativeLayout{

    private Context mContext = null;

    private ImageView circleImageView = null;
    private TextView labelTextView = null;

    /**
     * Each of the three constructors calls loadLayout, so both child view fields are set before
     * any setter can run.
     */
    public CircleShapeView(Context context) {
        super(context);
        this.loadLayout(context);
    }

    public CircleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.loadLayout(context);
    }

    public CircleShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.loadLayout(context);
    }

    private void loadLayout(Context context) {

        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout directly under this RelativeLayout, so
        // the returned view is this layout itself.
        View view = inflater.inflate(R.layout.view_circle_shape, this);

        this.circleImageView = (ImageView)view.findViewById(R.id.circleview_imageView_shape);
        this.labelTextView = (TextView)view.findViewById(R.id.circleview_textView_label);
    }

    public void setShapeColor(int color) {
        // A new oval drawable is built on every call, and only a 5-pixel stroke in the given color
        // is set, so the circle is drawn as a ring outline with no fill color.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setUseLevel(true);
        shape.setStroke(5, color);
        this.circleImageView.setImageDrawable(shape);
    }

    public void setText(String text) {
        this.labelTextView.setText(text);
    }
}
