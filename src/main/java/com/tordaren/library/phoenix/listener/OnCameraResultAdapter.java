package com.tordaren.library.phoenix.listener;

/**
 * Results of a capture: the photo taken or the video recorded. Both are ignored unless
 * overridden.
 */
public class OnCameraResultAdapter {

    public void onPhotoTaken(byte[] data, String path) {
    }

    public void onVideoRecorded(String path) {
    }
}
