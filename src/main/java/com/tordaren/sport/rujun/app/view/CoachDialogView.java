/*
 * A dialog body with a message line, a tip line and a status slot that shows either a loading
 * spinner or an icon. initView inflates the layout once and caches the four children. Callers then
 * set the texts and switch the slot with showProgress or showIcon. Each of those makes one of the
 * two visible and hides the other, except that showIcon with id 0 changes nothing.
 */
package com.tordaren.sport.rujun.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public class CoachDialogView extends FrameLayout {
    private String TAG = CoachDialogView.class.getSimpleName();
    private Context mContext;
    private ProgressBar loadingProgress ;
    private ImageView mIcon;
    private TextView tvContent ,tvTips;

    public CoachDialogView(Context context) {
        super(context);
        initView(context);
    }

    public CoachDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoachDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CoachDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_coach_dialog, this);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.coach_dialog_loading_progress);
        mIcon = (ImageView) rootView.findViewById(R.id.coach_dialog_icon);
        tvContent = (TextView) rootView.findViewById(R.id.coach_dialog_progress_message);
        tvTips = (TextView) rootView.findViewById(R.id.coach_dialog_progress_tips);
    }


    /**
     * An empty string keeps the previous message instead of clearing it, and a null argument
     * throws NullPointerException at isEmpty.
     */
    public void setContent(String info){
        if(info.isEmpty()) return;
        tvContent.setText(info);
    }

    /**
     * Follows the same rule as setContent, but for the tip line.
     */
    public void setTips(String tip){
        if(tip.isEmpty()) return;
        tvTips.setText(tip);
    }

    public void showProgress(int progress){
        loadingProgress.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
    }

    /**
     * Resource id 0 means no icon, so the spinner or icon currently shown stays as it is.
     */
    public void showIcon(int iconId){
        if(iconId == 0) return;
        loadingProgress.setVisibility(GONE);
        mIcon.setVisibility(VISIBLE);
        mIcon.setImageResource(iconId);
    }

}
