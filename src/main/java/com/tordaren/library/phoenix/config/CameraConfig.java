package com.tordaren.library.phoenix.config;

import java.io.Serializable;

/**
 * Settings the camera screen starts with. setCamera picks the camera that opens first.
 */
public class CameraConfig implements Serializable {

    public static final int CAMERA_FACE_FRONT = 6;
    public static final int CAMERA_FACE_REAR = 7;

    private int camera = CAMERA_FACE_REAR;

    private CameraConfig() {
    }

    public int getCamera() {
        return camera;
    }

    public static class Builder {

        private final CameraConfig config = new CameraConfig();

        /**
         * CAMERA_FACE_REAR (7) or CAMERA_FACE_FRONT (6).
         */
        public Builder setCamera(int camera) {
            config.camera = camera;
            return this;
        }

        public CameraConfig build() {
            return config;
        }
    }
}
