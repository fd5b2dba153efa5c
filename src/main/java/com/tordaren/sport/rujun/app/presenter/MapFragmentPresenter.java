/*
 * Thin presenter for the map fragment; it holds the fragment as its view and passes map setup
 * straight through to it.
 */
package com.tordaren.sport.rujun.app.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tordaren.base.BasePresenter;
import com.tordaren.sport.rujun.app.fragment.FragmentMap;

public class MapFragmentPresenter extends BasePresenter<FragmentMap> {

    public MapFragmentPresenter(Context context) {
        super(context);
    }

    /**
     * Forwards the saved state so the fragment can set up its map; mView must already be set or
     * this throws.
     */
    public void showMap(Bundle savedInstanceState){
        mView.initMap(savedInstanceState);
    }
}
