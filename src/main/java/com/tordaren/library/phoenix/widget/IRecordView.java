package com.tordaren.library.phoenix.widget;

/**
 * The record button of the camera screen: a tap takes a photo, pressing and holding records
 * until release or until the maximum duration has run out on the progress ring.
 */
public interface IRecordView {

    interface RecordListener {
        /** A short tap. */
        void onClick();

        /** A long press began recording. */
        void onStart();

        /** Recording ended. */
        void onStop();
    }

    /** Maximum recording time in seconds. */
    void setMaxDuration(int duration);

    void setCircleBackgroundColor(int color);

    /** Colour and stroke width in pixels of the progress ring. */
    void setRingProgress(int color, int width);

    /** Colours of the inner circle when idle and of the stop mark while recording. */
    void setAction(int color, int stopColor);

    void setRecordListener(RecordListener recordListener);
}
