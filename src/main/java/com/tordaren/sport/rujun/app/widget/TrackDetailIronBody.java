/*
 * Hosts the iron body detail layout through data binding: the constructor inflates and attaches
 * it, and setData gives a TrackSportIronBodyBean to the binding, which fills the views.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean;
import com.tordaren.sport.rujun.databinding.TrackDetailIronBodyDataBinding;

public class TrackDetailIronBody extends RelativeLayout {
    private Context mContext;
    private TrackDetailIronBodyDataBinding mDataBinding;

    public TrackDetailIronBody(Context context) {
        this(context, null);
    }

    public TrackDetailIronBody(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDetailIronBody(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before setupView, which inflates from this context.
        mContext = context;
        setupView();
    }

    private void setupView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hy_track_sport_detail_iron_body, this, true);
        // Runs the first binding pass at once, before any iron body bean is set.
        mDataBinding.executePendingBindings();
    }

    public void setData(final TrackSportIronBodyBean mDailyBean) {
        // The binding queues a rebind when the bean is set, so the views update on the next frame.
        mDataBinding.setBodyBean(mDailyBean);
    }
}
