/*
 * Data-binding adapter that loads a URL into an ImageView with Glide, showing a default head
 * drawable while loading and on error.
 */
package com.tordaren.sport.rujun.app.viewmodel.bindingadapter;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

public class ImageViewBindingAdapter {
            @BindingAdapter(value = {"app:imageUrl"})
    public static void imageLoader(ImageView view, String url){
        // A null URL returns without touching the view, so the image shown before stays.
        if (url==null)return;
        Glide.with(HYApp.getInstance()).load(url)
                .error(R.drawable.head_default)
                .dontAnimate()
                .placeholder(R.drawable.head_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(view);
    }
}
