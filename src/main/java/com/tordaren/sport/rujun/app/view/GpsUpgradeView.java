/*
 * A simple panel that inflates its layout into itself and shows one message, replaced on each
 * setContent call.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class GpsUpgradeView extends FrameLayout {
    private String TAG = GpsUpgradeView.class.getSimpleName();
    private Context mContext;
    private TextView tvContent;

    public GpsUpgradeView(Context context) {
        super(context);
        initView(context);
    }

    public GpsUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GpsUpgradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GpsUpgradeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_gps_upgrade, this);
        tvContent = (TextView) rootView.findViewById(R.id.view_gps_upgrade_content);
    }

    /**
     * The text is applied as given, so an empty string clears the message, unlike the empty checks
     * in CoachDialogView.
     */
    public void setContent(String msg){
        tvContent.setText(msg);
    }
}
