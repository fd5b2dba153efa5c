/*
 * Crops a picked image: the crop frame is set up from the launch arguments, and the image is
 * loaded into the touch view once the frame has been laid out. Confirming runs CompressJpegTask on
 * Tools.POOL, which cuts the bitmap through the frame, writes it as a JPEG under the external
 * cache's clip folder and asks the media scanner to index it. When the scan finishes, the file is
 * looked up as a LocalMaterial and handed on through PickPresenter.jump2Result on the main thread.
 * Cancelling simply closes the page.
 */
package com.tordaren.sport.rujun.community.app.pick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.beans.ClipImageArguments;
import com.tordaren.sport.rujun.community.beans.IContract;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.utils.WeakRunnable;
import com.tordaren.sport.rujun.community.widget.ImageTouchView;
import com.tordaren.sport.rujun.community.widget.RectFrameView;

import java.io.File;

public class ClipImageActivity extends BaseActivity2 implements View.OnClickListener {

    private ImageTouchView imageTouchView;
    /**
     * Folder for cropped JPEGs, created in onCreate if it does not exist.
     */
    private File clipDir;
    private RectFrameView mRectFrameView;
    private Bundle arguments;

    @Override
    protected View getCustomContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_clip_image_layout, null);
        imageTouchView = inflate.findViewById(R.id.mImageTouchView);
        mRectFrameView = inflate.findViewById(R.id.mRectFrameView);
        inflate.findViewById(R.id.alert_dialog_negative).setOnClickListener(this);
        inflate.findViewById(R.id.alert_dialog_positive).setOnClickListener(this);
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clipDir = new File(getExternalCacheDir(), "clip");
        if (!clipDir.exists()) clipDir.mkdirs();
        serNavBarVisible(false);
        // Relies on getCustomContentView having already set mRectFrameView and imageTouchView;
        // without arguments no frame is set up and no image is loaded.
        arguments = getArguments();
        if (arguments != null) {
            Material material = (Material) arguments.getSerializable("material");
            ClipImageArguments clipImageArguments = (ClipImageArguments) arguments.getSerializable("clipImageArguments");
            // The frame needs its laid-out size before setup, so setup and image loading wait for
            // the first pre-draw, and the listener removes itself to run once; without clip
            // arguments a default set is built in place.
            mRectFrameView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mRectFrameView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (clipImageArguments == null) {
                        mRectFrameView.setup(new ClipImageArguments(1.0f, 0, 0, 0));
                    } else {
                        mRectFrameView.setup(clipImageArguments);
                    }
                    imageTouchView.setImageFile(material.getUrl(), 1, mRectFrameView);
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Any click other than the positive button, that is the negative one, closes the page
        // without cropping.
        if (R.id.alert_dialog_positive == v.getId()) {
            startLoading();
            Tools.POOL.execute(new CompressJpegTask(this));
        } else {
            finish();
        }
    }

    static class CompressJpegTask extends WeakRunnable<ClipImageActivity> implements MediaScannerConnection.OnScanCompletedListener {

        public CompressJpegTask(ClipImageActivity clipImageActivity) {
            super(clipImageActivity);
        }

        @Override
        public void onRun(ClipImageActivity ref) {
            if (ref.imageTouchView == null || ref.mRectFrameView == null) return;
            Bitmap bitmap = ref.imageTouchView.getBitmap(ref.mRectFrameView);
            // The current time in milliseconds goes into the name so each crop gets its own file.
            File file = new File(ref.clipDir, "IMG_clip_" + System.currentTimeMillis() + ".jpg");
            Tools.compressJpeg(bitmap, file);
            //刷新相册
            MediaScannerConnection.scanFile(ref.getApplicationContext(),
                    new String[]{file.getAbsolutePath()},
                    null,
                    this);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Runs as the scanner's callback; the activity is read from the task's reference,
            // which yields null once it is gone.
            ClipImageActivity ref = reference.get();
            if (ref == null) return;
            LocalMaterial material = PickModel.findMaterialByUri(ref.getApplicationContext(), path, uri, MaterialType.IMG);
            // The activity is fetched again inside the main-thread block because it may have gone
            // away between posting and running.
            ref.runOnMain(() -> {
                ClipImageActivity current = reference.get();
                if (current == null) return;
                current.stopLoading();
                PickPresenter.jump2Result(current, current.arguments, material);
            });
        }
    }

    @Override
    protected String getCustomTitle() {
        return null;
    }

    @Override
    protected IContract.IPresenter newPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the page opened with PickPresenter.REQUEST_CODE reports success, the success is
        // passed back to this page's own caller and the page closes.
        if (requestCode == PickPresenter.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
