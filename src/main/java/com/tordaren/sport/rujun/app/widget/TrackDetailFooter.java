/*
 * Hosts the detail footer layout through data binding: the constructor inflates and attaches it,
 * and setData gives a TrackSportFooterBean to the binding, which fills the views.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean;
import com.tordaren.sport.rujun.databinding.TrackDetailFooterDataBinding;

public class TrackDetailFooter extends RelativeLayout {

    private Context mContext;
    private TrackDetailFooterDataBinding mDataBinding;

    public TrackDetailFooter(Context context) {
        this(context, null);
    }

    public TrackDetailFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDetailFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before setupView, which needs it to get a LayoutInflater.
        mContext = context;
        setupView();
    }

    private void setupView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hy_track_sport_detail_footer, this, true);
        // Forces the first binding pass right away, while no footer bean is set yet.
        mDataBinding.executePendingBindings();
    }

    public void setData(final TrackSportFooterBean mDailyBean) {
        // The binding only schedules a rebind here; views show the new bean on the next frame.
        mDataBinding.setFooterBean(mDailyBean);
    }

}
