/*
 * Hosts the detail title layout through data binding: the constructor inflates and attaches it,
 * and setData gives a TrackSportTitleBean to the binding, which fills the views.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportTitleBean;
import com.tordaren.sport.rujun.databinding.TrackDetailTitleDataBinding;

public class TrackDetailTitle extends RelativeLayout {

    private Context mContext;
    private TrackDetailTitleDataBinding mDataBinding;

    public TrackDetailTitle(Context context) {
        this(context, null);
    }

    public TrackDetailTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDetailTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be set before setupView, which inflates with this context.
        mContext = context;
        setupView();
    }

    private void setupView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hy_track_sport_detail_title, this, true);
        // Forces the first binding pass right away, with no title bean set yet.
        mDataBinding.executePendingBindings();
    }

    public void setData(final TrackSportTitleBean mDailyBean) {
        // The binding queues a rebind on this call; the views show the new bean on the next frame.
        mDataBinding.setTitleBean(mDailyBean);
    }
}
