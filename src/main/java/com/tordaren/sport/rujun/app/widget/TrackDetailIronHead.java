/*
 * Hosts the iron head detail layout through data binding, using the same TrackSportHeadBean type
 * as TrackDetailHead but its own layout; setData gives the bean to the binding, which fills the
 * views.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;
import com.tordaren.sport.rujun.databinding.TrackDetailIronHeadDataBinding;

public class TrackDetailIronHead extends RelativeLayout {

    private Context mContext;
    private TrackDetailIronHeadDataBinding mDataBinding;

    public TrackDetailIronHead(Context context) {
        this(context, null);
    }

    public TrackDetailIronHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDetailIronHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before setupView, which needs it to inflate the layout.
        mContext = context;
        setupView();
    }

    private void setupView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hy_track_sport_detail_iron_head, this, true);
        // Executes the first binding pass now, while no head bean is set.
        mDataBinding.executePendingBindings();
    }

    public void setData(final TrackSportHeadBean mDailyBean) {
        // Setting the bean schedules a rebind, so the views reflect it on the next frame.
        mDataBinding.setHeadBean(mDailyBean);
    }

}
