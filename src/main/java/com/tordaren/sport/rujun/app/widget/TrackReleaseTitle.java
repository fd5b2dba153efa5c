/*
 * Release title bar built on a data-binding layout: setData binds a TrackReleaseTitleBean and
 * keeps a reference to it, and the other methods set the praise and favor icons, their click
 * listeners and the praise count directly on bound views or on that bean.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackReleaseTitleBean;
import com.tordaren.sport.rujun.databinding.TrackReleaseTitleDataBinding;

public class TrackReleaseTitle extends RelativeLayout {

    private Context mContext;
    private TrackReleaseTitleDataBinding mDataBinding;
    /**
     * Kept by setData so setPraiseCount can write into the same bean; it is null until then, so
     * setPraiseCount must only be called after setData.
     */
    TrackReleaseTitleBean mTitleBean;
    public TrackReleaseTitle(Context context) {
        this(context, null);
    }

    public TrackReleaseTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackReleaseTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setupView();
    }

    private void setupView() {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hy_track_sport_release_title, this, true);
        mDataBinding.executePendingBindings();
    }

    public void setData(final TrackReleaseTitleBean mDailyBean, View.OnClickListener listener) {
        mTitleBean = mDailyBean;
        mDataBinding.setTitleBean(mDailyBean);
        // A null listener leaves any earlier praise listener in place.
        if (null != listener) {
            mDataBinding.praiseLv.setOnClickListener(listener);
        }
    }

    public void setIcon(int res){
        // Ids of 0 or less are ignored and the current icon stays.
        if (res > 0) {
            mDataBinding.praiseIconIv.setImageResource(res);
        }
    }

    public void setFavorClick(int res,View.OnClickListener listener){
        if (res > 0) {
            mDataBinding.favorIconIv.setImageResource(res);
        }
        // Unlike the icon, the listener is set even when it is null.
        mDataBinding.favorLv.setOnClickListener(listener);
    }

    public void setPraiseCount(int praise) {
        // Turns the count into a String, so 12 becomes "12", and writes it into the kept bean's
        // praise field.
        mTitleBean.praise.set(praise+"");
    }
}
