/*
 * Download callbacks: only onFail must be implemented; the other hooks default to doing nothing.
 */
package com.tordaren.base.http.download;

import java.io.File;

public interface DownloadListener {
    default void onStartDownload(){};

    default void onProgress(int progress){};

    default void onFinishDownload(File file){};
    default void onFinishDownload(byte[] bytes){};

    void onFail(String message);

}
