/*
 * A ResMaterial subtype whose constructor passes its resource id unchanged to the parent.
 */
package com.tordaren.sport.rujun.community.beans;

public class CameraResMaterial extends ResMaterial {
    public CameraResMaterial(int resId) {
        super(resId);
    }
}
