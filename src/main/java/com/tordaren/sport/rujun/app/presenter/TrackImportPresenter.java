/*
 * Presenter typed to IMapFragmentView that holds a context and defines no methods of its own.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;

import com.tordaren.base.BasePresenter;
import com.tordaren.sport.rujun.app.presenter.iview.IMapFragmentView;

public class TrackImportPresenter extends BasePresenter<IMapFragmentView> {

    public TrackImportPresenter(Context context) {
        super(context);
    }
}
