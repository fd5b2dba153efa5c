/*
 * Runs a full-screen capture screen. When the "data" bundle carries a material, the screen only
 * previews it; otherwise it adds a camera fragment once runtime permissions allow. The record
 * view's click takes a photo, and its start and stop callbacks record video clips. Each clip is
 * scanned into the media store, resolved to a LocalMaterial, appended to materialList and looped
 * in the VideoView. The clip and OK buttons pass one material, or an FFmpeg concatenation of
 * several, to PickPresenter for clipping or for the result screen. The Handler runnables videoRun
 * and videoPlayRun delay the preview start and each replay, and they are removed before any stop,
 * pause or new preview.
 */
package com.tordaren.sport.rujun.community;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.tordaren.library.phoenix.CameraFragment;
import com.tordaren.library.phoenix.config.CameraConfig;
import com.tordaren.library.phoenix.listener.CameraControlAdapter;
import com.tordaren.library.phoenix.listener.CameraStateAdapter;
import com.tordaren.library.phoenix.listener.ICameraFragment;
import com.tordaren.library.phoenix.listener.OnCameraResultAdapter;
import com.tordaren.library.phoenix.util.DeviceUtils;
import com.tordaren.library.phoenix.widget.IRecordView;
import com.tordaren.library.phoenix.widget.RecordView;
import com.tordaren.sport.rujun.community.app.pick.PickActivity;
import com.tordaren.sport.rujun.community.app.pick.PickModel;
import com.tordaren.sport.rujun.community.app.pick.PickPresenter;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;
import com.tordaren.sport.rujun.community.widget.ToastImp;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves as the click listener for every button wired in setupView; the record button itself is
 * driven by its own RecordListener.
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The same tag both adds the fragment and looks it up, so getCameraFragment returns null until
     * addCameraFragment has committed it.
     */
    private static final String TAG_CAMERA_FRAGMENT = "CameraFragment";
    public static final String TAG = "CameraActivity";

    /**
     * Set false by a record-view click and true by a record start; read only when the fragment is
     * created, where it is passed as the "isVdo" argument.
     */
    private boolean isVideo;

    private AppCompatImageView camera_switch;
    private AppCompatImageView camera_flash;
    private RecordView recordView;

    private TextView recordTips;

    private RelativeLayout camera_video_layout;
    private VideoView camera_videoview;

    private AppCompatImageView camera_clip;
    private AppCompatImageView camera_cancel;
    private AppCompatImageView camera_ok;
    /**
     * When this is IMG, record starts are ignored and the photo-only tips text is shown.
     */
    private MaterialType mMaterialType;

    private Bundle bundleExtra;
    /**
     * Decides whether a taken photo goes to the image clip screen or straight to the result
     * screen.
     */
    private boolean isClipImg;

    /**
     * Non-null means preview-only mode: no camera fragment is ever added, and onClick uses its
     * no-fragment branch.
     */
    private LocalMaterial mLocalMaterial;
    private Handler mHandler;

    /**
     * Clips collected this session, in recording order; process() passes a single entry directly
     * and concatenates two or more in this order.
     */
    private CopyOnWriteArrayList<LocalMaterial> materialList = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mHandler = new Handler();
        Intent intent = getIntent();
        // The intent must carry a "data" bundle, because the reads below dereference it without a
        // check.
        bundleExtra = intent.getBundleExtra("data");

        mLocalMaterial = (LocalMaterial) bundleExtra.getSerializable("material");
        mMaterialType = (MaterialType) bundleExtra.getSerializable("materialType");

        isClipImg = bundleExtra.getBoolean("isClipImg");
        materialList.clear();
        setContentView(R.layout.activity_camera);
        setupView();
        // With a material handed in, the screen goes straight to previewing it 200 ms later, and
        // that material becomes the only clip.
        if (null != mLocalMaterial) {
            camera_video_layout.setVisibility(View.VISIBLE);
            materialList.add(mLocalMaterial);
            mHandler.postDelayed(videoRun, 200);
        } else {
            setupCameraFragment();
        }
    }

    @Override
    public void onClick(View view) {
        ICameraFragment iCameraFragment = getCameraFragment();
        // No fragment means preview-only mode or a camera still waiting on permissions; only
        // preview mode reacts, and there cancel closes the screen instead of resetting.
        if (null == iCameraFragment) {
            if (null != mLocalMaterial) {
                if (view.getId() == R.id.camera_clip) {
                    process(1);
                    return;
                }
                if (view.getId() == R.id.camera_cancel) {
                    finish();
                    return;
                }
                if (view.getId() == R.id.camera_ok) {
                    stopPlay();
                    process(2);
                    return;
                }
            }
            return;
        }
        if (view.getId() == R.id.camera_flash) {
            // Any nonzero flash mode becomes 0 and mode 0 becomes 1, so a mode of 2 also toggles
            // to 0.
            iCameraFragment.setFlashMode(iCameraFragment.getFlashMode() != 0 ? 0 : 1);
        } else if (view.getId() == R.id.camera_switch) {
            iCameraFragment.switchCameraTypeFrontBack();
        } else if (view.getId() == R.id.camera_record) {
            // Record presses are handled by the RecordListener in setupView, not here.
            return;
        } else if (view.getId() == R.id.camera_clip) {
            process(1);
        } else {
            if (view.getId() == R.id.camera_cancel) {
                // In camera mode, cancel discards the collected clips and returns to live capture
                // rather than closing.
                reset();
                return;
            }
            if (view.getId() == R.id.camera_ok) {
                stopPlay();
                process(2);
                return;
            }
            // The jump button forwards the same bundle to PickActivity; any other id, camera_close
            // included, just finishes.
            if (view.getId() == R.id.camera_jump) {
                Tools.startActivity(this, PickActivity.class, bundleExtra);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Returns to a fresh capture state, so the next process() call finds an empty list and reports
     * an error.
     */
    void reset() {
        isVideo = false;
        if (null != recordView) {
            recordView.reset();
        }
        stopPlay();
        materialList.clear();
    }

    private void pausePlay() {
        // Pending delayed starts or replays are dropped so playback cannot restart right after the
        // pause.
        mHandler.removeCallbacks(videoRun);
        mHandler.removeCallbacks(videoPlayRun);
        if (null != camera_videoview && isPrepared && camera_videoview.isPlaying())
            camera_videoview.pause();
    }

    /**
     * Besides stopping playback, this hides the preview and shows the camera views again; it needs
     * setupView to have run, because camera_video_layout is dereferenced.
     */
    private void stopPlay() {
        mHandler.removeCallbacks(videoRun);
        mHandler.removeCallbacks(videoPlayRun);
        if (null != camera_videoview && isPrepared && camera_videoview.isPlaying())
            camera_videoview.stopPlayback();
        // Cleared so onResume and onPause stop calling into a stopped VideoView.
        isPrepared = false;
        camera_video_layout.setVisibility(View.GONE);
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        findViewById(R.id.camera_container_layout).setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a preview that reached onPrepared is resumed; before that there is nothing to
        // resume.
        if (null != camera_videoview && isPrepared)
            camera_videoview.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != camera_videoview && isPrepared)
            camera_videoview.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed runnables so none fire on views after the activity is destroyed.
        mHandler.removeCallbacks(videoRun);
        mHandler.removeCallbacks(videoPlayRun);
        if (null != camera_videoview)
            camera_videoview.stopPlayback();
    }

    /**
     * A type of 1 leads to video clipping and any other value to the result screen. For example,
     * with two recorded clips and OK pressed, the two paths are merged by FFmpeg, and the merged
     * file goes to jump2Result.
     */
    private void process(int type) {
        if (materialList.isEmpty()) {
            ToastImp.makeText(CameraActivity.this, R.string.record_error).show();
            reset();
        } else {
            int size = materialList.size();
            LogUtils.i("size = " + size);
            if (1 == size) {
                jump(materialList.get(0), type);
            } else {
                final ProgressDialog dialog = new ProgressDialog(this);
                dialog.setTitle(getString(R.string.camera_video_merge));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The paths keep recording order, which becomes the order of the concatenated
                // video.
                final String[] paths = new String[materialList.size()];
                for (int i = 0; i < materialList.size(); i++) {
                    paths[i] = materialList.get(i).getUrl();
                }
                final String[] build = Tools.generateConcatCommand(this, paths);
                LogUtils.d("build : " + Arrays.toString(build));
                // FFmpeg runs on the Tools.POOL worker and reports through the listener, so every
                // UI change inside is posted with runOnUiThread.
                Tools.POOL.execute(() -> RxFFmpegInvoke.getInstance().runCommand(build, new RxFFmpegInvoke.IFFmpegListener() {
                    @Override
                    public void onFinish() {
                        // The output is expected under the external cache dir at
                        // concat/concat.mp4, so this path must stay in step with what
                        // generateConcatCommand writes.
                        File out = new File(getExternalCacheDir(), "concat");
                        File file = new File(out,"concat.mp4");
                        LogUtils.d("RxFFmpegInvoke onFinish " + file.getAbsolutePath());
                        // The merged file is scanned so PickModel can resolve it by its content
                        // uri; dismissal and navigation then move to the UI thread.
                        MediaScannerConnection.scanFile(CameraActivity.this, new String[]{file.getAbsolutePath()}, null, (s, uri) -> {
                            LocalMaterial material = PickModel.findMaterialByUri(CameraActivity.this, s, uri, MaterialType.VDO);
                            runOnUiThread(() -> {
                                dialog.dismiss();
                                LogUtils.d("RxFFmpegInvoke onFinish " + s + ",uri : " + uri);
                                jump(material, type);
                            });

                        });
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {

                    }

                    // Cancel and error both dismiss the dialog and reset, so the user must record
                    // again from an empty list.
                    @Override
                    public void onCancel() {
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            reset();
                            ToastImp.makeText(CameraActivity.this, "onCancel").show();
                        });
                    }

                    @Override
                    public void onError(String message) {
                        runOnUiThread(() -> {
                            dialog.dismiss();
                            ToastImp.makeText(CameraActivity.this, message).show();
                            reset();
                        });
                    }
                }));
            }
        }
    }

    /**
     * Both destinations get the caller's original bundle, so its settings travel on to the next
     * screen.
     */
    private void jump(LocalMaterial materialModel, int type) {
        if (1 == type)
            PickPresenter.jump2ClipVdo(CameraActivity.this,bundleExtra, materialModel);
        else
            PickPresenter.jump2Result(CameraActivity.this,bundleExtra, materialModel);
    }

    /**
     * Receives the saved path from stopVideoRecorded. When the scan resolves to a material, it is
     * appended and previewed; when it resolves to null, a toast is shown and the list is
     * unchanged.
     */
    public void onVideoRecorded(String path) {
        LogUtils.d("filePath : " + path);
        try {
            MediaScannerConnection.scanFile(CameraActivity.this, new String[]{path}, null, (path1, uri) -> {
                runOnUiThread(() -> {
                    // Resolution uses the recorded path as passed in, together with the uri the
                    // scan produced.
                    LocalMaterial materialModel = PickModel.findMaterialByUri(this, path, uri, MaterialType.VDO);
                    if (null == materialModel) {
                        ToastImp.makeText(CameraActivity.this, R.string.record_error).show();
                        return;
                    }
                    materialList.add(materialModel);
                    // After each new clip, the preview restarts from the first clip, one second
                    // later.
                    startPlay();
                });
            });
        } catch (Exception e) {

        }
    }

    /**
     * True from onPrepared until stopPlay; it guards every VideoView call that needs a prepared
     * player.
     */
    private boolean isPrepared;

    private void startPlay() {
        // Clearing first keeps repeated recordings from stacking several delayed previews.
        mHandler.removeCallbacks(videoRun);
        mHandler.removeCallbacks(videoPlayRun);
        if (!materialList.isEmpty()) {
            mHandler.postDelayed(videoRun, 1000);
        }
    }

    private void takePicture() {
        final ICameraFragment cameraFragment = getCameraFragment();
        if (null == cameraFragment) {
            return;
        }
        // Action 0 selects photo capture before taking the picture, matching the value
        // stopVideoRecorded restores.
        cameraFragment.switchCaptureAction(0);
        // The file goes into an app external-files subfolder named after the capture intent
        // action, named "IMG_" plus the current milliseconds.
        cameraFragment.takePicture(getExternalFilesDir(MediaStore.ACTION_IMAGE_CAPTURE).getAbsolutePath(), "IMG_" + System.currentTimeMillis(), new OnCameraResultAdapter() {
            @Override
            public void onPhotoTaken(byte[] data, String path) {
                try {
                    MediaScannerConnection.scanFile(CameraActivity.this, new String[]{path}, null, (path1, uri) -> {
                        // The material lookup runs in the scan callback; only the navigation is
                        // posted to the UI thread.
                        LocalMaterial materialModel = PickModel.findMaterialByUri(CameraActivity.this, path1, uri, MaterialType.IMG);
                        runOnUiThread(() -> {
                            LogUtils.d("onPhotoTaken: " + getString(R.string.material_save, path1));
                            if (null == materialModel) {
                                ToastImp.makeText(CameraActivity.this, R.string.record_error).show();
                                return;
                            }
                            if (isClipImg) {
                                PickPresenter.jump2ClipImg(CameraActivity.this,bundleExtra, materialModel);
                            } else {
                                PickPresenter.jump2Result(CameraActivity.this,bundleExtra, materialModel);
                            }
                        });
                    });
                } catch (Exception e) {
                    ToastImp.makeText(CameraActivity.this, R.string.record_error).show();
                }
            }
        });
    }

    private void startRecordingVideo() {
        ICameraFragment cameraFragment = getCameraFragment();
        if (null == cameraFragment) {
            return;
        }
        // Action 1 selects video before recording starts, into a "VID_" plus milliseconds file
        // under the video-capture folder.
        cameraFragment.switchCaptureAction(1);
        cameraFragment.startRecordingVideo(getExternalFilesDir(MediaStore.ACTION_VIDEO_CAPTURE).getAbsolutePath(), "VID_" + System.currentTimeMillis());
    }


    private void stopVideoRecorded() {
        ICameraFragment cameraFragment = getCameraFragment();
        if (null == cameraFragment) {
            return;
        }
        // The recorded path arrives through this adapter and is forwarded to the activity's own
        // onVideoRecorded.
        cameraFragment.stopRecordingVideo(new OnCameraResultAdapter() {

            @Override
            public void onVideoRecorded(String path) {
                CameraActivity.this.onVideoRecorded(path);
            }
        });
        // Photo capture is selected again right after the stop is requested, so a following click
        // takes a picture.
        cameraFragment.switchCaptureAction(0);
    }


      /**
       * Shows the preview in place of the camera views and loads the first clip; playback itself
       * begins in onPrepared.
       */
      private final Runnable videoRun = new Runnable() {
        @Override
        public void run() {
            if (null != camera_videoview) {
                findViewById(R.id.fragment_container).setVisibility(View.GONE);
                findViewById(R.id.camera_container_layout).setVisibility(View.GONE);
                camera_video_layout.setVisibility(View.VISIBLE);
                camera_videoview.setVideoPath(materialList.get(0).getUrl());// 设置视频路径
            }
        }
    };

    /**
     * The player handed over by onCompletion, kept so videoPlayRun can restart it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Restarts the completed player, giving a preview that loops with a one-second pause between
     * runs.
     */
    private final Runnable videoPlayRun = new Runnable() {
        @Override
        public void run() {
            if (null != mMediaPlayer) {
                mMediaPlayer.start();
            }
        }
    };

    private void setupView() {
        findViewById(R.id.camera_close).setOnClickListener(this);
        camera_switch = findViewById(R.id.camera_switch);
        camera_switch.setOnClickListener(this);
        camera_flash = findViewById(R.id.camera_flash);
        camera_flash.setOnClickListener(this);
        // Starts in the selected state, the same state onFlashOn sets.
        camera_flash.setSelected(true);
        recordView = findViewById(R.id.camera_record);
        recordView.setMaxDuration(CommunityManager.Config.MAX_RECORD_DURATION_SECONDS);
        // The ring width of 12 dp is converted to pixels for the current screen density.
        recordView.setRingProgress(Color.parseColor("#fc491a"), DeviceUtils.convertDipToPixels(this, 12));
        recordView.setRecordListener(new IRecordView.RecordListener() {
            @Override
            public void onClick() {
                Log.d(TAG, "onClick : " + Thread.currentThread().getName());
                isVideo = false;
                takePicture();
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart : " + Thread.currentThread().getName());
                // Image-only sessions never start recording, so isVideo stays false.
                if (MaterialType.IMG.equals(mMaterialType)) return;
                isVideo = true;
                startRecordingVideo();
            }

            @Override
            public void onStop() {
                Log.d(TAG, "onStop : " + Thread.currentThread().getName());
                stopVideoRecorded();
            }
        });

        recordTips = findViewById(R.id.camera_record_tips);
        recordTips.setText(getString(MaterialType.IMG.equals(mMaterialType) ? R.string.camera_record_tips_1 : R.string.camera_record_tips));

        //-----------------预览--------------------------------
        camera_video_layout = findViewById(R.id.camera_video_layout);
        camera_videoview = findViewById(R.id.camera_videoview);

        // Marks the player as prepared before starting, so the lifecycle guards can act on it.
        camera_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                LogUtils.i("onPrepared");
                isPrepared = true;
                mp.start();

            }
        });
        camera_videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtils.i("onCompletion");
                mMediaPlayer = mp;
                // Schedules the next loop of the preview one second after playback ends.
                mHandler.postDelayed(videoPlayRun,1000);
            }
        });
        camera_clip = findViewById(R.id.camera_clip);
        camera_clip.setOnClickListener(this);
        camera_cancel = findViewById(R.id.camera_cancel);
        camera_cancel.setOnClickListener(this);
        camera_ok = findViewById(R.id.camera_ok);
        camera_ok.setOnClickListener(this);
    }

    private void setupCameraFragment() {
        // Runtime checks run on API levels above 15; older devices add the fragment directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            List<String> permissionsToRequest = new ArrayList<>();
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }
            if (!permissionsToRequest.isEmpty()) {
                // Only the missing permissions are requested; onRequestPermissionsResult does not
                // compare the request code.
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 256);
            } else {
                addCameraFragment();
            }
        } else {
            addCameraFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array does nothing; otherwise only CAMERA decides whether the fragment
        // is added, whatever the other permissions' results.
        if (grantResults.length != 0) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            addCameraFragment();
        }
    }

    public void addCameraFragment() {
        CameraConfig config = new CameraConfig.Builder()
                .setCamera(7)
                .build();
        final CameraFragment cameraFragment = CameraFragment.newInstance(config);

        Bundle bundle = new Bundle();
        // The fragment gets the isVideo value current at the moment it is added.
        bundle.putBoolean("isVdo", isVideo);
        cameraFragment.setArguments(bundle);

        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // as can happen when this runs from the permission result.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, cameraFragment, TAG_CAMERA_FRAGMENT)
                .commitAllowingStateLoss();

        if (cameraFragment != null) {
            // Mirrors fragment state onto the controls: flash selection, rotation of five buttons,
            // and the record view's progress on a recording start.
            cameraFragment.setStateListener(new CameraStateAdapter() {
                @Override
                public void onCameraSetupForPhoto() {

                }

                @Override
                public void onCameraSetupForVideo() {

                }

                @Override
                public void onRecordStatePhoto() {

                }

                @Override
                public void onRecordStateVideoReadyForRecord() {

                }

                @Override
                public void onRecordStateVideoInProgress() {

                }

                @Override
                public void onCurrentCameraBack() {
                    Log.d(TAG, "onCurrentCameraBack (line 245): ");
                }

                @Override
                public void onCurrentCameraFront() {
                    Log.d(TAG, "onCurrentCameraFront (line 250): ");
                }

                @Override
                public void onFlashOn() {
                    Log.d(TAG, "onFlashOn (line 260): ");
                    camera_flash.setSelected(true);
                }

                @Override
                public void onFlashOff() {
                    Log.d(TAG, "onFlashOff (line 266): ");
                    camera_flash.setSelected(false);
                }

                @Override
                public void onFlashAuto() {
                    Log.d(TAG, "onFlashAuto (line 255): ");
                }

                @Override
                public void shouldRotateControls(int degrees) {
                    ViewCompat.setRotation(camera_ok, degrees);
                    ViewCompat.setRotation(camera_flash, degrees);
                    ViewCompat.setRotation(camera_clip, degrees);
                    ViewCompat.setRotation(camera_cancel, degrees);
                    ViewCompat.setRotation(camera_switch, degrees);
                }

                @Override
                public void onStartVideoRecord(File outputFile) {
                    Log.d(TAG, "onStartVideoRecord");
                    // A new recording hides any clip preview and starts the record view's progress
                    // ring.
                    camera_video_layout.setVisibility(View.GONE);
                    if (null != recordView) {
                        recordView.start();
                    }
                }

                @Override
                public void onStopVideoRecord() {

                }
            });

            // Locking disables the same five buttons that shouldRotateControls rotates; the record
            // view is not locked.
            cameraFragment.setControlsListener(new CameraControlAdapter() {
                @Override
                public void lockControls() {
                    Log.d(TAG, "lockControls (line 319): ");
                    camera_switch.setEnabled(false);
                    camera_flash.setEnabled(false);
                    camera_clip.setEnabled(false);
                    camera_cancel.setEnabled(false);
                    camera_ok.setEnabled(false);
                }

                @Override
                public void unLockControls() {
                    Log.d(TAG, "unLockControls (line 328): ");
                    camera_switch.setEnabled(true);
                    camera_flash.setEnabled(true);
                    camera_clip.setEnabled(true);
                    camera_cancel.setEnabled(true);
                    camera_ok.setEnabled(true);
                }

                @Override
                public void allowCameraSwitching(boolean allow) {
                    Log.d(TAG, "allowCameraSwitching (line 339): " + allow);
                    // A camera switch not allowed removes the button from the layout, rather than
                    // just disabling it.
                    camera_switch.setVisibility(allow ? View.VISIBLE : View.GONE);
                }

                @Override
                public void allowRecord(boolean allow) {
                }

                @Override
                public void setMediaActionSwitchVisible(boolean visible) {
                }

            });
        }
    }

    private ICameraFragment getCameraFragment() {
        // The tag lookup is cast to the interface and returns null until addCameraFragment has
        // run.
        return (ICameraFragment) getSupportFragmentManager().findFragmentByTag(TAG_CAMERA_FRAGMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with PickPresenter.REQUEST_CODE returns OK, this screen passes OK
        // back and closes; other results leave it open.
        if (requestCode == PickPresenter.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
