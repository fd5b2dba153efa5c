/*
 * A date-paging header that inflates a layout with left and right arrows around a date label. Taps
 * on the arrows are forwarded to the registered PageChangeListener and do nothing when none is
 * set. The view keeps no date of its own, so the caller shows the new day through setPieDate after
 * handling a page change.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class ViewLineChartWrapperChangeDate extends RelativeLayout {

    private Context mContext;

    private ImageView mIvPageLeft;

    private ImageView mIvPageRight;

    private TextView mPieDate;
    private PageChangeListener mListener;

    /**
     * Replaces any previous listener, and passing null makes both arrows inert.
     */
    public void setOnPageChangeListener(PageChangeListener listener){
        this.mListener = listener;
    }

    public ViewLineChartWrapperChangeDate(Context context) {
        this(context, null);
    }

    public ViewLineChartWrapperChangeDate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewLineChartWrapperChangeDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        // Inflating into this view makes the arrows and label its children, so they can be looked
        // up below.
        LayoutInflater.from(mContext).inflate(R.layout.hy_viewlinechar_datechange_view_ly, this);
        mPieDate = (TextView) findViewById(R.id.iv_page_date);
        mIvPageLeft = (ImageView) findViewById(R.id.iv_page_left);
        mIvPageRight = (ImageView) findViewById(R.id.iv_page_right);
        mIvPageLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null){
                    mListener.onLeft();
                }
            }
        });
        mIvPageRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("dk_viewrefresh", "mIvPageRight onClick");
                if (mListener != null){
                    mListener.onRight();
                }
            }
        });

    }

    /**
     * Only sets the label text; the view does not validate the day string or link it to paging.
     */
    public void setPieDate(String day) {
        mPieDate.setText(day);
    }


}
