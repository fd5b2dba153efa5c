package com.tordaren.library.phoenix.listener;

/**
 * What the camera screen asks of its camera fragment.
 */
public interface ICameraFragment {

    /** Capture action for photos, for switchCaptureAction. */
    int ACTION_PHOTO = 0;
    /** Capture action for videos, for switchCaptureAction. */
    int ACTION_VIDEO = 1;

    /** Flash modes for setFlashMode and getFlashMode. */
    int FLASH_OFF = 0;
    int FLASH_ON = 1;
    int FLASH_AUTO = 2;

    void setFlashMode(int mode);

    int getFlashMode();

    void switchCameraTypeFrontBack();

    void switchCaptureAction(int action);

    /**
     * Saves a JPEG as directory/fileName.jpg and reports it to onPhotoTaken.
     */
    void takePicture(String directory, String fileName, OnCameraResultAdapter listener);

    /**
     * Starts recording to directory/fileName.mp4.
     */
    void startRecordingVideo(String directory, String fileName);

    /**
     * Ends the recording and reports its file to onVideoRecorded.
     */
    void stopRecordingVideo(OnCameraResultAdapter listener);
}
