/*
 * Lets the user crop the photo named by the "photoPath" extra and uploads the crop as the new
 * avatar. Tapping the confirm button shows a progress dialog and requests an upload token. When
 * the token arrives, the crop is written to a JPEG, and the token, zone and domain are saved in
 * SPfUtils. The file is then uploaded with the returned key. The completion handler dismisses the
 * dialog. If the upload error mentions an expired token, it requests a new one. Otherwise it
 * parses the reply as a UserBean and, on result 1, saves the avatar URL and finishes.
 */
package com.tordaren.sport.rujun.app.activity.photo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AccountApi;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.dialog.MyProgressDialog;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FileDeskAllocator;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.QiniuUtils;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.ClipImageLayout;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.UserBean;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 裁剪图片
 */
public class ClipImageHeaderActivity extends CustTitleWhiteActivity implements View.OnClickListener {
    /**
     * Crop widget; initView loads the source photo into it, and getCompressBitmapPath later reads
     * the crop back through clip().
     */
    private ClipImageLayout mClipImageLayout;
    private TextView btnSure;
    private TextView btnBack;
    /**
     * Created on each confirm tap. It is dismissed through dismissDialog when the upload
     * completes, when the token request fails, and in onDestroy.
     */
    ProgressDialog progressDialog;

    private AccountRepository accountRepository;

    private static final int MSG_REQUEST_SUCCESS = 1;

