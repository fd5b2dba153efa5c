/*
 * Callback for a chart switch with a direction flag, and for left and right moves.
 */
package com.tordaren.sport.rujun.app.widget;

public interface PageChangeListener {

    void onChartChange(boolean leftChange);

    void onLeft();

    void onRight();
}
