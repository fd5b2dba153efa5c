package com.tordaren.library.phoenix.listener;

/**
 * What the camera fragment allows the screen's controls to do. Every call is ignored unless
 * overridden.
 */
public class CameraControlAdapter {

    public void lockControls() {
    }

    public void unLockControls() {
    }

    public void allowCameraSwitching(boolean allow) {
    }

    public void allowRecord(boolean allow) {
    }

    public void setMediaActionSwitchVisible(boolean visible) {
    }
}
