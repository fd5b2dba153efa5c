/*
 * Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker.bean), which the registry does not serve: one
 * picked image, read from the device's media store. Two items are equal when their paths are.
 */
package com.lzy.imagepicker.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && TextUtils.equals(path, ((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
