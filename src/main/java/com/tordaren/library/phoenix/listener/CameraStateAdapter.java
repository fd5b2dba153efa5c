package com.tordaren.library.phoenix.listener;

import java.io.File;

/**
 * State changes of the camera fragment, for the screen's controls. Every change is ignored
 * unless overridden.
 */
public class CameraStateAdapter {

    public void onCurrentCameraBack() {
    }

    public void onCurrentCameraFront() {
    }

    public void onFlashAuto() {
    }

    public void onFlashOn() {
    }

    public void onFlashOff() {
    }

    public void onCameraSetupForPhoto() {
    }

    public void onCameraSetupForVideo() {
    }

    public void onRecordStateVideoReadyForRecord() {
    }

    public void onRecordStateVideoInProgress() {
    }

    public void onRecordStatePhoto() {
    }

    public void shouldRotateControls(int degrees) {
    }

    public void onStartVideoRecord(File outputFile) {
    }

    public void onStopVideoRecord() {
    }
}
