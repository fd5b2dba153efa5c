package com.tordaren.sport.rujun.app.activity.about.sensor;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads one file as a multipart form (part "file") and hands back the server's answer. Blocks,
 * so call it off the main thread.
 */
public class ClientUploadUtils {

    /**
     * Throws IOException when the request fails or the server answers with an error code.
     */
    public static ResponseBody upload(String url, String filePath, String fileName) throws IOException {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = new OkHttpClient().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("upload failed: " + response.code());
        }
        return response.body();
    }
}
