/*
 * Single-method callback that receives one int event code per call.
 */
package com.tordaren.sport.rujun.app.model.navigation;

public interface GtNavigationListener {

    void onNavigation(int code);
}
