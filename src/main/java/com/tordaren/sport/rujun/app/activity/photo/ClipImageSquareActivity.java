/*
 * Crops the photo named by the "photoPath" extra and keeps the result locally for sharing instead
 * of uploading it. It reuses the avatar crop layout. On confirm, the crop is written to a JPEG in
 * the upload temp directory, and its path is stored in SPfUtils under "share_temp". It then sends
 * the close broadcast so listening picker screens finish, sets RESULT_OK and finishes itself. The
 * result intent carries no data, so callers must read the path from the "share_temp" preference.
 */
package com.tordaren.sport.rujun.app.activity.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.widget.ClipImageLayout;
import com.tordaren.sport.rujun.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 裁剪图片
 */
public class ClipImageSquareActivity extends CustTitleWhiteActivity implements View.OnClickListener {
    private ClipImageLayout mClipImageLayout;
    private TextView btnSure;
    private TextView btnBack;

    public String photoPath;

    int select_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_cilp_image_header, true, true);
        FitStateUI.setImmersionStateMode(this);
        select_type = getIntent().getIntExtra("select_type", 0);
        // The source path is read before initView, which passes it to loadBitmap.
        photoPath = getIntent().getStringExtra("photoPath");
        initView();
    }

    private void initView() {
        btnSure = (TextView) findViewById(R.id.btn_sure);
        btnBack = (TextView) findViewById(R.id.btn_back);
        btnSure.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        mClipImageLayout = findViewById(R.id.id_clipImageLayout);
        // The "share_" prefix and the random UUID give this screen its own file name, separate
        // from the avatar crop's, in the same "temp_watch_pic" directory.
        String path = FileDeskAllocator.allocateDir(this, false, "temp_watch_pic").getAbsolutePath() + "/share_" + UUID.randomUUID() + ".jpg";
        File file = new File(path);
        String realPath = file.getAbsolutePath();
        mClipImageLayout.loadBitmap(realPath, photoPath);
        mClipImageLayout.setDisplayBitmap(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_sure:
                // The crop is written synchronously on the click. If writing fails, the toast from
                // getCompressBitmapPath appears and null is what gets stored under "share_temp".
                String compressBitmapPath = getCompressBitmapPath();
                SPfUtils.getInstance().setValue("share_temp", compressBitmapPath);
                Intent intent = new Intent();
                intent.setAction("com.tordaren.sport.rujun.close.photo");
                // Tells receivers of this action, such as SelectPhotoActivty, to finish, so the
                // whole selection flow closes along with this screen.
                sendBroadcast(intent);
                // RESULT_OK carries no extras; the saved path travels only through the preference.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 将图片裁剪保存
     */
    private String getCompressBitmapPath() {
        // Writes the current crop as a quality-100 JPEG named "<currentTimeMillis>.jpg" in the
        // upload temp directory. It returns the path, or null after a toast on an open or write
        // failure.
        Bitmap compressBitmap = mClipImageLayout.clip();
        FileOutputStream fileOutputStream = null;
        String path = null;
        try {
            File tempFile = new File(C.UPLOAD_TEMP_IMAGE_DIRECTORY_PATH);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            path = C.UPLOAD_TEMP_IMAGE_DIRECTORY_PATH + fileName;
            fileOutputStream = new FileOutputStream(new File(path));
            compressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            Toast.makeText(this, R.string.not_exists_upload_image, Toast.LENGTH_LONG).show();
            return null;
        } catch (IOException e) {
            Toast.makeText(this, R.string.hy_update_pic_error, Toast.LENGTH_LONG).show();
            return null;
        } finally {
            // Closes the stream on every exit path, including the early returns; a close failure
            // is ignored.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return path;
    }


}
