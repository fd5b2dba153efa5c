/*
 * Adapts the image picker's ImageLoader to GlideUtils, showing thumbnails and previews the same
 * way.
 */
package com.tordaren.library.common.util;

import android.app.Activity;
import android.widget.ImageView;

import com.tordaren.library.common.glide.GlideUtils;
import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        //这里是你自己的图片加载库
        if(!path.startsWith("http")){
            path = "file://" + path;
        }
        GlideUtils.displayImage(activity, imageView, path);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        if(!path.startsWith("http")){
            path = "file://" + path;
        }
        GlideUtils.displayImage(activity, imageView, path);
    }

    @Override
    public void clearMemoryCache() {
    }
}
