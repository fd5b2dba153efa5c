/*
 * Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker.loader), which the registry does not serve:
 * the app's own image loading, used by the picker for its grid (displayImage) and its preview
 * (displayImagePreview). Paths are local file paths or URLs.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
