package com.tordaren.library.common.widget.loopview;

/**
 * Told by LoopView which item stands in the middle once the wheel has come to rest, or after
 * setCurrentPosition.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index, String item);
}
