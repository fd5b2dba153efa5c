/*
 * Full-screen image viewer that switches between two child views inflated from one layout: a
 * PhotoView for ordinary pictures and GIFs, and a SubsamplingScaleImageView for tall images.
 * loadImage first shows a reduced copy through Glide and then always calls loadBig, which replaces
 * it with the full bitmap or with a GifDrawable read from a byte cache or downloaded. loadLongPic
 * downloads the file and picks the starting scale from the image's proportions. Every load shows a
 * progress dialog, and its callbacks dismiss it through showOrDismissProgress, which keeps at most
 * one dialog at a time. Taps and long presses on either child are passed on to the optional
 * listeners the caller sets.
 */
package com.tordaren.library.common.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tordaren.base.http.download.DownloadListener;
import com.tordaren.library.common.R;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FileTools;
import com.tordaren.library.common.util.GifUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @desc 长图查看
 */
public class DetailImageView extends RelativeLayout implements View.OnLongClickListener, View.OnClickListener, PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnViewTapListener {

    private static final String TAG = DetailImageView.class.getSimpleName();

    /**
     * Receives long presses from either child view; set through setLongClickListener and may stay
     * null, so every call site checks it first.
     */
    public interface LongClickListener {
        void onLongClick();
    }

    /**
     * Receives taps: from the long view's onClick and from both PhotoView tap callbacks.
     */
    public interface ClickListener {
        void onClick();
    }

    private PhotoView mPhotoView;
    private SubsamplingScaleImageView mLongView;
    private LongClickListener longClickListener;
    private ClickListener clickListener;
    private int mTouchSlop = 100;
    /**
     * The dialog currently owned by this view, or null; only showOrDismissProgress creates or
     * clears it.
     */
    private ProgressDialog progressDialog;

    public DetailImageView(Context context) {
        this(context, null);
    }

