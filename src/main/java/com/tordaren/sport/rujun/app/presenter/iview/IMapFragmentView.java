/*
 * Declares the calls a presenter makes on a map screen: setting up the map, showing a location,
 * the menu, switching the map mode and zooming.
 */
package com.tordaren.sport.rujun.app.presenter.iview;

import android.os.Bundle;

import com.tordaren.base.IView;
import com.tordaren.library.common.bean.GpsPoint;

public interface IMapFragmentView extends IView {

    void initMap(Bundle savedInstanceState);
    void showMyLocation(GpsPoint point);
    void onMenu();
    void changeMapMode();
    void mapModeLongClick();
    void zoomUp(boolean isUp);
}
