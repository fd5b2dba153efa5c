/*
 * Hosts the detail head layout through data binding: the constructor inflates and attaches it, and
 * setData gives a TrackSportHeadBean to the binding, which fills the views.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;
import com.tordaren.sport.rujun.databinding.TrackDetailHeadDataBinding;

public class TrackDetailHead extends RelativeLayout {

    private Context mContext;
    private TrackDetailHeadDataBinding mDataBinding;

    public TrackDetailHead(Context context) {
        this(context, null);
    }

    public TrackDetailHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackDetailHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before setupView, since setupView inflates with this context.
        mContext = context;
        setupView();
    }

    private void setupView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hy_track_sport_detail_head, this, true);
        // Executes the first binding pass immediately, with no head bean set yet.
        mDataBinding.executePendingBindings();
    }

    public void setData(final TrackSportHeadBean mDailyBean) {
        // Setting the variable queues a rebind, so the views change on the next frame, not during
        // this call.
        mDataBinding.setHeadBean(mDailyBean);
    }

}
