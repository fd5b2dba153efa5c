/*
 * Opens a camera only once the fragment is resumed and its preview surface exists; whichever of
 * onResume and surfaceCreated comes second calls openCamera, and onPause or surfaceDestroyed
 * releases it again. Every change of camera, capture action or flash is reported to the state
 * adapter, and what the user may do to the control adapter. Photos are written to a JPEG file from
 * the capture callback, and videos go to an MP4 file through a MediaRecorder that borrows the
 * unlocked camera until recording stops. A non-null mRecorder marks a recording in progress and
 * blocks a second start and a camera switch.
 */
package com.tordaren.library.phoenix;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tordaren.library.phoenix.config.CameraConfig;
import com.tordaren.library.phoenix.listener.CameraControlAdapter;
import com.tordaren.library.phoenix.listener.CameraStateAdapter;
import com.tordaren.library.phoenix.listener.ICameraFragment;
import com.tordaren.library.phoenix.listener.OnCameraResultAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Camera preview with photo capture and video recording, over the device camera
 * (android.hardware.Camera and MediaRecorder). The camera is open while the fragment is resumed
 * and its preview surface exists. The argument "isVdo" starts it in video mode.
 */
public class CameraFragment extends Fragment implements ICameraFragment {

    private static final String TAG = "CameraFragment";

    /**
     * Set only by newInstance; when it is null, onCreate chooses the back camera.
     */
    private CameraConfig mConfig;
    /**
     * Never null: both setters replace null with an empty adapter, so calls on these fields need
     * no check.
     */
    private CameraStateAdapter mStateListener = new CameraStateAdapter();
    private CameraControlAdapter mControlsListener = new CameraControlAdapter();

    private SurfaceView mSurfaceView;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * Index found by findCamera, -1 until a camera is found; also picks the CamcorderProfile when
     * recording.
     */
    private int mCameraId = -1;
    private boolean mFacingFront;
    private int mFlashMode = FLASH_OFF;
    private int mCaptureAction = ACTION_PHOTO;
    /**
     * Degrees from displayOrientation, kept so captureRotation can derive the saved image
     * rotation.
     */
    private int mDisplayOrientation;
    /**
     * Starts at -1 so the first known orientation always differs and is reported.
     */
    private int mControlsRotation = -1;
    private OrientationEventListener mOrientationListener;

    private MediaRecorder mRecorder;
    private File mVideoFile;

    public static CameraFragment newInstance(CameraConfig config) {
        CameraFragment fragment = new CameraFragment();
        fragment.mConfig = config;
        return fragment;
    }

    public void setStateListener(CameraStateAdapter listener) {
        mStateListener = listener != null ? listener : new CameraStateAdapter();
    }

