/*
 * Bundles a target activity class, request code and optional Parcelable argument that
 * onStartForResult reads from a clicked view's tag.
 */
package com.tordaren.library.common.base;

import android.os.Parcelable;

public class JumpActTag {

    public Class<?> mDestAct;
    public int mReqCode;
    public Parcelable mParam;

    public JumpActTag(int reqCode, Class<?> destAct) {
        this(reqCode, destAct, null);
    }

    public JumpActTag(int reqCode, Class<?> destAct, Parcelable param) {
        this.mReqCode = reqCode;
        this.mDestAct = destAct;
        this.mParam = param;
    }
}
