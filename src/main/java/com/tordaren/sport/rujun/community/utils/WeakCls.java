/*
 * Keeps a value only weakly, so holding this object does not prevent its garbage collection.
 */
package com.tordaren.sport.rujun.community.utils;

import java.lang.ref.WeakReference;

public class WeakCls<T> {
    protected WeakReference<T> reference;

    public WeakCls(T reference) {
        this.reference = new WeakReference<>(reference);
    }
}