    public void setControlsListener(CameraControlAdapter listener) {
        mControlsListener = listener != null ? listener : new CameraControlAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chosen once here; later flips by switchCameraTypeFrontBack or by the fallback in
        // openCamera are kept for later opens.
        mFacingFront = mConfig != null && mConfig.getCamera() == CameraConfig.CAMERA_FACE_FRONT;
        Bundle args = getArguments();
        if (args != null && args.getBoolean("isVdo")) {
            mCaptureAction = ACTION_VIDEO;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mSurfaceView = new SurfaceView(inflater.getContext());
        root.addView(mSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mHolder = holder;
                // If the surface appears before onResume, onResume opens the camera instead.
                if (isResumed()) {
                    openCamera();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mHolder = null;
                // The preview cannot outlive its surface, so the camera goes with it.
                releaseCamera();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOrientationListener = new OrientationEventListener(view.getContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Nearest quarter turn; the controls turn the other way to stay upright.
                int rotation = ((orientation + 45) / 90 * 90) % 360;
                // For example a reading of 300 gives 270, and 330 gives 360 which wraps to 0; only
                // a change of quarter turn reaches the listener.
                if (rotation != mControlsRotation) {
                    mControlsRotation = rotation;
                    mStateListener.shouldRotateControls(-rotation);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an orientation sensor the listener stays off and the controls are never turned.
        if (mOrientationListener != null && mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
        // Opens here only when the surface already exists; otherwise surfaceCreated does it.
        if (mHolder != null) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        // Stopped with no result listener, so a recording cut off by pausing is never reported as
        // recorded.
        if (mRecorder != null) {
            stopRecordingVideo(null);
        }
        // Runs after the recorder is stopped, because stopping locks the camera back before it is
        // released.
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        // The second of the two open triggers lands here while the camera is already open.
        if (mCamera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        mCameraId = findCamera(mFacingFront);
        if (mCameraId < 0) {
            // The wanted side is missing: use whichever camera there is.
            mFacingFront = !mFacingFront;
            mCameraId = findCamera(mFacingFront);
        }
        // Neither side has a camera: recording is disabled and the camera stays null.
        if (mCameraId < 0) {
            Log.e(TAG, "no camera");
            mControlsListener.allowRecord(false);
            return;
        }
        try {
            mCamera = Camera.open(mCameraId);
            // Orientation and capture rotation are set before the preview starts.
            mDisplayOrientation = displayOrientation(mCameraId);
            mCamera.setDisplayOrientation(mDisplayOrientation);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(captureRotation());
            mCamera.setParameters(parameters);
            // Needs mCamera assigned, so a flash mode chosen while closed takes effect here.
            applyFlashMode();
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "openCamera: " + e.getMessage());
            // Undoes a partly opened camera so a later open starts from null; the controls are
            // left as they were.
            releaseCamera();
            return;
        }
        // Switching is offered only when more than one camera exists.
        mControlsListener.allowCameraSwitching(count > 1);
        mControlsListener.allowRecord(true);
        mControlsListener.setMediaActionSwitchVisible(false);
        if (mFacingFront) {
            mStateListener.onCurrentCameraFront();
        } else {
            mStateListener.onCurrentCameraBack();
        }
        // The listeners learn the current action and flash after every successful open, including
        // after a camera switch.
        notifyCaptureAction();
        notifyFlashMode();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // stopPreview may throw when the preview never started; release goes ahead either
                // way.
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private static int findCamera(boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera of that side, or -1 when there is none.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rotation of the camera image that shows it upright on the current display.
     */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        if (getActivity() != null) {
            // Without an activity the display counts as unrotated.
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front image is mirrored.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For example a back sensor at 90 gives 90 on an unrotated display and 0 with the display
        // at 90.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Rotation of the captured image that shows it upright, without the front mirroring.
     */
    private int captureRotation() {
        // For example a front display orientation of 90 gives 270; the back camera uses the
        // display orientation as is.
        return mFacingFront ? (360 - mDisplayOrientation) % 360 : mDisplayOrientation;
    }

    @Override
    public void setFlashMode(int mode) {
        // Stored even with no camera open; openCamera applies it later.
        mFlashMode = mode;
        applyFlashMode();
        notifyFlashMode();
    }

    @Override
    public int getFlashMode() {
        return mFlashMode;
    }

    private void applyFlashMode() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // May be null on a camera without flash, in which case the setting is left unchanged.
        List<String> supported = parameters.getSupportedFlashModes();
        String mode;
        if (mFlashMode == FLASH_ON) {
            // A video needs the light on all the time.
            mode = mCaptureAction == ACTION_VIDEO ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON;
        } else if (mFlashMode == FLASH_AUTO) {
            mode = Camera.Parameters.FLASH_MODE_AUTO;
        } else {
            mode = Camera.Parameters.FLASH_MODE_OFF;
        }
        // A mode the camera lacks is skipped, yet notifyFlashMode still reports the chosen mode.
        if (supported != null && supported.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    private void notifyFlashMode() {
        if (mFlashMode == FLASH_ON) {
            mStateListener.onFlashOn();
        } else if (mFlashMode == FLASH_AUTO) {
            mStateListener.onFlashAuto();
        } else {
            mStateListener.onFlashOff();
        }
    }

    @Override
    public void switchCameraTypeFrontBack() {
        // The camera cannot be switched while the recorder holds it.
        if (mRecorder != null) {
            return;
        }
        releaseCamera();
        mFacingFront = !mFacingFront;
        // When paused or without a surface, only the side is flipped, and the next open uses it.
        if (mHolder != null && isResumed()) {
            openCamera();
        }
    }

    @Override
    public void switchCaptureAction(int action) {
        if (mCaptureAction == action) {
            return;
        }
        mCaptureAction = action;
        // Re-applied because FLASH_ON means torch for video and flash-on for photos.
        applyFlashMode();
        notifyCaptureAction();
    }

    private void notifyCaptureAction() {
        if (mCaptureAction == ACTION_VIDEO) {
            mStateListener.onCameraSetupForVideo();
            mStateListener.onRecordStateVideoReadyForRecord();
        } else {
            mStateListener.onCameraSetupForPhoto();
            mStateListener.onRecordStatePhoto();
        }
    }

    @Override
    public void takePicture(String directory, String fileName, final OnCameraResultAdapter listener) {
        if (mCamera == null) {
            return;
        }
        // ".jpg" is added to the name; write creates the directory when it is missing.
        final File file = new File(directory, fileName + ".jpg");
        // Controls stay locked until the callback runs or the capture call throws.
        mControlsListener.lockControls();
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // The file is written before the preview restarts and before the listener
                    // hears of it.
                    boolean saved = write(file, data);
                    // The preview stops after a capture.
                    try {
                        camera.startPreview();
                    } catch (RuntimeException ignored) {
                    }
                    mControlsListener.unLockControls();
                    // A failed write is only logged; the controls are unlocked either way.
                    if (saved && listener != null) {
                        listener.onPhotoTaken(data, file.getAbsolutePath());
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture: " + e.getMessage());
            mControlsListener.unLockControls();
        }
    }

    /**
     * Creates missing parent directories, then returns true only when every byte was written; the
     * stream is closed in all cases.
     */
    private static boolean write(File file, byte[] data) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write " + file + ": " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void startRecordingVideo(String directory, String fileName) {
        // Needs an open camera and no recording already running.
        if (mCamera == null || mRecorder != null) {
            return;
        }
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mVideoFile = new File(dir, fileName + ".mp4");
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder can use the camera only while it is unlocked; the failure path locks
            // it again.
            mCamera.unlock();
            recorder.setCamera(mCamera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // MediaRecorder needs the sources set before the profile, the output file after it,
            // and prepare before start.
            recorder.setProfile(CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_HIGH));
            recorder.setOutputFile(mVideoFile.getAbsolutePath());
            // mHolder is set here, since the camera is opened only with a surface and released
            // when the surface goes.
            recorder.setPreviewDisplay(mHolder.getSurface());
            // Uses the same rotation as photos so the video plays upright.
            recorder.setOrientationHint(captureRotation());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecordingVideo: " + e.getMessage());
            recorder.release();
            mCamera.lock();
            mVideoFile = null;
            return;
        }
        // Assigned only after start succeeded, so a non-null recorder always means recording.
        mRecorder = recorder;
        mControlsListener.lockControls();
        mStateListener.onStartVideoRecord(mVideoFile);
        mStateListener.onRecordStateVideoInProgress();
    }

    @Override
    public void stopRecordingVideo(OnCameraResultAdapter listener) {
        if (mRecorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after starting leaves no valid file.
            recorded = false;
        }
        // Released whether or not stop succeeded.
        mRecorder.release();
        mRecorder = null;
        if (mCamera != null) {
            // The camera may already be released by surfaceDestroyed; when present it is locked
            // back for preview and photos.
            mCamera.lock();
        }
        File file = mVideoFile;
        mVideoFile = null;
        mControlsListener.unLockControls();
        mStateListener.onStopVideoRecord();
        // Returns the state listener to ready-for-record, or photo mode if the action changed
        // meanwhile.
        notifyCaptureAction();
        // The path is reported only when stop succeeded.
        if (recorded && listener != null && file != null) {
            listener.onVideoRecorded(file.getAbsolutePath());
        }
    }
}
