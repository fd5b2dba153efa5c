/*
 * Runs FFmpeg through RxFFmpegInvoke on Tools.POOL for two jobs. One extracts frame images of a
 * video into a per-video folder under the external cache's clipTmp directory; the other cuts a
 * segment into the cache's clip directory. Frame extraction reports newly appeared files in
 * batches through the callback on every progress event and at finish, while clipping reports the
 * media-scanned result as a LocalMaterial. tempDir is shared with cleanCache, so cleanCache
 * removes the frames of the most recent extraction.
 */
package com.tordaren.sport.rujun.community.app.clip;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.app.pick.PickModel;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.Tools;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class ClipModel extends BaseModel {

    private final File clipDir;
    Context context;
    private final File clipTmpDir;
    /**
     * Frame folder of the latest listenerVideoFrame call; null until the first call.
     */
    private File tempDir;

    public ClipModel(Context context) {
        this.context = context;
        clipDir = new File(context.getExternalCacheDir(), "clip");
        if (!clipDir.exists()) {
            clipDir.mkdirs();
        }
        clipTmpDir = new File(context.getExternalCacheDir(), "clipTmp");
        if (!clipTmpDir.exists()) {
            clipTmpDir.mkdirs();
        }

    }

    public void listenerVideoFrame(final String vdoPath, final Callback<List<String>> callback) {
        File videoFile = new File(vdoPath);
        String name = videoFile.getName();
        // Base name up to the first dot, so run.v1.mp4 gives run; a name without a dot makes
        // substring throw.
        name = name.substring(0, name.indexOf("."));
        tempDir = new File(clipTmpDir, name);
        // tempDir already points at the new folder here, so this clears frames left by an earlier
        // extraction of a video with the same base name before the folder is recreated.
        cleanCache();
        tempDir.mkdirs();
        final String[] command = Tools.generateFrameCommand(vdoPath, tempDir.getAbsolutePath());
        Tools.POOL.execute(() -> RxFFmpegInvoke.getInstance().runCommand(command, new RxFFmpegInvoke.IFFmpegListener() {
            // Paths already sent to the callback, kept across all progress events of this one run.
            private Set strings = new HashSet();

            @Override
            public void onFinish() {
                checkFiles();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                checkFiles();
            }

            // reports only the frame files not yet delivered
            private void checkFiles() {
                if (callback != null) {
                    File[] files = tempDir.listFiles();
                    if (files != null) {
                        // TreeSet orders the new paths by name, so each batch arrives in file-name
                        // order; this local set shadows the field.
                        SortedSet strings = new TreeSet();
                        for (File file : files) {
                            if (!this.strings.contains(file.getAbsolutePath())) {
                                strings.add(file.getAbsolutePath());
                            }
                        }
                        this.strings.addAll(strings);
                        // The list can be empty when no new file has appeared since the last
                        // event.
                        callback.onSuccess(new ArrayList<String>(strings));
                    } else {
                        callback.onFailed("files == null");
                    }
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailed("onCancel");
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFailed(message);
                }
            }
        }));
    }

    @Override
    public Object getNetDataWithLocal(Callback callback) {
        return null;
    }

    /**
     * Deletes only the files directly inside the folder, then the folder itself; File.delete does
     * not remove a folder that still holds subfolders.
     */
    public void cleanCache() {
        if (this.tempDir != null && this.tempDir.exists()) {
            for (File file : this.tempDir.listFiles()) {
                file.delete();
            }
            this.tempDir.delete();
        }
    }

    public void clipVideo(final String path, int startMs, int durationMs, final Callback<LocalMaterial> callback) {
        File videoFile = new File(path);
        String name = videoFile.getName();
        name = name.substring(0, name.indexOf("."));
        // The output is named after the source's base name, so clipping the same video again
        // targets the same file.
        final File clipFile = new File(clipDir, File.separator + name + "_CLIP.mp4");
        // Times are converted to whole seconds by integer division; start 3150 ms and length 12850
        // ms become 3 and 12.
        final String[] command = Tools.generateClipCommand(path, startMs / 1000, durationMs / 1000, clipFile.getAbsolutePath());
        Tools.POOL.execute(() -> RxFFmpegInvoke.getInstance().runCommand(command, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                // After FFmpeg finishes, the output is scanned into the media store, and the
                // LocalMaterial is looked up from the resulting uri before the callback runs.
                MediaScannerConnection.scanFile(context, new String[]{clipFile.getAbsolutePath()}, null, (path1, uri) -> {
                    LocalMaterial localMaterial = PickModel.findMaterialByUri(context, path, uri, MaterialType.VDO);
                    callback.onSuccess(localMaterial);
                });
            }

            @Override
            public void onProgress(int progress, long progressTime) {

            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailed("cancel");
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFailed(message);
                }
            }
        }));
    }
}