    public String photoPath;
    /**
     * Defaults to 0. The value 1 makes a successful upload send the close broadcast, which
     * SelectPhotoActivty listens for so it finishes too.
     */
    int select_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_cilp_image_header, true);
        // Both extras are read before initView, because loadBitmap needs photoPath.
        select_type = getIntent().getIntExtra("select_type", 0);
        photoPath = getIntent().getStringExtra("photoPath");
        initView();
    }

    private void initView() {
        btnSure = (TextView) findViewById(R.id.btn_sure);
        btnBack = (TextView) findViewById(R.id.btn_back);
        btnSure.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        mClipImageLayout = findViewById(R.id.id_clipImageLayout);
        // Builds a fresh path inside the "temp_watch_pic" directory from FileDeskAllocator, with a
        // random UUID name so each launch gets its own file. It is passed to loadBitmap together
        // with the source photo path.
        String path = FileDeskAllocator.allocateDir(this, false, "temp_watch_pic").getAbsolutePath() + "/" + UUID.randomUUID() + ".jpg";
        File file = new File(path);
        String realPath = file.getAbsolutePath();
        mClipImageLayout.loadBitmap(realPath, photoPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_sure:
                // When offline, only a toast is shown and no token is requested.
                if (AndroidUtils.isNetworkAvailable(this)) {
                    // 请求七牛token，有loading动画
                    progressDialog = MyProgressDialog.getProgressDialog(this);
                    // If no dialog could be obtained, the tap does nothing and no upload starts.
                    if (null == progressDialog) {
                        return;
                    }
                    requestUpdateAvatarToken();
                } else {
                    ToastUtil.toastShow(this, getResources().getString(R.string.hy_net_set_error));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将图片裁剪保存
     */
    private String getCompressBitmapPath() {
        // Takes the current crop from the layout and writes it as a quality-100 JPEG named
        // "<currentTimeMillis>.jpg". The directory constant is joined to the name with no
        // separator added. Returns the full path, or null after a toast if the file can't be
        // opened or written.
        Bitmap compressBitmap = mClipImageLayout.clip();
        FileOutputStream fileOutputStream = null;
        String path = null;
        try {
            File tempFile = new File(C.UPLOAD_TEMP_IMAGE_DIRECTORY_PATH);
            // Creates the temp directory on first use so the FileOutputStream below can open a
            // file in it.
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
            // Runs on every path, including the early null returns, so the stream is always
            // closed; a failure while closing is ignored.
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return path;
    }


    /**
     * Builds the upload's custom variable "x:userId", holding the logged-in user's id, which is
     * sent along with the file.
     */
    private Map<String, String> generateUploadParams() {
        Map<String, String> params = new HashMap<>();
        params.put("x:userId", HYApp.getInstance().getmUser().getUserId());
        return params;
    }

    /**
     * Starts the upload through QiniuUtils with the token, file path and key. It also passes the
     * zone stored under "avatarZone", which requestUpdateAvatarToken saves just before calling
     * this, and the userId params. The result arrives in complete().
     */
    public void uploadAdatarImage(String token, String filePath, String securityToken, String key) {

        HYLog.i("uploadAdatarImage", "filePath:" + filePath + ",key:" + key);
        QiniuUtils.upload(token, filePath, key, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject result) {
                // The dialog is dismissed before any branch, so it is also hidden while a retry
                // requests a fresh token.
                dismissDialog();
                try {
                    HYLog.i("uploadAdatarImage", "key:" + key + ",responseInfo:" + responseInfo + ",result:" + result);
                    // Expiry is detected by a substring match on either wording of the error text.
                    // A new token request then writes a new crop file and uploads again.
                    if (!TextUtils.isEmpty(responseInfo.error) && (responseInfo.error.contains("expired token") || responseInfo.error.contains("token expired"))) {
                        requestUpdateAvatarToken();
                    } else {
                        if (result != null) {
                            // The server reply is converted with fastjson into UserBean. A result
                            // of 1 counts as success and carries the new avatar URL.
                            UserBean userBean = com.alibaba.fastjson.JSONObject.parseObject(result.toString(), UserBean.class);
                            if (userBean != null && userBean.getResult() == 1) {
                                HYLog.i("uploadAdatarImage", "headUrl:" + userBean.getData().getUserAvatar());
                                if (select_type == 1) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.tordaren.sport.rujun.close.photo");
                                    sendBroadcast(intent);
                                }
                                // Stores the returned avatar URL through the repository, using the
                                // code 2 as written, before the screen closes.
                                AccountRepository.getInstance().saveUser(2, userBean.getData().getUserAvatar());
                                finish();
                            } else {
                                HYLog.i("uploadAdatarImage", "头像上传失败，userBean :" + userBean + (userBean == null ? "" : ",result:" + userBean.getResult()));
                                ToastUtil.toastShow(ClipImageHeaderActivity.this, R.string.hy_update_pic_error);
                            }
                        } else {
                            // A null result with no expiry error is treated as a failed upload.
                            HYLog.i("uploadAdatarImage", "验证错误！未重新获取七牛tokon");
                            ToastUtil.toastShow(ClipImageHeaderActivity.this, R.string.hy_update_pic_error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HYLog.i("uploadAdatarImage", "Exception! info:" + e.toString());
                    ToastUtil.toastShow(ClipImageHeaderActivity.this, R.string.hy_update_pic_error);
                }
            }
        }, SPfUtils.getInstance().getValue("avatarZone", "").toString(), generateUploadParams());
    }

    /**
     * 请求七牛上传token
     */
    private void requestUpdateAvatarToken() {
        // The repository is fetched lazily on the first token request and reused for retries.
        if (null == accountRepository) {
            accountRepository = AccountRepository.getInstance();
        }
        accountRepository.requestUserAvatorToken("user", new DataSource.DataSourceCallback<AccountApi.TokenResultBean>() {
            @Override
            public void onSuccess(AccountApi.TokenResultBean tokenResultBean) {
                // The crop is written only after a token arrives, so a failed token request
                // creates no file.
                String compressBitmapPath = getCompressBitmapPath();

                // Token, zone and domain are persisted. The zone is read back from preferences in
                // uploadAdatarImage rather than passed directly.
                SPfUtils.getInstance().setValue("avatarToken", tokenResultBean.getToken());
                SPfUtils.getInstance().setValue("avatarZone", tokenResultBean.getZone());
                SPfUtils.getInstance().setValue("picDomain", tokenResultBean.getDomain());
                uploadAdatarImage(tokenResultBean.getToken(), compressBitmapPath, null, tokenResultBean.getKey());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                dismissDialog();
                ToastUtil.toastShow(ClipImageHeaderActivity.this, R.string.hy_update_pic_error);
            }
        });
    }

    /**
     * 关闭弹框
     */
    private void dismissDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }


}
