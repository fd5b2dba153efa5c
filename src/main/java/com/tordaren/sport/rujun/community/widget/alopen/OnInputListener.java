package com.tordaren.sport.rujun.community.widget.alopen;

/**
 * Told about the text of a SplitEditTextView: on every change, and once every box is filled.
 */
public interface OnInputListener {
    void onInputFinished(String content);

    void onInputChanged(String content);
}
