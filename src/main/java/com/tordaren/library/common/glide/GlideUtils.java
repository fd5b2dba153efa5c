package com.tordaren.library.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading into views through Glide (URLs, "file://" paths).
 */
public class GlideUtils {

    private GlideUtils() {
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads as a plain bitmap, without Glide's animated (GIF) drawable.
     */
    public static void displayImageBitmap(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    /**
     * Shows resId while loading and when loading fails.
     */
    public static void displayImageWithLoading(Context context, ImageView imageView, String url, int resId) {
        Glide.with(context).load(url).placeholder(resId).error(resId).into(imageView);
    }

    /**
     * Shows the image cut to a circle, as for avatars.
     */
    public static void displayImageRound(final Context context, final ImageView imageView, String url) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }
}
