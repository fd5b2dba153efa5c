/*
 * Lists the device's local images or videos from MediaStore through a support CursorLoader and
 * groups them by the folder that holds each file. A caller starts a scan with scanMaterial, which
 * stores the material type and callback in fields and starts the loader. onCreateLoader then
 * builds the query for that type, and onLoadFinished turns the cursor rows into LocalMaterial
 * objects on a Tools.POOL thread before handing the folder map to the callback. findMaterial
 * builds one LocalMaterial, either from the cursor's current row or from a plain file path, and
 * findMaterialByUri uses it for a single content URI.
 */
package com.tordaren.sport.rujun.community.app.pick;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.util.ArrayMap;

import com.tordaren.sport.rujun.community.BaseModel;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.beans.Material;
import com.tordaren.sport.rujun.community.beans.MaterialType;
import com.tordaren.sport.rujun.community.utils.Callback;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.utils.Tools;

import java.io.File;
import java.util.ArrayList;

public class PickModel extends BaseModel implements LoaderManager.LoaderCallbacks<Cursor> {
    private Context context;


    private MaterialType materialType;

    /**
     * Column names shared by image and video rows; findMaterial reads video cursors with these
     * same names, since both MediaStore tables use the common media column names.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,//图片路径
            MediaStore.Images.Media.SIZE,//图片大小
            MediaStore.Images.Media.WIDTH,//图片的宽度
            MediaStore.Images.Media.HEIGHT,//图片高度
            MediaStore.Images.Media.MIME_TYPE,//图片类型
            MediaStore.Images.Media.DATE_ADDED//图片被添加的时间，long型
    };

    static String IMAGE_SELECTION = MediaStore.Images.Media.MIME_TYPE+"=? or "
            + MediaStore.Images.Media.MIME_TYPE+"=? or "
            + MediaStore.Images.Media.MIME_TYPE+"=? AND "
            + MediaStore.Images.Media.WIDTH + ">0";

    static String[] IMAGE_SELECTION_ARGS = new String[]{"image/jpeg", "image/png", "image/webp"};


    static String[] VIDEO_PROJECTION = {
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATA,//视频路径
            MediaStore.Video.VideoColumns.SIZE,//视频大小
            MediaStore.Video.VideoColumns.WIDTH,//视频的宽度
            MediaStore.Video.VideoColumns.HEIGHT,//视频高度
            MediaStore.Video.VideoColumns.MIME_TYPE,//视频类型
            MediaStore.Video.VideoColumns.DATE_ADDED,//视频被添加的时间，long型
            MediaStore.Video.VideoColumns.DURATION

    };

    /**
     * Keeps only videos with a positive duration.
     */
    static String VIDEO_SELECTION = MediaStore.Video.VideoColumns.DURATION+">0";


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Set by the most recent scanMaterial call; onLoadFinished reports to whichever callback is
     * stored here when it runs.
     */
    private Callback<ArrayMap<String, ArrayList<Material>>> scanMaterialCallback;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader id is the hashCode of the requested MaterialType, so only the VDO id selects
        // the video table and any other id queries images; both sort newest first by DATE_ADDED.
        if (MaterialType.VDO.hashCode() == id) {
            return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    , VIDEO_PROJECTION, VIDEO_SELECTION
                    , null, IMAGE_PROJECTION[6] + " DESC");
        }
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,

                IMAGE_PROJECTION, null, null,
                IMAGE_PROJECTION[6] + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null, closed or empty cursor falls through to onFailed below.
        if (cursor != null && !cursor.isClosed()) {
            int count = cursor.getCount();
            LogUtils.i("onLoadFinished：count = " + count);
            if (count > 0) {
                // Rows are read on a pool thread, and onSuccess is called from that thread after
                // the loop.
                Tools.POOL.execute(() -> {
                    ArrayMap<String, ArrayList<Material>> map = new ArrayMap<>();
                    try {
                        cursor.moveToFirst();
                        // Any continue jumps to the moveToNext condition, so a row without a path
                        // or parent folder is skipped and the loop goes on.
                        do {
                            LocalMaterial material = findMaterial(cursor, materialType, null);
                            String path = material.getUrl();
                            if (path == null) {
                                continue;
                            }
                            File parentFile = new File(path).getParentFile();
                            if (parentFile == null) {
                                continue;
                            }
                            // The key is the parent folder's absolute path, e.g.
                            // /sdcard/DCIM/Camera/a.jpg is filed under /sdcard/DCIM/Camera.
                            String thumbPath = parentFile.getAbsolutePath();
                            ArrayList<Material> materials = map.get(parentFile.getAbsolutePath());
                            if (materials == null) {
                                materials = new ArrayList();
                                map.put(thumbPath, materials);
                            }
                            materials.add(material);
                        } while (cursor.moveToNext());

                    } catch (Exception e) {
                        LogUtils.i("onLoadFinished：" + e.getMessage());
                        e.printStackTrace();
                    }
                    if (scanMaterialCallback != null) {
                        scanMaterialCallback.onSuccess(map);
                    }
                });
                return;
            }
        } else {
            LogUtils.i("onLoadFinished：cursor.isClosed() = " + (cursor == null ? null : cursor.isClosed()));
        }
        if (scanMaterialCallback != null) scanMaterialCallback.onFailed("");


    }


    /**
     * Without a URI the material is built from imgPath alone; otherwise the first row of the URI
     * query is read, and if that fails the exception is printed and null is returned.
     */
    public static LocalMaterial findMaterialByUri(Context context, String imgPath, Uri imageUriAfterClip, MaterialType materialType) {
        if (imageUriAfterClip == null) {
            return findMaterial(null, materialType, imgPath);
        }
        LocalMaterial material = null;
        Cursor cursor = context.getContentResolver().query(imageUriAfterClip, IMAGE_PROJECTION, null, null, null);
        try {
            cursor.moveToFirst();
            material = findMaterial(cursor, materialType, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return material;
    }

    static LocalMaterial findMaterial(Cursor cursor, MaterialType materialType, String srcUrl) {
        LocalMaterial material;
        // File path case: size comes from File.length, and width, height, duration and date are
        // not set.
        if (cursor == null) {
            File file = new File(srcUrl);
            material = new LocalMaterial(srcUrl, file.getName(), materialType);
            material.setSize(file.length());
        } else {
            String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
            int width = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
            int height = cursor.getInt(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
            long duration;
            // Only video cursors include the DURATION column; reading it from an image cursor
            // would make getColumnIndexOrThrow throw, so images get 0.
            if (MaterialType.VDO.equals(materialType)) {
                duration = cursor.getLong(cursor.getColumnIndexOrThrow(VIDEO_PROJECTION[7]));
            } else {
                duration = 0;
            }
            long add_date = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));

            material = new LocalMaterial(path, name, materialType);
            material.setSize(size);
            material.setWidth(width);
            material.setHeight(height);
            material.setDuration(duration);
            material.setAddDate(add_date);
        }
        return material;
    }

    /**
     * Overwrites the shared type and callback, so a second scan started before the first finishes
     * redirects the first result. initLoader reuses an existing loader with the same id.
     */
    public void scanMaterial(LoaderManager loaderManager, MaterialType type, Callback<ArrayMap<String, ArrayList<Material>>> callback) {
        this.materialType = type;
        this.scanMaterialCallback = callback;
        loaderManager.initLoader(type.hashCode(), null, this);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
