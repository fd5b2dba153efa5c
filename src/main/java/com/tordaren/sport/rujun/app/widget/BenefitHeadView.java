/*
 * Header view showing the current user's avatar and name, plus a row of three time-range tabs.
 * setTvTimeDesc keeps exactly one tab highlighted: it restores the old tab's style, styles the new
 * one, and rewrites the description line. The index of the highlighted tab is remembered in
 * mTvTimeIndex. Clicks are handed to the caller through setOnClick; the view does not change its
 * own highlight on a click.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

public class BenefitHeadView extends RelativeLayout {

    private ImageView mIvHead;
    private TextView mTvUserName;
    private TextView mTvTimeDesc;
    private LinearLayout mTimeLayout;

    private TextView mTvTime1;
    private TextView mTvTime2;
    private TextView mTvTime3;
    /**
     * Index of the highlighted time tab. It starts at -1 so the first setTvTimeDesc(0) call from
     * init is not skipped as a repeat, and so there is no old tab to reset.
     */
    private int mTvTimeIndex = -1;

    public BenefitHeadView(Context context) {
        this(context, null);
    }

    public BenefitHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenefitHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.hy_benefit_head_layout, this, true);
        mIvHead = (ImageView) itemview.findViewById(R.id.benefit_appraise_iv_head);
        mTvUserName = (TextView) itemview.findViewById(R.id.benefit_appraise_tv_user_name);
        mTvTimeDesc = itemview.findViewById(R.id.benefit_appraise_time_desc);
        mTimeLayout = itemview.findViewById(R.id.benefit_appraise_time_layout);
        mTvTime1 = itemview.findViewById(R.id.benefit_appraise_time1);
        mTvTime2 = itemview.findViewById(R.id.benefit_appraise_time2);
        mTvTime3 = itemview.findViewById(R.id.benefit_appraise_time3);

        // User data comes from the app-wide instance. Any exception while loading it is printed
        // and swallowed, so the header still builds, just without avatar or name.
        try {
            GlideUtils.displayImageRound(getContext()
                    , mIvHead
                    , HYApp.getInstance().getmUser().getUserAvatar());
            mTvUserName.setText(HYApp.getInstance().getmUser().getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTvTimeDesc(0);
    }

    public void setTimeLayoutVisibility(int visibility){
        mTimeLayout.setVisibility(visibility);
    }

    /**
     * Asking for the tab that is already highlighted does nothing. Otherwise the old tab loses its
     * background and gets the level-4 text color, and the new one gets the button background and
     * level-2 color.
     */
    public void setTvTimeDesc(int index) {
        if(mTvTimeIndex == index){
            return;
        }

        switch (mTvTimeIndex){
            case 0:
                mTvTime1.setBackgroundResource(0);
                mTvTime1.setTextColor(getResources().getColor(R.color.hy_font_leve4_col));
                break;
            case 1:
                mTvTime2.setBackgroundResource(0);
                mTvTime2.setTextColor(getResources().getColor(R.color.hy_font_leve4_col));
                break;
            case 2:
                mTvTime3.setBackgroundResource(0);
                mTvTime3.setTextColor(getResources().getColor(R.color.hy_font_leve4_col));
                break;
            default:
                break;
        }

        // The description is the shared prefix string followed by the chosen tab's own label. An
        // index outside 0 to 2 highlights nothing, but it is still stored, so every tab appears
        // unselected.
        switch (index) {
            case 0:
                mTvTime1.setBackgroundResource(R.drawable.hy_benefit_head_btn);
                mTvTime1.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                mTvTimeDesc.setText(String.format("%s%s"
                        , getContext().getString(R.string.benefit_appraise_time_desc)
                        , getContext().getString(R.string.benefit_appraise_time1)));

                break;

            case 1:
                mTvTime2.setBackgroundResource(R.drawable.hy_benefit_head_btn);
                mTvTime2.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                mTvTimeDesc.setText(String.format("%s%s"
                        , getContext().getString(R.string.benefit_appraise_time_desc)
                        , getContext().getString(R.string.benefit_appraise_time2)));

                break;
            case 2:
                mTvTime3.setBackgroundResource(R.drawable.hy_benefit_head_btn);
                mTvTime3.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                mTvTimeDesc.setText(String.format("%s%s"
                        , getContext().getString(R.string.benefit_appraise_time_desc)
                        , getContext().getString(R.string.benefit_appraise_time3)));

                break;
            default:
                break;
        }

        mTvTimeIndex = index;
    }

    /**
     * The same listener is attached to all three time tabs. The listener can tell them apart by
     * view id and should then call setTvTimeDesc.
     */
    public void setOnClick(OnClickListener mClick) {
        findViewById(R.id.benefit_appraise_time1).setOnClickListener(mClick);
        findViewById(R.id.benefit_appraise_time2).setOnClickListener(mClick);
        findViewById(R.id.benefit_appraise_time3).setOnClickListener(mClick);
    }

}
