/*
 * Callback with a single no-argument onBack notification.
 */
package com.tordaren.sport.rujun.app.widget;

public interface BackListener {
    void onBack();
}
