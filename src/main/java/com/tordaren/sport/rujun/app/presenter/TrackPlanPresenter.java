/*
 * Presenter typed to IMapFragmentView that holds a context and defines no methods of its own.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;

public class TrackPlanPresenter extends BasePresenter<IMapFragmentView> {

    public TrackPlanPresenter(Context context) {
        super(context);
    }
}
