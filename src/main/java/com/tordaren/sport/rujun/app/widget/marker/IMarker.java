/*
 * Defines what a chart marker must do: fill its content from positional values, attach itself with
 * given layout parameters, and schedule its own removal.
 */
package com.tordaren.sport.rujun.app.widget.marker;

import android.widget.RelativeLayout;

public interface IMarker {

    void refreshContent(Object... o);

    void addMarker(RelativeLayout.LayoutParams layoutParams);

    void removeMarker();
}