    public DetailImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DetailImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        init();
    }


    private void init() {
        // The layout is attached to this RelativeLayout (attachToRoot true), so both children live
        // inside it; the listeners registered below route their events back to this class.
        View mRoot = LayoutInflater.from(getContext()).inflate(R.layout.detail_pic_layout, this, true);
        mPhotoView = (PhotoView) mRoot.findViewById(R.id.photo_view);
        mLongView = (SubsamplingScaleImageView) mRoot.findViewById(R.id.long_view);
        mPhotoView.setOnLongClickListener(this);
        mPhotoView.setOnPhotoTapListener(this);
        mPhotoView.setOnViewTapListener(this);
        mLongView.setOnLongClickListener(this);
        mLongView.setOnClickListener(this);

    }

    //全屏长图
    public void loadLongPic(final String url) {
        showOrDismissProgress(true);
        // Only one child is visible at a time; this mode hides the PhotoView so an earlier normal
        // image does not show through.
        mLongView.setVisibility(VISIBLE);
        mPhotoView.setVisibility(GONE);
        // downloadOnly hands back the cached file rather than a decoded bitmap, so the subsampling
        // view can decode the image in tiles itself.
        Glide.with(getContext()).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {

                showOrDismissProgress(false);
                mLongView.setMaxScale(30.0f);
                mLongView.setMinScale(0.5f);
                mLongView.setZoomEnabled(true);
                mLongView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read, filling outWidth and outHeight without allocating
                // pixels; if decoding fails, outWidth is not positive and the guard below turns
                // the ratio into 0.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                int width = options.outWidth;
                int heidt = options.outHeight;
                // Integer height-to-width ratio, e.g. 720x4000 gives 5, while 1000x2900 gives 2
                // and takes the else branch.
                int beishu = width > 0 ? heidt / width : 0;
                // Images at least three times taller than wide open at the scale that fits the
                // screen width, e.g. a 1080 screen and a 720-wide image give 1.5, with the state
                // built around source point (0,0).
                if (beishu >= 3) {
                    float scale = (ScreenUtil.getScreenWidth() / (width * 1.0f));
                    mLongView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    mLongView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), 0));
                } else {
                    // Shorter images keep the custom minimum scale type and zoom straight to the
                    // tapped centre on double tap.
                    mLongView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                    mLongView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    mLongView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed download only closes the dialog; the long view stays visible with no
                // image.
                showOrDismissProgress(false);
            }
        });
    }

    //全屏普通图
    public void loadImage(final String url) {
        mPhotoView.setVisibility(VISIBLE);
        mLongView.setVisibility(GONE);
        showOrDismissProgress(true);
        // Any URL containing http: or https: gets a fixed query suffix for the first, reduced
        // load, and GIF URLs get an extra format segment in it; local paths are loaded unchanged.
        String newUrl = "";
        if (url.contains("http:") || url.contains("https:")) {
            if (url.endsWith("gif") || url.endsWith("GIF")) {
                newUrl = url + "?imageMogr2/thumbnail/400x400/format/jpg/blur/1x0/quality/100";
            } else {
                newUrl = url + "?imageMogr2/thumbnail/400x400/blur/1x0/quality/100";
            }
        } else {
            newUrl = url;
        }

        // Success and failure of this first stage both go on to loadBig with the original url, so
        // the full image is always requested and the dialog stays open until that second stage
        // ends.
        Glide.with(getContext()).load(newUrl).asBitmap().error(R.drawable.icon_loading).dontAnimate().placeholder(R.drawable.icon_loading).diskCacheStrategy(DiskCacheStrategy.RESULT).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mPhotoView.setImageBitmap(resource);
                loadBig(url);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                loadBig(url);
            }
        });

    }

    private void loadBig(final String url) {

        // GIF detection is by suffix alone, "gif" or "GIF"; any other ending, including mixed
        // case, goes through the Glide bitmap path.
        if (url.endsWith("gif") || url.endsWith("GIF")) {
            // The cache file name is the MD5 of the full URL, so the same image under a different
            // query string is a separate entry.
            String md5 = AndroidUtils.MD5(url);
            byte[] gifs = FileTools.loadFile(FileTools.getGifCache() + "/" + md5);
            if (gifs != null) {
                try {
                    // Decoding the cached bytes needs no network; on an IOException the reduced
                    // preview stays in place.
                    GifDrawable gifDrawable = new GifDrawable(gifs);
                    mPhotoView.setImageDrawable(gifDrawable);
                    showOrDismissProgress(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Cache miss: download the bytes, show them, then store them under the same MD5
                // name so the next load of this URL reads the cache.
                GifUtil.downloadFileBytes(url, new DownloadListener() {
                    @Override
                    public void onFinishDownload(byte[] result) {
                        showOrDismissProgress(false);
                        try {
                            GifDrawable gifcache = new GifDrawable(result);
                            mPhotoView.setImageDrawable(gifcache);
                            // Saving comes after a successful decode, so bytes that throw in
                            // GifDrawable are never cached.
                            FileTools.saveByteToFile(AndroidUtils.MD5(url), result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showOrDismissProgress(false);
                    }
                });

            }
        } else {
            // Non-GIF images replace the preview with the full bitmap; RESULT disk caching stores
            // the decoded result for later loads.
            Glide.with(getContext()).load(url).asBitmap().dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    showOrDismissProgress(false);
                    mPhotoView.setImageBitmap(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    showOrDismissProgress(false);
                }
            });
        }


    }

    @Override
    //长按
    public boolean onLongClick(View view) {
        int id = view.getId();
        if (id == R.id.long_view) {
            if (longClickListener != null)
                longClickListener.onLongClick();
        } else if (id == R.id.photo_view) {
            if (longClickListener != null)
                longClickListener.onLongClick();
        }
        return false;
    }

    @Override
    //点击
    public void onClick(View v) {
        // Only the long view uses a plain click listener; PhotoView taps arrive through onPhotoTap
        // and onViewTap instead.
        if (v.getId() == R.id.long_view) {
            if (clickListener != null)
                clickListener.onClick();
        }
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        HYLog.i(TAG, "onPhotoTap() x = " + x + ", y = " + y);
        if (clickListener != null)
            clickListener.onClick();
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        HYLog.i(TAG, "onViewTap() x = " + x + ", y = " + y);
        if (clickListener != null)
            clickListener.onClick();
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void showOrDismissProgress(boolean show) {
        // Any existing dialog is dismissed and dropped first, so repeated show calls never stack
        // dialogs; passing false just closes the current one.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (show) {
            progressDialog = MyProgressDialog.getProgressDialog(getContext(), true);
        }
    }
}
