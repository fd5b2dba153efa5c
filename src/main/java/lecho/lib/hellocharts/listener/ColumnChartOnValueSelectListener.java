package lecho.lib.hellocharts.listener;

import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Replaces the hellocharts-library 1.5.8 interface of the same name. The library's column views
 * call the three-argument form; this app's sleep lane chart also hands over where the selected
 * value is drawn: x and y inside the view, rawX and rawY on the screen, and the width of the
 * selected bar.
 */
public interface ColumnChartOnValueSelectListener extends OnValueDeselectListener {

    void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value, float x, float y, float rawX,
                         float rawY, float centerBarWidth);

    /**
     * Called by the library's column views, which know no drawing position.
     */
    default void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
        onValueSelected(columnIndex, subcolumnIndex, value, 0, 0, 0, 0, 0);
    }
}
