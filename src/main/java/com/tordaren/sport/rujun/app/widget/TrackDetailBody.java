/*
 * Wraps one data-binding layout in a RelativeLayout: the constructor inflates and attaches it, and
 * setData hands a TrackSportBodyBean to the binding, which fills the views.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportBodyBean;
import com.tordaren.sport.rujun.databinding.TrackDetailBodyDataBinding;

public class TrackDetailBody extends RelativeLayout {

    private Context mContext;
    private TrackDetailBodyDataBinding mDataBinding;

    public TrackDetailBody(Context context) {
        this(context, null);
    }

    public TrackDetailBody(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDetailBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext must be set before setupView, because setupView inflates with it.
        mContext = context;
        setupView();
    }

    private void setupView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hy_track_sport_detail_body, this, true);
        // Runs the first binding pass at once, before any bean has been set.
        mDataBinding.executePendingBindings();
    }

    public void setData(final TrackSportBodyBean mDailyBean) {
       // The generated setter stores the bean and schedules a rebind, so the views update on the
       // next frame rather than inside this call.
       mDataBinding.setBodyBean(mDailyBean);
    }

}
